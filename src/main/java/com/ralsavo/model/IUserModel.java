/*
 * Declares account calls for users and workers: login, registration, password reset and codes,
 * profile reads and edits, worker login and info reads, payment-password setup and check,
 * real-name and bank card submission, and coordinate upload. Most calls report through Success or
 * ReturnResult; ChangeCoordinates returns nothing and, like UpadatePassword, takes no user id.
 */
package com.ralsavo.model;

import com.ralsavo.entity.ReturnResult;
import com.ralsavo.entity.Success;
import com.ralsavo.entity.UpDateWorkerInfo;
import com.ralsavo.entity.User;

/**
 * 用户逻辑的接口
 */
public interface IUserModel {
	//上传登录的拿到的实体对象
	public Success login(String phone, String pwd, String type);

	//上传注册逻辑做判断的方法
	public Success register(String phone, String pwd, String code);

	//上传忘记密码逻辑判断的方法
	public Success forgetPwd(String phone, String pwd);

	//上传验证码的方法
	public Success getIdentificationCode(String phone, String pwd, String type);

	//上传获取用户数据对象逻辑
	public User getUser(String phone);

	//上传编辑用户数据的方法
	public Success editUser(String phone, String name,String sex,String data);

	//上传工人登录的方法
	public ReturnResult workerLogin(String phone, String pwd);

	//性别
	public UpDateWorkerInfo UpdateUserInfo2(String worker_id);

	// school\area name
	public UpDateWorkerInfo UpdateUserInfo(String worker_id);


	/**
	 * Pairs with VerificationPayPassword, which takes the same String user id and an entered
	 * password string.
	 */
	public ReturnResult payPassword(String userId, String payPassword);

	/**
	 * Takes true_sex as an int while the other identity fields are strings.
	 */
	public ReturnResult realname(String userId, String truename, int true_sex, String idcard, String face);


	//上传工程师修改密码
	public ReturnResult resetWorkerPwd(String userId, String newPwd);

	//上传工程师坐标的方法
	public void ChangeCoordinates(String x, String y);
	//修改用户密码
	public ReturnResult UpadatePassword(String oldPwd, String newPwd);

	//返回验证支付密码逻辑
	public ReturnResult VerificationPayPassword(String user_id, String entry_password);

	/**
	 * Returns ReturnResult, unlike UpdateUserInfo, which returns UpDateWorkerInfo for the same
	 * worker id.
	 */
	public ReturnResult updateWorkerName(String worker_id, String truename);

	//上传银行卡返回的实体类
	public ReturnResult getBankCard(String userId, String bankName,
									String cardNumber, String truename);
}

/*
 * One shared entry point for login and login-code requests, each forwarded unchanged to its own
 * delegate. The private constructor calls initTop, which defaults the delegates to LoginTopImp and
 * SendLonginCodeTopImp. setIlogin and setSendlogincode can replace either delegate, and
 * setInstance replaces the whole object that getInstance hands out.
 */
package com.alibaba.sdk.android.msf.net.model;

import com.alibaba.sdk.android.msf.dto.MsfUserDTO;
import com.alibaba.sdk.android.msf.dto.ResultSdk;
import com.alibaba.sdk.android.msf.net.ILogin;
import com.alibaba.sdk.android.msf.net.ISendLoginCode;
import com.alibaba.sdk.android.msf.net.top.LoginTopImp;
import com.alibaba.sdk.android.msf.net.top.SendLonginCodeTopImp;

public class LoginModel  implements ILogin,ISendLoginCode{
	// 单例
	private static LoginModel instance;
	private ILogin ilogin;
	private ISendLoginCode sendlogincode;

	private LoginModel() {
      this.initTop();
	}
	public static LoginModel getInstance() {
		if (instance == null) {
			instance = new LoginModel();
		}
		return instance;
	}
	public void initTop(){
					// Each delegate is created only when null, so a later initTop call keeps
					// delegates injected through the setters.
					if(ilogin==null){
			ilogin=new LoginTopImp();
		}
		if(sendlogincode==null){
			sendlogincode=new SendLonginCodeTopImp();
		}
	}
	public void setIlogin(ILogin ilogin) {
		this.ilogin = ilogin;
	}
	/**
	 * Passing null makes the next getInstance build a fresh instance with the default delegates.
	 */
	public static void setInstance(LoginModel instance) {
		LoginModel.instance = instance;
	}
	public void setSendlogincode(ISendLoginCode sendlogincode) {
		this.sendlogincode = sendlogincode;
	}
	@Override
	public ResultSdk<?> sendlogincode(String moblie,Integer len) {
		return sendlogincode.sendlogincode(moblie, len);
	}
	@Override
	public ResultSdk<MsfUserDTO> login(MsfUserDTO msfUserDTO) {
		return ilogin.login(msfUserDTO);
	}
}

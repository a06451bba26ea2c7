/*
 * Decides in the background whether the user must log in, sends a heartbeat, and signs in when no
 * login is needed. It returns a SignDO that is posted to the given handler with the caller's
 * message code. A missing or incomplete stored profile, or a heartbeat reset state of 1, forces
 * login. The heartbeat reply also updates the shared token, the stored skill list and the
 * profile's rate. If either network step throws, the error is logged and the defaults already set
 * stand.
 */
package com.alibaba.sdk.android.msf.activity;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.alibaba.sdk.android.msf.common.GlobalUserInfo;
import com.alibaba.sdk.android.msf.common.db.PreHandler;
import com.alibaba.sdk.android.msf.dto.HeartBeatRequestDTO;
import com.alibaba.sdk.android.msf.dto.HeartBeatResponseDTO;
import com.alibaba.sdk.android.msf.dto.IdentifyCodeReqDTO;
import com.alibaba.sdk.android.msf.dto.MsfUserDTO;
import com.alibaba.sdk.android.msf.dto.ResultSdk;
import com.alibaba.sdk.android.msf.dto.SignDO;
import com.alibaba.sdk.android.msf.net.model.HeartBeatModel;
import com.alibaba.sdk.android.msf.net.model.VerifyModel;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 主页签到用
 */
public class SplashAsyncTask extends AsyncTask<String, Void, SignDO>{

	private Handler handler;
	private String TAG=SplashAsyncTask.class.getName();
	private int message;
	private BaseActivity activity;

	public SplashAsyncTask(BaseActivity activity,Handler handler,int message){
		this.handler=handler;
		this.message=message;
		this.activity=activity;
	}
	@Override
	protected void onPreExecute() {
	}

	@Override
	protected SignDO doInBackground(String... params) {

		SignDO signdo=new SignDO();
		//默认无需登录，缺少用户信息时需要登录
		boolean needlogin=false;
		MsfUserDTO mdto= PreHandler.getUserDTO(activity);
		if(mdto==null||!mdto.containMustPrarm()){
			needlogin=true;
		}
		// Set before the heartbeat, so the profile check holds even if the call throws; it is set
		// again once a reset state may have changed it.
		signdo.setNeedlogin(needlogin);
		try {
			//心跳反馈
			HeartBeatRequestDTO req=new HeartBeatRequestDTO();
			req.setMobile(GlobalUserInfo.mobile);
			req.setMobileCardId(GlobalUserInfo.imsi);
			req.setDeviceId(GlobalUserInfo.imei);
			req.setType(2);
			ResultSdk<HeartBeatResponseDTO> rs= HeartBeatModel.getInstance().hearBeat(req);
			HeartBeatResponseDTO rsp=rs.getObject();
			if(rsp!=null){
				if(rsp.getToken()!=null&&!"".equals(rsp.getToken())){
					PrivateGlobal.token=rsp.getToken();
				}
				if(rsp.getSkill()!=null&&!"".equals(rsp.getSkill())){
						//保存技能到本地
						PreHandler.saveSkill(rsp.getSkill(),activity);
				}
				//保存信誉分
				if(rsp.getMsfRate()!=null&&!"".equals(rsp.getMsfRate())&&rs.isSuccess()){
					mdto.setMsfrate(rsp.getMsfRate());
				}
				//是否登录信任状失效
				if(1==rsp.getResetState()){
					needlogin=true;
				}
			}
		} catch (Exception e) {
			Log.e(TAG,"",e);
		}
		signdo.setNeedlogin(needlogin);
		signdo.setMdto(mdto);
		// Defaults for a failed sign that needs login; they remain when login is needed or the
		// sign call throws.
		signdo.setSignstate(false);
		signdo.setSignerrormsg("需要先登陆！");
		if(!signdo.isNeedlogin()){

			try {
				//签到
				IdentifyCodeReqDTO codeReq=new IdentifyCodeReqDTO();
				codeReq.setDeviceId(GlobalUserInfo.getImei(activity));
				codeReq.setIsSign(true);
				codeReq.setMobileCardId(GlobalUserInfo.getImsi(activity));
				if(PrivateGlobal.getAlocation()!=null){
					codeReq.setLat(PrivateGlobal.getAlocation().getLatitude()+"");
					codeReq.setLon(PrivateGlobal.getAlocation().getLongitude()+"");
				}
				codeReq.setTpId(PrivateGlobal.getTpId(activity));
				codeReq.setOrderIds(PrivateGlobal.getOrderIds(activity));
				codeReq.setOuterId(PrivateGlobal.getOuterId(activity));
				codeReq.setMobile(mdto.getMobile());
				codeReq.setServiceType(PrivateGlobal.getServiceType(activity));

				ResultSdk<String> signrs=VerifyModel. getInstance().sign(codeReq);
				signdo.setSignstate(signrs.isSuccess());
				//签到成功消息
				if(signrs.isSuccess()){
					// The result is comma-separated: the first field is read as epoch milliseconds
					// for the success time, and the second is the mobile number's home region.
					String strarg[]=signrs.getObject().split(",");
					//第二个参数 手机号码归属地
					if(strarg.length>1){
						signdo.setCodefromMobile(strarg[1]);
					}
					// The message first uses local time and is then replaced with the server time.
					// Because split always returns at least one element, the server time normally
					// wins; a non-numeric first field throws, and the catch below keeps the
					// local-time message.
					DateFormat format=new SimpleDateFormat("yyyy/MM/dd HH:mm");
					Date currentTime=new Date();
					signdo.setSignerrormsg(format.format(currentTime)+" 签到成功！");
					if(strarg.length>0){
						currentTime=new Date(Long.valueOf(strarg[0]));
						signdo.setSignerrormsg(format.format(currentTime)+" 签到成功！");
					}
				}else{
					signdo.setSignerrormsg("签到失败，如继续服务我们根据服务完成时间来判断您上门是否及时。");
				}
			} catch (Exception e) {
				Log.e(TAG,"",e);
			}
		}

		return signdo;
	}


	@Override
	protected void onPostExecute(SignDO result) {
		super.onPostExecute(result);
		Message msg=new Message();
		msg.what=message;
		msg.obj=result;
		handler.sendMessage(msg);
	}
}

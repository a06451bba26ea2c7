/*
 * One shared entry point for registration: register forwards to the iregister delegate, which
 * initTop sets to RegisterTopImp when it is empty and setIregister can replace.
 */
package com.alibaba.sdk.android.msf.net.model;

import com.alibaba.sdk.android.msf.dto.MsfUserDTO;
import com.alibaba.sdk.android.msf.dto.ResultSdk;
import com.alibaba.sdk.android.msf.net.IRegister;
import com.alibaba.sdk.android.msf.net.top.RegisterTopImp;

public class RegisterModel implements IRegister {
	// 单例
	private static RegisterModel instance;
	private IRegister iregister;

	private RegisterModel() {
      this.initTop();
	}
	public static RegisterModel getInstance() {
		if (instance == null) {
			instance = new RegisterModel();
		}
		return instance;
	}
	public void initTop(){
		// Skips the default when a delegate is already set, so repeated initTop calls don't
		// overwrite an injected one.
		if(iregister==null){
			iregister=new RegisterTopImp();
		}
	}
	public IRegister getIregister() {
		return iregister;
	}
	public void setIregister(IRegister iregister) {
		this.iregister = iregister;
	}
	@Override
	public ResultSdk<?> register(MsfUserDTO msfUserDTO) {
		return iregister.register(msfUserDTO);
	}
}

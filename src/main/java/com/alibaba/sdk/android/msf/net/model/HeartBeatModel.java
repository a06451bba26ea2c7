/*
 * One shared heartbeat entry point that forwards each call to a delegate that can be swapped. The
 * constructor runs initTop, so the delegate is HeartBeatTopImp until setIheartbeat replaces it,
 * and hearBeat returns whatever the delegate returns.
 */
package com.alibaba.sdk.android.msf.net.model;

import com.alibaba.sdk.android.msf.dto.HeartBeatRequestDTO;
import com.alibaba.sdk.android.msf.dto.HeartBeatResponseDTO;
import com.alibaba.sdk.android.msf.dto.ResultSdk;
import com.alibaba.sdk.android.msf.net.IHeartBeat;
import com.alibaba.sdk.android.msf.net.top.HeartBeatTopImp;

public class HeartBeatModel implements IHeartBeat {
	// 单例
	private static HeartBeatModel instance;
	private IHeartBeat iheartbeat;
	private HeartBeatModel() {
      this.initTop();
	}
	public static HeartBeatModel getInstance() {
		// The first call builds the instance and every later call reuses it.
		if (instance == null) {
			instance = new HeartBeatModel();
		}
		return instance;
	}
	public void initTop(){
		// Only fills an empty slot, so running initTop again keeps a delegate set through
		// setIheartbeat.
		if(iheartbeat==null){
			iheartbeat=new HeartBeatTopImp();
		}
	}
	public IHeartBeat getIheartbeat() {
		return iheartbeat;
	}
	/**
	 * Passing null leaves hearBeat without a delegate until initTop runs again.
	 */
	public void setIheartbeat(IHeartBeat iheartbeat) {
		this.iheartbeat = iheartbeat;
	}
	public ResultSdk<HeartBeatResponseDTO> hearBeat(HeartBeatRequestDTO req){
	   return this.iheartbeat.hearBeat(req);
	}
}

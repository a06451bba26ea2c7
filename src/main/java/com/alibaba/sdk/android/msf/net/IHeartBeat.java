/*
 * Contract for sending one heartbeat request and getting a ResultSdk that wraps the server's
 * heartbeat response.
 */
package com.alibaba.sdk.android.msf.net;

import com.alibaba.sdk.android.msf.dto.HeartBeatRequestDTO;
import com.alibaba.sdk.android.msf.dto.HeartBeatResponseDTO;
import com.alibaba.sdk.android.msf.dto.ResultSdk;

public interface IHeartBeat {

	 ResultSdk<HeartBeatResponseDTO> hearBeat(HeartBeatRequestDTO req);
}

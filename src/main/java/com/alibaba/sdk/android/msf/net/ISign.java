/*
 * Contract that sends an IdentifyCodeReqDTO and returns the server's string answer in a ResultSdk.
 */
package com.alibaba.sdk.android.msf.net;

import com.alibaba.sdk.android.msf.dto.IdentifyCodeReqDTO;
import com.alibaba.sdk.android.msf.dto.ResultSdk;

public interface ISign {
   ResultSdk<String> sign(IdentifyCodeReqDTO codeReq);
}

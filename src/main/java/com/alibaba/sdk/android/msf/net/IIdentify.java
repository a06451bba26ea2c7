/*
 * Contract that submits an MsfIdentifyDTO and returns the server's string result in a ResultSdk.
 */
package com.alibaba.sdk.android.msf.net;

import com.alibaba.sdk.android.msf.dto.MsfIdentifyDTO;
import com.alibaba.sdk.android.msf.dto.ResultSdk;

public interface IIdentify {
     ResultSdk<String> identify(MsfIdentifyDTO msfUserDTO);
}

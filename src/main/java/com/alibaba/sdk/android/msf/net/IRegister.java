/*
 * Contract for registering an MsfUserDTO, returning a ResultSdk with an unspecified payload type.
 */
package com.alibaba.sdk.android.msf.net;

import com.alibaba.sdk.android.msf.dto.MsfUserDTO;
import com.alibaba.sdk.android.msf.dto.ResultSdk;

public interface IRegister {
  ResultSdk<?> register(MsfUserDTO msfUserDTO);
}

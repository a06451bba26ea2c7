/*
 * Contract that asks for a login code, given moblie and len, and returns a ResultSdk.
 */
package com.alibaba.sdk.android.msf.net;

import com.alibaba.sdk.android.msf.dto.ResultSdk;

public interface ISendLoginCode {
    ResultSdk<?> sendlogincode(String moblie, Integer len);
}

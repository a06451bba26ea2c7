/*
 * Contract that uploads a picture passed as the base64 string and returns a string result.
 */
package com.alibaba.sdk.android.msf.net;

import com.alibaba.sdk.android.msf.dto.ResultSdk;

public interface IUploadPicture {
   ResultSdk<String> uploadPic(String base64);
}

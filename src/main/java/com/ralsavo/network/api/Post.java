package com.ralsavo.network.api;

import com.ralsavo.entity.Success;

import okhttp3.MultipartBody;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import rx.Observable;

/**
 * 图片上传 (multipart, 字段 photo)
 */
public interface Post {
    //实名认证照片 type 1/2/3, 服务完成照片 type 4
    @Multipart
    @POST("AppApis/UploadIDPhoto")
    Observable<Success> uploadPhoto(@Query("token") String token, @Query("type") int type, @Query("userid") int userid,
                                    @Part MultipartBody.Part photo);

    //用户头像
    @Multipart
    @POST("Users/UploadAvatar")
    Observable<Success> uploadPhoto(@Query("token") String token, @Query("mobile") String mobile, @Part MultipartBody.Part photo);
}

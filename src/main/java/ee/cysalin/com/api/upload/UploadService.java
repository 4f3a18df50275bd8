/*
 * Retrofit interface for multipart uploads, resolved against the host key named in @Host. The
 * single, multiple and profile uploads all answer with a raw, untyped NetwordResult.
 */
package ee.cysalin.com.api.upload;

import ee.cysalin.com.anetwork.host.Host;
import ee.cysalin.com.bean.NetwordResult;

import io.reactivex.Observable;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

@Host(host = "HOST_COMMON")
public interface UploadService {



    @POST("/v1/upload/single")
    Observable<NetwordResult> uploadSingle(@Body MultipartBody multipartBody);


    @POST("/v1/upload/multi")
    Observable<NetwordResult> uploadMulti(@Body MultipartBody multipartBody);


    @POST("/v1/user/profile")
    Observable<NetwordResult> upLoadHeadPic(@Body MultipartBody multipartBody);

}

/*
 * Holds the String constants that choose the upload route. @StringDef lets lint restrict annotated
 * parameters to these three values, and UploadUtil switches on them to pick an endpoint.
 */
package ee.cysalin.com.api.upload;

import android.support.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 上传请求类型
 */
@Retention(RetentionPolicy.RUNTIME)
@StringDef({
        UploadApiEnum.UPLOAD_PIC,
        UploadApiEnum.UPLOAD_HEAD_PIC,
        UploadApiEnum.UPLOAD_IM
})
public @interface UploadApiEnum {

    String UPLOAD_PIC = "UPLOAD_PIC";//普通图片上传
    String UPLOAD_HEAD_PIC = "UPLOAD_HEAD_PIC";//头像上传
    String UPLOAD_IM = "UPLOAD_IM";//追单聊天时 上传

}

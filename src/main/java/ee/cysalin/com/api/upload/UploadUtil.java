/*
 * Builds multipart form parts from local file paths and extra parameters, and sends single-file
 * uploads through UploadService. requestImagePost wraps files as UploadFormDataParams.
 * uploadPicSingle picks the endpoint from the request tag, builds the body with
 * filesToMultipartBody, and passes the Observable and callback to MyZNetwork. The tag is set on
 * the callback before the request is queued, so the listener receives results under that tag.
 */
package ee.cysalin.com.api.upload;

import ee.cysalin.com.bean.NetwordResult;

import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 上传图片接口
 */
public class UploadUtil {
    public static final String UPLOAD_TYPE_TRUENAME_FENGCAI = "1";
    public static final String UPLOAD_TYPE_WORK_ENVIRONMENT_SIGN = "2";
    public static final String UPLOAD_TYPE_SIGNE_REPORT = "3";//签到单
    public static final String UPLOAD_TYPE_PAY = "4";//结算投诉拨款凭凭证上传，
    public static final String UPLOAD_TYPE_USER_HEADER = "5";//用户头像上传
    public static final String UPLOAD_TYPE_PINGZHENG = "6";//平台投诉上传凭证


    //文件版块
    public static final String UPLOAD_PLATE_CASUAL_WORKER = "0";
    public static final String UPLOAD_PLATE_LONG_WORKER = "1";
    public static final String UPLOAD_PLATE_REPORT = "3";


    /**
     * Returns null as soon as any path points to a missing file, discarding parts already built,
     * so callers get either every file or nothing. Null paths or params are skipped. Each file
     * becomes a "files[]" part, and each parameter becomes a text field via String.valueOf, so a
     * null value is sent as the text "null".
     */
    public static List<UploadFormDataParams> requestImagePost(List<String> paths, Map<String, Object> params) {

        List<UploadFormDataParams> imageList = new ArrayList<>();
        //上传文件
        if (paths != null) {
            for (String path : paths) {
                File file = new File(path);
                if (file.exists()) {
                    UploadFormDataParams formDataParams = new UploadFormDataParams(
                            "files[]",
                            file.getName(),
                            RequestBody.create(MediaType.parse("multipart/form-data"), file)
                    );
                    imageList.add(formDataParams);
                } else {
                    return null;
                }
            }
        }
        //封装普通参数
        if (params != null) {
            for (Map.Entry<String, Object> e : params.entrySet()) {
                UploadFormDataParams formDataParams = new UploadFormDataParams(e.getKey(), String.valueOf(e.getValue()));
                imageList.add(formDataParams);
            }
        }
        return imageList;
    }

    /**
     * Single-file variant that names the part "file" instead of "files[]" and returns null when
     * the file does not exist.
     */
    public static UploadFormDataParams requestImagePost(String path) {

        File file = new File(path);
        if (file.exists()) {
            UploadFormDataParams formDataParams = new UploadFormDataParams(
                    "file",
                    file.getName(),
                    RequestBody.create(MediaType.parse("multipart/form-data"), file)
            );
            return formDataParams;
        }
        return null;
    }


    /**
     * 单文件上传
     */
    public static void uploadPicSingle(
            String reqTag,
            int orderId,
            String fileType,
            String filePapers,
            UploadFormDataParams params,
            UploadCallBack callBack
    ) {
        // A null params, as returned by requestImagePost for a missing file, sends nothing and
        // never calls the callback.
        if (params == null) return;
        callBack.setTag(reqTag);
        // Tags other than the three UploadApiEnum values match no case and send nothing. A null
        // tag throws NullPointerException at this switch.
        switch (reqTag) {

            case UploadApiEnum.UPLOAD_HEAD_PIC:

                Observable<NetwordResult> uploadSingle =
                        MyZNetwork.getInstance().getApi(UploadService.class).upLoadHeadPic(filesToMultipartBody(orderId, fileType, filePapers, params, callBack.getListener()));
                MyZNetwork.addObservable(uploadSingle, callBack);


                break;
            // Chat uploads fall through to share the plain single-file endpoint with ordinary
            // pictures.
            case UploadApiEnum.UPLOAD_IM:
            case UploadApiEnum.UPLOAD_PIC:


                Observable<NetwordResult> upLoadHeadPic =
                        MyZNetwork.getInstance().getApi(UploadService.class).uploadSingle(filesToMultipartBody(orderId, fileType, filePapers, params, callBack.getListener()));
                MyZNetwork.addObservable(upLoadHeadPic, callBack);

                break;
        }
    }


    /**
     * Puts the file part first, wrapped in UploadProgressRequestBody together with the listener.
     * The "order" field is added only when orderId is positive, so 0 or a negative value omits it.
     * "type" and "plate" are always added.
     */
    private static MultipartBody filesToMultipartBody(int orderId,
                                                      String fileType,
                                                      String filePapers,
                                                      UploadFormDataParams params,
                                                      UploadProgressListener listener) {

        MultipartBody.Builder builder = new MultipartBody.Builder();

        //添加图片参数
        RequestBody body = params.getBody();
        builder.addFormDataPart(params.getName(),
                params.getValue(), new UploadProgressRequestBody(body, listener));

        if (orderId > 0) {
            builder.addFormDataPart("order", String.valueOf(orderId));
        }
        builder.addFormDataPart("type", fileType);
        builder.addFormDataPart("plate", filePapers);
        // FORM sets the body's content type to multipart/form-data.
        builder.setType(MultipartBody.FORM);
        MultipartBody multipartBody = builder.build();
        return multipartBody;


    }


}

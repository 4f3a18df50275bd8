/*
 * Drives the employee's interview flow: listing interviews, submitting an evaluation, fetching and
 * submitting a punch-in, and getting, compressing and uploading a photo. The four request methods
 * share one pattern. Each builds a map from NetCommonParams.commonObjectParam(), adds its keys,
 * and calls EmployeeApiRequest with a callback that relays begin, success, failure and end to the
 * view. The two path helpers turn a camera panel or a picker result into a local file path.
 * uploadHeadPic compresses that path with Luban and uploads the output through UploadUtil,
 * reporting every step under the tag the caller passes in.
 */
package ee.cysalin.com.presenter;

import android.content.Intent;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;

import ee.cysalin.com.MainApplication;
import ee.cysalin.com.anetwork.error.NetwordException;
import ee.cysalin.com.api.NetCommonParams;
import ee.cysalin.com.api.callback.BaseCallBack;
import ee.cysalin.com.api.callback.NetworkCallBack;
import ee.cysalin.com.api.employer.EmployeeApiRequest;
import ee.cysalin.com.api.upload.UploadCallBack;
import ee.cysalin.com.api.upload.UploadFormDataParams;
import ee.cysalin.com.api.upload.UploadProgressListener;
import ee.cysalin.com.api.upload.UploadUtil;
import ee.cysalin.com.base.BasePresenter;
import ee.cysalin.com.base.IBaseView;
import ee.cysalin.com.bean.InterviewBean;
import ee.cysalin.com.bean.NetwordResult;
import ee.cysalin.com.bean.SignInfoBean;
import ee.cysalin.com.widget.panel.TakePhotoPanel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * No fields; overlapping calls are not coordinated with each other.
 */
public class InterviewPresenter extends BasePresenter<IBaseView> {

    public InterviewPresenter(IBaseView view) {
        super(view);
    }

    //面试列表
    public void load_list(int page, int status) {
        // page and status are always sent; results come back as a List<InterviewBean>.
        Map<String, Object> map = NetCommonParams.commonObjectParam();
        map.put("page", page);
        map.put("status", status);
        EmployeeApiRequest.interviews_list(map, new NetworkCallBack<List<InterviewBean>>(new BaseCallBack<List<InterviewBean>>() {
            @Override
            public void onSuccess(String apiTag, List<InterviewBean> interviewBeans) {
                getView().onSuccess(apiTag, interviewBeans);
            }

            @Override
            public void onFail(String apiTag, NetwordException error) {
                getView().onFailure(apiTag, error.getCode(), error.getMessage());
            }

            @Override
            public void onBegin(String apiTag) {
                getView().onBegin(apiTag);
            }

            @Override
            public void onEnd(String apiTag) {
                getView().onEnd(apiTag);
            }
        }));
    }

    //面试评价
    public void load_evaluate(int interview_id, int desc_is_same, int is_want_join) {
        // All three values go out as ints with no range check, so whatever the caller passes
        // reaches the server.
        Map<String, Object> map = NetCommonParams.commonObjectParam();
        map.put("interview_id", interview_id);
        map.put("desc_is_same", desc_is_same);
        map.put("is_want_join", is_want_join);
        EmployeeApiRequest.interviews_evaluate(map, new NetworkCallBack<Object>(new BaseCallBack<Object>() {
            @Override
            public void onSuccess(String apiTag, Object o) {
                getView().onSuccess(apiTag, o);
            }

            @Override
            public void onFail(String apiTag, NetwordException error) {
                getView().onFailure(apiTag, error.getCode(), error.getMessage());
            }

            @Override
            public void onBegin(String apiTag) {
                getView().onBegin(apiTag);
            }

            @Override
            public void onEnd(String apiTag) {
                getView().onEnd(apiTag);
            }
        }));
    }

    //获取打卡信息
    public void get_punch_info(int interview_id){
        // Sends only interview_id on top of the common parameters; the result is decoded as a
        // SignInfoBean.
        Map<String ,Object> map = NetCommonParams.commonObjectParam();
        map.put("interview_id",interview_id);
        EmployeeApiRequest.get_punch_info(map, new NetworkCallBack<SignInfoBean>(new BaseCallBack<SignInfoBean>() {
            @Override
            public void onSuccess(String apiTag, SignInfoBean signInfoBean) {
                getView().onSuccess(apiTag, signInfoBean);
            }

            @Override
            public void onFail(String apiTag, NetwordException error) {
                getView().onFailure(apiTag, error.getCode(), error.getMessage());
            }

            @Override
            public void onBegin(String apiTag) {
                getView().onBegin(apiTag);
            }

            @Override
            public void onEnd(String apiTag) {
                getView().onEnd(apiTag);
            }
        }));
    }

    //面试打卡
    public void interviews_sign(int interview_id, double lat, double lon, String address, int img_id) {
        // img_id is sent under the key image. lat, lon and address are sent as given, without
        // checks.
        Map<String, Object> map = NetCommonParams.commonObjectParam();
        map.put("interview_id", interview_id);
        map.put("lat", lat);
        map.put("lon", lon);
        map.put("address", address);
        map.put("image", img_id);
        EmployeeApiRequest.interviews_sign(map, new NetworkCallBack<Object>(new BaseCallBack<Object>() {
            @Override
            public void onSuccess(String apiTag, Object o) {
                getView().onSuccess(apiTag, o);
            }

            @Override
            public void onFail(String apiTag, NetwordException error) {
                getView().onFailure(apiTag, error.getCode(), error.getMessage());
            }

            @Override
            public void onBegin(String apiTag) {
                getView().onBegin(apiTag);
            }

            @Override
            public void onEnd(String apiTag) {
                getView().onEnd(apiTag);
            }
        }));
    }

    /**
     * Asks the panel's photo helper for the path of the camera file; this method does not check
     * that the file exists.
     */
    public String getCameraPhotoPath(TakePhotoPanel mPhotoPanel) {
        return mPhotoPanel.getPhotoHelper().getCameraFilePath();
    }

    public String getGalleryPhotoPath(Intent data) {
        // Returns the first selected path, or "" when the picker result carries no selection list.
        ArrayList<String> selectList = BGAPhotoPickerActivity.getSelectedPhotos(data);
        if (selectList == null) {
            return "";
        }
        return selectList.get(0);
    }

    /**
     * Compresses the image with Luban, then uploads it. The compressed file is deleted on both
     * upload success and upload failure. The original at selectImagePath is kept.
     */
    public void uploadHeadPic(String mUploadApiEnumTag, String selectImagePath) {

        // onBegin gets a progress message here rather than an api tag. onEnd arrives later under
        // mUploadApiEnumTag and only from the upload callback. The compression-error, missing-file
        // and null-params paths therefore report onFailure with no matching onEnd.
        getView().onBegin("图片上传中...");

        // Compressed output goes to the source file's directory: "/sdcard/DCIM/a.jpg" gives
        // "/sdcard/DCIM/". A path with no slash makes lastIndexOf return -1, so substring(0, 0)
        // yields an empty target directory.
        String targetDir = selectImagePath.substring(0, selectImagePath.lastIndexOf("/") + 1);
        // ignoreBy(100) is Luban's size threshold in kilobytes; images below it are not
        // compressed.
        Luban.with(MainApplication.getInstance().getApplicationContext())
                .load(selectImagePath)
                .ignoreBy(100)
                .setTargetDir(targetDir)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(final File file) {

                        // A null or missing output file is reported as a failure with code -1, and
                        // no upload is attempted.
                        if (file == null || !file.exists()) {
                            getView().onFailure(mUploadApiEnumTag, -1, "请重新操作");
                            return;
                        }

                        // 压缩成功后调用，返回压缩后的图片文件
                        UploadFormDataParams uploadParams = UploadUtil.requestImagePost(file.getPath());
                        // A null result from requestImagePost is handled like a compression
                        // failure: code -1, and nothing is uploaded.
                        if (null == uploadParams) {
                            getView().onFailure(mUploadApiEnumTag, -1, "请重新操作");
                            return;
                        }

                        // The upload callback ignores the apiTag it receives and reports
                        // everything under mUploadApiEnumTag, so the view sees one tag for the
                        // whole upload.
                        UploadCallBack mCallBback = new UploadCallBack(new UploadProgressListener<NetwordResult>() {
                            @Override
                            public void onBegin() {

                            }

                            @Override
                            public void onSuccess(String apiTag, NetwordResult object) {
                                // The view is told first, and the compressed file is deleted after it.
                                getView().onSuccess(mUploadApiEnumTag, object);

                                // 删除压缩后的文件
                                if (!file.getAbsolutePath().equals(new File(selectImagePath).getAbsolutePath())) {
                                    file.delete();
                                }
                            }

                            @Override
                            public void onFail(String apiTag, NetwordException error) {
                                // Upload failures always carry code -1 here, not the
                                // NetwordException's own code, unlike the request callbacks above.
                                getView().onFailure(mUploadApiEnumTag, -1, error.getMessage());

                                // 删除压缩后的文件
                                if (!file.getAbsolutePath().equals(new File(selectImagePath).getAbsolutePath())) {
                                    file.delete();
                                }
                            }

                            @Override
                            public void onEnd() {
                                getView().onEnd(mUploadApiEnumTag);
                            }

                            @Override
                            public void onProgress(long progress, long total) {

                            }
                        });

                        // Reached only after compression has produced an existing file and
                        // non-null form params; both earlier checks return before this call.
                        UploadUtil.uploadPicSingle(mUploadApiEnumTag, -1, "2", "1", uploadParams, mCallBback);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Compression errors become onFailure with code -1; the Throwable itself
                        // is not passed on.
                        getView().onFailure(mUploadApiEnumTag, -1, "请重新操作");

                        // 压缩失败后调用

                    }
                }).launch();

    }
}

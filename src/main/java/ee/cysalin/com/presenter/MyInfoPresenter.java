/*
 * Gets a photo path from a camera panel or a picker result, compresses and uploads an image,
 * validates and sends a nickname change, and loads user info. uploadHeadPic runs in two stages.
 * First an async compression runs, and its AsyncTask is kept in task; then the compression
 * callback starts an upload. onDestroy cancels that task before the superclass cleans up, and
 * getMyInfo also stores the fetched info in the UserUtil singleton.
 */
package ee.cysalin.com.presenter;

import android.content.Intent;
import android.os.AsyncTask;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;

import ee.cysalin.com.R;
import ee.cysalin.com.anetwork.error.NetwordException;
import ee.cysalin.com.api.NetCommonParams;
import ee.cysalin.com.api.callback.BaseCallBack;
import ee.cysalin.com.api.callback.NetworkCallBack;
import ee.cysalin.com.api.common.CommonApiRequest;
import ee.cysalin.com.api.upload.CompressCallback;
import ee.cysalin.com.api.upload.UploadCallBack;
import ee.cysalin.com.api.upload.UploadFormDataParams;
import ee.cysalin.com.api.upload.UploadProgressListener;
import ee.cysalin.com.api.upload.UploadUtil;
import ee.cysalin.com.base.CompressImgParams;
import ee.cysalin.com.base.IBaseView;
import ee.cysalin.com.bean.NetwordResult;
import ee.cysalin.com.bean.UserInfoBean;
import ee.cysalin.com.util.ImageUtil;
import ee.cysalin.com.util.ResourceUtil;
import ee.cysalin.com.util.UserUtil;
import ee.cysalin.com.widget.panel.TakePhotoPanel;

import java.util.ArrayList;
import java.util.Map;

public class MyInfoPresenter extends SignPresenter {

    /**
     * Compression task from the latest uploadHeadPic call; each call replaces it, and onDestroy
     * cancels whichever one it holds.
     */
    private AsyncTask task;

    public MyInfoPresenter(IBaseView baseView) {
        super(baseView);
    }

    public String getCameraPhotoPath(TakePhotoPanel panel) {
        return panel.getPhotoHelper().getCameraFilePath();
    }

    public String getGalleryPhotoPath(Intent data) {
        ArrayList<String> selectedPhotos = BGAPhotoPickerActivity.getSelectedPhotos(data);
        // A null selection gives an empty string; otherwise only the first selected path is
        // returned.
        return selectedPhotos == null ? "" : selectedPhotos.get(0);
    }

    public void uploadHeadPic(final String mUploadApiEnumTag, String faceImage) {
        // The view gets a progress text as the begin tag, not a request tag. No matching onEnd
        // comes from this flow, because the upload's begin and end handlers below are empty.
        getView().onBegin("图片上传中...");
        //压缩bitmap
        task =  ImageUtil.compressBitmap(new CompressImgParams(faceImage, 100, new CompressCallback() {
            @Override
            public void onSucceed(Object data) {
                // The compressed result is turned into a string path before the form data is
                // built. A null form stops here, and the view gets -1 and a retry text under the
                // caller's tag.
                final UploadFormDataParams formDataParams = UploadUtil.requestImagePost(String.valueOf(data));
                if (null == formDataParams) {
                    getView().onFailure(mUploadApiEnumTag, -1, "请重新操作");
                    return;
                }
                //上传图片
                UploadUtil.uploadPicSingle(mUploadApiEnumTag, -1, "5", "0", formDataParams, new UploadCallBack(new UploadProgressListener<NetwordResult>() {
                    @Override
                    public void onProgress(long current, long total) {

                    }
                    @Override
                    public void onBegin() {

                    }

                    @Override
                    public void onEnd() {

                    }
                    @Override
                    public void onSuccess(String tag, NetwordResult info) {
                        // Success and failure are both reported under the caller's tag rather than
                        // the tag the upload passes, and failures always carry code -1.
                        getView().onSuccess(mUploadApiEnumTag, info);
                    }
                    @Override
                    public void onFail(String tag, NetwordException error) {
                        getView().onFailure(mUploadApiEnumTag, -1, error.getMessage());
                    }
                }));
            }

            @Override
            public void onFail(Object data) {
                // Compression failure uses the fixed tag UPLOAD_HEAD_PIC, not mUploadApiEnumTag,
                // so the view sees two different tags for this one upload.
                getView().onFailure("UPLOAD_HEAD_PIC", -1, String.valueOf(data));
            }
        }));
    }

    @Override
    public void onDestroy() {
        // Stops a compression that is still in progress; true allows the worker thread to be
        // interrupted.
        if (task != null)
            task.cancel(true);
        super.onDestroy();
    }

    public void changeNickname(final String nickname) {
        // Length must be 2 to 10 chars inclusive. "a" (1) and an 11-char name are rejected here
        // with no request sent, while "ab" and a 10-char name are sent.
        if (nickname.length() < 2 || nickname.length() > 10) {
            getView().onFailure("CHANGENICKNAME", -1, ResourceUtil.getString(R.string.nickname_explain));
        } else {
            Map<String, Object> params = NetCommonParams.commonObjectParam();
            params.put("nickName", nickname);

            CommonApiRequest.changeNickname(params, new NetworkCallBack<Object>(new BaseCallBack<Object>() {
                @Override
                public void onSuccess(String tag, Object info) {
                    // Echoes the nickname the caller passed, not the server reply, so the view can
                    // show the new name directly.
                    getView().onSuccess(tag, nickname);
                }

                @Override
                public void onFail(String tag, NetwordException error) {
                    getView().onFailure(tag, error.getCode(), error.getMessage());
                }

                @Override
                public void onBegin(String tag) {
                    getView().onBegin(tag);
                }

                @Override
                public void onEnd(String tag) {
                    getView().onEnd(tag);
                }
            }));
        }
    }

    public void getMyInfo() {
        CommonApiRequest.getUserInfo(null, new NetworkCallBack<UserInfoBean>(new BaseCallBack<UserInfoBean>() {
            @Override
            public void onSuccess(String tag, UserInfoBean info) {
                // Saved before the view is notified, so code run from onSuccess already reads the
                // fresh info from UserUtil.
                UserUtil.getInstance().saveUserInfo(info);
                getView().onSuccess(tag, info);
            }
            @Override
            public void onFail(String tag, NetwordException error) {
                getView().onFailure(tag, error.getCode(), error.getMessage());
            }

            @Override
            public void onBegin(String tag) {
                getView().onBegin(tag);
            }

            @Override
            public void onEnd(String tag) {
                getView().onEnd(tag);
            }
        }));
    }
}

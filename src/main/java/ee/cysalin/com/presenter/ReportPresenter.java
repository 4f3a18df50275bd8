/*
 * Sends position and chat reports, and uploads picked images one at a time. uploadPic keeps only
 * ImageBean entries with id 0, resets the shared counters and result list, then execute compresses
 * the image at index, uploads it, appends the server's ImageBean to imgs and calls itself for the
 * next index with order raised by one. The view gets one onSuccess holding every new ImageBean
 * after the last upload, or a failure that ends the chain. The running compression task is kept so
 * onDestroy can cancel it.
 */
package ee.cysalin.com.presenter;

import android.content.Intent;
import android.os.AsyncTask;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;

import ee.cysalin.com.R;
import ee.cysalin.com.anetwork.error.NetwordException;
import ee.cysalin.com.anetwork.util.GsonUtil;
import ee.cysalin.com.api.callback.BaseCallBack;
import ee.cysalin.com.api.callback.NetworkCallBack;
import ee.cysalin.com.api.common.CommonApiRequest;
import ee.cysalin.com.api.employer.EmployeeApiRequest;
import ee.cysalin.com.api.upload.CompressCallback;
import ee.cysalin.com.api.upload.UploadCallBack;
import ee.cysalin.com.api.upload.UploadProgressListener;
import ee.cysalin.com.api.upload.UploadUtil;
import ee.cysalin.com.base.BasePresenter;
import ee.cysalin.com.base.CompressImgParams;
import ee.cysalin.com.base.IBaseView;
import ee.cysalin.com.bean.ImageBean;
import ee.cysalin.com.bean.NetwordResult;
import ee.cysalin.com.util.ImageUtil;
import ee.cysalin.com.util.ResourceUtil;
import ee.cysalin.com.widget.panel.TakePhotoPanel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ReportPresenter extends BasePresenter<IBaseView> {
    /**
     * Results of this run's uploads in upload order; only newly uploaded images, not entries that
     * already had a non-zero id.
     */
    List<ImageBean> imgs;
    List<String> picList;
    /**
     * Size target handed to CompressImgParams for each image.
     */
    int imgSize = 500; // 压缩图片大小
    /**
     * 0 selects upload channel "1", any other value "3".
     */
    private int type = 0;
    /**
     * Order sent with the current upload; it starts at the caller's value and rises by one per
     * image.
     */
    int order;
    int index;//上传索引值
    int allCount; // 待上传图片个数

    /**
     * Only the latest compression task is held; earlier ones in the chain are not kept.
     */
    private AsyncTask task;

    public ReportPresenter(IBaseView view) {
        super(view);
    }

    public void report_position(Map<String, Object> map) {

        EmployeeApiRequest.report_position(map, new NetworkCallBack<>(new BaseCallBack<Object>() {
            @Override
            public void onSuccess(String tag, Object bean) {
                getView().onSuccess(tag, bean);
            }

            @Override
            public void onFail(String tag, NetwordException networdException) {
                getView().onFailure(tag, networdException.getCode(), networdException.getMessage());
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

    /**
     * 聊天举报
     */
    public void chat_report(Map<String, Object> map) {

        CommonApiRequest.chat_report(map, new NetworkCallBack<>(new BaseCallBack<Object>() {
            @Override
            public void onSuccess(String tag, Object bean) {
                getView().onSuccess(tag, bean);
            }

            @Override
            public void onFail(String tag, NetwordException networdException) {
                getView().onFailure(tag, networdException.getCode(), networdException.getMessage());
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

    // 上传图片
    public void uploadPic(List<ImageBean> imageList, int order, int mode, int type) {
        this.type = type;
        this.picList = getUploadlist(imageList);
        this.order = order;
        this.index = 0;
        this.allCount = picList.size();
        imgs = null;
        imgs = new ArrayList<>();

        // Nothing to upload: with an empty imageList both the mode 0 and positive-mode branches
        // fail with select_pic. A non-empty list of only already-uploaded entries (for example ids
        // 7 and 9) succeeds with an empty imgs, as does an empty list with a negative mode.
        if (picList.size() == 0) {
            if (mode == 0 && imageList.size() == 0) {
                getView().onFailure("UPLOAD_PIC", -1, ResourceUtil.getString(R.string.select_pic));

            } else if (mode > 0 && imageList.size() == 0) {
                getView().onFailure("UPLOAD_PIC", -1, ResourceUtil.getString(R.string.select_pic));

            } else {
                getView().onSuccess("UPLOAD_PIC", imgs);
            }

        } else {
            // The begin tag here is the localized uploading text rather than UPLOAD_PIC.
            getView().onBegin(ResourceUtil.getString(R.string.uploading_do_not_exit)); // 上传过程中请勿退出
            execute();
        }
    }

    // 处理过滤上传的图片
    private List<String> getUploadlist(List<ImageBean> imageList) {
        List<String> upLoadlist = new ArrayList<>();
        for (ImageBean f : imageList) {
            // Only entries with id 0 are collected, and their url strings are what execute later
            // compresses.
            if (f.getId() == 0) {
                upLoadlist.add(f.getUrl());
            }
        }
        return upLoadlist;
    }

    //压缩
    private void execute() {

        // Compresses picList[index], then uploads the result. Example with three images and order
        // 10: uploads go out with order 10, 11 and 12, and after the third, index 2 equals
        // allCount - 1, so the view gets onSuccess with three ImageBeans.
        CompressImgParams params = new CompressImgParams(
                picList.get(index),
                imgSize,
                new CompressCallback() {
                    @Override
                    public void onSucceed(Object result) {

                        String channel = type == 0 ? "1" : "3";
                        UploadUtil.uploadPicSingle("UPLOAD_PIC", order, "3", channel,
                                UploadUtil.requestImagePost(String.valueOf(result)), new UploadCallBack(new UploadProgressListener<NetwordResult>() {
                                    @Override
                                    public void onSuccess(String tag, NetwordResult bean) {
                                        ImageBean data = GsonUtil.toObject(bean.getData(), ImageBean.class);
                                        imgs.add(data);
                                        if (index < allCount - 1) {
                                            order += 1;
                                            index += 1;
                                            execute();
                                        } else {
                                            getView().onSuccess(tag, imgs);
                                        }
                                    }

                                    @Override
                                    public void onFail(String tag, NetwordException networdException) {
                                        // A failed upload ends the chain; images already uploaded
                                        // in this run are not reported to the view.
                                        getView().onFailure(tag, -1, ResourceUtil.getString(R.string.upload_pic_fail));
                                        getView().onEnd(tag);
                                    }

                                    @Override
                                    public void onProgress(long uploaded, long total) {

                                    }

                                    @Override
                                    public void onBegin() {

                                    }

                                    @Override
                                    public void onEnd() {

                                    }
                                }));
                    }

                    @Override
                    public void onFail(Object result) {
                        // Compression failure ends loading with an empty tag before reporting the
                        // failure, and also ends the chain.
                        getView().onEnd("");
                        getView().onFailure("UPLOAD_PIC", -1, ResourceUtil.getString(R.string.upload_fail));
                    }
                });
        task = ImageUtil.compressBitmap(params);
    }

    // 获取拍照后的文件路径 参照onActivityResult
    public String getCameraPhotoPath(TakePhotoPanel takePhotoPanel) {
        return takePhotoPanel.getPhotoHelper().getCameraFilePath();
    }

    // 获取从图片库选择后的文件路径 参照onActivityResult
    public ArrayList<String> getGalleryPhotoPath(Intent data) {
        // A null intent yields an empty list instead of being passed to getSelectedPhotos.
        if (data == null) {
            return new ArrayList<>();
        }
        return BGAPhotoPickerActivity.getSelectedPhotos(data);
    }

    @Override
    public void onDestroy() {
        // Cancels the pending compression with interruption allowed before the base class cleans
        // up.
        if (task != null)
            task.cancel(true);
        super.onDestroy();
    }
}

/*
 * Presenter that sends feedback list, detail, submit and cancellation requests through
 * CommonApiRequest and passes each result or error to the attached IBaseView. It also uploads
 * picked images one at a time. uploadPic picks the images that still have id 0, resets the shared
 * fields (order, index, allCount, picList, imgs) and starts execute. execute compresses one file,
 * uploads it and calls itself for the next file until every file is done. Because these fields are
 * shared, calling uploadPic again while a chain is running resets that chain's progress. onDestroy
 * cancels only the most recent compression task.
 */
package ee.cysalin.com.presenter;

import android.content.Intent;
import android.os.AsyncTask;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;

import ee.cysalin.com.R;
import ee.cysalin.com.anetwork.error.NetwordException;
import ee.cysalin.com.anetwork.util.GsonUtil;
import ee.cysalin.com.api.NetCommonParams;
import ee.cysalin.com.api.callback.BaseCallBack;
import ee.cysalin.com.api.callback.NetworkCallBack;
import ee.cysalin.com.api.common.CommonApiRequest;
import ee.cysalin.com.api.upload.CompressCallback;
import ee.cysalin.com.api.upload.UploadCallBack;
import ee.cysalin.com.api.upload.UploadProgressListener;
import ee.cysalin.com.api.upload.UploadUtil;
import ee.cysalin.com.base.BasePresenter;
import ee.cysalin.com.base.CompressImgParams;
import ee.cysalin.com.base.IBaseView;
import ee.cysalin.com.bean.IdeaBean;
import ee.cysalin.com.bean.IdeaDefailBean;
import ee.cysalin.com.bean.ImageBean;
import ee.cysalin.com.bean.NetwordResult;
import ee.cysalin.com.bean.Pages;
import ee.cysalin.com.util.ImageUtil;
import ee.cysalin.com.util.ResourceUtil;
import ee.cysalin.com.widget.panel.TakePhotoPanel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Every network method builds the common parameter map, adds its own fields and wraps a
 * BaseCallBack in a NetworkCallBack, so begin, end, success and failure all reach the view.
 */
public class YiJianFanKuiPresenter extends BasePresenter<IBaseView> {

    public YiJianFanKuiPresenter(IBaseView view) {
        super(view);
    }

    /**
     * The result arrives untyped and Pages.fromJson turns it into a page of IdeaBean items before
     * it reaches the view.
     */
    public void feedbacklist(int page) {
        Map<String, Object> params = NetCommonParams.commonObjectParam();
        params.put("page", page);
        CommonApiRequest.yijianfankuilists(params, new NetworkCallBack<>(new BaseCallBack<Object>() {
            @Override
            public void onSuccess(String tag, Object result) {
                Pages models = Pages.fromJson(result, IdeaBean.class);
                getView().onSuccess(tag, models);
            }


            @Override
            public void onFail(String tag, NetwordException exception) {
                getView().onFailure(tag, exception.getCode(), exception.getMessage());
            }

            @Override
            public void onBegin(String tag) {
                // The view gets an empty string here instead of the request tag, while onEnd gets
                // the tag.
                getView().onBegin("");
            }

            @Override
            public void onEnd(String tag) {
                getView().onEnd(tag);
            }
        }));
    }
    /**
     * The response is already typed as IdeaDefailBean, so it is passed to the view without
     * conversion.
     */
    public void feedbackdetail(int id) {
        Map<String, Object> params = NetCommonParams.commonObjectParam();
        params.put("id", id);
        CommonApiRequest.feedbackdetail(params, new NetworkCallBack<>(new BaseCallBack<IdeaDefailBean>() {
            @Override
            public void onSuccess(String tag, IdeaDefailBean result) {
                getView().onSuccess(tag, result);
            }
            @Override
            public void onFail(String tag, NetwordException exception) {
                getView().onFailure(tag, exception.getCode(), exception.getMessage());
            }

            @Override
            public void onBegin(String tag) {
                getView().onBegin("");
            }

            @Override
            public void onEnd(String tag) {
                getView().onEnd(tag);
            }
        }));
    }

    /**
     * The image list is sent as it is, as server image ids, next to the reason text.
     */
    public void usercancelapply(String reason,List<Integer> image) {
        Map<String, Object> params = NetCommonParams.commonObjectParam();
        params.put("reason", reason);
        params.put("image", image);
        CommonApiRequest.usercancelapply(params, new NetworkCallBack<>(new BaseCallBack<Object>() {
            @Override
            public void onSuccess(String tag, Object bean) {
                getView().onSuccess(tag, bean);
            }


            @Override
            public void onFail(String tag, NetwordException exception) {
                getView().onFailure(tag, exception.getCode(), exception.getMessage());
            }

            @Override
            public void onBegin(String tag) {
                getView().onBegin("");
            }

            @Override
            public void onEnd(String tag) {
                getView().onEnd(tag);
            }
        }));
    }


    /**
     * imgids holds server ids of uploaded images, such as ids read from the ImageBean list that
     * uploadPic reports.
     */
    public void feedbacksubmit(int type,String mobile,String content,List<Integer> imgids) {
        Map<String, Object> params = NetCommonParams.commonObjectParam();
        params.put("type", type);
        params.put("mobile", mobile);
        params.put("content", content);
        params.put("imgids", imgids);
        CommonApiRequest.feedbacksubmit(params, new NetworkCallBack<>(new BaseCallBack<Object>() {
            @Override
            public void onSuccess(String tag, Object result) {
                getView().onSuccess(tag, result);
            }


            @Override
            public void onFail(String tag, NetwordException exception) {
                getView().onFailure(tag, exception.getCode(), exception.getMessage());
            }

            @Override
            public void onBegin(String tag) {
                getView().onBegin("");
            }

            @Override
            public void onEnd(String tag) {
                getView().onEnd(tag);
            }
        }));
    }

    /**
     * order is the position number sent with each upload and grows by one per image. index points
     * into picList. allCount is picList's size.
     */
    int order;
    int index;
    int allCount;
    /**
     * Passed to CompressImgParams as the size argument for each compression.
     */
    int imgSize = 500;
    List<String> picList;
    List<ImageBean> imgs;

    /**
     * For example, a list with ids 0, 12, 0 gives picList two urls and allCount 2, and the image
     * with id 12 is skipped. The view gets success only after the last of the two uploads returns.
     */
    public void uploadPic(List<ImageBean> list, int order, int imgCount) {
        picList = getUploadlist(list);
        this.order = order;
        index = 0;
        allCount = picList.size();
        imgs=null;
        imgs=new ArrayList<>();

        // With an empty list and an imgCount of zero or more, the view gets a "select picture"
        // failure. With a non-empty list whose images all have ids, the view gets an empty imgs.
        if (picList.size() == 0) {
            if (imgCount == 0 && list.size() == 0) {
                getView().onFailure("UPLOAD_PIC", -1, ResourceUtil.getString(R.string.select_pic));
                return;
            } else if (imgCount > 0 && list.size() == 0) {
                getView().onFailure("UPLOAD_PIC", -1, ResourceUtil.getString(R.string.select_pic));
                return;
            }
            getView().onSuccess("UPLOAD_PIC", imgs);
            return;
        }
        // The begin message is shown only when at least one file will be uploaded.
        getView().onBegin(ResourceUtil.getString(R.string.uploading_do_not_exit));

        execute();
    }

    /**
     * An id of 0 marks a local image that has not been uploaded, so only its url is kept.
     */
    private List<String> getUploadlist(List<ImageBean> list) {
        List<String> files = new ArrayList<>();
        for (ImageBean bean : list) {
            if (bean.getId() == 0) {
                files.add(bean.getUrl());
            }
        }
        return files;
    }

    /**
     * Holds only the latest compression task, which is replaced on each step of the chain.
     */
    private AsyncTask task;

    /**
     * Compresses picList[index]. The String.valueOf of the compressed result becomes the request
     * body for a single upload under the "UPLOAD_PIC" tag with the current order.
     */
    private void execute() {
        task = ImageUtil.compressBitmap(new CompressImgParams(picList.get(index), imgSize, new CompressCallback() {
            @Override
            public void onSucceed(Object object) {

                UploadUtil.uploadPicSingle("UPLOAD_PIC", order, "4", "0",
                        UploadUtil.requestImagePost(String.valueOf(object)), new UploadCallBack(new UploadProgressListener<NetwordResult>() {


                    @Override
                    public void onBegin() {

                    }

                    @Override
                    public void onEnd() {

                    }

                    @Override
                    public void onProgress(long currentBytes, long totalBytes) {

                    }

                    @Override
                    public void onSuccess(String tag, NetwordResult result) {
                        // The response data is parsed into an ImageBean and appended, so imgs
                        // keeps the upload order.
                        ImageBean bean = GsonUtil.toObject(result.getData(), ImageBean.class);
                        imgs.add(bean);


                        // With allCount 2, the step at index 0 sees 0 < 1, so it moves to index 1
                        // and uploads again. The step at index 1 sees 1 < 1 as false and reports
                        // imgs.
                        if (index < allCount - 1) {
                            order++;
                            ++index;
                            execute();
                        } else {
                            getView().onSuccess(tag, imgs);
                        }
                    }

                    @Override
                    public void onFail(String tag, NetwordException exception) {
                        // An upload failure stops the chain. Images already uploaded stay in imgs
                        // but are not reported.
                        getView().onFailure(tag, -1, ResourceUtil.getString(R.string.upload_pic_fail));
                        getView().onEnd(tag);
                    }
                }));

            }

            @Override
            public void onFail(Object object) {
                // A compression failure also stops the chain before any upload of that file.
                getView().onEnd("");
                getView().onFailure("UPLOAD_PIC", -1, ResourceUtil.getString(R.string.upload_fail));
            }
        }));

    }

    /**
     * Cancels the pending compression so its callback does not start another upload after the
     * screen is gone.
     */
    @Override
    public void onDestroy() {
        if (task != null)
            task.cancel(true);

        super.onDestroy();
    }

    /**
     * 获取拍摄照片的本地目录
     */
    public String getCameraPhotoPath(TakePhotoPanel panel) {
        return panel.getPhotoHelper().getCameraFilePath();
    }

    /**
     * A null intent gives an empty list, so callers can iterate the result without a null check.
     */
    public ArrayList<String> getGalleryPhotoPath(Intent data){
        if (data==null)
            return new ArrayList<>();
        return BGAPhotoPickerActivity.getSelectedPhotos(data);
    }



}

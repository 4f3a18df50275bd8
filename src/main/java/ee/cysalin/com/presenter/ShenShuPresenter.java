/*
 * Builds request maps for the appeal and assessment endpoints and passes each network callback
 * (begin, success, fail, end) to the attached view under the request's tag. Photo upload works
 * differently and keeps state between calls. uploadPic picks out the images that have no server id
 * yet. execute then compresses and uploads them one at a time, calling itself after each success,
 * and returns the collected ImageBean list under "UPLOAD_PIC" after the last one. The fields
 * order, index, allCount, picList and imgs are shared by that chain, so a new uploadPic call
 * resets them even while an earlier chain is still reading them. onDestroy cancels the compression
 * task that is still held.
 */
package ee.cysalin.com.presenter;

import android.content.Intent;
import android.os.AsyncTask;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.help.Tip;

import ee.cysalin.com.R;
import ee.cysalin.com.anetwork.error.NetwordException;
import ee.cysalin.com.anetwork.util.GsonUtil;
import ee.cysalin.com.api.NetCommonParams;
import ee.cysalin.com.api.callback.BaseCallBack;
import ee.cysalin.com.api.callback.NetworkCallBack;
import ee.cysalin.com.api.employer.EmployeeApiRequest;
import ee.cysalin.com.api.upload.CompressCallback;
import ee.cysalin.com.api.upload.UploadCallBack;
import ee.cysalin.com.api.upload.UploadProgressListener;
import ee.cysalin.com.api.upload.UploadUtil;
import ee.cysalin.com.base.BasePresenter;
import ee.cysalin.com.base.CompressImgParams;
import ee.cysalin.com.base.IBaseView;
import ee.cysalin.com.bean.ImageBean;
import ee.cysalin.com.bean.KaoHeOrderBean;
import ee.cysalin.com.bean.KaoheDetailBean;
import ee.cysalin.com.bean.NetwordResult;
import ee.cysalin.com.bean.ShenSuDefailBean;
import ee.cysalin.com.bean.ShenSuRecordsBean;
import ee.cysalin.com.bean.WeiYueBean;
import ee.cysalin.com.bean.WeiYueListsBean;
import ee.cysalin.com.util.ImageUtil;
import ee.cysalin.com.util.ResourceUtil;
import ee.cysalin.com.widget.panel.TakePhotoPanel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Describe:申诉，评估 Presenter
 */
public class ShenShuPresenter extends BasePresenter<IBaseView> {

    public ShenShuPresenter(IBaseView view) {
        super(view);
    }

    /**
     * 提交申述
     * @param id
     * @param content
     * @param imgIds
     */
    public void appealadd(int id,String content,String imgIds){

        // Starts from the shared base parameter map and adds the appeal's target id, its text and
        // the image id string as given.
        Map<String, Object> map = NetCommonParams.commonObjectParam();
        map.put("id", id);
        map.put("content", content);
        map.put("img_ids", imgIds);


        // Each callback only forwards to the view. A failure passes the NetwordException's code
        // and message unchanged, so the view decides how to show it.
        EmployeeApiRequest.appealadd(map, new NetworkCallBack<>(new BaseCallBack<Object>() {
            @Override
            public void onBegin(String tag) {
                getView().onBegin(tag);
            }

            @Override
            public void onSuccess(String tag, Object data) {
                getView().onSuccess(tag, data);
            }

            @Override
            public void onFail(String tag, NetwordException e) {
                getView().onFailure(tag, e.getCode(), e.getMessage());
            }

            @Override
            public void onEnd(String tag) {
                getView().onEnd(tag);
            }
        }));
    }

    /**
     * 异常列表
     * @param page
     */
    public void abnormallist(int page){

        Map<String, Object> map = NetCommonParams.commonObjectParam();
        map.put("page", page);
        // The page size is fixed at 20; only the page number comes from the caller.
        map.put("limit", 20);

        EmployeeApiRequest.abnormallist(map, new NetworkCallBack<>(new BaseCallBack<List<WeiYueListsBean>>() {
            @Override
            public void onBegin(String tag) {
                getView().onBegin(tag);
            }

            @Override
            public void onSuccess(String tag, List<WeiYueListsBean> data) {
                getView().onSuccess(tag, data);
            }

            @Override
            public void onFail(String tag, NetwordException e) {
                getView().onFailure(tag, e.getCode(), e.getMessage());
            }

            @Override
            public void onEnd(String tag) {
                getView().onEnd(tag);
            }
        }));
    }

    /**
     * 异常申述页面
     * @param id
     * @param type
     */
    public void abnormalinfo(int id,int type){

        Map<String, Object> map = NetCommonParams.commonObjectParam();
        map.put("id", id);
        // Both id and type are sent as they are; nothing is checked here.
        map.put("type", type);

        EmployeeApiRequest.abnormalinfo(map, new NetworkCallBack<>(new BaseCallBack<WeiYueBean>() {
            @Override
            public void onBegin(String tag) {
                getView().onBegin(tag);
            }

            @Override
            public void onSuccess(String tag, WeiYueBean data) {
                getView().onSuccess(tag, data);
            }

            @Override
            public void onFail(String tag, NetwordException e) {
                getView().onFailure(tag, e.getCode(), e.getMessage());
            }

            @Override
            public void onEnd(String tag) {
                getView().onEnd(tag);
            }
        }));
    }

    /**
     * 评估列表
     * @param page
     */
    public void assesslist(int page){

        Map<String, Object> map = NetCommonParams.commonObjectParam();
        map.put("page", page);
        map.put("limit", 20);

        // Gets one page of 20 assessment orders; the view receives the parsed
        // List<KaoHeOrderBean>.
        EmployeeApiRequest.assesslist(map, new NetworkCallBack<>(new BaseCallBack<List<KaoHeOrderBean>>() {
            @Override
            public void onBegin(String tag) {
                getView().onBegin(tag);
            }

            @Override
            public void onSuccess(String tag, List<KaoHeOrderBean> data) {
                getView().onSuccess(tag, data);
            }

            @Override
            public void onFail(String tag, NetwordException e) {
                getView().onFailure(tag, e.getCode(), e.getMessage());
            }

            @Override
            public void onEnd(String tag) {
                getView().onEnd(tag);
            }
        }));
    }

    /**
     * 评估详情
     * @param assessId
     */
    public void assessdetail(int assessId){

        Map<String, Object> map = NetCommonParams.commonObjectParam();
        // This endpoint takes the id under the key "assess_id", where the other requests use "id".
        map.put("assess_id", assessId);

        EmployeeApiRequest.assessdetail(map, new NetworkCallBack<>(new BaseCallBack<KaoheDetailBean>() {
            @Override
            public void onBegin(String tag) {
                getView().onBegin(tag);
            }

            @Override
            public void onSuccess(String tag, KaoheDetailBean data) {
                getView().onSuccess(tag, data);
            }

            @Override
            public void onFail(String tag, NetwordException e) {
                getView().onFailure(tag, e.getCode(), e.getMessage());
            }

            @Override
            public void onEnd(String tag) {
                getView().onEnd(tag);
            }
        }));
    }
    /**
     * 发起评估
     * @param id
     * @param assessDate
     * @param assessDuty
     * @param assessExplain
     * @param acceptFaraway
     * @param tip
     */
    public void assessadd(int id, String assessDate, String assessDuty, String assessExplain, String acceptFaraway, Tip tip, RegeocodeAddress addressInfo){

        // tip and addressInfo are used without null checks, so a null argument throws
        // NullPointerException before any request is sent.
        Map<String, Object> map = NetCommonParams.commonObjectParam();
        map.put("id", id);
        map.put("assess_date",assessDate);
        map.put("assess_duty", assessDuty);
        map.put("assess_explain", assessExplain);
        map.put("accept_faraway", acceptFaraway);
        map.put("address", tip.getName());
        // District and street address are joined with no separator, so district "A" and address
        // "B" give "AB". A null part becomes the text "null" through Java string concatenation.
        map.put("address_info", tip.getDistrict()+tip.getAddress());
        // Province, city and area come from the reverse-geocoded addressInfo, while the name and
        // address text come from the chosen tip.
        map.put("province",addressInfo.getProvince());

        map.put("city",addressInfo.getCity());
        map.put("area",addressInfo.getDistrict());
        // Latitude and longitude come only from the tip's point; a tip without a point would throw
        // here.
        LatLonPoint latLonPoint= tip.getPoint();

        map.put("lat", latLonPoint.getLatitude());
        map.put("lon", latLonPoint.getLongitude());

        EmployeeApiRequest.assessadd(map, new NetworkCallBack<>(new BaseCallBack<Object>() {
            @Override
            public void onBegin(String tag) {
                getView().onBegin(tag);
            }

            @Override
            public void onSuccess(String tag, Object data) {
                getView().onSuccess(tag, data);
            }

            @Override
            public void onFail(String tag, NetwordException e) {
                getView().onFailure(tag, e.getCode(), e.getMessage());
            }

            @Override
            public void onEnd(String tag) {
                getView().onEnd(tag);
            }
        }));

    }

    /**
     * Gets the details of one appeal by id and sends them to the view as a ShenSuDefailBean.
     */
    public void appealinfo(int id){

        Map<String, Object> map = NetCommonParams.commonObjectParam();
        map.put("id", id);

        EmployeeApiRequest.appealinfo(map, new NetworkCallBack<>(new BaseCallBack<ShenSuDefailBean>() {
            @Override
            public void onBegin(String tag) {
                getView().onBegin(tag);
            }

            @Override
            public void onSuccess(String tag, ShenSuDefailBean data) {
                getView().onSuccess(tag, data);
            }

            @Override
            public void onFail(String tag, NetwordException e) {
                getView().onFailure(tag, e.getCode(), e.getMessage());
            }

            @Override
            public void onEnd(String tag) {
                getView().onEnd(tag);
            }
        }));
    }

    /**
     * Gets one page of 20 appeal records, the same way as the other list calls.
     */
    public void appealLists(int page){

        Map<String, Object> map = NetCommonParams.commonObjectParam();
        map.put("page", page);
        map.put("limit", 20);

        EmployeeApiRequest.appealList(map, new NetworkCallBack<>(new BaseCallBack<List<ShenSuRecordsBean>>() {
            @Override
            public void onBegin(String tag) {
                getView().onBegin(tag);
            }

            @Override
            public void onSuccess(String tag, List<ShenSuRecordsBean> data) {
                getView().onSuccess(tag, data);
            }

            @Override
            public void onFail(String tag, NetwordException e) {
                getView().onFailure(tag, e.getCode(), e.getMessage());
            }

            @Override
            public void onEnd(String tag) {
                getView().onEnd(tag);
            }
        }));

    }


    /**
     * order is the sequence number sent with each upload. It starts at the caller's value and goes
     * up by one per file. index is the current position in picList, and allCount is picList's
     * size.
     */
    int order, index, allCount;
    /**
     * picList holds the local paths still to upload; imgs collects the server's ImageBean for each
     * upload that succeeds.
     */
    List<String> picList;
    List<ImageBean> imgs;

    /**
     * When nothing needs uploading, the result depends on flag. If images is empty and flag is 0
     * or more, the view gets the select_pic failure. Otherwise (for example, two images that both
     * already have ids) the view gets onSuccess with an empty list. That list holds only newly
     * uploaded images, never the ones that already existed.
     */
    public void uploadPic(List<ImageBean> images, final int order, int flag) {
        picList = getUploadlist(images);
        this.order = order;
        index = 0;
        allCount = picList.size();
        // A new list replaces the old one, so results from an earlier upload chain are not mixed
        // into this one.
        imgs = null;
        imgs = new ArrayList<>();
        if (picList.size() == 0) {
            if (flag == 0 && images.size() == 0) {
                getView().onFailure("UPLOAD_PIC", -1, ResourceUtil.getString(R.string.select_pic));
            } else {
                if (flag > 0 && images.size() == 0) {
                    getView().onFailure("UPLOAD_PIC", -1, ResourceUtil.getString(R.string.select_pic));
                } else {
                    getView().onSuccess("UPLOAD_PIC", imgs);
                }
            }
        } else {
            // The localized "uploading" message is passed as the onBegin argument, where other
            // methods pass a request tag.
            getView().onBegin(ResourceUtil.getString(R.string.uploading_do_not_exit));
            execute();
        }
    }

    /**
     * Keeps the URLs of beans whose id is 0, in their original order; beans with any other id are
     * skipped.
     */
    private List<String> getUploadlist(List<ImageBean> images) {
        List<String> res = new ArrayList<>();
        for (ImageBean b : images) {
            if (b.getId() == 0) {
                res.add(b.getUrl());
            }
        }
        return res;
    }

    /**
     * The size value passed to the compressor with every image.
     */
    int imgSize = 500;

    /**
     * Holds only the compression task started by the latest execute call, because each step
     * overwrites it.
     */
    private AsyncTask task;

    /**
     * 上传照片
     */
    private void execute() {

        // Compresses picList[index]. On success it uploads the result with tag "UPLOAD_PIC", the
        // current order and the fixed arguments "6" and "0". For three paths starting at order 1,
        // the uploads use orders 1, 2 and 3, and the view receives three beans after the third.
        task=ImageUtil.compressBitmap(new CompressImgParams(picList.get(index), imgSize, new CompressCallback(){
            @Override
            public void onSucceed(Object t) {
                // The compressor's result is turned into a string with String.valueOf before the
                // upload request is built from it.
                UploadUtil.uploadPicSingle("UPLOAD_PIC", order, "6", "0", UploadUtil.requestImagePost(String.valueOf(t)), new UploadCallBack(new UploadProgressListener<NetwordResult>() {

                    @Override
                    public void onBegin() {

                    }

                    @Override
                    public void onSuccess(String tag, NetwordResult data) {
                        // The response's data field is parsed into an ImageBean and added to imgs
                        // in upload order.
                        ImageBean ib = GsonUtil.toObject(data.getData(), ImageBean.class);
                        imgs.add(ib);
                        // The chain moves on only while files remain. When index equals allCount -
                        // 1 the current file is the last, and the collected list is delivered. On
                        // this success path the view gets no onEnd.
                        if (index < allCount - 1) {
                            order++;
                            index++;
                            execute();
                        } else {
                            getView().onSuccess(tag, imgs);
                        }
                    }

                    @Override
                    public void onFail(String tag, NetwordException e) {
                        // If an upload fails, the chain stops: the view gets upload_pic_fail and
                        // then onEnd, and any images already uploaded are not reported.
                        getView().onFailure(tag, -1, ResourceUtil.getString(R.string.upload_pic_fail));
                        getView().onEnd(tag);
                    }

                    @Override
                    public void onProgress(long totalSize, long currentSize) {

                    }

                    @Override
                    public void onEnd() {

                    }
                }));
            }

            @Override
            public void onFail(Object t) {
                // If compression fails, the view gets onEnd with an empty tag before the failure,
                // which is the reverse of the upload-failure order.
                getView().onEnd("");
                getView().onFailure("UPLOAD_PIC", -1, ResourceUtil.getString(R.string.upload_fail));
            }

        }));

    }


    /**
     * 选择的拍照的图片
     */
    public String getCameraPhotoPath(TakePhotoPanel takePhotoPanel) {
        // Returns the file path that the panel's photo helper holds for the camera capture.
        String path = takePhotoPanel.getPhotoHelper().getCameraFilePath();

        return path;
    }

    /**
     * 选择的相册的图片
     */
    public ArrayList<String> getGalleryPhotoPath(Intent data) {
        // A null result Intent gives an empty list, so the picker is not queried.
        if (data == null) {
            return new ArrayList<>();
        }
        ArrayList<String> selectedPhotos = BGAPhotoPickerActivity.getSelectedPhotos(data);
        return selectedPhotos;

    }

    @Override
    public void onDestroy() {
        // Only the compression task is held, so an upload request that has already started is not
        // cancelled here. cancel(true) allows the running task to be interrupted.
        if (task!=null){
            task.cancel(true);
        }
        super.onDestroy();
    }
}

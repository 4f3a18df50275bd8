/*
 * Turns the view's requests about offline orders, tasks, favourites, punch-ins, reports and
 * relations into server calls, and uploads a compressed head picture. Each request method starts
 * from NetCommonParams.commonObjectParam(), adds its own keys, and hands the map to a
 * CommonApiRequest or EmployeeApiRequest call. Each call gets a NetworkCallBack that wraps a
 * BaseCallBack, whose four hooks pass the Tag and the result or error to the view as they arrive.
 * The only state shared across calls is the view held by BasePresenter and reached through
 * getView(). The two photo-path helpers give a path that uploadHeadPic then compresses with Luban,
 * renames, posts through UploadUtil and deletes after the upload ends.
 */
package ee.cysalin.com.presenter;

import android.content.Intent;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;

import ee.cysalin.com.MainApplication;
import ee.cysalin.com.anetwork.error.NetwordException;
import ee.cysalin.com.api.NetCommonParams;
import ee.cysalin.com.api.callback.BaseCallBack;
import ee.cysalin.com.api.callback.NetworkCallBack;
import ee.cysalin.com.api.common.CommonApiRequest;
import ee.cysalin.com.api.employer.EmployeeApiRequest;
import ee.cysalin.com.api.upload.UploadCallBack;
import ee.cysalin.com.api.upload.UploadFormDataParams;
import ee.cysalin.com.api.upload.UploadProgressListener;
import ee.cysalin.com.api.upload.UploadUtil;
import ee.cysalin.com.base.BasePresenter;
import ee.cysalin.com.base.IBaseView;
import ee.cysalin.com.bean.NetwordResult;
import ee.cysalin.com.bean.OffLineOrderBean;
import ee.cysalin.com.bean.OrderOfflineBean;
import ee.cysalin.com.bean.OrderOfflineCollectBean;
import ee.cysalin.com.bean.OrderOfflineDetailBean;
import ee.cysalin.com.bean.OrderOfflineTaskBean;
import ee.cysalin.com.bean.TaskPunchInfo;
import ee.cysalin.com.widget.panel.TakePhotoPanel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Results reach the view only through the IBaseView hooks onBegin, onSuccess, onFailure and onEnd,
 * each with a Tag, so one view can tell many requests apart.
 */
public class OfflinePresenter extends BasePresenter<IBaseView> {
    /**
     * The view given here is kept by BasePresenter and returned by every later getView() call in
     * the callbacks below.
     */
    public OfflinePresenter(IBaseView baseView) {
        super(baseView);
    }

    /**
     * 反馈广告点击
     * @param seatId
     */
    public void advertisemen_click(int seatId) {
        // The common parameter map is the base for the request, and seat_id is added to it;
        // Map.put replaces any common key with the same name.
        Map<String, Object> requestParams = NetCommonParams.commonObjectParam();
        requestParams.put("seat_id", seatId);
        // The callbacks below are repeated, with only the model type changed, in every request
        // method of this class, so a change to how results reach the view must be made in each
        // copy.
        CommonApiRequest.advertisemen_click(
                requestParams,
                new NetworkCallBack<>(new BaseCallBack<Object>() {
                    @Override
                    public void onSuccess(String Tag,Object model) {

                        getView().onSuccess(Tag, model);
                    }
                    @Override
                    public void onFail(String Tag, NetwordException e) {
                        // A failure passes the exception's own code and message, so the view can
                        // branch on the server or network code for this Tag.
                        getView().onFailure(Tag,e.getCode(), e.getMessage());
                    }
                    @Override
                    public void onBegin(String Tag) {
                        // onBegin and onEnd carry only the Tag, and they bracket the call so the
                        // view knows when this request starts and stops.
                        getView().onBegin(Tag);
                    }

                    @Override
                    public void onEnd(String Tag) {
                        getView().onEnd(Tag);
                    }
                })
        );
    }

    /**
     * 线下订单列表
     * @param page
     * @param state
     */
    public void offline_order_list(int page, int state) {
        Map<String, Object> requestParams = NetCommonParams.commonObjectParam();
        requestParams.put("page", page);
        // The state argument goes out under the key status, not state.
        requestParams.put("status", state);
        EmployeeApiRequest.offline_order_list(
                requestParams,
                new NetworkCallBack<>(new BaseCallBack<List<OffLineOrderBean>>() {
                    @Override
                    public void onSuccess(String Tag,  List<OffLineOrderBean> response) {
                        getView().onSuccess(Tag, response);
                    }

                    @Override
                    public void onFail(String Tag, NetwordException e) {
                        getView().onFailure(Tag, e.getCode(), e.getMessage());
                    }

                    @Override
                    public void onBegin(String Tag) {
                        getView().onBegin(Tag);
                    }

                    @Override
                    public void onEnd(String Tag) {
                        getView().onEnd(Tag);
                    }
                })
        );
    }

    /**
     * 任务详情
     * @param taskId
     */
    public void offline_task_info(int taskId) {
        Map<String, Object> requestParams = NetCommonParams.commonObjectParam();
        requestParams.put("task_id", taskId);
        // The task detail and the order detail below both decode into OrderOfflineDetailBean, but
        // this one sends task_id while offline_order_info sends id.
        EmployeeApiRequest.offline_task_info(
                requestParams,
                new NetworkCallBack<>(new BaseCallBack<OrderOfflineDetailBean>() {
                    @Override
                    public void onSuccess(String Tag,  OrderOfflineDetailBean response) {
                        getView().onSuccess(Tag, response);
                    }

                    @Override
                    public void onFail(String Tag, NetwordException e) {
                        getView().onFailure(Tag, e.getCode(), e.getMessage());
                    }

                    @Override
                    public void onBegin(String Tag) {
                        getView().onBegin(Tag);
                    }

                    @Override
                    public void onEnd(String Tag) {
                        getView().onEnd(Tag);
                    }
                })
        );
    }

    /**
     * 订单详情
     * @param id
     */
    public void offline_order_info(int id) {
        Map<String, Object> requestParams = NetCommonParams.commonObjectParam();
        requestParams.put("id", id);
        EmployeeApiRequest.offline_order_info(
                requestParams,
                new NetworkCallBack<>(new BaseCallBack<OrderOfflineDetailBean>() {
                    @Override
                    public void onSuccess(String Tag,  OrderOfflineDetailBean response) {
                        getView().onSuccess(Tag, response);
                    }

                    @Override
                    public void onFail(String Tag, NetwordException e) {
                        getView().onFailure(Tag, e.getCode(), e.getMessage());
                    }

                    @Override
                    public void onBegin(String Tag) {
                        getView().onBegin(Tag);
                    }

                    @Override
                    public void onEnd(String Tag) {
                        getView().onEnd(Tag);
                    }
                })
        );
    }

    /**
     * 获取一个匹配的线下交易
     */
    public void offline_task_get_order() {
        // Unlike every other request here, this one passes null instead of the common parameter
        // map, so this presenter adds no key, common or otherwise, to the match request.
        Map<String, Object> requestParams = null;
        EmployeeApiRequest.offline_task_get_order(
                    requestParams,
                new NetworkCallBack<>(new BaseCallBack<OrderOfflineBean>() {
                    @Override
                    public void onSuccess(String Tag,  OrderOfflineBean response) {
                        getView().onSuccess(Tag, response);
                    }

                    @Override
                    public void onFail(String Tag, NetwordException e) {
                        getView().onFailure(Tag, e.getCode(), e.getMessage());
                    }

                    @Override
                    public void onBegin(String Tag) {
                        getView().onBegin(Tag);
                    }

                    @Override
                    public void onEnd(String Tag) {
                        getView().onEnd(Tag);
                    }
                })
        );
    }

    /**
     *订单收藏列表
     */
    public void offline_task_collect_list(int page) {
        Map<String, Object> requestParams = NetCommonParams.commonObjectParam();
        // Only the page number is added, so paging is the caller's job; the list for each page
        // arrives as one List in onSuccess.
        requestParams.put("page", page);
        EmployeeApiRequest.offline_task_collect_list(
                requestParams,
                new NetworkCallBack<>(new BaseCallBack<List<OrderOfflineCollectBean>>() {
                    @Override
                    public void onSuccess(String Tag, List<OrderOfflineCollectBean> response) {
                        getView().onSuccess(Tag, response);
                    }

                    @Override
                    public void onFail(String Tag, NetwordException e) {
                        getView().onFailure(Tag, e.getCode(), e.getMessage());
                    }

                    @Override
                    public void onBegin(String Tag) {
                        getView().onBegin(Tag);
                    }

                    @Override
                    public void onEnd(String Tag) {
                        getView().onEnd(Tag);
                    }
                })
        );
    }

    /**
     *添加订单到收藏
     * @param orderId
     */
    public void offline_task_collect_add(int orderId) {
        Map<String, Object> requestParams = NetCommonParams.commonObjectParam();
        // The favourite is keyed by order_id, the same key that offline_task_collect_remove sends
        // to undo it.
        requestParams.put("order_id", orderId);
        EmployeeApiRequest.offline_task_collect_add(
                requestParams,
                new NetworkCallBack<>(new BaseCallBack<Object>() {
                    @Override
                    public void onSuccess(String Tag, Object response) {
                        getView().onSuccess(Tag, response);
                    }

                    @Override
                    public void onFail(String Tag, NetwordException e) {
                        getView().onFailure(Tag, e.getCode(), e.getMessage());
                    }

                    @Override
                    public void onBegin(String Tag) {
                        getView().onBegin(Tag);
                    }

                    @Override
                    public void onEnd(String Tag) {
                        getView().onEnd(Tag);
                    }
                })
        );
    }

    /**
     *不满意继续选择
     * @param order_id
     * @param reason_id
     */
    public void offline_order_change(int order_id,int reason_id) {
        // Both the order and the chosen reason id are sent, as ints, exactly as the caller gives
        // them; nothing here checks them.
        Map<String, Object> requestParams = NetCommonParams.commonObjectParam();
        requestParams.put("order_id", order_id);
        requestParams.put("reason_id", reason_id);
        EmployeeApiRequest.offline_order_change(
                requestParams,
                new NetworkCallBack<>(new BaseCallBack<Object>() {
                    @Override
                    public void onSuccess(String Tag, Object response) {
                        getView().onSuccess(Tag, response);
                    }

                    @Override
                    public void onFail(String Tag, NetwordException e) {
                        getView().onFailure(Tag, e.getCode(), e.getMessage());
                    }

                    @Override
                    public void onBegin(String Tag) {
                        getView().onBegin(Tag);
                    }

                    @Override
                    public void onEnd(String Tag) {
                        getView().onEnd(Tag);
                    }
                })
        );
    }

    /**
     *立即获取
     * @param order_id
     */
    public void offline_task_create(int order_id) {
        Map<String, Object> requestParams = NetCommonParams.commonObjectParam();
        requestParams.put("order_id", order_id);
        // take_type is always the fixed string normal; the caller controls only the order id.
        requestParams.put("take_type", "normal");
        EmployeeApiRequest.offline_task_create(
                requestParams,
                new NetworkCallBack<>(new BaseCallBack<OrderOfflineTaskBean>() {
                    @Override
                    public void onSuccess(String Tag, OrderOfflineTaskBean response) {
                        getView().onSuccess(Tag, response);
                    }

                    @Override
                    public void onFail(String Tag, NetwordException e) {
                        getView().onFailure(Tag, e.getCode(), e.getMessage());
                    }

                    @Override
                    public void onBegin(String Tag) {
                        getView().onBegin(Tag);
                    }

                    @Override
                    public void onEnd(String Tag) {
                        getView().onEnd(Tag);
                    }
                })
        );
    }

    /**
     * 取消任务
     * @param order_id
     */
    public void offline_task_cancel(int order_id) {
        Map<String, Object> requestParams = NetCommonParams.commonObjectParam();
        // The argument named order_id is sent under the key tid, as it is in offline_task_end,
        // offline_task_punch_info and offline_task_punch_add, so the same value the caller passes
        // is read by the server as tid.
        requestParams.put("tid", order_id);
        EmployeeApiRequest.offline_task_cancel(
                requestParams,
                new NetworkCallBack<>(new BaseCallBack<Object>() {
                    @Override
                    public void onSuccess(String Tag, Object response) {
                        getView().onSuccess(Tag, response);
                    }

                    @Override
                    public void onFail(String Tag, NetwordException e) {
                        getView().onFailure(Tag, e.getCode(), e.getMessage());
                    }

                    @Override
                    public void onBegin(String Tag) {
                        getView().onBegin(Tag);
                    }

                    @Override
                    public void onEnd(String Tag) {
                        getView().onEnd(Tag);
                    }
                })
        );
    }

    /**
     * 确认任务完成
     * @param order_id
     */
    public void offline_task_end(int order_id) {
        Map<String, Object> requestParams = NetCommonParams.commonObjectParam();
        // The key is tid here too, so confirming completion takes the same id as cancelling.
        requestParams.put("tid", order_id);
        EmployeeApiRequest.offline_task_end(
                requestParams,
                new NetworkCallBack<>(new BaseCallBack<Object>() {
                    @Override
                    public void onSuccess(String Tag, Object response) {
                        getView().onSuccess(Tag, response);
                    }

                    @Override
                    public void onFail(String Tag, NetwordException e) {
                        getView().onFailure(Tag, e.getCode(), e.getMessage());
                    }

                    @Override
                    public void onBegin(String Tag) {
                        getView().onBegin(Tag);
                    }

                    @Override
                    public void onEnd(String Tag) {
                        getView().onEnd(Tag);
                    }
                })
        );
    }

    /**
     * 收藏订单删除
     * @param order_id
     */
    public void offline_task_collect_remove(int order_id) {
        Map<String, Object> requestParams = NetCommonParams.commonObjectParam();
        requestParams.put("order_id", order_id);
        EmployeeApiRequest.offline_task_collect_remove(
                requestParams,
                new NetworkCallBack<>(new BaseCallBack<Object>() {
                    @Override
                    public void onSuccess(String Tag, Object response) {
                        getView().onSuccess(Tag, response);
                    }

                    @Override
                    public void onFail(String Tag, NetwordException e) {
                        getView().onFailure(Tag, e.getCode(), e.getMessage());
                    }

                    @Override
                    public void onBegin(String Tag) {
                        getView().onBegin(Tag);
                    }

                    @Override
                    public void onEnd(String Tag) {
                        getView().onEnd(Tag);
                    }
                })
        );
    }

    /**
     * Cancels a pending match; it takes no input and always sends the common parameters plus a
     * type value.
     */
    public void offline_cancel_match(){
        Map<String, Object> requestParams = NetCommonParams.commonObjectParam();
        // type is fixed at 1 for every call of this method.
        requestParams.put("type", 1);
        EmployeeApiRequest.cancelMatch(
                requestParams,
                new NetworkCallBack<>(new BaseCallBack<Object>() {
                    @Override
                    public void onSuccess(String Tag, Object response) {
                        getView().onSuccess(Tag, response);

                    }

                    @Override
                    public void onFail(String Tag, NetwordException e) {
                        getView().onFailure(Tag, e.getCode(), e.getMessage());
                    }

                    @Override
                    public void onBegin(String Tag) {
                        getView().onBegin(Tag);
                    }

                    @Override
                    public void onEnd(String Tag) {
                        getView().onEnd(Tag);
                    }
                })
        );
    }

    /**
     *  打卡信息
     * @param order_id
     */
    public void offline_task_punch_info(int order_id) {
        Map<String, Object> requestParams = NetCommonParams.commonObjectParam();
        // The punch info comes back as one TaskPunchInfo and is passed on to the view under this
        // request's Tag.
        requestParams.put("tid", order_id);
        EmployeeApiRequest.offline_task_punch_info(
                requestParams,
                new NetworkCallBack<>(new BaseCallBack<TaskPunchInfo>() {
                    @Override
                    public void onSuccess(String Tag, TaskPunchInfo task) {
                        getView().onSuccess(Tag, task);
                    }

                    @Override
                    public void onFail(String Tag, NetwordException e) {
                        getView().onFailure(Tag, e.getCode(), e.getMessage());
                    }

                    @Override
                    public void onBegin(String Tag) {
                        getView().onBegin(Tag);
                    }

                    @Override
                    public void onEnd(String Tag) {
                        getView().onEnd(Tag);
                    }
                })
        );
    }


    /**
     * 打卡上班/下班
     * @param order_id
     */
    public void offline_task_punch_add(int order_id, double lat, double lon, String address, int attach_id) {
        // All five values are sent as given: the coordinates as doubles, the address string and
        // the attachment id as an int, with no check on range or null here.
        Map<String, Object> requestParams = NetCommonParams.commonObjectParam();
        requestParams.put("tid", order_id);
        requestParams.put("lat", lat);
        requestParams.put("lon", lon);
        requestParams.put("address", address);
        requestParams.put("attach_id", attach_id);
        EmployeeApiRequest.offline_task_punch_add(
                requestParams,
                new NetworkCallBack<>(new BaseCallBack<Object>() {
                    @Override
                    public void onSuccess(String Tag, Object response) {
                        getView().onSuccess(Tag, response);
                    }

                    @Override
                    public void onFail(String Tag, NetwordException e) {
                        getView().onFailure(Tag, e.getCode(), e.getMessage());
                    }

                    @Override
                    public void onBegin(String Tag) {
                        getView().onBegin(Tag);
                    }

                    @Override
                    public void onEnd(String Tag) {
                        getView().onEnd(Tag);
                    }
                })
        );
    }

    /**
     * 举报
     * @param order_id
     * @param content
     */
    public void offline_report(int order_id, String content) {
        Map<String, Object> requestParams = NetCommonParams.commonObjectParam();
        requestParams.put("order_id", order_id);
        // The report text goes out unchanged, with no trimming or length check in this method.
        requestParams.put("content", content);
        EmployeeApiRequest.offline_report(
                requestParams,
                new NetworkCallBack<>(new BaseCallBack<Object>() {
                    @Override
                    public void onSuccess(String Tag, Object response) {
                        getView().onSuccess(Tag, response);
                    }

                    @Override
                    public void onFail(String Tag, NetwordException e) {
                        getView().onFailure(Tag, e.getCode(), e.getMessage());
                    }

                    @Override
                    public void onBegin(String Tag) {
                        getView().onBegin(Tag);
                    }

                    @Override
                    public void onEnd(String Tag) {
                        getView().onEnd(Tag);
                    }
                })
        );
    }


    /**
     * 关注用户,收藏职位
     * @param who
     * @param operation
     */
    public void relation_create(int who,int operation) {
        Map<String, Object> requestParams = NetCommonParams.commonObjectParam();
        // source is always offline here, while who and operation come from the caller, so this
        // presenter can only create offline-sourced relations.
        requestParams.put("source", "offline");
        requestParams.put("operation", operation);
        requestParams.put("who", who);
        CommonApiRequest.relation_create(
                requestParams,
                new NetworkCallBack<Object>(new BaseCallBack<Object>() {
                    @Override
                    public void onSuccess(String Tag, Object response) {
                        getView().onSuccess(Tag, response);
                    }

                    @Override
                    public void onFail(String Tag, NetwordException e) {
                        getView().onFailure(Tag, e.getCode(), e.getMessage());
                    }

                    @Override
                    public void onBegin(String Tag) {
                        getView().onBegin(Tag);
                    }

                    @Override
                    public void onEnd(String Tag) {
                        getView().onEnd(Tag);
                    }
                })
        );
    }

    /**
     * 获取拍照相机产生的文件路径（用于裁剪图片）
     */
    public String getCameraPhotoPath(TakePhotoPanel takePhotoPanel) {
        // Reads the path of the camera output from the panel's photo helper, so the panel must be
        // non-null and its helper already set up.
        return takePhotoPanel.getPhotoHelper().getCameraFilePath();
    }

    /**
     * 获取相册中选中的图片路径（用于裁剪图片）
     */
    public String getGalleryPhotoPath(Intent data) {
        ArrayList<String> picturePaths = BGAPhotoPickerActivity.getSelectedPhotos(data);
        // A null selection from the picker gives the empty string; otherwise only the first
        // selected path is returned and any others are dropped.
        return picturePaths == null ? "" : picturePaths.get(0);
    }

    /**
     * 上传头像
     */
    public void uploadHeadPic(final String mUploadApiEnumTag, String pic_path) {
        // The start is announced before compression begins, with the progress text as the
        // argument, so the view can react while Luban runs.
        getView().onBegin("图片上传中...");
        // Keeps the directory of the picture with its trailing slash; for /sdcard/DCIM/a.jpg this
        // gives /sdcard/DCIM/, which is used as Luban's output directory and as the base for the
        // renamed file.
        final String filePath = pic_path.substring(0, pic_path.lastIndexOf("/") + 1);
        // Luban compresses the picture into the same directory and returns the result in
        // onSuccess; per the inline note, pictures under 100 KB are not compressed.
        Luban.with(MainApplication.getInstance().getApplicationContext())
                .load(pic_path)     //传人要压缩的图片
                .ignoreBy(100)   //多少kb开始压缩
                .setTargetDir(filePath)  //文件输出目录
                .setCompressListener(new OnCompressListener() { //设置回调
                    // Nothing is reported here, because the view was already told that the upload
                    // began.
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        // No file, or a file that does not exist, ends the flow with code -1
                        // before any upload is tried.
                        if (file == null || !file.exists()) {
                            getView().onFailure(mUploadApiEnumTag, -1, "请重新操作");
                            return;
                        }
                        // True when the returned file is the source picture itself; then it is
                        // neither renamed nor deleted, so the user's own picture is left in place.
                        final boolean isOriginal = file.getAbsolutePath().equals(new File(pic_path).getAbsolutePath());
                        // A compressed copy is moved to a fixed name in the picture's directory;
                        // with the example above the upload reads /sdcard/DCIM/compress.jpg, and
                        // each upload from that directory reuses this name.
                        final String newfilePath = isOriginal ? pic_path : filePath + "compress.jpg";
                        if (!isOriginal) {
                            // The rename must come before requestImagePost, which reads the file
                            // at newfilePath.
                            file.renameTo(new File(newfilePath));
                        }
                        // The multipart form is built from the file at newfilePath; a null result
                        // stops the flow with code -1, and no upload is made.
                        final UploadFormDataParams uploadFormDataParamsBack = UploadUtil.requestImagePost(newfilePath);
                        if (uploadFormDataParamsBack == null) {
                            getView().onFailure(mUploadApiEnumTag, -1, "请重新操作");
                            return;
                        }
                        // The result callbacks below report under mUploadApiEnumTag, not the Tag
                        // they receive, so the view sees the tag it passed in.
                        UploadUtil.uploadPicSingle(
                                mUploadApiEnumTag,
                                -1,
                                "3",
                                "0",
                                uploadFormDataParamsBack,
                                new UploadCallBack(
                                        new UploadProgressListener<NetwordResult>() {
                                            // Left empty, because the begin signal was sent before
                                            // compression.
                                            @Override
                                            public void onBegin() {
                                            }

                                            @Override
                                            public void onSuccess(String Tag,NetwordResult result) {
                                                // The compressed copy is removed once the server has
                                                // answered and before the view is told, so only the
                                                // user's own picture stays on disk.
                                                if (!isOriginal) {
                                                    new File(newfilePath).delete();
                                                }
                                                getView().onSuccess(mUploadApiEnumTag, result);
                                            }

                                            // Progress is dropped, so the view sees only the
                                            // start, the result and the end.
                                            @Override
                                            public void onProgress(long total, long current) {
                                            }

                                            @Override
                                            public void onFail(String Tag,NetwordException e) {
                                                // The copy is deleted on failure too, and the
                                                // failure always has code -1 with the exception's
                                                // message, unlike the request methods, which pass
                                                // e.getCode().
                                                if (!isOriginal) {
                                                    new File(newfilePath).delete();
                                                }
                                                getView().onFailure(mUploadApiEnumTag, -1, e.getMessage());
                                            }

                                            @Override
                                            public void onEnd() {
                                                // This onEnd uses the upload tag, which closes the
                                                // upload for the view after success or failure.
                                                getView().onEnd(mUploadApiEnumTag);
                                            }
                                        }
                                )
                        );
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A compression error keeps the file at pic_path and reports the same -1
                        // failure as the other early exits.
                        getView().onFailure(mUploadApiEnumTag,-1, "请重新操作");
                    }
                }).launch();
    }
}

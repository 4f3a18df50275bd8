/*
 * Handles check-in photos and check-in requests. A photo path comes from the camera panel or the
 * gallery picker and is compressed with Luban. It is then uploaded either straight to Alibaba
 * Cloud OSS or through the app's form-data upload. Check-in, end-task, remind-cancel, punch-info
 * and system-config requests are also sent from here. Every result goes to the attached IBaseView
 * through onBegin, onSuccess, onFailure and onEnd, keyed by a tag. initOss must run before any OSS
 * upload, because it sets both the activity used to reach the UI thread and the oss client.
 */
package ee.cysalin.com.presenter;

import android.app.Activity;
import android.content.Intent;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import ee.cysalin.com.MainApplication;
import ee.cysalin.com.anetwork.error.NetwordException;
import ee.cysalin.com.anetwork.host.HostManager;
import ee.cysalin.com.api.HostEnum;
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
import ee.cysalin.com.bean.PunchAddBean;
import ee.cysalin.com.bean.PunchEndTaskBean;
import ee.cysalin.com.bean.PunchInfoBean;
import ee.cysalin.com.bean.SystemConfigBean;
import ee.cysalin.com.util.LogUtil;
import ee.cysalin.com.util.PayUtil.YsbMd5;
import ee.cysalin.com.util.ToastUtil;
import ee.cysalin.com.util.UserUtil;
import ee.cysalin.com.widget.panel.TakePhotoPanel;

import java.io.File;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 签到
 */
public class PunchPresenter extends BasePresenter<IBaseView> {

    /**
     * Set only by initOss; the OSS callbacks use it to post view updates to the UI thread, so it
     * is null until initOss runs.
     */
    private Activity activity;

    /**
     * OSS访问域名（深圳）
     */
    String endpoint="http://oss-cn-shenzhen.aliyuncs.com";
    /**
     * Passed together with the secret below to the plain-text credential provider built in
     * initOss.
     */
    String accessKeyId="YOUR_ACCESS_KEY_ID";/*获取阿里云的accessKeyId*/
    String accessKeySecret="YOUR_ACCESS_KEY_SECRET";/*获取阿里云的accessKeySecret*/
    /**
     * Bucket that every PutObjectRequest in uploadImgToOss targets.
     */
    String bucketName="ysb-cdn";/*存储空间名名称*/

    /**
     * Null until initOss runs, and uploadImgToOss dereferences it directly.
     */
    private OSSClient oss;

    public PunchPresenter(IBaseView iBaseView) {
        super(iBaseView);
    }

    /**
     * 初始化阿里云OSS上传
     *
     * @param activity
     */
    public void initOss(Activity activity) {
        this.activity = activity;

        // Every OSS request is signed with this fixed key pair held in the fields above.
        OSSPlainTextAKSKCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider(accessKeyId, accessKeySecret);

        ClientConfiguration configuration = new ClientConfiguration();
        // Timeouts are in milliseconds, so 15 * 1000 is 15 seconds; with two error retries, one
        // failing put can be attempted up to three times before onFailure fires.
        configuration.setConnectionTimeout(15 * 1000); // 连接超时15秒
        configuration.setSocketTimeout(15 * 1000); // socket超时15秒
        configuration.setMaxConcurrentRequest(5); // 最大并发请求数5个
        configuration.setMaxErrorRetry(2); // 失败后最大重试次数2次

        // The host comes from HostManager, looked up by HOST_OSS with endpoint passed along, so
        // the actual upload host is decided there.
        this.oss = new OSSClient(activity, HostManager.getInstance().getHost(HostEnum.HOST_OSS, endpoint), credentialProvider, configuration);
    }

    /**
     * 根据TakePhotoPanel获取拍照路径
     * @param takePhotoPanel
     * @return
     */
    public String getCameraPhotoPath(TakePhotoPanel takePhotoPanel) {
        // Works only if the panel's photo helper has already recorded the camera output file path.
        return takePhotoPanel.getPhotoHelper().getCameraFilePath();
    }
    /**
     * 选择完图片拿图片路径
     *
     * @param data
     * @return
     */
    public String getGalleryPhotoPath(Intent data) {
        // A picker result with no selection list yields an empty string; when several photos are
        // chosen, only the first is used.
        ArrayList<String> photos = BGAPhotoPickerActivity.getSelectedPhotos(data);
        if (photos == null) {
            return "";
        }
        return photos.get(0);
    }

    /**
     * 压缩并上传图片
     *
     * @param url 原始图片路径
     */
    public void uploadHeadPic(final String mUploadApiEnumTag, final String url,final int punch_type) {

        // Keeps the directory part of the path, trailing slash included, so Luban writes the
        // compressed copy next to the original; "/a/b/c.jpg" gives "/a/b/". A path with no slash
        // gives lastIndexOf -1 plus 1, which is 0, so the result is "".
        String name = url.substring(0, url.lastIndexOf("/") + 1);

        // ignoreBy(100) makes Luban skip compression for images under 100 KB and hand back the
        // original file. That is why the upload callbacks compare the file with the original path
        // before deleting it.
        Luban.with(MainApplication.getInstance().getApplicationContext()).load(url)
                .ignoreBy(100).setTargetDir(name)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        if (file != null && file.exists()) {
                            // Logged size is bytes divided by 1024; for example, 204800 bytes logs
                            // as 200.0kb.
                            double length = file.length();
                            LogUtil.i("打卡图片大小：" + ((double) length / 1024) + "kb");
                            final String compressFilePath = file.getPath();
                            // A punch_type of 0 sends the file to OSS, and the view then receives
                            // the generated object name as a String. Any other value uses the form
                            // upload, and the view receives a NetwordResult.
                            if(punch_type==0){
                                uploadImgToOss(file,url,compressFilePath,mUploadApiEnumTag);
                            } else {
                                uploadImg(file, url, compressFilePath, mUploadApiEnumTag);
                            }
                        } else {
                            // A missing or absent compressed file is reported with code -1, using
                            // the same message as a compression error.
                            getView().onFailure(mUploadApiEnumTag, -1, "请重新操作");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().onFailure(mUploadApiEnumTag, -1, "请重新操作");
                    }
                }).launch();

    }

    /**
     *
     * @param file
     * @param url
     * @param compressFilePath
     */
    private void uploadImgToOss(final File file,final String url, String compressFilePath,final String mUploadApiEnumTag){
        // The object key is generated once and reused, so the name that reaches the view on
        // success is exactly the key stored in the bucket.
        final String name = generateFileName(file);
        PutObjectRequest put = new PutObjectRequest(bucketName,name, compressFilePath);
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // OSS SDK callbacks arrive off the main thread, so view calls are posted through
                // the activity set in initOss.
                activity.runOnUiThread(() -> {
                    getView().onSuccess(mUploadApiEnumTag, name);
                    // The compressed copy is deleted only when Luban produced a new file; an image
                    // under the threshold is the original and is kept.
                    if (!file.equals(new File(url))) file.delete();
                });
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                activity.runOnUiThread(() -> {
                    // Failure here calls onEnd rather than onFailure, so the view only stops its
                    // loading state, and the error text is shown as a toast.
                    getView().onEnd(mUploadApiEnumTag);
                    ToastUtil.show("打卡图片上传失败。");
                    if (!file.equals(new File(url))) file.delete();
                });
            }
        });
    }

    /**
     *
     * @param file
     * @param url
     * @param compressFilePath
     */
    private void uploadImg(final File file,final String url, final String compressFilePath,final String mUploadApiEnumTag){
        // On null params the view gets the generic -1 failure and no upload request is made.
        UploadFormDataParams params = UploadUtil.requestImagePost(compressFilePath);
        if (params == null) {
            getView().onFailure(mUploadApiEnumTag, -1, "请重新操作");
            return;
        }
        // Unlike the OSS path, these callbacks call the view directly with no UI-thread hop, and
        // the view receives the whole NetwordResult.
        UploadUtil.uploadPicSingle(mUploadApiEnumTag, -1,"3" , "0", params,
                new UploadCallBack(new UploadProgressListener<NetwordResult>() {
                    @Override
                    public void onBegin() {
                    }
                    @Override
                    public void onProgress(long uploadedBeats, long totalBeats) {
                    }
                    @Override
                    public void onSuccess(String tag, NetwordResult result) {
                        getView().onSuccess(mUploadApiEnumTag, result);
                        // Same cleanup rule as the OSS path: only a compressed copy distinct from
                        // the original is removed.
                        if (!file.equals(new File(url))) file.delete();
                    }
                    @Override
                    public void onFail(String tag, NetwordException exception) {
                        getView().onFailure(mUploadApiEnumTag, -1, exception.getMessage());
                        // The failure message comes from the upload exception, but the code is
                        // always -1 rather than the exception's own code.
                        if (!file.equals(new File(url))) file.delete();
                    }
                    @Override
                    public void onEnd() {
                        // onEnd is delivered separately from success or failure, so the view may
                        // receive both calls for one upload.
                        getView().onEnd(mUploadApiEnumTag);
                    }
                }));
    }

    /**
     * 生成图像文件名
     * 上传至阿里云OSS的图像目录
     *
     * @param file
     * @return
     */
    private String generateFileName(File file) {
        // 图像存放在以日期格式生成的文件目录中
        SimpleDateFormat sf = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        // The date becomes the object's folder as eight digits in yyyyMMdd form, in the device's
        // default time zone.
        String date = sf.format(new Date());
        // 以用户id和时间戳的md5作为文件名
        String name = UserUtil.getInstance().getUserId() + "_" + System.currentTimeMillis();
        String md5Name = YsbMd5.md5(name);
        String fileName = file.getName();
        // The extension is taken after the last dot and lower-cased, so "IMG_1.JPG" yields a key
        // of the form date/md5.jpg.
        int index = fileName.lastIndexOf('.');
        // A file name without a dot makes the method return an empty string instead of a key.
        if (index == -1)
            return "";
        // 生成图像名
        return date + "/" + md5Name + "." + fileName.substring(index + 1).toLowerCase();
    }

    /**
     * 取消提醒
     *
     * @param remindId
     * @param uid
     */
    public void cancelremind(int remindId, int uid) {
        // commonObjectParam supplies the shared base parameters, and the request-specific keys are
        // added to that map.
        Map<String, Object> map = NetCommonParams.commonObjectParam();
        map.put("id", remindId);
        // The uid argument is sent under the key "type", not as a user id field.
        map.put("type", uid);
        // Each BaseCallBack stage is forwarded unchanged to the view with the request tag, so the
        // view tells requests apart by tag.
        EmployeeApiRequest.cancelremind(map, new NetworkCallBack<Object>(new BaseCallBack<Object>() {
            @Override
            public void onBegin(String tag) {
                getView().onBegin(tag);
            }

            @Override
            public void onEnd(String tag) {
                getView().onEnd(tag);
            }

            @Override
            public void onSuccess(String tag, Object entity) {
                getView().onSuccess(tag, entity);
            }

            @Override
            public void onFail(String tag, NetwordException exception) {
                getView().onFailure(tag, exception.getCode(), exception.getMessage());
            }
        }));
    }

    /**
     * 申请结束
     * @param orderId
     * @param remindId
     */
    public void applyEndQuary(int orderId, String remindId) {
        Map<String, Object> map = NetCommonParams.commonObjectParam();
        map.put("order_id", orderId);
        // The remindId string is sent under "type" next to the order id.
        map.put("type", remindId);
        // The query and submit variants build the same map and differ only in which
        // EmployeeApiRequest endpoint receives it.
        EmployeeApiRequest.punchEndTaskQuary(map, new NetworkCallBack<PunchEndTaskBean>(new BaseCallBack<PunchEndTaskBean>() {

            @Override
            public void onBegin(String tag) {
                getView().onBegin(tag);
            }

            @Override
            public void onEnd(String tag) {
                getView().onEnd(tag);
            }

            @Override
            public void onSuccess(String tag, PunchEndTaskBean entity) {
                getView().onSuccess(tag, entity);
            }

            @Override
            public void onFail(String tag, NetwordException exception) {
                getView().onFailure(tag, exception.getCode(), exception.getMessage());
            }
        }));
    }

    /**
     * 申请结束提交
     *
     * @param orderId
     * @param remindId
     */
    public void applyEndSubmit(int orderId, String remindId) {
        Map<String, Object> map = NetCommonParams.commonObjectParam();
        map.put("order_id", orderId);
        map.put("type", remindId);
        EmployeeApiRequest.punchEndTaskSubmit(map,
                new NetworkCallBack<PunchEndTaskBean>(new BaseCallBack<PunchEndTaskBean>() {
                    @Override
                    public void onBegin(String tag) {
                        getView().onBegin(tag);
                    }

                    @Override
                    public void onEnd(String tag) {
                        getView().onEnd(tag);
                    }

                    @Override
                    public void onSuccess(String tag, PunchEndTaskBean entity) {
                        getView().onSuccess(tag, entity);
                    }

                    @Override
                    public void onFail(String tag, NetwordException exception) {
                        getView().onFailure(tag, exception.getCode(), exception.getMessage());
                    }
                }));
    }

    /**
     * 结束任务提交
     * @param taskId
     * @param address
     */
    public void punchNewEndTaskSubmit(int taskId,int attach_id,double lat,double lon,String address) {
        Map<String, Object> map = NetCommonParams.commonObjectParam();
        map.put("task_id",taskId);
        map.put("attach_id",attach_id);
        // Coordinates go in as raw doubles here, unlike punchAdd, which formats them to
        // fixed-precision strings first.
        map.put("lat",lat);
        map.put("lon",lon);
        map.put("address",address);
        EmployeeApiRequest.punchNewEndTaskSubmit(map,
                new NetworkCallBack<PunchEndTaskBean>(new BaseCallBack<PunchEndTaskBean>() {
                    @Override
                    public void onBegin(String tag) {
                        getView().onBegin(tag);
                    }

                    @Override
                    public void onEnd(String tag) {
                        getView().onEnd(tag);
                    }

                    @Override
                    public void onSuccess(String tag, PunchEndTaskBean entity) {
                        getView().onSuccess(tag, entity);
                    }

                    @Override
                    public void onFail(String tag, NetwordException exception) {
                        getView().onFailure(tag, exception.getCode(), exception.getMessage());
                    }
                }));
    }


    /**
     * 添加打卡
     *
     * @param orderId：      int       订单表id
     * @param punch_type：   string    打卡类型
     * @param image_name：   string    打卡图片
     * @param lat_and_lon：  double    打卡纬度
     * @param lon_and_lat：  double    打卡经度
     * @param location_name：string    打卡位置名称
     * @param punch_id:	int	小于0时不传
     */
    public void punchAdd(int orderId, String punch_type, String image_name, double lat_and_lon, double lon_and_lat, String location_name,String sourceUrl,int punch_id) {
        // The pattern always prints 14 fraction digits, and Locale.US forces '.' as the separator
        // whatever the device locale. For example, 22.5 becomes "22.50000000000000". The '#'
        // integer part drops a leading zero, so 0.5 becomes ".50000000000000".
        DecimalFormat df=new DecimalFormat("#.00000000000000", DecimalFormatSymbols.getInstance(Locale.US));
        String lat=df.format(lat_and_lon);
        String lon=df.format(lon_and_lat);
        Map<String, Object> map = NetCommonParams.commonObjectParam();
        map.put("order_id", orderId);//订单表id
        map.put("punch_type", punch_type);
        map.put("image_name", image_name);// 打卡图片
        map.put("lat", lat);// 打卡坐标
        map.put("lon", lon);
        map.put("address", location_name);// 打卡位置名称
        // The punch_id key is added only for values of zero or more, so -1 leaves it out of the
        // request entirely.
        if(punch_id>=0){
            map.put("punch_id", punch_id);
        }

        EmployeeApiRequest.punchAdd(map,
                new NetworkCallBack<PunchAddBean>(new BaseCallBack<PunchAddBean>() {
                    @Override
                    public void onBegin(String tag) {
                        getView().onBegin(tag);
                    }

                    @Override
                    public void onEnd(String tag) {
                        getView().onEnd(tag);
                    }

                    @Override
                    public void onSuccess(String tag, PunchAddBean entity) {
                        getView().onSuccess(tag, entity);
                    }

                    @Override
                    public void onFail(String tag, NetwordException exception) {
                        getView().onFailure(tag, exception.getCode(), exception.getMessage());
                    }
                }));
    }

    /**
     * 获取系统参数
     */
    public void systemconfig() {
        // Only success is acted on; begin, failure and end are empty, so the view sees no loading
        // state and no error for this request.
        CommonApiRequest.systemconfig(NetCommonParams.commonObjectParam(), new NetworkCallBack<SystemConfigBean>(new BaseCallBack<SystemConfigBean>() {
            @Override
            public void onBegin(String tag) {

            }

            @Override
            public void onSuccess(String tag, SystemConfigBean entity) {
                // The config is stored in the UserUtil singleton before the view is notified, so
                // the view can read it back from there during onSuccess.
                UserUtil.getInstance().setSystemConfigBean(entity);
                getView().onSuccess(tag, entity);
            }

            @Override
            public void onFail(String tag, NetwordException exception) {

            }

            @Override
            public void onEnd(String tag) {

            }
        }));
    }

    /**
     * 获取打卡信息
     *
     * @param orderId
     * @param taskId
     */
    public void punchInfo(int orderId, int taskId) {
        // Both ids are always sent, even when the caller passes zero.
        Map<String, Object> map = NetCommonParams.commonObjectParam();
        map.put("order_id", orderId);
        map.put("task_id", taskId);
        EmployeeApiRequest.punchInfo(map,
                new NetworkCallBack<PunchInfoBean>(new BaseCallBack<PunchInfoBean>() {
                    @Override
                    public void onBegin(String tag) {
                        getView().onBegin(tag);
                    }

                    @Override
                    public void onEnd(String tag) {
                        getView().onEnd(tag);
                    }

                    @Override
                    public void onSuccess(String tag, PunchInfoBean entity) {
                        getView().onSuccess(tag, entity);
                    }

                    @Override
                    public void onFail(String tag, NetwordException exception) {
                        getView().onFailure(tag, exception.getCode(), exception.getMessage());
                    }
                }));
    }


    @Override
    public void onDestroy() {
        // Cleanup is left entirely to BasePresenter.
        super.onDestroy();
    }
}

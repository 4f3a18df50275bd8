/*
 * Shows one offline task's punch-in/punch-out screen and submits a photo-backed punch within a
 * time window and distance limit. The task id from the intent drives presenter calls, and their
 * results come back through onSuccess by tag: the punch info fills the list through refreshUI,
 * which also starts location. A one-second timer advances the server-supplied clock and enables
 * the punch button only inside the window and range. A punch runs in this order: permission
 * request, photo capture, upload (tag UPLOAD_PIC), then offline_task_punch_add, whose success
 * reloads the punch info. The tick, the location callback and the row binding all share the view
 * and time fields.
 */
package ee.cysalin.com.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.gyf.barlibrary.ImmersionBar;
import com.hjq.permissions.OnPermissionCallback;

import ee.cysalin.com.R;
import ee.cysalin.com.base.BaseYsbActivity;
import ee.cysalin.com.bean.NetwordResult;
import ee.cysalin.com.bean.TaskPunchInfo;
import ee.cysalin.com.presenter.OfflinePresenter;
import ee.cysalin.com.ui.adapter.OrderOfflineSingeAdapter;
import ee.cysalin.com.util.PermissionUtil;
import ee.cysalin.com.util.ResourceUtil;
import ee.cysalin.com.util.ShowDialogTipUtil;
import ee.cysalin.com.util.ToastUtil;
import ee.cysalin.com.util.amap.APunchLocationHelper;
import ee.cysalin.com.widget.CustomCommonDialog;
import ee.cysalin.com.widget.panel.TakePhotoPanel;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

@Route(path = "/app/OrderOfflineSinge")
public class OrderOfflinePunchActivity extends BaseYsbActivity<OfflinePresenter> implements APunchLocationHelper.OnMapListener {


    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_work_date)
    TextView tv_work_date;
    @BindView(R.id.tv_work_time)
    TextView tv_work_time;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    private OrderOfflineSingeAdapter adapter;
    private TextView tv_punch_type;
    private TextView tv_tip;
    private TextView tv_currentTime;
    private TextView tv_address;
    private LinearLayout ll_punch_btn;
    private TextView tv_refresh;
    //返回时间
    private long now_time;
    private ScheduledThreadPoolExecutor timer;
    private SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
    /**
     * Bounds of the current punch window, on the same seconds scale as now_time; they are copied
     * from the bound row's can_punch_info and stay 0 until a row is bound.
     */
    private long start_date;
    private long end_date;
    /**
     * Latest punch info; onLocationChanged reads the task coordinates from it and the timer reads
     * the allowed distance, so both rely on refreshUI having run first.
     */
    private TaskPunchInfo bean;
    private APunchLocationHelper helper;
    private double lat;
    private double lng;
    //任务距离
    private float distance;
    private ShowDialogTipUtil dialog_tip;
    //0：提前下班 1：照片打卡
    private int tip_type;
    /**
     * Starts empty, and an empty address blocks the photo punch in onGranted until a location
     * callback fills it.
     */
    private String address = "";
    /**
     * Task id taken from the intent extra "taskId", with 0 used when the extra is absent; every
     * presenter call below is keyed on it.
     */
    private int tid;

    /**
     * Applies a freshly loaded punch info: it replaces the local clock with server time, refills
     * the list and adds the early-leave title button only when the task allows ending early.
     */
    private void refreshUI(TaskPunchInfo data) {
        bean = data;
        // bean is assigned before location starts so the location callback has the task
        // coordinates to measure against.
        startLocation();
        now_time = data.getNow_time();
        tv_title.setText(data.getTitle());
        tv_work_date.setText("上班日期:" + data.getWork_date());
        tv_work_time.setText("上班时间:" + data.getWork_time());
        List<TaskPunchInfo.WorkingTimeBean> working_time = data.getWorking_time();
        adapter.setNewData(working_time);
        // When isEnd_task is false nothing is changed here, so a button set by an earlier load
        // stays in place.
        if (data.isEnd_task()) {
            mTitleBar.setRightButtonTextColor(R.color.white);
            mTitleBar.setRightButtonText("提前下班");
            mTitleBar.setmRightTextListener(() -> {
                tip_type = 0;
                dialog_tip.showDialogTip(4);
            });
        }
    }

    @Override
    public void initView(Bundle savedInstanceState, FrameLayout mFlContainerLayout) {
        // The id is read first because both the dialog listener and the first info request use it.
        tid = getIntent().getIntExtra("taskId", 0);
        dialog_tip = new ShowDialogTipUtil(activity);
        // Code 4 is the confirm path for both tip dialogs; tip_type records which one was opened
        // (0 from the early-leave button, 1 from a late off-work punch) and so decides whether the
        // task is ended or the photo punch starts.
        dialog_tip.setListener((code) -> {
            if (code == 4) {
                if (tip_type == 0) {
                    getPresenter().offline_task_end(tid);
                } else {
                    punchLoadFile();
                }
            }
        });
        dialog_tip.showDialogTip(3);
        mTitleBar.setBackIconView(ResourceUtil.getDrawable(R.mipmap.nav_ic_back_white));
        mTitleBar.setTitleTextColor(ResourceUtil.getColor(R.color.white));
        mTitleBar.setTitleBackground(ResourceUtil.getDrawable(R.color.common_color_1e8dff));
        adapter = new OrderOfflineSingeAdapter();
        recyclerview.setLayoutManager(new LinearLayoutManager(context));
        recyclerview.setAdapter(adapter);
        // The timer starts before the punch info arrives. Ticks before then only bump now_time,
        // which refreshUI replaces with server time; location starts there, once the task's place
        // is known.
        startTimer();
        // The reply comes back under the tag "offline_task_punch_info" and is handled in
        // onSuccess, which calls refreshUI.
        getPresenter().offline_task_punch_info(tid);
        // Row binding caches the row's views in activity fields so the timer and location callback
        // can update them; because the fields are shared, whichever bind ran last decides what
        // those updates touch.
        adapter.setListener((helper, bean) -> {
            //打卡类型
            tv_punch_type = helper.getView(R.id.tv_punch_type);
            //打卡时间段提示
            tv_tip = helper.getView(R.id.tv_tip);
            //当前时间
            tv_currentTime = helper.getView(R.id.tv_currentTime);
            //刷新定位
            tv_refresh = helper.getView(R.id.tv_refresh);
            //当前位置
            tv_address = helper.getView(R.id.tv_address);
            //打卡按钮
            ll_punch_btn = helper.getView(R.id.ll_punch_btn);
            tv_address.setText(address);
            // The button starts disabled; only the timer tick turns it on once time, fix and
            // distance all pass.
            ll_punch_btn.setEnabled(false);
            ll_punch_btn.setOnClickListener(v -> {
                // An off-work punch (type 1) made after the window's end goes through tip dialog 4
                // with tip_type 1 first; every other click goes straight to the photo flow.
                if (bean.getCan_punch_info().getPunch_type() == 1 && now_time > end_date) {
                    tip_type = 1;
                    dialog_tip.showDialogTip(4);
                } else {
                    punchLoadFile();
                }
            });
            // Refresh reuses the same location helper; the label is restored to "刷新定位" in
            // onLocationChanged once a new fix arrives.
            tv_refresh.setOnClickListener(v -> {
                tv_refresh.setText("正在刷新...");
                startLocation();
            });
            TaskPunchInfo.WorkingTimeBean.CanPunchInfoBean can_punch_info = bean.getCan_punch_info();
            start_date = can_punch_info.getStart_time();
            end_date = can_punch_info.getEnd_time();
            tv_punch_type.setText(can_punch_info.getPunch_type() == 0 ? "上班打卡" : "下班打卡");
            // Type 0 (clock-in) tells the user to punch before the row's start_time, and any other
            // type tells them to punch after its end_time, e.g. "请在 18:00 后进行打卡".
            tv_tip.setText("请在 " + (can_punch_info.getPunch_type() == 0 ? bean.getStart_time() + " 前" : bean.getEnd_time() + " 后") + "进行打卡");
        });
    }

    private void down() {
        new CustomCommonDialog(context)
                .setTitle("确定提前下班？")
                .setContent("提前下班将会影响信用分与封号处理， 请谨慎操作")
                .setCancle("取消")
                .setSure("确认")
                .setListener(new CustomCommonDialog.OnItemClickListener() {
                    @Override
                    public void onSure() {
                        getPresenter().offline_task_end(tid);
                    }

                    @Override
                    public void onCancle() {

                    }
                })
                .show();
    }

    /**
     * photo is the numeric id of the uploaded picture, sent with the coordinates and address of
     * the most recent fix.
     */
    private void punch(int photo) {
        getPresenter().offline_task_punch_add(tid, lat, lng, address, photo);
    }
    @Override
    public void initRootStatus() {
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.common_color_1e8dff)
                .statusBarDarkFont(false, 0.3f)
                .keyboardEnable(true)
                .init();
    }

    @Override
    public void onSuccess(String tag, Object data) {
        switch (tag) {
            case "UPLOAD_PIC":
                // The upload reply's data is reserialised to JSON to read its "id" string, and the
                // part before the first dot is parsed as the photo number, e.g. "57.0" gives 57.
                String id = JSON.parseObject(JSON.toJSONString(((NetwordResult) data).getData())).getString("id");
                int photo = Integer.parseInt(id.substring(0, id.indexOf(".")));
                punch(photo);
                break;
            case "offline_task_punch_info":
                // 打卡详情
                TaskPunchInfo taskPunchInfo = (TaskPunchInfo) data;
                refreshUI(taskPunchInfo);
                break;
            case "offline_task_end"://下班
                ToastUtil.show("操作成功");
                finish();
                break;
            case "offline_task_punch_add"://打卡
                ToastUtil.show("打卡成功");
                // After a successful punch the info is reloaded so the next punch type and window
                // replace the current ones.
                getPresenter().offline_task_punch_info(tid);
                break;
        }
    }

    @Override
    public void onFailure(String tag, int code, String msg) {
        super.onFailure(tag, code, msg);
        ToastUtil.show(msg);
    }

    @Override
    public void onError(int code, String msg) {
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_orderoffline_punch;
    }

    @Override
    protected String initTitleContent() {
        return "打卡详情";
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Shuts down the clock executor and releases the location helper so neither keeps calling
        // back into a destroyed activity.
        stopTimer();
    }

    private void startTimer() {
        // A single-thread scheduler ticks every 1000 ms starting at once; each tick is posted to
        // the UI thread, so now_time and the views change only there.
        timer = new ScheduledThreadPoolExecutor(1);
        timer.scheduleAtFixedRate(() -> {
            runOnUiThread(() -> {
                now_time++;
                // now_time counts seconds, hence the ×1000 for Date; formatted in the device time
                // zone, 1700000000 becomes 22:13:20 in UTC.
                String time = formatter.format(new Date(now_time * 1000L));
                // tv_currentTime is null until the first row is bound, so before that the tick
                // only advances the clock.
                if (tv_currentTime != null) {
                    tv_currentTime.setText(time);
                    //是否能打卡
                    boolean isTime = now_time >= start_date && now_time <= end_date;
                    // Example: window 1000–1600, now 1200, distance 80 m and limit 100 enable the
                    // button; distance 0 (no fix) or 120 keeps it disabled.
                    ll_punch_btn.setEnabled(isTime && distance != 0 && distance <= bean.getDistance());
                }
                // The exact equality fires once, on the tick that reaches the window's end, and
                // reloads the punch info so the next window can take over.
                if (end_date == now_time) {
                    getPresenter().offline_task_punch_info(tid);
                }
            });
        }, 0, 1000, TimeUnit.MILLISECONDS);
    }

    private void stopTimer() {
        if (timer != null) {
            // shutdownNow also cancels the repeating task so no further ticks are queued.
            timer.shutdownNow();
        }
        if (helper != null) {
            helper.destroy();
            helper.setOnMapListener(null);
        }
    }

    public void startLocation() {
        // The helper is created once and then reused; later calls only restart location on it.
        if (helper == null) {
            helper = new APunchLocationHelper(context);
            helper.setOnMapListener(this);
        }
        helper.startLocation(activity);
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        lat = amapLocation.getLatitude();
        lng = amapLocation.getLongitude();
        address = amapLocation.getAddress();
        //计算任务距离
        distance = AMapUtils.calculateLineDistance(new LatLng(bean.getLat(), bean.getLon()), new LatLng(lat, lng));
        Log.i("tag", lat + " " + lng + " ---- " + address);
        // tv_refresh is set in the same bind as tv_address, so checking one guards both before the
        // first row exists.
        if (tv_refresh != null) {
            tv_address.setText(address);
            tv_refresh.setText("刷新定位");
        }
    }

    private String path;
    private TakePhotoPanel mPannel;
    public void punchLoadFile() {
        // Starts the photo punch; the result arrives in the Permissions callback below.
        PermissionUtil.requestCameraLocationPermission(this, Permissions);
    }
    private OnPermissionCallback Permissions = new OnPermissionCallback() {

        @Override
        public void onGranted(List<String> permissions, boolean all) {
            // The photo is taken only when every requested permission is granted and an address
            // has arrived; a partial grant does nothing here.
            if (all) {
                if (TextUtils.isEmpty(address)){
                    ToastUtil.show("没有获取定位信息，请点击重新定位");
                    return;
                }
                // The panel is kept in mPannel because onActivityResult later asks the presenter
                // to read the camera photo's path from it.
                mPannel = new TakePhotoPanel(activity, false, 1);
                mPannel.takeOnlyPhoto();
            }
        }

        @Override
        public void onDenied(List<String> permissions, boolean never) {
            // 权限申请失败之后调用的方法
            if (never) {
                // For permanently denied permissions, each one found in the list (location,
                // storage, camera) gets its own dialog offering the settings screen, so several
                // dialogs can open together.
                if(permissions.contains(Manifest.permission.ACCESS_COARSE_LOCATION)){
                    new CustomCommonDialog(mContext)
                            .setTitle(ResourceUtil.getString(R.string.comm_dialog_location_permission_title))
                            .setContent(ResourceUtil.getString(R.string.comm_dialog_location_permission_content))
                            .setCancle(ResourceUtil.getString(R.string.comm_dialog_cancle))
                            .setSure(ResourceUtil.getString(R.string.comm_dialog_sure))
                            .setListener(new CustomCommonDialog.OnItemClickListener() {
                                @Override
                                public void onSure() {
                                    PermissionUtil.goPermissionActivity(mContext);
                                }

                                @Override
                                public void onCancle() {
                                }
                            })
                            .show();
                }
                if(permissions.contains(Manifest.permission.READ_EXTERNAL_STORAGE)){
                    new CustomCommonDialog(mContext)
                            .setTitle(ResourceUtil.getString(R.string.comm_dialog_read_permission_title))
                            .setContent(ResourceUtil.getString(R.string.comm_dialog_read_permission_content))
                            .setCancle(ResourceUtil.getString(R.string.comm_dialog_cancle))
                            .setSure(ResourceUtil.getString(R.string.comm_dialog_sure))
                            .setListener(new CustomCommonDialog.OnItemClickListener() {
                                @Override
                                public void onSure() {
                                    PermissionUtil.goPermissionActivity(mContext);
                                }

                                @Override
                                public void onCancle() {
                                }
                            })
                            .show();
                }
                if(permissions.contains(Manifest.permission.CAMERA)){
                    new CustomCommonDialog(mContext)
                            .setTitle(ResourceUtil.getString(R.string.comm_dialog_camera_permission_title))
                            .setContent(ResourceUtil.getString(R.string.comm_dialog_camera_permission_content))
                            .setCancle(ResourceUtil.getString(R.string.comm_dialog_cancle))
                            .setSure(ResourceUtil.getString(R.string.comm_dialog_sure))
                            .setListener(new CustomCommonDialog.OnItemClickListener() {
                                @Override
                                public void onSure() {
                                    PermissionUtil.goPermissionActivity(mContext);
                                }

                                @Override
                                public void onCancle() {
                                }
                            })
                            .show();
                }
            }else{
                // A denial that is not permanent only shows a toast, and the user can try the
                // punch again.
                PermissionUtil.showPermissionFailMsg(R.string.comm_toast_permission_fail);
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 2 is read as a camera result through the panel and 110 as a gallery pick;
        // both lead to the same upload, whose reply continues the punch in onSuccess.
        if (requestCode == 2 && resultCode == RESULT_OK) {//拍照
            try {
                // 上传照片
                path = getPresenter().getCameraPhotoPath(mPannel);// sd卡图片路径
                if (!TextUtils.isEmpty(path)) {
                    getPresenter().uploadHeadPic("UPLOAD_PIC", path);
                } else {
                    ToastUtil.show("获取图片失败");
                }
            } catch (Exception e) {
                ToastUtil.show("获取图片失败");
            }

        } else if (requestCode == 110 && resultCode == RESULT_OK) {//相册选择
            try {
                // Any exception while resolving the path is turned into the same failure toast, so
                // a failed pick leaves the screen unchanged.
                path = getPresenter().getGalleryPhotoPath(data);// sd卡图片路径
                if (!TextUtils.isEmpty(path)) {
                    getPresenter().uploadHeadPic("UPLOAD_PIC", path);
                } else {
                    ToastUtil.show("获取图片失败");
                }
            } catch (Exception e) {
                ToastUtil.show("获取图片失败");
            }
        }
    }
}

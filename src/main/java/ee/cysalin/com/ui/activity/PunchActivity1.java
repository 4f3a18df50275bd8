/*
 * Runs the clock-in screen for one order and task: it asks the presenter for punch info and, when
 * the PUNCHINFO result arrives, rebuilds a column of shift cards, either as paired start and end
 * rows per segment (time_type 1) or as free-punch cards per slot. Only the card for the slot the
 * server marks as current gets an active punch button. A punch runs a distance check, a permission
 * request, a photo through TakePhotoPanel, an UPLOAD_PIC upload, and then punchAdd with the
 * returned image id, the last location and the address. Location arrives through
 * APunchLocationHelper callbacks that fill currentLatLng and address, which both the distance
 * check and the punch request read. A one-thread timer ticks a server-based clock into the active
 * card through weak references; it is stopped before each rebuild, after a punch and on destroy.
 */
package ee.cysalin.com.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.blankj.utilcode.constant.TimeConstants;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;

import ee.cysalin.com.R;
import ee.cysalin.com.base.BaseYsbActivity;
import ee.cysalin.com.bean.NetwordResult;
import ee.cysalin.com.bean.PunchAddBean;
import ee.cysalin.com.bean.PunchEndTaskBean;
import ee.cysalin.com.bean.PunchInfo;
import ee.cysalin.com.bean.PunchInfoBean;
import ee.cysalin.com.bean.PunchTaskInfo;
import ee.cysalin.com.bean.PunchTimeBean;
import ee.cysalin.com.bean.PunchWorkTimeBean;
import ee.cysalin.com.presenter.PunchPresenter;
import ee.cysalin.com.ui.fragment.GUideFragment;
import ee.cysalin.com.util.CommonUtil;
import ee.cysalin.com.util.PermissionUtil;
import ee.cysalin.com.util.ResourceUtil;
import ee.cysalin.com.util.SharedPrederencesUtils.SharedPrederencesUtil;
import ee.cysalin.com.util.ToastUtil;
import ee.cysalin.com.util.amap.APunchLocationHelper;
import ee.cysalin.com.util.eventbus.EventBusManager;
import ee.cysalin.com.util.glide.GlideManager;
import ee.cysalin.com.widget.CustomCommonDialog;
import ee.cysalin.com.widget.TitleBar;
import ee.cysalin.com.widget.panel.TakePhotoPanel;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Reached through the ARouter path; it reads the int extras "orderId" and "taskId" from the
 * launching intent, and each falls back to 0 when absent.
 */
@Route(path = "/app/PUNCH1")
public class PunchActivity1 extends BaseYsbActivity<PunchPresenter> implements APunchLocationHelper.OnMapListener {

    //底层
    @BindView(R.id.fl_punchContain)
    LinearLayout fl_punchContain;
    /**
     * Insurance block in the header; dealSure shows it or hides it from the task's insurance
     * field.
     */
    @BindView(R.id.layout_surelayout)
    View layout_surelayout;

    //订单顶部
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_company_name)
    TextView tv_company_name;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tv_time)
    TextView tv_time;

    /**
     * Kept after the camera opens so that onActivityResult can hand the same panel to the
     * presenter to recover the photo path.
     */
    TakePhotoPanel mPannel;
    /**
     * Local file path of the last camera or gallery image, which is what gets uploaded under the
     * UPLOAD_PIC tag.
     */
    String path;
    //订单ID、职位ID
    int oid;
    /**
     * Sent together with oid on every punchInfo refresh; the two must stay paired so that a
     * refresh reloads the same task.
     */
    int taskId;

    /**
     * Built in initView before the first location request, because startLocation,
     * onLocationChanged and onDestroy all call it.
     */
    private APunchLocationHelper helper;
    /**
     * Stays null until the first fix. While it is null, cards show "locating" and a button click
     * skips the distance check; punchLoadFile then stops the punch with a toast.
     */
    LatLng currentLatLng;
    /**
     * Filled either from the fix itself or from the asynchronous reverse geocode. punchLoadFile
     * refuses to open the camera while this is empty.
     */
    String address;
    boolean isIn = false;
    //是否是重新定位
    boolean isNewPosition = false;

    /**
     * Latest server snapshot, null until the PUNCHINFO success. initData, startTimer and
     * calculateDistance return early or skip work while it is null, but the card builders assume
     * it is set.
     */
    private PunchInfoBean bean;

    // 接口时间 - 本地时间戳   (s)
    long service_currentDisTime = 0;
    // 定时器
    ScheduledThreadPoolExecutor timer;
    // 当前按钮 - 每个时间更改按钮的状态
    WeakReference<ViewGroup> weak_curr_btn_punch;
    // 当前定位状态 - 每个时间更改文字
    WeakReference<TextView> weak_curr_tv_punch_localStatus;
    // 当前定位时间
    WeakReference<TextView> weak_curr_tv_punchTime;

    @Override
    protected int layoutId() {
        // Inflated by the base activity; the @BindView fields above must exist in this layout.
        return R.layout.activity_punch1;
    }

    @Override
    public void initView(Bundle savedInstanceState, FrameLayout contentView) {
        // Installs a VM policy built from a builder with no detections enabled, replacing the
        // policy the process had before.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
        //高德三方sdk初始化
        helper = new APunchLocationHelper(this);
        helper.setOnMapListener(this);

        mTitleBar.setTitleBackground(R.color.common_color_1e8dff);
        mTitleBar.setBackIconView(ResourceUtil.getDrawable(R.mipmap.nav_ic_back_white));
        mTitleBar.setTitleTextColor(ResourceUtil.getColor(R.color.white));
        mTitleBar.setRightButtonText("重新定位");
        mTitleBar.setRightButtonTextColor(R.color.white);
        // The title-bar button marks this run as a manual re-locate, so that onLocationChanged
        // shows the resolved address in a dialog; the progress dialog opened here is closed by the
        // location callbacks or by a permission refusal.
        mTitleBar.setmRightTextListener(new TitleBar.OnRightTextButtonClickListener() {
            @Override
            public void onRightButtonClick() {
                isNewPosition = true;
                loadProgressDialog("正在定位中...");
                begainPunchLocation();
            }
        });

        // Must be read before any request that sends it; a missing extra yields order id 0.
        oid = getIntent().getIntExtra("orderId", 0);
        //定位
        begainPunchLocation();
        taskId = getIntent().getIntExtra("taskId", 0);
        //网络获取信息
        getPresenter().punchInfo(oid, taskId);
    }

    @Override
    public void onFailure(String action, int code, String msg) {
        // The base class handles the failure first; this method then adds screen-specific
        // handling.
        super.onFailure(action, code, msg);

        // A 201 on "cancelremind" carries a server message rather than an error. The user sees it,
        // can confirm once more, and on the second confirm the early-leave request applyEndSubmit
        // is sent; the dialog cannot be dismissed by tapping outside.
        if (code == 201 && action.equals("cancelremind")) {
            if (!isFinishing()) {
                CustomCommonDialog dialog = new CustomCommonDialog(this)
                        .setSure("确定").setContent(msg)
                        .setCancle("取消").setListener(new CustomCommonDialog.OnItemClickListener() {
                            @Override
                            public void onSure() {
                                new CustomCommonDialog(PunchActivity1.this)
                                        .setContent("确定提前下班吗?").setCancle("取消")
                                        .setSure("确定").setListener(new CustomCommonDialog.OnItemClickListener() {
                                    @Override
                                    public void onSure() {
                                        getPresenter().applyEndSubmit(oid, "submit");
                                    }

                                    @Override
                                    public void onCancle() {

                                    }
                                }).show();
                            }

                            @Override
                            public void onCancle() {

                            }
                        });
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            }
        } else {
            // Every other failure, whatever its action or code, only shows the message.
            ToastUtil.show(msg);
        }

    }

    /**
     * Called only after a fresh PunchInfoBean is stored. It sets the time skew first, because
     * dealFixPunchUI reads service_currentDisTime while building cards.
     */
    private void initData() {
        if (bean == null) return;
        //首先设置时间差
        double interval_aa = bean.getNow_time() - System.currentTimeMillis() / 1000.0;
        service_currentDisTime = (int) interval_aa;
        Log.i("====", "服务器和本地时间差(s)====" + service_currentDisTime);

//        "time_type": 1, // 工作时间类型 1工作分段打卡 2随意打卡
        PunchTaskInfo task_info = bean.getTask_info();
        // Chooses the label image by time_type: 2 gets one label and every other value gets the
        // other, followed by a 5 dp gap and the title.
        SpanUtils.with(tv_title)
                .appendImage(task_info.getTime_type() == 2 ? R.mipmap.order_label_1 : R.mipmap.order_label_2, SpanUtils.ALIGN_CENTER)
                .appendSpace(ConvertUtils.dp2px(5))
                .append(task_info.getTitle()).create();
        tv_company_name.setText(task_info.getName());
        tv_date.setText(task_info.getWork_date());

        tv_time.setText(task_info.getWork_time());
        //保险
        boolean isShow = task_info.getInsurance() != null && task_info.getInsurance().toString().length() > 5;
        dealSure(isShow);

        step0Deal();
    }

    /**
     * 初始化分段式界面
     */
    private void step0Deal() {
        //        "time_type": 1, // 工作时间类型 1工作分段打卡 2随意打卡
        if (bean.getTask_info().getTime_type() == 1) {
            // Only time_type 1 builds the segmented cards; every other value, 2 included, builds
            // the free-punch cards.
            step1FixDeal();
        } else {
            noFixDeal_IOS();
        }


    }

    /**
     * 随意打卡界面
     */
    public void noFixDeal_IOS() {
        // Stops the clock before clearing the container, so no tick writes into views that are
        // about to be removed. Any exception while building is caught and printed, which can leave
        // only part of the cards on screen.
        try {
            stopTimer();
            fl_punchContain.removeAllViews();

            // The slot order from the server becomes the card order, and each slot yields a start
            // card followed by an end card.
            List<PunchWorkTimeBean> working_time = bean.getTask_info().getWorking_time();
            int size = working_time.size();
            for (int i = 0; i < size; i++) {
                //第i个时间段
                final PunchWorkTimeBean curr_timeBean = working_time.get(i);

                // Fills each slot's start and end timestamps on the bean before its cards are
                // drawn.
                formatNoFixPunchTime(curr_timeBean);
                dealNoFixPunchUI_IOS(curr_timeBean, true);
                dealNoFixPunchUI_IOS(curr_timeBean, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds one card for a slot in one direction. It lists every recorded punch in that direction
     * and, only for the server's current slot, adds an action row with the live clock, the
     * location status and the punch button.
     */
    private void dealNoFixPunchUI_IOS(final PunchWorkTimeBean timeBean, boolean isStart) {
        LayoutInflater from = LayoutInflater.from(this);
        View punchItem = from.inflate(R.layout.item_punch1, null, false);
        TextView tv_duty_time = punchItem.findViewById(R.id.tv_duty_time);
        String curr_DataTime = "";
        if (isStart) curr_DataTime = "上班时间" + timeBean.getStart_time();
        else curr_DataTime = "下班时间" + timeBean.getEnd_time();
        tv_duty_time.setText(curr_DataTime);
        //子View创建
        punchItem.findViewById(R.id.iv_guide0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GUideFragment fragment = (GUideFragment) getSupportFragmentManager().findFragmentByTag(GUideFragment.class.getSimpleName());
                fragment.punchGuide(true, isStart);
            }
        });
        final ViewGroup vg_nofixChild = punchItem.findViewById(R.id.vg_nofixChild);

        // 上班 start_punch  下班 end_punch  打卡类型 punch_type 0 准点上班 1 准点下班 2 迟到上班 3早退下班
        // 是否是第i个时间段
        List<PunchTimeBean> show_punchs = null;


        // Start cards list start_punchs and end cards list end_punchs; the chosen list must not be
        // null, because its size is read below.
        if (isStart) show_punchs = timeBean.getStart_punchs();
        else show_punchs = timeBean.getEnd_punchs();


        //是否显示输入按钮
        boolean isShow = false;

        // The button appears only when the server's current time_info id matches this slot.
        // Punch_type 0 or 2 then enables the start card and 1 or 3 enables the end card. For
        // example, type 3 on slot 7 puts the button on slot 7's end card only.
        if (bean.getPunch_info() != null && bean.getPunch_info().getTime_info() != null) {
            // Only the slot whose id matches gets the punch button.
            if (bean.getPunch_info().getTime_info().getId() == timeBean.getId()) { //当前时间段
                if (bean.getPunch_info().getPunch_type() == 0 || bean.getPunch_info().getPunch_type() == 2) {
                    if (isStart) {
                        isShow = true;
                    }
                } else if (bean.getPunch_info().getPunch_type() == 1 || bean.getPunch_info().getPunch_type() == 3) {
                    if (!isStart) {
                        isShow = true;
                    }
                }
            }
        }

        int punch_size = show_punchs.size();
        //已打卡记录
        for (int k = 0; k < punch_size; k++) {
            final PunchTimeBean pb = show_punchs.get(k);
            View child = LayoutInflater.from(this).inflate(R.layout.item_punch1_nofix_child, null, false);
            TextView tv_punch_time = (TextView) child.findViewById(R.id.tv_punch_time);
            tv_punch_time.setText("打卡时间：" + pb.getPunch_time());

            TextView tv_punch_status = (TextView) child.findViewById(R.id.tv_punch_status);
            tv_punch_status.setText("已打卡");
            child.findViewById(R.id.btn_punch).setVisibility(View.GONE);

            TextView tv_punch_location = (TextView) child.findViewById(R.id.tv_punch_location);
            tv_punch_location.setText(pb.getAddress());
            ImageView iv_punch = (ImageView) child.findViewById(R.id.iv_punch);
            iv_punch.setVisibility(View.VISIBLE);
            // The image URL is stored on the view, so the click handler reads it back from the tag
            // instead of capturing the bean.
            iv_punch.setTag(R.string.tagFirstKey, pb.getImg());
            GlideManager.showRoundImage(this, pb.getImg(), R.mipmap.icon_camera, 5, iv_punch);
            iv_punch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Object tag = view.getTag(R.string.tagFirstKey);
                    if (tag == null) return;
                    ArrayList<String> photoLists = new ArrayList<>();
                    photoLists.add(tag.toString());
                    int currPosition = 0;
                    Intent photoPreviewIntent = new BGAPhotoPreviewActivity.IntentBuilder(PunchActivity1.this)
                            .previewPhotos(photoLists)
                            .saveImgDir(null)
                            .currentPosition(currPosition)
                            .build();
                    // NEW_TASK is set on the preview intent even though it is started from this
                    // activity.
                    photoPreviewIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(photoPreviewIntent);
                }
            });

            child.findViewById(R.id.btn_off_duty).setVisibility(View.GONE);

            vg_nofixChild.addView(child);
        }

        //定位中界面-----------------------------
        if (isShow) {
            View child = LayoutInflater.from(this).inflate(R.layout.item_punch1_nofix_child, null, false);
            child.findViewById(R.id.tv_punch_time).setVisibility(View.GONE);

            TextView tv_punch_status = (TextView) child.findViewById(R.id.tv_punch_status);
            tv_punch_status.setVisibility(View.GONE);
            final ViewGroup btn_punch = (ViewGroup) child.findViewById(R.id.btn_punch);
            btn_punch.setVisibility(isShow ? View.VISIBLE : View.GONE);
            btn_punch.setBackground(ContextCompat.getDrawable(this, isShow ? R.mipmap.order_clockin_btn_nor : R.mipmap.order_clockin_btn_dis));

            TextView tv_punch_location = (TextView) child.findViewById(R.id.tv_punch_location);
            tv_punch_location.setVisibility(View.GONE);
            ImageView iv_punch = (ImageView) child.findViewById(R.id.iv_punch);
            iv_punch.setVisibility(View.GONE);

            final TextView tv_punch_localStatus = (TextView) child.findViewById(R.id.tv_punch_localStatus);
            tv_punch_localStatus.setVisibility(isShow ? View.VISIBLE : View.GONE);
            // With no fix yet the row says "locating"; otherwise it shows the result of the
            // distance check against the task's coordinates and radius.
            if (currentLatLng == null) {
                tv_punch_localStatus.setText("正在定位中...");
            } else {
                //已经生成
                boolean canPunch = calculateDistance(currentLatLng);
                tv_punch_localStatus.setText(canPunch ? "已到达公司，请点击上班打卡" : "目前不在打卡范围");
            }

            final TextView tv_currentTime = (TextView) child.findViewById(R.id.tv_currentTime);
            //打卡
            TextView tv_punch_type = (TextView) child.findViewById(R.id.tv_punch_type);
            tv_punch_type.setText(isStart ? "上班打卡" : "下班打卡");
            // Points the shared weak references and the one-second clock at this row. Each rebuild
            // calls stopTimer first, so only the last active row ticks.
            if (isShow) {
                weak_curr_btn_punch = new WeakReference<>(btn_punch);
                weak_curr_tv_punch_localStatus = new WeakReference<>(tv_punch_localStatus);
                weak_curr_tv_punchTime = new WeakReference<>(tv_currentTime);

                startTimer();
            }
            btn_punch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // canPunch starts true and drops to false only when a fix exists and lies
                    // outside the radius. With no fix, or with a cleared reference, the click goes
                    // on to punchLoadFile, which checks the location again.
                    boolean canPunch = true;
                    if (weak_curr_tv_punch_localStatus != null && weak_curr_tv_punch_localStatus.get() != null) {
                        final TextView tv_punch_localStatus = weak_curr_tv_punch_localStatus.get();

                        if (currentLatLng != null) {
                            canPunch = calculateDistance(currentLatLng);
                            tv_punch_localStatus.setText(canPunch ? "已到达公司，请点击上班打卡" : "目前不在打卡范围");
                        } else {
                            tv_punch_localStatus.setText("请检查定位是否打开，重新定位");
                            canPunch = true;
                        }
                    }

                    // Outside the radius it shows a toast and requests a new location instead of
                    // opening the camera.
                    if (!canPunch) {
                        //不可定位 - 是否有位置
                        ToastUtil.show("请打开GSP定位，或者处于工作地点进行");
                        begainPunchLocation();
                    } else {
                        punchLoadFile();
                    }

                }
            });
            TextView btn_off_duty = (TextView) child.findViewById(R.id.btn_off_duty);
            // The early-leave link shows only on an active row and only when the server sets
            // end_task.
            btn_off_duty.setVisibility(isShow ? (bean.isEnd_task() ? View.VISIBLE : View.GONE) : View.GONE);
            SpanUtils.with(btn_off_duty).append("遇到特殊情况, 申请提前下班(慎选)").setUnderline().create();
            btn_off_duty.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    tiqianXiaBan();
                }
            });
            vg_nofixChild.addView(child);
        }

        fl_punchContain.addView(punchItem);
    }

    /**
     * 分段打卡界面
     */
    public void step1FixDeal() {
        // Same reset order as the free-punch build: stop the clock, clear the container, then
        // rebuild; exceptions are caught and printed.
        try {
            stopTimer();
            fl_punchContain.removeAllViews();

            List<PunchWorkTimeBean> working_time = bean.getTask_info().getWorking_time();
            int size = working_time.size();
            for (int i = 0; i < size; i++) {
                //第i个时间段
                final PunchWorkTimeBean curr_timeBean = working_time.get(i);
                List<PunchTimeBean> start_punchs = curr_timeBean.getStart_punchs();
                List<PunchTimeBean> end_punchs = curr_timeBean.getEnd_punchs();

                formatNoFixPunchTime(curr_timeBean);
                // Start and end punches are paired by index, and an end is drawn only when it has
                // a matching start. For example, 2 starts and 1 end give start0, end0, start1; 1
                // start and 2 ends drop end1.
                for (int j = 0; j < start_punchs.size(); j++) {
                    dealFixPunchUI(curr_timeBean, start_punchs.get(j), true);

                    if (end_punchs.size() > j) {
                        dealFixPunchUI(curr_timeBean, end_punchs.get(j), false);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param isStart 是否是上班过程
     * @param punch   当前上下班打卡记录
     */
    private void dealFixPunchUI(final PunchWorkTimeBean timeBean, @Nullable final PunchTimeBean punch, boolean isStart) {
        // Builds one row for one start or end punch record and decides whether it is shown as
        // missed, punched, late, left early or active.
        long loaclTime = System.currentTimeMillis();
        double curr_local_time = loaclTime;
        curr_local_time = curr_local_time / 1000;
        // 当前时间戳 毫秒
        long curr_serviceTime = (int) (curr_local_time + service_currentDisTime) * 1000L;
        //判断是否错过
        boolean isDeny = false;
        PunchInfo punchInfo = bean.getPunch_info();
        // A row counts as missed only when the server sent no current punch_info and the server
        // time is past should_time. The punch record is dereferenced here, so the caller must pass
        // a non-null one.
        if (punchInfo == null && curr_serviceTime > CommonUtil.getSDFDate(punch.getShould_time(), "yyyy-MM-dd HH:mm:ss")) {
            isDeny = true;
        }

        View punchItem = LayoutInflater.from(this).inflate(R.layout.item_punch1_0, null, false);
        TextView tv_duty_time = punchItem.findViewById(R.id.tv_duty_time);
        String curr_DataTime = isStart ? "上班时间" + timeBean.getStart_time() : "下班时间" + timeBean.getEnd_time();
        tv_duty_time.setText(curr_DataTime);
        //打卡内容填充
        TextView tv_punch_time = (TextView) punchItem.findViewById(R.id.tv_punch_time);
        tv_punch_time.setText("打卡时间：" + (TextUtils.isEmpty(punch.getPunch_time()) ? "--/--" : punch.getPunch_time()));
        // The time row shows for missed rows, with "--/--" as the time, and for rows with a
        // recorded time.
        tv_punch_time.setVisibility(isDeny || !TextUtils.isEmpty(punch.getPunch_time()) ? View.VISIBLE : View.GONE);

        TextView tv_punch_location = (TextView) punchItem.findViewById(R.id.tv_punch_location);
        tv_punch_location.setVisibility(TextUtils.isEmpty(punch.getAddress()) ? View.GONE : View.VISIBLE);
        tv_punch_location.setText(TextUtils.isEmpty(punch.getAddress()) ? "" : punch.getAddress());

        //0 准点上班 1 准点下班 2 迟到 3 早退
        TextView tv_punch_status = (TextView) punchItem.findViewById(R.id.tv_punch_status);
        // The status label copies the time row's visibility, so it is hidden whenever the time is
        // hidden.
        tv_punch_status.setVisibility(tv_punch_time.getVisibility());
        //未打卡
        tv_punch_status.setText("未打卡");
        // The status is refined only for rows with a recorded time. Types 0 and 1 read as punched,
        // 2 and 3 turn red as late or early, and any other type stays "not punched", in red when
        // missed.
        if (!TextUtils.isEmpty(punch.getPunch_time())) {
            switch (punch.getPunch_type()) {
                case 0:
                case 1: //准点
                    tv_punch_status.setText("已打卡");
                    break;
                case 2://迟到
                    tv_punch_status.setText("迟到");
                    tv_punch_status.setTextColor(ContextCompat.getColor(this, R.color.common_color_fd5745));
                    tv_punch_status.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_red_round_2_border));
                    break;
                case 3://早退
                    tv_punch_status.setText("早退");
                    tv_punch_status.setTextColor(ContextCompat.getColor(this, R.color.common_color_fd5745));
                    tv_punch_status.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_red_round_2_border));

                    break;
                default:
                    if (isDeny) { //补卡情况
                        tv_punch_status.setTextColor(ContextCompat.getColor(this, R.color.common_color_fd5745));
                        tv_punch_status.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_red_round_2_border));
                    }
                    break;
            }

        }

        final ViewGroup btn_punch = (ViewGroup) punchItem.findViewById(R.id.btn_punch);
        //是否显示输入按钮
        boolean isShow = false;
        // Same eligibility rule as the free-punch cards: a matching slot id, then type 0 or 2 for
        // a start row and 1 or 3 for an end row.
        if (bean.getPunch_info() != null && bean.getPunch_info().getTime_info() != null) {
            if (bean.getPunch_info().getTime_info().getId() == timeBean.getId()) { //当前时间段
                if (isStart) {//当前上班
                    if (bean.getPunch_info().getPunch_type() == 0 || bean.getPunch_info().getPunch_type() == 2) {
                        isShow = true;
                    }

                } else {
                    if (bean.getPunch_info().getPunch_type() == 1 || bean.getPunch_info().getPunch_type() == 3) {
                        isShow = true;
                    }
                }
            }
        }

        btn_punch.setVisibility(isShow ? View.VISIBLE : View.GONE);
        btn_punch.setBackground(ContextCompat.getDrawable(this, isShow ? R.mipmap.order_clockin_btn_nor : R.mipmap.order_clockin_btn_dis));

        // 引导
        punchItem.findViewById(R.id.iv_guide0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GUideFragment fragment = (GUideFragment) getSupportFragmentManager().findFragmentByTag(GUideFragment.class.getSimpleName());
                fragment.punchGuide(true, isStart);
            }
        });

        ImageView iv_punch = (ImageView) punchItem.findViewById(R.id.iv_punch);
        // The thumbnail and its tag are set only when the record has an image; the click handler
        // returns early when no tag was set.
        iv_punch.setVisibility(TextUtils.isEmpty(punch.getImg()) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(punch.getImg())) {
            iv_punch.setTag(R.string.tagFirstKey, punch.getImg());
            GlideManager.showRoundImage(PunchActivity1.this, punch.getImg(), R.mipmap.icon_camera, 5, iv_punch);
        }
        iv_punch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Object tag = view.getTag(R.string.tagFirstKey);
                if (tag == null) return;
                ArrayList<String> photoLists = new ArrayList<>();
                photoLists.add(tag.toString());
                int currPosition = 0;
                Intent photoPreviewIntent = new BGAPhotoPreviewActivity.IntentBuilder(PunchActivity1.this)
                        .previewPhotos(photoLists)
                        .saveImgDir(null)
                        .currentPosition(currPosition)
                        .build();
                photoPreviewIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(photoPreviewIntent);
            }
        });

        //打卡等待状态
        ImageView iv_status = (ImageView) punchItem.findViewById(R.id.iv_status);
        // The waiting icon is the default. A visible time row switches it to a tick for types 0
        // and 1 and to a reminder for any other type, missed rows included.
        iv_status.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.order_ic_wait));
        if (tv_punch_time.getVisibility() == View.VISIBLE) {
            //提醒 and 切换示意图
            if (punch.getPunch_type() == 0 || punch.getPunch_type() == 1) {
                iv_status.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.ic_select));
            } else {
                iv_status.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.ic_remind));
            }
        }

        //打卡
        final TextView tv_punch_localStatus = (TextView) punchItem.findViewById(R.id.tv_punch_localStatus);
        tv_punch_localStatus.setVisibility(isShow ? View.VISIBLE : View.GONE);
        if (currentLatLng == null) {
            tv_punch_localStatus.setText("正在定位中...");
        } else {
            //已经生成
            boolean canPunch = calculateDistance(currentLatLng);
            tv_punch_localStatus.setText(canPunch ? "已到达公司，请点击上班打卡" : "目前不在打卡范围");
        }

        final TextView tv_currentTime = (TextView) punchItem.findViewById(R.id.tv_currentTime);
        //打卡
        TextView tv_punch_type = (TextView) punchItem.findViewById(R.id.tv_punch_type);
        tv_punch_type.setText(isStart ? "上班打卡" : "下班打卡");

        // Binds the clock and location status to this row when it is active, replacing any earlier
        // active row's references.
        if (isShow) {
            weak_curr_btn_punch = new WeakReference<>(btn_punch);
            weak_curr_tv_punch_localStatus = new WeakReference<>(tv_punch_localStatus);
            weak_curr_tv_punchTime = new WeakReference<>(tv_currentTime);

            startTimer();
        }

        // Same click flow as the free-punch button: recheck the distance when a fix exists,
        // relocate when out of range, and otherwise start the photo punch.
        btn_punch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                boolean canPunch = true;
                if (weak_curr_tv_punch_localStatus != null && weak_curr_tv_punch_localStatus.get() != null) {
                    final TextView tv_punch_localStatus = weak_curr_tv_punch_localStatus.get();

                    if (currentLatLng != null) {
                        canPunch = calculateDistance(currentLatLng);
                        tv_punch_localStatus.setText(canPunch ? "已到达公司，请点击上班打卡" : "目前不在打卡范围");
                    } else {
                        tv_punch_localStatus.setText("请检查定位是否打开，重新定位");
                        canPunch = true;
                    }
                }

                if (!canPunch) {
                    //不可定位 - 是否有位置
                    ToastUtil.show("请打开GSP定位，或者处于工作地点进行");
                    begainPunchLocation();
                } else {
                    punchLoadFile();
                }

            }
        });

        TextView btn_off_duty = (TextView) punchItem.findViewById(R.id.btn_off_duty);
        // Shown only on the active row when the server sets end_task; a click asks the server
        // about early leave through tiqianXiaBan.
        btn_off_duty.setVisibility(isShow ? (bean.isEnd_task() ? View.VISIBLE : View.GONE) : View.GONE);
        SpanUtils.with(btn_off_duty).append("遇到特殊情况, 申请提前下班(慎选)").setUnderline().create();
        btn_off_duty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tiqianXiaBan();
            }
        });
        fl_punchContain.addView(punchItem);
    }

    @Override
    public void onSuccess(String tag, Object r) {
        super.onSuccess(tag, r);
        // Dispatches on the presenter's result tag; unknown tags are ignored after the base class
        // has handled them.
        switch (tag) {
            case "PUNCHINFO":
                // Each info load, whether the first or a refresh after a punch or an early leave,
                // replaces the snapshot and rebuilds every card.
                bean = (PunchInfoBean) r;
                initData();
                break;
            case "PUNCHADD":
                //规则提示 和返回首页
                PunchAddBean bean = (PunchAddBean) r;
                isShowPopup(bean);
                // Stops the clock and location updates, reloads the info so the cards redraw, and
                // posts an event so that other screens listening for it can refresh.
                stopTimer();
                helper.stopThisLocation();
                //刷新
                getPresenter().punchInfo(oid, taskId);
                //刷新首页
                EventBusManager.post("EVENT_KEY_RIDERTASK_TAB_CHANGE");
                break;
            case "PUNCHENDTASKQUARY":
                // The query result carries the hours and pay; the confirm button of that dialog
                // sends the submit.
                PunchEndTaskBean bo = (PunchEndTaskBean) r;
                applyEndPromot(bo.getPunch_duration(), bo.getPunch_salary());
                break;
            case "PUNCHENDTASKSUBMIT":
                //刷新
                getPresenter().punchInfo(oid, taskId);
                break;
            case "UPLOAD_PIC": //上传图片
                //上传成功
                NetwordResult rl = (NetwordResult) r;
                // The upload data is serialised and parsed again to read "id", and only the part
                // before the first dot is kept. For example, "123.0" becomes 123. An id without a
                // dot makes indexOf return -1 and substring throw.
                String jsonString = JSON.toJSONString(rl.getData());
                JSONObject jsonObject = JSON.parseObject(jsonString);
                String id = jsonObject.getString("id").substring(0, jsonObject.getString("id").indexOf("."));
                int curr_img_id = Integer.parseInt(id);
                // The image id is the last piece needed before the punch request; location and
                // address were checked before the camera opened.
                punchCardAdd(curr_img_id);
                break;
            case "cancelremind": //取消提醒成功
                // The early-leave check passed without a server message, so one confirmation is
                // enough before submitting.
                new CustomCommonDialog(this)
                        .setContent("确定提前下班吗?").setCancle("取消")
                        .setSure("确定").setListener(new CustomCommonDialog.OnItemClickListener() {
                    @Override
                    public void onSure() {
                        getPresenter().applyEndSubmit(oid, "submit");
                    }

                    @Override
                    public void onCancle() {

                    }
                }).show();
                break;
            default:
                break;
        }

    }


    /**
     * Shows or hides the insurance block; its click listener is set but does nothing.
     */
    public void dealSure(boolean isShow) {
        layout_surelayout.setVisibility(isShow ? View.VISIBLE : View.GONE);

        ImageView iv_arrow = (ImageView) layout_surelayout.findViewById(R.id.iv_arrow);

        layout_surelayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

    @Override
    protected String initTitleContent() {
        //初始化标题名称
        return ResourceUtil.getString(R.string.punch_ui_title);
    }

    /**
     * The status bar colour matches the blue title bar, and light icons are used on it.
     */
    @Override
    public void initRootStatus() {
        //设置状态栏沉浸式状态栏
        ImmersionBar
                .with(this)
                .fitsSystemWindows(true)  //使用该属性时，必须指定状态栏颜色，不然状态栏透明，很难看
                .statusBarColor(R.color.common_color_1e8dff)
                .statusBarDarkFont(false, 0.3f)
                .init();
    }


    /**
     * Asks for camera, storage and location together; mPermissions starts locating only when every
     * permission is granted. The callback field is already set, because field initialisers run
     * before initView.
     */
    public void begainPunchLocation() {
        PermissionUtil.requestPermission(this, mPermissions, new String[]{"android.permission.CAMERA"},
                Permission.Group.STORAGE, Permission.Group.LOCATION);
    }

    /**
     * Without a helper there is nothing to wait for, so only the progress dialog is closed.
     */
    public void startLocation() {
        if (helper != null) {
            helper.startLocation(this);
        } else {
            dismissProgressDialog();
        }
    }

    /**
     * Shared by every location request. A partial grant or a refusal clears the re-locate flag and
     * closes the progress dialog, and a permanent refusal offers a jump to the system permission
     * page.
     */
    private OnPermissionCallback mPermissions = new OnPermissionCallback() {
        @Override
        public void onGranted(List<String> permissions, boolean all) {
            if (all) {
                startLocation();
            } else {
                isNewPosition = false;
                dismissProgressDialog();
            }
        }

        @Override
        public void onDenied(List<String> permissions, boolean never) {
            isNewPosition = false;
            dismissProgressDialog();
            if (never) {
                new CustomCommonDialog(PunchActivity1.this)
                        .setTitle(ResourceUtil.getString(R.string.comm_dialog_location_permission_title))
                        .setContent(ResourceUtil.getString(R.string.comm_dialog_location_permission_content))
                        .setCancle(ResourceUtil.getString(R.string.comm_dialog_cancle))
                        .setSure(ResourceUtil.getString(R.string.comm_dialog_sure))
                        .setListener(new CustomCommonDialog.OnItemClickListener() {
                            @Override
                            public void onSure() {
                                PermissionUtil.goPermissionActivity(PunchActivity1.this);
                            }

                            @Override
                            public void onCancle() {
                            }
                        }).show();
            } else {
                PermissionUtil.showPermissionFailMsg(R.string.comm_toast_permission_fail);
            }
        }
    };

    //计时中的服务器时间(s)
    long temptime = 0;

    @Override
    protected void onRestart() {
        super.onRestart();
        if (timer != null) {
            //偏移超过20分钟则重新获取数据
            if (Math.abs(temptime - System.currentTimeMillis() / 1000.0) > Math.abs(service_currentDisTime) + 20 * 60) {
                stopTimer();
                helper.stopThisLocation();
                getPresenter().punchInfo(oid, taskId);
            }
        }
    }

    /**
     * Always replaces any running clock. The first tick runs at once and then once per second;
     * each tick shows temptime as HH:mm:ss on the UI thread and then adds one second.
     */
    public void startTimer() {
        stopTimer();
        if (bean == null) return;
        // The clock starts from the server time of the last info load, not from the current
        // moment; the local clock plays no part in it.
        temptime = bean.getNow_time();
        timer = new ScheduledThreadPoolExecutor(1);
        Runnable task = new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (weak_curr_tv_punchTime != null && weak_curr_tv_punchTime.get() != null) {
                            weak_curr_tv_punchTime.get().setText(CommonUtil.getPointTime(temptime * 1000, "HH:mm:ss"));
                        }
                        temptime += 1;
                    }
                });
            }
        };
        timer.scheduleAtFixedRate(task, 0, 1000, TimeUnit.MILLISECONDS);
    }

    /**
     * Can be called when no timer exists. shutdownNow stops future ticks, but a tick already
     * posted to the UI thread still runs.
     */
    public void stopTimer() {
        if (timer != null) {
            timer.shutdownNow();
        }
        timer = null;
    }

    /**
     * Shows the next-shift reminder after a punch only when a next task exists and "PUNCH_TOAST"
     * is still empty. Choosing "don't remind" stores a value there, so the dialog never appears
     * again.
     */
    public void isShowPopup(PunchAddBean bean) {

        //当没有下一步时  {已完工无 提示)
        if (bean == null) return;
        if (bean.getNext_task() == null) return;

        //规则提示 - 仅展示一次
        String punch_toast = SharedPrederencesUtil.getInstance().getStringValue("PUNCH_TOAST");
        if (!TextUtils.isEmpty(punch_toast)) return;

        new CustomCommonDialog(PunchActivity1.this)
                .setContent("恭喜您完成今天的工作，明天上班时间为：" + bean.getNext_task().getStart_time() + "请准时打卡上班")
                .setCancle("我知道了").setSure("不再提醒")
                .setListener(new CustomCommonDialog.OnItemClickListener() {
                    @Override
                    public void onSure() { //确定
                        SharedPrederencesUtil.getInstance().saveStringValue("PUNCH_TOAST", "xxx");
                    }

                    @Override
                    public void onCancle() { //取消
                    }
                }).show();
    }


    /**
     * 打卡 - 图片
     */
    public void punchLoadFile() {
        // Requests the same permission set as locating, but with its own callback. The camera
        // opens only when every permission is granted and both a fix and an address exist; the
        // photo then comes back in onActivityResult, which handles request code 2 as the camera.
        PermissionUtil.requestPermission(PunchActivity1.this, new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            if (currentLatLng == null || TextUtils.isEmpty(address)) {
                                ToastUtil.show("没有获取定位信息，请点击重新定位");
                                return;
                            }
                            //相机
                            mPannel = new TakePhotoPanel(PunchActivity1.this, false, 1);
                            mPannel.takeOnlyPhoto();
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        if (never) {
                            new CustomCommonDialog(PunchActivity1.this)
                                    .setTitle(ResourceUtil.getString(R.string.comm_dialog_location_permission_title))
                                    .setContent(ResourceUtil.getString(R.string.comm_dialog_location_permission_content))
                                    .setCancle(ResourceUtil.getString(R.string.comm_dialog_cancle))
                                    .setSure(ResourceUtil.getString(R.string.comm_dialog_sure))
                                    .setListener(new CustomCommonDialog.OnItemClickListener() {
                                        @Override
                                        public void onSure() {
                                            PermissionUtil.goPermissionActivity(PunchActivity1.this);
                                        }

                                        @Override
                                        public void onCancle() {
                                        }
                                    }).show();
                        } else {
                            PermissionUtil.showPermissionFailMsg(R.string.comm_toast_permission_fail);
                        }
                    }
                }, new String[]{"android.permission.CAMERA"},
                Permission.Group.STORAGE,
                Permission.Group.LOCATION);
    }

    /**
     * 当前是否在打卡范围
     *
     * @param updateMarkLat 当前定位
     * @return
     */
    public boolean calculateDistance(LatLng updateMarkLat) {
        //目前不区分上班戏下班
        boolean canPunch = false;

        //当前工作地点
        LatLng pos = null;
        // The check returns false with no fix or no snapshot. Otherwise it compares the
        // straight-line distance in metres with the task's distance, strictly below; for example,
        // a radius of 300 with a measured 300.0 fails.
        if (updateMarkLat != null && bean != null) {
            pos = new LatLng(bean.getTask_info().getLat(), bean.getTask_info().getLon());
            String string_pos = "{" + pos.latitude + ":" + pos.longitude + "}";
            String string_update_pos = "{" + updateMarkLat.latitude + ":" + updateMarkLat.longitude + "}";
            float aa = AMapUtils.calculateLineDistance(pos, updateMarkLat);
            canPunch = aa < bean.getTask_info().getDistance();
        }
        return canPunch;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 2 with RESULT_OK reads the path from the camera panel and code 110 reads it from
        // the returned gallery intent. Both upload under "UPLOAD_PIC", and an empty path or any
        // exception ends in the same toast.
        if (requestCode == 2 && resultCode == RESULT_OK) {
            // 外部拍照
            try {
                path = getPresenter().getCameraPhotoPath(mPannel);
                if (!TextUtils.isEmpty(path)) {
                    getPresenter().uploadHeadPic("UPLOAD_PIC", path, 0);
                } else {
                    ToastUtil.show("获取图片失败");
                }
            } catch (Exception e) {
                ToastUtil.show("获取图片失败");
            }
        } else if (requestCode == 110 && resultCode == RESULT_OK) {
            // 外部相册
            try {
                path = getPresenter().getGalleryPhotoPath(data);
                if (!TextUtils.isEmpty(path)) {
                    getPresenter().uploadHeadPic("UPLOAD_PIC", path, 0);
                } else {
                    ToastUtil.show("获取图片失败");
                }
            } catch (Exception e) {
                ToastUtil.show("获取图片失败");
            }
        }
    }

    //监听
    @Override
    public void onError(int code, String msg) {
        // A location error closes the dialogs and clears the re-locate flag, so the next
        // successful fix is not shown as a manual re-locate.
        dismissProgressDialog();
        onEnd("");
        ToastUtil.show(msg);
        isNewPosition = false;
    }

    @Override
    public void onLocationChanged(AMapLocation mapLocation) {
        // Stores the fix and refreshes the active card's status text. The address comes from the
        // fix when it is present; otherwise an asynchronous reverse geocode fills it later.
        onEnd("");
        dismissProgressDialog();

        //经纬度
        currentLatLng = new LatLng(mapLocation.getLatitude(), mapLocation.getLongitude());
        if (weak_curr_tv_punch_localStatus != null && weak_curr_tv_punch_localStatus.get() != null) {
            final TextView tv_punch_localStatus = weak_curr_tv_punch_localStatus.get();
            tv_punch_localStatus.setText(calculateDistance(currentLatLng) ? "已到达公司，请点击上班打卡" : "目前不在打卡范围");
        }

        if (!TextUtils.isEmpty(mapLocation.getAddress())) {
            address = mapLocation.getAddress();
        } else {
            LatLonPoint latLonPoint = new LatLonPoint(mapLocation.getLatitude(), mapLocation.getLongitude());
            helper.geoCoderSearch(latLonPoint, new GeocodeSearch.OnGeocodeSearchListener() {
                @Override
                public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
                    // Only result code 1000 with a non-null address is treated as success; every
                    // other outcome asks the user to locate again.
                    if (i == 1000) {
                        if ((regeocodeResult != null) && (regeocodeResult.getRegeocodeAddress() != null)) {
                            String province = regeocodeResult.getRegeocodeAddress().getProvince();
                            String city = regeocodeResult.getRegeocodeAddress().getCity();
                            province = TextUtils.isEmpty(province) ? "" : province;
                            city = TextUtils.isEmpty(city) ? "" : city;
                            // Strips the province and then the city from the formatted address,
                            // and strips only once when the two are equal. For example, with both
                            // 3 characters long and different, the first 6 characters go; with
                            // them equal, only 3 go.
                            address = regeocodeResult.getRegeocodeAddress().getFormatAddress().substring(province.length() + (city.equals(province) ? 0 : city.length()));

                            if (TextUtils.isEmpty(address)) {
                                ToastUtil.show("请重新定位获取位置信息");
                            } else {
                                new CustomCommonDialog(PunchActivity1.this)
                                        .setContent("定位地址：" + address)
                                        .setSure("确定")
                                        .setListener(new CustomCommonDialog.OnItemClickListener() {
                                            @Override
                                            public void onSure() {

                                            }

                                            @Override
                                            public void onCancle() {

                                            }
                                        }).show();
                            }
                        } else {
                            ToastUtil.show("请重新定位获取位置信息");
                        }
                    } else {
                        ToastUtil.show("请重新定位获取位置信息");
                    }
                }

                @Override
                public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
                }
            });
        }
        // Runs right after the geocode has started, so when the address is still empty the dialog
        // is skipped here and the geocode callback shows its own dialog instead.
        if (isNewPosition && !TextUtils.isEmpty(address)) {
            new CustomCommonDialog(PunchActivity1.this)
                    .setContent("定位地址：" + address)
                    .setSure("确定")
                    .setListener(new CustomCommonDialog.OnItemClickListener() {
                        @Override
                        public void onSure() {

                        }

                        @Override
                        public void onCancle() {

                        }
                    }).show();
        }
        // Cleared on every fix, so only the fix that follows a title-bar click can show this
        // dialog.
        isNewPosition = false;
    }


    /**
     * With task info, the server is asked first with cancelremind(id, 2); its reply leads to a
     * confirm dialog, either through the "cancelremind" success or through a 201 failure. Without
     * task info, the user confirms locally. The snapshot must already be loaded.
     */
    public void tiqianXiaBan() {
        if (bean.getTask_info() != null) {
            getPresenter().cancelremind(bean.getTask_info().getId(), 2);
        } else {
            new CustomCommonDialog(PunchActivity1.this)
                    .setContent("确定提前下班吗?").setCancle("取消")
                    .setSure("确定").setListener(new CustomCommonDialog.OnItemClickListener() {
                @Override
                public void onSure() {
                    getPresenter().applyEndSubmit(oid, "submit");
                }

                @Override
                public void onCancle() {

                }
            }).show();
        }
    }


    public void punchCardAdd(int img_id) {
        // Sends the image id as a string together with the fix and the address. The last argument
        // is the current time_info punch_id only when the current type is 1 or 3 and time_info
        // exists; otherwise -10000 is sent.
        getPresenter().punchAdd(oid,
                null,
                img_id + "",
                currentLatLng.latitude, currentLatLng.longitude,
                address,
                null,
                bean.getPunch_info() != null && (bean.getPunch_info().getPunch_type() == 1 || bean.getPunch_info().getPunch_type() == 3) && bean.getPunch_info().getTime_info() != null ? bean.getPunch_info().getTime_info().getPunch_id() : -10000);
    }


    /**
     * The confirm button sends the same submit request as the other early-leave paths.
     */
    public void applyEndPromot(String time, final String money) {
        new CustomCommonDialog(PunchActivity1.this)
                .setTitle("根据你的打卡，结算工资信息如下：")
                .setContent("上班工时：" + time + "小时\r\n结算工资：" + money + "元")
                .setSure("确认无误").setCancle("取消").setListener(new CustomCommonDialog.OnItemClickListener() {
            @Override
            public void onSure() {
                getPresenter().applyEndSubmit(oid, "submit");
            }

            @Override
            public void onCancle() {

            }
        }).show();
    }


    /**
     * //考虑到天 - 恢复时间
     */
    public void formatNoFixPunchTime(PunchWorkTimeBean timeBean) {
        String work_time = bean.getTask_info().getWork_time();
        if (work_time.contains("次日" + timeBean.getStart_time())) {
            //开始
            long start_time_stamp = CommonUtil.getSDFDate(bean.getTask_info().getWork_date() + " " + timeBean.getStart_time(), "yyyy-MM-dd HH:mm") + (long) TimeConstants.DAY;
            long end_time_stamp = CommonUtil.getSDFDate(bean.getTask_info().getWork_date() + " " + timeBean.getEnd_time(), "yyyy-MM-dd HH:mm") + (long) TimeConstants.DAY;
            timeBean.setStart_time_stamp(start_time_stamp);
            timeBean.setEnd_time_stamp(end_time_stamp);
        } else if (work_time.contains("次日" + timeBean.getEnd_time())) {
            long start_time_stamp = CommonUtil.getSDFDate(bean.getTask_info().getWork_date() + " " + timeBean.getStart_time(), "yyyy-MM-dd HH:mm");
            long end_time_stamp = CommonUtil.getSDFDate(bean.getTask_info().getWork_date() + " " + timeBean.getEnd_time(), "yyyy-MM-dd HH:mm") + (long) TimeConstants.DAY;
            timeBean.setStart_time_stamp(start_time_stamp);
            timeBean.setEnd_time_stamp(end_time_stamp);
        } else {
            long start_time_stamp = CommonUtil.getSDFDate(bean.getTask_info().getWork_date() + " " + timeBean.getStart_time(), "yyyy-MM-dd HH:mm");
            long end_time_stamp = CommonUtil.getSDFDate(bean.getTask_info().getWork_date() + " " + timeBean.getEnd_time(), "yyyy-MM-dd HH:mm");
            timeBean.setStart_time_stamp(start_time_stamp);
            timeBean.setEnd_time_stamp(end_time_stamp);
        }
    }

    /**
     * //考虑到天 - 恢复时间
     */
    public void formatPunchTime(PunchWorkTimeBean timeBean) {
        //考虑到天 -day之间
        int curr = timeBean.getDay();
        if (curr == 0) {
            long start_time_stamp = CommonUtil.getSDFDate(bean.getTask_info().getWork_date() + " " + timeBean.getStart_time(), "yyyy-MM-dd HH:mm");
            long end_time_stamp = CommonUtil.getSDFDate(bean.getTask_info().getWork_date() + " " + timeBean.getEnd_time(), "yyyy-MM-dd HH:mm");
            timeBean.setStart_time_stamp(start_time_stamp);
            timeBean.setEnd_time_stamp(end_time_stamp);
        } else {
            long start_time_stamp = CommonUtil.getSDFDate(bean.getTask_info().getWork_date() + " " + timeBean.getStart_time(), "yyyy-MM-dd HH:mm");
            //日期长度超过16时按带秒的格式解析
            long end_time_stamp = CommonUtil.getSDFDate(bean.getTask_info().getWork_date(), bean.getTask_info().getWork_date().length() > 16 ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd HH:mm") + (long) TimeConstants.DAY;//次日的00：00：00
            timeBean.setStart_time_stamp(start_time_stamp);
            timeBean.setEnd_time_stamp(end_time_stamp);
        }
    }

    @Override
    public void onDestroy() {
        // Stops the clock and releases the location helper before the base teardown, and detaches
        // the listener so no location callback reaches this activity afterwards.
        stopTimer();
        helper.destroy();
        helper.setOnMapListener(null);
        super.onDestroy();
    }
}

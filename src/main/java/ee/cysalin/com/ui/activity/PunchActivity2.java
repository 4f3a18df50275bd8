/*
 * Runs a work-task clock-in screen. It requests camera, storage and location permissions, gets a
 * location fix, loads the task's punch info through the presenter, and rebuilds a list of on-duty
 * and off-duty punch rows: a fixed-schedule layout when time_type is 1, a free-form layout
 * otherwise. The row that can be punched now is tracked through weak references to its button,
 * status text and clock text, which location callbacks and a one-second timer update; the timer
 * reloads punch info when server-based time crosses a punch window. A punch goes button tap,
 * distance check, permission request, camera photo, "UPLOAD_PIC" upload, punchAdd with the
 * returned id, then a reload. Early leave goes cancelremind, a confirmation dialog,
 * applyEndSubmit, then a reload.
 */
package ee.cysalin.com.ui.activity;

import android.Manifest;
import android.app.Activity;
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
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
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
 * @描述: 打卡 time_type为1时固定时间打卡，其他为不固定时间打卡
 */
@Route(path = "/app/PUNCH2")
public class PunchActivity2 extends BaseYsbActivity<PunchPresenter> implements APunchLocationHelper.OnMapListener {
    /**
     * Order id read from the "orderId" extra, defaulting to 0; it is sent with every punchInfo,
     * applyEndSubmit and punchAdd call.
     */
    int oid;
    /**
     * Insurance panel whose visibility dealSure sets from the task's insurance value.
     */
    @BindView(R.id.layout_surelayout)
    View layout_surelayout;
    /**
     * Button of the row that can be punched now. It is reassigned each time a row with a visible
     * punch button is built, so after a rebuild it points at the last such row. It is held weakly,
     * so once removeAllViews drops an old row the reference may clear; every reader checks get()
     * for null.
     */
    WeakReference<ViewGroup> weak_curr_btn_punch;
    /**
     * Status text of the tracked row, rewritten by each location fix and by button clicks with the
     * in-range message.
     */
    WeakReference<TextView> weak_curr_tv_punch_localStatus;
    /**
     * Clock text of the tracked row; the timer writes the ticking server-based time into it every
     * second.
     */
    WeakReference<TextView> weak_curr_tv_punchTime;
    /**
     * Set true only by the title bar's relocate button. It makes onLocationChanged show the
     * resolved address in a dialog, and it is reset to false after every fix, location error or
     * permission refusal.
     */
    boolean isNewPosition = false;
    @BindView(R.id.fl_punchContain)
    LinearLayout fl_punchContain;
    //============================
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_company_name)
    TextView tv_company_name;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.btn_off_duty)
    TextView btn_off_duty;
    /**
     * Location helper created in initView; onDestroy destroys it and clears its listener, and
     * onSuccess and onRestart stop its current request before reloading.
     */
    private APunchLocationHelper aPunchLocationHelper;
    /**
     * Latest PUNCHINFO response, null until the first load. initData, calculateDistance and
     * startTimer return early on null, and onLocationChanged checks it before touching row views.
     */
    private PunchInfoBean bean;
    /**
     * Photo panel kept after takeOnlyPhoto so onActivityResult can hand it to the presenter to
     * find the camera picture path.
     */
    TakePhotoPanel mPannel;
    /**
     * Task id read from the "taskId" extra, defaulting to 0; it is sent with every punchInfo
     * reload.
     */
    int taskId;
    /**
     * Server time minus device time in whole seconds, set in initData. For example, a server
     * now_time of 1000 against a device time of 990.4 s gives (long) 9.6 = 9. dealFixPunchUI adds
     * it, times 1000, to device milliseconds to judge missed punches.
     */
    long service_currentDisTime = 0;
    /**
     * Single-thread executor that is non-null only while a row timer runs; stopTimer shuts it down
     * and sets it to null, and onRestart treats non-null as "timer running".
     */
    ScheduledThreadPoolExecutor scheduledThreadPoolExecutor;

    /**
     * Creates the location helper before anything requests location, starts a fix and the
     * punch-info load in parallel, and wires the title bar's relocate button. A fix can arrive
     * before bean exists, which onLocationChanged tolerates through its null checks.
     */
    @Override
    public void initView(Bundle savedInstanceState, FrameLayout content) {
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
        aPunchLocationHelper = new APunchLocationHelper(this);
        aPunchLocationHelper.setOnMapListener(this);
        //
        mTitleBar.setTitleBackground(R.color.common_color_1e8dff);
        mTitleBar.setBackIconView(ResourceUtil.getDrawable(R.mipmap.nav_ic_back_white));
        mTitleBar.setTitleTextColor(ResourceUtil.getColor(R.color.white));
        // Right button reads "relocate"; its click sets isNewPosition before locating, so the next
        // fix shows its address in a dialog.
        mTitleBar.setRightButtonText("重新定位");
        mTitleBar.setRightButtonTextColor(R.color.white);
        mTitleBar.setmRightTextListener(new TitleBar.OnRightTextButtonClickListener() {
            @Override
            public void onRightButtonClick() {
                isNewPosition = true;
                // Progress dialog is dismissed by onLocationChanged, onError or either permission
                // outcome that stops locating.
                loadProgressDialog("正在定位中...");
                begainPunchLocation();
            }
        });
        //
        oid = getIntent().getIntExtra("orderId", 0);
        // Location is requested before taskId is read; the request does not depend on either id.
        begainPunchLocation();
        taskId = getIntent().getIntExtra("taskId", 0);
        //
        getPresenter().punchInfo(oid, taskId);
    }

    /**
     * For status 201 on "cancelremind", the server message becomes a warning dialog whose confirm
     * opens a second "leave early?" confirmation; every other failure is shown as a toast after
     * the base handling.
     */
    @Override
    public void onFailure(String apiType, int status, String message) {
        super.onFailure(apiType, status, message);
        switch (status) {
            case 201://温馨提醒
                if (apiType.equals("cancelremind")) {
                    // No dialog is built once the activity is finishing.
                    if (isFinishing()) {
                        return;
                    }
                    CustomCommonDialog customCommonDialog = new CustomCommonDialog(this)
                            .setSure("确定")
                            .setContent(message)
                            .setCancle("取消")
                            .setListener(new CustomCommonDialog.OnItemClickListener() {
                                @Override
                                public void onSure() {
                                    // Second confirmation; only its onSure sends applyEndSubmit,
                                    // whose success comes back as "PUNCHENDTASKSUBMIT" and reloads
                                    // the punch info.
                                    new CustomCommonDialog(PunchActivity2.this)
                                            .setContent("确定提前下班吗?")
                                            .setCancle("取消")
                                            .setSure("确定")
                                            .setListener(new CustomCommonDialog.OnItemClickListener() {
                                                @Override
                                                public void onSure() {
                                                    getPresenter().applyEndSubmit(oid, "submit");
                                                }

                                                @Override
                                                public void onCancle() {

                                                }
                                            })
                                            .show();
                                }

                                @Override
                                public void onCancle() {

                                }
                            });
                    // Touching outside does not dismiss the warning, so the user must pick one of
                    // its buttons.
                    customCommonDialog.setCanceledOnTouchOutside(false);
                    customCommonDialog.show();
                } else {
                    ToastUtil.show(message);
                }
                break;
            default:
                ToastUtil.show(message);
                break;
        }
    }

    /**
     * Runs after every PUNCHINFO response: computes the server-to-device offset, fills the header,
     * shows or hides the insurance panel and header early-leave button, then rebuilds all punch
     * rows through step0Deal.
     */
    private void initData() {
        if (bean == null) {
            return;
        }
        //
        long serviceTime = bean.getNow_time();
        // Device time is taken as fractional seconds and the difference is truncated toward zero
        // by the cast.
        service_currentDisTime = (long) (serviceTime - System.currentTimeMillis() / 1000D);
        Log.i("====", "服务器和本地时间差(s)====" + service_currentDisTime);
        //===========================================
        PunchTaskInfo taskInfo = bean.getTask_info();
        //
        SpanUtils.with(tv_title)
                .appendImage(taskInfo.getTime_type() == 2 ? R.mipmap.order_label_1 : R.mipmap.order_label_2, 2)
                .appendSpace(ConvertUtils.dp2px(5))
                .append(taskInfo.getTitle())
                .create();
        tv_company_name.setText(taskInfo.getName());
        tv_date.setText(taskInfo.getWork_date());
        tv_time.setText(taskInfo.getWork_time());
        //
        boolean isHasSure = taskInfo.getInsurance() != null && taskInfo.getInsurance().toString().length() > 5;
        dealSure(isHasSure);
        //----------------------------------------
        btn_off_duty.setVisibility(bean.getTask_info().getTime_type() == 2 && bean.isEnd_task() ? View.VISIBLE : View.GONE);
        step0Deal();

    }

    /**
     * time_type 1 builds fixed-schedule rows; every other value, including 2, builds free-form
     * rows.
     */
    private void step0Deal() {
        if (bean.getTask_info().getTime_type() == 1) {//固定时间
            step1FixDeal();
        } else {//不固定
            noFixDeal_IOS();
        }
    }

    /**
     * Stops any running row timer first, so a timer from the previous build cannot keep driving
     * old rows, then clears the container and adds an on-duty block and an off-duty block for each
     * working period. Any exception is printed and ends the build, leaving whatever blocks were
     * already added.
     */
    public void noFixDeal_IOS() {
        try {
            stopTimer();
            fl_punchContain.removeAllViews();
            List<PunchWorkTimeBean> working_time_lists = bean.getTask_info().getWorking_time();
            int size = working_time_lists.size();
            for (int i = 0; i < size; i++) {
                PunchWorkTimeBean workingTimeBean = working_time_lists.get(i);
                //===========================================
                formatNoFixPunchTime(workingTimeBean);
                dealNoFixPunchUI_IOS(workingTimeBean, true);
                dealNoFixPunchUI_IOS(workingTimeBean, false);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds one block: a header with the scheduled time and a guide icon, a finished child row
     * for each recorded punch, and one pending child row when the server's current punch targets
     * this period in this direction. The parameter bean shadows the field, so the PunchInfoBean is
     * reached through this.bean.
     */
    private void dealNoFixPunchUI_IOS(PunchWorkTimeBean bean, boolean isOnDuty) {
        View punchView = LayoutInflater.from(this).inflate(R.layout.item_punch1, null, false);
        TextView tv_duty_time = punchView.findViewById(R.id.tv_duty_time);
        // Prefixes the scheduled start time with "on-duty time" or the end time with "off-duty
        // time".
        tv_duty_time.setText((isOnDuty ? "上班时间" : "下班时间") + (isOnDuty ? bean.getStart_time() : bean.getEnd_time()));//上班时间
        punchView.findViewById(R.id.iv_guide0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finds the guide fragment by its simple class name tag and asks it to show the
                // on-duty or off-duty punch guide.
                GUideFragment guideFragment = (GUideFragment) getSupportFragmentManager().findFragmentByTag(GUideFragment.class.getSimpleName());
                guideFragment.punchGuide(true, isOnDuty);
            }
        });
        ViewGroup vg_nofixChild = punchView.findViewById(R.id.vg_nofixChild);
        List<PunchTimeBean> startPunchchs = (isOnDuty ? bean.getStart_punchs() : bean.getEnd_punchs());
        boolean isCanNewPunch = false;
        // A new punch is allowed when the pending punch's time_info id equals this period's id and
        // its punch_type is 0 or 2 for the on-duty block, or 1 or 3 for the off-duty block. For
        // example, type 2 enables the on-duty block's pending row but not the off-duty one.
        if (this.bean.getPunch_info() != null && this.bean.getPunch_info().getTime_info().getId() == bean.getId()) {//存在本地最新的打卡记录
            //上班打卡，本地最新的上班打卡类型
            //下班打卡，本地最新的下班打卡类型
            isCanNewPunch = (this.bean.getPunch_info().getPunch_type() == 0 || this.bean.getPunch_info().getPunch_type() == 2) && isOnDuty || (this.bean.getPunch_info().getPunch_type() == 1 || this.bean.getPunch_info().getPunch_type() == 3) && !isOnDuty;
        }
        // Each recorded punch becomes a finished row showing punch time, the "punched" label,
        // address and a photo thumbnail, with its punch button hidden.
        for (int index = 0; index < startPunchchs.size(); index++) {
            PunchTimeBean timebean = startPunchchs.get(index);
            {
                View childView = LayoutInflater.from(this).inflate(R.layout.item_punch1_nofix_child, null, false);
                TextView tv_punch_time = childView.findViewById(R.id.tv_punch_time);
                tv_punch_time.setText("打卡时间：" + timebean.getPunch_time());
                TextView tv_punch_status = childView.findViewById(R.id.tv_punch_status);
                tv_punch_status.setText("已打卡");
                ViewGroup btn_punch = childView.findViewById(R.id.btn_punch);
                //
                btn_punch.setTag(R.string.tagFirstKey, true);
                btn_punch.setTag(R.string.tagSecondKey, true);
                //
                btn_punch.setVisibility(View.GONE);
                TextView tv_punch_location = childView.findViewById(R.id.tv_punch_location);
                tv_punch_location.setText(timebean.getAddress());
                ImageView iv_punch = childView.findViewById(R.id.iv_punch);
                iv_punch.setVisibility(View.VISIBLE);
                // Image URL is kept in the view tag so the preview click handler can read it back.
                iv_punch.setTag(R.string.tagFirstKey, timebean.getImg());
                GlideManager.showRoundImage(this, timebean.getImg(), R.mipmap.img_user, 5, iv_punch);
                // Opens the photo preview with this one image at index 0 and no save directory.
                iv_punch.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Object imgUrl0 = v.getTag(R.string.tagFirstKey);
                        if (imgUrl0 == null) {
                            return;
                        }
                        ArrayList<String> imgUrlList0 = new ArrayList<>();
                        imgUrlList0.add(imgUrl0.toString());
                        Intent imgIntent0 = new BGAPhotoPreviewActivity.IntentBuilder(PunchActivity2.this)
                                .previewPhotos(imgUrlList0) // 当前预览的图片路径集合
                                .saveImgDir(null) // 传null表示不保存图片
                                .currentPosition(0) // 当前预览图片的索引
                                .build();
                        imgIntent0.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(imgIntent0);
                    }
                });
                //
                TextView btn_off_duty = childView.findViewById(R.id.btn_off_duty);
                btn_off_duty.setVisibility(View.GONE);
                //
                vg_nofixChild.addView(childView);
            }
        }
        //添加一项待打卡
        if (isCanNewPunch) {
            // Pending row; inside this branch isCanNewPunch is true, so the visibility and
            // background choices below all take their enabled side.
            View childView2 = LayoutInflater.from(this).inflate(R.layout.item_punch1_nofix_child, null, false);
            //
            TextView tv_punch_time2 = childView2.findViewById(R.id.tv_punch_time);
            tv_punch_time2.setVisibility(View.GONE);
            TextView tv_punch_status2 = childView2.findViewById(R.id.tv_punch_status);
            tv_punch_status2.setVisibility(View.GONE);
            ViewGroup btn_punch2 = childView2.findViewById(R.id.btn_punch);
            btn_punch2.setVisibility(isCanNewPunch ? View.VISIBLE : View.GONE);
            TextView tv_punch_localStatus = childView2.findViewById(R.id.tv_punch_localStatus);
            tv_punch_localStatus.setVisibility(isCanNewPunch ? View.VISIBLE : View.GONE);
            //默认
            btn_punch2.setTag(R.string.tagSecondKey, true);
            LatLng currentPointer = currentLatLng;
            if (currentPointer == null) {
                tv_punch_localStatus.setText("正在定位中...");
                btn_punch2.setTag(R.string.tagFirstKey, false);
            } else {
                // calculateDistance compares the straight-line distance from the task point with
                // the task's allowed distance in meters.
                boolean isInRange = calculateDistance(currentPointer);
                btn_punch2.setTag(R.string.tagFirstKey, isInRange);
                String localStatusStr = isInRange ? ("已到达公司，请点击上班打卡") : ("不在距离工作地点" + this.bean.getTask_info().getDistance() + "米范围内");
                tv_punch_localStatus.setText(localStatusStr);
            }
            btn_punch2.setBackground(ContextCompat.getDrawable(this, isCanNewPunch ? R.mipmap.order_clockin_btn_nor : R.mipmap.order_clockin_btn_dis));
            //
            TextView tv_punch_location2 = childView2.findViewById(R.id.tv_punch_location);
            tv_punch_location2.setVisibility(View.GONE);
            ImageView iv_punch2 = childView2.findViewById(R.id.iv_punch);
            iv_punch2.setVisibility(View.GONE);
            //=============================
            TextView tv_currentTime = childView2.findViewById(R.id.tv_currentTime);
            TextView tv_punch_type = childView2.findViewById(R.id.tv_punch_type);
            tv_punch_type.setText(isOnDuty ? "上班打卡" : "下班打卡");
            if (isCanNewPunch) {
                // This pending row becomes the target of location and timer updates. startTimer
                // with a null period and item only ticks the clock and never reloads, because the
                // window checks need both.
                weak_curr_btn_punch = new WeakReference<ViewGroup>(btn_punch2);
                weak_curr_tv_punch_localStatus = new WeakReference<TextView>(tv_punch_localStatus);
                weak_curr_tv_punchTime = new WeakReference<>(tv_currentTime);
                startTimer(null, null, false, false, -1);
            }
            //==============
            btn_punch2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean isInRange = (boolean) v.getTag(R.string.tagFirstKey);
                    boolean isCanPunch = (boolean) v.getTag(R.string.tagSecondKey);
                    if (!isInRange || !isCanPunch) {
                        return;
                    }
                    if (weak_curr_tv_punch_localStatus != null && weak_curr_tv_punch_localStatus.get() != null) {
                        TextView tv_punch_localStatus2 = weak_curr_tv_punch_localStatus.get();
                        if (currentLatLng == null) {
                            tv_punch_localStatus2.setText("请检查定位是否打开，重新定位");
                        } else {
                            isInRange = calculateDistance(currentLatLng);
                            String localStatusStr = isInRange ? ("已到达公司，请点击上班打卡") : ("不在距离工作地点" + PunchActivity2.this.bean.getTask_info().getDistance() + "米范围内");
                            tv_punch_localStatus2.setText(localStatusStr);
                        }
                    }
                    if (!isInRange) {
                        ToastUtil.show("请打开GSP定位，或者处于工作地点进行");
                        begainPunchLocation();
                        return;
                    } else {
                        PunchActivity2.this.punchLoadFile();
                    }
                }
            });
            TextView btn_off_duty2 = childView2.findViewById(R.id.btn_off_duty);
            btn_off_duty2.setVisibility(View.GONE);
            vg_nofixChild.addView(childView2);
        }
        // Each block is appended in period order, on-duty before off-duty.
        fl_punchContain.addView(punchView);

    }


    /**
     * @描述: 固定时间打卡
     */
    public void step1FixDeal() {
        // For each working period, fills its timestamps, then for every index of start_punchs adds
        // an on-duty row and the off-duty row at the same index, passing the previous period and
        // the period index. end_punchs needs at least as many entries as start_punchs; otherwise
        // the exception is caught and building stops there.
        try {
            stopTimer();
            fl_punchContain.removeAllViews();
            List<PunchWorkTimeBean> working_time_lists = bean.getTask_info().getWorking_time();
            int size = working_time_lists.size();
            for (int i = 0; i < size; i++) {
                PunchWorkTimeBean workingTimeBean = working_time_lists.get(i);
                List<PunchTimeBean> startPunchs = workingTimeBean.getStart_punchs();
                List<PunchTimeBean> endPunchs = workingTimeBean.getEnd_punchs();

                formatNoFixPunchTime(workingTimeBean);
                for (int index = 0; index < startPunchs.size(); index++) {
                    // The previous period lets dealFixPunchUI decide button visibility from its
                    // first off-duty punch; the index lets the timer find the next period.
                    dealFixPunchUI(workingTimeBean, startPunchs.get(index), true, i > 0 ? working_time_lists.get(i - 1) : null, i);
                    dealFixPunchUI(workingTimeBean, endPunchs.get(index), false, i > 0 ? working_time_lists.get(i - 1) : null, i);
                }
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds one fixed-schedule row. Order matters: the missed flag computed here is stored on
     * item, and later rows read it through isNoPunchCard. Because rows are added on-duty first and
     * period by period, every flag read below has already been set.
     */
    private void dealFixPunchUI(PunchWorkTimeBean workingTimeBean, @Nullable PunchTimeBean item, boolean isOnduty, PunchWorkTimeBean beforeWorkingTimeBean, int workingTimeBeanIndex) {
        // Server-based now in milliseconds, device time plus the offset.
        long curTimeLongValue = System.currentTimeMillis() + service_currentDisTime * 1000;
        //
        boolean isMiss = TextUtils.isEmpty(item.getPunch_time()) && (curTimeLongValue > CommonUtil.getSDFDate(item.getShould_time(), "yyyy-MM-dd HH:mm:ss"))
                && (bean.getPunch_info() == null || (isOnduty || bean.getPunch_info().getTime_info().getId() != workingTimeBean.getId()));//下班且当前存在需要打卡的对象且当前对象为正在打卡的上班打卡，跳过
        item.setNoPunchCard(isMiss);
        //
        boolean isShoudPunch = false;
        //
        View punchView = LayoutInflater.from(this).inflate(R.layout.item_punch1_0, null, false);
        //
        TextView tv_duty_time = punchView.findViewById(R.id.tv_duty_time);
        tv_duty_time.setText((isOnduty ? "上班时间" : "下班时间") + (isOnduty ? workingTimeBean.getStart_time() : workingTimeBean.getEnd_time()));//上班时间
        //
        TextView tv_punch_time = punchView.findViewById(R.id.tv_punch_time);
        tv_punch_time.setText("打卡时间：" + (!TextUtils.isEmpty(item.getPunch_time()) ? item.getPunch_time() : "--/--"));
        // Time line shows for punched or missed rows; a missed row shows "--/--".
        tv_punch_time.setVisibility(isMiss || !TextUtils.isEmpty(item.getPunch_time()) ? View.VISIBLE : View.GONE);
        //
        TextView tv_punch_location = punchView.findViewById(R.id.tv_punch_location);
        tv_punch_location.setVisibility(!TextUtils.isEmpty(item.getAddress()) ? View.VISIBLE : View.GONE);
        tv_punch_location.setText(!TextUtils.isEmpty(item.getAddress()) ? item.getAddress() : "");
        //
        TextView tv_punch_status = punchView.findViewById(R.id.tv_punch_status);
        // Status label follows the time line's visibility and defaults to "not punched".
        tv_punch_status.setVisibility(tv_punch_time.getVisibility());
        tv_punch_status.setText("未打卡");
        //
        if (!TextUtils.isEmpty(item.getPunch_time())) {
            // punch_type 0 or 1 reads "punched", 2 "late" and 3 "left early", both in red; any
            // other type keeps the default label.
            switch (item.getPunch_type()) {
                case 0://正常打卡
                case 1:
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

            }
        } else {//等待操作
            if (isMiss) {
                tv_punch_status.setTextColor(ContextCompat.getColor(this, R.color.common_color_fd5745));
                tv_punch_status.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_red_round_2_border));
            }
        }


        //=============================
        //当前时间段正在等待的打卡：上班打卡对应上班打卡类型，下班打卡对应下班打卡类型
        boolean isCanPunch = bean.getPunch_info() != null && bean.getPunch_info().getTime_info().getId() == workingTimeBean.getId()
                && (isOnduty && (bean.getPunch_info().getPunch_type() == 0 || bean.getPunch_info().getPunch_type() == 2)
                || !isOnduty && (bean.getPunch_info().getPunch_type() == 1 || bean.getPunch_info().getPunch_type() == 3));
        //
        ViewGroup btn_punch = punchView.findViewById(R.id.btn_punch);
        TextView tv_punch_localStatus = punchView.findViewById(R.id.tv_punch_localStatus);
        tv_punch_localStatus.setVisibility(isCanPunch ? View.VISIBLE : View.GONE);
        //把是否当前打卡放到tag中
        btn_punch.setTag(R.string.tagSecondKey, isCanPunch);
        LatLng currentPointer = currentLatLng;
        if (currentPointer == null) {
            tv_punch_localStatus.setText("正在定位中...");
            btn_punch.setTag(R.string.tagFirstKey, false);
        } else {
            boolean isInRange = calculateDistance(currentPointer);
            btn_punch.setTag(R.string.tagFirstKey, isInRange);
            // In range but not the current row reads "arrived, not yet punch time"; out of range
            // names the allowed distance in meters.
            String localStatusStr = isInRange ? (isCanPunch ? "已到达公司，请点击上班打卡" : "已到达公司，还未到打卡时间") : ("不在距离工作地点" + bean.getTask_info().getDistance() + "米范围内");
            tv_punch_localStatus.setText(localStatusStr);
        }
        // Rows that are not current are disabled, so their click handler is never reached.
        btn_punch.setEnabled(isCanPunch);
        // For a row that cannot be punched now, the button (disabled) still shows when it is the
        // next expected punch. It is hidden if any punch is pending or the row already shows a
        // time. Otherwise it shows when the preceding punch was made or missed: the previous
        // period's first off-duty punch for on-duty rows, this period's first on-duty punch for
        // off-duty rows.
        if (!isCanPunch) {
            if (bean.getPunch_info() != null || tv_punch_time.getVisibility() == View.VISIBLE) {
                isShoudPunch = false;
            } else if (beforeWorkingTimeBean != null) {//有前置时间
                if (isOnduty) {//上班打卡，判断上一时间段的下班打卡
                    isShoudPunch = !TextUtils.isEmpty(beforeWorkingTimeBean.getEnd_punchs().get(0).getPunch_time()) ? true : beforeWorkingTimeBean.getEnd_punchs().get(0).isNoPunchCard();
                } else {//下班打卡，判断本时间段的上班打卡
                    isShoudPunch = !TextUtils.isEmpty(workingTimeBean.getStart_punchs().get(0).getPunch_time()) ? true : workingTimeBean.getStart_punchs().get(0).isNoPunchCard();
                }
            } else {
                // First period's on-duty row shows its button unless it was missed or punched.
                if (isOnduty) {//第一条时间打卡
                    isShoudPunch = (workingTimeBean.getStart_punchs().get(0).isNoPunchCard() || !TextUtils.isEmpty(item.getPunch_time()))
                            ? false : true;
                } else {//下班打卡，判断第一项的打卡按钮
                    // Child 0 is the first period's on-duty row, already added because rows are
                    // appended in order; the off-duty row shows its button when that row's button
                    // is hidden.
                    isShoudPunch = PunchActivity2.this.fl_punchContain.getChildAt(0).findViewById(R.id.btn_punch).getVisibility() != View.VISIBLE;
                }
            }
        } else {
            isShoudPunch = true;
        }
        btn_punch.setVisibility(isShoudPunch ? View.VISIBLE : View.GONE);
        // Enabled look only when in range and current; the tag read here was set as a Boolean in
        // both branches above.
        btn_punch.setBackground(ContextCompat.getDrawable(this, ((boolean) btn_punch.getTag(R.string.tagFirstKey)) && isCanPunch ? R.mipmap.order_clockin_btn_nor : R.mipmap.order_clockin_btn_dis));
        //======

        punchView.findViewById(R.id.iv_guide0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GUideFragment guideFragment = (GUideFragment) getSupportFragmentManager().findFragmentByTag(GUideFragment.class.getSimpleName());
                guideFragment.punchGuide(true, isOnduty);
            }
        });
        ImageView iv_punch = punchView.findViewById(R.id.iv_punch);
        iv_punch.setVisibility(!TextUtils.isEmpty(item.getImg()) ? View.VISIBLE : View.GONE);
        if (!TextUtils.isEmpty(item.getImg())) {
            iv_punch.setTag(R.string.tagFirstKey, item.getImg());
            GlideManager.showRoundImage(this, item.getImg(), R.mipmap.img_user, 5, iv_punch);
        }
        iv_punch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Object imgUrl0 = v.getTag(R.string.tagFirstKey);
                if (imgUrl0 == null) {
                    return;
                }
                ArrayList<String> imgUrlList0 = new ArrayList<>();
                imgUrlList0.add(imgUrl0.toString());
                Intent imgIntent0 = new BGAPhotoPreviewActivity.IntentBuilder(PunchActivity2.this)
                        .previewPhotos(imgUrlList0) // 当前预览的图片路径集合
                        .saveImgDir(null) // 传null表示不保存图片
                        .currentPosition(0) // 当前预览图片的索引
                        .build();
                imgIntent0.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(imgIntent0);
            }
        });
        // Wait icon by default; a visible time line with punch_type 0 or 1 gets the check icon,
        // any other type the reminder icon.
        ImageView iv_status = punchView.findViewById(R.id.iv_status);
        iv_status.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.order_ic_wait));
        if (tv_punch_time.getVisibility() == View.VISIBLE) {
            if (item.getPunch_type() == 0 || item.getPunch_type() == 1) {
                iv_status.setImageDrawable(ContextCompat.getDrawable(PunchActivity2.this, R.mipmap.ic_select));
            } else {
                iv_status.setImageDrawable(ContextCompat.getDrawable(PunchActivity2.this, R.mipmap.ic_remind));
            }
        }
        //=============================
        TextView tv_currentTime = punchView.findViewById(R.id.tv_currentTime);
        TextView tv_punch_type = punchView.findViewById(R.id.tv_punch_type);
        tv_punch_type.setText(isOnduty ? "上班打卡" : "下班打卡");
        // A row with a visible button becomes the target of updates. Since startTimer stops the
        // previous timer, only the last such row keeps one.
        if (btn_punch.getVisibility() == View.VISIBLE) {
            weak_curr_btn_punch = new WeakReference<ViewGroup>(btn_punch);
            weak_curr_tv_punch_localStatus = new WeakReference<TextView>(tv_punch_localStatus);
            weak_curr_tv_punchTime = new WeakReference<>(tv_currentTime);
            startTimer(workingTimeBean, item, isCanPunch, isOnduty, workingTimeBeanIndex);
        }
        //==============
        btn_punch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isInRange = (boolean) v.getTag(R.string.tagFirstKey);
                boolean isCanPunch = (boolean) v.getTag(R.string.tagSecondKey);
                if (!isInRange || !isCanPunch) {
                    return;
                }
                if (weak_curr_tv_punch_localStatus != null && weak_curr_tv_punch_localStatus.get() != null) {
                    TextView tv_punch_localStatus = weak_curr_tv_punch_localStatus.get();
                    if (currentLatLng == null) {
                        tv_punch_localStatus.setText("请检查定位是否打开，重新定位");
                    } else {
                        isInRange = calculateDistance(currentLatLng);
                        String localStatusStr = isInRange ? ("已到达公司，请点击上班打卡") : ("不在距离工作地点" + bean.getTask_info().getDistance() + "米范围内");
                        tv_punch_localStatus.setText(localStatusStr);
                    }
                }

                if (!isInRange) {
                    ToastUtil.show("请打开GSP定位或者处于工作地点进行");
                    begainPunchLocation();
                    return;
                } else {
                    PunchActivity2.this.punchLoadFile();
                }
            }
        });
        TextView btn_off_duty = punchView.findViewById(R.id.btn_off_duty);
        // Early-leave link shows only on a row with a visible punch button and when end_task is
        // set.
        btn_off_duty.setVisibility(btn_punch.getVisibility() == View.VISIBLE && bean.isEnd_task() ? View.VISIBLE : View.GONE);
        SpanUtils.with(btn_off_duty).append("遇到特殊情况, 申请提前下班(慎选)").setUnderline().create();
        btn_off_duty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PunchActivity2.this.tiqianXiaBan();
            }
        });
        fl_punchContain.addView(punchView);
    }

    /**
     * Maps apiType to an index and then acts on it; an unknown apiType leaves -1 and nothing
     * happens beyond the base handling.
     */
    @Override
    public void onSuccess(String apiType, Object obj) {
        super.onSuccess(apiType, obj);
        int index = -1;
        switch (apiType) {

            case "PUNCHENDTASKQUARY":
                index = 2;
                break;
            case "PUNCHENDTASKSUBMIT":
                index = 3;
                break;
            case "UPLOAD_PIC":
                index = 4;
                break;
            case "PUNCHADD":
                index = 5;
                break;
            case "PUNCHINFO":
                index = 1;
                break;
            case "cancelremind":
                index = 0;
                break;
        }
        switch (index) {
            // cancelremind succeeded without a warning, so only the "leave early?" confirmation is
            // shown before applyEndSubmit.
            case 0:
                new CustomCommonDialog(this)
                        .setContent("确定提前下班吗?")
                        .setCancle("取消")
                        .setSure("确定")
                        .setListener(new CustomCommonDialog.OnItemClickListener() {
                            @Override
                            public void onSure() {
                                getPresenter().applyEndSubmit(oid, "submit");
                            }

                            @Override
                            public void onCancle() {

                            }
                        })
                        .show();
                break;
            case 1:
                // Storing the new response and calling initData rebuilds the whole screen.
                bean = (PunchInfoBean) obj;
                initData();
                break;
            case 2:
                // This local bean shadows the field only from its declaration to the end of the
                // switch, so case 1 above still assigns the field.
                PunchEndTaskBean bean = (PunchEndTaskBean) obj;
                applyEndPromot(bean.getPunch_duration(), bean.getPunch_salary());
                break;
            case 3:
                getPresenter().punchInfo(oid, taskId);
                break;
            case 4:
                // Reads "id" from the upload response data and parses the text before its first
                // "." as the picture id; for example "123.0" gives 123.
                String punchId = JSON.parseObject(JSON.toJSONString(((NetwordResult) obj).getData())).getString("id");
                punchCardAdd(Integer.parseInt(punchId.substring(0, punchId.indexOf("."))));
                break;
            case 5:

                // After a punch is saved: the next-task popup, the timer and location are stopped,
                // punch info is reloaded to rebuild the rows, and the task tab change event is
                // posted.
                isShowPopup((PunchAddBean) obj);
                //重新初始化条目
                stopTimer();
                aPunchLocationHelper.stopThisLocation();
                getPresenter().punchInfo(oid, taskId);
                EventBusManager.post("EVENT_KEY_RIDERTASK_TAB_CHANGE");
                break;
        }
    }

    /**
     * Only toggles the insurance panel's visibility; its click listener does nothing.
     */
    public void dealSure(boolean isShowSure) {
        layout_surelayout.setVisibility(isShowSure ? View.VISIBLE : View.GONE);
        ImageView iv_sure = layout_surelayout.findViewById(R.id.iv_arrow);
        layout_surelayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

    }

    @Override
    protected String initTitleContent() {
        // Title text comes from the punch_ui_title string resource.
        return ResourceUtil.getString(R.string.punch_ui_title);
    }

    @Override
    public void initRootStatus() {
        // Status bar uses the same blue as the title bar, with light icons.
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.common_color_1e8dff)
                .statusBarDarkFont(false, 0.3f)
                .init();
    }

    //===========================================
    public void begainPunchLocation() {
        // Asks for camera, storage and location groups together; mPermissions starts locating only
        // when all are granted.
        PermissionUtil.requestPermission(this, mPermissions,
                new String[]{Manifest.permission.CAMERA},
                Permission.Group.STORAGE,
                Permission.Group.LOCATION);
    }

    /**
     * Shared callback for location requests: a full grant starts locating, while a partial grant
     * or a denial clears the relocate flag and the progress dialog.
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
            // For a permanent denial, the dialog's confirm opens the app's permission settings; an
            // ordinary denial shows a toast.
            if (never) {
                new CustomCommonDialog(PunchActivity2.this)
                        .setTitle(ResourceUtil.getString(R.string.comm_dialog_location_permission_title))
                        .setContent(ResourceUtil.getString(R.string.comm_dialog_location_permission_content))
                        .setCancle(ResourceUtil.getString(R.string.comm_dialog_cancle))
                        .setSure(ResourceUtil.getString(R.string.comm_dialog_sure))
                        .setListener(new CustomCommonDialog.OnItemClickListener() {
                            @Override
                            public void onSure() {
                                PermissionUtil.goPermissionActivity(PunchActivity2.this);
                            }

                            @Override
                            public void onCancle() {
                            }
                        })
                        .show();
            } else {
                PermissionUtil.showPermissionFailMsg(R.string.comm_toast_permission_fail);
            }
        }
    };

    /**
     * Starts a fix through the helper, with results arriving in onLocationChanged or onError;
     * without a helper it only clears the progress dialog.
     */
    public void startLocation() {
        if (aPunchLocationHelper != null) {
            aPunchLocationHelper.startLocation(this);
        } else {
            dismissProgressDialog();
        }
    }

    /**
     * While a timer exists, temptime should stay within the offset of device time, because it
     * advances by one per tick. If the gap exceeds |offset| + 1200 s, the rows are reloaded; for
     * example offset 5, temptime 10000, device 11300 gives 1300 > 1205.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (scheduledThreadPoolExecutor != null) {
            if (Math.abs((temptime - System.currentTimeMillis() / 1000D)) > Math.abs(service_currentDisTime) + 20 * 60) {
                stopTimer();
                aPunchLocationHelper.stopThisLocation();
                getPresenter().punchInfo(oid, taskId);
            }
        }
    }

    /**
     * Server time in seconds, seeded from now_time at each startTimer and incremented once per
     * tick; it drives the clock text and the reload windows.
     */
    long temptime = 0;

    /**
     * Ticks every 1000 ms with no initial delay on a worker thread and posts each tick to the UI
     * thread. The tick shows temptime, advances it, and reloads punch info once the row's window
     * condition holds, stopping the timer first so only one reload fires.
     */
    public void startTimer(PunchWorkTimeBean workingTimeBean, PunchTimeBean item, boolean isCanPunch, boolean isOnDuty, int workingTimeBeanIndex) {
        stopTimer();
        if (bean == null) {
            return;
        }
        temptime = bean.getNow_time();
        scheduledThreadPoolExecutor = new ScheduledThreadPoolExecutor(1);

        scheduledThreadPoolExecutor.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (weak_curr_tv_punchTime != null && weak_curr_tv_punchTime.get() != null) {
                            TextView tv_currentTime = weak_curr_tv_punchTime.get();
                            tv_currentTime.setText(CommonUtil.getPointTime(temptime * 1000, "HH:mm:ss"));
                        }
                        temptime++;
                        // Row not current: reload inside the window before it opens. The first
                        // period's on-duty row uses (should − 2 h, should + 10 min), the last
                        // period's off-duty row (should − 10 min, should + 60 min), any other row
                        // ±10 min. Example: first on-duty due 09:00 reloads at the first tick
                        // after 07:00.
                        if (workingTimeBean != null && item != null) {//当前时间是否在当前选择的时间段闭区间
                            if (!isCanPunch) {
                                List<PunchWorkTimeBean> working_time_lists = bean.getTask_info().getWorking_time();
                                long punchLongTime = CommonUtil.getSDFDate(item.getShould_time(), "yyyy-MM-dd HH:mm:ss");
                                if (isOnDuty && workingTimeBean.getId() == working_time_lists.get(0).getId()) {
                                    if (temptime * 1000 > punchLongTime - 2 * 60 * 60 * 1000 && temptime * 1000 < punchLongTime + 10 * 60 * 1000) {
                                        stopTimer();
                                        loadPunchInfo();
                                    }
                                } else if (!isOnDuty && workingTimeBean.getId() == working_time_lists.get(working_time_lists.size() - 1).getId()) {
                                    if (temptime * 1000 > punchLongTime - 10 * 60 * 1000 && temptime * 1000 < punchLongTime + 60 * 60 * 1000) {
                                        stopTimer();
                                        loadPunchInfo();
                                    }
                                } else if (temptime * 1000 > punchLongTime - 10 * 60 * 1000 && temptime * 1000 < punchLongTime + 10 * 60 * 1000) {
                                    stopTimer();
                                    loadPunchInfo();
                                }
                            } else {
                                List<PunchWorkTimeBean> working_time_lists = bean.getTask_info().getWorking_time();
                                long punchLongTime = CommonUtil.getSDFDate(item.getShould_time(), "yyyy-MM-dd HH:mm:ss");
                                if (isOnDuty && workingTimeBean.getId() == working_time_lists.get(0).getId()) {
                                    if (temptime * 1000 > punchLongTime + 10 * 60 * 1000) {
                                        stopTimer();
                                        loadPunchInfo();
                                    }
                                } else if (!isOnDuty && workingTimeBean.getId() == working_time_lists.get(working_time_lists.size() - 1).getId()) {
                                    if (temptime * 1000 > punchLongTime + 60 * 60 * 1000) {
                                        stopTimer();
                                        loadPunchInfo();
                                    }
                                } else {
                                    // Next punch is this period's first off-duty punch for on-duty
                                    // rows, or the next period's first on-duty punch for off-duty
                                    // rows; index + 1 exists because the last period's off-duty
                                    // row took the branch above.
                                    PunchTimeBean beforePunchChild = isOnDuty ? workingTimeBean.getEnd_punchs().get(0) : bean.getTask_info().getWorking_time().get(workingTimeBeanIndex + 1).getStart_punchs().get(0);
                                    long laststimestamp = beforePunchChild.getShouldTimeLong();
                                    if (temptime * 1000 > punchLongTime + 10 * 60 * 1000 && temptime * 1000 < laststimestamp - 10 * 60 * 1000) {
                                        stopTimer();
                                        loadPunchInfo();
                                    }
                                }
                            }
                        }
                    }
                });

            }
        }, 0, 1000, TimeUnit.MILLISECONDS);
    }

    /**
     * Reload whose result returns as PUNCHINFO and rebuilds all rows.
     */
    private void loadPunchInfo() {
        getPresenter().punchInfo(oid, taskId);
    }

    /**
     * Cancels the running ticks and clears the field so startTimer and onRestart see no timer; any
     * exception from the shutdown is ignored.
     */
    public void stopTimer() {
        try {
            if (scheduledThreadPoolExecutor != null) {
                scheduledThreadPoolExecutor.shutdownNow();
            }
            scheduledThreadPoolExecutor = null;
        } catch (Exception e) {

        }
    }

    /**
     * 下班提示
     *
     * @param data
     */
    public void isShowPopup(PunchAddBean data) {
        // Shown only when the response has a next task and the PUNCH_TOAST preference is empty;
        // "don't remind again" stores a non-empty value, which suppresses every later popup.
        if (data == null || data.getNext_task() == null) {
            return;
        }
        String stringValue = SharedPrederencesUtil.getInstance().getStringValue("PUNCH_TOAST");
        if (!TextUtils.isEmpty(stringValue)) {
            return;
        }
        CustomCommonDialog customCommonDialog = new CustomCommonDialog(this)
                .setContent("恭喜您完成今天的工作，明天上班时间为：" + data.getNext_task().getStart_time() + "请准时打卡上班")
                .setCancle("我知道了")
                .setSure("不再提醒")
                .setListener(new CustomCommonDialog.OnItemClickListener() {
                    @Override
                    public void onSure() {
                        SharedPrederencesUtil.getInstance().saveStringValue("PUNCH_TOAST", "xxx");
                    }

                    @Override
                    public void onCancle() {

                    }
                });
        customCommonDialog.show();
    }


    //=========================================
    public void punchLoadFile() {
        // Asks for the same permission groups as locating; a full grant opens the camera only when
        // both a fix and an address exist, otherwise the user is told to relocate.
        PermissionUtil.requestPermission(this, new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                if (all) {
                    // 调用相机拍照功能
                    if (currentLatLng == null || TextUtils.isEmpty(address)) {
                        ToastUtil.show("没有获取定位信息，请点击重新定位");
                    } else {
                        // The panel is kept in mPannel so the camera result can be located in
                        // onActivityResult.
                        mPannel = new TakePhotoPanel(PunchActivity2.this, false, 1);
                        mPannel.takeOnlyPhoto();
                    }
                }

            }

            @Override
            public void onDenied(List<String> permissions, boolean never) {
                if (never) {
                    new CustomCommonDialog(PunchActivity2.this)
                            .setTitle(ResourceUtil.getString(R.string.comm_dialog_location_permission_title))
                            .setContent(ResourceUtil.getString(R.string.comm_dialog_location_permission_content))
                            .setCancle(ResourceUtil.getString(R.string.comm_dialog_cancle))
                            .setSure(ResourceUtil.getString(R.string.comm_dialog_sure))
                            .setListener(new CustomCommonDialog.OnItemClickListener() {
                                @Override
                                public void onSure() {
                                    PermissionUtil.goPermissionActivity(PunchActivity2.this);
                                }

                                @Override
                                public void onCancle() {
                                }
                            })
                            .show();
                } else {
                    PermissionUtil.showPermissionFailMsg(R.string.comm_toast_permission_fail);
                }
            }
        }, new String[]{Manifest.permission.CAMERA},
                Permission.Group.STORAGE,
                Permission.Group.LOCATION);


    }

    /**
     * Straight-line distance in meters from the task point to the given point, accepted only when
     * strictly less than the task's allowed distance; for a limit of 300, 299.9 is in range and
     * 300.0 is not. A null point or a missing bean gives false.
     */
    public boolean calculateDistance(LatLng currentLatLng) {
        boolean isSameCity = false;


        if (currentLatLng == null) {
            return false;
        }
        if (bean == null) {
            return false;
        }
        LatLng endPoint = new LatLng(bean.getTask_info().getLat(), bean.getTask_info().getLon());
        //
        String startPoi = "{" + endPoint.latitude + ":" + endPoint.longitude + "}";
        String endPoi = "{" + currentLatLng.latitude + ":" + currentLatLng.longitude + "}";
        float distance = AMapUtils.calculateLineDistance(endPoint, currentLatLng);
        if (distance < bean.getTask_info().getDistance()) {
            isSameCity = true;
        }
        return isSameCity;
    }

    /**
     * Request code 2 gets the camera picture path from the presenter using mPannel, 110 gets a
     * gallery path from the returned intent; either uploads as "UPLOAD_PIC", which continues in
     * onSuccess case 4. An empty path or any exception shows a toast.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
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
        } else if (requestCode == 110 && resultCode == Activity.RESULT_OK) {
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

    String path;

    /**
     * Location failure: clears the progress dialog and relocate flag and shows the error text.
     */
    @Override
    public void onError(int errorCode, String errorInfo) {
        dismissProgressDialog();
        onEnd("");
        ToastUtil.show(errorInfo);
        isNewPosition = false;
    }

    /**
     * Address of the latest fix, taken from the fix itself or filled later by reverse geocoding;
     * punchLoadFile requires it to be non-empty.
     */
    String address;
    /**
     * Latest fix, null until the first one arrives; rows built before it show "locating..." with
     * the in-range tag false.
     */
    LatLng currentLatLng;

    /**
     * Each fix refreshes the tracked row's status text, in-range tag and button background, then
     * takes the address from the fix or starts an asynchronous reverse geocode. The relocate
     * dialog below sees only an address already known; the geocode callback shows its own dialog
     * when it resolves one.
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        onEnd("");
        dismissProgressDialog();
        currentLatLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
        if (bean != null && weak_curr_tv_punch_localStatus != null && weak_curr_tv_punch_localStatus.get() != null) {
            TextView tv_punch_localStatus = weak_curr_tv_punch_localStatus.get();
            boolean isInRange = calculateDistance(currentLatLng);
            String localStatusStr = isInRange ? ("已到达公司，请点击上班打卡") : ("不在距离工作地点" + bean.getTask_info().getDistance() + "米范围内");
            tv_punch_localStatus.setText(localStatusStr);
            if (weak_curr_btn_punch != null && weak_curr_btn_punch.get() != null) {
                ViewGroup btn_punch = weak_curr_btn_punch.get();
                // Updating the tag lets the next click use this fix's range result without
                // recomputing it.
                btn_punch.setTag(R.string.tagFirstKey, isInRange);
                if (btn_punch.getTag(R.string.tagSecondKey) != null) {
                    boolean isCanPunch = (boolean) btn_punch.getTag(R.string.tagSecondKey);
                    btn_punch.setBackground(ContextCompat.getDrawable(this, isInRange && isCanPunch ? R.mipmap.order_clockin_btn_nor : R.mipmap.order_clockin_btn_dis));
                }
            }
        }
        if ((!TextUtils.isEmpty(aMapLocation.getAddress()))) {
            address = aMapLocation.getAddress();
        } else {
            aPunchLocationHelper.geoCoderSearch(new LatLonPoint(aMapLocation.getLatitude(), aMapLocation.getLongitude()), new GeocodeSearch.OnGeocodeSearchListener() {

                @Override
                public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
                    // Proceeds only when the result code equals 1000 and an address came back;
                    // anything else asks the user to relocate.
                    if (i == 1000) {
                        if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null) {
                            String province = regeocodeResult.getRegeocodeAddress().getProvince();
                            String city = regeocodeResult.getRegeocodeAddress().getCity();
                            if (TextUtils.isEmpty(province)) {
                                province = "";
                            }
                            // 去掉格式化地址开头的省和市
                            String cityPart = !TextUtils.isEmpty(city) ? city : "";
                            // Removes as many leading characters as the province and city names
                            // have; a 3-character province and a 3-character city remove the first
                            // 6 characters of the formatted address.
                            address = regeocodeResult.getRegeocodeAddress().getFormatAddress().substring(province.length() + cityPart.length());
                            if (TextUtils.isEmpty(address)) {
                                ToastUtil.show("请重新定位获取位置信息");
                            } else {
                                CustomCommonDialog customCommonDialog = new CustomCommonDialog(PunchActivity2.this)
                                        .setContent("定位地址：" + address)
                                        .setSure("确定")
                                        .setListener(new CustomCommonDialog.OnItemClickListener() {
                                            @Override
                                            public void onCancle() {

                                            }

                                            @Override
                                            public void onSure() {

                                            }
                                        });
                                customCommonDialog.show();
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
        // Runs right after the address step, so a geocode still in flight leaves address unchanged
        // here.
        if (isNewPosition && !TextUtils.isEmpty(address)) {
            CustomCommonDialog customCommonDialog = new CustomCommonDialog(this)
                    .setContent("定位地址：" + address)
                    .setSure("确定")
                    .setListener(new CustomCommonDialog.OnItemClickListener() {
                        @Override
                        public void onCancle() {

                        }

                        @Override
                        public void onSure() {

                        }
                    });
            customCommonDialog.show();

        }
        // Cleared after every fix, so only the fix requested by the relocate button shows this
        // dialog.
        isNewPosition = false;
    }

    @OnClick({R.id.btn_off_duty})
    public void viewClick(View v) {

        switch (v.getId()) {
            // Header early-leave button bound through ButterKnife.
            case R.id.btn_off_duty:
                tiqianXiaBan();
                break;
        }
    }

    /**
     * When task_info exists, sends cancelremind with the task id and 2 and returns; the reply
     * leads to onSuccess case 0 or the 201 warning in onFailure. The direct confirmation below
     * runs only when task_info is null.
     */
    public void tiqianXiaBan() {
        if (bean.getTask_info() != null) {
            getPresenter().cancelremind(bean.getTask_info().getId(), 2);
            return;
        }
        new CustomCommonDialog(this)
                .setContent("确定提前下班吗?")
                .setCancle("取消")
                .setSure("确定")
                .setListener(new CustomCommonDialog.OnItemClickListener() {
                    @Override
                    public void onSure() {
                        getPresenter().applyEndSubmit(PunchActivity2.this.oid, "submit");
                    }

                    @Override
                    public void onCancle() {

                    }
                })
                .show();
    }

    public void punchCardAdd(int original_pid) {
        // Sends the uploaded picture id, the current fix and address. The last argument is
        // time_info's punch_id when the pending punch_type is 1, else -10000. currentLatLng was
        // checked non-null before the camera opened.
        getPresenter().punchAdd(oid, null, original_pid + "", currentLatLng.latitude, currentLatLng.longitude, address, null, bean.getPunch_info() != null && bean.getPunch_info().getPunch_type() == 1 ? bean.getPunch_info().getTime_info().getPunch_id() : -10000);
    }

    public void applyEndPromot(String punch_duration, String punch_salary) {
        // Shows worked hours and settled pay from the PUNCHENDTASKQUARY response; confirming sends
        // applyEndSubmit.
        new CustomCommonDialog(this)
                .setTitle("根据你的打卡，结算工资信息如下：")
                .setContent("上班工时：" + punch_duration + "小时\r\n结算工资：" + punch_salary + "元")
                .setSure("确认无误")
                .setCancle("取消")
                .setListener(new CustomCommonDialog.OnItemClickListener() {
                    @Override
                    public void onSure() {
                        getPresenter().applyEndSubmit(oid, "submit");
                    }

                    @Override
                    public void onCancle() {

                    }
                })
                .show();
    }

    public void formatNoFixPunchTime(PunchWorkTimeBean workingTimeBean) {
        // Builds epoch milliseconds from work_date plus each HH:mm time. If work_time contains
        // "next day" before the start time, both stamps move ahead 86,400,000 ms; if before the
        // end time, only the end does. Example: "22:00-next day 06:00" keeps 22:00 on work_date
        // and puts 06:00 on the following day.
        String time = bean.getTask_info().getWork_time();
        if (time.contains("次日" + workingTimeBean.getStart_time())) {
            workingTimeBean.setStart_time_stamp(CommonUtil.getSDFDate(bean.getTask_info().getWork_date() + " " + workingTimeBean.getStart_time(), "yyyy-MM-dd HH:mm") + 24 * 60 * 60 * 1000);
            workingTimeBean.setEnd_time_stamp(CommonUtil.getSDFDate(bean.getTask_info().getWork_date() + " " + workingTimeBean.getEnd_time(), "yyyy-MM-dd HH:mm") + 24 * 60 * 60 * 1000);
        } else if (time.contains("次日" + workingTimeBean.getEnd_time())) {
            workingTimeBean.setStart_time_stamp(CommonUtil.getSDFDate(bean.getTask_info().getWork_date() + " " + workingTimeBean.getStart_time(), "yyyy-MM-dd HH:mm"));
            workingTimeBean.setEnd_time_stamp(CommonUtil.getSDFDate(bean.getTask_info().getWork_date() + " " + workingTimeBean.getEnd_time(), "yyyy-MM-dd HH:mm") + 24 * 60 * 60 * 1000);
        } else {
            workingTimeBean.setStart_time_stamp(CommonUtil.getSDFDate(bean.getTask_info().getWork_date() + " " + workingTimeBean.getStart_time(), "yyyy-MM-dd HH:mm"));
            workingTimeBean.setEnd_time_stamp(CommonUtil.getSDFDate(bean.getTask_info().getWork_date() + " " + workingTimeBean.getEnd_time(), "yyyy-MM-dd HH:mm"));
        }
    }

    @Override
    protected int layoutId() {
        // Layout inflated by the base activity; the bound views above come from it.
        return R.layout.activity_punch1;
    }

    @Override
    public void onDestroy() {
        // Stopping the timer first keeps ticks from posting UI work after destruction; the
        // location helper is then destroyed and its listener cleared.
        stopTimer();
        aPunchLocationHelper.destroy();
        aPunchLocationHelper.setOnMapListener(null);
        super.onDestroy();
    }
}

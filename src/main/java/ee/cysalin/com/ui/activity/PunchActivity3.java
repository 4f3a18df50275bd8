/*
 * Runs the clock-in/clock-out screen for one task. A PUNCHINFO reply stores `bean`, and `initData`
 * then rebuilds the list of punch rows through either the fixed-time or the flexible-time builder.
 * Those builders hand the row that accepts the next punch to shared weak view references and to a
 * one-second `startTimer` clock. The location helper feeds `currentLatLng` and `address` into
 * `onLocationChanged`, which refreshes that row's distance state. A punch press runs permission,
 * then photo, then `onActivityResult`, then upload, then `onSuccess` UPLOAD_PIC, where
 * `punch_type` decides between a normal punch (0) and an early-leave submission (1).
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

import ee.cysalin.com.R;
import ee.cysalin.com.base.BaseYsbActivity;
import ee.cysalin.com.bean.NetwordResult;
import ee.cysalin.com.bean.PunchAddBean;
import ee.cysalin.com.bean.PunchBean;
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
 * Reachable through the router path shown; as `APunchLocationHelper.OnMapListener` it receives
 * every location fix in `onLocationChanged` and every location failure in `onError`.
 */
@Route(path = "/app/PUNCH3")
public class PunchActivity3 extends BaseYsbActivity<PunchPresenter> implements APunchLocationHelper.OnMapListener {
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tv_company_name)
    TextView tv_company_name;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.layout_surelayout)
    View layout_surelayout;//保险信息视图容器
    @BindView(R.id.fl_punchContain)
    LinearLayout fl_punchContain;
    @BindView(R.id.btn_off_duty)
    TextView btn_off_duty;//申请提前下班
    /**
     * Punch state from the last PUNCHINFO reply; null until the first reply arrives, and replaced
     * whole on each reload, after which all rows are rebuilt from it.
     */
    private PunchInfoBean bean;
    private APunchLocationHelper helper;
    /**
     * Created only when photo permissions are granted with a known location; `onActivityResult`
     * hands it to the presenter to read back the camera photo path for request code 2.
     */
    TakePhotoPanel mPannel;
    String path;
    /**
     * Both come from intent extras with default 0 and are sent with every `punchInfo` reload;
     * `oid` also goes to punch add and to the early-leave submit.
     */
    int oid, taskId;
    /**
     * These three references point at the views of the row that accepts the next punch and are
     * replaced each time such a row is built; being weak they do not keep rows removed by
     * `removeAllViews` alive, so every reader checks `get()` for null.
     */
    WeakReference<ViewGroup> weak_curr_btn_punch;
    WeakReference<TextView> weak_curr_tv_punch_localStatus;
    WeakReference<TextView> weak_curr_tv_punchTime;
    /**
     * Set only by the title bar relocate button; it makes the next location fix show the address
     * in a dialog and is cleared after any fix or error.
     */
    boolean isNewPosition = false;
    /**
     * Null until the first fix and never reset afterwards; the photo flow refuses to start without
     * it, which is what lets the submit methods read its latitude directly.
     */
    LatLng currentLatLng;
    String address;
    /**
     * Server seconds minus local seconds, truncated toward zero: server 1000.0 and local 900.6
     * give 99.4, stored as 99.
     */
    long service_currentDisTime = 0; //服务器和本地时间差
    /**
     * 0 for a normal punch and 1 for an early-leave punch; it is set just before the photo flow
     * and read again when the upload succeeds, so both steps must see the same value.
     */
    private int punch_type = 0;
    /**
     * At most one live executor; `startTimer` always stops the previous one before creating a new
     * one.
     */
    ScheduledThreadPoolExecutor timer;
    /**
     * Callback for location permission requests: a full grant starts locating, any other outcome
     * clears the relocate flag and the progress dialog so the screen is not left waiting.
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
            // When the user chose never to be asked again, one settings dialog opens for each of
            // location, storage and camera found in the denied list, so up to three dialogs can
            // open at once.
            if (never) {
                //勾选了不再提示的权限，弹出对应的权限说明
                if (permissions.contains(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                    new CustomCommonDialog(PunchActivity3.this)
                            .setTitle(ResourceUtil.getString(R.string.comm_dialog_location_permission_title))
                            .setContent(ResourceUtil.getString(R.string.comm_dialog_location_permission_content))
                            .setCancle(ResourceUtil.getString(R.string.comm_dialog_cancle))
                            .setSure(ResourceUtil.getString(R.string.comm_dialog_sure))
                            .setListener(new CustomCommonDialog.OnItemClickListener() {
                                @Override
                                public void onSure() {
                                    PermissionUtil.goPermissionActivity(PunchActivity3.this);
                                }

                                @Override
                                public void onCancle() {
                                }
                            }).show();
                }
                if (permissions.contains(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    new CustomCommonDialog(PunchActivity3.this)
                            .setTitle(ResourceUtil.getString(R.string.comm_dialog_read_permission_title))
                            .setContent(ResourceUtil.getString(R.string.comm_dialog_read_permission_content))
                            .setCancle(ResourceUtil.getString(R.string.comm_dialog_cancle))
                            .setSure(ResourceUtil.getString(R.string.comm_dialog_sure))
                            .setListener(new CustomCommonDialog.OnItemClickListener() {
                                @Override
                                public void onSure() {
                                    PermissionUtil.goPermissionActivity(PunchActivity3.this);
                                }

                                @Override
                                public void onCancle() {
                                }
                            }).show();
                }
                if (permissions.contains(Manifest.permission.CAMERA)) {
                    new CustomCommonDialog(PunchActivity3.this)
                            .setTitle(ResourceUtil.getString(R.string.comm_dialog_camera_permission_title))
                            .setContent(ResourceUtil.getString(R.string.comm_dialog_camera_permission_content))
                            .setCancle(ResourceUtil.getString(R.string.comm_dialog_cancle))
                            .setSure(ResourceUtil.getString(R.string.comm_dialog_sure))
                            .setListener(new CustomCommonDialog.OnItemClickListener() {
                                @Override
                                public void onSure() {
                                    PermissionUtil.goPermissionActivity(PunchActivity3.this);
                                }

                                @Override
                                public void onCancle() {
                                }
                            }).show();
                }
            } else {
                PermissionUtil.showPermissionFailMsg(R.string.comm_toast_permission_fail);
            }
        }
    };

    //打卡拍照的权限回调
    private OnPermissionCallback Permissions = new OnPermissionCallback() {
        @Override
        public void onGranted(List<String> permissions, boolean all) {
            if (all) {
                if (currentLatLng != null && !TextUtils.isEmpty(address)) {
                    // The photo result comes back through `onActivityResult`, which reads the path
                    // out of this panel instance.
                    mPannel = new TakePhotoPanel(PunchActivity3.this, false, 1);
                    mPannel.takeOnlyPhoto();
                } else {
                    ToastUtil.show("没有获取定位信息，请点击重新定位");
                }
            }
        }

        @Override
        public void onDenied(List<String> permissions, boolean never) {
            // For a permanent denial this always shows the location-permission wording, whichever
            // permission was actually refused.
            if (never) {
                new CustomCommonDialog(PunchActivity3.this)
                        .setTitle(ResourceUtil.getString(R.string.comm_dialog_location_permission_title))
                        .setContent(ResourceUtil.getString(R.string.comm_dialog_location_permission_content))
                        .setCancle(ResourceUtil.getString(R.string.comm_dialog_cancle))
                        .setSure(ResourceUtil.getString(R.string.comm_dialog_sure))
                        .setListener(new CustomCommonDialog.OnItemClickListener() {
                            @Override
                            public void onSure() {
                                PermissionUtil.goPermissionActivity(PunchActivity3.this);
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

    @Override
    public void initView(Bundle savedInstanceState, FrameLayout container) {
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();

        // The helper must exist before `begainPunchLocation` below, because a granted permission
        // goes straight to `startLocation`, which only dismisses the dialog when the helper is
        // null.
        helper = new APunchLocationHelper(this);
        helper.setOnMapListener(this);

        mTitleBar.setTitleBackground(R.color.common_color_1e8dff);
        mTitleBar.setBackIconView(ResourceUtil.getDrawable(R.mipmap.nav_ic_back_white));
        mTitleBar.setTitleTextColor(ResourceUtil.getColor(R.color.white));
        mTitleBar.setRightButtonText("重新定位");
        mTitleBar.setRightButtonTextColor(R.color.white);
        // Relocating sets `isNewPosition` first so that the resulting fix shows its address in a
        // dialog, and keeps a progress dialog up until a fix or error clears it.
        mTitleBar.setmRightTextListener(new TitleBar.OnRightTextButtonClickListener() {
            @Override
            public void onRightButtonClick() {
                isNewPosition = true;
                loadProgressDialog("正在定位中...");
                begainPunchLocation();
            }
        });
        // Both extras are read before `loadPunchInfo`, which sends them; location and the info
        // request then run in parallel, and rows built before a fix show "locating" until
        // `onLocationChanged` updates them.
        oid = getIntent().getIntExtra("orderId", 0);
        begainPunchLocation();
        taskId = getIntent().getIntExtra("taskId", 0);
        loadPunchInfo();
        //初始化oss
        getPresenter().initOss(activity);
    }

    /**
     * Code 201 on the cancelremind request is treated as a server message that needs confirmation,
     * so it leads to a two-step confirmation ending in `puncn_tiqianxiaban`; every other failure
     * only shows its message as a toast.
     */
    @Override
    public void onFailure(String tag, int code, String msg) {
        super.onFailure(tag, code, msg);
        if (code == 201 && tag.equals("cancelremind")) {
            // Skipping the dialog while finishing avoids showing a window for an activity that is
            // going away.
            if (!isFinishing()) {
                //提前下班
                CustomCommonDialog dialog = new CustomCommonDialog(this).setSure("确定").setContent(msg).setCancle("取消")
                        .setListener(new CustomCommonDialog.OnItemClickListener() {
                            @Override
                            public void onSure() {
                                new CustomCommonDialog(PunchActivity3.this).setContent("确定提前下班吗?").setCancle("取消").setSure("确定")
                                        .setListener(new CustomCommonDialog.OnItemClickListener() {
                                            @Override
                                            public void onSure() {
                                                puncn_tiqianxiaban();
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
                // The first dialog of the early-leave confirmation can only be closed with its
                // buttons.
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            }
        } else {
            ToastUtil.show(msg);
        }
    }

    /**
     * Fills the header from `bean` and then rebuilds the punch rows; it does nothing before a
     * PUNCHINFO reply.
     */
    private void initData() {
        if (bean == null) {
            return;
        }
        //服务器和本地时间差 (s)
        double d1 = bean.getNow_time();
        // Local time is divided by 1000d so both operands are fractional seconds before the
        // difference is truncated.
        double d2 = System.currentTimeMillis() / 1000d;
        service_currentDisTime = (long) (d1 - d2);
        Log.i("====", "服务器和本地时间差(s)====" + service_currentDisTime);
        PunchTaskInfo taskInfo = bean.getTask_info();
        // The label image depends on time_type: 2 uses `order_label_1` and any other value uses
        // `order_label_2`, followed by a 5dp space and the task title.
        SpanUtils.with(tv_title).appendImage(taskInfo.getTime_type() == 2 ? R.mipmap.order_label_1 : R.mipmap.order_label_2, 2)
                .appendSpace(ConvertUtils.dp2px(5)).append(taskInfo.getTitle()).create();
        tv_company_name.setText(taskInfo.getName());
        tv_date.setText(taskInfo.getWork_date());
        tv_time.setText(taskInfo.getWork_time());
        // The insurance area shows only when the insurance value's string form is longer than five
        // characters; a value printing as "[]" (two characters) keeps it hidden.
        dealSure(taskInfo.getInsurance() != null && taskInfo.getInsurance().toString().length() > 5);
        // The header early-leave button is offered only for time_type 2 tasks with `isEnd_task`
        // set; fixed tasks get a per-row button in `dealFixPunchUI` instead.
        btn_off_duty.setVisibility(bean.getTask_info().getTime_type() == 2 && bean.isEnd_task() ? View.VISIBLE : View.GONE);

        step0Deal();
    }

    /**
     * 第一步处理入口
     */
    private void step0Deal() {
        //固定时间按固定流程处理，否则按不定时间处理
        if (bean.getTask_info().getTime_type() == 1) {
            // time_type 1 takes the fixed schedule; every other value, not only 2, takes the
            // flexible path.
            step1FixDeal();
        } else {
            noFixDeal_IOS();
        }
    }



    /**
     * 处理不定时工作时间
     */
    public void noFixDeal_IOS() {
        // Stops the clock before clearing the container so no tick writes into removed rows, then
        // adds a start block and an end block for each working period; any exception is printed
        // and leaves the list as far as it was built.
        try {
            stopTimer();
            fl_punchContain.removeAllViews();
            List<PunchWorkTimeBean> tempTimes = bean.getTask_info().getWorking_time();
            int count = tempTimes.size();
            for (int i = 0; i < count; i++) {
                PunchWorkTimeBean workingTimeBean = tempTimes.get(i);
                // Timestamps are computed before the blocks are built so that later readers of the
                // period see current values.
                formatNoFixPunchTime(workingTimeBean);
                dealNoFixPunchUI_IOS(workingTimeBean, true);
                dealNoFixPunchUI_IOS(workingTimeBean, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param isStart //开始结束状态
     */
    private void dealNoFixPunchUI_IOS(PunchWorkTimeBean workingTimeBean, boolean isStart) {
        // One block lists the recorded punches of one side of a period as read-only children, and
        // when this side is the one the server expects next it appends one more child with a live
        // punch button.
        View view = LayoutInflater.from(this).inflate(R.layout.item_punch1, null, false);
        TextView tv_punch_type = view.findViewById(R.id.tv_duty_time);
        tv_punch_type.setText((isStart ? "上班时间" : "下班时间") + (isStart ? workingTimeBean.getStart_time() : workingTimeBean.getEnd_time()));
        // The guide fragment is found by its simple class name tag and asked for the start or end
        // guide matching this block.
        view.findViewById(R.id.iv_guide0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GUideFragment guideFragment = (GUideFragment) getSupportFragmentManager().findFragmentByTag(GUideFragment.class.getSimpleName());
                guideFragment.punchGuide(true, isStart);
            }
        });

        ViewGroup vg_nofixChild = view.findViewById(R.id.vg_nofixChild);
        List<PunchTimeBean> punchTimeBeans = isStart ? workingTimeBean.getStart_punchs() : workingTimeBean.getEnd_punchs();
        //当前需要打卡的子项
        boolean isCurrent = bean.getPunch_info() != null && bean.getPunch_info().getTime_info().getId() == workingTimeBean.getId() &&
                ((bean.getPunch_info().getPunch_type() == 0 || bean.getPunch_info().getPunch_type() == 2) && isStart ||
                        (bean.getPunch_info().getPunch_type() == 1 || bean.getPunch_info().getPunch_type() == 3) && !isStart);

        // Each recorded punch becomes one child whose button is hidden; both tags are still set to
        // true so that any code reading them as booleans finds values.
        for (int i = 0; i < punchTimeBeans.size(); i++) {
            PunchTimeBean punchTimeBean = punchTimeBeans.get(i);
            View vg = LayoutInflater.from(this).inflate(R.layout.item_punch1_nofix_child, null, false);
            TextView tv_punch_time = vg.findViewById(R.id.tv_punch_time);
            tv_punch_time.setText("打卡时间：" + punchTimeBean.getPunch_time());

            TextView tv_punch_status = vg.findViewById(R.id.tv_punch_status);
            tv_punch_status.setText("已打卡");

            ViewGroup btn_punch = vg.findViewById(R.id.btn_punch);
            btn_punch.setTag(R.string.tagFirstKey, true);
            btn_punch.setTag(R.string.tagSecondKey, true);
            btn_punch.setVisibility(View.GONE);

            TextView tv_punch_location = vg.findViewById(R.id.tv_punch_location);
            tv_punch_location.setText(punchTimeBean.getAddress());

            ImageView iv_punch = vg.findViewById(R.id.iv_punch);
            iv_punch.setVisibility(View.VISIBLE);
            // The image URL is stored as a tag so the preview click can read it back without
            // holding on to `punchTimeBean`.
            iv_punch.setTag(R.string.tagFirstKey, punchTimeBean.getImg());
            GlideManager.showRoundImage(this, punchTimeBean.getImg(),
                    R.mipmap.img_user, 5, iv_punch);

            iv_punch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Object obj = v.getTag(R.string.tagFirstKey);
                    if (obj == null) {
                        return;
                    }
                    ArrayList<String> imgs = new ArrayList<>();
                    imgs.add(obj.toString());
                    // Previews the single punch photo at index 0 with no save directory.
                    Intent photoPickerPreviewIntent = new BGAPhotoPreviewActivity.IntentBuilder(PunchActivity3.this)
                            .previewPhotos(imgs) // 当前预览的图片路径集合
                            .saveImgDir(null) // 保存图片的目录，如果传 null，则没有保存图片功能
                            .currentPosition(0) // 当前预览图片的索引
                            .build();
                    photoPickerPreviewIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    PunchActivity3.this.startActivity(photoPickerPreviewIntent);
                }
            });

            TextView btn_off_duty = vg.findViewById(R.id.btn_off_duty);
            btn_off_duty.setVisibility(View.GONE);
            vg_nofixChild.addView(vg);
        }
        if (isCurrent) {
            //当前需要打卡的子项
            View vg = LayoutInflater.from(this).inflate(R.layout.item_punch1_nofix_child, null, false);
            TextView tv_punch_time = vg.findViewById(R.id.tv_punch_time);
            tv_punch_time.setVisibility(View.GONE);
            TextView tv_punch_status = vg.findViewById(R.id.tv_punch_status);
            tv_punch_status.setVisibility(View.GONE);

            ViewGroup btn_punch = vg.findViewById(R.id.btn_punch);
            // Inside this branch `isCurrent` is true, so these choices always pick the visible
            // state and the active background.
            btn_punch.setVisibility(isCurrent ? View.VISIBLE : View.GONE);
            TextView tv_punch_localStatus = vg.findViewById(R.id.tv_punch_localStatus);
            tv_punch_localStatus.setVisibility(isCurrent ? View.VISIBLE : View.GONE);

            // Tag conventions shared with the click handler and `onLocationChanged`: the first key
            // holds whether the fix is within range, the second whether this button accepts the
            // next punch.
            btn_punch.setTag(R.string.tagSecondKey, isCurrent);
            // Without a fix the in-range tag is false, so presses are ignored until
            // `onLocationChanged` flips it.
            if (currentLatLng == null) {
                tv_punch_localStatus.setText("正在定位中...");
                btn_punch.setTag(R.string.tagFirstKey, false);
            } else {
                boolean inDistance = calculateDistance(currentLatLng);
                btn_punch.setTag(R.string.tagFirstKey, inDistance);
                tv_punch_localStatus.setText(!inDistance ? "不在距离工作地点" + bean.getTask_info().getDistance() + "米范围内" :
                        "已到达公司，请点击上班打卡");
            }
            btn_punch.setBackground(ContextCompat.getDrawable(PunchActivity3.this,
                    isCurrent ? R.mipmap.order_clockin_btn_nor : R.mipmap.order_clockin_btn_dis));

            TextView tv_punch_location = vg.findViewById(R.id.tv_punch_location);
            tv_punch_location.setVisibility(View.GONE);

            ImageView iv_punch = vg.findViewById(R.id.iv_punch);
            iv_punch.setVisibility(View.GONE);

            TextView tv_currentTime = vg.findViewById(R.id.tv_currentTime);
            TextView tv_punch_type1 = vg.findViewById(R.id.tv_punch_type);
            tv_punch_type1.setText(isStart ? "上班打卡" : "下班打卡");

            TextView btn_off_duty1 = vg.findViewById(R.id.btn_off_duty);
            btn_off_duty1.setVisibility(View.GONE);

            if (isCurrent) {
                // This child becomes the target of the clock, location updates and the distance
                // checks made by later presses.
                weak_curr_btn_punch = new WeakReference<ViewGroup>(btn_punch);
                weak_curr_tv_punch_localStatus = new WeakReference<TextView>(tv_punch_localStatus);
                weak_curr_tv_punchTime = new WeakReference<TextView>(tv_currentTime);

                // With null period and punch arguments the timer only shows the ticking server
                // clock and never triggers a reload.
                startTimer(null, null, false, false, -1);
            }

            btn_punch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A press is ignored unless both tags are true; the distance is then checked
                    // again against the newest fix before the photo flow starts.
                    boolean inDistance = (boolean) v.getTag(R.string.tagFirstKey);
                    boolean isCurrPunch = (boolean) v.getTag(R.string.tagSecondKey);
                    if (!inDistance || !isCurrPunch) {
                        return;
                    }

                    // If the status view has been collected the re-check is skipped and the press
                    // goes ahead on the tag value alone.
                    inDistance = true;
                    if (weak_curr_tv_punch_localStatus != null && weak_curr_tv_punch_localStatus.get() != null) {
                        TextView tv_punch_localStatus = weak_curr_tv_punch_localStatus.get();
                        if (currentLatLng == null) {
                            tv_punch_localStatus.setText("请检查定位是否打开，重新定位");
                        } else {
                            inDistance = calculateDistance(currentLatLng);
                            tv_punch_localStatus.setText(!inDistance ? "不在距离工作地点" + bean.getTask_info().getDistance() + "米范围内" : "已到达公司，请点击上班打卡");
                        }
                    }
                    // Out of range: show a toast and request a new fix instead of punching.
                    if (!inDistance) {
                        ToastUtil.show("请打开GSP定位，或者移至工作范围内进行打卡。");
                        begainPunchLocation();
                        return;
                    }
                    punch_type = 0;
                    punchLoadFile();
                }
            });
            vg_nofixChild.addView(vg);
        }
        fl_punchContain.addView(view);
    }

    /**
     * 处理固定时间工作时间
     */
    public void step1FixDeal() {
        // Fixed schedule: for each period, start punch j is paired with end punch j, so the end
        // list needs at least as many entries as the start list; an exception stops the rest of
        // the rows being built and is only printed.
        try {
            stopTimer();
            fl_punchContain.removeAllViews();
            List<PunchWorkTimeBean> tempTimes = bean.getTask_info().getWorking_time();
            int count = tempTimes.size();
            for (int i = 0; i < count; i++) {
                PunchWorkTimeBean workingTimeBean = tempTimes.get(i);
                List<PunchTimeBean> startPunchTimes = workingTimeBean.getStart_punchs();
                List<PunchTimeBean> endPunchTimes = workingTimeBean.getEnd_punchs();
                // The period timestamps are stamped here as well, so both the fixed and the
                // flexible paths see the same values.
                formatNoFixPunchTime(workingTimeBean);
                for (int j = 0; j < startPunchTimes.size(); j++) {
                    // The previous period, or null for the first, and the index are passed in for
                    // the button visibility rule and the timer.
                    dealFixPunchUI(workingTimeBean, startPunchTimes.get(j), true, i > 0 ? tempTimes.get(i - 1) : null, i);
                    dealFixPunchUI(workingTimeBean, endPunchTimes.get(j), false, i > 0 ? tempTimes.get(i - 1) : null, i);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param workingTimeBean //当前用户 打卡某一天 的定时工作时间
     * @param punchTimeBean   //当前子项，上下班时间item
     * @param isStart         //开始结束状态
     */
    private void dealFixPunchUI(PunchWorkTimeBean workingTimeBean, @Nullable PunchTimeBean punchTimeBean, boolean isStart, PunchWorkTimeBean lastWokingTime, int curPosition) {
        //当前需要打卡的子项
        boolean isCurrent = false;
        // Local milliseconds shifted by the server offset; an offset of 99 s adds 99000 ms.
        long device_current_time = System.currentTimeMillis() + service_currentDisTime * 1000;//修正当前时间后
        //裁定是否是未打卡 start
        boolean isNopunch = TextUtils.isEmpty(punchTimeBean.getPunch_time()) && device_current_time > CommonUtil.getSDFDate(punchTimeBean.getShould_time(), "yyyy-MM-dd HH:mm:ss") &&
                (bean.getPunch_info() == null || isStart || bean.getPunch_info().getTime_info().getId() != workingTimeBean.getId());
        // The missed flag is kept on the item because later rows read it, such as this period's
        // end row and the next period's start row; start rows are therefore built before their end
        // rows.
        punchTimeBean.setNoPunchCard(isNopunch);
        //裁定是否是未打卡 end

        View view = LayoutInflater.from(this).inflate(R.layout.item_punch1_0, null, false);
        TextView tv_punch_type = view.findViewById(R.id.tv_duty_time);
        tv_punch_type.setText((isStart ? "上班时间" : "下班时间") + (isStart ? workingTimeBean.getStart_time() : workingTimeBean.getEnd_time()));

        TextView tv_punch_time = view.findViewById(R.id.tv_punch_time);
        // Shows "--/--" with no recorded time; the line appears only for missed or punched rows.
        tv_punch_time.setText("打卡时间：" + (!TextUtils.isEmpty(punchTimeBean.getPunch_time()) ? punchTimeBean.getPunch_time() : "--/--"));
        tv_punch_time.setVisibility((isNopunch || !TextUtils.isEmpty(punchTimeBean.getPunch_time())) ? View.VISIBLE : View.GONE);

        TextView tv_punch_location = view.findViewById(R.id.tv_punch_location);
        tv_punch_location.setVisibility(!TextUtils.isEmpty(punchTimeBean.getAddress()) ? View.VISIBLE : View.GONE);
        tv_punch_location.setText(!TextUtils.isEmpty(punchTimeBean.getAddress()) ? punchTimeBean.getAddress() : "");

        TextView tv_punch_status = view.findViewById(R.id.tv_punch_status);
        // The status label follows the punch-time line, so both appear or hide together.
        tv_punch_status.setVisibility(tv_punch_time.getVisibility());
        tv_punch_status.setText("未打卡");
        // With a recorded time the label is chosen by punch_type: 0 and 1 read as punched, 2 to 4
        // as late, early leave or early off in red, and any other value keeps "not punched".
        if (!TextUtils.isEmpty(punchTimeBean.getPunch_time())) {//0 正常签到，1 正常签退，2 迟到，3 早退，4 提前下班
            switch (punchTimeBean.getPunch_type()) {
                case 0:
                case 1:
                    tv_punch_status.setText("已打卡");
                    break;
                case 2:
                    tv_punch_status.setText("迟到");
                    tv_punch_status.setTextColor(ContextCompat.getColor(PunchActivity3.this, R.color.common_color_fd5745));
                    tv_punch_status.setBackground(ContextCompat.getDrawable(PunchActivity3.this, R.drawable.shape_red_round_2_border));
                    break;
                case 3:
                    tv_punch_status.setText("早退");
                    tv_punch_status.setTextColor(ContextCompat.getColor(PunchActivity3.this, R.color.common_color_fd5745));
                    tv_punch_status.setBackground(ContextCompat.getDrawable(PunchActivity3.this, R.drawable.shape_red_round_2_border));
                    break;
                case 4:
                    tv_punch_status.setText("提前下班");
                    tv_punch_status.setTextColor(ContextCompat.getColor(PunchActivity3.this, R.color.common_color_fd5745));
                    tv_punch_status.setBackground(ContextCompat.getDrawable(PunchActivity3.this, R.drawable.shape_red_round_2_border));
                    break;
                // Only reached with a recorded time and a punch_type outside 0 to 4; red is used
                // only if the row was also judged missed.
                default:
                    //缺卡时标红
                    if (isNopunch) {
                        tv_punch_status.setTextColor(ContextCompat.getColor(PunchActivity3.this, R.color.common_color_fd5745));
                        tv_punch_status.setBackground(ContextCompat.getDrawable(PunchActivity3.this, R.drawable.shape_red_round_2_border));
                    }
                    break;
            }
        } else {
            if (isNopunch) {
                tv_punch_status.setTextColor(ContextCompat.getColor(PunchActivity3.this, R.color.common_color_fd5745));
                tv_punch_status.setBackground(ContextCompat.getDrawable(PunchActivity3.this, R.drawable.shape_red_round_2_border));
            }
        }

        ViewGroup btn_punch = view.findViewById(R.id.btn_punch);
        // Same current-row rule as the flexible path: a matching period id plus punch_type 0 or 2
        // for start rows, or 1 or 3 for end rows.
        isCurrent = (bean.getPunch_info() != null && bean.getPunch_info().getTime_info().getId() == workingTimeBean.getId()) &&
                (isStart && (bean.getPunch_info().getPunch_type() == 0 || bean.getPunch_info().getPunch_type() == 2) ||
                        !isStart && (bean.getPunch_info().getPunch_type() == 1 || bean.getPunch_info().getPunch_type() == 3));

        TextView tv_punch_localStatus = view.findViewById(R.id.tv_punch_localStatus);
        tv_punch_localStatus.setVisibility(isCurrent ? View.VISIBLE : View.GONE);
        btn_punch.setTag(R.string.tagSecondKey, isCurrent);
        if (currentLatLng == null) {
            tv_punch_localStatus.setText("正在定位中...");
            btn_punch.setTag(R.string.tagFirstKey, false);
        } else {
            boolean inDistance = calculateDistance(currentLatLng);
            btn_punch.setTag(R.string.tagFirstKey, inDistance);
            // In range, the text depends on whether this row is the current one, telling the user
            // either to punch or that it is not yet punching time.
            tv_punch_localStatus.setText(!inDistance ? "不在距离工作地点" + bean.getTask_info().getDistance() + "米范围内" :
                    (isCurrent) ? "已到达公司，请点击上班打卡" : "已到达公司，还未到打卡时间");
        }
        // Only the current row's button reacts to presses; the click handler checks the tags as
        // well.
        btn_punch.setEnabled(isCurrent);
        //待打卡按钮的显示规则
        boolean btn_punch_show = isCurrent || (bean.getPunch_info() == null && tv_punch_time.getVisibility() == View.GONE)
                //不在最早时间项时，上一个时间项必须已打卡或已裁定为未打卡
                && (lastWokingTime != null ? (isStart ?
                (!TextUtils.isEmpty(lastWokingTime.getEnd_punchs().get(0).getPunch_time()) ||
                        lastWokingTime.getEnd_punchs().get(0).isNoPunchCard()) :
                (!TextUtils.isEmpty(workingTimeBean.getStart_punchs().get(0).getPunch_time()) ||
                        workingTimeBean.getStart_punchs().get(0).isNoPunchCard()))
                : (isStart ? !workingTimeBean.getStart_punchs().get(0).isNoPunchCard() && TextUtils.isEmpty(punchTimeBean.getPunch_time())
                : fl_punchContain.getChildAt(0).findViewById(R.id.btn_punch).getVisibility() != View.VISIBLE//第一个child的btn_punch不可见
        ));
        btn_punch.setVisibility(btn_punch_show ? View.VISIBLE : View.GONE);
        // The active background needs both the in-range tag and current status; otherwise the
        // disabled image is used.
        btn_punch.setBackground(ContextCompat.getDrawable(PunchActivity3.this,
                ((boolean) btn_punch.getTag(R.string.tagFirstKey)) && isCurrent ? R.mipmap.order_clockin_btn_nor : R.mipmap.order_clockin_btn_dis));
        view.findViewById(R.id.iv_guide0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GUideFragment guideFragment = (GUideFragment) getSupportFragmentManager().findFragmentByTag(GUideFragment.class.getSimpleName());
                guideFragment.punchGuide(true, isStart);
            }
        });
        ImageView iv_punch = view.findViewById(R.id.iv_punch);
        iv_punch.setVisibility(!TextUtils.isEmpty(punchTimeBean.getImg()) ? View.VISIBLE : View.GONE);
        if (!TextUtils.isEmpty(punchTimeBean.getImg())) {
            iv_punch.setTag(R.string.tagFirstKey, punchTimeBean.getImg());
            GlideManager.showRoundImage(this, punchTimeBean.getImg(),
                    R.mipmap.img_user, 5, iv_punch);
        }
        iv_punch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Object obj = v.getTag(R.string.tagFirstKey);
                if (obj == null) {
                    return;
                }
                ArrayList<String> imgs = new ArrayList<>();
                imgs.add(obj.toString());
                Intent photoPickerPreviewIntent = new BGAPhotoPreviewActivity.IntentBuilder(PunchActivity3.this)
                        .previewPhotos(imgs) // 当前预览的图片路径集合
                        .saveImgDir(null) // 保存图片的目录，如果传 null，则没有保存图片功能
                        .currentPosition(0) // 当前预览图片的索引
                        .build();
                photoPickerPreviewIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                PunchActivity3.this.startActivity(photoPickerPreviewIntent);
            }
        });
        // Defaults to the waiting icon; once the time line shows, punch types 0 and 1 get the
        // check icon and everything else, missed rows included, gets the reminder icon.
        ImageView iv_status = view.findViewById(R.id.iv_status);
        iv_status.setImageDrawable(ContextCompat.getDrawable(PunchActivity3.this, R.mipmap.order_ic_wait));
        if (tv_punch_time.getVisibility() == View.VISIBLE) {
            if (punchTimeBean.getPunch_type() == 0 || punchTimeBean.getPunch_type() == 1) {
                iv_status.setImageDrawable(ContextCompat.getDrawable(PunchActivity3.this, R.mipmap.ic_select));
            } else {
                iv_status.setImageDrawable(ContextCompat.getDrawable(PunchActivity3.this, R.mipmap.ic_remind));
            }
        }

        TextView tv_currentTime = view.findViewById(R.id.tv_currentTime);
        TextView tv_punch_type1 = view.findViewById(R.id.tv_punch_type);
        tv_punch_type1.setText(isStart ? "上班打卡" : "下班打卡");

        // Every row with a visible button claims the shared references and restarts the timer, so
        // the last such row built wins.
        if (btn_punch.getVisibility() == View.VISIBLE) {
            weak_curr_btn_punch = new WeakReference<ViewGroup>(btn_punch);
            weak_curr_tv_punch_localStatus = new WeakReference<TextView>(tv_punch_localStatus);
            weak_curr_tv_punchTime = new WeakReference<TextView>(tv_currentTime);
            startTimer(workingTimeBean, punchTimeBean, isCurrent, isStart, curPosition);
        }
        btn_punch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same gate as the flexible rows: both tags must be true, the distance is
                // re-checked with the newest fix, and an in-range press starts the photo flow as a
                // normal punch.
                boolean inDistance = (boolean) v.getTag(R.string.tagFirstKey);
                boolean isCurrPunch = (boolean) v.getTag(R.string.tagSecondKey);
                if (!inDistance || !isCurrPunch) {
                    return;
                }

                inDistance = true;
                if (weak_curr_tv_punch_localStatus != null && weak_curr_tv_punch_localStatus.get() != null) {
                    TextView tv_punch_localStatus = weak_curr_tv_punch_localStatus.get();
                    if (currentLatLng == null) {
                        tv_punch_localStatus.setText("请检查定位是否打开，重新定位");
                    } else {
                        inDistance = calculateDistance(currentLatLng);
                        tv_punch_localStatus.setText(!inDistance ? "不在距离工作地点" + bean.getTask_info().getDistance() + "米范围内" : "已到达公司，请点击上班打卡");
                    }
                }
                if (!inDistance) {
                    ToastUtil.show("请打开GSP定位或者处于工作地点进行");
                    begainPunchLocation();
                    return;
                }
                punch_type = 0;
                punchLoadFile();
            }
        });

        TextView btn_off_duty = view.findViewById(R.id.btn_off_duty);
        // The early-leave link appears only on a row with a visible punch button when the task
        // allows ending early.
        btn_off_duty.setVisibility((btn_punch.getVisibility() == View.VISIBLE && bean.isEnd_task()) ? View.VISIBLE : View.GONE);
        SpanUtils.with(btn_off_duty).append("遇到特殊情况, 申请提前下班(慎选)").setUnderline().create();
        btn_off_duty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tiqianXiaBan();
            }
        });
        fl_punchContain.addView(view);
    }

    @Override
    public void onSuccess(String tag, Object data) {
        super.onSuccess(tag, data);
        // Replies are routed by the tag passed to the presenter; tags not listed here only get the
        // base handling in `super.onSuccess`.
        switch (tag) {
            case "PUNCHINFO":
                bean = (PunchInfoBean) data;
                initData();
                break;
            // After a punch is saved, the clock and location updates stop and the info is
            // reloaded, which rebuilds the rows and restarts the timer; an event tells the task
            // tab to refresh.
            case "PUNCHADD":
                isShowPopup(((PunchAddBean) data).getNext_task());
                stopTimer();
                helper.stopThisLocation();
                getPresenter().punchInfo(oid, taskId);
                //tab打卡状态改变，通知他刷新状态
                EventBusManager.post("EVENT_KEY_RIDERTASK_TAB_CHANGE");
                break;
            case "PUNCHENDTASKQUARY"://提前下班查询
                PunchEndTaskBean endbean = (PunchEndTaskBean) data;
                // Shows the worked hours and pay from the query; confirming leads to
                // `puncn_tiqianxiaban`.
                applyEndPromot(endbean.getPunch_duration(), endbean.getPunch_salary());
                break;
            case "PUNCHENDTASKSUBMIT"://提前下班
                getPresenter().punchInfo(oid, taskId);
                break;
            // For punch_type 0 the reply is the uploaded file string passed to punch add; for 1 it
            // is a result whose id is cut at the first dot, so "123.0" becomes 123, and an id
            // without a dot makes `substring` throw.
            case "UPLOAD_PIC"://图片上传成功
                loadProgressDialog("正在打卡...");
                if (punch_type == 0) {
                    punchCardAdd((String) data);
                } else if (punch_type == 1) {
                    NetwordResult result = (NetwordResult) data;
                    String id = JSON.parseObject(JSON.toJSONString(result.getData())).getString("id");//取小数点前的部分作为id
                    punchTiqianxiaban(Integer.parseInt(id.substring(0, id.indexOf("."))));
                }
                break;
            case "PUNCHNEWENDTASKSUBMIT"://提前下班
                // The next-task popup is shown only when the reply's string form mentions
                // next_task; the screen then closes and the order detail is told to finish too.
                if (data.toString().contains("next_task")) {
                    isShowPopup(((PunchBean) data).getNext_task());
                }
                stopTimer();
                EventBusManager.post("finish_order_detail");
                finish();
                break;
            case "cancelremind":
                // A successful cancelremind reply needs just one confirmation before the
                // early-leave flow, unlike the code 201 failure path, which asks twice.
                new CustomCommonDialog(PunchActivity3.this).setContent("确定提前下班吗?").setCancle("取消").setSure("确定")
                        .setListener(new CustomCommonDialog.OnItemClickListener() {
                            @Override
                            public void onSure() {
                                puncn_tiqianxiaban();
                            }

                            @Override
                            public void onCancle() {

                            }
                        }).show();
                break;
        }
    }

    //处理保险信息区域的显示
    public void dealSure(boolean isShow) {
        // Only toggles the insurance area; the click listener set below does nothing.
        layout_surelayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
        ImageView iv_arrow = layout_surelayout.findViewById(R.id.iv_arrow);
        layout_surelayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_punch1;
    }

    @Override
    protected String initTitleContent() {
        return ResourceUtil.getString(R.string.punch_ui_title);
    }


    @Override
    public void initRootStatus() {
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.common_color_1e8dff)
                .statusBarDarkFont(false, 0.3f)
                .init();
    }

    /**
     * Every locate request, including the one made on opening, goes through the permission check;
     * `mPermissions` starts the fix only on a full grant.
     */
    public void begainPunchLocation() {
        PermissionUtil.requestCameraLocationPermission(this, mPermissions);
    }

    public void startLocation() {
        // Without a helper no fix can come, so the progress dialog is closed here instead of in a
        // location callback.
        if (helper != null) {
            helper.startLocation(this);
        } else {
            dismissProgressDialog();
        }
    }


    @Override
    protected void onRestart() {
        super.onRestart();
        //计时时间与本地时间相差超过服务器时间差加20分钟时，重新获取打卡信息
        if (timer != null && Math.abs(temptime - System.currentTimeMillis() / 1000d) > (Math.abs(service_currentDisTime) + 1200)) {
            stopTimer();
            helper.stopThisLocation();

            getPresenter().punchInfo(oid, taskId);
        }
    }

    /**
     * Server time in whole seconds: copied from now_time when a timer starts and then advanced by
     * one per tick; it stays 0 until the first `startTimer` and is also read by the early-leave
     * gap check.
     */
    long temptime = 0;//会是服务器实时时间

    /**
     * Runs a one-second clock on a single-thread executor, posting each tick to the UI thread,
     * where it shows `temptime` in the current row and then advances it. With period and punch
     * arguments, each tick compares `temptime*1000` with exact offsets from the punch's
     * should_time. The first period's start rows use -2 h, -20, -10, -5, 0, +5, +10 and +20 min,
     * the last period's end rows drop -2 h and add +60 min, and all other rows use -20 to +20 min.
     * With should_time 09:00:00 the first start reloads at 07:00:00, 08:40:00 and so on. A match
     * stops the timer and reloads the punch info.
     */
    public void startTimer(PunchWorkTimeBean workObj, PunchTimeBean punchObj, boolean localCurrent, boolean isStart, int curTimePosition) {
        stopTimer();
        if (bean == null) {
            return;
        }
        temptime = bean.getNow_time();
        timer = new ScheduledThreadPoolExecutor(1);
        timer.scheduleWithFixedDelay(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (weak_curr_tv_punchTime != null && weak_curr_tv_punchTime.get() != null) {
                            TextView tv_currentTime = weak_curr_tv_punchTime.get();
                            tv_currentTime.setText(CommonUtil.getPointTime(temptime * 1000, "HH:mm:ss"));
                        }

                        temptime += 1;
                        if (workObj != null && punchObj != null) {
                            List<PunchWorkTimeBean> workingTimeBeans = bean.getTask_info().getWorking_time();
                            long should = CommonUtil.getSDFDate(punchObj.getShould_time(), "yyyy-MM-dd HH:mm:ss");
                            if (isStart && workObj.getId() == workingTimeBeans.get(0).getId()) {
                                if ((temptime * 1000) == should - 2 * 60 * 60 * 1000
                                        || (temptime * 1000) == should - 20 * 60 * 1000
                                        || (temptime * 1000) == should - 10 * 60 * 1000
                                        || (temptime * 1000) == should - 5 * 60 * 1000
                                        || (temptime * 1000) == should
                                        || (temptime * 1000) == should + 5 * 60 * 1000
                                        || (temptime * 1000) == should + 10 * 60 * 1000
                                        || (temptime * 1000) == should + 20 * 60 * 1000) {
                                    stopTimer();
                                    //重新请求服务端打卡接口
                                    loadPunchInfo();
                                }
                            } else {
                                if (!isStart && workObj.getId() == workingTimeBeans.get(workingTimeBeans.size() - 1).getId()) {
                                    if ((temptime * 1000) == should - 20 * 60 * 1000
                                            || (temptime * 1000) == should - 10 * 60 * 1000
                                            || (temptime * 1000) == should - 5 * 60 * 1000
                                            || (temptime * 1000) == should
                                            || (temptime * 1000) == should + 5 * 60 * 1000
                                            || (temptime * 1000) == should + 10 * 60 * 1000
                                            || (temptime * 1000) == should + 20 * 60 * 1000
                                            || (temptime * 1000) == should + 60 * 60 * 1000) {
                                        stopTimer();
                                        //重新请求服务端打卡接口
                                        loadPunchInfo();
                                    }
                                } else {
                                    if ((temptime * 1000) == should - 20 * 60 * 1000
                                            || (temptime * 1000) == should - 10 * 60 * 1000
                                            || (temptime * 1000) == should - 5 * 60 * 1000
                                            || (temptime * 1000) == should
                                            || (temptime * 1000) == should + 5 * 60 * 1000
                                            || (temptime * 1000) == should + 10 * 60 * 1000
                                            || (temptime * 1000) == should + 20 * 60 * 1000) {
                                        stopTimer();
                                        //重新请求服务端打卡接口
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
     * The reply comes back through `onSuccess` PUNCHINFO, which rebuilds the rows, or through
     * `onFailure`.
     */
    private void loadPunchInfo() {
        getPresenter().punchInfo(oid, taskId);
    }

    /**
     * Nulls the field even if shutdown throws; ticks already posted to the UI thread may still run
     * once after this call.
     */
    public void stopTimer() {
        try {
            if (timer != null) {
                timer.shutdownNow();
            }
            timer = null;
        } catch (Exception e) {
        }
    }

    /**
     * Does nothing without a next task, or once a non-empty PUNCH_TOAST value is stored; choosing
     * the "don't remind again" button stores one, so the popup stops for good.
     */
    public void isShowPopup(PunchAddBean.NextTaskBean bean) {
        if (bean == null) {
            return;
        }
        if (!TextUtils.isEmpty(SharedPrederencesUtil.getInstance().getStringValue("PUNCH_TOAST"))) {
            return;
        }
        new CustomCommonDialog(PunchActivity3.this).setContent("恭喜您完成今天的工作，明天上班时间为：" + bean.getStart_time() + "请准时打卡上班")
                .setCancle("我知道了").setSure("不再提醒")
                .setListener(new CustomCommonDialog.OnItemClickListener() {
                    @Override
                    public void onSure() {
                        SharedPrederencesUtil.getInstance().saveStringValue("PUNCH_TOAST", "xxx");
                    }

                    @Override
                    public void onCancle() {

                    }
                }).show();

    }

    //打卡拍照
    public void punchLoadFile() {
        // Same permission request as locating, but the result goes to `Permissions`, which opens
        // the camera only when a fix and an address exist.
        PermissionUtil.requestCameraLocationPermission(this, Permissions);
    }

    /**
     * Straight-line metres between the task point and the fix, compared strictly against the task
     * distance: with a limit of 500, 499.9 m is in range and 500 m is not; it returns false
     * without a fix or before the first PUNCHINFO reply.
     */
    public boolean calculateDistance(LatLng currentLatLng) {
        if (currentLatLng != null && bean != null) {
            LatLng taskLatLng = new LatLng(bean.getTask_info().getLat(), bean.getTask_info().getLon());
            String point1 = "{" + taskLatLng.latitude + ":" + taskLatLng.longitude + "}";
            String point2 = "{" + currentLatLng.latitude + ":" + currentLatLng.longitude + "}";

            return AMapUtils.calculateLineDistance(taskLatLng, currentLatLng) < bean.getTask_info().getDistance();
        } else {
            return false;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 2 reads the photo from `mPannel` and code 110 from the returned intent; either path
        // uploads under the UPLOAD_PIC tag with the current `punch_type`, and any failure only
        // shows a toast.
        if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            try {
                path = getPresenter().getCameraPhotoPath(mPannel);
                if (!TextUtils.isEmpty(path)) {
                    loadProgressDialog("图片上传中...");
                    getPresenter().uploadHeadPic("UPLOAD_PIC", path, punch_type);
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
                    loadProgressDialog("图片上传中...");
                    getPresenter().uploadHeadPic("UPLOAD_PIC", path, punch_type);
                } else {
                    ToastUtil.show("获取图片失败");
                }
            } catch (Exception e) {
                ToastUtil.show("获取图片失败");
            }
        }
    }

    @Override
    public void onError(int errorCode, String errorInfo) {
        dismissProgressDialog();
        onEnd("");
        ToastUtil.show(errorInfo);
        isNewPosition = false;
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        onEnd("");
        dismissProgressDialog();
        currentLatLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());

        // Updates happen only when a current row has been registered and its views still exist;
        // otherwise the row picks up the fix the next time it is built.
        if (bean != null && weak_curr_tv_punch_localStatus != null && weak_curr_tv_punch_localStatus.get() != null) {
            TextView tv_punch_localStatus = weak_curr_tv_punch_localStatus.get();
            boolean inDistance = calculateDistance(currentLatLng);
            tv_punch_localStatus.setText(!inDistance ? "不在距离工作地点" + bean.getTask_info().getDistance() + "米范围内" : "已到达公司，请点击上班打卡");
            if (weak_curr_btn_punch != null && weak_curr_btn_punch.get() != null) {
                ViewGroup btn_punch = weak_curr_btn_punch.get();
                btn_punch.setTag(R.string.tagFirstKey, inDistance);
                // The background turns active only when the fix is in range and the row's current
                // tag is true.
                if (btn_punch.getTag(R.string.tagSecondKey) != null) {
                    boolean punchShow = (boolean) btn_punch.getTag(R.string.tagSecondKey);
                    btn_punch.setBackground(ContextCompat.getDrawable(PunchActivity3.this,
                            inDistance && punchShow ? R.mipmap.order_clockin_btn_nor : R.mipmap.order_clockin_btn_dis));
                }
            }
        }
        if (!TextUtils.isEmpty(aMapLocation.getAddress())) {
            address = aMapLocation.getAddress();
        } else {
            // Reverse geocoding answers later, so the relocate check below still sees the earlier
            // `address` on this call, and the geocode callback shows its own address dialog.
            helper.geoCoderSearch(new LatLonPoint(aMapLocation.getLatitude(), aMapLocation.getLongitude()), new GeocodeSearch.OnGeocodeSearchListener() {
                @Override
                public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int s) {
                    // Only status 1000 with a non-null address object builds `address`; every
                    // other outcome asks the user to locate again.
                    if (s == 1000) {
                        if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null) {
                            String province = regeocodeResult.getRegeocodeAddress().getProvince();
                            String regeocodeCity = regeocodeResult.getRegeocodeAddress().getCity();
                            if (TextUtils.isEmpty(province)) {
                                province = "";
                            }
                            if (TextUtils.isEmpty(regeocodeCity)) {
                                regeocodeCity = "";
                            } else {
                                regeocodeCity = province;
                            }
                            // A leading part of the formatted address is cut off, its length
                            // computed from the province and city values; with both empty nothing
                            // is removed.
                            address = regeocodeResult.getRegeocodeAddress().getFormatAddress()
                                    .substring(province.length() + regeocodeCity.length());

                            if (TextUtils.isEmpty(address)) {
                                ToastUtil.show("请重新定位获取位置信息");
                            } else {
                                new CustomCommonDialog(PunchActivity3.this).setContent("定位地址：" + address)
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
        // The relocate dialog needs an address already present at this point.
        if (isNewPosition && !TextUtils.isEmpty(address)) {
            new CustomCommonDialog(PunchActivity3.this).setContent("定位地址：" + address)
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
        isNewPosition = false;
    }

    /**
     * 提前下班
     */
    public void tiqianXiaBan() {
        // With task info the server is asked first through cancelremind with the task id and 2;
        // both its success and its code 201 failure lead to confirmation dialogs. Without task
        // info the user confirms directly.
        if (bean.getTask_info() != null) {
            getPresenter().cancelremind(bean.getTask_info().getId(), 2);
        } else {
            new CustomCommonDialog(PunchActivity3.this).setContent("确定提前下班吗?").setCancle("取消").setSure("确定")
                    .setListener(new CustomCommonDialog.OnItemClickListener() {
                        @Override
                        public void onSure() {
                            puncn_tiqianxiaban();
                        }

                        @Override
                        public void onCancle() {

                        }
                    }).show();
        }
    }

    private void puncn_tiqianxiaban() {
        // Time_type 2 tasks submit early leave at once; fixed tasks submit at once only when the
        // current time falls between two periods, and otherwise need a photo punch in range.
        if (bean == null || bean.getTask_info() == null) {
            return;
        }
        if (bean.getTask_info().getTime_type() == 2) {
            getPresenter().applyEndSubmit(oid, "submit");
            return;
        }
        List<PunchWorkTimeBean> tempTimes = bean.getTask_info().getWorking_time();
        int count = tempTimes.size();
        boolean cancel = false;
        for (int i = 0; i < count; i++) {
            // Indexes 0 and 1 are skipped, so the first gap checked lies between the second and
            // third periods.
            if (i <= 1) {
                continue;
            }
            PunchWorkTimeBean lastBean = tempTimes.get(i - 1);
            PunchWorkTimeBean curBean = tempTimes.get(i);
            long curTime = temptime;
            // The gap check compares the server clock `temptime` with the previous period's end
            // and the next period's start, and also requires the previous period's first end punch
            // to have a non-empty time.
            if (curTime > (lastBean.getEnd_time_str()) && curTime <= (curBean.getStart_time_str()) && !lastBean.getEnd_punchs().get(0).getPunch_time().equals("")) {
                //处于两段工作时间之间且上一段已打下班卡，直接申请提前下班
                cancel = true;
                getPresenter().applyEndSubmit(oid, "submit");
                return;
            }
        }
        if (!cancel) {
            boolean isSuccess = true;
            String errMsg = "";
            if (weak_curr_tv_punch_localStatus != null && weak_curr_tv_punch_localStatus.get() != null) {
                TextView tv_punch_localStatus = weak_curr_tv_punch_localStatus.get();
                //是否已经打开定位
                if (currentLatLng == null) {
                    // Without a fix `isSuccess` stays true, so the flow goes on to the photo step,
                    // where `Permissions` then refuses to open the camera.
                    isSuccess = true;
                    errMsg = "请检查定位是否打开，重新定位";
                    tv_punch_localStatus.setText(errMsg);
                } else {
                    isSuccess = calculateDistance(currentLatLng);
                    errMsg = !isSuccess ? "不在距离工作地点" + bean.getTask_info().getDistance() + "米范围内" : "已到达公司，请点击上班打卡";
                    tv_punch_localStatus.setText(errMsg);
                }
            }
            if (!isSuccess) {
                ToastUtil.show("请打开GSP定位，或者移至工作范围内进行打卡。");
                begainPunchLocation();
                return;
            }
            // Early leave takes the photo flow with type 1, so the upload reply goes to
            // `punchTiqianxiaban` instead of punch add.
            punch_type = 1;
            punchLoadFile();
        }
    }

    //提交提前下班
    private void punchTiqianxiaban(int punch_id) {
        // Reached only through the photo flow, which starts only with a fix and an address.
        getPresenter().punchNewEndTaskSubmit(taskId, punch_id, currentLatLng.latitude, currentLatLng.longitude, address);
    }

    public void punchCardAdd(String resPicFile) {
        // Sent as -10000 unless punch_info has punch_type 1, in which case the punch id of its
        // time info is sent.
        int relate_punch = -10000;
        if (bean.getPunch_info() != null && bean.getPunch_info().getPunch_type() == 1) {
            relate_punch = bean.getPunch_info().getTime_info().getPunch_id();
        }
        getPresenter().punchAdd(oid, null, resPicFile, currentLatLng.latitude, currentLatLng.longitude, address, null, relate_punch);
    }

    // 申请提前下班 提示
    public void applyEndPromot(String time, String money) {
        // The time and money strings are shown as hours and yuan, and confirming starts the
        // early-leave flow.
        new CustomCommonDialog(PunchActivity3.this).setTitle("根据你的打卡，结算工资信息如下：")
                .setContent("上班工时：" + time + "小时\r\n结算工资：" + money + "元").setSure("确认无误").setCancle("取消")
                .setListener(new CustomCommonDialog.OnItemClickListener() {
                    @Override
                    public void onSure() {
                        puncn_tiqianxiaban();
                    }

                    @Override
                    public void onCancle() {

                    }
                }).show();
    }

    /**
     * 计算工作时间段的开始、结束时间戳
     */
    public void formatNoFixPunchTime(PunchWorkTimeBean workingTimeBean) {
        // Builds the millisecond start and end timestamps of a period from work_date plus the
        // HH:mm times, adding 24 h for parts marked as next day in work_time. Example: start
        // 22:00, end 06:00, with work_time containing the next-day marker before 06:00: the start
        // is the work date at 22:00 and the end is the work date at 06:00 plus 24 h.
        String work_time = bean.getTask_info().getWork_time();
        //跨夜工作时间，次日的时间加一天
        if (work_time.contains("次日" + workingTimeBean.getStart_time())) {
            workingTimeBean.setStart_time_stamp(CommonUtil.getSDFDate(bean.getTask_info().getWork_date() + " "
                    + workingTimeBean.getStart_time(), "yyyy-MM-dd HH:mm") + 24 * 60 * 60 * 1000);
            workingTimeBean.setEnd_time_stamp(CommonUtil.getSDFDate(bean.getTask_info().getWork_date() + " "
                    + workingTimeBean.getEnd_time(), "yyyy-MM-dd HH:mm") + 24 * 60 * 60 * 1000);
        } else if (work_time.contains("次日" + workingTimeBean.getEnd_time())) {
            workingTimeBean.setStart_time_stamp(CommonUtil.getSDFDate(bean.getTask_info().getWork_date() + " "
                    + workingTimeBean.getStart_time(), "yyyy-MM-dd HH:mm"));
            workingTimeBean.setEnd_time_stamp(CommonUtil.getSDFDate(bean.getTask_info().getWork_date() + " "
                    + workingTimeBean.getEnd_time(), "yyyy-MM-dd HH:mm") + 24 * 60 * 60 * 1000);
        } else {
            workingTimeBean.setStart_time_stamp(CommonUtil.getSDFDate(bean.getTask_info().getWork_date() + " "
                    + workingTimeBean.getStart_time(), "yyyy-MM-dd HH:mm"));
            workingTimeBean.setEnd_time_stamp(CommonUtil.getSDFDate(bean.getTask_info().getWork_date() + " "
                    + workingTimeBean.getEnd_time(), "yyyy-MM-dd HH:mm"));
        }
    }

    @Override
    public void onDestroy() {
        // The timer is stopped before the helper goes, so no tick or fix runs against a torn-down
        // screen; the listener is then cleared from the helper.
        stopTimer();
        helper.destroy();
        helper.setOnMapListener(null);
        super.onDestroy();
    }

    @OnClick({R.id.btn_off_duty})
    public void viewClick(View v) {
        switch (v.getId()) {
            case R.id.btn_off_duty:
                tiqianXiaBan();
                break;
        }
    }
}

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
import butterknife.OnClick;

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
 * 打卡页面
 */
@Route(path = "/app/PUNCH_TEST")
public class PunchActivity_TestUnit extends BaseYsbActivity<PunchPresenter> implements APunchLocationHelper.OnMapListener {

    /**
     * Receives one inflated view per punch row; step1FixDeal and noFixDeal_IOS empty it before
     * rebuilding, so it never holds rows from two renders at once.
     */
    @BindView(R.id.fl_punchContain)
    LinearLayout fl_punchContain;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_company_name)
    TextView tv_company_name;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tv_time)
    TextView tv_time;
    /**
     * Insurance banner; dealSure toggles it from initData.
     */
    @BindView(R.id.layout_surelayout)
    View layout_surelayout;
    /**
     * Bound early-leave button; initData shows it only when time_type is 2 and bean.isEnd_task()
     * is true, and a click goes to tiqianXiaBan through viewClick.
     */
    @BindView(R.id.btn_off_duty)
    TextView btn_off_duty;

    /**
     * Clock text of the row that currently owns the active punch button. Each row built with a
     * visible button replaces all three references, so the last such row wins; they are weak so
     * rows dropped by removeAllViews are not kept alive by the timer or the location listener.
     */
    WeakReference<TextView> weak_curr_tv_punchTime;
    WeakReference<ViewGroup> weak_curr_btn_punch;
    WeakReference<TextView> weak_curr_tv_punch_localStatus;
    /**
     * Single-thread executor that ticks once per second; startTimer always shuts down the previous
     * one before creating a new one.
     */
    ScheduledThreadPoolExecutor timer;//定时任务
    private APunchLocationHelper helper;
    /**
     * Punch data for the screen; replaced by each PUNCHINFO response and also mutated in place by
     * the timer and the fixed-batch punch button.
     */
    private PunchInfoBean bean;

    /**
     * isNewPosition is raised by the title bar's relocate button so the next location result shows
     * the address dialog; onLocationChanged and every failure path set it back to false.
     */
    boolean isIn = false, isNewPosition = false;

    /**
     * Reset to 0 on every initData and only logged.
     */
    long service_currentDisTime = 0;

    /**
     * Read from the "taskId" intent extra, defaulting to 0; passed together with oid to punchInfo.
     */
    int taskId;
    /**
     * Read from the "orderId" intent extra, defaulting to 0; used by punchInfo, punchAdd and
     * applyEndSubmit.
     */
    int oid;

    /**
     * Result handler for begainPunchLocation: location starts only when every requested permission
     * was granted; a partial grant or a denial clears the relocate flag and hides the progress
     * dialog so the screen is not left waiting.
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
            // A permanent denial offers a dialog that opens the permission settings screen; an
            // ordinary denial only shows a toast.
            if (never) {
                new CustomCommonDialog(PunchActivity_TestUnit.this).setTitle(ResourceUtil.getString(R.string.comm_dialog_location_permission_title)).setContent(ResourceUtil.getString(R.string.comm_dialog_location_permission_content))
                        .setCancle(ResourceUtil.getString(R.string.comm_dialog_cancle))
                        .setSure(ResourceUtil.getString(R.string.comm_dialog_sure)).setListener(new CustomCommonDialog.OnItemClickListener() {
                    @Override
                    public void onSure() {
                        PermissionUtil.goPermissionActivity(PunchActivity_TestUnit.this);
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

    /**
     * Camera panel created in punchLoadFile; onActivityResult reads the photo path back from it
     * for request code 2, so it must outlive the camera round trip.
     */
    TakePhotoPanel mPannel;
    String path;
    /**
     * Address of the latest position, taken from the location result or from reverse geocoding;
     * punchLoadFile refuses to open the camera while it is empty, and punchCardAdd sends it with
     * the punch.
     */
    String address;

    @Override
    protected int layoutId() {
        return R.layout.activity_punch1;
    }

    @Override
    public void initView(Bundle savedInstanceState, FrameLayout contentView) {
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();

        // The listener is registered here, before any location request, so every result reaches
        // onLocationChanged or onError.
        helper = new APunchLocationHelper(this);
        helper.setOnMapListener(this);

        mTitleBar.setTitleBackground(R.color.common_color_1e8dff);
        mTitleBar.setBackIconView(ResourceUtil.getDrawable(R.mipmap.nav_ic_back_white));
        mTitleBar.setTitleTextColor(ResourceUtil.getColor(R.color.white));
        mTitleBar.setRightButtonText("重新定位");
        mTitleBar.setRightButtonTextColor(R.color.white);
        // Relocate: raises isNewPosition so the coming result shows its address, writes fixed
        // coordinates into the task's target point, and requests permissions again, which restarts
        // location when all are granted.
        mTitleBar.setmRightTextListener(new TitleBar.OnRightTextButtonClickListener() {
            @Override
            public void onRightButtonClick() {
                isNewPosition = true;
                bean.getTask_info().setLat(22.573078);
                bean.getTask_info().setLon(113.862214);

                loadProgressDialog("正在定位中...");
                begainPunchLocation();
            }
        });
        // The first location request goes out before bean is created; bean then starts as an empty
        // PunchInfoBean and initData renders from it.
        oid = getIntent().getIntExtra("orderId", 0);
        begainPunchLocation();
        taskId = getIntent().getIntExtra("taskId", 0);
        bean = new PunchInfoBean();
        initData();
    }

    @Override
    protected String initTitleContent() {
        return ResourceUtil.getString(R.string.punch_ui_title);
    }

    @Override
    public void initRootStatus() {
        ImmersionBar.with(this).fitsSystemWindows(true)
                .statusBarColor(R.color.common_color_1e8dff)
                .statusBarDarkFont(false, 0.3f)
                .init();
    }

    /**
     * Routes presenter successes by event key; PUNCHADD stops the clock and location, then reloads
     * punch info so the rows come from the server again.
     */
    @Override
    public void onSuccess(String eventKey, Object data) {
        super.onSuccess(eventKey, data);
        switch (eventKey) {
            case "PUNCHINFO"://打卡接口
                bean = (PunchInfoBean) data;
                initData();
                break;
            case "PUNCHADD"://申请打卡 添加打记录
                isShowPopup((PunchAddBean) data);

                stopTimer();
                helper.stopThisLocation();
                //刷新打卡数据
                getPresenter().punchInfo(oid, taskId);
                // Notifies other screens listening on this event key that the rider task tab
                // should change.
                EventBusManager.post("EVENT_KEY_RIDERTASK_TAB_CHANGE");
                break;
            case "UPLOAD_PIC"://上传截图，成功后执行申请打卡添加的接口
                // The upload response data is re-serialised and parsed to read "id", which is
                // expected to hold a decimal part; for example "57.0" is cut at the '.' to "57"
                // and submitted as picture id 57.
                JSONObject jo = JSON.parseObject(JSON.toJSONString(((NetwordResult) data).getData()));
                String value = jo.getString("id");
                String id = value.substring(0, value.indexOf("."));
                punchCardAdd(Integer.parseInt(id));
                break;
            // After the end-task submit succeeds, the punch info is reloaded and the screen
            // rebuilt from it.
            case "PUNCHENDTASKSUBMIT":
                getPresenter().punchInfo(oid, taskId);

                break;
            case "PUNCHENDTASKQUARY":
                // Shows the hours and pay from the query in applyEndPromot, whose confirmation
                // submits the early leave.
                PunchEndTaskBean endbean = (PunchEndTaskBean) data;
                applyEndPromot(endbean.getPunch_duration(), endbean.getPunch_salary());
                break;
            case "cancelremind"://提前下班
                // Success of cancelremind only leads to a confirmation; the actual end submit
                // happens when the user confirms.
                new CustomCommonDialog(PunchActivity_TestUnit.this).setContent("确定提前下班吗?").setCancle("取消").setSure("确定").setListener(new CustomCommonDialog.OnItemClickListener() {
                    @Override
                    public void onSure() {
                        getPresenter().applyEndSubmit(oid, "submit");
                    }

                    @Override
                    public void onCancle() {
                    }
                }).show();
                break;
        }
    }

    /**
     * A code of 201 on cancelremind is treated as a warning: the server message is shown, and
     * confirming it leads to a second confirmation before submitting. Every other code or key only
     * shows a toast.
     */
    @Override
    public void onFailure(String eventKey, int code, String errorMsg) {
        super.onFailure(eventKey, code, errorMsg);
        switch (code) {
            case 201:
                switch (eventKey) {
                    case "cancelremind"://提前下班
                        // The dialog is skipped while the activity is finishing, since it could
                        // not be shown on a closing window.
                        if (!isFinishing()) {
                            CustomCommonDialog dialog = new CustomCommonDialog(this).setSure("确定").setContent(errorMsg).setCancle("取消").setListener(new CustomCommonDialog.OnItemClickListener() {
                                @Override
                                public void onSure() {
                                    new CustomCommonDialog(PunchActivity_TestUnit.this).setContent("确定提前下班吗?").setCancle("取消").setSure("确定").setListener(new CustomCommonDialog.OnItemClickListener() {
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
                            // Touching outside must not dismiss this warning; only its buttons
                            // close it.
                            dialog.setCanceledOnTouchOutside(false);
                            dialog.show();
                        }
                        break;
                    default:
                        ToastUtil.show(errorMsg);
                        break;
                }
                break;

            default:
                ToastUtil.show(errorMsg);

                break;
        }
    }

    /**
     * 新增打卡记录，pic_id为上传图片的id
     */
    public void punchCardAdd(int pic_id) {
        // Sends the current position and address with the uploaded picture id. The last argument
        // is the open punch's punch_id when punch_type is 1, otherwise -10000; currentLatLng is
        // non-null here because punchLoadFile checked it before opening the camera.
        getPresenter().punchAdd(oid, null, "" + pic_id,
                currentLatLng.latitude, currentLatLng.longitude, address,
                null, bean.getPunch_info() != null && bean.getPunch_info().getPunch_type() == 1 ? bean.getPunch_info().getTime_info().getPunch_id() : -10000);
    }

    //处理顶部的保险信息
    public void dealSure(boolean isOK) {
        // initData passes true when the task's insurance value, as a string, is longer than five
        // characters; the banner's click listener does nothing.
        layout_surelayout.setVisibility(isOK ? View.VISIBLE : View.GONE);
        ImageView iv_arrow = layout_surelayout.findViewById(R.id.iv_arrow);
        layout_surelayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * Re-renders the whole screen from bean: header texts, insurance banner, early-leave button,
     * then the punch rows through step0Deal. A null bean leaves the screen untouched.
     */
    private void initData() {
        if (bean == null) {
            return;
        }

        // 初始化时间偏差
        service_currentDisTime = 0;
        Log.i("====", "服务器和本地时间差(s)====" + service_currentDisTime);
        PunchTaskInfo task_info = bean.getTask_info();
        // Title is prefixed with one label image for time_type 2 and another for every other type,
        // followed by a 5 dp gap.
        SpanUtils.with(tv_title).appendImage(task_info.getTime_type() == 2 ? R.mipmap.order_label_1 : R.mipmap.order_label_2, 2).appendSpace(ConvertUtils.dp2px(5)).append(task_info.getTitle()).create();

        tv_company_name.setText(task_info.getName());
        tv_date.setText(task_info.getWork_date());
        tv_time.setText(task_info.getWork_time());

        //处理顶部的保险信息
        dealSure(task_info.getInsurance() != null && task_info.getInsurance().toString().length() > 5);
        //底部按钮组的处理
        btn_off_duty.setVisibility(bean.getTask_info().getTime_type() != 2 || !bean.isEnd_task() ? View.GONE : View.VISIBLE);

        step0Deal();
    }

    /**
     * Type 1 means fixed batches; any other value, including 2, takes the non-fixed rendering.
     */
    private void step0Deal() {
        if (bean.getTask_info().getTime_type() == 1) {
            //固定批次
            step1FixDeal();
        } else {
            //非固定批次
            noFixDeal_IOS();
        }

    }

    /**
     * Stops the timer, clears the container, then for each working period computes its timestamps
     * and adds a start section followed by an end section. Any exception is printed and swallowed,
     * so a failure midway leaves the sections built so far on screen.
     */
    public void noFixDeal_IOS() {
        try {
            stopTimer();
            fl_punchContain.removeAllViews();

            List<PunchWorkTimeBean> items = bean.getTask_info().getWorking_time();

            for (int i = 0, len = items.size(); i < len; i++) {
                PunchWorkTimeBean itemBean = items.get(i);
                formatNoFixPunchTime(itemBean);
                //上班卡
                dealNoFixPunchUI_IOS(itemBean, true);
                //下班卡
                dealNoFixPunchUI_IOS(itemBean, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds one section for the start or end side of a period: every recorded punch is listed as
     * a read-only child, and a pending child with a punch button is appended only when this side
     * is the one currently open.
     */
    private void dealNoFixPunchUI_IOS(PunchWorkTimeBean itemBean,
                                      boolean isStart) {
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        View item = layoutInflater.inflate(R.layout.item_punch1, null, false);
        ((TextView) item.findViewById(R.id.tv_duty_time)).setText((isStart ? "上班时间" : "下班时间") + (isStart ? itemBean.getStart_time() : itemBean.getEnd_time()));
        // The guide icon expects a GUideFragment already attached under its class's simple name;
        // the lookup result is used without a null check.
        item.findViewById(R.id.iv_guide0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GUideFragment guideFragment = (GUideFragment) getSupportFragmentManager().findFragmentByTag(GUideFragment.class.getSimpleName());
                guideFragment.punchGuide(true, isStart);
            }
        });
        ViewGroup vg_nofixChild = item.findViewById(R.id.vg_nofixChild);

        List<PunchTimeBean> items = isStart ? itemBean.getStart_punchs() : itemBean.getEnd_punchs();
        // Open when punch_info points at this period and its punch_type matches the side: 0 or 2
        // open the start side, 1 or 3 open the end side. For example punch_type 2 on a start
        // section gives true, and the same type on an end section gives false.
        boolean isAllowPunch = bean.getPunch_info() != null && bean.getPunch_info().getTime_info().getId() == itemBean.getId() && ((bean.getPunch_info().getPunch_type() == 0 || bean.getPunch_info().getPunch_type() == 2) && isStart || (bean.getPunch_info().getPunch_type() == 1 || bean.getPunch_info().getPunch_type() == 3) && !isStart);
        //已打卡条目
        for (int j = 0, len1 = items.size(); j < len1; j++) {
            PunchTimeBean timeBean = items.get(j);


            View item_nofix = LayoutInflater.from(this).inflate(R.layout.item_punch1_nofix_child, null, false);

            (((TextView) item_nofix.findViewById(R.id.tv_punch_time)))
                    .setText("打卡时间：" + timeBean.getPunch_time());

            //已打卡
            ((TextView) item_nofix.findViewById(R.id.tv_punch_status))
                    .setText("已打卡");


            item_nofix.findViewById(R.id.btn_punch).setVisibility(View.GONE);


            ((TextView) item_nofix.findViewById(R.id.tv_punch_location)).setText(timeBean.getAddress());


            ImageView iv_headPic = item_nofix.findViewById(R.id.iv_punch);
            iv_headPic.setVisibility(View.VISIBLE);

            // The image URL is kept as a view tag so the click handler can read it back; a missing
            // tag makes the click do nothing.
            iv_headPic.setTag(R.string.tagFirstKey, timeBean.getImg());
            GlideManager.showRoundImage(this, timeBean.getImg(), R.mipmap.img_user, 5, iv_headPic);

            iv_headPic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Object tagFirstKey = v.getTag(R.string.tagFirstKey);
                    if (tagFirstKey == null) {
                        return;
                    }
                    ArrayList<String> imgUrls = new ArrayList<>();
                    imgUrls.add(tagFirstKey.toString());
                    Intent photoPreviewIntent = new BGAPhotoPreviewActivity.IntentBuilder(PunchActivity_TestUnit.this)
                            .previewPhotos(imgUrls) // 当前预览的图片路径集合
                            .saveImgDir(null) // 保存图片的目录，如果传本地目录，需要自己创建好
                            .currentPosition(0) // 当前预览图片的索引
                            .build();
                    // The preview is launched in a new task.
                    photoPreviewIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(photoPreviewIntent);
                }
            });

            ((TextView) item_nofix.findViewById(R.id.btn_off_duty)).setVisibility(View.GONE);
            vg_nofixChild.addView(item_nofix);

        }

        if (isAllowPunch) {
            View childStart = LayoutInflater.from(this).inflate(R.layout.item_punch1_nofix_child, null, false);

            (((TextView) childStart.findViewById(R.id.tv_punch_time)))
                    .setVisibility(View.GONE);
            //待打卡
            ((TextView) childStart.findViewById(R.id.tv_punch_status))
                    .setVisibility(View.GONE);

            ViewGroup btn_punch = childStart.findViewById(R.id.btn_punch);
            // This block only runs when isAllowPunch is true, so these conditionals always pick
            // the visible, enabled variant.
            btn_punch.setVisibility(isAllowPunch ? View.VISIBLE : View.GONE);
            btn_punch.setBackground(ContextCompat.getDrawable(this, isAllowPunch ? R.mipmap.order_clockin_btn_nor : R.mipmap.order_clockin_btn_dis));


            ((TextView) childStart.findViewById(R.id.tv_punch_location)).setVisibility(View.GONE);

            (childStart.findViewById(R.id.iv_punch)).setVisibility(View.GONE);

            //定位提示--状态
            TextView tv_punch_localStatus = childStart.findViewById(R.id.tv_punch_localStatus);
            tv_punch_localStatus.setVisibility(isAllowPunch ? View.VISIBLE : View.GONE);


            // Without a position yet, a placeholder is shown; onLocationChanged later rewrites
            // this text through weak_curr_tv_punch_localStatus.
            if (currentLatLng == null) {
                tv_punch_localStatus.setText("正在定位中...");
            } else {
                boolean in = calculateDistance(currentLatLng);
                tv_punch_localStatus.setText(in ? (isAllowPunch ? "已到达公司，请点击上班打卡" : "已到达公司，还未到打卡时间") : "目前不在打卡范围");
            }


            TextView tv_currentTime = childStart.findViewById(R.id.tv_currentTime);
            ((TextView) childStart.findViewById(R.id.tv_punch_type))
                    .setText(isStart ? "上班打卡" : "下班打卡");
            // The pending child becomes the current row, and the timer is started with a null
            // timeBean; in this mode the timer only drives the clock, because its state checks
            // apply to time_type 1.
            if (isAllowPunch) {
                weak_curr_btn_punch = new WeakReference<>(btn_punch);
                weak_curr_tv_punch_localStatus = new WeakReference<>(tv_punch_localStatus);
                weak_curr_tv_punchTime = new WeakReference<>(tv_currentTime);
                //定时任务--
                startTimer(itemBean, null, false, false, -1);
            }

            //点击打卡
            btn_punch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //如果离得远，需要定位，重新计算范围
                    boolean isFlag = true;
                    if (weak_curr_tv_punch_localStatus != null && weak_curr_tv_punch_localStatus.get() != null) {
                        TextView tv_status = weak_curr_tv_punch_localStatus.get();
                        if (currentLatLng != null) {
                            isFlag = calculateDistance(currentLatLng);
                            tv_status.setText(isFlag ? "已到达公司，请点击上班打卡" : "目前不在打卡范围");
                        } else {
                            tv_status.setText("请检查定位是否打开，重新定位");
                        }
                    }
                    if (!isFlag) {
                        ToastUtil.show("请打开GSP定位，或者处于工作地点进行");
                        begainPunchLocation();

                    } else {
                        punchLoadFile();
                    }


                }
            });

            ((TextView) childStart.findViewById(R.id.btn_off_duty)).setVisibility(View.GONE);
            vg_nofixChild.addView(childStart);
        }

        fl_punchContain.addView(item);



    }


    /**
     * Stops the timer and clears the container, then for each period pairs start_punchs[k] with
     * end_punchs[k] and renders both rows in that order. end_punchs must be at least as long as
     * start_punchs. The previous period and the index are passed on so each row can look at
     * earlier punches and the timer can find the next should_time.
     */
    public void step1FixDeal() {
        try {
            stopTimer();
            fl_punchContain.removeAllViews();

            List<PunchWorkTimeBean> items = bean.getTask_info().getWorking_time();

            for (int i = 0, len = items.size(); i < len; i++) {
                PunchWorkTimeBean itemBean = items.get(i);
                List<PunchTimeBean> start_punchs = itemBean.getStart_punchs();
                List<PunchTimeBean> end_punchs = itemBean.getEnd_punchs();
                //格式化打卡时间
                formatNoFixPunchTime(itemBean);
                for (int ji = 0; ji < start_punchs.size(); ji++) {
                    dealFixPunchUI(itemBean, start_punchs.get(ji), true, i > 0 ? items.get(i - 1) : null, i);
                    dealFixPunchUI(itemBean, end_punchs.get(ji), false, i > 0 ? items.get(i - 1) : null, i);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // 处理固定批次的情况
    private void dealFixPunchUI(PunchWorkTimeBean itemBean, @Nullable PunchTimeBean timeBean, boolean isStart, PunchWorkTimeBean lastItem, int index) {
        //缺卡判断
        long now_time = bean.getNow_time() * 1000L;

        boolean isPunchOk = false;

        // 未打卡 && 当前时间已过应打卡时间 && (没有当前打卡信息 || 上班卡 || 当前打卡批次与当前记录不在同一批次)
        if (TextUtils.isEmpty(timeBean.getPunch_time()) && now_time > CommonUtil.getSDFDate(timeBean.getShould_time(), "yyyy-MM-dd HH:mm:ss")
                && (bean.getPunch_info() == null || isStart || bean.getPunch_info().getTime_info().getId() != itemBean.getId())) {
            isPunchOk = true;
        }
        // Stored on the bean so rows rendered later can read it through isNoPunchCard when
        // deciding whether to show their button.
        timeBean.setNoPunchCard(isPunchOk);
        View item = LayoutInflater.from(this).inflate(R.layout.item_punch1_0, null, false);


        ((TextView) item.findViewById(R.id.tv_duty_time)).setText((isStart ? "上班时间" : "下班时间") + (isStart ? itemBean.getStart_time() : itemBean.getEnd_time()));

        TextView tv_punch_time = item.findViewById(R.id.tv_punch_time);

        tv_punch_time.setText("打卡时间：" + (TextUtils.isEmpty(timeBean.getPunch_time()) ? "--/--" : timeBean.getPunch_time()));
        // The time line appears for punched rows and for missed ones; missed rows show "--/--".
        tv_punch_time.setVisibility(isPunchOk || !TextUtils.isEmpty(timeBean.getPunch_time()) ? View.VISIBLE : View.GONE);


        //默认为地址为空
        TextView tv_adress = item.findViewById(R.id.tv_punch_location);
        tv_adress.setVisibility(TextUtils.isEmpty(timeBean.getAddress()) ? View.GONE : View.VISIBLE);
        tv_adress.setText(TextUtils.isEmpty(timeBean.getAddress()) ? "" : timeBean.getAddress());

        TextView tv_status = item.findViewById(R.id.tv_punch_status);
        // The status label shares the time line's visibility. Punch types 0 and 1 read as punched,
        // 2 as late and 3 as early leave; late, early-leave and missed states are drawn in red.
        tv_status.setVisibility(tv_punch_time.getVisibility());
        tv_status.setText("未打卡");
        if (!TextUtils.isEmpty(timeBean.getPunch_time())) {
            //已打卡
            switch (timeBean.getPunch_type()) {
                case 0:
                case 1:
                    tv_status.setText("已打卡");
                    break;
                case 2:
                    tv_status.setText("迟到");
                    tv_status.setTextColor(ContextCompat.getColor(this, R.color.common_color_fd5745));
                    tv_status.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_red_round_2_border));
                    break;
                case 3:
                    tv_status.setText("早退");
                    tv_status.setTextColor(ContextCompat.getColor(this, R.color.common_color_fd5745));
                    tv_status.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_red_round_2_border));
                    break;
                default:
                    if (isPunchOk) {
                        tv_status.setTextColor(ContextCompat.getColor(this, R.color.common_color_fd5745));
                        tv_status.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_red_round_2_border));
                    }
                    break;
            }
        } else {
            if (isPunchOk) {
                tv_status.setTextColor(ContextCompat.getColor(this, R.color.common_color_fd5745));
                tv_status.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_red_round_2_border));
            }
        }
        ViewGroup btn_punch = item.findViewById(R.id.btn_punch);
        // Same open-side rule as in the non-fixed path: start rows open with punch_type 0 or 2,
        // end rows with 1 or 3, and only for the period that punch_info points at.
        boolean isAllowPunch = bean.getPunch_info() != null && bean.getPunch_info().getTime_info().getId() == itemBean.getId() && (isStart && (bean.getPunch_info().getPunch_type() == 0 || bean.getPunch_info().getPunch_type() == 2) || !isStart && (bean.getPunch_info().getPunch_type() == 1 || bean.getPunch_info().getPunch_type() == 3));
        if (isAllowPunch) {
            Log.i("===", "是否能打卡layout：" + isAllowPunch);
        }
        TextView tv_punch_localStatus = item.findViewById(R.id.tv_punch_localStatus);
        tv_punch_localStatus.setVisibility(isAllowPunch ? View.VISIBLE : View.GONE);
        // The first tag holds "within range" and the second "allowed". The click handler needs
        // both to be true, and onLocationChanged updates the first one and re-reads the second to
        // recolour the button.
        btn_punch.setTag(R.string.tagFirstKey, false);
        btn_punch.setTag(R.string.tagSecondKey, isAllowPunch);

        if (currentLatLng == null) {
            tv_punch_localStatus.setText("正在定位中...");
            btn_punch.setTag(R.string.tagFirstKey, false);
        } else {
            boolean in = calculateDistance(currentLatLng);
            btn_punch.setTag(R.string.tagFirstKey, in);
            tv_punch_localStatus.setText(in ? (isAllowPunch ? "已到达公司，请点击上班打卡" : "已到达公司，还未到打卡时间") : "目前不在打卡范围");
        }
        // Clicks only register on the open row; other rows may still show the button, but
        // disabled.
        btn_punch.setEnabled(isAllowPunch);

        // 是否显示打卡按钮：可打卡时显示；否则根据上一张卡的打卡情况决定
        boolean isShowPunch;
        // An open row always shows its button. Otherwise the button shows only when there is no
        // open punch and this row has no time line. With a previous period, a start row follows
        // that period's first end punch, and an end row follows this period's first start punch:
        // the button shows once the referenced punch is either punched or missed.
        if (!isAllowPunch) {
            if (bean.getPunch_info() == null && tv_punch_time.getVisibility() == View.GONE) {

                if (lastItem != null) {

                    if (isStart) {
                        isShowPunch = !TextUtils.isEmpty(lastItem.getEnd_punchs().get(0).getPunch_time()) ? (true) : lastItem.getEnd_punchs().get(0).isNoPunchCard();
                    } else {
                        isShowPunch = !TextUtils.isEmpty(itemBean.getStart_punchs().get(0).getPunch_time()) ? (true) : itemBean.getStart_punchs().get(0).isNoPunchCard();
                    }


                } else {

                    // For the first period, a start row shows unless its first start punch is
                    // marked missed. An end row reads the first child of the container, which is
                    // this period's first start row because the container was emptied before
                    // rendering, and shows only when that row's button is hidden.
                    if (isStart) {
                        isShowPunch = !TextUtils.isEmpty(timeBean.getPunch_time()) ? false : !itemBean.getStart_punchs().get(0).isNoPunchCard();
                    } else {
                        View startview = fl_punchContain.getChildAt(0);
                        ViewGroup vg = startview.findViewById(R.id.btn_punch);
                        isShowPunch = vg.getVisibility() == View.VISIBLE ? false : true;

                    }

                }
            } else {
                isShowPunch = false;
            }

        } else {
            isShowPunch = true;
        }
        //处理当前可打卡的单，给予显示，其余的点击打卡置灰
        btn_punch.setVisibility(isShowPunch ? View.VISIBLE : View.GONE);
        // The normal background needs both a position inside range and an open row; all other
        // cases get the disabled background.
        btn_punch.setBackground(ContextCompat.getDrawable(this, ((Boolean) btn_punch.getTag(R.string.tagFirstKey)) && isAllowPunch ? R.mipmap.order_clockin_btn_nor : R.mipmap.order_clockin_btn_dis));

        item.findViewById(R.id.iv_guide0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GUideFragment guideFragment = (GUideFragment) getSupportFragmentManager().findFragmentByTag(GUideFragment.class.getSimpleName());
                guideFragment.punchGuide(true, isStart);
            }
        });

        ImageView iv_headPic = item.findViewById(R.id.iv_punch);
        iv_headPic.setVisibility(TextUtils.isEmpty(timeBean.getImg()) ? View.GONE : View.VISIBLE);

        if (!TextUtils.isEmpty(timeBean.getImg())) {
            iv_headPic.setTag(R.string.tagFirstKey, timeBean.getImg());
            GlideManager.showRoundImage(this, timeBean.getImg(), R.mipmap.img_user, 5, iv_headPic);
        }

        iv_headPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Object tagFirstKey = v.getTag(R.string.tagFirstKey);
                if (tagFirstKey == null) {
                    return;
                }
                ArrayList<String> imgUrls = new ArrayList<>();
                imgUrls.add(tagFirstKey.toString());
                Intent photoPreviewIntent = new BGAPhotoPreviewActivity.IntentBuilder(PunchActivity_TestUnit.this)
                        .previewPhotos(imgUrls) // 当前预览的图片路径集合
                        .saveImgDir(null) // 保存图片的目录，如果传本地目录，需要自己创建好
                        .currentPosition(0) // 当前预览图片的索引
                        .build();
                photoPreviewIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(photoPreviewIntent);
            }
        });


        ImageView iv_status = item.findViewById(R.id.iv_status);
        iv_status.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.order_ic_wait));

        // The icon stays "waiting" unless the time line is shown; then punch types 0 and 1 get the
        // selected icon and every other type the reminder icon.
        if (tv_punch_time.getVisibility() == View.VISIBLE) {
            if (timeBean.getPunch_type() == 0 || timeBean.getPunch_type() == 1) {
                //已打卡
                iv_status.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.ic_select));

            } else {
                //异常
                iv_status.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.ic_remind));

            }
        }

        TextView tv_currentTime = item.findViewById(R.id.tv_currentTime);

        TextView tv_punch_type = item.findViewById(R.id.tv_punch_type);

        tv_punch_type.setText(isStart ? "上班打卡" : "下班打卡");
        // A visible button makes this row the current one; each later row with a visible button
        // restarts the timer with its own data and replaces the weak references.
        if (btn_punch.getVisibility() == View.VISIBLE) {
            weak_curr_btn_punch = new WeakReference<>(btn_punch);
            weak_curr_tv_punch_localStatus = new WeakReference<>(tv_punch_localStatus);
            weak_curr_tv_punchTime = new WeakReference<>(tv_currentTime);
            //定时任务--
            startTimer(itemBean, timeBean, isAllowPunch, isStart, index);
        }

        //点击打卡
        btn_punch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean flag = (Boolean) v.getTag(R.string.tagFirstKey);
                boolean isAllow = (Boolean) v.getTag(R.string.tagSecondKey);

                // A fixed-batch punch calls no service: the bean records it through punchAdd_after
                // and the screen is rebuilt from the bean.
                if (flag && isAllow) {
                    bean.punchAdd_after(timeBean);
                    //重新更新界面
                    initData();
                }
            }

        });

        TextView tv_off_duty_special = item.findViewById(R.id.btn_off_duty);
        // The early-leave link is shown only under a visible punch button and only when the task
        // allows ending early.
        tv_off_duty_special.setVisibility(btn_punch.getVisibility() == View.VISIBLE && bean.isEnd_task() ? View.VISIBLE : View.GONE);
        SpanUtils.with(tv_off_duty_special)
                .append("遇到特殊情况, 申请提前下班(慎选)").setUnderline().create();

        tv_off_duty_special.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tiqianXiaBan();
            }
        });

        fl_punchContain.addView(item);

    }


    /**
     * Latest device position; null until the first onLocationChanged, and every range check treats
     * null as outside.
     */
    LatLng currentLatLng;

    /**
     * Without a helper the request cannot start, so the progress dialog is hidden right away.
     */
    public void startLocation() {
        if (helper != null) {
            helper.startLocation(this);
        } else {
            dismissProgressDialog();
        }
    }

    public void begainPunchLocation() {

        // The same permission set is requested here and in punchLoadFile; the result goes to
        // mPermissions, which starts location only on a full grant.
        PermissionUtil.requestPermission(this, mPermissions, new String[]{"android.permission.CAMERA"}, Permission.Group.STORAGE, Permission.Group.LOCATION);

    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * Seeds temptime from now_time and ticks every 1000 ms starting immediately, posting each tick
     * to the UI thread. A tick shows the clock and then advances it, so the checks below see one
     * second past the shown time. Every state change stops the timer, writes temptime back into
     * now_time and calls initData, which starts a fresh timer for the new current row.
     */
    public void startTimer(PunchWorkTimeBean itemBean, PunchTimeBean timeBean, boolean isAllow, boolean isStart, int timeindex) {
        stopTimer();
        if (bean == null) {
            return;
        }
        temptime = bean.getNow_time();

        timer = new ScheduledThreadPoolExecutor(1);

        timer.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //time刷新UI
                        if (weak_curr_tv_punchTime != null && weak_curr_tv_punchTime.get() != null) {
                            TextView tv = weak_curr_tv_punchTime.get();
                            tv.setText(CommonUtil.getPointTime(temptime * 1000, "HH:mm:ss"));
                        }

                        temptime++;
                        if (bean.getTask_info().getTime_type() == 1) {

                            // Only fixed-batch rows carry a timeBean; without one a tick only
                            // updates the clock.
                            if (itemBean == null || timeBean == null) {
                                return;
                            }

                            // A row shown but not yet open opens while the clock lies strictly
                            // within 30 s of its should_time: for 09:00:00 that is after 08:59:30
                            // and before 09:00:30. punch_info is then replaced by getTestPunchInfo
                            // for this side and period. The first-start, last-end and middle
                            // branches apply the same window.
                            if (!isAllow) {
                                List<PunchWorkTimeBean> items = bean.getTask_info().getWorking_time();
                                long shouldTimeLong = CommonUtil.getSDFDate(timeBean.getShould_time(), "yyyy-MM-dd HH:mm:ss");
                                if (isStart && itemBean.getId() == items.get(0).getId()) {
                                    //第一个记录上班卡时间
                                    if (temptime * 1000 > shouldTimeLong - 30 * 1000 && temptime * 1000 < shouldTimeLong + 30 * 1000) {
                                        stopTimer();
                                        Log.i("====测试1", "打卡第一个上班卡的刷新");
                                        bean.setPunch_info(bean.getTestPunchInfo(isStart, itemBean.getId()));

                                        bean.setNow_time(temptime);

                                        initData();
                                    }

                                } else if (!isStart && itemBean.getId() == items.get(items.size() - 1).getId()) {//最后一个记录下班卡时间
                                    if (temptime * 1000 > shouldTimeLong - 30 * 1000 && temptime * 1000 < shouldTimeLong + 30 * 1000) {
                                        stopTimer();
                                        Log.i("====测试2", "打卡最后一个下班卡的刷新");


                                        bean.setPunch_info(bean.getTestPunchInfo(isStart, itemBean.getId()));
                                        bean.setNow_time(temptime);
                                        initData();
                                    }
                                } else {
                                    if (temptime * 1000 > shouldTimeLong - 30 * 1000 && temptime * 1000 < shouldTimeLong + 30 * 1000) {
                                        stopTimer();
                                        Log.i("====测试3", "打卡中间的刷新");

                                        bean.setPunch_info(bean.getTestPunchInfo(isStart, itemBean.getId()));
                                        bean.setNow_time(temptime);


                                        initData();
                                    }

                                }
                            } else {
                                // An open row closes by clearing punch_info. The first start and
                                // the last end close as soon as the clock is more than 30 s past
                                // should_time.
                                List<PunchWorkTimeBean> items = bean.getTask_info().getWorking_time();
                                //第一个打卡记录各项情况判断
                                long shouldTimeLong = CommonUtil.getSDFDate(timeBean.getShould_time(), "yyyy-MM-dd HH:mm:ss");
                                if (isStart && itemBean.getId() == items.get(0).getId()) {
                                    //第一个记录上班卡时间
                                    if (temptime * 1000 > shouldTimeLong + 30 * 1000) {
                                        stopTimer();
                                        Log.i("====测试4", "打卡第一个上班卡的刷新");
                                        bean.setPunch_info(null);
                                        bean.setNow_time(temptime);

                                        initData();
                                    }
                                } else if (!isStart && itemBean.getId() == items.get(items.size() - 1).getId()) {//最后一个记录下班卡时间
                                    if (temptime * 1000 > shouldTimeLong + 30 * 1000) {
                                        stopTimer();
                                        Log.i("====测试5", "打卡最后一个下班卡的刷新");
                                        bean.setPunch_info(null);
                                        bean.setNow_time(temptime);
                                        initData();
                                    }
                                } else {
                                    // A middle row closes only between 30 s after its own
                                    // should_time and 30 s before the next expected punch: the
                                    // same period's first end for a start row, otherwise the next
                                    // period's first start. For example, an end due 12:00:00
                                    // followed by a start at 13:00:00 closes between 12:00:30 and
                                    // 12:59:30.
                                    PunchTimeBean temptimeBean = isStart ? itemBean.getEnd_punchs().get(0) : items.get(timeindex + 1).getStart_punchs().get(0);
                                    long shouldTimelong1 = temptimeBean.getShouldTimeLong();
                                    if (temptime * 1000 > shouldTimeLong + 30 * 1000 && temptime * 1000 < shouldTimelong1 - 30 * 1000) {
                                        stopTimer();
                                        Log.i("====测试6", "打卡中间的刷新");
                                        bean.setPunch_info(null);
                                        bean.setNow_time(temptime);
                                        initData();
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
     * Requests fresh punch info; the result arrives in onSuccess under "PUNCHINFO".
     */
    private void loadPunchInfo() {
        getPresenter().punchInfo(oid, taskId);
    }

    /**
     * shutdownNow cancels the pending ticks; the field is nulled so the next startTimer always
     * builds a new executor.
     */
    public void stopTimer() {
        if (timer != null) {
            timer.shutdownNow();
        }
        timer = null;
    }

    /**
     * Local clock in seconds, advanced by the timer and written back into bean.now_time on each
     * state change, so rebuilt rows judge missed punches against it.
     */
    long temptime = 0;

    @Override
    public void onDestroy() {
        // The timer is stopped before the helper is destroyed and its listener removed.
        stopTimer();
        helper.destroy();
        helper.setOnMapListener(null);
        super.onDestroy();
    }

    /**
     * 打卡成功弹窗提示明天上班时间
     */
    public void isShowPopup(PunchAddBean mPunchAddBean) {
        // Shown only when the server names a next task and the "PUNCH_TOAST" preference is still
        // empty. Choosing "不再提醒" stores a non-empty value, which suppresses the dialog from then
        // on.
        if (mPunchAddBean == null || mPunchAddBean.getNext_task() == null) {
            return;
        }
        String isValue = SharedPrederencesUtil.getInstance().getStringValue("PUNCH_TOAST");
        if (!TextUtils.isEmpty(isValue)) {//已设置不再提醒
            return;
        }
        new CustomCommonDialog(PunchActivity_TestUnit.this).setContent("恭喜您完成今天的工作，明天上班时间为：" + mPunchAddBean.getNext_task().getStart_time() + "请准时打卡上班").setCancle("我知道了").setSure("不再提醒").setListener(new CustomCommonDialog.OnItemClickListener() {
            @Override
            public void onSure() {
                SharedPrederencesUtil.getInstance().saveStringValue("PUNCH_TOAST", "xxx");
            }

            @Override
            public void onCancle() {
            }
        }).show();
    }

    /**
     * 上传打卡文件图片
     */

    public void punchLoadFile() {
        // Opens the camera only when every permission is granted and both a position and an
        // address are known; the photo comes back in onActivityResult, which starts the upload.
        PermissionUtil.requestPermission(this, new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                if (all) {
                    if (currentLatLng == null || TextUtils.isEmpty(address)) {
                        ToastUtil.show("没有获取定位信息，请点击重新定位");
                        return;
                    }
                    //拍照
                    mPannel = new TakePhotoPanel(PunchActivity_TestUnit.this, false, 1);
                    mPannel.takeOnlyPhoto();
                }
            }

            @Override
            public void onDenied(List<String> permissions, boolean never) {
                if (never) {
                    new CustomCommonDialog(PunchActivity_TestUnit.this).setTitle(ResourceUtil.getString(R.string.comm_dialog_location_permission_title)).setContent(ResourceUtil.getString(R.string.comm_dialog_location_permission_content))
                            .setCancle(ResourceUtil.getString(R.string.comm_dialog_cancle))
                            .setSure(ResourceUtil.getString(R.string.comm_dialog_sure)).setListener(new CustomCommonDialog.OnItemClickListener() {
                        @Override
                        public void onSure() {
                            PermissionUtil.goPermissionActivity(PunchActivity_TestUnit.this);
                        }

                        @Override
                        public void onCancle() {
                        }
                    }).show();
                } else {
                    PermissionUtil.showPermissionFailMsg(R.string.comm_toast_permission_fail);
                }
            }
        }, new String[]{"android.permission.CAMERA"}, Permission.Group.STORAGE, Permission.Group.LOCATION);
    }


    /**
     * 判断当前坐标是否在打卡范围内
     *
     * @param latLng
     * @return
     */
    public boolean calculateDistance(LatLng latLng) {
        // Measures the straight-line distance between the task's target point and the given point
        // with AMapUtils, and reports inside only when it is strictly below the task's distance.
        // For example, with a limit of 300, 299.5 is inside and 300 is outside. A null point or a
        // null bean gives false.
        boolean flag = false;
        if (latLng == null || bean == null) {
            return flag;
        }
        LatLng curLatLng = new LatLng(bean.getTask_info().getLat(), bean.getTask_info().getLon());
        String string1 = "{" + curLatLng.latitude + ":" + curLatLng.longitude + "}";
        String string2 = "{" + latLng.latitude + ":" + latLng.longitude + "}";
        float tempdistance = AMapUtils.calculateLineDistance(curLatLng, latLng);
        flag = tempdistance < bean.getTask_info().getDistance();
        return flag;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 2 reads the camera photo through mPannel and 110 reads a gallery pick from
        // the intent. Both upload under "UPLOAD_PIC", whose success leads to punchCardAdd; an
        // empty path or any exception only shows a toast.
        if (requestCode == 2 && resultCode == RESULT_OK) {

            try {
                path = getPresenter().getCameraPhotoPath(mPannel);
                if (!TextUtils.isEmpty(path)) {

                    //上传图片
                    getPresenter().uploadHeadPic("UPLOAD_PIC", path, 0);

                } else {
                    ToastUtil.show("获取图片失败");
                }
            } catch (Exception e) {
                ToastUtil.show("获取图片失败");
            }

        } else if (requestCode == 110 && resultCode == RESULT_OK) {
            try {
                path = getPresenter().getGalleryPhotoPath(data);
                if (!TextUtils.isEmpty(path)) {
                    //上传图片
                    getPresenter().uploadHeadPic("UPLOAD_PIC", path, 0);
                } else {
                    ToastUtil.show("获取图片失败");
                }
            } catch (Exception e) {
                ToastUtil.show("获取图片失败");
            }
        }
    }

    /**
     * The bound early-leave button shares tiqianXiaBan with the link drawn under fixed-batch rows.
     */
    @OnClick({R.id.btn_off_duty})
    public void viewClick(View v) {
        switch (v.getId()) {
            case R.id.btn_off_duty:

                tiqianXiaBan();
                break;
        }
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        dismissProgressDialog();
        onEnd("");
        ToastUtil.show(errorMsg);
        isNewPosition = false;
    }


    /**
     * Stores the new position, refreshes the current row's status text, range tag and button
     * background, then resolves the address. The button background needs both the new range result
     * and the "allowed" tag that dealFixPunchUI stored.
     */
    @Override
    public void onLocationChanged(AMapLocation location) {
        onEnd("");

        dismissProgressDialog();

        currentLatLng = new LatLng(location.getLatitude(), location.getLongitude());

        if (bean != null && weak_curr_tv_punch_localStatus != null && weak_curr_tv_punch_localStatus.get() != null) {
            TextView tv_status = weak_curr_tv_punch_localStatus.get();
            boolean in = calculateDistance(currentLatLng);
            tv_status.setTag(R.string.tagSecondKey, in);
            tv_status.setText(in ? "已到达公司，请点击上班打卡" : "目前不在打卡范围");
            if (weak_curr_btn_punch != null && weak_curr_btn_punch.get() != null) {
                ViewGroup btn_punch = weak_curr_btn_punch.get();

                btn_punch.setTag(R.string.tagFirstKey, in);

                // Only fixed-batch buttons carry the "allowed" tag, so buttons from the non-fixed
                // path keep their background here.
                if (btn_punch.getTag(R.string.tagSecondKey) != null) {
                    boolean isAllowPunch = (boolean) btn_punch.getTag(R.string.tagSecondKey);

                    Log.i("===", "是否能打卡 dingwei：" + isAllowPunch);
                    btn_punch.setBackground(ContextCompat.getDrawable(this, in && isAllowPunch ? R.mipmap.order_clockin_btn_nor : R.mipmap.order_clockin_btn_dis));
                }
            }
        }

        // When the location result carries no address, reverse geocoding runs asynchronously and
        // writes address later from its callback.
        if (!TextUtils.isEmpty(location.getAddress())) {
            address = location.getAddress();
        } else {
            helper.geoCoderSearch(new LatLonPoint(location.getLatitude(), location.getLongitude()), new GeocodeSearch.OnGeocodeSearchListener() {
                @Override
                public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
                    // A result code of 1000 is treated as success. The format address is cut by
                    // twice the province length when a city is present, otherwise by the province
                    // length once. For example, a three-character province with a city drops the
                    // first six characters.
                    if (rCode == 1000) {
                        if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null) {
                            //极端情况下，有些地方的区域没有省那个级别，既省跟市是同一级
                            String province = regeocodeResult.getRegeocodeAddress().getProvince();
                            String city = regeocodeResult.getRegeocodeAddress().getCity();
                            String address1 = "";
                            province = TextUtils.isEmpty(province) ? "" : province;
                            if (!TextUtils.isEmpty(city)) {
                                address1 = province;
                            }
                            address = regeocodeResult.getRegeocodeAddress().getFormatAddress().substring(province.length() + address1.length());
                            // An empty remainder asks the user to relocate; otherwise the resolved
                            // address is confirmed in a dialog.
                            if (TextUtils.isEmpty(address)) {
                                ToastUtil.show("请重新定位获取位置信息");
                                return;
                            }
                            new CustomCommonDialog(PunchActivity_TestUnit.this).setContent("定位地址：" + address).setSure("确定").setListener(new CustomCommonDialog.OnItemClickListener() {
                                @Override
                                public void onSure() {
                                }

                                @Override
                                public void onCancle() {

                                }
                            }).show();
                        } else {
                            ToastUtil.show("请重新定位获取位置信息");
                        }


                    } else {
                        ToastUtil.show("请重新定位获取位置信息");
                    }

                }

                @Override
                public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {

                }
            });
        }

        // This check runs before any reverse-geocode callback, so it sees the address from the
        // location result or from an earlier lookup.
        if (isNewPosition && !TextUtils.isEmpty(address)) {

            new CustomCommonDialog(this).setContent("定位地址：" + address).setSure("确定").setListener(new CustomCommonDialog.OnItemClickListener() {
                @Override
                public void onSure() {
                }

                @Override
                public void onCancle() {

                }

            }).show();
        }

        // Cleared unconditionally so only the result that follows a relocate request shows the
        // dialog.
        isNewPosition = false;
    }

    /**
     * 提前下班卡接口
     */
    public void tiqianXiaBan() {
        // With task info the server is asked first, and its success or 201 reply leads to the
        // confirmation in onSuccess or onFailure; without task info the confirmation is shown
        // directly.
        if (bean.getTask_info() != null) {
            getPresenter().cancelremind(bean.getTask_info().getId(), 2);
        } else {
            new CustomCommonDialog(PunchActivity_TestUnit.this).setContent("确定提前下班吗?").setCancle("取消").setSure("确定").setListener(new CustomCommonDialog.OnItemClickListener() {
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


    /**
     * 申请提早下班提示
     */
    public void applyEndPromot(String time, String price) {
        // Shows the hours and pay from the end-task query; confirming submits the early leave, and
        // the success reloads the punch info.
        new CustomCommonDialog(PunchActivity_TestUnit.this).setTitle("根据你的打卡，结算工资信息如下：").setContent("上班工时：" + time + "小时\r\n结算工资：" + price + "元").setSure("确认无误").setCancle("取消").setListener(new CustomCommonDialog.OnItemClickListener() {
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
     * 格式上班和下班时间
     *
     * @param itemBean
     */
    public void formatNoFixPunchTime(PunchWorkTimeBean itemBean) {
        // Fills the period's start and end timestamps in epoch milliseconds from work_date plus an
        // HH:mm time. A "次日" marker in work_time moves one or both to the next day by adding
        // 86,400,000 ms. For example, start 22:00, end 06:00 and a work_time containing "次日06:00"
        // give a start on the work date and an end on the following day.
        String work_time = bean.getTask_info().getWork_time();
        if (work_time.contains("次日" + itemBean.getStart_time())) {
            itemBean.setStart_time_stamp(CommonUtil.getSDFDate(bean.getTask_info().getWork_date() + " " + itemBean.getStart_time(), "yyyy-MM-dd HH:mm") + 24 * 60 * 60 * 1000);
            itemBean.setEnd_time_stamp(CommonUtil.getSDFDate(bean.getTask_info().getWork_date() + " " + itemBean.getEnd_time(), "yyyy-MM-dd HH:mm") + 24 * 60 * 60 * 1000);
        } else if (work_time.contains("次日" + itemBean.getEnd_time())) {
            itemBean.setStart_time_stamp(CommonUtil.getSDFDate(bean.getTask_info().getWork_date() + " " + itemBean.getStart_time(), "yyyy-MM-dd HH:mm"));
            itemBean.setEnd_time_stamp(CommonUtil.getSDFDate(bean.getTask_info().getWork_date() + " " + itemBean.getEnd_time(), "yyyy-MM-dd HH:mm") + 24 * 60 * 60 * 1000);
        } else {
            itemBean.setStart_time_stamp(CommonUtil.getSDFDate(bean.getTask_info().getWork_date() + " " + itemBean.getStart_time(), "yyyy-MM-dd HH:mm"));
            itemBean.setEnd_time_stamp(CommonUtil.getSDFDate(bean.getTask_info().getWork_date() + " " + itemBean.getEnd_time(), "yyyy-MM-dd HH:mm"));
        }
    }
}

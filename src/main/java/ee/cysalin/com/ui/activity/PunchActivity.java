/*
 * Runs the punch-in and punch-out screen for one order task. It requests camera, storage and
 * location permissions, tracks the device position through APunchLocationHelper, and asks the
 * presenter for punch info using the orderId and taskId intent extras. When "PUNCHINFO" arrives,
 * initData works out a start and end status for each working-time entry, using fixed or non-fixed
 * rules picked by time_type. dealPunChCard then inflates one row per entry and starts a ticking
 * clock on the half that is waiting for a punch. Tapping that half opens the camera,
 * onActivityResult uploads the photo, the "UPLOAD_PIC" success calls punchCardAdd, and the
 * "PUNCHADD" success fetches punch info again. The off-duty button runs an early-leave flow
 * through cancelremind, applyEndCheck, a duration-and-salary query and a final submit; bean must
 * be loaded before the card builders, applyEndCheck or punchCardAdd run.
 */
package ee.cysalin.com.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.constraint.Group;
import android.text.TextUtils;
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
import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.bumptech.glide.Glide;
import com.gyf.barlibrary.ImmersionBar;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;

import ee.cysalin.com.R;
import ee.cysalin.com.base.BaseYsbActivity;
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
import ee.cysalin.com.util.LogUtil;
import ee.cysalin.com.util.PermissionUtil;
import ee.cysalin.com.util.ResourceUtil;
import ee.cysalin.com.util.SharedPrederencesUtils.SharedPrederencesUtil;
import ee.cysalin.com.util.ToastUtil;
import ee.cysalin.com.util.amap.APunchLocationHelper;
import ee.cysalin.com.util.eventbus.EventBusManager;
import ee.cysalin.com.widget.CustomCommonDialog;
import ee.cysalin.com.widget.TitleBar;
import ee.cysalin.com.widget.panel.TakePhotoPanel;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Reached through ARouter. Callers pass orderId and taskId (each 0 when absent) and may pass
 * LAT/LON, which default to 0. Location fixes come back through OnMapListener.onLocationChanged.
 */
@Route(path = "/app/PUNCH")
public class PunchActivity extends BaseYsbActivity<PunchPresenter> implements APunchLocationHelper.OnMapListener {

    /**
     * dealPunChCard empties this container and refills it with one inflated row per working-time
     * entry, so rows never accumulate across refreshes.
     */
    @BindView(R.id.fl_punchContain)
    LinearLayout fl_punchContain;
    /**
     * initData shows this only when bean.isEnd_task() is true. A tap starts the early-leave flow
     * in viewClick.
     */
    @BindView(R.id.btn_off_duty)
    TextView btn_off_duty;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_company_name)
    TextView tv_company_name;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tv_time)
    TextView tv_time;
    /**
     * dealSure shows this insurance block only when initData finds insurance data longer than five
     * characters.
     */
    @BindView(R.id.layout_surelayout)
    View layout_surelayout;


    /**
     * Holds the last "PUNCHINFO" response and is null until the first one arrives. dealPunChCard,
     * applyEndCheck and punchCardAdd read it without a null check, so they must only run after it
     * is set.
     */
    private PunchInfoBean bean;
    private APunchLocationHelper helper;
    boolean isIn = false;
    /**
     * Holds the id of the punch_info time_info the server reports as current. It is -1 when
     * punch_info or its time_info is absent, and initData resets it on every refresh.
     */
    int punchId = -1;
    /**
     * Comes from the server punch_type modulo 2. For example, a punch_type of 3 gives 1 (an
     * off-duty card is due) and a punch_type of 2 gives 0 (an on-duty card is due).
     */
    int punchType = -1;//-1无打卡信息，0打上班卡，1打下班卡
    int oid;//订单id
    int taskId;//订单taskId
    /**
     * Set on every location callback. punchLoadFile will not open the camera while this is null,
     * and punchCardAdd sends its latitude and longitude.
     */
    LatLng currentLatLng;//当前位置
    /**
     * Starts from the LAT/LON extras, which give 0,0 when missing, and initData replaces it with
     * the task's own lat/lon.
     */
    LatLng punchLatLng;//打卡位置
    /**
     * Filled from the fix's own address or from reverse geocoding. Together with currentLatLng it
     * decides whether the camera may open.
     */
    String address;//地址
    /**
     * Last photo path read from the camera or the gallery, just before it is uploaded.
     */
    String path;//图片路径
    /**
     * Set when the title-bar relocate button is tapped. It makes the next onLocationChanged show
     * the address in a dialog and is cleared afterwards, on onError, or when permissions are
     * refused.
     */
    boolean isNewPosition = false;
    /**
     * Created by punchLoadFile. onActivityResult later reads the captured photo path through it,
     * so it must stay assigned until the camera result comes back.
     */
    TakePhotoPanel mPannel;


    /**
     * Creates the location helper before the first begainPunchLocation call, because a permission
     * grant calls startLocation, which needs helper. The first locate runs with isNewPosition
     * false, so it shows no address dialog.
     */
    @Override
    public void initView(Bundle savedInstanceState, FrameLayout flContainer) {

        //开启拍照权限
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();


        // The helper reports fixes to this activity through its listener; onDestroy detaches the
        // listener again.
        helper = new APunchLocationHelper(this);
        helper.setOnMapListener(this);

        punchLatLng = new LatLng(getIntent().getDoubleExtra("LAT",0), getIntent().getDoubleExtra("LON",0));
        mTitleBar.setTitleBackground(R.color.common_color_1e8dff);
        mTitleBar.setBackIconView(ResourceUtil.getDrawable(R.mipmap.nav_ic_back_white));
        mTitleBar.setTitleTextColor(ResourceUtil.getColor(R.color.white));
        mTitleBar.setRightButtonText("重新定位");
        mTitleBar.setRightButtonTextColor(R.color.white);
        // The relocate button shows a progress dialog. onLocationChanged, onError or the
        // permission callbacks dismiss it.
        mTitleBar.setmRightTextListener(new TitleBar.OnRightTextButtonClickListener() {
            @Override
            public void onRightButtonClick() {
                isNewPosition = true;
                loadProgressDialog("正在定位中...");
                begainPunchLocation();
            }
        });
        oid = getIntent().getIntExtra("orderId", 0);

        /**
         * isNewPosition控制是否弹出地址
         */
        begainPunchLocation();
        taskId = getIntent().getIntExtra("taskId", 0);
        // Prepares the OSS upload client before any photo can reach uploadHeadPic in
        // onActivityResult.
        getPresenter().initOss(this);
        // The answer comes back through onSuccess with the "PUNCHINFO" tag and drives the whole
        // card rendering.
        getPresenter().punchInfo(oid,taskId);

    }

    /**
     * Camera request code. onActivityResult also has a literal 110 branch that reads the picked
     * photo through getGalleryPhotoPath.
     */
    public static final int PHOTO_REQUEST_TAKEPHOTO = 2;// 拍照
    /**
     * Shared by begainPunchLocation, for both the initial locate and relocate. Location starts
     * only when every requested permission is granted.
     */
    private OnPermissionCallback mPermissions = new OnPermissionCallback() {
        @Override
        public void onGranted(List<String> permissions, boolean all) {
            if (all) {
                startLocation();
            }else{
                // On a partial grant, clearing the flag and the spinner stops the relocate attempt
                // from leaving a progress dialog up with no location request running.
                isNewPosition = false;
                dismissProgressDialog();
            }
        }

        @Override
        public void onDenied(List<String> permissions, boolean never) {
            isNewPosition = false;
            dismissProgressDialog();
            // When never is true the permission was refused permanently, so the dialog offers
            // PermissionUtil.goPermissionActivity. Otherwise only a failure toast appears.
            if (never) {
                new CustomCommonDialog(PunchActivity.this)
                        .setTitle(ResourceUtil.getString(R.string.comm_dialog_location_permission_title))
                        .setContent(ResourceUtil.getString(R.string.comm_dialog_location_permission_content))
                        .setCancle(ResourceUtil.getString(R.string.comm_dialog_cancle))
                        .setSure(ResourceUtil.getString(R.string.comm_dialog_sure))
                        .setListener(new CustomCommonDialog.OnItemClickListener() {
                            @Override
                            public void onSure() {
                                PermissionUtil.goPermissionActivity(PunchActivity.this);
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
     * Dispatches presenter results by request tag. Each tag matches a call made elsewhere in this
     * activity.
     */
    @Override
    public void onSuccess(String what, Object object) {
        super.onSuccess(what, object);
        switch (what) {
            // A fresh punch info replaces bean and rebuilds every row through initData.
            case "PUNCHINFO":
                bean = (PunchInfoBean) object;
                initData();
                break;
            // After a successful punch, this shows the next-task popup, stops the clock and
            // location tracking, and fetches punch info again so rows redraw with new statuses. It
            // also reloads system config and broadcasts the tab-change event.
            case "PUNCHADD":
                PunchAddBean punchAddBean = (PunchAddBean) object;
                isShowPopup(punchAddBean);
                stopTimer();
                helper.stopThisLocation();
                getPresenter().punchInfo(oid,taskId);
                getPresenter().systemconfig();
                EventBusManager.post("EVENT_KEY_RIDERTASK_TAB_CHANGE");
                break;
            // The query step returns the worked duration and salary. applyEndPromot shows them,
            // and confirming sends the "submit" request.
            case "PUNCHENDTASKQUARY":
                PunchEndTaskBean bean = (PunchEndTaskBean) object;
                applyEndPromot(bean.getPunch_duration(), bean.getPunch_salary());
                break;
            // After the early-leave submit succeeds, refetching punch info refreshes the rows and
            // the off-duty button.
            case "PUNCHENDTASKSUBMIT":
                getPresenter().punchInfo(oid,taskId);
                break;
            case "UPLOAD_PIC":
                // The presenter's OSS upload hands on the stored object's name.
                punchCardAdd((String) object);
                break;
            // A plain success from cancelremind goes straight to the early-leave confirmation,
            // which then runs applyEndRequire.
            case "cancelremind":
                new CustomCommonDialog(PunchActivity.this)
                        .setContent("确定提前下班吗?")
                        .setCancle("取消")
                        .setSure("确定")
                        .setListener(new CustomCommonDialog.OnItemClickListener() {
                            @Override
                            public void onSure() {
                                applyEndRequire();
                            }

                            @Override
                            public void onCancle() {
                            }
                        }).show();
                break;

        }
    }

    @Override
    public void onFailure(String what, int code, String msg) {
        super.onFailure(what, code, msg);
        // A 201 failure on "cancelremind" is treated as a warning. The server message is shown
        // with a confirm button that leads into the same early-leave confirmation. Every other
        // failure becomes a toast.
        if (code == 201 && what.equals("cancelremind")) {
            // Returning when the activity is finishing avoids showing a dialog on a window that is
            // going away.
            if (isFinishing()) {
                return;
            } else {
                CustomCommonDialog dialog1 = new CustomCommonDialog(PunchActivity.this)
                        .setSure("确定")
                        .setContent(msg)
                        .setCancle("取消")
                        .setListener(new CustomCommonDialog.OnItemClickListener() {
                            @Override
                            public void onSure() {
                                new CustomCommonDialog(PunchActivity.this)
                                        .setContent("确定提前下班吗?")
                                        .setCancle("取消")
                                        .setSure("确定")
                                        .setListener(new CustomCommonDialog.OnItemClickListener() {
                                            @Override
                                            public void onSure() {
                                                applyEndRequire();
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
                // The warning must be answered with a button, so a tap outside the dialog cannot
                // dismiss it.
                dialog1.setCanceledOnTouchOutside(false);//设置点击其他位置不能关闭
                dialog1.show();
            }
        } else {
            ToastUtil.show(msg);
        }
    }

    /**
     * Clears every loading indicator and the relocate flag, so a failed request leaves the screen
     * usable.
     */
    @Override
    public void onError(int code, String msg) {
        dismissProgressDialog();
        onEnd("");
        ToastUtil.show(msg);
        isNewPosition = false;
    }

    @OnClick(R.id.btn_off_duty)
    public void viewClick(View v) {
        switch (v.getId()) {
            case R.id.btn_off_duty:
                // With task info loaded, the server is asked first through cancelremind with the
                // task id. Its success or 201 failure leads on to applyEndRequire.
                if ( bean != null && bean.getTask_info() != null) {
                    getPresenter().cancelremind(bean.getTask_info().getId(), 2);
                } else {
                    // Without task info, the user is offered a direct submit, skipping
                    // applyEndCheck and the salary query.
                    new CustomCommonDialog(PunchActivity.this)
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
                            }).show();
                }
                break;

        }
    }

    /**
     * Both photo sources upload under the "UPLOAD_PIC" tag. The upload success then calls
     * punchCardAdd with the stored object name.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // 拍照
            case PHOTO_REQUEST_TAKEPHOTO:
                // -1 equals Activity.RESULT_OK. A cancelled camera or picker leaves everything
                // unchanged.
                if (resultCode == -1) {
                    try {
                        // Reads the captured file back through the panel created in punchLoadFile.
                        // An empty path or any exception ends in the same failure toast.
                        path = getPresenter().getCameraPhotoPath(mPannel);
                        // 获取图片
                        if (!TextUtils.isEmpty(path))
                            getPresenter().uploadHeadPic("UPLOAD_PIC", path,0);
                        else
                        ToastUtil.show("获取图片失败");
                    } catch (Exception e) {
                        ToastUtil.show("获取图片失败");
                    }
                }
                break;
            case 110:
                if (resultCode == -1) {
                    try {
                        path = getPresenter().getGalleryPhotoPath(data);
                        // 获取图片
                        if (!TextUtils.isEmpty(path))
                           getPresenter().uploadHeadPic("UPLOAD_PIC", path,0);
                        else
                        ToastUtil.show("获取图片失败");
                    } catch (Exception e) {
                        ToastUtil.show("获取图片失败");
                    }
                }
                break;
            default:
                break;
        }
    }


    /**
     * 初始化
     */
    private void initData() {
        // Does nothing until punch info has been received.
        if (bean == null) return;
        //判断是否有办理按钮
        btn_off_duty.setVisibility(bean.isEnd_task() == true ? View.VISIBLE : View.GONE);
        //判断打卡状态，上班是否已经打卡，
        punchType = -1;//初始化标签
        punchId = -1;
        if (bean.getPunch_info() != null) {
            if (bean.getPunch_info().getTime_info() != null)
                punchId = bean.getPunch_info().getTime_info().getId();
            // Only the parity of punch_type is kept: 0 and 2 mean an on-duty card is due, and 1
            // and 3 mean an off-duty card is due.
            punchType = bean.getPunch_info().getPunch_type() % 2;
        }
        LogUtil.i("=======punchType:" + punchType + "===punchId=" + punchId);
        // Without task info nothing below runs, so the rows and the clock from the previous build
        // stay on screen.
        PunchTaskInfo info = bean.getTask_info();
        if (info != null) {
            // Builds the title from a label image chosen by time_type (2 versus any other), a 5dp
            // gap and the task title.
            SpanUtils.with(tv_title)
                    .appendImage(info.getTime_type() == 2 ? R.mipmap.order_label_1 : R.mipmap.order_label_2, 2)
                    .appendSpace(ConvertUtils.dp2px(5))
                    .append(info.getTitle())
                    .create();

            tv_company_name.setText(info.getName());
            tv_date.setText(info.getWork_date());
            tv_time.setText(info.getWork_time());
            // The task's own coordinates replace the ones from the intent extras.
            punchLatLng = new LatLng(info.getLat(), info.getLon());
            // formatPunchTime stamps start and end timestamps onto the task's own working_time
            // list and returns that same list.
            List<PunchWorkTimeBean> list = formatPunchTime(bean.getTask_info());

            //判断是否有保险信息
            boolean isSure = false;
            // Insurance counts as present only when its string form is longer than five
            // characters; shorter values hide the block.
            if (info.getInsurance() != null && info.getInsurance().toString().length() > 5) {
                isSure = true;
            }

            dealSure(isSure);

            // Statuses must be computed before dealPunChCard, because the row builders only read
            // start_time_status and end_time_status.
            if (bean.getTask_info().getTime_type() == 1) {//固定班制
                getPunchStatus(list);
            } else {//非固定班制
                getNoFixePunchStatus(list);
            }
            bean.getTask_info().setWorking_time(list);
            dealPunChCard();
        }

    }


    /**
     * Needs bean and its task info to be non-null. It is also the only caller that stops the clock
     * before a builder may start a new one.
     */
    public void dealPunChCard() {
        int punchPayType = bean.getTask_info().getTime_type();
        // Each build can start a new clock, so the previous executor is shut down first to keep a
        // single ticking timer.
        stopTimer();
        fl_punchContain.removeAllViews();
        // The title-bar tag defaults to 1 here. A builder changes it to 2 when an off-duty half is
        // the active one.
        mTitleBar.getRightImageButton().setTag(R.string.tagFirstKey, 1);
        if (punchPayType == 1) {
            punch_Fixed();
        } else {
            punchCard_NonFixed();
        }

    }

    /**
     * 固定班制
     */
    public void punch_Fixed() {
        // Each row has a start half and an end half. Their statuses set the icon (5 check, 2 or 3
        // remind, else wait), red versus gray styling (2, 3 and 6 are red), and whether the clock
        // button is enabled (only status 1).
        List<PunchWorkTimeBean> list = bean.getTask_info().getWorking_time();
        for (int i = 0; i < list.size(); i++) {
            PunchWorkTimeBean punchWorkTimeBean = list.get(i);
            // Inflated without a parent. The row joins fl_punchContain only at the end of the loop
            // body.
            View itemView = LayoutInflater.from(this).inflate(R.layout.item_punch, null, false);
            final TextView tv_duty_time = itemView.findViewById(R.id.tv_duty_time);
            final TextView tv_duty_time1 = itemView.findViewById(R.id.tv_duty_time1);
            final TextView tv_punch_time = itemView.findViewById(R.id.tv_punch_time);
            final TextView tv_punch_time1 = itemView.findViewById(R.id.tv_punch_time1);
            final TextView tv_punch_status = itemView.findViewById(R.id.tv_punch_status);
            final TextView tv_punch_status1 = itemView.findViewById(R.id.tv_punch_status1);
            final TextView tv_punch_location = itemView.findViewById(R.id.tv_punch_location);
            final TextView tv_punch_location1 = itemView.findViewById(R.id.tv_punch_location1);
            final TextView tv_punchTime = itemView.findViewById(R.id.tv_punchTime);
            final TextView tv_punchTime1 = itemView.findViewById(R.id.tv_punchTime1);
            // The guide icons rely on a GUideFragment added under its simple class name as tag. If
            // it is missing, findFragmentByTag returns null and the call throws.
            itemView.findViewById(R.id.iv_guide0).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((GUideFragment) getSupportFragmentManager().findFragmentByTag(GUideFragment.class.getSimpleName())).punchGuide(true, true);
                }
            });
            itemView.findViewById(R.id.iv_guide1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((GUideFragment) getSupportFragmentManager().findFragmentByTag(GUideFragment.class.getSimpleName())).punchGuide(true, false);
                }
            });
            final ViewGroup View_punch = itemView.findViewById(R.id.btn_punch);
            final ViewGroup View_punch1 = itemView.findViewById(R.id.btn_punch1);
            final ImageView iv_status = itemView.findViewById(R.id.iv_status);
            final ImageView iv_status1 = itemView.findViewById(R.id.iv_status1);
            final ImageView iv_punch = itemView.findViewById(R.id.iv_punch);
            // Previews the image URL stored as this view's tag; with no tag (no photo recorded)
            // the tap does nothing. FLAG_ACTIVITY_NEW_TASK starts the preview as a new task.
            iv_punch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Object ob = v.getTag(R.string.tagFirstKey);
                    if (ob == null) {
                        return;
                    }
                    ArrayList<String> photos = new ArrayList<>();
                    photos.add(ob.toString());
                    Intent photoPickerPreviewIntent = new BGAPhotoPreviewActivity.IntentBuilder(PunchActivity.this)
                            .previewPhotos(photos)
                            .saveImgDir(null) // 保存图片的目录，如果传null，则没有保存图片功能
                            .currentPosition(0)
                            .build();
                    photoPickerPreviewIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(photoPickerPreviewIntent);
                }
            });
            final ImageView iv_punch1 = itemView.findViewById(R.id.iv_punch1);
            iv_punch1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Object ob = v.getTag(R.string.tagFirstKey);
                    if (ob == null) {
                        return;
                    }
                    ArrayList<String> photos = new ArrayList<>();
                    photos.add(ob.toString());
                    Intent photoPickerPreviewIntent = new BGAPhotoPreviewActivity.IntentBuilder(PunchActivity.this)
                            .previewPhotos(photos)
                            .saveImgDir(null) // 保存图片的目录，如果传null，则没有保存图片功能
                            .currentPosition(0)
                            .build();
                    photoPickerPreviewIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(photoPickerPreviewIntent);
                }
            });
            final Group view_punching = itemView.findViewById(R.id.group_punching);
            final Group view_punching1 = itemView.findViewById(R.id.group_punching1);

            // These texts show the scheduled times. The punch loops below replace them with actual
            // punch times when a punch exists.
            tv_punch_time.setText("上班时间：" + punchWorkTimeBean.getStart_time());
            tv_punch_time1.setText("下班时间：" + punchWorkTimeBean.getEnd_time());
            tv_punch_location.setVisibility(View.GONE);
            int punchStatus = punchWorkTimeBean.getStart_time_status();
            if (punchStatus == 5) {
                iv_status.setImageDrawable(getResources().getDrawable(R.mipmap.ic_select));
            } else if (punchStatus == 2 || punchStatus == 3) {
                iv_status.setImageDrawable(getResources().getDrawable(R.mipmap.ic_remind));
            } else {
                iv_status.setImageDrawable(getResources().getDrawable(R.mipmap.order_ic_wait));
            }
            // Only status 1 shows the punching group with its clock; other statuses hide it but
            // keep its space (INVISIBLE).
            view_punching.setVisibility(punchStatus == 1 ? View.VISIBLE : View.INVISIBLE);
            tv_punch_status.setVisibility((punchStatus == 2 || punchStatus == 3 || punchStatus == 5|| punchStatus == 6) ? View.VISIBLE : View.GONE);
            tv_punch_location.setVisibility(punchStatus == 5 ? View.VISIBLE : View.GONE);
            View_punch.setBackground(getResources().getDrawable(punchStatus == 1 ? R.mipmap.order_clockin_btn_nor : R.mipmap.order_clockin_btn_dis));
            tv_punch_status.setTextColor(getResources().getColor((punchStatus == 2 || punchStatus == 3||punchStatus == 6) ? R.color.common_color_fd5745 : R.color.text_color_999999));
            tv_punch_status.setBackground(getResources().getDrawable((punchStatus == 2 || punchStatus == 3||punchStatus == 6) ? R.drawable.shape_red_round_2_border : R.drawable.shape_gray_round_2_border));
            // The start half becomes actionable only when an on-duty card is due and this entry's
            // start status is 1. It starts the clock from the server's now_time and points the
            // guide at it, and only then does its button get a click listener.
            if (punchType == 0 && punchWorkTimeBean.getStart_time_status() == 1) {//打上班卡,没有过时
                view_punching.setVisibility(View.VISIBLE);
                startTimer(tv_punchTime, tv_punch_location, bean.getNow_time());
                mTitleBar.getRightImageButton().setTag(R.string.tagFirstKey, 1);
                ((GUideFragment) getSupportFragmentManager().findFragmentByTag(GUideFragment.class.getSimpleName())).punchGuide(false, true);
                View_punch.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        punchLoadFile();
                    }
                });
            }
            // Walks every recorded start punch that has a time. The last such punch in the list
            // decides the shown time, label, address and image.
            for (int j = 0; j < punchWorkTimeBean.getStart_punchs().size(); j++) {//打上班卡时间
                PunchTimeBean punchResult = punchWorkTimeBean.getStart_punchs().get(j);
                if (!TextUtils.isEmpty(punchResult.getPunch_time())) {
                    tv_punch_time.setText("打卡时间：" + punchResult.getPunch_time());
                    tv_duty_time.setText("上班时间：" + punchWorkTimeBean.getStart_time());
                    // Maps status to a label: 0 not punched, 2 late, 3 left early, 5 punched.
                    // Other statuses keep the label already set.
                    switch (punchWorkTimeBean.getStart_time_status()) {
                        case 0:
                            tv_punch_status.setText("未打卡");
                            break;
                        case 2:
                            tv_punch_status.setText("迟到");
                            break;
                        case 3:
                            tv_punch_status.setText("早退");
                            break;
                        case 5:
                            tv_punch_status.setText("已打卡");
                            break;
                    }
                    if (!TextUtils.isEmpty(punchResult.getAddress())) {
                        tv_punch_location.setVisibility(View.VISIBLE);
                        tv_punch_location.setText(punchResult.getAddress());
                    }
                    if (!TextUtils.isEmpty(punchResult.getImg())) {
                        iv_punch.setTag(R.string.tagFirstKey, punchResult.getImg());
                    }
                    // The thumbnail is hidden when the punch has no image. Glide still receives
                    // the possibly empty URL.
                    iv_punch.setVisibility(TextUtils.isEmpty(punchResult.getImg()) ? View.GONE : View.VISIBLE);
                    Glide.with(this).load(punchResult.getImg()).into(iv_punch);
                } else {
                    tv_punch_status.setText("未打卡");
                }
            }

            // The end half repeats the start-half logic. It uses end_time_status, requires
            // punchType 1, and sets the title-bar tag to 2.
            tv_punch_location1.setVisibility(View.GONE);
            int punchStatus1 = punchWorkTimeBean.getEnd_time_status();
            if (punchStatus1 == 5) {
                iv_status1.setImageDrawable(getResources().getDrawable(R.mipmap.ic_select));
            } else if (punchStatus1 == 2 || punchStatus1 == 3) {
                iv_status1.setImageDrawable(getResources().getDrawable(R.mipmap.ic_remind));
            } else {
                iv_status1.setImageDrawable(getResources().getDrawable(R.mipmap.order_ic_wait));
            }
            view_punching1.setVisibility(punchStatus1 == 1 ? View.VISIBLE : View.INVISIBLE);
            tv_punch_status1.setVisibility((punchStatus1 == 2 || punchStatus1 == 3 || punchStatus1 == 5|| punchStatus1 == 6) ? View.VISIBLE : View.GONE);
            tv_punch_location1.setVisibility(punchStatus1 == 5 ? View.VISIBLE : View.GONE);
            View_punch1.setBackground(getResources().getDrawable(punchStatus1 == 1 ? R.mipmap.order_clockin_btn_nor : R.mipmap.order_clockin_btn_dis));
            tv_punch_status1.setTextColor(getResources().getColor((punchStatus1 == 2 || punchStatus1 == 3||punchStatus1 == 6) ? R.color.common_color_fd5745 : R.color.text_color_999999));
            tv_punch_status1.setBackground(getResources().getDrawable((punchStatus1 == 2 || punchStatus1 == 3||punchStatus1 == 6) ? R.drawable.shape_red_round_2_border : R.drawable.shape_gray_round_2_border));
            if (punchType == 1 && punchWorkTimeBean.getEnd_time_status() == 1) {
                view_punching1.setVisibility(View.VISIBLE);
                startTimer(tv_punchTime1, tv_punch_location1, bean.getNow_time());
                mTitleBar.getRightImageButton().setTag(R.string.tagFirstKey, 2);
                ((GUideFragment) getSupportFragmentManager().findFragmentByTag(GUideFragment.class.getSimpleName())).punchGuide(false, false);
                View_punch1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        punchLoadFile();
                    }
                });
            }
            for (int k = 0; k < punchWorkTimeBean.getEnd_punchs().size(); k++) {//打下班卡时间
                PunchTimeBean punchResult = punchWorkTimeBean.getEnd_punchs().get(k);
                if (!TextUtils.isEmpty(punchResult.getPunch_time())) {
                    tv_duty_time1.setText("下班时间：" + punchWorkTimeBean.getEnd_time());
                    tv_punch_time1.setText("打卡时间：" + punchResult.getPunch_time());
                    switch (punchWorkTimeBean.getEnd_time_status()) {
                        case 0:
                            tv_punch_status1.setText("未打卡");
                            break;
                        case 2:
                            tv_punch_status1.setText("迟到");
                            break;
                        case 3:
                            tv_punch_status1.setText("早退");
                            break;
                        case 5:
                            tv_punch_status1.setText("已打卡");
                            break;
                    }
                    if (!TextUtils.isEmpty(punchResult.getAddress())) {
                        tv_punch_location1.setVisibility(View.VISIBLE);
                        tv_punch_location1.setText(punchResult.getAddress());
                    }

                    if (!TextUtils.isEmpty(punchResult.getImg())) {
                        iv_punch1.setTag(R.string.tagFirstKey, punchResult.getImg());
                    }
                    iv_punch1.setVisibility(TextUtils.isEmpty(punchResult.getImg()) ? View.GONE : View.VISIBLE);
                    Glide.with(this).load(punchResult.getImg()).into(iv_punch1);
                } else {
                    tv_punch_status1.setText("未打卡");
                }
            }
            // Adds the row only after both halves are configured, so rows appear in working_time
            // order.
            fl_punchContain.addView(itemView);
        }

    }


    /**
     * 非固定班制
     */

    public void punchCard_NonFixed() {
        // Follows punch_Fixed but inflates item_punch_nofixed with its own view ids. The clock
        // button is removed (GONE) unless the status is 1, the label is always gray, and it reads
        // only punched or not punched.
        List<PunchWorkTimeBean> list = bean.getTask_info().getWorking_time();
        for (int i = 0; i < list.size(); i++) {
            PunchWorkTimeBean punchWorkTimeBean = list.get(i);
            View itemView = LayoutInflater.from(this).inflate(R.layout.item_punch_nofixed, null, false);
            final TextView tv_duty_time = itemView.findViewById(R.id.tv_duty_time00);
            final TextView tv_duty_time1 = itemView.findViewById(R.id.tv_duty_time100);
            final TextView tv_punch_time = itemView.findViewById(R.id.tv_punch_time00);
            final TextView tv_punch_time1 = itemView.findViewById(R.id.tv_punch_time100);
            final TextView tv_punch_status = itemView.findViewById(R.id.tv_punch_status00);
            final TextView tv_punch_status1 = itemView.findViewById(R.id.tv_punch_status100);
            final TextView tv_punch_location = itemView.findViewById(R.id.tv_punch_location00);
            final TextView tv_punch_location1 = itemView.findViewById(R.id.tv_punch_location100);
            final TextView tv_punchTime = itemView.findViewById(R.id.tv_punchTime00);
            final TextView tv_punchTime1 = itemView.findViewById(R.id.tv_punchTime100);
            final ViewGroup View_punch = itemView.findViewById(R.id.btn_punch00);
            final ViewGroup View_punch1 = itemView.findViewById(R.id.btn_punch100);
            itemView.findViewById(R.id.iv_guide000).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((GUideFragment) getSupportFragmentManager().findFragmentByTag(GUideFragment.class.getSimpleName())).punchGuide(true, true);
                }
            });
            itemView.findViewById(R.id.iv_guide100).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((GUideFragment) getSupportFragmentManager().findFragmentByTag(GUideFragment.class.getSimpleName())).punchGuide(true, false);
                }
            });
            final ImageView iv_punch = itemView.findViewById(R.id.iv_punch00);
            iv_punch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Object ob = v.getTag(R.string.tagFirstKey);
                    if (ob == null) {
                        return;
                    }
                    ArrayList<String> photos = new ArrayList<>();
                    photos.add(ob.toString());
                    Intent photoPickerPreviewIntent = new BGAPhotoPreviewActivity.IntentBuilder(PunchActivity.this)
                            .previewPhotos(photos)
                            .saveImgDir(null) // 保存图片的目录，如果传null，则没有保存图片功能
                            .currentPosition(0)
                            .build();
                    photoPickerPreviewIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(photoPickerPreviewIntent);
                }
            });
            final ImageView iv_punch1 = itemView.findViewById(R.id.iv_punch100);
            iv_punch1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Object ob = v.getTag(R.string.tagFirstKey);
                    if (ob == null) {
                        return;
                    }
                    ArrayList<String> photos = new ArrayList<>();
                    photos.add(ob.toString());
                    Intent photoPickerPreviewIntent = new BGAPhotoPreviewActivity.IntentBuilder(PunchActivity.this)
                            .previewPhotos(photos)
                            .saveImgDir(null) // 保存图片的目录，如果传null，则没有保存图片功能
                            .currentPosition(0)
                            .build();
                    photoPickerPreviewIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(photoPickerPreviewIntent);
                }
            });

            tv_punch_time.setText("上班时间：" + punchWorkTimeBean.getStart_time());
            tv_punch_time1.setText("下班时间：" + punchWorkTimeBean.getEnd_time());
            tv_punch_location.setVisibility(View.GONE);
            int punchStatus = punchWorkTimeBean.getStart_time_status();
            // Unlike the fixed layout, a half that is not awaiting a punch hides its button
            // completely instead of showing a disabled one.
            View_punch.setVisibility(punchStatus == 1 ? View.VISIBLE : View.GONE);
            // The status label appears whenever the entry has any recorded punch, whatever its
            // status code.
            tv_punch_status.setVisibility(punchWorkTimeBean.getStart_punchs().size() > 0 ? View.VISIBLE : View.GONE);
            tv_punch_location.setVisibility(punchStatus == 5 ? View.VISIBLE : View.GONE);
            View_punch.setBackground(getResources().getDrawable(punchStatus == 1 ? R.mipmap.order_clockin_btn_nor : R.mipmap.order_clockin_btn_dis));
            tv_punch_status.setTextColor(getResources().getColor(R.color.text_color_999999));
            tv_punch_status.setBackground(getResources().getDrawable(R.drawable.shape_gray_round_2_border));
            // Uses the same activation rule as the fixed layout: an on-duty card is due and the
            // start status is 1.
            if (punchType == 0 && punchWorkTimeBean.getStart_time_status() == 1) {//打上班卡
                View_punch.setVisibility(View.VISIBLE);
                startTimer(tv_punchTime, tv_punch_location, bean.getNow_time());
                mTitleBar.getRightImageButton().setTag(R.string.tagFirstKey, 1);
                ((GUideFragment) getSupportFragmentManager().findFragmentByTag(GUideFragment.class.getSimpleName())).punchGuide(false, true);
                View_punch.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        punchLoadFile();
                    }
                });
            }
            for (int j = 0; j < punchWorkTimeBean.getStart_punchs().size(); j++) {//打上班卡时间
                PunchTimeBean punchResult = punchWorkTimeBean.getStart_punchs().get(j);
                if (!TextUtils.isEmpty(punchResult.getPunch_time())) {
                    tv_punch_time.setText("打卡时间：" + punchResult.getPunch_time());
                    tv_duty_time.setText("上班时间：" + punchWorkTimeBean.getStart_time());
                    // Non-fixed shifts have no late or early-leave labels; any punch with a time
                    // shows as punched.
                    tv_punch_status.setText("已打卡");
                    if (!TextUtils.isEmpty(punchResult.getAddress())) {
                        tv_punch_location.setVisibility(View.VISIBLE);
                        tv_punch_location.setText(punchResult.getAddress());
                    }
                    if (!TextUtils.isEmpty(punchResult.getImg())) {
                        iv_punch.setTag(R.string.tagFirstKey, punchResult.getImg());
                    }
                    iv_punch.setVisibility(TextUtils.isEmpty(punchResult.getImg()) ? View.GONE : View.VISIBLE);
                    Glide.with(this).load(punchResult.getImg()).into(iv_punch);
                } else {
                    tv_punch_status.setText("未打卡");
                }
            }

            tv_punch_location1.setVisibility(View.GONE);
            int punchStatus1 = punchWorkTimeBean.getEnd_time_status();
            View_punch1.setVisibility(punchStatus1 == 1 ? View.VISIBLE : View.GONE);
            tv_punch_status1.setVisibility(punchWorkTimeBean.getEnd_punchs().size() > 0 ? View.VISIBLE : View.GONE);
            tv_punch_location1.setVisibility(punchStatus1 == 5 ? View.VISIBLE : View.GONE);
            View_punch1.setBackground(getResources().getDrawable(punchStatus1 == 1 ? R.mipmap.order_clockin_btn_nor : R.mipmap.order_clockin_btn_dis));
            tv_punch_status1.setTextColor(getResources().getColor(R.color.text_color_999999));
            tv_punch_status1.setBackground(getResources().getDrawable(R.drawable.shape_gray_round_2_border));
            if (punchType == 1 && punchWorkTimeBean.getEnd_time_status() == 1) {
                View_punch1.setVisibility(View.VISIBLE);
                startTimer(tv_punchTime1, tv_punch_location1, bean.getNow_time());
                mTitleBar.getRightImageButton().setTag(R.string.tagFirstKey, 2);
                ((GUideFragment) getSupportFragmentManager().findFragmentByTag(GUideFragment.class.getSimpleName())).punchGuide(false, false);
                View_punch1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        punchLoadFile();
                    }
                });
            }
            for (int k = 0; k < punchWorkTimeBean.getEnd_punchs().size(); k++) {//打下班卡时间
                PunchTimeBean punchResult = punchWorkTimeBean.getEnd_punchs().get(k);
                if (!TextUtils.isEmpty(punchResult.getPunch_time())) {
                    tv_duty_time1.setText("下班时间：" + punchWorkTimeBean.getEnd_time());
                    tv_punch_time1.setText("打卡时间：" + punchResult.getPunch_time());
                    tv_punch_status1.setText("已打卡");
                    if (!TextUtils.isEmpty(punchResult.getAddress())) {
                        tv_punch_location1.setVisibility(View.VISIBLE);
                        tv_punch_location1.setText(punchResult.getAddress());
                    }
                    if (!TextUtils.isEmpty(punchResult.getImg())) {
                        iv_punch1.setTag(R.string.tagFirstKey, punchResult.getImg());
                    }
                    iv_punch1.setVisibility(TextUtils.isEmpty(punchResult.getImg()) ? View.GONE : View.VISIBLE);
                    Glide.with(this).load(punchResult.getImg()).into(iv_punch1);
                } else {
                    tv_punch_status1.setText("未打卡");
                }
            }
            fl_punchContain.addView(itemView);
        }

    }

    /**
     * 试保险显示
     *
     * @param isShow
     */
    public void dealSure(boolean isShow) {
        //试保险显示
        layout_surelayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
        ImageView imageView = layout_surelayout.findViewById(R.id.iv_arrow);
        layout_surelayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_punch;
    }

    @Override
    protected String initTitleContent() {
        return ResourceUtil.getString(R.string.punch_ui_title);
    }

    @Override
    public void initRootStatus() {
        // Colors the status bar to match the blue title bar, with light status-bar icons (dark
        // font disabled).
        ImmersionBar.with(this).fitsSystemWindows(true)
                .statusBarColor(R.color.common_color_1e8dff)
                .statusBarDarkFont(false, 0.3f)
                .init();
    }

    public void begainPunchLocation() {
       // Camera and storage are requested together with location. Refusing any of them keeps
       // location from starting, because mPermissions acts only when all are granted.
       PermissionUtil.requestPermission(this,mPermissions,new String[]{Manifest.permission.CAMERA},Permission.Group.STORAGE,Permission.Group.LOCATION);
    }

    /**
     * 开始定位
     */

    public void startLocation() {
        // Normally helper exists from initView. Without it the progress dialog is dismissed so the
        // screen does not stay blocked.
        if (helper != null)
            helper.startLocation(this);
        else
            dismissProgressDialog();
    }

    /**
     * Offset in milliseconds between the device clock and the server time given to startTimer. For
     * example, a server now_time of 1000 s with a device clock of 1,005,000 ms gives 5000.
     */
    long standTime = 0;
    /**
     * Server time in seconds shown by the clock. Each tick adds one, and stopTimer resets it to 0.
     */
    long temptime = 0;

    /**
     * When returning to the screen, compares the clock's time with the device clock. Example: with
     * standTime 5000, a drift beyond 1,205,000 ms (offset plus 20 minutes) forces a refresh.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        //重新开启
        if (Math.abs((temptime * 1000) - System.currentTimeMillis()) > Math.abs(standTime) + 1000 * 60 * 20) {
            // With no clock running both fields are 0, so the difference equals the device time
            // and the refresh runs on every restart.
            stopTimer();
            helper.stopThisLocation();
            getPresenter().punchInfo(oid,taskId);
        }
    }

    /**
     * Single-thread executor behind the clock. It is replaced on each startTimer and shut down by
     * stopTimer.
     */
    ScheduledThreadPoolExecutor timer;

    /**
     * Callers stop any previous timer first, as dealPunChCard does, since this overwrites the
     * timer field. The tv_address argument is not read here.
     */
    public void startTimer(TextView tv_time, TextView tv_address, long time) {
        // A weak reference lets a row removed by a later rebuild be collected even if UI updates
        // for it are still queued.
        WeakReference<TextView> textViewWeakReference = new WeakReference<>(tv_time);
        standTime = System.currentTimeMillis() - 1000 * time;
        temptime = time;
        timer = new ScheduledThreadPoolExecutor(1);//创建一个单线程执行程序
        // Ticks every 1000 ms with no initial delay. Each tick posts to the UI thread, because the
        // TextView may only be changed there.
        timer.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                PunchActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        TextView textView = textViewWeakReference.get();
                        if (textView != null) {
                            // Shows the server time as HH:mm:ss and advances it by one second per
                            // tick, so the clock follows the server rather than the device.
                            textView.setText(CommonUtil.getPointTime(temptime * 1000, "HH:mm:ss"));
                            temptime++;
                        }
                    }
                });
            }
        }, 0, 1000, TimeUnit.MILLISECONDS);
    }


    public void stopTimer() {
        standTime = 0;
        temptime = 0;
        // shutdownNow stops further ticks. The field is then cleared so a later call does not shut
        // down an executor twice.
        if (timer != null)
            timer.shutdownNow();
        timer = null;
    }

    public void isShowPopup(PunchAddBean bean) {
        // The popup needs a next task and an empty "PUNCH_TOAST" preference. Choosing the
        // don't-remind option stores a non-empty value, which suppresses it from then on.
        if (bean == null || bean.getNext_task() == null)// 什么都不显示
            return;
        if (!TextUtils.isEmpty(SharedPrederencesUtil.getInstance().getStringValue("PUNCH_TOAST")))
            return;
        new CustomCommonDialog(PunchActivity.this)
                .setContent("恭喜您完成今天的工作，明天上班时间为：" + bean.getNext_task().getStart_time() + "请准时打卡上班")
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
                }).show();
    }

    public void punchLoadFile() {
        // Asks for the same permission set as locating. The camera opens only when all are granted
        // and a location with an address is known; a partial grant does nothing.
        PermissionUtil.requestPermission(this, new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                if (all) {
                    if (currentLatLng != null && !TextUtils.isEmpty(address)) {
                        // The panel is kept in mPannel because onActivityResult reads the photo
                        // path back through it.
                        mPannel = new TakePhotoPanel(PunchActivity.this,false,1);
                        mPannel.takeOnlyPhoto();
                    }else {
                        ToastUtil.show("没有获取定位信息，请点击重新定位");
                    }
                }
            }

            @Override
            public void onDenied(List<String> permissions, boolean never) {
                // Permanent refusal offers the settings screen; a one-time refusal only shows a
                // toast.
                if (never) {
                    new CustomCommonDialog(PunchActivity.this)
                            .setTitle(ResourceUtil.getString(R.string.comm_dialog_location_permission_title))
                            .setContent(ResourceUtil.getString(R.string.comm_dialog_location_permission_content))
                            .setCancle(ResourceUtil.getString(R.string.comm_dialog_cancle))
                            .setSure(ResourceUtil.getString(R.string.comm_dialog_sure))
                            .setListener(new CustomCommonDialog.OnItemClickListener() {
                                @Override
                                public void onSure() {
                                    PermissionUtil.goPermissionActivity(PunchActivity.this);
                                }

                                @Override
                                public void onCancle() {
                                }
                            }).show();
                } else {
                    PermissionUtil.showPermissionFailMsg(R.string.comm_toast_permission_fail);
                }
            }
        },new String[]{Manifest.permission.CAMERA},Permission.Group.STORAGE, Permission.Group.LOCATION);
    }


    /**
     * Returns false when either point is null, otherwise whether the straight-line distance is
     * under 100 meters. For example, 99.5 m gives true and exactly 100 m gives false.
     */
    public boolean calculateDistance(LatLng sourceLatLng, LatLng endLatLng) {
        //100米内
        if (sourceLatLng == null || endLatLng == null)
            return false;
        String sColor = "{" + sourceLatLng.latitude + ":" + sourceLatLng.longitude + "}";
        String eColor = "{" + endLatLng.latitude + ":" + endLatLng.longitude + "}";
        // AMapUtils.calculateLineDistance returns meters as a float.
        float dis = AMapUtils.calculateLineDistance(sourceLatLng, endLatLng);
        boolean isWin = dis < 100;
        return isWin;
    }


    /**
     * 计算每个时间段的开始、结束时间戳
     * @param info
     */
    public List<PunchWorkTimeBean> formatPunchTime(PunchTaskInfo info) {
        // Changes the task's own list in place and returns it, so the caller and bean share the
        // same entries.
        List<PunchWorkTimeBean> list = info.getWorking_time();
        String workDate = info.getWork_date();
        for (int i = 0; i < list.size(); i++) {
            PunchWorkTimeBean punchWorkTimeBean = list.get(i);
            // A day value of 0 means the shift ends on the work date. Both stamps come from the
            // work date followed by a space and the "HH:mm" time, parsed with the "yyyy-MM-dd
            // HH:mm" pattern.
            if (punchWorkTimeBean.getDay() == 0) {
                punchWorkTimeBean.setStart_time_stamp(formatTimeToStamp(workDate + " " + punchWorkTimeBean.getStart_time()));
                punchWorkTimeBean.setEnd_time_stamp(formatTimeToStamp(workDate + " " + punchWorkTimeBean.getEnd_time()));
            } else {//跨天，结束时间加一天
                // For any other day value, the start comes from the work date plus start_time. The
                // end is the work date itself, parsed as "yyyy-MM-dd HH:mm" when at most 16
                // characters long and with seconds otherwise, plus 86,400,000 ms.
                punchWorkTimeBean.setStart_time_stamp(formatTimeToStamp(workDate + " " + punchWorkTimeBean.getStart_time()));
                punchWorkTimeBean.setEnd_time_stamp(CommonUtil.getSDFDate(workDate,
                        workDate.length() <= 16 ? "yyyy-MM-dd HH:mm" : "yyyy-MM-dd HH:mm:ss") + 24 * 60 * 60 * 1000L);
            }
        }
        return list;
    }

    /**
     * Parses with the Date(String) constructor. setDate normalizes overflow, so adding 1 to day 31
     * rolls into the next month.
     */
    public long addDate(String dateStr, int days) {
        Date date = new Date(dateStr);
        date.setDate(date.getDate() + days);
        return date.getTime();
    }


    /**
     * Each fix ends any loading state and replaces the current position.
     */
    @Override
    public void onLocationChanged(AMapLocation location) {
        onEnd("");
        dismissProgressDialog();
        currentLatLng = new LatLng(location.getLatitude(), location.getLongitude());
        // When the fix carries an address it is used directly; otherwise a reverse-geocode request
        // runs and answers asynchronously.
        if (!TextUtils.isEmpty(location.getAddress())) {
            address = location.getAddress();
        } else {
            //逆地址解析一次
            helper.geoCoderSearch(new LatLonPoint(location.getLatitude(), location.getLongitude()), new GeocodeSearch.OnGeocodeSearchListener() {
                @Override
                public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
                    // 1000 is the AMap search success code. Any other code, or a result without an
                    // address, asks the user to locate again.
                    if (rCode == 1000) {//解析成功
                        if (result != null && result.getRegeocodeAddress() != null) {
                            String province = result.getRegeocodeAddress().getProvince();
                            String city = result.getRegeocodeAddress().getCity();
                            String s1 = TextUtils.isEmpty(province) ? "" : province;
                            String s2 = TextUtils.isEmpty(city) ? "" : city;
                            // Drops as many leading characters as the province and city names are
                            // long. For example, 3-character province and city names remove the
                            // first 6 characters of the formatted address.
                            address = result.getRegeocodeAddress().getFormatAddress().substring(s1.length() + s2.length());
                            if (TextUtils.isEmpty(address))
                                ToastUtil.show("请重新定位获取位置信息");
                            else
                                new CustomCommonDialog(PunchActivity.this)
                                        .setContent("定位地址：" + address)
                                        .setSure("确定")
                                        .setListener(new CustomCommonDialog.OnItemClickListener() {
                                            @Override
                                            public void onCancle() {
                                            }

                                            @Override
                                            public void onSure() {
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
                public void onGeocodeSearched(GeocodeResult result, int rCode) {
                }
            });

        }
        // Only the fix's own address or one kept from an earlier result can appear here, because a
        // reverse-geocode reply shows its own dialog later.
        if (isNewPosition && !TextUtils.isEmpty(address))
            new CustomCommonDialog(PunchActivity.this)
                    .setContent("定位地址：" + address)
                    .setSure("确定")
                    .setListener(new CustomCommonDialog.OnItemClickListener() {
                        @Override
                        public void onCancle() {
                        }

                        @Override
                        public void onSure() {
                        }
                    }).show();
        // Cleared after every fix, so only the callback that follows a relocate tap shows this
        // dialog.
        isNewPosition = false;
    }

    @Override
    public void onDestroy() {
        // Stopping the clock first prevents further posts to a destroyed activity. The helper is
        // then torn down and its listener cleared.
        stopTimer();
        helper.destroy();
        helper.setOnMapListener(null);
        super.onDestroy();
    }

    public void callSurance() {
    }

    /**
     * 打卡请求
     * @param imgId
     */
    public void punchCardAdd(String imgId) {
        // currentLatLng must be set. punchLoadFile refuses to open the camera until it and address
        // are present. The last argument is the current time_info punch_id only when the server
        // punch_type is 1 or 3 and time_info is present; otherwise it is -10000.
        getPresenter().punchAdd(oid, "" + punchType, "" + imgId, currentLatLng.latitude, currentLatLng.longitude, address,
                "" + applyEndCheck(),(bean.getPunch_info()!=null&&(bean.getPunch_info().getPunch_type()==1||bean.getPunch_info().getPunch_type()==3)&&bean.getPunch_info().getTime_info()!=null)?bean.getPunch_info().getTime_info().getPunch_id():-10000);
    }


    /**
     * 根据服务器返回，计算出打卡状态
     * @param list
     */
    public void getPunchStatus(List<PunchWorkTimeBean> list) {
        // The first pass finds tempI, the index of the current shift. It is the entry whose id
        // matches punch_info.time_info, or -1 when there is no punch info and shift 0's first
        // start punch has no time.
        PunchInfo info = bean.getPunch_info();
        int tempI = -1;
        for (int i = 0; i < list.size(); i++) {
            // This check always looks at shift 0's first start punch, whatever i is, but it only
            // runs while i's own start list is non-empty.
            if (info == null && list.get(i).getStart_punchs().size() > 0 && TextUtils.isEmpty(list.get(0).getStart_punchs().get(0).getPunch_time())) {//初始化
                tempI = -1;
                break;
            }
            if (info != null && info.getTime_info() != null && info.getTime_info().getId() == list.get(i).getId()) {
                tempI = i;
                break;
            }
            // Reached when neither break fires. If the loop ends without a match, tempI is 0 and
            // the first shift counts as current.
            tempI = 0;
        }
        // The second pass reads element 0 of both start_punchs and end_punchs, so each entry needs
        // at least one of each here.
        for (int i = 0; i < list.size(); i++) {
            PunchWorkTimeBean punchWorkTimeBean = list.get(i);
            PunchTimeBean punchTimeBean = punchWorkTimeBean.getStart_punchs().get(0);
            PunchTimeBean punchTimeBean1 = punchWorkTimeBean.getEnd_punchs().get(0);
            if (!TextUtils.isEmpty(punchTimeBean.getPunch_time())) {//打了上班卡
                // Late means the punch minus 60,000 ms is still after should_time. For example,
                // should 08:00:00 and punched 08:01:30 gives 2, while punched 08:00:45 gives 5.
                if (CommonUtil.getSDFDate(punchTimeBean.getPunch_time(), "yyyy-MM-dd HH:mm:ss") - 60 * 1000 > CommonUtil.getSDFDate(punchTimeBean.getShould_time(), "yyyy-MM-dd HH:mm:ss")) {//迟到
                    punchWorkTimeBean.setStart_time_status(2);
                } else
                    punchWorkTimeBean.setStart_time_status(5);
            } else {
                // Without a punch, tempI -1 gives 0. Entries before the current shift get 6
                // (missed) and entries after it get 0.
                if (tempI == -1){
                    punchWorkTimeBean.setStart_time_status(0);
                }else
                if (i < tempI) {
                    punchWorkTimeBean.setStart_time_status(6);
                } else if (i > tempI) {
                    punchWorkTimeBean.setStart_time_status(0);
                } else if (i == tempI) {
                    // On the current shift, punch_type 1 or 3 means the start half counts as done
                    // (6); otherwise its start becomes actionable (1).
                    if (info != null && (info.getPunch_type() == 1||info.getPunch_type() == 3)) {//已上班卡
                        punchWorkTimeBean.setStart_time_status(6);
                    } else
                        punchWorkTimeBean.setStart_time_status(1);
                }
            }

            if (!TextUtils.isEmpty(punchTimeBean1.getPunch_time())) {//打卡了下班卡
                // Subtracts 60 from the punch stamp before comparing. For example, should 18:00:00
                // and punched 17:59:00 gives 3 (left early), while punched 18:00:01 gives 5.
                if (CommonUtil.getSDFDate(punchTimeBean1.getPunch_time(), "yyyy-MM-dd HH:mm:ss") - 60 < CommonUtil.getSDFDate(punchTimeBean1.getShould_time(), "yyyy-MM-dd HH:mm:ss")) {
                    punchWorkTimeBean.setEnd_time_status(3);
                } else
                    punchWorkTimeBean.setEnd_time_status(5);
            } else {
                if (tempI == -1) {
                    punchWorkTimeBean.setEnd_time_status(0);
                } else
                    if (i < tempI) {
                    punchWorkTimeBean.setEnd_time_status(6);
                } else if (i > tempI) {
                    punchWorkTimeBean.setEnd_time_status(0);
                } else if (i == tempI) {
                    // The current shift's end becomes actionable (1) only when punch info exists
                    // and punch_type is 1 or 3. Otherwise it stays 0.
                    if (info != null && (info.getPunch_type() == 0 || info.getPunch_type() == 2)) {
                        punchWorkTimeBean.setEnd_time_status(0);
                    } else if (info == null) {
                        punchWorkTimeBean.setEnd_time_status(0);
                    } else
                        punchWorkTimeBean.setEnd_time_status(1);
                }
            }
            LogUtil.i("=======index=" + i + "Start_time_stamp:" + list.get(i).getStart_time_stamp() + "===ebd_tine_stamp:" + list.get(i).getEnd_time_stamp());
            LogUtil.i("=======index=" + i + "Start_time_status:" + list.get(i).getStart_time_status() + "===ebd_tine_status:" + list.get(i).getEnd_time_status());

        }

    }

    /**
     * 未固定班制,打卡状态处理
     * @param list
     */
    public void getNoFixePunchStatus(List<PunchWorkTimeBean> list) {
        PunchInfo info = bean.getPunch_info();
        for (int i = 0; i < list.size(); i++) {
            // Without server time_info, each half is simply 5 when its first punch has a time and
            // 0 otherwise, with empty punch lists also giving 0.
            PunchWorkTimeBean punchWorkTimeBean = list.get(i);
            //如果服务器数据打卡信息不存在
            if (info == null || info.getTime_info() == null) {
                //如果punchs为空初始化数据
                if (punchWorkTimeBean.getStart_punchs().size() == 0) {
                    punchWorkTimeBean.setStart_time_status(0);
                } else if (!TextUtils.isEmpty(punchWorkTimeBean.getStart_punchs().get(0).getPunch_time()))
                    punchWorkTimeBean.setStart_time_status(5);//已打卡
                else
                    punchWorkTimeBean.setStart_time_status(0);
                //如果punchs为空初始化数据
                if (punchWorkTimeBean.getEnd_punchs().size() == 0) {
                    punchWorkTimeBean.setEnd_time_status(0);
                } else if (!TextUtils.isEmpty(punchWorkTimeBean.getEnd_punchs().get(0).getPunch_time()))
                    punchWorkTimeBean.setEnd_time_status(5);//已打卡
                else
                    punchWorkTimeBean.setEnd_time_status(0);
            } else if (info.getTime_info().getId() == punchWorkTimeBean.getId()) {//存在新的打卡信息
                //打过一个卡
                if(info.getPunch_type() == 0||info.getPunch_type() == 2) {
                    // On the current shift, punch_type 0 or 2 makes the start actionable and locks
                    // the end.
                    punchWorkTimeBean.setStart_time_status(1);
                    punchWorkTimeBean.setEnd_time_status(0);
                }
                // With punch_type 1 or 3 the end becomes actionable. The start shows 5 if a start
                // punch time exists, otherwise 6.
                if(info.getPunch_type() == 1||info.getPunch_type() == 3) {

                    punchWorkTimeBean.setEnd_time_status(1);
                    if (punchWorkTimeBean.getStart_punchs().size() > 0 && !TextUtils.isEmpty(punchWorkTimeBean.getStart_punchs().get(0).getPunch_time())) {
                        punchWorkTimeBean.setStart_time_status(5);//已打卡
                    }
                    else
                        punchWorkTimeBean.setStart_time_status(6);//未打卡
                }
            } else if (punchWorkTimeBean.getId() > info.getTime_info().getId()) {//后续时间都不能打卡
                punchWorkTimeBean.setEnd_time_status(0);
                punchWorkTimeBean.setStart_time_status(0);

            } else {//这之前的都已经打完卡了
                // Earlier entries get 5 or 6 for each half, depending on whether the first
                // recorded punch has a time.
                if(punchWorkTimeBean.getEnd_punchs().size() > 0){
                    if (!TextUtils.isEmpty(punchWorkTimeBean.getEnd_punchs().get(0).getPunch_time()))
                        punchWorkTimeBean.setEnd_time_status(5);//已打卡
                    else
                        punchWorkTimeBean.setEnd_time_status(6);//未打卡
                }
                else
                    punchWorkTimeBean.setEnd_time_status(6);//未打卡
                if(punchWorkTimeBean.getStart_punchs().size() > 0){
                    if (!TextUtils.isEmpty(punchWorkTimeBean.getStart_punchs().get(0).getPunch_time()))
                        punchWorkTimeBean.setStart_time_status(5);//已打卡
                    else
                        punchWorkTimeBean.setStart_time_status(6);//未打卡
                }
                else
                    punchWorkTimeBean.setEnd_time_status(6);//未打卡
            }
        }

    }


    public long formatTimeToStamp(String str) {
        // The input must be in "yyyy-MM-dd HH:mm" form, such as the work date plus a space and
        // "08:30". The result is logged and returned unchanged.
        long ime_stamp = CommonUtil.getSDFDate(str, "yyyy-MM-dd HH:mm");
        LogUtil.i("=======世间转换:" + str + "===" + ime_stamp);
        return ime_stamp;
    }

    //-1:不处理，0:需要弹窗申请，1：可以申请
    public int applyEndCheck() {
        // For fixed shifts, when an off-duty card is due on the current shift, the result is 1 if
        // its first end punch has a time and 0 otherwise. If no entry matches punchId, execution
        // falls through to -1. For example, punchId 7, punchType 1 and shift 7 without an end time
        // give 0.
        if (bean.getTask_info().getTime_type() == 1) {
            if (punchId > -1) {
                if (punchType == 1) {
                    List<PunchWorkTimeBean> list = bean.getTask_info().getWorking_time();
                    for (int i = 0; i < list.size(); i++) {
                        if (punchId == list.get(i).getId()) {
                            if (!TextUtils.isEmpty(list.get(i).getEnd_punchs().get(0).getPunch_time())) {//打上班卡，下班卡
                                return 1;
                            } else {
                                return 0;
                            }
                        }
                    }
                } else {
                    return 1;
                }
            } else {
                return 1;
            }

        } else if (bean.getTask_info().getTime_type() == 2) {
            // For time_type 2, a known shift with an off-duty card still due gives 0; any other
            // state gives 1.
            if (punchId > -1 && punchType == 1) {//未打下班卡
                return 0;
            } else {
                return 1;
            }
        }
        // Any time_type other than 1 or 2 gives -1. punchCardAdd sends this value as a string and
        // applyEndRequire then does nothing.
        return -1;
    }

    //申请下班
    public void applyEndRequire() {//申请提前下班
        // Result 1 goes straight to the salary query. Result 0 warns that the off-duty card is
        // missing, where the sure button opens the camera and the cancel button queries anyway; -1
        // does nothing.
        int type = applyEndCheck();
        if (type == 1)
            getPresenter().applyEndQuary(oid, "query");
        else if (type == 0) {
            new CustomCommonDialog(PunchActivity.this)
                    .setContent("你还未打下班卡，为不影响你的结算工资，请先打下班卡")
                    .setCancle("直接结算")
                    .setSure("打下班卡")
                    .setListener(new CustomCommonDialog.OnItemClickListener() {
                        @Override
                        public void onSure() {
                            punchLoadFile();
                        }

                        @Override
                        public void onCancle() {
                            getPresenter().applyEndQuary(oid, "query");
                        }
                    }).show();
        }

    }
    //下班结算提醒
    public void applyEndPromot(String time, String price){
        // Shows the server-provided hours and salary strings. Confirming sends the submit, whose
        // success refetches punch info.
        new CustomCommonDialog(PunchActivity.this)
                .setTitle("根据你的打卡，结算工资信息如下：")
                .setContent("上班工时："+time+"小时\r\n结算工资："+price+"元")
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
                }).show();
    }
}

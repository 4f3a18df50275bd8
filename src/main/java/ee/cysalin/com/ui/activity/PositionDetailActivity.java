/*
 * Shows one job position's details and drives the applicant's actions on it: signing up or moving
 * the interview date, cancelling, checking in with a photo and location, reporting, rating the
 * interview and browsing other positions. Every network action goes through PositionPresenter,
 * whose replies come back to onSuccess or onFailure keyed by a method name string, and onSuccess
 * routes each reply to a UI refresh or to the next step of a flow. refreshUI stores the detail
 * reply in bean, and most click handlers read it, so they rely on the first load_info reply having
 * arrived. Helper dialogs (InterviewSignUtil, EvaluteUtil, JionJobUtil) call back into this
 * activity through the listener interfaces it implements.
 */
package ee.cysalin.com.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.amap.api.maps.model.LatLng;
import com.google.common.base.Joiner;
import com.gyf.barlibrary.ImmersionBar;
import com.hjq.permissions.OnPermissionCallback;

import ee.cysalin.com.Constants;
import ee.cysalin.com.R;
import ee.cysalin.com.base.BaseYsbActivity;
import ee.cysalin.com.base.arouter.IntentManager;
import ee.cysalin.com.bean.MeetDateBean;
import ee.cysalin.com.bean.NetwordResult;
import ee.cysalin.com.bean.PointBean;
import ee.cysalin.com.bean.PositionDetailBean;
import ee.cysalin.com.bean.PositionListBean;
import ee.cysalin.com.bean.SignInfoBean;
import ee.cysalin.com.presenter.PositionPresenter;
import ee.cysalin.com.ui.adapter.ImageGridAdapter;
import ee.cysalin.com.ui.adapter.PositionListAdapter;
import ee.cysalin.com.ui.view.CalendarView;
import ee.cysalin.com.ui.view.FixGridLayout;
import ee.cysalin.com.util.EvaluteUtil;
import ee.cysalin.com.util.InterviewSignUtil;
import ee.cysalin.com.util.JionJobUtil;
import ee.cysalin.com.util.MapNavUtil;
import ee.cysalin.com.util.PermissionUtil;
import ee.cysalin.com.util.ResourceUtil;
import ee.cysalin.com.util.SharePreferenceUtil;
import ee.cysalin.com.util.ShareUtil;
import ee.cysalin.com.util.ToastUtil;
import ee.cysalin.com.util.glide.GlideManager;
import ee.cysalin.com.widget.CustomBottomDialog;
import ee.cysalin.com.widget.CustomCommonDialog;
import ee.cysalin.com.widget.CustomDialog;
import ee.cysalin.com.widget.TitleBar;
import ee.cysalin.com.widget.panel.TakePhotoPanel;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述:职位详情页
 **/
@Route(path = "/app/position_detail")
public class PositionDetailActivity extends BaseYsbActivity<PositionPresenter> implements View.OnClickListener, InterviewSignUtil.IonSignClickListener, EvaluteUtil.IonBtnClickListerner, PositionListAdapter.IOnActionClickListener, JionJobUtil.IonDateSelectListener {

    @BindView(R.id.top_bar)
    TitleBar top_bar;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_desc)
    TextView tv_desc;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.tv_xinchou)
    TextView tv_xinchou;
    @BindView(R.id.tv_tip)
    TextView tv_tip;
    @BindView(R.id.tv_company)
    TextView tv_company;
    @BindView(R.id.tv_meet_time)
    TextView tv_meet_time;
    @BindView(R.id.tv_meet_addr)
    TextView tv_meet_addr;
    @BindView(R.id.tv_meet_info)
    TextView tv_meet_info;
    @BindView(R.id.tv_position)
    TextView tv_position;
    @BindView(R.id.tv_area)
    TextView tv_area;
    @BindView(R.id.ll_lable)
    FixGridLayout ll_lable;
    @BindView(R.id.ll_welfare)
    FixGridLayout ll_welfare;
    @BindView(R.id.ll_action_1)
    LinearLayout ll_action_1;
    @BindView(R.id.ll_action_2)
    LinearLayout ll_action_2;
    @BindView(R.id.tv_check_sign)
    TextView tv_check_sign;
    @BindView(R.id.ll_state)
    LinearLayout ll_state;
    @BindView(R.id.tv_reason)
    TextView tv_reason;
    @BindView(R.id.tv_state_1)
    TextView tv_state_1;
    @BindView(R.id.tv_report)
    TextView tv_report;
    @BindView(R.id.ll_reason)
    LinearLayout ll_reason;
    @BindView(R.id.rv_photo)
    RecyclerView rv_photo;
    @BindView(R.id.tv_date_tip)
    TextView tv_date_tip;
    @BindView(R.id.tv_summary)
    TextView tv_summary;


    /**
     * Preview-only grid of the position's images: the add and delete callbacks do nothing, and a
     * tap opens the full-screen preview.
     */
    private ImageGridAdapter imageAdapter;
    /**
     * Image URLs, cleared and rebuilt on every refreshUI before being handed to imageAdapter.
     */
    private List<String> imgs = new ArrayList<>();
    /**
     * Position id from the position_id extra, 0 when absent; used for the detail, other-jobs,
     * report and join requests.
     */
    private int id;
    /**
     * Interview id from the Interview_id extra; the other-jobs list opens new detail pages with 0
     * here.
     */
    private int interview_id;
    /**
     * Camera panel created in onGranted; onActivityResult reads the taken photo's path back from
     * it.
     */
    private TakePhotoPanel mPannel;
    /**
     * Check-in coordinates and address copied in by punchLoadFile; they are checked in onGranted
     * and sent with interviews_sign once the photo upload returns an id.
     */
    private double lat;
    private double lng;
    private String address;
    /**
     * Local path of the photo, set in onActivityResult just before the upload.
     */
    private String path;
    private int state;
    /**
     * Report reason picked in the report dialog: 1 to 5 for the first five items, 0 for the sixth,
     * which opens the report page instead of sending a request.
     */
    private int type = 1;
    /**
     * The six report reason items, found when the report dialog is first built; selectType sets
     * their state, so it must not run before showReportDialog has built them.
     */
    private TextView d_tv_item_1,d_tv_item_2,d_tv_item_3,d_tv_item_4,d_tv_item_5,d_tv_item_6;
    @BindView(R.id.v_item_1)
    View v_item_1;
    @BindView(R.id.v_item_2)
    View v_item_2;
    @BindView(R.id.v_item_3)
    View v_item_3;
    /**
     * Check-in helper built on the first check-in dialog; its timer is stopped in onPause and
     * onDestroy.
     */
    private InterviewSignUtil interviewSign;
    private EvaluteUtil evaluteUtil;
    /**
     * Last detail reply; null until recruitment_info arrives.
     */
    private PositionDetailBean bean;


    /**
     * Start time of the position being joined, shown in the date confirmation text.
     */
    private String meet_time = "";
    private LatLng currentLatLng;
    /**
     * Saved location read from preferences in initView; stays 0 when nothing is saved, and is sent
     * with every other-jobs request.
     */
    private double lat_n;
    private double lng_n;
    /**
     * Position the date dialog applies to: this page's id, or a list item's id when set by
     * onActionClick.
     */
    private int join_id=0;
    /**
     * 0 creates a new sign-up and 1 changes the date of the existing interview; read when the
     * picked date is confirmed.
     */
    private int join_type;
    /**
     * Gate for joinJob: any value other than 2 is turned into 2 before the meet-date request is
     * made.
     */
    private int has_expre = 0;
    /**
     * Layout of the sign info dialog, kept so each showing can refill its text and image.
     */
    private View view;
    /**
     * Bottom dialogs built once on first use and reused; their cancel buttons share one branch in
     * onClick.
     */
    private CustomBottomDialog reportDialog,cancleDialog,signInfoDialog;
    private CustomDialog addResumeDialog;
    private JionJobUtil joinJobUtil;
    @BindView(R.id.tv_qiandao)
    TextView tv_qiandao;
    private List<PositionDetailBean.Punchs> punchs;
    /**
     * Reason input of the cancel dialog; it exists only after showCancleDialog has run.
     */
    private EditText et_content;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    /**
     * List of other positions; its rows can open another detail page, collect a position or start
     * a sign-up.
     */
    private PositionListAdapter adapter;
    private ShareUtil shareutil;
    @BindView(R.id.tv_list_tip)
    View tv_list_tip;
    @BindView(R.id.tv_item_1)
    TextView tv_item_1;
    @BindView(R.id.tv_item_2)
    TextView tv_item_2;
    @BindView(R.id.tv_item_3)
    TextView tv_item_3;
    /**
     * Selected other-jobs tab, 0 to 2; re-sent after sign-up, date change and collect replies so
     * the list refreshes on the same tab.
     */
    private int list_type = 0;
    /**
     * Transfer status of the last detail reply; refreshUI chooses the visible controls from it and
     * the tv_check_sign click reads it.
     */
    private int apply_state;
    //申请所需权限
    private OnPermissionCallback Permissions = new OnPermissionCallback() {
        // Runs after the camera and location request started by punchLoadFile.
        @Override
        public void onGranted(List<String> permissions, boolean all) {
            // A partial grant stops here; the photo is taken only when all requested permissions
            // are granted.
            if (!all) {
                return;
            }
            // lng is 0 when no location fix was passed in, and an empty address blocks likewise;
            // for example lng 0 with any address shows the relocate toast instead of the camera.
            if(lng !=0 && !TextUtils.isEmpty(address)){
                // Kept in mPannel so onActivityResult can read the photo path from this panel.
                mPannel = new TakePhotoPanel(activity,false,1);
                mPannel.takeOnlyPhoto();
            }else{
                ToastUtil.show("没有获取定位信息，请点击重新定位");
            }
        }

        // For permanently denied permissions, one dialog per affected permission (coarse location,
        // storage, camera) offers to open the permission settings; the checks are independent, so
        // up to three dialogs can show. A denial that is not permanent only shows a toast.
        @Override
        public void onDenied(List<String> permissions, boolean never) {
            if (never) {
                if (permissions.contains(Manifest.permission.ACCESS_COARSE_LOCATION)){
                    new CustomCommonDialog(context)
                            .setTitle(ResourceUtil.getString(R.string.comm_dialog_location_permission_title))
                            .setContent(ResourceUtil.getString(R.string.comm_dialog_location_permission_content))
                            .setCancle(ResourceUtil.getString(R.string.comm_dialog_cancle))
                            .setSure(ResourceUtil.getString(R.string.comm_dialog_sure))
                            .setListener(new CustomCommonDialog.OnItemClickListener() {
                                @Override
                                public void onSure() {
                                    PermissionUtil.goPermissionActivity(context);
                                }

                                @Override
                                public void onCancle() {

                                }
                            })
                            .show();
                }
                if (permissions.contains(Manifest.permission.READ_EXTERNAL_STORAGE)){
                    new CustomCommonDialog(context)
                            .setTitle(ResourceUtil.getString(R.string.comm_dialog_read_permission_title))
                            .setContent(ResourceUtil.getString(R.string.comm_dialog_read_permission_content))
                            .setCancle(ResourceUtil.getString(R.string.comm_dialog_cancle))
                            .setSure(ResourceUtil.getString(R.string.comm_dialog_sure))
                            .setListener(new CustomCommonDialog.OnItemClickListener() {
                                @Override
                                public void onSure() {
                                    PermissionUtil.goPermissionActivity(context);
                                }

                                @Override
                                public void onCancle() {

                                }
                            })
                            .show();
                }
                if (permissions.contains(Manifest.permission.CAMERA)){
                    new CustomCommonDialog(context)
                            .setTitle(ResourceUtil.getString(R.string.comm_dialog_camera_permission_title))
                            .setContent(ResourceUtil.getString(R.string.comm_dialog_camera_permission_content))
                            .setCancle(ResourceUtil.getString(R.string.comm_dialog_cancle))
                            .setSure(ResourceUtil.getString(R.string.comm_dialog_sure))
                            .setListener(new CustomCommonDialog.OnItemClickListener() {
                                @Override
                                public void onSure() {
                                    PermissionUtil.goPermissionActivity(context);
                                }

                                @Override
                                public void onCancle() {

                                }
                            })
                            .show();
                }
                // Returning here keeps the generic failure toast from showing on top of the
                // dialogs.
                return;
            }

            PermissionUtil.showPermissionFailMsg(R.string.comm_toast_permission_fail);
        }
    };

    @Override
    protected int layoutId() {
        return R.layout.activity_position_detail;
    }

    /**
     * Reads the ids, restores the saved location, sets up the image grid and other-jobs list, then
     * starts two requests: the position detail and the tab-0 other-jobs list.
     */
    @Override
    public void initView(Bundle bundle, FrameLayout view) {
        top_bar.setOnBackButtonClickListener(this);
        id = getIntent().getIntExtra("position_id",0);
        interview_id = getIntent().getIntExtra("Interview_id",0);
        // The saved point is JSON under Constants.LOCATION_POINT; an empty string means none was
        // saved and lat_n/lng_n stay 0.
        String newSignPoint = SharePreferenceUtil.getString(context,Constants.LOCATION_POINT,"");
        if(!newSignPoint.equals("")){
            PointBean pointBean = JSON.parseObject(newSignPoint,PointBean.class);
            lat_n = pointBean.getLatitude();
            lng_n = pointBean.getLongitude();
        }


        // Five images per row, matching the column count given to ImageGridAdapter.
        rv_photo.setLayoutManager(new GridLayoutManager(this,5));
        imageAdapter = new ImageGridAdapter(this, 2,5, new ImageGridAdapter.OnItemClickListener() {
            @Override
            public void onAddPic() {

            }

            @Override
            public void onPicClick(int pos, String path) {
                // Previews the whole image list starting at the tapped image, with saving turned
                // off.
                Intent intent = new BGAPhotoPreviewActivity.IntentBuilder(context)
                        .previewPhotos((ArrayList<String>) imageAdapter.getData()) // 当前预览的图片路径集合
                        .saveImgDir(null) // 保存图片的目录，如果传 null，则没有保存图片功能
                        .currentPosition(pos) // 当前预览图片的索引
                        .build();
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }

            @Override
            public void onDelete(int position, String url) {

            }
        });
        imageAdapter.setImageWidthDP(57);

        rv_photo.setAdapter(imageAdapter);

        // Underlined so the report and change-date texts read as links.
        tv_report.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tv_date_tip.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        recyclerview.setLayoutManager(new LinearLayoutManager(context));
        adapter = new PositionListAdapter(context);
        recyclerview.setAdapter(adapter);
        adapter.setListener(this);
        // Tapping another position closes this page and opens a detail page for that position with
        // interview id 0.
        adapter.setOnItemClickListener((adapter, view12, position) -> {

            finish();

            IntentManager.intentToPositionDetailActivity(((PositionListBean)adapter.getData().get(position)).getId(),0);
        });
        // The detail reply arrives as recruitment_info and fills bean; selectListType then
        // requests the list for the current tab.
        getPresenter().load_info(id,interview_id);
        selectListType(list_type);
    }

    /**
     * Action from a list row: type 1 collects the position; any other type signs up for it with
     * its own id and start time through the same date flow as the page's join button.
     */
    @Override
    public void onActionClick(int type, PositionListBean bean) {
        if(type == 1){
            getPresenter().collectPosition(bean.getId());
        }else{
            meet_time = bean.getStart_time();
            join_id = bean.getId();
            join_type = 0;
            joinJob();
        }
    }

    /**
     * has_expre starts at 0, so the first call sets it to 2 and recurses once; every call ends in
     * getMeetDate(join_id), whose reply arrives as get_meet_date. The experience_list reply also
     * sets 2 and re-enters here.
     */
    private void joinJob() {
        if(has_expre == 2){
            getPresenter().getMeetDate(join_id);
        }else{
            has_expre = 2;
            joinJob();
        }
    }

    /**
     * Blue status bar with light text, reapplied on every resume.
     */
    private void initStatusBar() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.text_blue)
                .statusBarDarkFont(false, 0.3f)
                .init();
    }

    /**
     * Hides the base activity's title bar on each resume, since this page shows its own top_bar.
     */
    @Override
    protected void onResume() {
        super.onResume();
        setTitleBarVisible(false);
        initStatusBar();
    }

    /**
     * Handles the ButterKnife-bound page buttons and, through setOnClickListener(this), the
     * buttons inside the report, cancel, resume and sign info dialogs; most branches read bean and
     * so assume the detail has loaded.
     */
    @Override
    @OnClick({R.id.tv_jion,R.id.tv_qiandao,R.id.tv_cancle,R.id.tv_report,R.id.tv_check_sign,R.id.tv_nav,R.id.rl_item_1,R.id.rl_item_2,R.id.rl_item_3,R.id.tv_date_tip})
    public void onClick(View view) {
        // Local address shadows the field that holds the check-in address; only the navigation
        // branch uses it.
        String address;
        switch (view.getId()) {
            // Reached from the sign info dialog's image: previews the first punch photo and closes
            // that dialog.
            case R.id.s_img_sign:
                if(bean.getPunchs().size()>0){
                    ArrayList<String> imgs = new ArrayList<>();
                    imgs.add(bean.getPunchs().get(0).getImg());
                    Intent intent = new BGAPhotoPreviewActivity.IntentBuilder(context)
                            .previewPhotos(imgs) // 当前预览的图片路径集合
                            .saveImgDir(null) // 保存图片的目录，如果传 null，则没有保存图片功能
                            .currentPosition(0) // 当前预览图片的索引
                            .build();
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    signInfoDialog.dismiss();
                }
                break;
            // type 0 (the sixth item) opens the report page for this position; 1 to 5 go straight
            // to report_position.
            case R.id.d_tv_commit:
                reportDialog.dismiss();
                if(type == 0){
                    IntentManager.intentToReportActivity(id);
                }else{
                    getPresenter().report_position(id,type);
                }
                break;
            case R.id.d_tv_item_1:
                selectType(1);
                break;
            case R.id.d_tv_item_2:
                selectType(2);
                break;
            case R.id.d_tv_item_3:
                selectType(3);
                break;
            case R.id.d_tv_item_4:
                selectType(4);
                break;
            case R.id.d_tv_item_5:
                selectType(5);
                break;
            // The sixth item maps to type 0.
            case R.id.d_tv_item_6:
                selectType(0);
                break;
            case R.id.tv_report:
                showReportDialog();
                break;
            case R.id.img_close:
                if(signInfoDialog!=null)
                    signInfoDialog.dismiss();
                break;
            case R.id.tv_date_tip:
                showChangeDateDialog();
                break;
            // The three dialogs share this cancel id, so each one already built is dismissed; the
            // null checks cover dialogs not yet built.
            case R.id.d_tv_cancle:
                if(addResumeDialog!=null)
                    addResumeDialog.dismiss();
                if(reportDialog!=null)
                    reportDialog.dismiss();
                if(cancleDialog!=null)
                    cancleDialog.dismiss();
                break;
            case R.id.tv_goto:
                addResumeDialog.dismiss();
                IntentManager.intentToResumeActivity();
                break;
            case R.id.d_tv_sure://提交取消原因
                commitCancleSignIn();
                break;
            // The same button serves two states: 2 shows the check-in record, 4 opens rating;
            // refreshUI hides it in the other states.
            case R.id.tv_check_sign:
                if(apply_state == 2){//查看打卡信息
                    showSignInfoDialog();
                }else if(apply_state == 4){//去评价
                    showEvaluateDialog();
                }
                break;
            case R.id.rl_item_1:
                selectListType(0);
                break;
            case R.id.rl_item_2:
                selectListType(1);
                break;
            case R.id.rl_item_3:
                selectListType(2);
                break;
            // Fetches check-in info; the get_punch_info reply opens the check-in dialog.
            case R.id.tv_qiandao:
                getPresenter().get_punch_info(interview_id);
                break;
            // join_type 0 makes the date confirmation call newCreate for this position.
            case R.id.tv_jion:
                join_id = id;
                meet_time = bean.getStart_time();
                join_type = 0;
                joinJob();
                break;
            case R.id.tv_cancle://调用取消报名,弹出取消弹窗
                showCancleDialog();
                break;
            // Opens map navigation to the company at its stored coordinates, with an address built
            // from province, city, area and address_info.
            case R.id.tv_nav:
                address = bean.getProvince() + bean.getCity() + bean.getArea() + bean.getAddress_info();
                MapNavUtil.lookMap(activity,bean.getCompany(),address,bean.getLat(),bean.getLon());
        }
    }

    /**
     * Reuses the join date flow with join_type 1, so confirmation calls changeMeetDate for the
     * current interview.
     */
    private void showChangeDateDialog() {
        join_id = id;
        meet_time = bean.getStart_time();
        join_type = 1;
        joinJob();
    }

    /**
     * Marks the chosen tab's text and underline, then requests positions near lat_n/lng_n for that
     * tab; the other_jobs reply replaces the list.
     */
    private void selectListType(int type) {
        list_type = type;
        tv_item_1.setSelected(type==0);
        tv_item_2.setSelected(type==1);
        tv_item_3.setSelected(type==2);
        v_item_1.setVisibility(type==0?View.VISIBLE:View.GONE);
        v_item_2.setVisibility(type==1?View.VISIBLE:View.GONE);
        v_item_3.setVisibility(type==2?View.VISIBLE:View.GONE);

        getPresenter().getOtherJobs(id,lat_n,lng_n,list_type);
    }

    /**
     * Built once; the helper calls onCommit with the two star scores.
     */
    private void showEvaluateDialog() {
        if(evaluteUtil == null){
            evaluteUtil = new EvaluteUtil(context);
            evaluteUtil.setListerner(this);
        }
        evaluteUtil.showEvaluateDialog();
    }

    /**
     * Sends the rating for this page's interview_id; the interviews_evaluate reply reloads the
     * detail and shows the success dialog.
     */
    @Override
    public void onCommit(int star1, int star2) {//提交评价
        getPresenter().load_evaluate(interview_id,star1,star2);
    }

    /**
     * Built once; when the user checks in, the helper calls onsign with the location.
     */
    private void showSignDialog(SignInfoBean data) {
        if(interviewSign == null){
            interviewSign = new InterviewSignUtil(context,activity);
            interviewSign.setListener(this);
        }
        interviewSign.showSignDialog(data);
    }

    /**
     * Stops the check-in helper's timer while the page is not in the foreground.
     */
    @Override
    public void onPause() {
        super.onPause();
        if(interviewSign!=null)
            interviewSign.stopTimer();
    }

    /**
     * Confirms cancelling from the date dialog; when deduce_credit is 1 the text adds the 3 point
     * credit warning. Confirming opens the reason dialog, so the cancel request still needs a
     * typed reason.
     */
    private void checkCancle() {
        String msg = "你确定要取消本次报名吗？";
        if(bean.getDeduce_credit() == 1)//是否扣除信用分
            msg += "\n（面试当天取消报名将扣除3分信用分）";
        new CustomCommonDialog(PositionDetailActivity.this)
                .setTitle("取消报名提示")
                .setContent(msg)
                .setCancle(ResourceUtil.getString(R.string.comm_dialog_cancle))
                .setSure(ResourceUtil.getString(R.string.comm_dialog_sure))
                .setListener(new CustomCommonDialog.OnItemClickListener() {
                    @Override
                    public void onSure() {
                        showCancleDialog();
                    }

                    @Override
                    public void onCancle() {

                    }
                })
                .show();
    }

    /**
     * Built once; et_content is captured here and commitCancleSignIn reads it, which relies on
     * this having run first.
     */
    private void showCancleDialog() {
        if(cancleDialog == null){
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_cancle_sign_up,null);
            cancleDialog = new CustomBottomDialog(context,view);
            et_content = view.findViewById(R.id.et_content);
            view.findViewById(R.id.d_tv_cancle).setOnClickListener(this);
            view.findViewById(R.id.d_tv_sure).setOnClickListener(this);
        }
        cancleDialog.show();
    }

    /**
     * A blank or whitespace-only reason keeps the dialog open with a toast; otherwise the dialog
     * closes and load_cancel sends the bean's interview id, and the recruitment_cancel reply
     * reloads the detail.
     */
    private void commitCancleSignIn() {
        String content = et_content.getText().toString().trim();
        if(TextUtils.isEmpty(content)){
            ToastUtil.show("请输入取消原因");
        }else{
            cancleDialog.dismiss();
            getPresenter().load_cancel(bean.getInterview_id(),content);
        }
    }

    /**
     * Item 1 is selected only on the first build; later showings keep the last choice held in
     * type.
     */
    private void showReportDialog() {
        if(reportDialog == null){
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_report,null);
            reportDialog = new CustomBottomDialog(context,view);
            d_tv_item_1 = view.findViewById(R.id.d_tv_item_1);
            d_tv_item_2 = view.findViewById(R.id.d_tv_item_2);
            d_tv_item_3 = view.findViewById(R.id.d_tv_item_3);
            d_tv_item_4 = view.findViewById(R.id.d_tv_item_4);
            d_tv_item_5 = view.findViewById(R.id.d_tv_item_5);
            d_tv_item_6 = view.findViewById(R.id.d_tv_item_6);

            view.findViewById(R.id.d_tv_commit).setOnClickListener(this);
            view.findViewById(R.id.d_tv_cancle).setOnClickListener(this);

            d_tv_item_1.setOnClickListener(this);
            d_tv_item_2.setOnClickListener(this);
            d_tv_item_3.setOnClickListener(this);
            d_tv_item_4.setOnClickListener(this);
            d_tv_item_5.setOnClickListener(this);
            d_tv_item_6.setOnClickListener(this);
            selectType(1);
        }
        reportDialog.show();
    }

    /**
     * Exactly one item is marked: t 1 to 5 marks the matching item and 0 marks the sixth.
     */
    private void selectType(int t) {
        type = t;
        d_tv_item_1.setSelected(type==1);
        d_tv_item_2.setSelected(type==2);
        d_tv_item_3.setSelected(type==3);
        d_tv_item_4.setSelected(type==4);
        d_tv_item_5.setSelected(type==5);
        d_tv_item_6.setSelected(type==0);
    }

    /**
     * Refills from bean's first punch on every showing, so it reflects the latest reload; with no
     * punches the text and image are left unset.
     */
    private void showSignInfoDialog() {
        if(signInfoDialog == null){
            view = LayoutInflater.from(context).inflate(R.layout.dialog_signinfo,null);
            signInfoDialog = new CustomBottomDialog(context,view);
            view.findViewById(R.id.img_close).setOnClickListener(this);
        }
        punchs = bean.getPunchs();
        if(punchs.size()>0){
            PositionDetailBean.Punchs sign = punchs.get(0);
            ((TextView)view.findViewById(R.id.tv_s_date)).setText("打卡时间："+sign.getPunch_time());
            ((TextView)view.findViewById(R.id.tv_s_addr)).setText("打卡地点："+sign.getAddress());
            ImageView img_sign = view.findViewById(R.id.s_img_sign);
            GlideManager.showRoundImage(context,sign.getImg(),img_sign);
            // Image taps reach the s_img_sign branch of onClick.
            img_sign.setOnClickListener(this);
        }
        signInfoDialog.show();
    }

    private void showAddResumeDialog() {
        if(addResumeDialog == null){
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_add_resume,null);
            addResumeDialog = new CustomDialog(context,view);
            view.findViewById(R.id.d_tv_cancle).setOnClickListener(this);
            view.findViewById(R.id.tv_goto).setOnClickListener(this);
        }
        addResumeDialog.show();
    }

    /**
     * Base handling runs first, then the server message is shown as a toast for every failed
     * request.
     */
    @Override
    public void onFailure(String method, int code, String msg) {
        super.onFailure(method, code, msg);
        ToastUtil.show(msg);
    }

    /**
     * Routes each presenter reply by method name; most replies that change the sign-up reload the
     * detail so the visible controls follow the new status.
     */
    @Override
    public void onSuccess(String method, Object data) {
        super.onSuccess(method, data);
        switch (method) {
            case "recruitment_info":
                refreshUI((PositionDetailBean)data);
                break;
            case "recruitment_cancel":
                getPresenter().load_info(id,interview_id);
                break;
            case "UPLOAD_PIC":
                // The upload reply's data is re-serialised to read its id, a file name whose part
                // before the first dot must be an integer; for example "123.jpg" gives 123, sent
                // with the stored lat, lng and address.
                String img_name = JSON.parseObject(JSON.toJSONString(((NetwordResult)data).getData())).getString("id");
                int img_id = Integer.parseInt(img_name.substring(0,img_name.indexOf(".")));
                getPresenter().interviews_sign(interview_id,lat,lng,address,img_id);
                break;
            case "interviews_sign":
                // The success dialog shows only if the helper exists; the detail reloads either
                // way.
                if(interviewSign!=null)
                    interviewSign.showSignSuccessDialog();
                getPresenter().load_info(id,interview_id);
                break;

            case "experience_list":
                // Marks the gate passed and continues the join flow.
                has_expre = 2;
                joinJob();
                break;
            case "get_meet_date":
                showSelectDateDialog((List<MeetDateBean>)data);
                break;
            case "newCreate":
                ToastUtil.show("报名成功");
                getPresenter().load_info(id,interview_id);
                selectListType(list_type);
                break;
            // Like newCreate, a date change reloads the detail and refreshes the current tab.
            case "changeMeetDate":
                ToastUtil.show("报名修改成功");
                getPresenter().load_info(id,interview_id);
                selectListType(list_type);
                break;
            case "recruitment_join":
                ToastUtil.show("报名成功");
                getPresenter().load_info(id,interview_id);
                break;
            case "position_collect":
                ToastUtil.show("收藏成功");
                selectListType(list_type);
                break;
            case "other_jobs":
                List<PositionListBean> others = (List<PositionListBean>) data;
                adapter.setNewData(others);
                // An empty list shows the no-data tip instead.
                tv_list_tip.setVisibility(others.size()>0?View.GONE:View.VISIBLE);
                break;
            case "report_position":
                ToastUtil.show("举报成功");
                break;
            case "get_punch_info":
                showSignDialog((SignInfoBean) data);
                break;
            case "interviews_evaluate":
                getPresenter().load_info(id,interview_id);
                if(evaluteUtil!=null)
                    evaluteUtil.showEvaluteSuccessDialog();
                break;
            default:
                break;
        }
    }

    /**
     * An empty list only shows a toast. The helper keeps its title and tip from the first build,
     * the cancel listener is set again on every call and leads to checkCancle, and a picked date
     * comes back through onSelectDate.
     */
    private void showSelectDateDialog(List<MeetDateBean> list_m) {
        if(list_m.size() == 0) {
            ToastUtil.show("当前暂无可选面试日期");
            return;
        }
        if(joinJobUtil == null){
            joinJobUtil = new JionJobUtil(context,this);
            joinJobUtil.setTitle("调整面试时间");
            joinJobUtil.setTip("请选择合适的面试时间");
        }
        joinJobUtil.setCanCelListener(url -> {
            cancle_content = url;
            checkCancle();
        });
        joinJobUtil.show(list_m);
    }

    private String cancle_content;
    @Override
    public void onSelectDate(List<CalendarView.Day> selectList) {
        CalendarView.Day day = selectList.get(0);
        String date = day.getYear()+"-"+day.getMonth()+"-"+day.getDay();


        new CustomCommonDialog(context)
                .setTitle("预约报名面试确认")
                .setContent("你选择的面试日期是："+date+"，请在当天"+meet_time+"前往面试哦")
                .setCancle("取消")
                .setSure("确定")
                .setListener(new CustomCommonDialog.OnItemClickListener() {
                    @Override
                    public void onSure() {
                        if(join_type == 0){
                            getPresenter().newCreate(join_id,joinJobUtil.getMeetDateId(day));
                        }else{
                            getPresenter().changeMeetDate(bean.getInterview_id(),joinJobUtil.getMeetDateId(day));
                        }
                    }

                    @Override
                    public void onCancle() {

                    }
                })
                .show();

    }


    @Override
    protected String initTitleContent() {
        return "职位详情";
    }

    /**
     * Stores the reply in bean, fills the text fields, rebuilds the tags and images, then hides
     * every status control before showing the ones for the transfer status.
     */
    private void refreshUI(PositionDetailBean t) {
        bean = t;
        String date = getDate(t);
        tv_meet_time.setText(t.getStart_time()+"~"+t.getEnd_time()+"（"+date+"）");
        tv_meet_addr.setText(t.getProvince()+t.getCity()+t.getArea()+t.getAddress()+t.getAddress_info());
        tv_meet_info.setText(t.getReceiver()+" | "+t.getReceiver_phone());

        tv_area.setText(t.getProvince()+"-"+t.getCity()+"-"+t.getArea());
        tv_position.setText(t.getPosition().getTitle());
        tv_title.setText(t.getTitle());
        tv_money.setText(t.getExpect_salary()+"元/月");
        tv_desc.setText(t.getInfo());
        tv_summary.setText(t.getSummary());

        // Each overtime part is added only when its string is not "0"; for example expect 5000,
        // base 3000, hourly "20", weekend "0" and holiday "30" gives the base text plus the
        // weekday and holiday parts, ending with "。".
        String summary;
        summary = "综合薪酬:"+t.getExpect_salary()+"元/月，底薪:"+t.getBase_salary()+"元/月";
        if(!t.getHourly_salary().equals("0"))
            summary += "，工作日加班:"+t.getHourly_salary()+"元/小时";
        if(!t.getWeekend_hourly_salary().equals("0"))
                summary += "，周末加班:"+t.getWeekend_hourly_salary()+"元/小时";
        if(!t.getHoliday_hourly_salary().equals("0"))
            summary += "，法定节假日:"+t.getHoliday_hourly_salary()+"元/小时";
        tv_xinchou.setText(summary+"。");
        tv_tip.setText(t.getOther_demand());
        tv_company.setText(t.getCompany());
        List<PositionDetailBean.WelfareBean> welfare = t.getWelfare();


        // Both grids are cleared first so a reload does not duplicate tags; the labels are
        // position title, education, gender and age range.
        ll_lable.removeAllViews();
        ll_welfare.removeAllViews();
        addView(2,ll_lable,t.getPosition().getTitle());
        addView(2,ll_lable,getEducation(t.getEducation()));
        addView(2,ll_lable,getSex(t.getGender()));
        addView(2,ll_lable,t.getMin_age()+"-"+t.getMax_age());
        for (int i = 0; i < welfare.size(); i++) {
            addView(1,ll_welfare,welfare.get(i).getTitle());
        }

        imgs.clear();
        List<PositionDetailBean.ImagesBean> images = t.getImages();
        for (int i = 0; i < images.size(); i++) {
            imgs.add(images.get(i).getImg());
        }
        imageAdapter.setNewData(imgs);

        //报名状态
        state = t.getStatus();
        // Hiding everything first leaves only the branch for the current status to decide what
        // shows; a status with no branch keeps all of them hidden.
        ll_action_2.setVisibility(View.GONE);
        ll_action_1.setVisibility(View.GONE);
        tv_check_sign.setVisibility(View.GONE);
        ll_state.setVisibility(View.GONE);
        tv_state_1.setVisibility(View.GONE);
        ll_reason.setVisibility(View.GONE);
        tv_date_tip.setVisibility(View.GONE);

        apply_state = t.getTransfer_status();
        if(apply_state == 0){//无报名记录
            ll_action_1.setVisibility(View.VISIBLE);
        }else if(apply_state == 1){//已报名
            tv_date_tip.setVisibility(View.VISIBLE);
            ll_action_2.setVisibility(View.VISIBLE);
        }else if(apply_state == 3){
            tv_date_tip.setVisibility(View.VISIBLE);
            ll_action_2.setVisibility(View.VISIBLE);
            tv_qiandao.setVisibility(View.GONE);
        }else if(apply_state == 2){//已签到,面试中
            tv_check_sign.setVisibility(View.VISIBLE);
            tv_check_sign.setText("查看打卡");
            // ll_state shows only while is_report is 0.
            ll_state.setVisibility(t.getIs_report()==0?View.VISIBLE:View.GONE);
        }else if(apply_state == -2){//已取消
            ll_reason.setVisibility(View.VISIBLE);
            tv_state_1.setVisibility(View.VISIBLE);
            tv_state_1.setText("已取消");
            tv_reason.setText(t.getCancel_reason());
            ll_reason.setVisibility(View.VISIBLE);
        }else if(apply_state == 4){//面试完成，去评价
            tv_check_sign.setVisibility(View.VISIBLE);
            tv_check_sign.setText("待评价");
            ll_state.setVisibility(t.getIs_report()==0?View.VISIBLE:View.GONE);
        }else if(apply_state == 5){
            tv_state_1.setVisibility(View.VISIBLE);
            tv_state_1.setText("面试完成");
            ll_state.setVisibility(t.getIs_report()==0?View.VISIBLE:View.GONE);
        }

    }

    /**
     * Index 0 is Sunday, so day numbers in meet_date index this array directly.
     */
    private String[] week = {"周日","周一","周二","周三","周四","周五","周六"};
    /**
     * With meet_date_type 0, a value containing "-" is returned as is; otherwise it is a comma
     * list of day numbers, e.g. "1,3,5" gives "每周一,周三,周五", and empty pieces such as a trailing
     * comma are skipped. Any other type returns meet_date unchanged.
     */
    private  String getDate(PositionDetailBean b) {
        if(b.getMeet_date_type() == 0){
            String date = b.getMeet_date();
            if(date.contains("-")){
                return date;
            }else{
                //逗号分隔的星期序号
                String[] dates = date.split(",");
                List<String> strings = new ArrayList<>();
                for (int i = 0; i < dates.length; i++) {
                    String tmp = dates[i];
                    if(!tmp.equals(""))
                        strings.add(week[Integer.valueOf(tmp)]);
                }
                String newDate = "每"+ Joiner.on(",").join(strings);
                return newDate;
            }
        }else{
            return b.getMeet_date();
        }
    }

    /**
     * Check-in helper callback; passes the location on to punchLoadFile.
     */
    @Override
    public void onsign(double lat, double lng, String address) {
        punchLoadFile(lat,lng,address);
    }

    /**
     * Codes 1 to 7 map to education levels; any other code gives an empty label.
     */
    private String getEducation(int education) {
        if(education == 1){
            return "学历不限";
        }else if(education == 2){
            return "初中/中专";
        }else if(education == 3){
            return "高中/职高";
        }else if(education == 4){
            return "大专";
        }else if(education == 5){
            return "本科";
        }else if(education == 6){
            return "硕士";
        }else if(education == 7){
            return "博士";
        }
        return "";
    }

    /**
     * 1 and 2 map to a gender; any other value means no requirement.
     */
    private String getSex(int gender) {
        if(gender == 1){
            return "男";
        }else if(gender == 2){
            return "女";
        }else{
            return "男女不限";
        }
    }

    /**
     * i 1 uses the welfare tag layout, anything else the label layout; both need a tv_lable view.
     */
    private void addView(int i, FixGridLayout layout, String title) {
        View lable = LayoutInflater.from(this).inflate(i==1?R.layout.item_tv_welfare:R.layout.item_tv_lable,null);
        TextView tv_lable = lable.findViewById(R.id.tv_lable);
        tv_lable.setText(title);
        layout.addView(lable);
    }

    /**
     * Stops the check-in timer when the page is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if(interviewSign!=null)
            interviewSign.stopTimer();
    }

    /**
     * Stores the location first because onGranted and the later sign request read these fields;
     * the photo is taken only from onGranted.
     */
    public void punchLoadFile(double lat, double lng, String address) {
        this.lat = lat;
        this.lng = lng;
        this.address = address;
        PermissionUtil.requestCameraLocationPermission(this, Permissions);
    }

    /**
     * 图片回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 2 reads the camera photo through mPannel and 110 reads the picked image
        // from the returned intent. Both upload under UPLOAD_PIC, whose reply continues the
        // check-in, and an empty path or any exception only shows a toast.
        if (requestCode == 2
                && resultCode == Activity.RESULT_OK) {
            try {
                path = getPresenter().getCameraPhotoPath(mPannel);
                if (!TextUtils.isEmpty(path)) {
                    getPresenter().uploadHeadPic("UPLOAD_PIC", path);
                } else {
                    ToastUtil.show("获取图片失败");
                }
            } catch (Exception e) {
                ToastUtil.show("获取图片失败");
            }
        } else if (requestCode == 110
                && resultCode == Activity.RESULT_OK) {
            try {
                path = getPresenter().getGalleryPhotoPath(data);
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

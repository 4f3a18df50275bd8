/*
 * Shows one work task to a worker and offers the actions that fit its current status, from taking
 * the order through clock-in, settlement, wage disputes, cancellation and sharing. initView reads
 * the task id, jump type and entry flags from the Intent and asks the presenter for the task
 * detail. onSuccess stores that reply in bean, requests the linked order by its oid into order,
 * and calls refreshView, which resets the views with initializeView, runs one status renderer and
 * ends in setScrollView. Each renderer calls common for the shared fields and wires its own
 * buttons to presenter calls whose replies come back through onSuccess or onFailure under a string
 * key. The cancel countdown dialog, count and MyHandle share state across those callbacks, and
 * most handlers read bean directly, so they depend on the first detail reply having arrived.
 */
package ee.cysalin.com.ui.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory;
import com.bytedance.sdk.open.douyin.ShareToContact;
import com.bytedance.sdk.open.douyin.api.DouYinOpenApi;
import com.bytedance.sdk.open.douyin.model.ContactHtmlObject;
import com.gyf.barlibrary.BarHide;
import com.gyf.barlibrary.ImmersionBar;
import com.hjq.permissions.OnPermissionCallback;

import ee.cysalin.com.Constants;
import ee.cysalin.com.MainApplication;
import ee.cysalin.com.R;
import ee.cysalin.com.base.BaseYsbActivity;
import ee.cysalin.com.base.arouter.IntentManager;
import ee.cysalin.com.bean.AppConfigBean;
import ee.cysalin.com.bean.CommitKaohedanBean;
import ee.cysalin.com.bean.FireFeelNumLiveDate;
import ee.cysalin.com.bean.GongXiSureBean;
import ee.cysalin.com.bean.LDateFireFeelNumsBean;
import ee.cysalin.com.bean.OrderDetail;
import ee.cysalin.com.bean.OrderDetailBean;
import ee.cysalin.com.bean.UserPreconsultBean;
import ee.cysalin.com.presenter.OrderDetailPresenter;
import ee.cysalin.com.presenter.QiangDanPresenter;
import ee.cysalin.com.ui.adapter.ImageGridAdapter;
import ee.cysalin.com.ui.adapter.OrderSignAdapter;
import ee.cysalin.com.ui.fragment.GUideFragment;
import ee.cysalin.com.ui.fragment.HomeTab1Fragment;
import ee.cysalin.com.ui.view.FixGridLayout;
import ee.cysalin.com.util.ActivityUtil;
import ee.cysalin.com.util.DoubleClickUtil;
import ee.cysalin.com.util.LocationUtils;
import ee.cysalin.com.util.PermissionUtil;
import ee.cysalin.com.util.ResourceUtil;
import ee.cysalin.com.util.SharePreferenceUtil;
import ee.cysalin.com.util.ToastUtil;
import ee.cysalin.com.util.UserUtil;
import ee.cysalin.com.util.eventbus.EventBusManager;
import ee.cysalin.com.util.eventbus.EventBusParams;
import ee.cysalin.com.widget.CommentTypeDialog;
import ee.cysalin.com.widget.CustomCommonDialog;
import ee.cysalin.com.widget.CustomDialog;
import ee.cysalin.com.widget.CustomSharedOrderDialog;
import ee.cysalin.com.widget.DampScrollView;
import ee.cysalin.com.widget.GongZiQueRenOrderDialog;
import ee.cysalin.com.widget.TitleBar;
import ee.cysalin.com.widget.smartpopupwindow.SmartPopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered with ARouter under the path above, so router navigation can open it by that path;
 * however it starts, its inputs arrive as Intent extras read in initView. The generic parameter
 * types getPresenter() as OrderDetailPresenter, which is why calls such as cancelMatch need no
 * cast.
 */
@Route(path = "/app/order_detail1")
public class OrderDetailActivity1 extends BaseYsbActivity<OrderDetailPresenter> {


    //顶部
    @BindView(R.id.damp_sv)
    DampScrollView damp_sv;
    @BindView(R.id.cl_title)
    ConstraintLayout cl_title;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_wage)
    TextView tv_wage;
    @BindView(R.id.tv_all_wage)
    TextView tv_all_wage;
    @BindView(R.id.tv_service_pay)
    TextView tv_service_pay;
    @BindView(R.id.tv_location)
    TextView tv_location;
    @BindView(R.id.cl_location)
    ViewGroup cl_location;
    @BindView(R.id.tv_distance)
    TextView tv_distance;
    @BindView(R.id.tv_linkman)
    TextView tv_linkman;
    //状态
    @BindView(R.id.tv_title_state)
    TextView tv_title_state;
    /**
     * Its height, read after layout in setScrollView, sizes the sv_top spacer.
     */
    @BindView(R.id.ll_top_content)
    LinearLayout ll_top_content;
    //时间
    @BindView(R.id.tv_data)
    TextView tv_data;
    @BindView(R.id.tv_time)
    TextView tv_time;
    //工种
    @BindView(R.id.tv_need)
    TextView tv_need;
    /**
     * Label chips for the order go here when the order_detail reply arrives; the container is
     * cleared first each time, so repeated replies do not stack duplicate chips.
     */
    @BindView(R.id.ll_lable2)
    FixGridLayout ll_lable2;



    //刚进来
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    @BindView(R.id.tv_take_order)
    TextView tv_take_order;
    @BindView(R.id.tv_contact)
    TextView tv_contact;
    @BindView(R.id.tv_change)
    TextView tv_change;
    @BindView(R.id.tv_apply)
    TextView tv_apply;
    @BindView(R.id.tv_matching)
    TextView tv_matching;

    //正常工作
    @BindView(R.id.tv_over_time)
    TextView tv_over_time;
    @BindView(R.id.tv_punch_card_time)
    TextView tv_punch_card_time;
    @BindView(R.id.tv_date)
    TextView tv_date;//正在上班
    @BindView(R.id.tv_time1)
    TextView tv_time1;
    /**
     * Filled by unbegin with a day, hour and minute countdown built from the bean's times, and
     * hidden when no time is left.
     */
    @BindView(R.id.tv_time_remaining)
    TextView tv_time_remaining;//剩余旷工时间
    @BindView(R.id.tv_time_remaining_title)
    TextView tv_time_remaining_title;
    @BindView(R.id.tv_take_order_again)
    TextView tv_take_order_again;

    //异常子单
    @BindView(R.id.tv_abnormal_pay)
    TextView tv_abnormal_pay;

    //赔付待理算
    @BindView(R.id.tv_agree_pay)
    TextView tv_agree_pay;

    @BindView(R.id.tv_disagree_pay)
    TextView tv_disagree_pay;

    //待结算
    @BindView(R.id.tv_deduction_salary)
    TextView tv_deduction_salary;//扣除

    @BindView(R.id.tv_work_salary)
    TextView tv_work_salary;//工资
    @BindView(R.id.tv_deduction_reason)
    TextView tv_deduction_reason;
    @BindView(R.id.tv_urgent)
    TextView tv_urgent;

    //用户取消
    @BindView(R.id.tv_punch_card)
    TextView tv_punch_card;
    @BindView(R.id.tv_cancle_time)
    TextView tv_cancle_time;
    @BindView(R.id.tv_cancle_way)
    TextView tv_cancle_way;
    @BindView(R.id.tv_cancle_reason)
    TextView tv_cancle_reason;

    //保险
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.vg_sure)
    ViewGroup vg_sure;

    //列表布局
    @BindView(R.id.cl_job_need)
    LinearLayout cl_job_need;
    //工作安排
    @BindView(R.id.cl_work_time)
    ConstraintLayout cl_work_time;
    //执行状态
    @BindView(R.id.cl_punch_card_time)
    ConstraintLayout cl_punch_card_time;
    //工费详情
    @BindView(R.id.cl_work_detail)
    ConstraintLayout cl_work_detail;
    @BindView(R.id.rv_on_duty)
    RecyclerView rv_on_duty;
    @BindView(R.id.rv_off_duty)
    RecyclerView rv_off_duty;
    //异常工资
    @BindView(R.id.ll_info6)
    LinearLayout ll_info6;
    //理算结果
    @BindView(R.id.tv_premium_wage_result)
    TextView tv_premium_wage_result;
    //订单信息
    @BindView(R.id.cl_job_description)
    ViewGroup cl_job_description;
    @BindView(R.id.tv_workTiaoJian)
    TextView tv_workTiaoJian;
    @BindView(R.id.rv_photo)
    RecyclerView rv_photo;
    @BindView(R.id.tv_order_num)
    TextView tv_order_num;
    @BindView(R.id.tv_issue_time)
    TextView tv_issue_time;

    /**
     * Spacer whose height setScrollView sets to the header content height plus 66dp.
     */
    @BindView(R.id.sv_top)
    View sv_top;
    /**
     * Bottom action bar; fromYaoqing hides it when the yaoqingLists extra was true.
     */
    @BindView(R.id.vg_bottomGroup)
    ViewGroup vg_bottomGroup;
    @BindView(R.id.top_bar)
    TitleBar top_bar;
    @BindView(R.id.tv_company)
    TextView tv_company;
    /**
     * Shown only when the bean's created time is non-empty; common decides this again on every
     * refresh.
     */
    @BindView(R.id.ll_info3)
    ViewGroup ll_info3;
    @BindView(R.id.ll_info4)
    LinearLayout ll_info4;
    @BindView(R.id.ll_info5)
    LinearLayout ll_info5;
    @BindView(R.id.ll_info7)
    LinearLayout ll_info7;
    @BindView(R.id.ll_info8)
    LinearLayout ll_info8;
    @BindView(R.id.ll_info9)
    LinearLayout ll_info9;

    @BindView(R.id.tv_haveNum)
    TextView tv_haveNum;


    /**
     * Share hint bubble, built lazily by showPopupWindow and set back to null by
     * disSmartPopupWindow, so null means it must be rebuilt before it can be shown.
     */
    private SmartPopupWindow popupWindow;
    /**
     * Optional CLASSNAME extra. When present it replaces the task id and supplies assess_id, and
     * showQiangDanBefor passes it on unchanged on the adminAssess path.
     */
    private CommitKaohedanBean kaohedanBean;
    /**
     * Views inside the qd_dialog layout, looked up once when that dialog is first built and
     * refilled on every showQiangDanDialog call.
     */
    private TextView d_tv_title;
    private FixGridLayout ll_lable;
    private TextView tv_price;
    private TextView d_tv_addr;
    private TextView d_tv_date;
    private TextView tv_content;
    private TextView tv_other_content;

    /**
     * Set in setScrollView from the title bar's y position once layout has run.
     */
    float top_bar_y;
    /**
     * Spacer height in pixels: 66dp converted to px plus the header content height.
     */
    int sv_top_h;
    /**
     * Simple class name of the launching screen; when it equals LimitTimeOrderActivity's simple
     * name, comfirm hides the change, take-order and cancel buttons.
     */
    String fromClass = null;
    private int nextClickSourceIndex = 0;
    boolean isFirst = true;

    @Override
    protected boolean enableEventBus() {
        return true;
    }

    /**
     * jump_type extra, default 1. It is sent with every detail request, and in comfirm the values
     * 22 and 111 hide cancel and change.
     */
    int type;
    /**
     * Task id from the taskId extra (default 0) or from kaohedanBean; used for detail reloads and
     * for cancelTask.
     */
    int id;
    /**
     * Photo grid adapter created in initView; common replaces its data with the bean's images on
     * every refresh.
     */
    ImageGridAdapter imageAdapter;
    /**
     * Stays 0 unless the CLASSNAME extra is present; passed to every startQiangDan call.
     */
    private int assess_id;

    /**
     * Sizes the top spacer from the laid-out header and sets the scroll view's back and
     * right-button callbacks. refreshView calls it last, so the measurement sees the text the
     * status renderer just wrote, and the callbacks are set again on every refresh.
     */
    private void setScrollView() {
        // Posting defers the read until after the next layout pass, so the height reflects the
        // newly set text. A height of 0 leaves the spacer's params unchanged.
        ll_top_content.post(new Runnable() {
            @Override
            public void run() {
                top_bar_y = top_bar.getY();
                int ll_top_h = ll_top_content.getHeight();
                // Example: a header measured at 300px on a screen with 3px per dp gives 66 × 3 +
                // 300 = 498px.
                sv_top_h = (ConvertUtils.dp2px(66)) + ll_top_h;
                if (ll_top_h > 0) {
                    try {
                        sv_top.setLayoutParams(new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT, sv_top_h));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

            }
        });
        damp_sv.setOnScrollListener(new DampScrollView.OnScrollListener() {
            @Override
            public void onScroll(int l, int t, int oldl, int oldt) {
            }
        });
        // Back hides the soft keyboard if it is showing and then finishes. right_image_button
        // calls orderDefail(true) on the GUideFragment found under its simple class name tag,
        // which must already be attached, and right_image_button1 opens the share dialog through
        // shapeText.
        damp_sv.setIClickBack(new DampScrollView.IClickBack() {
            @Override
            public void clickBack() {
                if (KeyboardUtils.isSoftInputVisible(OrderDetailActivity1.this)) {
                    KeyboardUtils.hideSoftInput(OrderDetailActivity1.this);
                }
                finish();
            }

            @Override
            public void rightClick(int id) {
                if (id == R.id.right_image_button) {
                    GUideFragment fragment = (GUideFragment) getSupportFragmentManager().findFragmentByTag(GUideFragment.class.getSimpleName());
                    fragment.orderDefail(true);
                } else if (id == R.id.right_image_button1) {
                    shapeText();
                }
            }
        });

    }

    @Override
    protected String initTitleContent() {
        return null;
    }

    @Override
    protected int layoutId() {
        return R.layout.order_detail_layout;
    }

    @Override
    public void initView(Bundle savedInstanceState, FrameLayout tab_content) {
        // Chooses the take-order route and hides some buttons in comfirm; the values this class
        // checks are mpush, adminAssess, myboss and swaplist.
        orderAcceptType = getIntent().getStringExtra("orderAcceptType");
        // Hides the status bar for this screen through ImmersionBar.
        ImmersionBar.with(this)
                .hideBar(BarHide.FLAG_HIDE_STATUS_BAR)
                .reset()
                .init();
        isFromYaoQing = getIntent().getBooleanExtra("yaoqingLists", false);
        fromClass = getIntent().getStringExtra("fromClass");
        // The countdown handler has to exist before any cancel dialog starts; onDestroy clears its
        // messages and sets it to null.
        handle = new MyHandle();
        setTitleBarVisible(false);
        top_bar.setBackIconView(ResourceUtil.getDrawable(R.mipmap.nav_ic_back_white));
        top_bar.setRightImageButtonDrawable(R.mipmap.icon_zd_w);
        top_bar.setShowRightImageButton(true);
        // The title bar's back button only finishes; the scroll view's back callback in
        // setScrollView also hides the keyboard first.
        top_bar.setOnBackButtonClickListener(() -> finish());
        top_bar.setRightImage1Src(R.mipmap.icon_shared_white);
        id = getIntent().getIntExtra("taskId", 0);
        type = getIntent().getIntExtra("jump_type", 1);
        // Five photo thumbnails per row.
        rv_photo.setLayoutManager(new GridLayoutManager(this, 5));

        // When this extra is present its id overrides taskId, so the detail request below uses it.
        kaohedanBean = (CommitKaohedanBean) getIntent().getSerializableExtra("CLASSNAME");
        if (kaohedanBean != null) {
            assess_id = kaohedanBean.getAssess_id();
            id = kaohedanBean.getId();
        }
        // First detail request. Its reply arrives in onSuccess under one of the GETORDERDETAIL
        // keys and drives the rest of the screen.
        getPresenter().getOrderDetail1(id, type);
        imageAdapter = new ImageGridAdapter(OrderDetailActivity1.this, 2, 5, new ImageGridAdapter.OnItemClickListener() {
            @Override
            public void onAddPic() {
            }

            @Override
            public void onPicClick(int position, String path) {
                // Opens the preview at the tapped index over the adapter's full list; the cast
                // needs getData() to return an ArrayList.
                Intent photoPreviewIntent = new BGAPhotoPreviewActivity.IntentBuilder(OrderDetailActivity1.this)
                        .previewPhotos((ArrayList<String>) imageAdapter.getData()) // 当前预览的图片路径集合
                        .saveImgDir(null) // 保存图片的目录，如果传 null，则没有保存图片功能
                        .currentPosition(position) // 当前预览图片的索引
                        .build();
                photoPreviewIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(photoPreviewIntent);
            }

            @Override
            public void onDelete(int position, String path) {
            }

        });
        imageAdapter.setImageWidthDP(57);
        rv_photo.setAdapter(imageAdapter);
        tv_workTiaoJian.setMovementMethod(ScrollingMovementMethod.getInstance());
        // Lets the description text scroll inside the outer scroll view. The parent is blocked
        // from intercepting while the text can still move in the drag direction, and it gets the
        // gesture back once the text reaches an end.
        tv_workTiaoJian.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    mLastTouchY = event.getY();
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    float deltaY = mLastTouchY - event.getY();
                    boolean canScrollUp = v.canScrollVertically(-1);
                    boolean canScrollDown = v.canScrollVertically(1);
                    // deltaY is the previous y minus the current y, so a positive value means the
                    // finger moved up. Example: with the text at its top edge (cannot scroll up,
                    // can scroll down), a move from y=120 to y=100 gives deltaY=20 and the text
                    // keeps the gesture; a move from 100 to 120 gives −20 and the parent takes
                    // over.
                    if (canScrollUp && canScrollDown || !canScrollUp && deltaY > 0 && canScrollDown || !canScrollDown && deltaY < 0 && canScrollUp) {
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                    } else {
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }

                    mLastTouchY = event.getY();
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }

                // Returning false leaves the event to the TextView, so ScrollingMovementMethod
                // still does the scrolling.
                return false;
            }
        });
        // Hides the bottom bar as soon as the views are set up; refreshView repeats this after
        // each detail reply.
        fromYaoqing();
    }

    private void fromYaoqing() {
        if (isFromYaoQing) {
            vg_bottomGroup.setVisibility(View.GONE);
        }
    }

    MyHandle handle;

    /**
     * Shared by this description listener and the two listeners in the qd_dialog; each DOWN resets
     * it before any MOVE reads it.
     */
    float mLastTouchY = 0;

    /**
     * Dispatches presenter replies by key. Detail replies rebuild the screen, action replies show
     * a toast or dialog and then finish or reload, and keys not listed here are ignored.
     */
    @Override
    public void onSuccess(String key, Object data) {
        switch (key) {
            case "ORDERACCEPT":
                ToastUtil.show("抢单成功");
                EventBusManager.post("EVENT_KEY_ORDER_TWO");
                ActivityUtil.removeExceptByCurrentActivity(MainActivity.class);
                break;

            case "GETORDERDETAIL_V1":
            case "GETORDERDETAIL_V10":
            case "GETORDERDETAIL":
                //默认订单
                bean = (OrderDetailBean) data;
                getPresenter().order_detail("" + bean.getOid());
                refreshView();
                break;
            case "order_detail":
                order = (OrderDetail) data;
                tv_company.setText(order.getCompany_name());
                //正常显示
                cl_job_need.setVisibility(View.GONE);
                // Hidden first, so a reload with empty other contents does not leave an old block
                // visible.
                if (!TextUtils.isEmpty(order.getOther_contents())) {
                    cl_job_need.setVisibility(View.VISIBLE);
                    tv_need.setText(order.getOther_contents());
                }
                tv_location.setText(order.getAddress());
                ll_lable2.removeAllViews();

                addView(ll_lable2, order.getDuration_text());
                addView(ll_lable2, order.getWork_text());
                // Insurance and share labels are optional and added only for non-empty text; the
                // duration and work labels are always added.
                if (!order.getInsurance_text().equals("")) {
                    addView(ll_lable2, order.getInsurance_text());
                }
                if (!order.getShare_text().equals("")) {
                    addView(ll_lable2, order.getShare_text());
                }

                // The share icon starts hidden and appears, together with its hint bubble, only
                // when the order has share text.
                top_bar.setRightImage1Visiable(false);
                if (!order.getShare_text().equals("")) {
                    top_bar.setRightImage1Visiable(true);
                    isShowSharedBtn(false);
                }
                break;


            case "CANCELTASK":
                ToastUtil.show("取消订单成功");
                finish();
                break;
            case "DINGORDER":
                // An empty reply string falls back to the fixed message; either button only closes
                // the dialog.
                new CustomCommonDialog(this)
                        .setContent(TextUtils.isEmpty(data.toString()) ? "消息已推送给雇主了，很快就会处理了，请耐心等待" : data.toString())
                        .setSure("知道了")
                        .setListener(new CustomCommonDialog.OnItemClickListener() {
                            @Override
                            public void onCancle() {

                            }

                            @Override
                            public void onSure() {

                            }
                        }).show();
                break;
            case "CANCELMATCH":
                ToastUtil.show("取消匹配成功");
                finish();
                break;
            case "GETTALENTADD":
                // Adds one to the first of the shared counters and stores the value back, e.g. [3,
                // 1, 5] becomes [4, 1, 5]; BLACKLISTADD below does the same at index 2. With no
                // value set the counters are left alone, and the detail is reloaded either way.
                LDateFireFeelNumsBean value = FireFeelNumLiveDate.getInstance().getValue();
                if (value != null) {
                    List<Integer> nums = value.getFireFeelNums();
                    nums.set(0, nums.get(0) + 1);
                    FireFeelNumLiveDate.getInstance().setValue(value);
                }
                ToastUtil.show("操作成功");
                getPresenter().getOrderDetail1(id, type);
                break;
            case "BLACKLISTADD":
                LDateFireFeelNumsBean value1 = FireFeelNumLiveDate.getInstance().getValue();
                if (value1 != null) {
                    List<Integer> nums = value1.getFireFeelNums();
                    nums.set(2, nums.get(2) + 1);
                    FireFeelNumLiveDate.getInstance().setValue(value1);
                }
                ToastUtil.show("操作成功");
                getPresenter().getOrderDetail1(id, type);
                break;
            // After a change request succeeds, the screen just closes.
            case "CHANGEORDER": {
                finish();
            }
            break;
            case "AGREE": {
                // pay_type 1 shows one button. Other types add a second button whose onCancle path
                // posts EVENT_KEY_ORDER_FOUR and finishes. The sure button opens the rating
                // choice, where type 0 calls TalentAdd and type 1 calls blacklistAdd, both with
                // the uid_agree stored by the agree click.
                CustomCommonDialog commonDialog = new CustomCommonDialog(this);
                if (bean.getPay_type() == 1) {
                    commonDialog.setContent("工资已转入您绑定的支付宝账户, 请注意查收");
                    commonDialog.setSure("我知道了");

                } else {
                    commonDialog.setContent("工资已转入余时保账户, 请注意查收");
                    commonDialog.setSure("我知道了");
                    commonDialog.setCancle("去查看账户");
                }
                commonDialog
                        .setTitle("结算成功")
                        .setListener(new CustomCommonDialog.OnItemClickListener() {
                            @Override
                            public void onSure() {
                                new CommentTypeDialog(OrderDetailActivity1.this).builder().setOnTimeTypeChangedListener(new CommentTypeDialog.OnTimeTypeChangedListener() {
                                    @Override
                                    public void onTimeTypeChanged(int type) {
                                        if (type == 0) {
                                            getPresenter().TalentAdd(uid_agree);
                                        } else if (type == 1) {
                                            getPresenter().blacklistAdd(uid_agree, "");
                                        }
                                    }
                                }).show();
                            }

                            @Override
                            public void onCancle() {
                                EventBusManager.post("EVENT_KEY_ORDER_FOUR");
                                finish();
                            }
                        }).show();
                // Posted right after the dialog shows, whatever the user picks next.
                EventBusManager.post("EVENT_KEY_RIDERTASK_TAB_CHANGE");
            }
            break;
            case "tasksalaryshow": {
                //工费核对确认后
                final GongXiSureBean bean = (GongXiSureBean) data;
                new GongZiQueRenOrderDialog(this).setListener(new GongZiQueRenOrderDialog.OnItemClickListener() {
                    @Override
                    public void onCancle(int position) {
                        disagree();
                    }

                    @Override
                    public void onSure() {
                        getPresenter().agree(OrderDetailActivity1.this.bean.getId());
                    }
                }).setGongZiBean(bean).show();
            }
            break;
            case "cancelremind": {
                // Starts a five-second lockout. The sure button stays disabled and shows the
                // countdown until MyHandle reaches zero, and both buttons clear any pending tick.
                count = 5;
                handle.sendEmptyMessageDelayed(0, 1000);
                customCommonDialog = new CustomCommonDialog(this).setSure("倒计时" + count)
                        .setSureEnable(false)
                        .setContent("是否取消此订单")
                        .setCancle("取消")
                        .setListener(new CustomCommonDialog.OnItemClickListener() {
                            @Override
                            public void onSure() {
                                handle.removeCallbacksAndMessages(null);
                                //确认以后再次请求 cancel_order;
                                getPresenter().cancelTask(id, OrderDetailActivity1.this.bean.getType());
                            }

                            @Override
                            public void onCancle() {
                                handle.removeCallbacksAndMessages(null);
                            }
                        });
                customCommonDialog.show();
            }
            break;
        }
    }

    /**
     * Countdown dialog that MyHandle updates. A new one replaces it each time a cancel
     * confirmation opens, so ticks always go to the newest.
     */
    CustomCommonDialog customCommonDialog;
    /**
     * Seconds left on the countdown; set to 5 before each dialog and reset to 5 when the countdown
     * expires.
     */
    int count = 5;

    /**
     * Ticks once a second while a cancel dialog counts down. Trace: count starts at 5 with the
     * label showing 5, the first tick makes 4, and so on, until the fifth tick makes 0, which
     * enables the button, relabels it and resets count to 5. Confirming therefore becomes possible
     * about five seconds after the dialog opens. It reads the outer handle field to queue the next
     * tick.
     */
    class MyHandle extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            count--;
            if (count > 0) {
                customCommonDialog.setSure("倒计时" + count);
                handle.sendEmptyMessageDelayed(0, 1000);
            } else {
                customCommonDialog.setSureEnable(true);
                customCommonDialog.setSure("确定");
                handle.removeCallbacksAndMessages(null);
                count = 5;
            }
        }
    }

    /**
     * The base handler runs first. The AGREE payout error and the code 201 cancel warning then get
     * dialogs, and every other failure, including an AGREE failure that does not match, ends in a
     * toast of strMsg.
     */
    @Override
    public void onFailure(String key, int errorNo, String strMsg) {
        super.onFailure(key, errorNo, strMsg);
        if (key.equals("bindAlipay")) {
            if (strMsg.contains("支付宝")) {
            }
        }
        //赔付待结算
        if (key.equals("AGREE")) {
            // For pay_type 1 with the marker text in the message, the message is shown in a titled
            // dialog; returning skips the toast below.
            if (bean != null && bean.getPay_type() == 1 && strMsg.contains("支付宝")) {
                CustomCommonDialog commonDialog = new CustomCommonDialog(this);
                commonDialog
                        .setTitle("支付宝收款失败")
                        .setSure("我知道了")
                        .setContent(strMsg).show();
                return;
            }
        }

        if (errorNo == 201 && key.equals("cancelremind")) {
            SpannableString spannableString = new SpannableString(strMsg);
            // Colours the warning phrase: the span starts where the phrase starts and covers six
            // characters, which is the phrase's length.
            int indexOf = strMsg.indexOf("请慎重考虑！");
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#fd5745")), indexOf, indexOf + 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            // A 201 reply is a warning rather than a refusal. Confirming it opens the same
            // five-second countdown dialog that a successful cancelremind opens, and that dialog's
            // sure sends cancelTask.
            CustomCommonDialog dialog = new CustomCommonDialog(this).setSure("确定")
                    .setContent(spannableString)
                    .setCancle("取消")
                    .setListener(new CustomCommonDialog.OnItemClickListener() {
                        @Override
                        public void onSure() {
                            count = 5;
                            handle.sendEmptyMessageDelayed(0, 1000);
                            customCommonDialog = new CustomCommonDialog(OrderDetailActivity1.this).setSure("倒计时" + count)
                                    .setSureEnable(false)
                                    .setContent("是否取消此订单")
                                    .setCancle("取消")
                                    .setListener(new CustomCommonDialog.OnItemClickListener() {
                                        @Override
                                        public void onSure() {
                                            handle.removeCallbacksAndMessages(null);
                                            //确认以后再次请求 cancel_order;
                                            getPresenter().cancelTask(id, bean.getType());
                                        }

                                        @Override
                                        public void onCancle() {
                                            handle.removeCallbacksAndMessages(null);
                                        }
                                    });
                            customCommonDialog.show();

                        }

                        @Override
                        public void onCancle() {

                        }
                    });
            // Outside taps do not dismiss it, so the user must pick one of the two buttons.
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        } else {
            ToastUtil.show(strMsg);
        }
    }

    /**
     * Task detail from the latest detail reply, null until then. Handlers wired by the renderers
     * read it without a null check; they are only wired by refreshView after it is set.
     */
    OrderDetailBean bean;

    /**
     * Three outcomes. appeal_able 0 opens the exception apply page for this task. Otherwise, with
     * no appeal yet the dialog offers the task contact's number, and with an appeal already filed
     * it offers the service phone from resources.
     */
    private void disagree() {
        if (bean.getAppeal_able() == 0) {
            IntentManager.intentToExceptApplyActivity(bean.getId(), 1, bean.getStatus());
        } else {
            if (bean.getHas_appeal() == 0) {
                new CustomCommonDialog(OrderDetailActivity1.this)
                        .setContent(bean.getContact_ren_phone())
                        .setCancle(ResourceUtil.getString(R.string.comm_dialog_cancle))
                        .setSure(ResourceUtil.getString(R.string.home_dialog_call_service))
                        .setListener(new CustomCommonDialog.OnItemClickListener() {
                            @Override
                            public void onSure() {
                                IntentManager.intentToCallPhone(OrderDetailActivity1.this, bean.getContact_ren_phone());
                            }

                            @Override
                            public void onCancle() {

                            }
                        }).show();
            } else {
                new CustomCommonDialog(OrderDetailActivity1.this)
                        .setContent(ResourceUtil.getString(R.string.comm_service_promit))
                        .setCancle(ResourceUtil.getString(R.string.comm_dialog_cancle))
                        .setSure(ResourceUtil.getString(R.string.home_dialog_call_service))
                        .setListener(new CustomCommonDialog.OnItemClickListener() {
                            @Override
                            public void onSure() {
                                IntentManager.intentToCallPhone(OrderDetailActivity1.this,
                                        ResourceUtil.getString(R.string.comm_service_phone));
                            }

                            @Override
                            public void onCancle() {

                            }
                        }).show();
            }
        }
    }

    /**
     * Worker uid copied from bean when an agree button is tapped, and read later by the rating
     * dialog in the AGREE reply.
     */
    private int uid_agree;

    /**
     * Resets every status-specific view, then lets one renderer set the title, sections and
     * buttons. Status 7 runs agreeOut and then cancel, so cancel's title and icon are what remain.
     * Statuses without a case get only the reset, and common is not called for them. fromYaoqing
     * runs before the null check, so the bottom bar is hidden even without a bean.
     */
    private void refreshView() {
        fromYaoqing();
        if (bean == null) return;
        initializeView();
        bean.getStatus();
        switch (bean.getStatus()) {
            case -1:
                // tv_unUsed is hidden for the cancelled statuses (−1 and 7) and shown only for
                // status 0; the other statuses leave it as it was.
                findViewById(R.id.tv_unUsed).setVisibility(View.INVISIBLE);
                cancel();
                break;
            case 0:
                findViewById(R.id.tv_unUsed).setVisibility(View.VISIBLE);

                comfirm();
                break;
            case 1:
                complete();
                break;
            case 3:
                unbegin();
                break;
            case 4:
                working();
                break;
            case 5:
                unpay();
                break;
            case 6:
                agree();
                break;
            case 7:
                agreeOut();
                findViewById(R.id.tv_unUsed).setVisibility(View.INVISIBLE);
                cancel();
                break;
        }
        // Runs last so the header measurement includes the text the renderer just set.
        setScrollView();
    }


    /**
     * Status 0 renderer. The buttons start from the reset state and are then narrowed by entry
     * context: jump type 22 or 111, orderAcceptType and fromClass each hide some of cancel, change
     * and take-order, and later checks override earlier ones.
     */
    private void comfirm() {

        tv_title_state.setText("等待确认");
        tv_title_state.setCompoundDrawablesWithIntrinsicBounds(ResourceUtil.getDrawable(R.mipmap.order_state_wait), null, null, null);
        cl_work_time.setVisibility(View.VISIBLE);
        tv_data.setText(bean.getWork_date() + "(" + bean.getWork() + ")");
        common();
        // While the static matched flag on HomeTab1Fragment is set, cancel is hidden; INVISIBLE
        // keeps its space in the bar.
        tv_cancel.setVisibility(HomeTab1Fragment.currentMathedState ? View.INVISIBLE : View.VISIBLE);
        tv_change.setVisibility(View.VISIBLE);
        if (type == 22 || type == 111) {
            tv_cancel.setVisibility(View.INVISIBLE);
            tv_change.setVisibility(View.INVISIBLE);
        }
        // mpush, adminAssess, myboss or a LimitTimeOrderActivity origin removes the change button;
        // myboss also removes cancel.
        if (orderAcceptType.equals("mpush")
                || orderAcceptType.equals("adminAssess")
                || orderAcceptType.equals("myboss") ||
                (!TextUtils.isEmpty(fromClass) && fromClass.equals(LimitTimeOrderActivity.class.getSimpleName()))) {
            tv_change.setVisibility(View.GONE);
        }
        if (orderAcceptType.equals("myboss")) {
            tv_cancel.setVisibility(View.GONE);
        }
        tv_change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the address saved in preferences, or an empty string when none is stored.
                IntentManager.intentToChangeOrderActivity(
                        SharePreferenceUtil.getString(context, Constants.ADDRESS, ""));
            }
        });
        tv_take_order.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(fromClass) && fromClass.equals(LimitTimeOrderActivity.class.getSimpleName())) {
            tv_take_order.setVisibility(View.GONE);
        }
        tv_take_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drops rapid repeat taps, so one press starts only one take-order flow.
                if (!DoubleClickUtil.getInstance().enableClick()) {
                    return;
                }
                AppConfigBean.TransferBean transferBean = MainApplication.getInstance().getConfig().getTransfer();
                // When both transfer flags in the app config are 1, the tap opens the service
                // update page with argument 2 and stops. The config's transfer bean must be
                // non-null for this check.
                if (transferBean.getTransfer() == 1) {
                    if (transferBean.getStaff_order() == 1) {
                        IntentManager.intentToServiceUpdateActivity(2);
                        return;
                    }
                }
                // adminAssess and swaplist work from the order object and ignore taps until it has
                // loaded. Other types use the task bean and, when it carries a grab tip, show that
                // tip as a confirmation first.
                if (orderAcceptType.equals("adminAssess") || orderAcceptType.equals("swaplist")) {
                    if (order == null) {
                        return;
                    }
                    showQiangDanDialog(order);
                } else {
                    if (!TextUtils.isEmpty(bean.getGrab_orders_tip())) {

                        new CustomCommonDialog(OrderDetailActivity1.this).setTitle("连单提示")
                                .setCancle("取消")
                                .setSure("确定")
                                .setContent(bean.getGrab_orders_tip())
                                .setListener(new CustomCommonDialog.OnItemClickListener() {
                                    @Override
                                    public void onSure() {
                                        showQiangDanBefor(bean.getOid());
                                    }

                                    @Override
                                    public void onCancle() {

                                    }
                                }).show();
                    } else {
                        showQiangDanBefor(bean.getOid());
                    }
                }

            }
        });
        // Here cancel means cancelMatch(1), whose success toasts and finishes; in unbegin the same
        // button cancels the order instead.
        tv_cancel.setText("取消匹配");
        if (!TextUtils.isEmpty(fromClass) && fromClass.equals(LimitTimeOrderActivity.class.getSimpleName())) {
            tv_cancel.setVisibility(View.GONE);
        }
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPresenter().cancelMatch(1);
            }
        });
    }

    /**
     * adminAssess opens the apply page with kaohedanBean. Other types build a new
     * QiangDanPresenter and start it with the bean's oid, the entry type and assess_id.
     */
    public void showQiangDanBefor(int oid) {
        if (orderAcceptType.equals("adminAssess")) {
            IntentManager.intentToApplyKaoHeOrderActivity(kaohedanBean);
        } else {
            mQiangDanPresenter = new QiangDanPresenter(getPresenter(), null, OrderDetailActivity1.this, bean.getPay_type());
            mQiangDanPresenter.startQiangDan(bean.getOid(), orderAcceptType, assess_id);
        }
    }


    /**
     * Status 3 renderer: adds the clock-in, contact and order-cancel buttons, then fills the time
     * left before work starts. Cancel opens the five-second countdown dialog, and its sure sends
     * cancelTask with the task id and the bean's type.
     */
    private void unbegin() {
        tv_title_state.setText("等待开工");
        tv_title_state.setCompoundDrawablesWithIntrinsicBounds(ResourceUtil.getDrawable(R.mipmap.order_state_wait), null, null, null);
        cl_work_time.setVisibility(View.VISIBLE);
        tv_data.setText(bean.getWork_date() + "(" + bean.getWork() + ")");
        common();
        tv_cancel.setVisibility(View.VISIBLE);
        tv_contact.setVisibility(View.VISIBLE);
        tv_punch_card.setVisibility(View.VISIBLE);
        tv_punch_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentManager.intentToPunchActivity(bean.getOid(), bean.getWork_address_lat(), bean.getWork_address_lon(), bean.getId());
            }
        });
        tv_time_remaining_title.setVisibility(View.VISIBLE);
        tv_time_remaining.setVisibility(View.VISIBLE);
        tv_cancel.setText("取消订单");
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                count = 5;
                handle.sendEmptyMessageDelayed(0, 1000);
                customCommonDialog = new CustomCommonDialog(OrderDetailActivity1.this).setSure("倒计时" + count)
                        .setSureEnable(false)
                        .setContent("是否取消此订单")
                        .setCancle("取消")
                        .setListener(new CustomCommonDialog.OnItemClickListener() {
                            @Override
                            public void onSure() {
                                handle.removeCallbacksAndMessages(null);
                                //确认以后再次请求 cancel_order;
                                getPresenter().cancelTask(id, bean.getType());

                            }

                            @Override
                            public void onCancle() {
                                handle.removeCallbacksAndMessages(null);
                            }
                        });
                customCommonDialog.show();
            }
        });

        // Times are in seconds; multiplying by 1000L turns the difference into milliseconds in
        // long arithmetic. Example: a start of 1,000,000 and a getDisplay_service_time of 900,000
        // give 100,000 s = 100,000,000 ms, so day=1, hour=3 and min=46, and the view shows 1 day 3
        // hours 46 minutes. Leftover seconds are dropped.
        long differenceValue = (bean.getStart_time() - bean.getDisplay_service_time()) * 1000L;
        // With no time left, or a start already passed, the countdown is hidden and the formatting
        // is skipped.
        if (differenceValue <= 0) {
            tv_time_remaining.setVisibility(View.GONE);
            return;
        }
        long day = differenceValue / (24 * 60 * 60 * 1000);
        long hour = (differenceValue % (24 * 60 * 60 * 1000)) / (60 * 60 * 1000);
        long min = (differenceValue % (60 * 60 * 1000)) / (60 * 1000);


        SpanUtils with = SpanUtils.with(tv_time_remaining);
        // Zero parts are left out, e.g. 0 days, 2 hours and 0 minutes shows only the hours; under
        // one minute appends nothing at all.
        if (day > 0) {
            with.append(String.valueOf(day)).setBold().setFontSize(ConvertUtils.dp2px(22)).append("天");
        }
        if (hour > 0) {
            with.append(String.valueOf(hour)).setBold().setFontSize(ConvertUtils.dp2px(22)).append("小时");
        }
        if (min > 0) {
            with.append(String.valueOf(min)).setBold().setFontSize(ConvertUtils.dp2px(22)).append("分钟");
        }
        // create() writes the built text into the tv_time_remaining passed to with().
        with.create();
    }


    /**
     * Status 4 renderer: shows the clock-in and clock-out records in the two grids plus the
     * contact and clock-in buttons, and hides the remaining-time title.
     */
    private void working() {
        tv_title_state.setText("正在上班");
        tv_title_state.setCompoundDrawablesWithIntrinsicBounds(ResourceUtil.getDrawable(R.mipmap.order_state_work), null, null, null);
        tv_time_remaining_title.setVisibility(View.GONE);
        cl_punch_card_time.setVisibility(View.VISIBLE);
        tv_date.setText(bean.getWork_date() + "(" + bean.getWork() + ")");
        common();
        setSignList(rv_on_duty, bean.getGo_work());
        setSignList(rv_off_duty, bean.getOff_work());
        tv_contact.setVisibility(View.VISIBLE);
        tv_apply.setVisibility(View.GONE);
        tv_punch_card.setVisibility(View.VISIBLE);
        tv_punch_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentManager.intentToPunchActivity(bean.getOid(), bean.getWork_address_lat(), bean.getWork_address_lon(), bean.getId());
            }
        });
    }

    /**
     * Status 5 renderer. The title line reports worked hours and minutes from the salary info,
     * clock-in is hidden, and the urgent button sends dingOrder, whose reply opens the DINGORDER
     * dialog.
     */
    private void unpay() {
        tv_title_state.setText("等待结算");
        tv_title_state.setCompoundDrawablesWithIntrinsicBounds(ResourceUtil.getDrawable(R.mipmap.order_state_settle), null, null, null);
        tv_time_remaining_title.setVisibility(View.VISIBLE);
        tv_time_remaining_title.setText("根据打卡情况计算出上班" + bean.getWork_salary_info().getWork_hour() + "小时" + bean.getWork_salary_info().getWork_minute() + "分钟");
        cl_punch_card_time.setVisibility(View.VISIBLE);
        tv_date.setText(bean.getWork_date() + "(" + bean.getWork() + ")");
        common();
        setSignList(rv_on_duty, bean.getGo_work());
        setSignList(rv_off_duty, bean.getOff_work());
        tv_contact.setVisibility(View.VISIBLE);
        tv_punch_card.setVisibility(View.GONE);
        tv_urgent.setVisibility(View.VISIBLE);
        tv_urgent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPresenter().dingOrder(bean.getId());
            }
        });
        tv_punch_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentManager.intentToPunchActivity(bean.getOid(), bean.getWork_address_lat(), bean.getWork_address_lon(), bean.getId());
            }
        });
    }


    //查看终点地址
    private void lookMap() {
        // The map opens only when every requested location permission is granted and GPS is on.
        // GPS off offers the GPS settings page, a permanent denial offers the app permission page,
        // other denials show a failure message, and a partial grant does nothing.
        PermissionUtil.requestLocationPermission(this, new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                if (all) {
                    if (LocationUtils.isGpsEnabled()) {
                        double lat = bean.getWork_address_lat();
                        double lng = bean.getWork_address_lon();
                        bean.getStatus();
                        IntentManager.intentToWorkAddressMapActivity(
                                lat, lng,
                                bean.getAddress(),
                                bean.getCompany_name()
                        );
                    } else {
                        new CustomCommonDialog(OrderDetailActivity1.this)
                                .setContent(ResourceUtil.getString(R.string.comm_dialog_location_gps))
                                .setSure(ResourceUtil.getString(R.string.comm_dialog_sure))
                                .setCancle(ResourceUtil.getString(R.string.comm_dialog_cancle))
                                .setListener(new CustomCommonDialog.OnItemClickListener() {
                                    @Override
                                    public void onSure() {
                                        LocationUtils.openGpsSettings();
                                    }

                                    @Override
                                    public void onCancle() {

                                    }
                                }).show();
                    }
                }
            }

            @Override
            public void onDenied(List<String> permissions, boolean never) {
                if (never) {
                    new CustomCommonDialog(OrderDetailActivity1.this)
                            .setTitle(ResourceUtil.getString(R.string.comm_dialog_location_permission_title))
                            .setContent(ResourceUtil.getString(R.string.comm_dialog_location_permission_content))
                            .setCancle(ResourceUtil.getString(R.string.comm_dialog_cancle))
                            .setSure(ResourceUtil.getString(R.string.comm_dialog_sure))
                            .setListener(new CustomCommonDialog.OnItemClickListener() {
                                @Override
                                public void onSure() {
                                    PermissionUtil.goPermissionActivity(OrderDetailActivity1.this);
                                }

                                @Override
                                public void onCancle() {

                                }
                            }).show();
                } else {
                    PermissionUtil.showPermissionFailMsg(R.string.comm_toast_permission_fail);
                }
            }
        });
    }


    /**
     * Butter Knife routes taps on these five views here; nothing happens before the first detail
     * reply sets bean.
     */
    @OnClick({R.id.iv_freeInstro, R.id.cl_work_detail, R.id.cl_location, R.id.tv_linkman, R.id.tv_copy_1})
    public void viewVlick(View v) {
        if (bean == null) return;
        switch (v.getId()) {
            case R.id.tv_copy_1:
                ClipboardManager cm = (ClipboardManager) getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setText(bean.getOrder_no());
                ToastUtil.show("复制成功");
                break;
            //复制终点地址
            case R.id.cl_location:
                // Cancelled tasks neither copy the address nor open the map.
                if (bean.getStatus() == -1) {
                    return;
                }
                ClipboardManager clipboard = (ClipboardManager) getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
                bean.getStatus();
                clipboard.setText(bean.getAddress());
                ToastUtil.show("已复制终点地址");
                //打开地图查看
                lookMap();
                break;
            case R.id.tv_linkman:

                // An empty contact phone gives a toast instead of a call dialog.
                if (bean == null || TextUtils.isEmpty(bean.getContact_ren_phone())) {
                    ToastUtil.show("电话号码为空，请联系客服");
                    return;
                }

                String title = ResourceUtil.getString(R.string.home_dialog_call_service);
                // Numbers starting with "400" keep the service call title; all other numbers get
                // the alternative title.
                if (!bean.getContact_ren_phone().startsWith("400")) {
                    title = "呼叫雇主";
                }
                new CustomCommonDialog(OrderDetailActivity1.this)
                        .setContent(bean.getContact_ren_phone())
                        .setCancle(ResourceUtil.getString(R.string.comm_dialog_cancle))
                        .setSure(title)
                        .setListener(new CustomCommonDialog.OnItemClickListener() {
                            @Override
                            public void onSure() {
                                IntentManager.intentToCallPhone(OrderDetailActivity1.this, bean.getContact_ren_phone());
                            }

                            @Override
                            public void onCancle() {

                            }
                        }).show();
                break;

            //服务费规则
            case R.id.iv_freeInstro: {
                String s = "成功匹配一笔工作，平台收取" + bean.getDeduction_fee() + "元服务费，从所得工资中扣除";
                new CustomCommonDialog(this)
                        .setContent(s)
                        .setTitle("服务费规则")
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
            break;
            case R.id.cl_work_detail:
                // Opens the exception detail page only when an appeal id exists; the bean's appeal
                // object must be non-null here.
                if (!TextUtils.isEmpty(bean.getAppeal().getAppeal_id())) {
                    IntentManager.intentToExceptApplyDefailActivity(bean.getOid(), bean.getId());
                }
                break;
        }
    }


    /**
     * Status 1 renderer: adds the settlement time, worked hours and appeal pay rows, and the wage
     * breakdown section with its appeal result line.
     */
    private void complete() {
        tv_title_state.setText("已完成");
        tv_title_state.setCompoundDrawablesWithIntrinsicBounds(ResourceUtil.getDrawable(R.mipmap.order_state_wait), null, null, null);
        cl_punch_card_time.setVisibility(View.VISIBLE);
        tv_date.setText(bean.getWork_date() + "(" + bean.getWork() + ")");
        common();
        setSignList(rv_on_duty, bean.getGo_work());
        setSignList(rv_off_duty, bean.getOff_work());
        tv_contact.setVisibility(View.VISIBLE);
        tv_take_order_again.setVisibility(View.GONE);
        ll_info4.setVisibility(View.VISIBLE);
        tv_over_time.setText(bean.getWork_salary_info().getSettlement_at());
        ll_info5.setVisibility(View.VISIBLE);
        tv_punch_card_time.setText(bean.getWork_salary_info().getWork_hour() + "小时" + bean.getWork_salary_info().getWork_minute() + "分钟");
        ll_info6.setVisibility(View.VISIBLE);
        tv_abnormal_pay.setText(bean.getWork_salary_info().getAppeal_salary() + "元");
        cl_work_detail.setVisibility(View.VISIBLE);
        // Fees appear only when positive. Example: duration 8, delay fee 0, traffic fee 10 and
        // actual salary 200 give a line with 8 hours, the traffic fee of 10 and the expected 200,
        // with no delay part.
        String delay = bean.getWork_salary_info().getDelay_work_fee() > 0 ? "误工费" + bean.getWork_salary_info().getDelay_work_fee() + "元，" : "";
        String traffic = bean.getWork_salary_info().getTraffic_fee() > 0 ? "交通费" + bean.getWork_salary_info().getTraffic_fee() + "元，" : "";
        tv_work_salary.setText("上班" + bean.getWork_salary_info().getDuration() + "小时，"
                + delay
                + traffic
                + "预计结算工资" + bean.getWork_salary_info().getActual_salary() + "元");
        tv_deduction_salary.setText("扣除" + bean.getBuckle_duration() + "工时，扣除工资" + bean.getWork_salary_info().getBuckle_salary() + "元");
        tv_deduction_reason.setText("(理由：" + bean.getWork_salary_info().getBuckle_remark() + ")");
        String s = "";
        // Appeal statuses −1, 1, 2 and 3 map to fixed labels; 0 or any other value leaves the
        // label empty, so the result line ends right after its last separator.
        switch (bean.getAppeal_status()) {
            case -1:
                s = "已拒绝";
                break;
            case 1:
                s = "待审核";
                break;
            case 2:
                s = "已同意";
                break;
            case 3:
                s = "已完成";
                break;
        }
        // A missing appeal duration or salary is printed as 0.
        Object duration = bean.getAppeal().getDuration();
        String appeal_salary = bean.getAppeal().getAppeal_salary();
        tv_premium_wage_result.setText("申请补" + (duration == null ? 0 : duration) + "小时，补工资" + (appeal_salary == null ? 0 : appeal_salary) + "元，" + s);
    }


    /**
     * Renderer for status −1, also run after agreeOut for status 7: shows the cancel time, way and
     * reason plus the contact button.
     */
    private void cancel() {
        tv_title_state.setText("用户取消");
        tv_title_state.setCompoundDrawablesWithIntrinsicBounds(ResourceUtil.getDrawable(R.mipmap.order_state_cancel), null, null, null);
        tv_data.setText(bean.getWork_date() + "(" + bean.getWork() + ")");
        common();
        ll_info7.setVisibility(View.VISIBLE);
        ll_info8.setVisibility(View.VISIBLE);
        tv_cancle_time.setText(bean.getCancel_time());
        tv_cancle_way.setText(bean.getCancel_type());
        tv_cancle_reason.setText(bean.getCancel_remark());
        tv_contact.setVisibility(View.VISIBLE);
        tv_take_order_again.setVisibility(View.GONE);

    }


    /**
     * Status 7 renderer. refreshView follows it with cancel, which replaces the title and adds the
     * cancel blocks next to the wage section drawn here.
     */
    private void agreeOut() {
        tv_title_state.setText("等待发放");
        tv_title_state.setCompoundDrawablesWithIntrinsicBounds(ResourceUtil.getDrawable(R.mipmap.order_state_wait), null, null, null);
        cl_punch_card_time.setVisibility(View.VISIBLE);
        tv_date.setText(bean.getWork_date() + "(" + bean.getWork() + ")");
        common();
        setSignList(rv_on_duty, bean.getGo_work());
        setSignList(rv_off_duty, bean.getOff_work());
        tv_contact.setVisibility(View.VISIBLE);
        tv_disagree_pay.setVisibility(bean.getAppeal_status() == 0 ? View.VISIBLE : View.GONE);
        tv_agree_pay.setVisibility(bean.getAppeal_status() == 0 ? View.VISIBLE : View.GONE);
        cl_work_detail.setVisibility(View.VISIBLE);
        String delay = bean.getWork_salary_info().getDelay_work_fee() > 0 ? "误工费" + bean.getWork_salary_info().getDelay_work_fee() + "元，" : "";
        String traffic = bean.getWork_salary_info().getTraffic_fee() > 0 ? "交通费" + bean.getWork_salary_info().getTraffic_fee() + "元，" : "";
        tv_work_salary.setText("上班" + bean.getWork_salary_info().getDuration() + "小时，"
                + delay
                + traffic
                + "预计结算工资" + bean.getWork_salary_info().getActual_salary() + "元");
        tv_deduction_salary.setText("扣除" + bean.getBuckle_duration() + "工时，扣除工资" + bean.getWork_salary_info().getBuckle_salary() + "元");
        tv_deduction_reason.setText("(理由：" + bean.getWork_salary_info().getBuckle_remark() + ")");
        String s = "";
        switch (bean.getAppeal_status()) {
            case -1:
                s = "已拒绝";
                break;
            case 1:
                s = "待审核";
                break;
            case 2:
                s = "已同意";
                break;
            case 3:
                s = "已完成";
                break;
        }
        Object duration = bean.getAppeal().getDuration();
        Object appeal_salary = bean.getAppeal().getAppeal_salary();
        tv_premium_wage_result.setText("申请补" + (duration == null ? 0 : duration) + "小时，补工资" + (appeal_salary == null ? 0 : appeal_salary) + "元，" + s);
        tv_agree_pay.setVisibility(View.GONE);
        // Remembers the worker uid for the later rating dialog, then asks for the salary
        // confirmation data; the reply opens the tasksalaryshow dialog.
        tv_agree_pay.setOnClickListener(v -> {
            uid_agree = bean.getUid();
            ((OrderDetailPresenter) getPresenter()).tasksalaryshow(bean.getId() + "");
        });
        tv_disagree_pay.setVisibility(View.GONE);
        tv_disagree_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same choice as disagree(), except that the appeal_able 0 path also finishes this
                // screen.
                if (bean.getAppeal_able() == 0) {
                    IntentManager.intentToExceptApplyActivity(bean.getId(), 1, bean.getStatus());
                    finish();
                } else {
                    if (bean.getHas_appeal() == 0) {
                        new CustomCommonDialog(OrderDetailActivity1.this)
                                .setContent(bean.getContact_ren_phone())
                                .setCancle(ResourceUtil.getString(R.string.comm_dialog_cancle))
                                .setSure(ResourceUtil.getString(R.string.home_dialog_call_service))
                                .setListener(new CustomCommonDialog.OnItemClickListener() {
                                    @Override
                                    public void onSure() {
                                        IntentManager.intentToCallPhone(OrderDetailActivity1.this, bean.getContact_ren_phone());
                                    }

                                    @Override
                                    public void onCancle() {

                                    }
                                }).show();
                    } else {
                        new CustomCommonDialog(OrderDetailActivity1.this)
                                .setContent(ResourceUtil.getString(R.string.comm_service_promit))
                                .setCancle(ResourceUtil.getString(R.string.comm_dialog_cancle))
                                .setSure(ResourceUtil.getString(R.string.home_dialog_call_service))
                                .setListener(new CustomCommonDialog.OnItemClickListener() {
                                    @Override
                                    public void onSure() {
                                        IntentManager.intentToCallPhone(OrderDetailActivity1.this,
                                                ResourceUtil.getString(R.string.comm_service_phone));
                                    }

                                    @Override
                                    public void onCancle() {

                                    }
                                }).show();
                    }
                }
            }
        });

    }

    /**
     * Status 6 renderer. The agree and disagree buttons depend on appeal status 0 or −1, and the
     * wage section is drawn the same way as in agreeOut.
     */
    private void agree() {
        tv_title_state.setText("等待同意");
        tv_title_state.setCompoundDrawablesWithIntrinsicBounds(ResourceUtil.getDrawable(R.mipmap.order_state_wait), null, null, null);
        cl_punch_card_time.setVisibility(View.VISIBLE);
        tv_date.setText(bean.getWork_date() + "(" + bean.getWork() + ")");
        common();
        setSignList(rv_on_duty, bean.getGo_work());
        setSignList(rv_off_duty, bean.getOff_work());
        tv_contact.setVisibility(View.VISIBLE);
        tv_disagree_pay.setVisibility(bean.getAppeal_status() == 0 || bean.getAppeal_status() == -1 ? View.VISIBLE : View.GONE);
        tv_agree_pay.setVisibility(bean.getAppeal_status() == 0 || bean.getAppeal_status() == -1 ? View.VISIBLE : View.GONE);
        cl_work_detail.setVisibility(View.VISIBLE);
        String delay = bean.getWork_salary_info().getDelay_work_fee() > 0 ? "误工费" + bean.getWork_salary_info().getDelay_work_fee() + "元，" : "";
        String traffic = bean.getWork_salary_info().getTraffic_fee() > 0 ? "交通费" + bean.getWork_salary_info().getTraffic_fee() + "元，" : "";
        tv_work_salary.setText("上班" + bean.getWork_salary_info().getDuration() + "小时，"
                + delay
                + traffic
                + "预计结算工资" + bean.getWork_salary_info().getActual_salary() + "元");
        tv_deduction_salary.setText("扣除" + bean.getBuckle_duration() + "工时，扣除工资" + bean.getWork_salary_info().getBuckle_salary() + "元");
        tv_deduction_reason.setText("(理由：" + bean.getWork_salary_info().getBuckle_remark() + ")");
        String s = "";
        switch (bean.getAppeal_status()) {
            case -1:
                s = "已拒绝";
                break;
            case 1:
                s = "待审核";
                break;
            case 2:
                s = "已同意";
                break;
            case 3:
                s = "已完成";
                break;
        }
        Object duration = bean.getAppeal().getDuration();
        Object appeal_salary = bean.getAppeal().getAppeal_salary();
        tv_premium_wage_result.setText("申请补" + (duration == null ? 0 : duration) + "小时，补工资" + (appeal_salary == null ? 0 : appeal_salary) + "元，" + s);
        tv_agree_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                uid_agree = bean.getUid();
                getPresenter().tasksalaryshow(bean.getId() + "");
            }
        });
        tv_disagree_pay.setVisibility(View.GONE);
        tv_disagree_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bean.getAppeal_able() == 0) {
                    IntentManager.intentToExceptApplyActivity(bean.getId(), 1, bean.getStatus());
                    finish();
                } else {
                    if (bean.getHas_appeal() == 0) {
                        new CustomCommonDialog(OrderDetailActivity1.this)
                                .setContent(bean.getContact_ren_phone())
                                .setCancle(ResourceUtil.getString(R.string.comm_dialog_cancle))
                                .setSure(ResourceUtil.getString(R.string.home_dialog_call_service))
                                .setListener(new CustomCommonDialog.OnItemClickListener() {
                                    @Override
                                    public void onSure() {
                                        IntentManager.intentToCallPhone(OrderDetailActivity1.this, bean.getContact_ren_phone());
                                    }

                                    @Override
                                    public void onCancle() {

                                    }
                                }).show();
                    } else {
                        new CustomCommonDialog(OrderDetailActivity1.this)
                                .setContent(ResourceUtil.getString(R.string.comm_service_promit))
                                .setCancle(ResourceUtil.getString(R.string.comm_dialog_cancle))
                                .setSure(ResourceUtil.getString(R.string.home_dialog_call_service))
                                .setListener(new CustomCommonDialog.OnItemClickListener() {
                                    @Override
                                    public void onSure() {
                                        IntentManager.intentToCallPhone(OrderDetailActivity1.this,
                                                ResourceUtil.getString(R.string.comm_service_phone));
                                    }

                                    @Override
                                    public void onCancle() {

                                    }
                                }).show();
                    }
                }
            }
        });
    }

    /**
     * Shows clock records in a three-column grid. The adapter is created on the first call and
     * reused afterwards, so a refresh only swaps the data, while a fresh layout manager is set
     * every time.
     */
    private void setSignList(RecyclerView recyclerView, List<List<String>> lists) {
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        OrderSignAdapter adapter;
        if (recyclerView.getAdapter() == null) {
            adapter = new OrderSignAdapter();
            recyclerView.setAdapter(adapter);
        } else {
            adapter = (OrderSignAdapter) recyclerView.getAdapter();
        }
        adapter.setNewData(lists);
    }

    /**
     * Fills the fields every status shows: title and time-type icon, price, wage total, service
     * fee, address, distance, contact, photos, order number, times and the insurance block, and
     * wires the contact-service button. Renderers call it after setting their own date text, and
     * it writes tv_date again itself.
     */
    private void common() {
        cl_job_description.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(bean.getDescription())) {
            cl_job_description.setVisibility(View.VISIBLE);
            tv_workTiaoJian.setText(bean.getDescription());
        }
        tv_title.setText(bean.getTitle());
        // Time types 1 and 2 get different label icons; any other value keeps whatever drawable
        // the title already had.
        if (bean.getTime_types() == 1) {
            tv_title.setCompoundDrawablesWithIntrinsicBounds(ResourceUtil.getDrawable(R.mipmap.order_label_2), null, null, null);
        } else {
            if (bean.getTime_types() == 2) {
                tv_title.setCompoundDrawablesWithIntrinsicBounds(ResourceUtil.getDrawable(R.mipmap.order_label_1), null, null, null);
            }
        }
        tv_wage.setText(bean.getPrice() + "元/" + bean.getPayment_type());
        String wage;
        String total;
        // Salary source by status: 1 uses the final salary, 5 to 7 the actual salary estimate, and
        // all others per_salary. Example: status 5 with an actual salary of 180 shows the estimate
        // label followed by 180.
        if (bean.getStatus() == 1) {
            wage = bean.getWork_salary_info().getSalary() + "";
            total = "结算工资：￥";
        } else if (bean.getStatus() == 5 || bean.getStatus() == 6 || bean.getStatus() == 7) {
            wage = bean.getWork_salary_info().getActual_salary() + "";
            total = "预计结算工资：￥";
        } else {
            wage = bean.getPer_salary();
            total = "预计全天工资：￥";
        }
        tv_all_wage.setText(total + wage);
        // The service fee wording is in the past tense only for status 1.
        if (bean.getStatus() == 1) {
            tv_service_pay.setText("已扣服务费：" + bean.getDeduction_fee() + "元");
        } else {
            tv_service_pay.setText("需扣服务费：" + bean.getDeduction_fee() + "元");
        }
        tv_location.setText(bean.getAddress());

        tv_distance.setText("距你" + bean.getDistance());

        String position = "";
        // A non-empty position is appended in parentheses after the contact name.
        if (bean.getLinkman_position().length() > 0) {
            position = " (" + bean.getLinkman_position() + ")";
        }
        tv_linkman.setText(bean.getContact_ren() + position);
        imageAdapter.setNewData(bean.getImg());
        tv_order_num.setText(bean.getOrder_no());
        tv_issue_time.setText(bean.getRelease_time());
        tv_matching.setText(bean.getCreated_time());
        int visible = TextUtils.isEmpty(bean.getCreated_time()) ? View.GONE : View.VISIBLE;
        ll_info3.setVisibility(visible);
        tv_date.setText(bean.getWork_date() + "(" + bean.getWork() + ")");
        tv_time.setText(bean.getWork_time());
        tv_time1.setText(bean.getWork_time());
        // The insurance flag controls the separator and the insurance group; dealSure then sets
        // the group again.
        line1.setVisibility(bean.isInsurance() ? View.VISIBLE : View.GONE);
        vg_sure.setVisibility(bean.isInsurance() ? View.VISIBLE : View.GONE);
        dealSure(bean.isInsurance());
        tv_contact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new CustomCommonDialog(OrderDetailActivity1.this)
                        .setContent(ResourceUtil.getString(R.string.comm_service_phone))
                        .setCancle(ResourceUtil.getString(R.string.comm_dialog_cancle))
                        .setSure(ResourceUtil.getString(R.string.home_dialog_call_service))
                        .setListener(new CustomCommonDialog.OnItemClickListener() {
                            @Override
                            public void onSure() {
                                IntentManager.intentToCallPhone(OrderDetailActivity1.this,
                                        ResourceUtil.getString(R.string.comm_service_phone));
                            }

                            @Override
                            public void onCancle() {

                            }
                        }).show();
            }
        });
        // tv_deduction_reason and tv_deduction_salary are hidden when no appeal id exists, and
        // nothing in this class shows them again, so once hidden they stay hidden for later
        // refreshes.
        tv_premium_wage_result.setVisibility(bean.getHas_appeal() == 0 ? View.GONE : View.VISIBLE);
        if (TextUtils.isEmpty(bean.getAppeal().getAppeal_id())) {
            tv_deduction_reason.setVisibility(View.GONE);
            tv_deduction_salary.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the insurance group's visibility from the flag and attaches its click listener; common
     * calls it on every refresh.
     */
    public void dealSure(boolean show) {
        vg_sure.setVisibility(show ? View.VISIBLE : View.GONE);
        ImageView iv_arrow = vg_sure.findViewById(R.id.iv_arrow);
        vg_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    /**
     * Inflating with a null parent drops the root's XML layout params, so the FixGridLayout's own
     * defaults size each chip.
     */
    private void addView(FixGridLayout layout, String text) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_tv_lable6, null);
        TextView tv_lable = inflate.findViewById(R.id.tv_lable);
        tv_lable.setText(text);
        layout.addView(inflate);
    }

    /**
     * Hides every status-specific section and button so that each refresh starts from a known
     * state, and each renderer then shows only what its status needs. tv_cancel becomes INVISIBLE
     * rather than GONE, which keeps its slot in the bottom bar.
     */
    private void initializeView() {
        ll_info4.setVisibility(View.GONE);
        ll_info5.setVisibility(View.GONE);
        ll_info6.setVisibility(View.GONE);
        ll_info7.setVisibility(View.GONE);
        ll_info8.setVisibility(View.GONE);
        ll_info9.setVisibility(View.GONE);
        tv_cancel.setVisibility(View.INVISIBLE);
        tv_change.setVisibility(View.GONE);
        tv_contact.setVisibility(View.GONE);
        tv_apply.setVisibility(View.GONE);
        tv_disagree_pay.setVisibility(View.GONE);
        tv_punch_card.setVisibility(View.GONE);
        tv_urgent.setVisibility(View.GONE);
        tv_take_order.setVisibility(View.GONE);
        tv_take_order_again.setVisibility(View.GONE);
        tv_agree_pay.setVisibility(View.GONE);
        tv_time_remaining_title.setVisibility(View.GONE);
        tv_time_remaining.setVisibility(View.GONE);
        cl_punch_card_time.setVisibility(View.GONE);
        cl_work_time.setVisibility(View.GONE);
        cl_work_detail.setVisibility(View.GONE);

    }

    /**
     * Pending countdown ticks are removed and the handler set to null before the base teardown,
     * and the share bubble and its close timer are cleared as well.
     */
    @Override
    public void onDestroy() {
        if (handle != null) {
            handle.removeCallbacksAndMessages(null);
        }
        handle = null;
        disSmartPopupWindow();
        super.onDestroy();
    }

    /**
     * Builds the share text from the title, the first label (or a fixed fallback for an empty
     * list), the price and the share address, then shows the reused share dialog unless it is
     * already open. pay_type 1 orders are refused with a toast. Each option builds its link from
     * the configured share URL with oid, share_uid, role=2 and the current time in milliseconds.
     */
    private void shapeText() {
        if (bean.getPay_type() == 1) {
            ToastUtil.show("免提现订单不能分享");
            return;
        }

        final String shareTitle = bean.getTitle();
        String jobType = bean.getLabel_list().size() == 0 ? "不限" : bean.getLabel_list().get(0);
        final String shareContent = "工种:" + jobType +
                " | " + bean.getPrice() + "元/" + bean.getPayment_type() +
                " | " + bean.getShare_address();
        if (shapeDailog == null) {
            shapeDailog = new CustomSharedOrderDialog(this, R.style.MyDialog);
        }

        if (shapeDailog.isShowing()) {
            return;
        }
        shapeDailog.setListener(new CustomSharedOrderDialog.OnItemClickListener() {
            @Override
            public void onItemClick(int id) {
                switch (id) {
                    case R.id.ll_item1:
                        try {
                            // Any exception while building the link or sharing is printed, and the
                            // dialog still closes.
                            shapeDailog.wxShare("微信", UserUtil.getInstance().getSystemConfigBean().getEmployee_order_share().getUrl() + "?oid=" + bean.getOid() + "&share_uid=" + UserUtil.getInstance().getUserId() + "&role=2&s=" + TimeUtils.getNowMills(), shareTitle, shareContent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        shapeDailog.dismiss();
                        break;
                    case R.id.ll_item2:
                        try {
                            shapeDailog.wxShare("朋友圈", UserUtil.getInstance().getSystemConfigBean().getEmployee_order_share().getUrl() + "?oid=" + bean.getOid() + "&share_uid=" + UserUtil.getInstance().getUserId() + "&role=2&s=" + TimeUtils.getNowMills(), shareTitle, shareContent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        shapeDailog.dismiss();
                        break;
                    case R.id.ll_item3:
                        sharedImg();
                        shapeDailog.dismiss();
                        break;
                    case R.id.ll_item4:
                        // Copies the same link to the clipboard instead of sharing it.
                        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        cm.setText(UserUtil.getInstance().getSystemConfigBean().getEmployee_order_share().getUrl() + "?oid=" + bean.getOid() + "&share_uid=" + UserUtil.getInstance().getUserId() + "&role=2&s=" + TimeUtils.getNowMills());
                        ToastUtils.setGravity(Gravity.TOP, 0, 0);
                        ToastUtil.show("已复制到剪切板");
                        shapeDailog.dismiss();
                        break;
                }
            }
        });
        shapeDailog.show();
    }

    private CustomSharedOrderDialog shapeDailog;

    /**
     * Shares the order link to contacts through the DouYin open SDK; if the installed app cannot
     * share to contacts, a toast is shown instead.
     */
    public void sharedImg() {
        DouYinOpenApi douYinOpenApi = DouYinOpenApiFactory.create(this);
        ContactHtmlObject contact = new ContactHtmlObject();
        contact.setHtml(UserUtil.getInstance().getSystemConfigBean().getEmployee_order_share().getUrl() + "?oid=" + bean.getOid() + "&share_uid=" + UserUtil.getInstance().getUserId() + "&role=2&s=" + TimeUtils.getNowMills()); //H5页面超链接地址
        contact.setDiscription("余时保订单分享"); //发送给系统/好友的摘要描述
        contact.setTitle("余时保订单分享"); //好友视角的联系人标题
        ShareToContact.Request request = new ShareToContact.Request();
        request.htmlObject = contact;
        //检查抖音app是否支持分享给好友
        if (douYinOpenApi.isAppSupportShareToContacts()) {
            douYinOpenApi.shareToContacts(request);
        } else {
            Toast.makeText(this, "当前抖音版本不支持", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Resets the share icon and shows the hint bubble under it.
     */
    public void isShowSharedBtn(boolean isShowSharedBtn) {
        top_bar.setRightImage1Src(R.mipmap.icon_shared_white);
        showPopupWindow();
    }

    // 延时关闭分享提示气泡
    Handler handler0 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            disSmartPopupWindow();
        }
    };

    /**
     * The bubble is built once and reused until disSmartPopupWindow clears it, and tapping it
     * dismisses it. Every call queues a close message 3 seconds later, and each close also drops
     * any other queued close messages.
     */
    public void showPopupWindow() {
        if (null == popupWindow) {
            ViewGroup inflate = (ViewGroup) getLayoutInflater().inflate(R.layout.popup_shared, null);
            inflate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });
            popupWindow = SmartPopupWindow.Builder.build(OrderDetailActivity1.this, inflate)
                    .createPopupWindow();
        }
        boolean showing = popupWindow.isShowing();
        if (!showing) {
            popupWindow.showAtAnchorView(top_bar.findViewById(R.id.right_image_button1), 2, 4);
        }
        handler0.sendEmptyMessageDelayed(10, 3 * 1000);
    }

    /**
     * Dismisses and forgets the bubble and cancels pending close messages; both null checks let it
     * run when no bubble exists.
     */
    public void disSmartPopupWindow() {
        if (popupWindow != null)
            popupWindow.dismiss();
        popupWindow = null;
        if (handler0 != null)
            handler0.removeCallbacksAndMessages(null);
    }

    /**
     * A finish_order_detail event closes this screen; other keys are ignored.
     */
    @Override
    public void onEventMainThread(EventBusParams params) {
        if (params.key.equals("finish_order_detail")) {
            finish();
        }
    }

    /**
     * Set from the yaoqingLists extra; true keeps the bottom bar hidden.
     */
    boolean isFromYaoQing = false;
    /**
     * Order loaded by the order_detail reply. It is null until then, which makes adminAssess and
     * swaplist take-order taps return early.
     */
    private OrderDetail order;
    /**
     * Recreated for every take-order attempt.
     */
    QiangDanPresenter mQiangDanPresenter;
    /**
     * Take-order check dialog, built on first use and reused afterwards.
     */
    private CustomDialog qd_dialog;

    private void showQiangDanGuiZe(UserPreconsultBean dataBean) {
    }

    /**
     * With no other contents the check dialog is skipped and commit runs at once. Otherwise the
     * dialog is filled from the order and its confirm button calls commit.
     */
    private void showQiangDanDialog(OrderDetail bean) {
        if (bean.getOther_contents().equals("")) {//没数据的时候
            commit(bean);
            return;
        }
        if (qd_dialog == null) {
            View view = View.inflate(context, R.layout.dialog_check_order, null);
            d_tv_title = view.findViewById(R.id.tv_title);
            ll_lable = view.findViewById(R.id.ll_lable);
            tv_price = view.findViewById(R.id.tv_price);
            d_tv_addr = view.findViewById(R.id.tv_addr);
            d_tv_date = view.findViewById(R.id.tv_date);
            tv_content = view.findViewById(R.id.tv_content);
            tv_other_content = view.findViewById(R.id.tv_other_content);
            tv_content.setMovementMethod(ScrollingMovementMethod.getInstance());
            tv_content.setOnTouchListener((v, event) -> {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    mLastTouchY = event.getY();
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    float deltaY = mLastTouchY - event.getY();
                    boolean canScrollUp = v.canScrollVertically(-1);
                    boolean canScrollDown = v.canScrollVertically(1);
                    if (canScrollUp && canScrollDown || !canScrollUp && deltaY > 0 && canScrollDown || !canScrollDown && deltaY < 0 && canScrollUp) {
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                    } else {
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }

                    mLastTouchY = event.getY();
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }

                return false;
            });
            tv_other_content.setMovementMethod(ScrollingMovementMethod.getInstance());
            tv_other_content.setOnTouchListener((v, event) -> {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    mLastTouchY = event.getY();
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    float deltaY = mLastTouchY - event.getY();
                    boolean canScrollUp = v.canScrollVertically(-1);
                    boolean canScrollDown = v.canScrollVertically(1);
                    if (canScrollUp && canScrollDown || !canScrollUp && deltaY > 0 && canScrollDown || !canScrollDown && deltaY < 0 && canScrollUp) {
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                    } else {
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }

                    mLastTouchY = event.getY();
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }

                return false;
            });

            qd_dialog = new CustomDialog(context, view);
            // The listener is created only once, so it reads the order field rather than this
            // call's argument, which keeps it pointing at the latest order.
            view.findViewById(R.id.btn_matching_checkjob).setOnClickListener(view1 -> {
                qd_dialog.dismiss();
                commit(order);
            });

            view.findViewById(R.id.btn_matching_cancel).setOnClickListener(view1 -> {
                qd_dialog.dismiss();
            });
        }
        d_tv_title.setText(bean.getTitle());
        tv_price.setText(bean.getPrice_text());
        // Only the distance part is grey, because the colour applies to the span appended last.
        SpanUtils.with(d_tv_addr).append("工作地址: " + bean.getWork_address()).append("(" + bean.getDistance_text() + ")").setForegroundColor(ResourceUtil.getColor(R.color.text_color_999999)).create();

        d_tv_date.setText("上班日期: " + bean.getWork_date() + "(" + bean.getWork_date_text() + ") " + bean.getWork_time());
        tv_content.setText(bean.getContents());
        tv_other_content.setText(bean.getOther_contents());
        // Labels are cleared and rebuilt on each show; the is_do label is added here as well as
        // the ones shown on the main screen.
        ll_lable.removeAllViews();
        addView(ll_lable, bean.getDuration_text());
        addView(ll_lable, bean.getWork_text());
        if (!bean.getInsurance_text().equals("")) {
            addView(ll_lable, bean.getInsurance_text());
        }
        if (!bean.getIs_do_text().equals("")) {
            addView(ll_lable, bean.getIs_do_text());
        }
        if (!bean.getShare_text().equals("")) {
            addView(ll_lable, bean.getShare_text());
        }

        qd_dialog.show();
    }

    /**
     * Empty by default; initView replaces it with the orderAcceptType extra.
     */
    String orderAcceptType = "";

    /**
     * Orders lasting more than one day first show a multi-day warning with the day count, e.g. 3
     * days, and start only on sure; single-day orders start at once. The multi-day path passes the
     * order's id, while the single-day path passes the task bean's oid.
     */
    private void commit(OrderDetail bean) {
        int days = bean.getDays();
        if (days > 1) {
            new CustomCommonDialog(context).setTitle("抢单提示")
                    .setContent("此订单是【" + days + "】" + " 天连单，你应遵守订单规则完成连单，如未完成连单或者中途断单将会扣除相应的信用分，如完成则额外奖励信用分")
                    .setSure("去")
                    .setCancle("不去了")
                    .setListener(new CustomCommonDialog.OnItemClickListener() {
                        @Override
                        public void onSure() {
                            mQiangDanPresenter = new QiangDanPresenter(getPresenter(), null, activity, bean.getPay_type());
                            mQiangDanPresenter.startQiangDan(bean.getId(), orderAcceptType, assess_id);
                        }

                        @Override
                        public void onCancle() {

                        }
                    }).show();
        } else {
            mQiangDanPresenter = new QiangDanPresenter(getPresenter(), null, activity, bean.getPay_type());
            mQiangDanPresenter.startQiangDan(this.bean.getOid(), orderAcceptType, assess_id);
        }
    }
}

/*
 * Shows one work order's details and the actions the worker can take in the order's current state.
 * initView reads the order id, jump type and status from the launching intent and asks
 * OrderDetailPresenter for the order. The presenter answers through onSuccess and onFailure, each
 * keyed by a type string, and the GETORDERDETAIL answer stores the bean and calls refreshView.
 * refreshView first hides every state-specific view through initializeView, then picks one state
 * method by the bean's status, and each of those fills the shared fields through common() before
 * showing its own buttons. Cancelling goes through a five-second countdown dialog driven by
 * MyHandle through the shared count and customCommonDialog fields, and handler0 closes the share
 * hint popup three seconds after it appears.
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

import ee.cysalin.com.R;
import ee.cysalin.com.base.BaseYsbActivity;
import ee.cysalin.com.base.arouter.IntentManager;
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
import ee.cysalin.com.util.ToastUtil;
import ee.cysalin.com.util.UserUtil;
import ee.cysalin.com.util.eventbus.EventBusManager;
import ee.cysalin.com.util.eventbus.EventBusParams;
import ee.cysalin.com.widget.CommentTypeDialog;
import ee.cysalin.com.widget.CustomCommonDialog;
import ee.cysalin.com.widget.CustomNextOrderDialog;
import ee.cysalin.com.widget.CustomSharedOrderDialog;
import ee.cysalin.com.widget.DampScrollView;
import ee.cysalin.com.widget.GongZiQueRenOrderDialog;
import ee.cysalin.com.widget.TitleBar;
import ee.cysalin.com.widget.smartpopupwindow.SmartPopupWindow;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 订单详情页面
 */
@Route(path = "/app/order_detail")
public class OrderDetailActivity extends BaseYsbActivity<OrderDetailPresenter> {

    /**
     * Custom title bar used instead of the base one. initView gives it a white back icon, a right
     * image button and a share icon (right image 1) that stays hidden until refreshView shows it
     * for statuses 0 and 3.
     */
    @BindView(R.id.top_bar)
    TitleBar top_bar;
    /**
     * Spacer above the content. setScrollView sets its height after layout to 66dp plus the
     * measured height of ll_top_content.
     */
    @BindView(R.id.sv_top)
    View sv_top;
    @BindView(R.id.ll_top_content)
    LinearLayout ll_top_content;
    /**
     * Scroll container. setScrollView registers its IClickBack callback: back finishes the screen,
     * and the right-button ids go either to the guide fragment or to shapeText.
     */
    @BindView(R.id.damp_sv)
    DampScrollView damp_sv;
    @BindView(R.id.cl_title)
    ConstraintLayout cl_title;
    /**
     * State heading. Each state method sets its text and left drawable; cancel() uses the bean's
     * cancel type string as the text.
     */
    @BindView(R.id.tv_title_state)
    TextView tv_title_state;
    /**
     * top
     */
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_haveNum)
    TextView tv_haveNum;
    @BindView(R.id.tv_company)
    TextView tv_company;
    /**
     * common() fills this as price + "元/" + payment type, so a price of 20 with payment type 小时
     * shows 20元/小时.
     */
    @BindView(R.id.tv_wage)
    TextView tv_wage;
    /**
     * common() writes the deduction fee here. It uses the already-deducted wording for status 1
     * and the still-to-be-deducted wording for every other status.
     */
    @BindView(R.id.tv_service_pay)
    TextView tv_service_pay;
    /**
     * viewVlick handles taps here: it copies the address and opens the map, except for statuses -1
     * and 0, where the tap does nothing.
     */
    @BindView(R.id.cl_location)
    ViewGroup cl_location;
    @BindView(R.id.tv_location)
    TextView tv_location;
    /**
     * Filled by common() as the 距你 prefix followed by the bean's distance string as received.
     */
    @BindView(R.id.tv_distance)
    TextView tv_distance;
    /**
     * 工作时间
     */
    @BindView(R.id.cl_work_time)
    ConstraintLayout cl_work_time;
    /**
     * Work date with the work period in parentheses. Only comfirm, unbegin and cancel write it,
     * and those are the only states that show cl_work_time.
     */
    @BindView(R.id.tv_data)
    TextView tv_data;
    /**
     * Only cancel() fills the cancel time, way and reason fields, and it also shows their ll_info7
     * and ll_info8 rows.
     */
    @BindView(R.id.tv_cancle_time)
    TextView tv_cancle_time;
    @BindView(R.id.tv_cancle_way)
    TextView tv_cancle_way;
    @BindView(R.id.tv_cancle_reason)
    TextView tv_cancle_reason;
    /**
     * 打卡时间
     */
    @BindView(R.id.cl_punch_card_time)
    ConstraintLayout cl_punch_card_time;
    /**
     * Only complete() fills this, joining worked hours and minutes; 7 and 30 give 7小时30分钟.
     */
    @BindView(R.id.tv_punch_card_time)
    TextView tv_punch_card_time;
    /**
     * Settlement time taken from the salary info, written by complete() only.
     */
    @BindView(R.id.tv_over_time)
    TextView tv_over_time;
    /**
     * Appeal salary followed by 元, written by complete() only.
     */
    @BindView(R.id.tv_abnormal_pay)
    TextView tv_abnormal_pay;
    //打卡记录
    @BindView(R.id.tv_date)
    TextView tv_date;
    /**
     * Clock-in records. setSignList gives this view and rv_off_duty a three-column grid backed by
     * an OrderSignAdapter, and each inner list of the bean's go_work or off_work list becomes one
     * adapter item.
     */
    @BindView(R.id.rv_on_duty)
    RecyclerView rv_on_duty;
    @BindView(R.id.rv_off_duty)
    RecyclerView rv_off_duty;
    /**
     * 工作详情
     */
    @BindView(R.id.cl_work_detail)
    ConstraintLayout cl_work_detail;
    /**
     * The work-detail texts are written by agree(), agreeOut() and complete(). common() hides the
     * deduction salary and reason lines whenever the appeal has no id.
     */
    @BindView(R.id.tv_work_salary)
    TextView tv_work_salary;
    @BindView(R.id.tv_deduction_salary)
    TextView tv_deduction_salary;
    @BindView(R.id.tv_deduction_reason)
    TextView tv_deduction_reason;
    /**
     * common() shows this only when has_appeal is non-zero. Its text gives the appealed hours, the
     * appealed salary and a review word chosen from appeal_status.
     */
    @BindView(R.id.tv_premium_wage_result)
    TextView tv_premium_wage_result;
    //剩余时间
    @BindView(R.id.tv_time_remaining_title)
    TextView tv_time_remaining_title;
    /**
     * unbegin() fills this with the time left until the start, shown as days, hours and minutes
     * with zero parts left out.
     */
    @BindView(R.id.tv_time_remaining)
    TextView tv_time_remaining;
    /**
     * tv_time and tv_time1 both receive the same work-time string in common().
     */
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_time1)
    TextView tv_time1;
    /**
     * 更多信息
     */
    @BindView(R.id.ll_info3)
    ViewGroup ll_info3;

    /**
     * Order number. Tapping tv_copy_1 copies this value to the clipboard.
     */
    @BindView(R.id.tv_order_num)
    TextView tv_order_num;
    @BindView(R.id.tv_issue_time)
    TextView tv_issue_time;
    /**
     * Time the match was made. common() hides the enclosing ll_info3 row when this string is
     * empty.
     */
    @BindView(R.id.tv_matching)
    TextView tv_matching;

    /**
     * Optional info rows. initializeView hides all of them on every refresh; complete() then shows
     * rows 4 to 6, and cancel() shows rows 7 and 8.
     */
    @BindView(R.id.ll_info4)
    LinearLayout ll_info4;
    @BindView(R.id.ll_info5)
    LinearLayout ll_info5;
    @BindView(R.id.ll_info6)
    LinearLayout ll_info6;
    @BindView(R.id.ll_info7)
    LinearLayout ll_info7;
    @BindView(R.id.ll_info8)
    LinearLayout ll_info8;
    @BindView(R.id.ll_info9)
    LinearLayout ll_info9;

    /**
     * Divider and insurance block, both shown only when bean.isInsurance() is true.
     */
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.vg_sure)
    ViewGroup vg_sure;
    /**
     * Tag grid, rebuilt from the order_detail answer. The duration and work tags are always added;
     * the insurance and share tags are added only when their text is not empty.
     */
    @BindView(R.id.ll_lable2)
    FixGridLayout ll_lable2;

    /**
     * Contact name, with the position in parentheses when there is one. Tapping it offers to call
     * the contact's phone.
     */
    @BindView(R.id.tv_linkman)
    TextView tv_linkman;
    /**
     * Five-column grid of the order's reference photos. Tapping a photo opens the preview screen
     * at that photo.
     */
    @BindView(R.id.rv_photo)
    RecyclerView rv_photo;
    /**
     * Created in initView, and fed by common() through setNewData on every refresh.
     */
    ImageGridAdapter imageAdapter;

    /*底部按钮*/
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    /**
     * Bottom action buttons. initializeView hides them all, and then the state method shows and
     * wires only the ones allowed in its state.
     */
    @BindView(R.id.tv_change)
    TextView tv_change;

    //联系客服
    @BindView(R.id.tv_contact)
    TextView tv_contact;
    /**
     * Hidden by initializeView and again by working(); no state in this screen shows it.
     */
    @BindView(R.id.tv_apply)
    TextView tv_apply;

    /**
     * Disagree and agree buttons for the salary. Only agree() and agreeOut() give them click
     * listeners.
     */
    @BindView(R.id.tv_disagree_pay)
    TextView tv_disagree_pay;
    @BindView(R.id.tv_agree_pay)
    TextView tv_agree_pay;

    /**
     * Opens the punch screen with the order's oid, work coordinates and id. unbegin() and
     * working() show it with a listener.
     */
    @BindView(R.id.tv_punch_card)
    TextView tv_punch_card;
    /**
     * Shown only in unpay(). It calls the presenter's dingOrder, and the DINGORDER answer is shown
     * in a dialog.
     */
    @BindView(R.id.tv_urgent)
    TextView tv_urgent;

    /**
     * Shown only in comfirm(). It starts grabbing the order, asking first when a grab tip is
     * present.
     */
    @BindView(R.id.tv_take_order)
    TextView tv_take_order;
    @BindView(R.id.tv_take_order_again)
    TextView tv_take_order_again;
    //工作条件
    @BindView(R.id.tv_workTiaoJian)
    TextView tv_workTiaoJian;
    /**
     * common() writes a label and amount here: the settled salary for status 1, the actual salary
     * for statuses 5, 6 and 7, and per_salary for every other status.
     */
    @BindView(R.id.tv_all_wage)
    TextView tv_all_wage;
    /**
     * Job description block. common() hides it and then shows it again only when the description
     * is not empty.
     */
    @BindView(R.id.cl_job_description)
    ViewGroup cl_job_description;

    /**
     * Current order. It stays null until the first GETORDERDETAIL answer, which is why refreshView
     * and viewVlick return early while it is null; each later answer replaces it.
     */
    OrderDetailBean bean;
    /**
     * Intent extras, with defaults of 0, 1 and 0 when missing. The same three values are sent
     * again each time the detail is refetched after a talent or blacklist action.
     */
    int id, type = 1, status = 0;

    /**
     * Spacer height in pixels, computed in setScrollView after layout.
     */
    int sv_top_h;
    /**
     * Y position of the title bar, read after layout in setScrollView.
     */
    float top_bar_y;
    /**
     * Finger Y from the previous touch event on the description text. The listener uses it to
     * compute the direction of each move step.
     */
    float mLastTouchY = 0.0F;
    boolean isFirst = true;
    /**
     * Share dialog. shapeText creates it on first use and reuses it after that.
     */
    private CustomSharedOrderDialog shapeDailog;
    /**
     * Reason index picked in the change-order dialog. It is reset to 0 each time that dialog
     * opens.
     */
    private int nextClickSourceIndex = 0;
    /**
     * Accept mode passed on to QiangDanPresenter.startQiangDan. initView overwrites it with the
     * intent extra, which is null when the extra is absent.
     */
    String orderAcceptType = "";

    /**
     * showQiangDanBefor replaces this with a new QiangDanPresenter on every take-order tap.
     */
    QiangDanPresenter mQiangDanPresenter;

    @Override
    protected int layoutId() {
        return R.layout.order_detail_layout;
    }

    /**
     * No title text for the base class. initView hides the base title bar and uses top_bar
     * instead.
     */
    @Override
    protected String initTitleContent() {
        return null;
    }

    /**
     * Sets up views, reads the intent extras and sends the first detail request. The bean is
     * filled only later, when GETORDERDETAIL arrives in onSuccess, so nothing in this method reads
     * bean.
     */
    @Override
    public void initView(Bundle savedInstanceState, FrameLayout ll_content) {
        orderAcceptType=getIntent().getStringExtra("orderAcceptType");
        //沉浸式
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_STATUS_BAR).reset().init();
        // Created before any cancel dialog can start a countdown; both cancel paths post their
        // first tick to this handler.
        handle = new MyHandle();
        setTitleBarVisible(false);
        top_bar.setBackIconView(ResourceUtil.getDrawable(R.mipmap.nav_ic_back_white));
        top_bar.setRightImageButtonDrawable(R.mipmap.icon_zd_w);
        top_bar.setShowRightImageButton(true);
        top_bar.setRightImage1Src(R.mipmap.icon_shared_white);
        // Hidden here; refreshView shows it only for statuses 0 and 3.
        top_bar.setRightImage1Visiable(false);
        top_bar.setOnBackButtonClickListener(this::finish);
        // A missing orderId gives 0, and that 0 is sent to the presenter as it stands.
        id = getIntent().getIntExtra("orderId", 0);
        type = getIntent().getIntExtra("jump_type", 1);
        status = getIntent().getIntExtra("STATUS", 0);
        rv_photo.setLayoutManager(new GridLayoutManager(this, 5));
        // Starts loading the order. The answer comes back through onSuccess or onFailure with its
        // type string.
        getPresenter().getOrderDetail(id, type, status);
        // The grid is only viewed here; just onPicClick does anything.
        imageAdapter = new ImageGridAdapter(this, 2, 5, new ImageGridAdapter.OnItemClickListener() {

            @Override
            public void onPicClick(int position, String path) {
                // Builds a preview of every photo in the adapter, opened at the tapped position.
                Intent intent = new BGAPhotoPreviewActivity.IntentBuilder(OrderDetailActivity.this)
                        .previewPhotos((ArrayList) imageAdapter.getData())
                        .saveImgDir(null)
                        .currentPosition(position)
                        .build();
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }

            @Override
            public void onAddPic() {

            }

            @Override
            public void onDelete(int position, String filePath) {

            }
        });
        imageAdapter.setImageWidthDP(57);
        rv_photo.setAdapter(imageAdapter);


        // Lets the description text scroll inside its own box. Because of that, the touch listener
        // below has to decide whether the text or the outer scroll view gets each vertical move.
        tv_workTiaoJian.setMovementMethod(ScrollingMovementMethod.getInstance());
        // On ACTION_DOWN the text claims the gesture. On each move it keeps the claim only while
        // it can still scroll in the direction the finger is moving, and on ACTION_UP it gives the
        // gesture back.
        tv_workTiaoJian.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    mLastTouchY = event.getY();
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    float y = event.getY();
                    // A positive dy means the finger moved up. For example, a last Y of 500 and a
                    // current Y of 480 give dy 20, which asks the text to scroll toward its end.
                    float dy = mLastTouchY - y;

                    /**
                     * canScrollVertically(direction)：检测view能否在某个方向上滚动，
                     * 负数检测能否向上滚动，正数检测能否向下滚动。
                     */
                    boolean up = v.canScrollVertically(-1);     //检测顶部是否能下拉
                    boolean down = v.canScrollVertically(1);    //检测底部是否能上拉

                    //如果上下都能拉
                    if (down && up) {
                        // The text is somewhere in the middle of its range, so the parent must not
                        // intercept a move in either direction.
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                    } else if (!up && dy > 0 && down) { //如果不能下拉，往上滑，且能上拉
                        // The text is at its top and the finger is moving up, so it can still
                        // scroll toward its end.
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                    } else if (!down && dy < 0 && up) { //如果不能上拉，往下滑，且能下拉
                        // The text is at its bottom and the finger is moving down, so it can still
                        // scroll back toward its start.
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                    } else {
                        // In every other case, for example a move toward an end the text has
                        // already reached, the outer scroll view takes over.
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                    // Updated after every move so dy measures only the latest step, not the whole
                    // drag.
                    mLastTouchY = event.getY();
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
                // Returning false lets the TextView's own scrolling still handle the event.
                return false;
            }
        });

    }

    /**
     * Seconds left on the cancel countdown. It is set to 5 before each countdown starts and again
     * when one ends.
     */
    int count = 5;
    /**
     * Countdown dialog that MyHandle updates. Both cancel paths send the first tick and then
     * assign this field in the same main-thread call, so it is set before the one-second tick is
     * handled.
     */
    CustomCommonDialog customCommonDialog;

    /**
     * Each message lowers count by one and schedules the next tick after a second. Starting from
     * 5, the button shows 倒计时5, then 4, 3, 2 and 1, and on the fifth tick, five seconds in, count
     * reaches 0: the button becomes enabled, reads 确定, and count goes back to 5.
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
                // Clears any queued tick so the finished countdown does not run again.
                handle.removeCallbacksAndMessages(null);
                count = 5;
            }
        }
    }

    /**
     * 设置滚动监听
     */
    private void setScrollView() {
        // Posted so it runs after layout, when getHeight and getY return measured values instead
        // of 0.
        ll_top_content.post(new Runnable() {
            @Override
            public void run() {
                top_bar_y = top_bar.getY();
                int ll_top_content_h = ll_top_content.getHeight();
                // For example, a content height of 300px on a screen with 3 pixels per dp gives
                // 198 + 300 = 498px.
                sv_top_h = ConvertUtils.dp2px(66) + ll_top_content_h;
                // Skips resizing while the content has no height yet, which would otherwise leave
                // the spacer at just 66dp.
                if (ll_top_content_h > 0) {
                    try {
                        // The -1 width is MATCH_PARENT. Any exception from setting the new layout
                        // params is caught and printed, so the spacer keeps its old size.
                        sv_top.setLayoutParams(new LinearLayout.LayoutParams(-1, sv_top_h));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        damp_sv.setOnScrollListener(new DampScrollView.OnScrollListener() {
            @Override
            public void onScroll(int newT, int newL, int oldT, int oldL) {
            }
        });

        // Called again on every refresh, each time replacing the previous callback.
        damp_sv.setIClickBack(new DampScrollView.IClickBack() {
            @Override
            public void clickBack() {
                // Closes the soft keyboard first so it does not stay up after the screen finishes.
                if (KeyboardUtils.isSoftInputVisible(OrderDetailActivity.this))
                    KeyboardUtils.hideSoftInput(OrderDetailActivity.this);
                finish();
            }

            @Override
            public void rightClick(int id) {
                // The guide fragment is looked up by a tag equal to its simple class name, so it
                // must already have been added under that tag before this button is pressed.
                if (id == R.id.right_image_button) {
                    ((GUideFragment) getSupportFragmentManager().findFragmentByTag(GUideFragment.class.getSimpleName())).orderDefail(true);
                } else if (id == R.id.right_image_button1) {
                    // Share icon: opens the share dialog unless the order's pay type blocks
                    // sharing.
                    shapeText();
                }
            }
        });
    }

    /**
     * Handles presenter failures by their type string: a payment-specific dialog for some AGREE
     * failures, a two-step cancel confirmation for a 201 cancelremind, and a toast for everything
     * else.
     */
    @Override
    public void onFailure(String onFailureType, int errorCode, String errorMessage) {
        super.onFailure(onFailureType, errorCode, errorMessage);
        if (onFailureType.equals("bindAlipay")) {
            if (errorMessage.contains("支付宝")) {

            }
        }
        if (onFailureType.equals("AGREE")) {
            // Only for pay_type 1 orders whose error text mentions Alipay. The early return skips
            // the toast at the end; other AGREE failures fall through to it.
            if (bean != null && bean.getPay_type() == 1 && errorMessage.contains("支付宝")) {
                new CustomCommonDialog(OrderDetailActivity.this).setTitle("支付宝收款失败").setSure("我知道了").setContent(errorMessage).show();
                return;
            }
        }
        // A 201 cancelremind answer carries a warning text. The user sees it first, and only
        // confirming it leads on to the countdown dialog.
        if (errorCode == 201 && onFailureType.equals("cancelremind")) {
            SpannableString styledText = new SpannableString(errorMessage);
            // The highlighted phrase is 6 characters long, so the span runs from index to index +
            // 6; a phrase found at 10 colours characters 10 to 15. When the phrase is missing, the
            // text is shown without a span.
            int index = errorMessage.indexOf("请慎重考虑！");
            if (index >= 0) {
                // Colours only the warning phrase with a fixed colour, leaving the rest of the
                // message plain.
                styledText.setSpan(new ForegroundColorSpan(Color.parseColor("#fd5745")), index, index + 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            CustomCommonDialog dialog = new CustomCommonDialog(OrderDetailActivity.this)
                    .setSure("确定").setContent(styledText).setCancle("取消").setListener(new CustomCommonDialog.OnItemClickListener() {
                        @Override
                        public void onSure() {
                            // Same countdown as the cancelremind success branch in onSuccess.
                            count = 5;
                            handle.sendEmptyMessageDelayed(0, 1000);
                            customCommonDialog = new CustomCommonDialog(OrderDetailActivity.this)
                                    .setSure("倒计时" + count).setSureEnable(false).setContent("是否取消此订单").setCancle("取消")
                                    .setListener(new CustomCommonDialog.OnItemClickListener() {
                                        @Override
                                        public void onSure() {
                                            // Stops the countdown before sending the cancel, so no
                                            // queued tick touches the dialog afterwards. The
                                            // CANCELTASK answer then shows a toast and finishes
                                            // the screen.
                                            handle.removeCallbacksAndMessages(null);
                                            getPresenter().cancelTask(id, bean.getType());
                                        }

                                        @Override
                                        public void onCancle() {
                                            // Cancelling also clears queued ticks; count is left
                                            // wherever it stopped and is reset to 5 the next time
                                            // a countdown starts.
                                            handle.removeCallbacksAndMessages(null);
                                        }
                                    });
                            customCommonDialog.show();
                        }

                        @Override
                        public void onCancle() {

                        }
                    });
            // The warning cannot be dismissed by tapping outside it; the user has to pick one of
            // the two buttons.
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        } else {
            // Fallback for every failure not handled above, including AGREE failures that did not
            // match the Alipay case.
            ToastUtil.show(errorMessage);
        }
    }

    /**
     * 不同意备案
     */
    private void disagree() {
        // Runs when the salary confirmation dialog is refused. If appeal_able is 0, it opens the
        // exception-apply screen with mode 1 and the current status. Otherwise a non-zero
        // has_appeal offers the service phone and a zero has_appeal offers the contact's phone.
        if (bean.getAppeal_able() == 0) {
            IntentManager.intentToExceptApplyActivity(bean.getId(), 1, bean.getStatus());
        } else {
            if (bean.getHas_appeal() != 0) {
                new CustomCommonDialog(OrderDetailActivity.this).setContent(ResourceUtil.getString(R.string.comm_service_promit))
                        .setCancle(ResourceUtil.getString(R.string.comm_dialog_cancle))
                        .setSure(ResourceUtil.getString(R.string.home_dialog_call_service)).setListener(new CustomCommonDialog.OnItemClickListener() {
                    @Override
                    public void onSure() {
                        IntentManager.intentToCallPhone(OrderDetailActivity.this, ResourceUtil.getString(R.string.comm_service_phone));
                    }

                    @Override
                    public void onCancle() {

                    }
                }).show();
            } else {
                new CustomCommonDialog(OrderDetailActivity.this).setContent(bean.getContact_ren_phone()).setCancle(ResourceUtil.getString(R.string.comm_dialog_cancle)).setSure(ResourceUtil.getString(R.string.home_dialog_call_service)).setListener(new CustomCommonDialog.OnItemClickListener() {
                    @Override
                    public void onSure() {
                        IntentManager.intentToCallPhone(OrderDetailActivity.this, bean.getContact_ren_phone());
                    }

                    @Override
                    public void onCancle() {

                    }
                }).show();
            }
        }
    }

    /**
     * Uid of the order's worker, stored when the agree button is tapped. After AGREE succeeds, the
     * comment dialog passes it to TalentAdd or blacklistAdd.
     */
    private int uid_agree;

    /**
     * Dispatches presenter answers by type string. Several of them chain into others:
     * GETORDERDETAIL leads to refreshView, and common() in turn requests order_detail.
     */
    @Override
    public void onSuccess(String successType, Object successObj) {
        switch (successType) {
            // Inside this block the local bean is the OrderDetail answer and hides the
            // OrderDetailBean field of the same name.
            case "order_detail": {
                OrderDetail bean = (OrderDetail) successObj;
                tv_company.setText(bean.getCompany_name());

                tv_location.setText(bean.getAddress());
                // Clears old tags first. Every refresh calls common(), which requests order_detail
                // again, so without this the tags would pile up.
                ll_lable2.removeAllViews();

                addView(ll_lable2, bean.getDuration_text());
                addView(ll_lable2, bean.getWork_text());
                if (!bean.getInsurance_text().equals("")) {
                    addView(ll_lable2, bean.getInsurance_text());
                }
                if (!bean.getShare_text().equals("")) {
                    addView(ll_lable2, bean.getShare_text());
                }
            }
            break;
            // Shows the salary confirmation. Refusing goes to disagree(); accepting sends agree
            // with the order id, and that result comes back as AGREE or as an AGREE failure.
            case "tasksalaryshow":
                GongXiSureBean gongXiSureBean = (GongXiSureBean) successObj;
                new GongZiQueRenOrderDialog(this).setListener(new GongZiQueRenOrderDialog.OnItemClickListener() {
                    @Override
                    public void onCancle(int index) {
                        disagree();
                    }

                    @Override
                    public void onSure() {
                        getPresenter().agree(bean.getId());
                    }
                }).setGongZiBean(gongXiSureBean).show();
                break;
            // Success path of cancelremind, which starts the countdown directly without the
            // warning step used for a 201 failure.
            case "cancelremind":
                count = 5;
                handle.sendEmptyMessageDelayed(0, 1000);
                customCommonDialog = new CustomCommonDialog(OrderDetailActivity.this)
                        .setSure("倒计时" + count).setSureEnable(false).setContent("是否取消此订单").setCancle("取消")
                        .setListener(new CustomCommonDialog.OnItemClickListener() {
                            @Override
                            public void onSure() {
                                handle.removeCallbacksAndMessages(null);
                                getPresenter().cancelTask(id, bean.getType());
                            }

                            @Override
                            public void onCancle() {
                                handle.removeCallbacksAndMessages(null);
                            }
                        });
                customCommonDialog.show();
                break;
            // Grab succeeded: a toast, an event for the order list, then
            // ActivityUtil.removeExceptByCurrentActivity called with MainActivity.class.
            case "ORDERACCEPT":
                ToastUtil.show("抢单成功");
                EventBusManager.post("EVENT_KEY_ORDER_TWO", "toTwoOrderListFragment");
                ActivityUtil.removeExceptByCurrentActivity(MainActivity.class);
                break;
            case "CHANGEORDER":
                finish();
                break;
            case "GETORDERDETAIL":
                // Stores the new order and redraws every state-dependent view from it.
                bean = (OrderDetailBean) successObj;
                refreshView();
                break;
            case "CANCELTASK":
                ToastUtil.show("取消订单成功");
                finish();
                break;
            case "CANCELMATCH":
                ToastUtil.show("取消匹配成功");
                finish();
                break;
            case "GETTALENTADD":
                // Talent added: raises the first counter of the shared LiveData by one and posts
                // the list back. A null value skips the counter change, but the toast and the
                // refetch still happen.
                LDateFireFeelNumsBean value = FireFeelNumLiveDate.getInstance().getValue();
                if (value != null) {
                    List<Integer> fireFeelNums = value.getFireFeelNums();
                    fireFeelNums.set(0, fireFeelNums.get(0) + 1);
                    FireFeelNumLiveDate.getInstance().setValue(value);
                }
                ToastUtil.show("操作成功");
                getPresenter().getOrderDetail(id, type, status);
                break;
            case "BLACKLISTADD":
                LDateFireFeelNumsBean value1 = FireFeelNumLiveDate.getInstance().getValue();
                if (value1 != null) {
                    List<Integer> fireFeelNums = value1.getFireFeelNums();
                    // Same as GETTALENTADD, but the blacklist raises the counter at index 2.
                    fireFeelNums.set(2, fireFeelNums.get(2) + 1);
                    FireFeelNumLiveDate.getInstance().setValue(value1);
                }
                ToastUtil.show("操作成功");
                getPresenter().getOrderDetail(id, type, status);
                break;
            // Settlement succeeded. A pay_type 1 order gets a dialog with a single button; other
            // orders also get a second button. That second button is wired to onCancle, which
            // posts EVENT_KEY_ORDER_FOUR and finishes the screen.
            case "AGREE": {
                CustomCommonDialog dialog = new CustomCommonDialog(this);
                if (bean.getPay_type() == 1) {
                    dialog.setContent("工资已转入您绑定的支付宝账户, 请注意查收");
                    dialog.setSure("我知道了");
                } else {
                    dialog.setContent("工资已转入余时保账户, 请注意查收");
                    dialog.setSure("我知道了");
                    dialog.setCancle("去查看账户");
                }
                dialog.setTitle("结算成功").setListener(new CustomCommonDialog.OnItemClickListener() {
                    @Override
                    public void onSure() {
                        // The comment dialog's choice 0 adds the worker as a talent and choice 1
                        // blacklists them. Their answers arrive as GETTALENTADD and BLACKLISTADD,
                        // and each one refetches the detail.
                        new CommentTypeDialog(OrderDetailActivity.this).builder().setOnTimeTypeChangedListener(new CommentTypeDialog.OnTimeTypeChangedListener() {
                            @Override
                            public void onTimeTypeChanged(int selectTimeType) {
                                if (selectTimeType ==0){
                                    getPresenter().TalentAdd(uid_agree);
                                }else if (selectTimeType ==1){
                                    getPresenter().blacklistAdd(uid_agree,"");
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
                // Posted as soon as the dialog appears, without waiting for any button.
                EventBusManager.post("EVENT_KEY_RIDERTASK_TAB_CHANGE");
            }
            break;
            case "DINGORDER":
                // Shows the server's message when one is returned, and a fixed waiting message
                // when it is empty.
                new CustomCommonDialog(OrderDetailActivity.this).setContent(TextUtils.isEmpty(successObj.toString()) ? "消息已推送给雇主了，很快就会处理了，请耐心等待" : successObj.toString()).setSure("知道了").setListener(new CustomCommonDialog.OnItemClickListener() {
                    @Override
                    public void onSure() {
                    }

                    @Override
                    public void onCancle() {

                    }
                }).show();
                break;
        }
    }

    /**
     * 数据回显
     */
    private void refreshView() {
        // Nothing to draw until a detail answer has been stored.
        if (bean == null)
            return;
        // Resets every state-specific view first, so buttons and rows from an earlier state do not
        // linger after the status changes.
        initializeView();
        int status = bean.getStatus();
        top_bar.setRightImage1Visiable(status == 0 || status == 3);
        // Status values without a case here keep only the reset layout, and common() is not run
        // for them.
        switch (status) {
            case -1:
                findViewById(R.id.tv_unUsed).setVisibility(View.INVISIBLE);
                cancel();
                break;
            case 0:
                findViewById(R.id.tv_unUsed).setVisibility(View.INVISIBLE);
                comfirm();
                // Shows the share hint popup next to the share icon.
                isShowSharedBtn(false);
                break;
            case 3:
                isShowSharedBtn(false);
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
            case 1:
                complete();
                break;
            case 7:
                agreeOut();
                break;
        }

        // Either view may be missing from the layout, so findViewById can return null and each one
        // is checked before use.
        View havemiantixinView = findViewById(R.id.btn_havemiantixian);
        TextView lianDanTag = findViewById(R.id.btn_liandantag);
        if (havemiantixinView != null) {
            // Shown only for orders with pay_type 1.
            havemiantixinView.setVisibility(bean.getPay_type() == 1 ? View.VISIBLE : View.GONE);
        }

        if (lianDanTag != null) {
            // For example, work_days 3 shows 3天连单, while work_days 1 hides the tag.
            lianDanTag.setText(bean.getWork_days() + "天连单");
            lianDanTag.setVisibility(bean.getWork_days() > 1 ? View.VISIBLE : View.GONE);
        }
        // Runs on every refresh. It measures the spacer again and replaces the scroll and click
        // callbacks.
        setScrollView();
    }

    /**
     * 待确认
     */
    private void comfirm() {
        tv_title_state.setText("等待确认");
        tv_title_state.setCompoundDrawablesWithIntrinsicBounds(ResourceUtil.getDrawable(R.mipmap.order_state_wait), null, null, null);
        cl_work_time.setVisibility(View.VISIBLE);
        tv_data.setText(bean.getWork_date() + "(" + bean.getWork() + ")");
        common();
        // The static currentMathedState flag in HomeTab1Fragment decides the cancel button: when
        // true the button is INVISIBLE, so its space in the row is kept.
        tv_cancel.setVisibility(HomeTab1Fragment.currentMathedState ? View.INVISIBLE : View.VISIBLE);

        tv_change.setVisibility(View.VISIBLE);

        tv_change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Each time the dialog opens, the reason starts at 0 until the user picks one.
                nextClickSourceIndex = 0;
                CustomNextOrderDialog dialog = new CustomNextOrderDialog(OrderDetailActivity.this).setCancle("收藏考虑，稍后看").setSure("换一个")
                        .setTitle("请选择换单的原因").setListener(new CustomNextOrderDialog.OnItemClickListener() {
                            @Override
                            public void onCancle() {
                                // The keep-for-later choice adds the order to the collection by
                                // oid and leaves the screen open.
                                getPresenter().collectAdd(bean.getOid());
                            }

                            @Override
                            public void onSure() {
                                // The change choice posts EVENT_KEY_NEXT_ORDER and then calls
                                // ActivityUtil.removeExceptByCurrentActivity with
                                // MainActivity.class.
                                EventBus.getDefault().post(new EventBusParams("EVENT_KEY_NEXT_ORDER", null));
                                ActivityUtil.removeExceptByCurrentActivity(MainActivity.class);
                            }

                            @Override
                            public void onCLickIndex(int index) {
                                nextClickSourceIndex = index;
                            }

                            @Override
                            public void onShowGuide() {

                            }
                        });
                dialog.show();
            }
        });

        tv_take_order.setVisibility(View.VISIBLE);
        tv_take_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drops taps that DoubleClickUtil reports as too close together, so one order is
                // not grabbed twice.
                if (!DoubleClickUtil.getInstance().enableClick()) return;
                // If the order has a grab tip, the user must confirm it in a dialog before the
                // grab starts; without a tip the grab starts at once.
                if (!TextUtils.isEmpty(bean.getGrab_orders_tip())) {
                    new CustomCommonDialog(OrderDetailActivity.this).setTitle("连单提示").setCancle("取消").setSure("确定").setContent(bean.getGrab_orders_tip()).setListener(new CustomCommonDialog.OnItemClickListener() {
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
        });

        tv_cancel.setText("取消匹配");

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The CANCELMATCH answer shows a toast and finishes the screen.
                getPresenter().cancelMatch(1);
            }
        });
    }

    /**
     * Builds a new QiangDanPresenter with the detail presenter and the order's pay type, then
     * starts the grab with the bean's oid and orderAcceptType.
     */
    public void showQiangDanBefor(int oid) {
        mQiangDanPresenter = new QiangDanPresenter(getPresenter(), null, this, bean.getPay_type());
        mQiangDanPresenter.startQiangDan(bean.getOid(),orderAcceptType);
    }

    /**
     * 等待开工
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
                // The answer either starts the countdown as a cancelremind success, or shows the
                // warning dialog first when it fails with code 201.
                getPresenter().cancelremind(id, 1);
            }
        });

        // Start time minus display service time, treated as seconds and turned into milliseconds.
        // A difference of zero or less hides the countdown.
        long time = bean.getStart_time() - bean.getDisplay_service_time();
        time *= 1000;
        if (time <= 0) {
            tv_time_remaining.setVisibility(View.GONE);
        } else {
            // Worked example: 90061 seconds gives 90061000 ms, which is 1 day. The remainder
            // 3661000 ms gives 1 hour, and 61000 ms gives 1 minute, so the text reads 1天1小时1分钟;
            // leftover seconds are dropped.
            long day = time / (1000 * 60 * 60 * 24);

            long hour = (time % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);

            long minute = (time % (1000 * 60 * 60)) / (1000 * 60);
            SpanUtils span = SpanUtils.with(tv_time_remaining);
            // Parts that come out as zero are left out. A gap that is positive but under one
            // minute appends nothing, so an empty span is created.
            if (day > 0) {
                span.append(String.valueOf(day)).setBold().setFontSize(ConvertUtils.dp2px(22)).append("天");
            }
            if (hour > 0) {
                span.append(String.valueOf(hour)).setBold().setFontSize(ConvertUtils.dp2px(22)).append("小时");
            }
            if (minute > 0) {
                span.append(String.valueOf(minute)).setBold().setFontSize(ConvertUtils.dp2px(22)).append("分钟");
            }
            span.create();
        }

    }

    /**
     * 正在上班
     */
    private void working() {
        tv_title_state.setText("正在上班");
        tv_title_state.setCompoundDrawablesWithIntrinsicBounds(ResourceUtil.getDrawable(R.mipmap.order_state_work), null, null, null);
        // Clock records are shown from this state on, as well as both sign lists.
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
     * 等待结算
     */
    private void unpay() {
        tv_title_state.setText("等待结算");
        tv_title_state.setCompoundDrawablesWithIntrinsicBounds(ResourceUtil.getDrawable(R.mipmap.order_state_settle), null, null, null);
        tv_time_remaining_title.setVisibility(View.VISIBLE);

        // The heading line gives the worked hours and minutes from the salary info, for example
        // 8小时15分钟 inside the fixed wording.
        tv_time_remaining_title.setText("根据打卡情况计算出上班" + bean.getWork_salary_info().getWork_hour() + "小时" + bean.getWork_salary_info().getWork_minute() + "分钟");
        cl_punch_card_time.setVisibility(View.VISIBLE);
        tv_date.setText(bean.getWork_date() + "(" + bean.getWork() + ")");
        common();
        setSignList(rv_on_duty, bean.getGo_work());
        setSignList(rv_off_duty, bean.getOff_work());
        tv_contact.setVisibility(View.VISIBLE);
        // Clocking in is over, so the punch button is hidden and the urgent button is shown
        // instead.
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

    /**
     * 查看工作地点地图，需要定位权限和GPS
     */
    private void lookMap() {
        // Opens the work-location map only when every requested location permission is granted and
        // GPS is on.
        PermissionUtil.requestLocationPermission(this, new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                // A partial grant does nothing at all.
                if (all) {
                    if (LocationUtils.isGpsEnabled()) {
                        IntentManager.intentToWorkAddressMapActivity(bean.getWork_address_lat(), bean.getWork_address_lon(), bean.getAddress(), bean.getCompany_name());
                    } else {
                        // GPS is off, so the user is offered a jump to the system GPS settings
                        // instead of the map.
                        new CustomCommonDialog(OrderDetailActivity.this).setContent(ResourceUtil.getString(R.string.comm_dialog_location_gps))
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
                // A permanent denial offers the app's permission settings page; any other denial
                // only shows a failure message.
                if (never) {
                    new CustomCommonDialog(OrderDetailActivity.this).setTitle(ResourceUtil.getString(R.string.comm_dialog_location_permission_title))
                            .setContent(ResourceUtil.getString(R.string.comm_dialog_location_permission_content))
                            .setCancle(ResourceUtil.getString(R.string.comm_dialog_cancle))
                            .setSure(ResourceUtil.getString(R.string.comm_dialog_sure))
                            .setListener(new CustomCommonDialog.OnItemClickListener() {
                                @Override
                                public void onSure() {
                                    PermissionUtil.goPermissionActivity(OrderDetailActivity.this);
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
     * Click handler for the location row, work detail, copy button, contact and fee info icon.
     * Every case needs the bean, so taps before the first detail answer are ignored.
     */
    @OnClick({R.id.cl_location, R.id.cl_work_detail, R.id.tv_copy_1, R.id.tv_linkman, R.id.iv_freeInstro})
    public void viewVlick(View v) {
        if (bean == null) return;
        switch (v.getId()) {
            case R.id.cl_location:
                // Cancelled orders and orders still waiting for confirmation cannot copy the
                // address or open the map.
                if (bean.getStatus() == -1 || bean.getStatus() == 0) {
                    return;
                }
                ClipboardManager clipboardManager = (ClipboardManager) getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
                clipboardManager.setText(bean.getAddress());
                ToastUtil.show("已复制终点地址");

                lookMap();
                break;
            case R.id.cl_work_detail:
                // The appeal detail screen opens only when the order has an appeal with a
                // non-empty id.
                if (bean.getAppeal() == null || TextUtils.isEmpty(bean.getAppeal().getAppeal_id())) {
                    return;
                }
                IntentManager.intentToExceptApplyDefailActivity(bean.getOid(), bean.getId());
                break;
            case R.id.tv_copy_1:
                ClipboardManager clipboardManager0 = (ClipboardManager) getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
                clipboardManager0.setText(bean.getOrder_no());
                ToastUtil.show("复制成功");
                break;
            case R.id.tv_linkman:
                // An empty contact phone shows a toast asking the user to contact service, and no
                // dialog opens.
                if (bean == null || TextUtils.isEmpty(bean.getContact_ren_phone())) {
                    ToastUtil.show("电话号码为空，请联系客服");
                    return;
                }
                String defaultBtnText = ResourceUtil.getString(R.string.home_dialog_call_service);
                // Numbers starting with 400 keep the customer-service button text; any other
                // number gets the call-employer text.
                if (!bean.getContact_ren_phone().startsWith("400")) {
                    defaultBtnText = "呼叫雇主";
                }
                new CustomCommonDialog(OrderDetailActivity.this).setContent(bean.getContact_ren_phone()).setCancle(ResourceUtil.getString(R.string.comm_dialog_cancle)).setSure(defaultBtnText).setListener(new CustomCommonDialog.OnItemClickListener() {
                    @Override
                    public void onSure() {
                        IntentManager.intentToCallPhone(OrderDetailActivity.this, bean.getContact_ren_phone());
                    }

                    @Override
                    public void onCancle() {

                    }
                }).show();
                break;
            case R.id.iv_freeInstro:
                CustomCommonDialog dialog = new CustomCommonDialog(this);
                // Puts the order's deduction fee into the fixed service-fee rule sentence.
                String content = "成功匹配一笔工作，平台收取" + bean.getDeduction_fee() + "元服务费，从所得工资中扣除";
                dialog.setContent(content);
                dialog.setTitle("服务费规则").setSure("确定").setListener(new CustomCommonDialog.OnItemClickListener() {
                    @Override
                    public void onSure() {
                    }

                    @Override
                    public void onCancle() {

                    }
                });
                dialog.show();
                break;
        }
    }

    /**
     * Hides every view that some state shows. The cancel button is made INVISIBLE rather than GONE
     * so it keeps its space in the bottom row.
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
     * Replaces the layout manager on every call but reuses the adapter once one is set, so a
     * refresh only swaps the data.
     */
    private void setSignList(RecyclerView rv, List<List<String>> list) {
        rv.setLayoutManager(new GridLayoutManager(this, 3));
        OrderSignAdapter signAdapter;
        if (rv.getAdapter() == null) {
            signAdapter = new OrderSignAdapter();
            rv.setAdapter(signAdapter);
        } else {
            signAdapter = (OrderSignAdapter) rv.getAdapter();
        }
        signAdapter.setNewData(list);
    }

    /**
     * 各状态公共的订单信息
     */
    private void common() {
        String judge = "";
        // Each call requests order_detail. Its answer rebuilds the tag grid and sets the company
        // and address again in onSuccess.
        getPresenter().order_detail(bean.getOid() + "");
        // 工作说明
        cl_job_description.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(bean.getDescription())) {
            cl_job_description.setVisibility(View.VISIBLE);
            tv_workTiaoJian.setText(bean.getDescription());
        }
        //工单标题
        tv_title.setText(bean.getTitle());
        // Time types 1 and 2 each pick a label drawable; any other value leaves whatever drawable
        // the title already had.
        if (bean.getTime_types() == 1) {
            tv_title.setCompoundDrawablesWithIntrinsicBounds(ResourceUtil.getDrawable(R.mipmap.order_label_2), null, null, null);
        } else if (bean.getTime_types() == 2) {
            tv_title.setCompoundDrawablesWithIntrinsicBounds(ResourceUtil.getDrawable(R.mipmap.order_label_1), null, null, null);
        }
        //公司名称
        tv_company.setText(bean.getCompany_name());
        //时薪: 工资单位
        tv_wage.setText(bean.getPrice() + "元/" + bean.getPayment_type());
        //总薪资
        String totalSalaryText = "";
        String totalSalaryDesc = "";
        // The salary shown depends on the status: the settled salary for status 1, the actual
        // salary for 5, 6 and 7, and the per-day salary for all other statuses.
        if (bean.getStatus() == 1) {
            totalSalaryText = "" + bean.getWork_salary_info().getSalary();
            totalSalaryDesc = "结算工资：￥";
        } else {
            if (bean.getStatus() == 5 || bean.getStatus() == 6 || bean.getStatus() == 7) {
                totalSalaryText = bean.getWork_salary_info().getActual_salary() + "";
                totalSalaryDesc = "预计结算工资：￥";
            } else {
                totalSalaryText = bean.getPer_salary();
                totalSalaryDesc = "预计全天工资：￥";
            }
        }
        tv_all_wage.setText(totalSalaryDesc + totalSalaryText);
        //服务费
        if (bean.getStatus() == 1) {
            // Status 1 uses the already-deducted wording, and the other statuses use the
            // still-to-be-deducted wording.
            tv_service_pay.setText("已扣服务费：" + bean.getDeduction_fee() + "元");
        } else {
            tv_service_pay.setText("需扣服务费：" + bean.getDeduction_fee() + "元");
        }

        //工作地址
        tv_location.setText(bean.getAddress());

        tv_distance.setText("距你" + bean.getDistance());
        //联系人（身份）
        judge = "";
        // A non-empty position is added in parentheses, so contact X with position Y shows as X
        // (Y); an empty position shows only the name.
        if (bean.getLinkman_position().length() > 0)
            judge = " (" + bean.getLinkman_position() + ")";
        tv_linkman.setText(bean.getContact_ren() + judge);
        //参考资质
        imageAdapter.setNewData(bean.getImg());
        //订单编号
        tv_order_num.setText(bean.getOrder_no());
        //发布时间
        tv_issue_time.setText(bean.getRelease_time());
        //匹配成功时间
        tv_matching.setText(bean.getCreated_time());
        // The matching-time row is hidden when the created time is empty.
        ll_info3.setVisibility(TextUtils.isEmpty(bean.getCreated_time()) ? View.GONE : View.VISIBLE);


        //上班时间
        tv_date.setText(bean.getWork_date() + "(" + bean.getWork() + ")");
        tv_time.setText(bean.getWork_time());
        tv_time1.setText(bean.getWork_time());
        // The divider and insurance block follow the insurance flag, and dealSure sets the block's
        // visibility again from the same flag.
        line1.setVisibility(bean.isInsurance() ? View.VISIBLE : View.GONE);
        vg_sure.setVisibility(bean.isInsurance() ? View.VISIBLE : View.GONE);
        dealSure(bean.isInsurance());
        // The contact button always offers the customer-service phone, whatever the order's
        // contact is.
        tv_contact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new CustomCommonDialog(OrderDetailActivity.this).setContent(ResourceUtil.getString(R.string.comm_service_phone)).setCancle(ResourceUtil.getString(R.string.comm_dialog_cancle)).setSure(ResourceUtil.getString(R.string.home_dialog_call_service)).setListener(new CustomCommonDialog.OnItemClickListener() {
                    @Override
                    public void onSure() {
                        IntentManager.intentToCallPhone(OrderDetailActivity.this, ResourceUtil.getString(R.string.comm_service_phone));
                    }

                    @Override
                    public void onCancle() {
                    }
                }).show();
            }
        });
        tv_premium_wage_result.setVisibility(bean.getHas_appeal() == 0 ? View.GONE : View.VISIBLE);
        // Without an appeal id, the deduction salary and reason lines are hidden even in states
        // that show the work detail block.
        if (TextUtils.isEmpty(bean.getAppeal().getAppeal_id())) {
            tv_deduction_reason.setVisibility(View.GONE);
            tv_deduction_salary.setVisibility(View.GONE);
        }
    }

    /**
     * Inflates one tag view from item_tv_lable6 and appends it to the grid after any tags already
     * there.
     */
    private void addView(FixGridLayout ll, String lable) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_tv_lable6, null);
        TextView tv_lable = v.findViewById(R.id.tv_lable);
        tv_lable.setText(lable);
        ll.addView(v);
    }

    /**
     * Sets the insurance block's visibility from the flag and registers a click listener on it.
     */
    public void dealSure(boolean insurance) {
        vg_sure.setVisibility(insurance ? View.VISIBLE : View.GONE);
        ImageView iv_arrow = (ImageView) vg_sure.findViewById(R.id.iv_arrow);
        vg_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }


    /**
     * Countdown handler. initView creates it, and onDestroy clears its queue and sets it to null.
     */
    MyHandle handle;

    /**
     * 未同意
     */
    private void agree() {
        // Status 6. Shows the clock records, the work detail and the salary agree and disagree
        // buttons.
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
        // Each fee part is added only when it is above zero. For example, a delay fee of 0 and a
        // traffic fee of 10 add just 交通费10元，.
        String wuG0ngStr = bean.getWork_salary_info().getDelay_work_fee() > 0 ? "误工费" + bean.getWork_salary_info().getDelay_work_fee() + "元，" : "";
        String jiaoTongStr = bean.getWork_salary_info().getTraffic_fee() > 0 ? "交通费" + bean.getWork_salary_info().getTraffic_fee() + "元，" : "";
        tv_work_salary.setText("上班" + bean.getWork_salary_info().getDuration() + "小时，" + wuG0ngStr + jiaoTongStr + "预计结算工资" + bean.getWork_salary_info().getActual_salary() + "元");
        tv_deduction_salary.setText("扣除" + bean.getBuckle_duration() + "工时，扣除工资" + bean.getWork_salary_info().getBuckle_salary() + "元");
        tv_deduction_reason.setText("(理由：" + bean.getWork_salary_info().getBuckle_remark() + ")");
        String checkState = "";
        // Appeal status 1, 2, -1 and 3 each map to a review word; any other value leaves the word
        // empty.
        switch (bean.getAppeal_status()) {
            case 1:
                checkState = "待审核";
                break;
            case 2:
                checkState = "已同意";
                break;
            case -1:
                checkState = "已拒绝";
                break;
            case 3:
                checkState = "已完成";
                break;
            default:
        }
        // A missing appeal duration or salary is printed as 0.
        Object durationTime = bean.getAppeal().getDuration();
        String appealSalary = bean.getAppeal().getAppeal_salary();
        tv_premium_wage_result.setText("申请补" + (durationTime == null ? 0 : durationTime) + "小时，补工资" + (appealSalary == null ? 0 : appealSalary) + "元，" + checkState);
        tv_agree_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The worker uid is saved first so the comment dialog shown after AGREE can act on
                // it.
                uid_agree = bean.getUid();
                getPresenter().tasksalaryshow(bean.getId() + "");
            }
        });
        tv_disagree_pay.setVisibility(View.GONE);
        tv_disagree_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same choice as disagree(), except that opening the exception-apply screen here
                // also finishes this screen.
                if (bean.getAppeal_able() == 0) {
                    IntentManager.intentToExceptApplyActivity(bean.getId(), 1, bean.getStatus());
                    finish();
                } else {
                    if (bean.getHas_appeal() != 0) {
                        new CustomCommonDialog(OrderDetailActivity.this).setContent(ResourceUtil.getString(R.string.comm_service_promit))
                                .setCancle(ResourceUtil.getString(R.string.comm_dialog_cancle))
                                .setSure(ResourceUtil.getString(R.string.home_dialog_call_service)).setListener(new CustomCommonDialog.OnItemClickListener() {
                            @Override
                            public void onSure() {
                                IntentManager.intentToCallPhone(OrderDetailActivity.this, ResourceUtil.getString(R.string.comm_service_phone));
                            }

                            @Override
                            public void onCancle() {

                            }
                        }).show();
                    } else {
                        new CustomCommonDialog(OrderDetailActivity.this).setContent(bean.getContact_ren_phone()).setCancle(ResourceUtil.getString(R.string.comm_dialog_cancle)).setSure(ResourceUtil.getString(R.string.home_dialog_call_service)).setListener(new CustomCommonDialog.OnItemClickListener() {
                            @Override
                            public void onSure() {
                                IntentManager.intentToCallPhone(OrderDetailActivity.this, bean.getContact_ren_phone());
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
     * 等待发放
     */
    private void agreeOut() {
        // Status 7. Same layout as agree(), but the agree and disagree buttons depend only on
        // appeal status 0.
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
        String wuG0ngStr = bean.getWork_salary_info().getDelay_work_fee() > 0 ? "误工费" + bean.getWork_salary_info().getDelay_work_fee() + "元，" : "";
        String jiaoTongStr = bean.getWork_salary_info().getTraffic_fee() > 0 ? "交通费" + bean.getWork_salary_info().getTraffic_fee() + "元，" : "";
        tv_work_salary.setText("上班" + bean.getWork_salary_info().getDuration() + "小时，" + wuG0ngStr + jiaoTongStr + "预计结算工资" + bean.getWork_salary_info().getActual_salary() + "元");
        tv_deduction_salary.setText("扣除" + bean.getBuckle_duration() + "工时，扣除工资" + bean.getWork_salary_info().getBuckle_salary() + "元");
        tv_deduction_reason.setText("(理由：" + bean.getWork_salary_info().getBuckle_remark() + ")");
        String checkState = "";
        switch (bean.getAppeal_status()) {
            case 1:
                checkState = "待审核";
                break;
            case 2:
                checkState = "已同意";
                break;
            case -1:
                checkState = "已拒绝";
                break;
            case 3:
                checkState = "已完成";
                break;
            default:
        }
        // Same null-to-0 rule as in agree() for the appeal duration and salary.
        Object durationTime = bean.getAppeal().getDuration();
        Object appealSalary = bean.getAppeal().getAppeal_salary();
        tv_premium_wage_result.setText("申请补" + (durationTime == null ? 0 : durationTime) + "小时，补工资" + (appealSalary == null ? 0 : appealSalary) + "元，" + checkState);
        tv_agree_pay.setVisibility(View.GONE);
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
                    if (bean.getHas_appeal() != 0) {
                        new CustomCommonDialog(OrderDetailActivity.this).setContent(ResourceUtil.getString(R.string.comm_service_promit))
                                .setCancle(ResourceUtil.getString(R.string.comm_dialog_cancle))
                                .setSure(ResourceUtil.getString(R.string.home_dialog_call_service)).setListener(new CustomCommonDialog.OnItemClickListener() {
                            @Override
                            public void onSure() {
                                IntentManager.intentToCallPhone(OrderDetailActivity.this, ResourceUtil.getString(R.string.comm_service_phone));
                            }

                            @Override
                            public void onCancle() {

                            }
                        }).show();
                    } else {
                        new CustomCommonDialog(OrderDetailActivity.this).setContent(bean.getContact_ren_phone()).setCancle(ResourceUtil.getString(R.string.comm_dialog_cancle)).setSure(ResourceUtil.getString(R.string.home_dialog_call_service)).setListener(new CustomCommonDialog.OnItemClickListener() {
                            @Override
                            public void onSure() {
                                IntentManager.intentToCallPhone(OrderDetailActivity.this, bean.getContact_ren_phone());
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
     * 已完成订单详情
     */
    private void complete() {
        // Status 1. Adds the settlement time, the worked time and the appeal pay rows to the
        // shared fields.
        tv_title_state.setText("已完成");
        tv_title_state.setCompoundDrawablesWithIntrinsicBounds(ResourceUtil.getDrawable(R.mipmap.order_state_wait), null, null, null);
        cl_punch_card_time.setVisibility(View.VISIBLE);
        tv_date.setText(bean.getWork_date() + "(" + bean.getWork() + ")");
        common();
        setSignList(rv_on_duty, bean.getGo_work());
        setSignList(rv_off_duty, bean.getOff_work());
        tv_contact.setVisibility(View.VISIBLE);
        tv_take_order_again.setVisibility(View.GONE);
        //完结时间日期
        ll_info4.setVisibility(View.VISIBLE);
        tv_over_time.setText(bean.getWork_salary_info().getSettlement_at());
        //上班时间
        ll_info5.setVisibility(View.VISIBLE);
        // Hours and minutes come from the salary info; 7 and 30 give 7小时30分钟.
        tv_punch_card_time.setText(bean.getWork_salary_info().getWork_hour() + "小时" + bean.getWork_salary_info().getWork_minute() + "分钟");
        ll_info6.setVisibility(View.VISIBLE);
        tv_abnormal_pay.setText(bean.getWork_salary_info().getAppeal_salary() + "元");
        //工作详情
        cl_work_detail.setVisibility(View.VISIBLE);
        // Same fee and salary wording as agree() and agreeOut().
        String wuG0ngStr = bean.getWork_salary_info().getDelay_work_fee() > 0 ? "误工费" + bean.getWork_salary_info().getDelay_work_fee() + "元，" : "";
        String jiaoTongStr = bean.getWork_salary_info().getTraffic_fee() > 0 ? "交通费" + bean.getWork_salary_info().getTraffic_fee() + "元，" : "";
        tv_work_salary.setText("上班" + bean.getWork_salary_info().getDuration() + "小时，" + wuG0ngStr + jiaoTongStr + "预计结算工资" + bean.getWork_salary_info().getActual_salary() + "元");
        tv_deduction_salary.setText("扣除" + bean.getBuckle_duration() + "工时，扣除工资" + bean.getWork_salary_info().getBuckle_salary() + "元");
        tv_deduction_reason.setText("(理由：" + bean.getWork_salary_info().getBuckle_remark() + ")");
        String checkState = "";
        switch (bean.getAppeal_status()) {
            case 1:
                checkState = "待审核";
                break;
            case 2:
                checkState = "已同意";
                break;
            case -1:
                checkState = "已拒绝";
                break;
            case 3:
                checkState = "已完成";
                break;
            default:
        }
        Object durationTime = bean.getAppeal().getDuration();
        Object appealSalary = bean.getAppeal().getAppeal_salary();
        tv_premium_wage_result.setText("申请补" + (durationTime == null ? 0 : durationTime) + "小时，补工资" + (appealSalary == null ? 0 : appealSalary) + "元，" + checkState);
    }

    /**
     * 已取消订单详情
     */
    private void cancel() {
        // Status -1. The heading shows the cancel type string, the same text as the cancel-way row
        // below.
        tv_title_state.setText(bean.getCancel_type());
        tv_title_state.setCompoundDrawablesWithIntrinsicBounds(ResourceUtil.getDrawable(R.mipmap.order_state_cancel), null, null, null);
        cl_work_time.setVisibility(View.VISIBLE);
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
     * Any message dismisses the share hint. showPopupWindow sends one three seconds after showing
     * it, and the message's what value is not read.
     */
    Handler handler0 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            disSmartPopupWindow();
        }
    };

    /**
     * Clears queued countdown ticks before teardown so MyHandle does not update a dialog after the
     * screen is gone, then dismisses the popup and clears handler0.
     */
    @Override
    public void onDestroy() {
        if (handle != null)
            handle.removeCallbacksAndMessages(null);
        handle = null;
        disSmartPopupWindow();
        super.onDestroy();
    }

    /*分享订单*/
    private void shapeText() {
        //免提现订单不能分享
        if (bean.getPay_type() == 1) {
            // Orders with pay_type 1 cannot be shared; a toast says so and no dialog opens.
            ToastUtil.show("免提现订单不能分享");
            return;
        }
        String shareTitle = bean.getTitle();
        // Uses the first label, or 不限 when the label list is empty. For example, label A, price 20
        // per 小时 and share address B give 工种:A | 20元/小时 | B.
        String shareContent = "工种:" + (bean.getLabel_list().size() == 0 ? "不限" : bean.getLabel_list().get(0)) + " | " +bean.getPrice() + "元/" + bean.getPayment_type() + " | " + bean.getShare_address();

        // The dialog is built once and reused on later share taps.
        if (shapeDailog == null) {
            shapeDailog = new CustomSharedOrderDialog(OrderDetailActivity.this, R.style.MyDialog);
        }
        // Returns while the dialog is still showing, so its listener is not replaced while it is
        // open.
        if (shapeDailog != null && shapeDailog.isShowing()) {
            return;
        }
        shapeDailog.setListener(new CustomSharedOrderDialog.OnItemClickListener() {
            @Override
            public void onItemClick(int id) {
                switch (id) {
                    case R.id.ll_item1://微信
                        try {
                            // The share link is the configured order-share URL plus the oid, the
                            // sharer's user id, role=2 and the current time in milliseconds. Any
                            // exception while building or sending it is only printed, and the
                            // dialog is dismissed either way.
                            shapeDailog.wxShare("微信", UserUtil.getInstance().getSystemConfigBean().getEmployee_order_share().getUrl() + "?oid=" + bean.getOid() + "&share_uid=" + UserUtil.getInstance().getUserId() + "&role=2&s=" + TimeUtils.getNowMills(), shareTitle, shareContent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        shapeDailog.dismiss();
                        break;
                    case R.id.ll_item2://朋友圈
                        try {
                            shapeDailog.wxShare("朋友圈", UserUtil.getInstance().getSystemConfigBean().getEmployee_order_share().getUrl() + "?oid=" + bean.getOid() + "&share_uid=" + UserUtil.getInstance().getUserId() + "&role=2&s=" + TimeUtils.getNowMills(), shareTitle, shareContent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        shapeDailog.dismiss();
                        break;
                    case R.id.ll_item3:
                        //抖音分享
                        sharedImg();
                        shapeDailog.dismiss();
                        break;
                    case R.id.ll_item4://复制
                        ClipboardManager clipboardManager4 = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        // Copies the same link that the other share items send to the clipboard,
                        // moves ToastUtils gravity to the top, and then shows the copied toast.
                        clipboardManager4.setText(UserUtil.getInstance().getSystemConfigBean().getEmployee_order_share().getUrl() + "?oid=" + bean.getOid() + "&share_uid=" + UserUtil.getInstance().getUserId() + "&role=2&s=" + TimeUtils.getNowMills());
                        ToastUtils.setGravity(Gravity.TOP, 0, 0);
                        ToastUtil.show("已复制到剪切板");
                        shapeDailog.dismiss();
                        break;
                }
            }
        });
        shapeDailog.show();
    }

    /**
     * Sends the order link as a titled HTML object to Douyin contacts. If the installed Douyin app
     * does not support sharing to contacts, only a toast is shown.
     */
    public void sharedImg() {
        DouYinOpenApi douYinOpenApi = DouYinOpenApiFactory.create(this);

        ContactHtmlObject contactHtmlObject = new ContactHtmlObject();
        contactHtmlObject.setHtml(UserUtil.getInstance().getSystemConfigBean().getEmployee_order_share().getUrl() + "?oid=" + bean.getOid() + "&share_uid=" + UserUtil.getInstance().getUserId() + "&role=2&s=" + TimeUtils.getNowMills());
        contactHtmlObject.setDiscription("余时保订单分享");
        contactHtmlObject.setTitle("余时保订单分享");
        ShareToContact.Request request = new ShareToContact.Request();
        request.htmlObject = contactHtmlObject;
        if (douYinOpenApi.isAppSupportShareToContacts()) {
            douYinOpenApi.shareToContacts(request);
        } else {
            Toast.makeText(this, "当前抖音版本不支持", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Share hint popup. showPopupWindow builds it lazily, and disSmartPopupWindow dismisses it and
     * sets it back to null.
     */
    private SmartPopupWindow popupWindow;

    /**
     * Sets the share icon again and shows the hint popup next to it.
     */
    public void isShowSharedBtn(boolean isShow) {
        top_bar.setRightImage1Src(R.mipmap.icon_shared_white);
        showPopupWindow();
    }

    /**
     * Builds the popup on first use; tapping its content dismisses it. It is shown next to the
     * share icon only when not already showing, and closing is scheduled through handler0 three
     * seconds later.
     */
    public void showPopupWindow() {
        if (popupWindow == null) {
            ViewGroup contentView = (ViewGroup) getLayoutInflater().inflate(R.layout.popup_shared, null);
            contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });
            popupWindow = SmartPopupWindow.Builder
                    .build(this, contentView)
                    .createPopupWindow();
        }
        if (!popupWindow.isShowing()) {
            popupWindow.showAtAnchorView(top_bar.findViewById(R.id.right_image_button1), 2, 4);
        }
        handler0.sendEmptyMessageDelayed(10, 3000);
    }

    /**
     * Dismisses the popup and sets it to null, so the next showPopupWindow builds a new one. It
     * also clears pending dismiss messages and sets handler0 to null.
     */
    public void disSmartPopupWindow() {
        if (popupWindow != null)
            popupWindow.dismiss();
        popupWindow = null;
        if (handler0 != null) {
            handler0.removeCallbacksAndMessages(null);
        }
        handler0 = null;
    }

    private void showQiangDanGuiZe(UserPreconsultBean startOrder) {
    }

}

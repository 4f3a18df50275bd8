/*
 * Shows one of three panels for nearby job matching, chosen from a JobInfoBean's status: before
 * match, matching in progress, or a matched order. The constructor inflates the layout into this
 * view, binds its fields and clicks with ButterKnife, and then creates the handler. When setData
 * gets status 1, it starts a one-second handler loop; after about sixteen seconds with no other
 * action, the loop swaps the search area for tips. Any bound click, a new setData, matching or
 * detaching stops the loop. setData also writes the static flag
 * HomeTab1Fragment.currentMathedState, which other code can read.
 */
package ee.cysalin.com.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.SpanUtils;

import ee.cysalin.com.R;
import ee.cysalin.com.bean.JobInfoBean;
import ee.cysalin.com.bean.JobOrderBean;
import ee.cysalin.com.ui.fragment.HomeTab1Fragment;
import ee.cysalin.com.util.ResourceUtil;
import ee.cysalin.com.util.TimeFormat;
import ee.cysalin.com.widget.DrawableCenterTextView;

public class HomeMatchView extends LinearLayout {

    /**
     * These fields are filled by ButterKnife in init and stay null before that.
     */
    @BindView(R.id.layout_matched)
    LinearLayout layout_matched;
    @BindView(R.id.layout_before_match)
    ConstraintLayout layout_before_match;
    @BindView(R.id.layout_matching)
    FrameLayout layout_matching;
    @BindView(R.id.tv_matching_tip)
    TextView tv_matching_tip;
    @BindView(R.id.tv_matching_tip2)
    TextView tv_matching_tip2;
    @BindView(R.id.tv_employ_tip)
    TextView tv_employ_tip;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_distance)
    TextView tv_distance;
    @BindView(R.id.tv_day)
    TextView tv_day;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.btn_collect)
    TextView btn_collect;
    @BindView(R.id.btn_matching_checkjob)
    View btn_matching_checkjob;
    @BindView(R.id.btn_employ)
    DrawableCenterTextView btn_employ;
    @BindView(R.id.ll_lable)
    FixGridLayout ll_lable;
    @BindView(R.id.vg_sourch)
    ViewGroup vg_sourch;
    @BindView(R.id.vg_changeWorkChange)
    ViewGroup vg_changeWorkChange;
    @BindView(R.id.layout_address_info)
    LinearLayout layout_address_info;
    /**
     * Set by setOrderListBean and cleared by setData(null); updataBtn writes into it.
     */
    private JobOrderBean.OrderBean orderBean;

    public HomeMatchView(@NonNull Context context) {
        this(context, null);
    }

    public HomeMatchView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * closeHanlder runs while handle is still null, so it only resets count; the handler exists
     * only after this line.
     */
    public HomeMatchView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
        closeHanlder();
        handle = new MyHandle();
    }

    private void init() {
        // With this view as the root, inflate attaches the layout and returns this view, so bind
        // fills this object's annotated fields and click handlers.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_home_bottom, this);
        ButterKnife.bind(view);
        initView();
        tv_employ_tip.setText("在这附近找工作");
    }

    @SuppressLint("SetTextI18n")
    private void initView() {
    }

    /**
     * Hides the before-match and matching panels and stops the timer; the matched panel keeps its
     * visibility.
     */
    public void matching() {
        layout_before_match.setVisibility(GONE);
        layout_matching.setVisibility(GONE);
        closeHanlder();
    }


    public void setData(JobInfoBean jobInfoBean) {
        // The flag is reset first and set true again only for null data or status 0.
        HomeTab1Fragment.currentMathedState = false;
        if (jobInfoBean == null) {
            closeHanlder();
            orderBean = null;
            layout_before_match.setVisibility(VISIBLE);
            layout_matching.setVisibility(GONE);
            layout_matched.setVisibility(GONE);
            HomeTab1Fragment.currentMathedState = true;
            return;
        }
        // Statuses other than 0 and 1 leave every panel as it was.
        switch (jobInfoBean.getStatus()) {
            case 0:
                closeHanlder();
                layout_before_match.setVisibility(VISIBLE);
                layout_matching.setVisibility(GONE);
                layout_matched.setVisibility(GONE);
                HomeTab1Fragment.currentMathedState = true;
                break;
            case 1:
                closeHanlder();
                vg_changeWorkChange.setVisibility(GONE);
                vg_sourch.setVisibility(VISIBLE);
                layout_before_match.setVisibility(GONE);
                layout_matching.setVisibility(VISIBLE);
                layout_matched.setVisibility(GONE);
                SpanUtils.with(tv_matching_tip)
                        .append("正在为您匹配附近的工作…\n").setFontSize(ConvertUtils.dp2px(17)).setBold().setForegroundColor(ResourceUtil.getColor(R.color.text_color_222222))
                        .append(jobInfoBean.getAddress())
                        .create();

                // Restarting from 0 gives the full countdown even if a previous loop was running.
                count = 0;
                handle.sendEmptyMessageDelayed(1, 1000);
                break;
            default:
                break;
        }

    }

    /**
     * Shows the matched panel but leaves the other panels' visibility unchanged.
     */
    public void setOrderListBean(JobOrderBean.OrderBean bean) {
        orderBean = bean;
        layout_matched.setVisibility(VISIBLE);

        SpanUtils.with(tv_title).append(" " + bean.getTitle()).create();
        SpanUtils.with(tv_price).append(String.valueOf(bean.getPrice())).append("元/小时").create();
        SpanUtils.with(tv_distance).append(bean.getDistance_text()).create();
        //标签
        ll_lable.removeAllViews();
        addView(ll_lable, bean.getDuration_text());
        addView(ll_lable, bean.getWork_text());
        // Duration and work labels are always added; insurance, is_do and share labels only when
        // non-empty.
        if (!bean.getInsurance_text().equals("")) {
            addView(ll_lable, bean.getInsurance_text());
        }

        if (!bean.getIs_do_text().equals("")) {
            addView(ll_lable, bean.getIs_do_text());
        }
        if (!bean.getShare_text().equals("")) {
            addView(ll_lable, bean.getShare_text());
        }
        btn_collect.setText(bean.getCollect() == 1 ? "取消收藏" : "收藏");

        // With days 3 the suffix is "(3天连单)"; for one day it comes from TimeFormat.getDayText on
        // the work date.
        String days = bean.getDays() > 1 ? "(" + bean.getDays() + "天连单)" : "(" + TimeFormat.getDayText(bean.getWork_date()) + ")";
        tv_day.setText("上班日期：" + bean.getWork_date() + days);
    }

    public JobOrderBean.OrderBean getBean() {

        return orderBean;
    }

    /**
     * 设置工作地址信息
     */
    public void setLocationInfo(String locationInfo) {
        // Null or empty text shows the choose-company prompt and hides the address row.
        if (TextUtils.isEmpty(locationInfo)) {
            tv_employ_tip.setText(R.string.home_ui_choose_your_company);
            layout_address_info.setVisibility(GONE);
        } else {
            tv_employ_tip.setText("");
            layout_address_info.setVisibility(VISIBLE);
            tv_address.setText(locationInfo);
        }
    }

    public String getLocationInfo() {
        return tv_address.getText().toString();
    }

    private double lat;
    private double lon;

    public void setLatLon(double lat, double lon) {
        this.lat = lat;
        this.lon = lon;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }

    /**
     * Any bound click counts as user activity, so the timer stops before the listener runs.
     */
    @OnClick({R.id.btn_matching_checkjob, R.id.tv_day, R.id.tv_employ_tip, R.id.btn_collect, R.id.btn_employ, R.id.tv_tip1, R.id.tv_tip2, R.id.tv_tip3, R.id.tv_tip4, R.id.btn_checkjob, R.id.btn_changeSettings})
    void onClick(View view) {
        //用户操作,清除计时
        closeHanlder();
        if (onClickListener != null) {
            onClickListener.onMatchViewClick(view);
        }
    }

    public interface OnMatchViewClickListener {
        void onMatchViewClick(View v);
    }

    private OnMatchViewClickListener onClickListener;

    public void setOnClickListener(OnMatchViewClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * setOrderListBean must have run first, because orderBean is written here.
     */
    public void updataBtn(int flag) {
        btn_collect.setText(flag == 1 ? "取消收藏" : "收藏");
        orderBean.setCollect(flag);
    }

    int count = 0;
    MyHandle handle;

    /**
     * Passing null to removeCallbacksAndMessages drops every pending message, so no tip swap fires
     * later.
     */
    private void closeHanlder() {
        count = 0;
        if (handle != null)
            handle.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stopping the loop on detach keeps delayed messages from touching a view that is off
        // screen.
        closeHanlder();
    }

    /**
     * Uses the no-argument Handler constructor, so it runs on the looper of the thread that builds
     * the view.
     */
    class MyHandle extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The first message comes 1 s after setData with count 0; each message below 15 posts
            // another and increments, so the 16th, at about 16 s, takes the else branch.
            if (count < 15) {
                HomeMatchView.this.handle.sendEmptyMessageDelayed(1, 1000);
                count++;
            } else {
                count = 0;
                // Only swaps panels when both bound groups exist.
                if (vg_changeWorkChange != null && vg_sourch != null) {
                    SpanUtils.with(tv_matching_tip2).append("余时保建议您：\n").append("1、调整找工作的地点； \n2、每日").setBold().setForegroundColor(ResourceUtil.getColor(R.color.text_color_222222))
                            .append("16:00~20:00").setBold().setForegroundColor(ResourceUtil.getColor(R.color.common_color_fd5745)).append("是发单高峰期；").setBold().setForegroundColor(ResourceUtil.getColor(R.color.text_color_222222))
                            .create();
                    vg_changeWorkChange.setVisibility(VISIBLE);
                    vg_sourch.setVisibility(GONE);
                }
            }

        }
    }

    /**
     * Inflating without a parent ignores the item root's layout params, so the label is added with
     * the grid's default params.
     */
    private void addView(FixGridLayout fixGridLayout, String lable) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_tv_lable6, null);
        TextView tv_lable = view.findViewById(R.id.tv_lable);
        tv_lable.setText(lable);
        fixGridLayout.addView(view);
    }
}

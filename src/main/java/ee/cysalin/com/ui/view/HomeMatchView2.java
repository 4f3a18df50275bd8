/*
 * Drives a home-screen panel that shows one of three layouts: a pre-match prompt, a searching
 * state with a once-a-second ticker, or a matched order card. setData picks the layout from the
 * bean's matching code and then its status code, and writes HomeTab2Fragment.currentMathedState.
 * setOrderListBean fills the order card, and setStop returns to the prompt. The MyHandle ticker
 * and the shared count field are stopped by closeHanlder, which most layout switches, every bound
 * click and detaching from the window call, so a delayed message does not outlive the searching
 * state. Clicks go to one OnMatchViewClickListener.
 */
package ee.cysalin.com.ui.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SpanUtils;

import ee.cysalin.com.R;
import ee.cysalin.com.bean.OrderOfflineBean;
import ee.cysalin.com.ui.fragment.HomeTab2Fragment;
import ee.cysalin.com.util.ResourceUtil;
import ee.cysalin.com.widget.DrawableCenterTextView;

import java.util.List;

public class HomeMatchView2 extends LinearLayout {
    /**
     * Ticks counted by MyHandle since the searching state started; reset to 0 by closeHanlder and
     * when the ticker finishes its run.
     */
    int count = 0;
    @BindView(R.id.layout_before_match)
    ConstraintLayout layout_before_match;
    @BindView(R.id.tv_employ_tip)
    TextView tv_employ_tip;
    @BindView(R.id.layout_address_info)
    LinearLayout layout_address_info;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.btn_employ)
    DrawableCenterTextView btn_employ;
    @BindView(R.id.layout_matching)
    FrameLayout layout_matching;
    @BindView(R.id.tv_matching_tip)
    TextView tv_matching_tip;
    @BindView(R.id.vg_changeWorkChange)
    ViewGroup vg_changeWorkChange;
    @BindView(R.id.vg_sourch)
    ViewGroup vg_sourch;
    /**
     * Created only after init(), so it is still null during the constructor's first closeHanlder
     * call, and the null check there covers that. Handler's no-argument constructor ties it to the
     * looper of the thread that builds this view.
     */
    MyHandle handle;
    @BindView(R.id.btn_matching_checkjob)
    View btn_matching_checkjob;
    @BindView(R.id.tv_yindao0)
    View tv_yindao0;
    @BindView(R.id.layout_matched)
    ConstraintLayout layout_matched;
    @BindView(R.id.tv_work_title)
    TextView tv_work_title;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_distance)
    TextView tv_distance;
    @BindView(R.id.tv_onduty_date)
    TextView tv_onduty_date;
    @BindView(R.id.tv_onduty_time)
    TextView tv_onduty_time;
    @BindView(R.id.tv_haveNum)
    TextView tv_haveNum;
    @BindView(R.id.btn_haveSafe)
    View btn_haveSafe;
    @BindView(R.id.btn_collect)
    TextView btn_collect;
    @BindView(R.id.btn_havemiantixian)
    View btn_havemiantixian;
    @BindView(R.id.btn_liandantag)
    TextView btn_liandantag;
    @BindView(R.id.vg_miantiXianPromit)
    View vg_miantiXianPromit;
    @BindView(R.id.ll_lable)
    FixGridLayout ll_lable;
    @BindView(R.id.btn_extraInfo)
    TextView btn_extraInfo;
    @BindView(R.id.btn_zhiyejidengji)
    TextView btn_zhiyejidengji;
    @BindView(R.id.vg_unUsed)
    LinearLayout vg_unUsed;


    public HomeMatchView2(Context context) {
        this(context, null);
    }

    public HomeMatchView2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other two constructors end here, so inflation, binding and the handler are set up once,
     * however the view is created.
     */
    public HomeMatchView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
        closeHanlder();
        handle = new MyHandle();
    }

    private void init() {
        setBackgroundResource(R.mipmap.home_bg_bottom);
        setGravity(Gravity.CENTER_HORIZONTAL);
        setOrientation(VERTICAL);
        // With this as root and attach defaulting to true, inflate returns this view itself, so
        // the layout's children become direct children of this LinearLayout.
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.layout_home_bottom2, this);

        // Binds the @BindView fields and the @OnClick method against this view, which is both
        // target and source; every bound field is null before this line runs.
        ButterKnife.bind(inflate);
        initView();
    }

    private void initView() {

    }


    /**
     * Chooses the visible layout from matching, then status, and starts or stops the ticker to
     * match.
     */
    public void setData(OrderOfflineBean bean) {
        // Cleared on every call. A null bean, status 0 and setStop set it back to true on
        // HomeTab2Fragment.
        HomeTab2Fragment.currentMathedState = false;
        // A null bean also drops the stored order, so getBean returns null afterwards.
        if (bean == null) {
            closeHanlder();
            bean1 = null;
            layout_before_match.setVisibility(VISIBLE);
            layout_matching.setVisibility(GONE);
            layout_matched.setVisibility(GONE);
            HomeTab2Fragment.currentMathedState = true;
            return;
        }

        // Reset before the branch so no badge carries over from an earlier call; the prompt view
        // copies the badge's visibility, which here is GONE.
        btn_havemiantixian.setVisibility(GONE);
        btn_liandantag.setVisibility(GONE);
        vg_miantiXianPromit.setVisibility(btn_havemiantixian.getVisibility());
        // Only matching 0 and 1, and under 0 only status 0 and 1, change the layouts; any other
        // value leaves them as they were, with the ticker still running if it was.
        switch (bean.getMatching()) {
            case 0:
                switch (bean.getStatus()) {
                    case 0:
                        closeHanlder();
                        layout_before_match.setVisibility(VISIBLE);
                        layout_matching.setVisibility(GONE);
                        layout_matched.setVisibility(GONE);
                        HomeTab2Fragment.currentMathedState = true;
                        break;
                    // closeHanlder removes any earlier pending tick first, so two tick chains
                    // never run at once; then the search view replaces the change-work view, count
                    // restarts at 0 and the first tick is posted one second later.
                    case 1:
                        closeHanlder();
                        vg_changeWorkChange.setVisibility(GONE);
                        vg_sourch.setVisibility(VISIBLE);
                        layout_before_match.setVisibility(GONE);
                        layout_matching.setVisibility(VISIBLE);
                        layout_matched.setVisibility(GONE);
                        SpanUtils.with(tv_matching_tip)
                                .append("正在给你匹配 ")
                                .append(bean.getAddress()).setBold().setForegroundColor(ResourceUtil.getColor(R.color.text_color_222222))
                                .append(" 附近，").append("的工作").create();
                        count = 0;
                        handle.sendEmptyMessageDelayed(1, 1000);
                        break;
                }
                break;
            // Hides the prompt and searching layouts but leaves layout_matched as it was;
            // setOrderListBean is what makes the card visible.
            case 1:
                layout_before_match.setVisibility(GONE);
                layout_matching.setVisibility(GONE);
                btn_extraInfo.setVisibility(GONE);
                btn_zhiyejidengji.setVisibility(GONE);
                closeHanlder();
                break;

        }
    }

    public void setStop() {
        closeHanlder();
        layout_before_match.setVisibility(VISIBLE);
        layout_matching.setVisibility(GONE);
        layout_matched.setVisibility(GONE);
        HomeTab2Fragment.currentMathedState = true;
    }

    private OrderOfflineBean.OrderBean bean1;

    //扫描到的订单
    public void setOrderListBean(OrderOfflineBean.OrderBean bean1) {
        // layout_matched is shown before the null check, so a null order leaves the card visible
        // with its old contents. Otherwise the label grid is emptied and refilled with one item
        // per label string, the ticker is stopped and the text views are written; the collect
        // button's text depends only on whether collect_status is 0.
        this.bean1 = bean1;
        layout_matched.setVisibility(VISIBLE);
        if (bean1 == null) return;
        layout_before_match.setVisibility(GONE);
        layout_matching.setVisibility(GONE);
        ll_lable.removeAllViews();
        List<String> label_text = bean1.getLabel_text();
        for (int i = 0; i < label_text.size(); i++) {
            addView(ll_lable, label_text.get(i));
        }
        closeHanlder();
        SpanUtils.with(tv_work_title).append(" " + bean1.getTitle()).create();
        SpanUtils.with(tv_price).append(bean1.getPrice_text()).create();//价格
        SpanUtils.with(tv_distance).append("距你").append(bean1.getDistance()).create();//距离
        SpanUtils.with(tv_haveNum).append("还需").append(bean1.getNeed_number() + "").append("人").create();//还需人数
        btn_haveSafe.setVisibility(View.GONE);
        btn_collect.setText(bean1.getCollect_status() == 0 ? "收藏" : "取消收藏");
        tv_onduty_date.setText(bean1.getWork_date());
        tv_onduty_time.setText(bean1.getWork_time());
    }

    public OrderOfflineBean.OrderBean getBean() {
        return bean1;
    }


    /**
     * Overloads ViewGroup.addView by parameter types. The item is inflated with a null parent, so
     * its root layout attributes are ignored and fl.addView applies its default layout params.
     */
    private void addView(FixGridLayout fl, String string) {
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.item_tv_lable2, null);
        TextView viewById = inflate.findViewById(R.id.tv_lable);
        viewById.setText(string);
        fl.addView(inflate);
    }

    /**
     * An empty or null location shows the prompt and hides the address row but leaves tv_address's
     * old text in place, so getLocationInfo still returns the last non-empty location.
     */
    public void setLocationInfo(String location) {
        if (TextUtils.isEmpty(location)) {
            tv_employ_tip.setText(R.string.home_ui_choose_your_company);
            layout_address_info.setVisibility(GONE);
        } else {
            tv_employ_tip.setText("");
            layout_address_info.setVisibility(VISIBLE);
            tv_address.setText(location);
        }
    }

    /**
     * Reads the on-screen text rather than a stored field.
     */
    public String getLocationInfo() {
        return tv_address.getText().toString();
    }

    /**
     * Only stored and returned here; both are 0.0 until setLatLon is called.
     */
    private double lat, lon;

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


    // Ticks once a second; after 15 ticks swaps the searching view for the change-work view
    class MyHandle extends Handler {
        /**
         * Trace: setData posts the first message at 1 s with count 0. Each arrival with count
         * below 15 reposts and increments, so arrivals at 1 to 15 s see count 0 to 14, and the one
         * at 16 s sees 15 and swaps the views. The null checks cover a tick that arrives after
         * unbind has cleared the fields.
         */
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (count < 15) {
                handle.sendEmptyMessageDelayed(1, 1000);
                count++;
            } else {
                count = 0;
                if (vg_changeWorkChange != null && vg_sourch != null) {
                    vg_changeWorkChange.setVisibility(VISIBLE);
                    vg_sourch.setVisibility(GONE);
                }
            }
        }
    }

    /**
     * Any bound click stops the ticker before forwarding, so a tap during the search freezes it;
     * with no listener set, the click only stops the ticker.
     */
    @OnClick({R.id.btn_matching_checkjob, R.id.btn_collect
            , R.id.vg_title, R.id.tv_yindao0
            , R.id.btn_employ, R.id.tv_employ_tip
            , R.id.layout_address_info, R.id.btn_matching_cancel,
            R.id.btn_match_cancel, R.id.btn_match_change,
            R.id.btn_match_get, R.id.layout_matched})
    void onClick(View view) {
        closeHanlder();
        if (onClickListener != null) {
            onClickListener.onMatchViewClick(view);
        }
    }

    private OnMatchViewClickListener onClickListener;

    public interface OnMatchViewClickListener {
        void onMatchViewClick(View view);
    }

    /**
     * Overloads View.setOnClickListener rather than overriding it; a View.OnClickListener passed
     * to the inherited method is never called by onClick.
     */
    public void setOnClickListener(OnMatchViewClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * removeCallbacksAndMessages(null) drops every pending message of this handler. That ends the
     * tick chain, because each tick is scheduled only by setData or by the previous tick.
     */
    private void closeHanlder() {
        count = 0;
        if (handle != null) {
            handle.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Cancels pending ticks so the handler does not keep posting after the view leaves the window.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        closeHanlder();
    }
}

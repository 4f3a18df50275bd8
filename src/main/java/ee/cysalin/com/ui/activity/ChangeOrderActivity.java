/*
 * Shows a paged list of nearby job orders under a collapsing header, with a filter bottom sheet
 * and a search entry, and lets the user collect an order or start grabbing it. Filter and search
 * choices are copied into fields that loadData sends to the presenter's job_order_list, and
 * onSuccess routes every presenter reply by its tag string. A grab runs order_detail, then an
 * optional confirmation dialog, then a warning for orders that span several days, then a new
 * QiangDanPresenter. Picking an address with request 1023 sends two job_operate calls, the second
 * one second after the first reply, and only the second reply reloads the list. The fields item,
 * position and btn_collect carry the tapped row from its click handler to the matching reply.
 */
package ee.cysalin.com.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.help.Tip;
import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.common.base.Joiner;
import com.gyf.barlibrary.BarHide;
import com.gyf.barlibrary.ImmersionBar;
import com.hjq.permissions.OnPermissionCallback;

import ee.cysalin.com.MainApplication;
import ee.cysalin.com.R;
import ee.cysalin.com.base.BaseYsbListActivity;
import ee.cysalin.com.base.arouter.IntentManager;
import ee.cysalin.com.bean.AppConfigBean;
import ee.cysalin.com.bean.CateItemBean;
import ee.cysalin.com.bean.ImChatRoomMsgBean;
import ee.cysalin.com.bean.OrderDetail;
import ee.cysalin.com.bean.QdOrderBean;
import ee.cysalin.com.presenter.ProfessionPresenter;
import ee.cysalin.com.presenter.QiangDanPresenter;
import ee.cysalin.com.ui.view.FixGridLayout;
import ee.cysalin.com.util.ActivityUtil;
import ee.cysalin.com.util.PermissionUtil;
import ee.cysalin.com.util.ResourceUtil;
import ee.cysalin.com.util.TimeFormat;
import ee.cysalin.com.util.ToastUtil;
import ee.cysalin.com.util.eventbus.EventBusManager;
import ee.cysalin.com.util.eventbus.EventBusParams;
import ee.cysalin.com.widget.CustomBottomDialog;
import ee.cysalin.com.widget.CustomCommonDialog;
import ee.cysalin.com.widget.CustomDialog;
import ee.cysalin.com.widget.TitleBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * ProfessionPresenter makes the requests and QdOrderBean is the row type; mRecyclerList, mAdapter,
 * page, onRefresh and the header and footer helpers used below are inherited from the base list
 * activity.
 */
@Route(path = "/app/change_order")
public class ChangeOrderActivity extends BaseYsbListActivity<ProfessionPresenter, QdOrderBean>
        implements View.OnClickListener, GeocodeSearch.OnGeocodeSearchListener {

    @BindView(R.id.top_bar)
    TitleBar top_bar;
    /**
     * Address in the pinned strip shown after the header scrolls away; every address change writes
     * both this view and d_tv_address.
     */
    @BindView(R.id.tv_address)
    TextView tv_address;
    /**
     * Pinned location strip, visible only while the header's ll_location is at or above scroll_y.
     */
    @BindView(R.id.ll_location_view)
    LinearLayout ll_location_view;

    // 筛选框
    private CustomBottomDialog dialog;
    /**
     * Reused buffer for getLocationInWindow; index 1 holds the window y of ll_location.
     */
    private int[] location = new int[2];
    /**
     * Window y at or above which the header row counts as scrolled under the top bar.
     */
    private int scroll_y = dp2px(70);
    /**
     * Distance in pixels over which the scroll listener's alpha steps are computed.
     */
    private int scroll_h = dp2px(98);
    private LinearLayout ll_select_search;
    private TextView tv_select_search;
    private ImageView img_select_search;
    private LinearLayout ll_select_more;
    private TextView tv_select_more;
    private LinearLayout ll_location;
    /**
     * Reverse-geocoded address, read from the application when the activity is built and replaced
     * by onRegeocodeSearched; initView trims its formatted text.
     */
    private RegeocodeAddress address = MainApplication.getInstance().getAddress();
    /**
     * Coordinates taken from the chat bean, the app's last location or a picked tip.
     */
    private double lat = 0;
    private double log = 0;
    /**
     * Applied distance filter in metres, sent by loadData; 0 means no limit.
     */
    private int distance = 0; // 距离
    private int is_before = 0; // 之前工作过的单子
    /**
     * Applied shift filter sent by loadData: 0 any, 1 day, 2 night; select() copies it from
     * d_assess_duty.
     */
    private int assess_duty = 0; // 对应dialog排序中的1，白班，2，晚班
    private int in_talent_pool = 0;
    private int is_all = 0;
    private int is_my_boss = 0; // 设为我的老板的
    /**
     * Shift chosen in the open dialog; it has no effect on the list until select() copies it.
     */
    private int d_assess_duty = 0; // 对应dialog排序中的1，白班，2，晚班
    /**
     * Kilometres chosen in the dialog; select() multiplies by 1000 to get distance.
     */
    private int d_distance = 0; // 距离dialog使用的变量
    private int MAX_LENGTH = 26;
    /**
     * Request code checked with RESULT_OK in onActivityResult for a returned Tip.
     */
    public static final int ADDRESS_REQUESTCODE = 998; // 地址选择
    /**
     * Order id from the chat bean; a filter submit or a picked tip resets it to 0.
     */
    private int match_order_id = 0;
    // 不同进入方式
    private int type = 0;
    /**
     * Applied hourly range sent by loadData; 0 on a side means that bound was left blank.
     */
    private double min_salary = 0.0;
    private double max_salary = 0.0;
    /**
     * Comma-joined preference codes sent by loadData; "0" means no preference.
     */
    private String order_preference = "0";
    private ImageView img_select_more;
    /**
     * Data index of the row whose collect button was last tapped, read by the collect replies.
     */
    private int position = -1;
    private int is_first_coming = 1;

    /**
     * Timer thread for updataBarUi's delay; its task switches back to the UI thread before
     * touching views.
     */
    private Timer mTimer = new Timer();
    /**
     * Created on the UI thread, so the delayed follow-up job_operate call is posted there.
     */
    private Handler handler2 = new Handler();
    /**
     * Set after an address pick so the next job_operate reply sends the follow-up call instead of
     * refreshing.
     */
    private boolean is_close = false;
    /**
     * Address text, first from the "address" intent extra and later the title of a picked POI;
     * sent with the follow-up job_operate.
     */
    private String addr;
    /**
     * Search label returned by the search screen; empty means no search filter.
     */
    private String lable = "";
    private TextView tv_type_2;
    private EditText ed_min;
    private EditText ed_max;
    /**
     * Confirmation dialog built once in showQiangDanDialog and reused for later orders.
     */
    private CustomDialog qd_dialog;
    /**
     * Order currently shown in qd_dialog; the confirm button reads this field at click time.
     */
    private OrderDetail qd_info;
    private TextView tv_title;
    private FixGridLayout ll_lable;
    private TextView tv_price;
    private TextView tv_addr;
    private TextView tv_date;
    private TextView tv_content;
    private TextView tv_other_content;
    private List<CateItemBean> list = new ArrayList<>();
    private QiangDanPresenter mQiangDanPresenter;
    /**
     * Chat message read from the "CLASSNAME" extra; null when the screen is opened another way.
     */
    private ImChatRoomMsgBean bean;
    /**
     * Row last tapped in the list or on its grab button; commit grabs this order.
     */
    private QdOrderBean item;
    private QdOrderBean imOrderBean;
    /**
     * Collect button of the last tapped row; the collect replies relabel it.
     */
    private TextView btn_collect;
    private Tip tip;
    /**
     * Copy of the list data taken after each job_order_list reply, indexed by position.
     */
    private List<QdOrderBean> lists;
    /**
     * Coordinates of the POI picked with request 1023, sent in the follow-up job_operate.
     */
    private double latitude;
    private double longitude;
    /**
     * Shift labels; selectUI maps "白班" to 1 and "夜班" to 2, so text changes must be mirrored there.
     */
    private String[] cate_1 = {"不限", "白班", "夜班"};
    /**
     * Preference labels; select() looks them up by exact text through checkSelect, and "不限" is
     * exclusive in addView2.
     */
    private String[] cate_2 = {"不限", "之前工作过的", "设为我的老板"};
    /**
     * Distance labels; selectUI turns each one into kilometres by matching its exact text.
     */
    private String[] cate_3 = {"不限", "1km内", "3km内", "5km内", "7km内", "9km内"};
    /**
     * The "不限" chip of the preference group, selected again when the last other choice is removed.
     */
    private TextView tv_buxian;
    // 记录选中的view
    private TextView old_text_1;
    /**
     * Selected chip of the distance group; it plays the same part as old_text_1 does for shifts.
     */
    private TextView old_text_3;
    /**
     * Chip grids for shift, preference and distance, filled by initUi.
     */
    private FixGridLayout fl_lable_1;
    private FixGridLayout fl_lable_2;
    private FixGridLayout fl_lable_3;
    // 选中的item，多选
    private List<TextView> textViews = new ArrayList<>();
    /**
     * Texts of the selected preference chips, index-aligned with textViews; addView2 keeps both
     * lists in step.
     */
    private List<String> selectStr = new ArrayList<>();
    private View head;
    /**
     * Address view inside the list header; it has the same id as tv_address, so both clicks reach
     * the same onClick case.
     */
    private TextView d_tv_address;

    /**
     * Returning true has the base deliver events to onEventMainThread.
     */
    @Override
    protected boolean enableEventBus() {
        return true;
    }

    @Override
    protected int getListItemLayoutId() {
        return R.layout.item_list_order_change;
    }

    @Override
    protected String initTitleContent() {
        return null;
    }

    @Override
    public int layoutId() {
        return R.layout.activity_order_recommend;
    }

    /**
     * Hides the base title bar and the status bar on every resume, even if the list was left
     * scrolled and updataBar had shown a white status bar.
     */
    @Override
    protected void onResume() {
        super.onResume();
        setTitleBarVisible(false);
        ImmersionBar.with(this)
                .hideBar(BarHide.FLAG_HIDE_STATUS_BAR)
                .reset()
                .init();
    }

    @Override
    public void initView(Bundle savedInstanceState, FrameLayout contentContainer) {
        super.initView(savedInstanceState, contentContainer);
        top_bar.setTitle("");
        top_bar.setOnBackButtonClickListener(() -> finish());
        // 首页
        bean = (ImChatRoomMsgBean) getIntent().getSerializableExtra("CLASSNAME");
        // Must run before the bean branch below, because it assigns d_tv_address, which that
        // branch writes.
        initHeadView();
        if (bean != null) {
            // A chat bean sets entry type 1 and takes its order id and coordinates.
            type = 1;
            match_order_id = bean.getMatch_order_id();
            // Double.valueOf throws NumberFormatException when the bean's lat or lon is not
            // numeric text.
            lat = Double.valueOf(bean.getLat());
            log = Double.valueOf(bean.getLon());
            String address = bean.getAddress();
            if (!address.equals("")) {// 给了地址
                tv_address.setText(address);
                d_tv_address.setText(address);
            } else { // 默认地址
                // With no address in the bean, the app's last location is used and province and
                // city are cut from the front of the formatted address.
                double[] location = MainApplication.getInstance().getLocation();
                lat = location[0];
                log = location[1];
                String province = this.address.getProvince();
                String city = this.address.getCity();
                if (TextUtils.isEmpty(province)) {
                    province = "";
                }
                // 过滤直辖市
                city = !TextUtils.isEmpty(city) ? city : "";
                // With a 3-character province and a different 4-character city the substring
                // starts at 7; when city equals province only 3 characters are cut, so the shared
                // name is not removed twice.
                address = this.address.getFormatAddress().substring(province.length() + (city.equals(province) ? 0 : city.length()));
                tv_address.setText(address);
                d_tv_address.setText(address);
            }
        }
        // Starts fully transparent; the scroll listener sets the alpha as the header moves.
        top_bar.setAlpha(0f);
        // After each scroll the header row's window y decides the pinned strip, the bar style and
        // the bar alpha.
        mRecyclerList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                ll_location.getLocationInWindow(location);
                // b becomes true once the row reaches scroll_y, which shows the pinned strip and
                // the solid bar.
                boolean b = location[1] <= scroll_y;
                ll_location_view.setVisibility(b ? View.VISIBLE : View.GONE);
                updataBar(b);
                int y = location[1] - scroll_y;
                // ff is 1 - y / scroll_h while y is below scroll_h and 1 otherwise; with scroll_h
                // 196 and y 98, ff is 0.5, tt is 5 and alpha 0.5. The int cast gives steps of 0.1,
                // so y 117 gives ff 0.403, tt 4 and alpha 0.4.
                float ff = y < scroll_h ? (1.0f - y * 1.0f / scroll_h) : 1.0f;
                int tt = (int) (ff * 10);
                top_bar.setAlpha((float) (tt * 0.1));
            }
        });
        // Loads page one through loadData using the values set above.
        onRefresh();
        // 初始化底部悬浮框
        View bottomTipView = setFooterView(R.layout.layou_change_order_bottom_tip);
        // The footer opens the address picker with request 1023, the same result path as a granted
        // location permission.
        bottomTipView.findViewById(R.id.ll_action).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IntentManager.intentToSelectAddrActivity(activity, 1023);
            }
        });
    }

    /**
     * Only the applied fields are sent; the dialog's d_ fields are not read, so choices take
     * effect only after select() copies them.
     */
    @Override
    public void loadData() {
        super.loadData();
        getPresenter().job_order_list(page, assess_duty, distance, min_salary, max_salary, order_preference, lable);
    }

    /**
     * Opens the detail screen for the tapped order, passing its id with fixed extra arguments.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        item = getListData().get(position);
        IntentManager.intentToOrderDetailActivity1(item.getId(), 22, "swaplist");
    }

    /**
     * b true gives the title, dark back icon and a white status bar with dark font; false gives no
     * title, the white back icon and a hidden status bar.
     */
    private void updataBar(boolean b) {
        top_bar.setTitle(b ? "附近更多工作" : "");
        top_bar.setBackIconView(ResourceUtil.getDrawable(b ? R.mipmap.nav_ic_back : R.mipmap.nav_ic_back_white));
        if (b) {
            ImmersionBar.with(this)
                    .statusBarColor(R.color.white)
                    .statusBarDarkFont(true, 0.3f)
                    .init();
        } else {
            ImmersionBar.with(this)
                    .hideBar(BarHide.FLAG_HIDE_STATUS_BAR)
                    .reset()
                    .init();
        }
    }

    /**
     * Builds the list header with its image, filter and search buttons and address row. The intent
     * must carry a non-null "address" string, since isEmpty is called on it.
     */
    private void initHeadView() {
        addr = getIntent().getStringExtra("address");
        head = setHeaderView(R.layout.order_change_header);
        ImageView img_head = (ImageView) head.findViewById(R.id.img_head);
        img_head.setBackgroundResource(R.mipmap.change_order_bg);
        ll_select_search = (LinearLayout) head.findViewById(R.id.ll_select_search);
        tv_select_search = (TextView) head.findViewById(R.id.tv_select_search);
        img_select_search = (ImageView) head.findViewById(R.id.img_select_search);
        ll_select_more = (LinearLayout) head.findViewById(R.id.ll_select_more);
        tv_select_more = (TextView) head.findViewById(R.id.tv_select_more);
        img_select_more = (ImageView) head.findViewById(R.id.img_select_more);
        ll_location = (LinearLayout) head.findViewById(R.id.ll_location);
        d_tv_address = (TextView) head.findViewById(R.id.tv_address);
        d_tv_address.setOnClickListener(this);

        String s = addr.isEmpty() ? "选择地址" : addr;
        d_tv_address.setText(s);
        tv_address.setText(!addr.isEmpty() ? addr : "选择地址");

        // Address clicks reach onClick's tv_address case, which asks for location permission
        // before opening the picker.
        head.findViewById(R.id.tv_address).setOnClickListener(this);
        ll_select_more.setOnClickListener(this);
        ll_select_search.setOnClickListener(this);

        // 默认状态
        selectView(0, false, "筛选");
        // Both header buttons start unhighlighted with their plain captions.
        selectView(1, false, "搜索");
    }

    /**
     * type 0 styles the filter button and any other value the search button; b picks the blue
     * background, text and icon or the white ones, and value is the caption, such as "筛选·2" when
     * two filter groups are active.
     */
    private void selectView(int type, boolean b, String value) {
        // 筛选
        if (type == 0) {
            ll_select_more.setBackground(getResources().getDrawable(b ? R.drawable.rectangle_round5_dceaff : R.drawable.rectangle_round5_white));
            tv_select_more.setTextColor(getResources().getColor(b ? R.color.common_color_ff0069ff : R.color.common_color_bf000000));
            tv_select_more.setText(value);
            img_select_more.setBackground(getResources().getDrawable(b ? R.mipmap.ico_select_more : R.mipmap.ico_select_more_un));
        } else {
            ll_select_search.setBackground(getResources().getDrawable(b ? R.drawable.rectangle_round5_dceaff : R.drawable.rectangle_round5_white));
            tv_select_search.setTextColor(getResources().getColor(b ? R.color.common_color_ff0069ff : R.color.common_color_bf000000));
            tv_select_search.setText(value);
            img_select_search.setBackground(getResources().getDrawable(b ? R.mipmap.ico_select_search : R.mipmap.ico_select_search_un));
        }
    }


    /**
     * Binds one order row: title, hourly price, work date with a day note, distance, a rebuilt
     * label strip, and the collect and grab buttons.
     */
    @Override
    protected void convertData(BaseViewHolder holder, QdOrderBean item) {
        super.convertData(holder, item);
        TextView tv_title = (TextView) holder.getView(R.id.tv_title);
        TextView tv_price = (TextView) holder.getView(R.id.tv_price);
        TextView tv_day = (TextView) holder.getView(R.id.tv_day);
        tv_title.setText(item.getTitle());
        tv_price.setText(item.getPrice() + "元/小时");
        String days;
        // More than one day shows the count, so 3 gives "(3天连单)"; a single day uses TimeFormat's
        // text for the work date.
        if (item.getDays() > 1) {
            days = "(" + item.getDays() + "天连单)";
        } else {
            days = "(" + TimeFormat.getDayText(item.getWork_date()) + ")";
        }
        tv_day.setText("上班日期：" + item.getWork_date() + days);
        holder.setText(R.id.tv_distance, item.getDistance_text());
        FixGridLayout ll_lable = (FixGridLayout) holder.getView(R.id.ll_lable);
        // Rows are recycled, so old labels are cleared first; duration and work labels are always
        // added, the other three only when non-empty.
        ll_lable.removeAllViews();

        addView(ll_lable, item.getDuration_text());
        addView(ll_lable, item.getWork_text());
        if (!item.getInsurance_text().equals("")) {
            addView(ll_lable, item.getInsurance_text());
        }
        if (!item.getIs_do_text().equals("")) {
            addView(ll_lable, item.getIs_do_text());
        }
        if (!item.getShare_text().equals("")) {
            addView(ll_lable, item.getShare_text());
        }
        TextView btn_collect = (TextView) holder.getView(R.id.btn_collect);
        btn_collect.setText(item.getCollect() == 1 ? "取消收藏" : "收藏");
        btn_collect.setOnClickListener(v -> {
            // The adapter position minus one skips the list header to give the index into lists;
            // the first order row has adapter position 1 and index 0.
            position = holder.getAdapterPosition() - 1;
            // Stored so the collect reply can relabel this row's button.
            this.btn_collect = btn_collect;
            QdOrderBean qdOrderBean = lists.get(position);
            // Collect value 1 means collected; the reply handlers set it to 1 or 2.
            if (qdOrderBean.getCollect() != 1) {
                getPresenter().collectAdd(qdOrderBean.getId());
            } else {
                getPresenter().collectCancel(qdOrderBean.getId());
            }
        });
        TextView btn_action = (TextView) holder.getView(R.id.btn_action);
        btn_action.setOnClickListener(v -> {
            // When the app config has both transfer flags at 1, the grab opens the service update
            // screen instead of loading the order detail.
            AppConfigBean.TransferBean transferBean = MainApplication.getInstance().getConfig().getTransfer();
            if (transferBean.getTransfer() == 1 && transferBean.getStaff_order() == 1) {
                IntentManager.intentToServiceUpdateActivity(2);
            } else {
                // Stored for commit, which grabs this order once the order_detail reply arrives.
                this.item = item;
                getPresenter().order_detail(item.getId() + "");
            }
        });
    }

    /**
     * Hands the grab to QiangDanPresenter with the order id and the "swaplist" source tag.
     */
    private void showQiangDanGuiZe(QdOrderBean iamhere) {
        // A new presenter for each grab, so it has this order's pay type.
        mQiangDanPresenter = new QiangDanPresenter(getPresenter(), null, activity, iamhere.getPay_type());
        mQiangDanPresenter.startQiangDan(iamhere.getId(), "swaplist");
    }

    /**
     * Inflates one label chip with the given text and appends it to the grid; used by row binding
     * and the detail dialog.
     */
    private void addView(FixGridLayout fixGridLayout, String msg) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_tv_lable6, null);
        TextView tv_lable = inflate.findViewById(R.id.tv_lable);
        tv_lable.setText(msg);
        fixGridLayout.addView(inflate);
    }

    /**
     * The switch covers ids from several layouts because the header, the dialog and the chips also
     * register this activity as their click listener.
     */
    @OnClick({R.id.img_back, R.id.tv_address})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            // Close, reset and commit belong to the filter dialog layout.
            case R.id.img_close:
                dialog.dismiss();
                break;
            case R.id.tv_reset:
                // Reset rebuilds the chips and clears the inputs; the applied filters and the list
                // stay as they are until commit.
                initUi();
                break;
            case R.id.tv_commit:
                select();
                break;
            case R.id.tv_item_1:
                select_type(1);
                break;
            case R.id.tv_item_2:
                select_type(2);
                break;
            case R.id.tv_item_3:
                select_type(3);
                break;
            case R.id.tv_item_4:
                select_type(4);
                break;
            case R.id.tv_address:
                // Address changes require location permission first; mPermissions opens the picker
                // when it is granted.
                PermissionUtil.requestLocationPermission(activity, mPermissions);
                break;
            case R.id.ll_select_more:
                showSelectDialog();
                break;
            case R.id.ll_select_search:
                // The search screen returns its choice with request 1024 as a "lable" extra.
                IntentManager.intentToChangeOrderSearchActivity(activity, 1024);
                break;
        }
    }

    // 选择筛选的条件,提交
    private void select() {
        // Copies the dialog choices into the applied fields, checks the salary range, builds
        // order_preference, reloads from page one and shows the number of active groups on the
        // filter button.
        is_all = checkSelect("不限") ? 1 : 0;
        is_before = checkSelect("之前工作过的") ? 1 : 0;
        is_my_boss = checkSelect("设为我的老板") ? 1 : 0;
        assess_duty = d_assess_duty;
        distance = d_distance * 1000;
        String min = ed_min.getText().toString().trim();
        String max = ed_max.getText().toString().trim();
        // Blank inputs count as 0, meaning no bound; Double.valueOf throws on other non-numeric
        // text.
        if (min.equals("")) min = "0";
        if (max.equals("")) max = "0";
        double min_1 = Double.valueOf(min);
        double max_1 = Double.valueOf(max);
        // Rejects the range only when both bounds are set and max is lower, such as min 30 and max
        // 20; it returns before the salary, preference and reload steps, after shift and distance
        // have already been copied.
        if (min_1 > 0 && max_1 > 0 && max_1 < min_1) {
            ToastUtil.show("请输入正确的时薪范围");
            return;
        }
        min_salary = min_1;
        max_salary = max_1;

        // With "不限" selected the list is just "0"; otherwise it holds "1", "2" or both, and both
        // are joined to "1,2".
        List<String> order_p_list = new ArrayList<>();
        if (is_all == 1) {
            order_p_list.add("0");
        } else {
            if (is_before == 1) {
                order_p_list.add("1");
            }
            if (is_my_boss == 1) {
                order_p_list.add("2");
            }
        }
        order_preference = Joiner.on(",").join(order_p_list);

        // A filter submit sets type 2 and drops the chat order id.
        type = 2;
        match_order_id = 0;
        onRefresh();
        dialog.dismiss();
        // Counts active groups for the caption: shift, preference, distance, and salary only when
        // both bounds are non-zero; night shift with 3km gives "筛选·2".
        int count = 0;
        if (d_assess_duty != 0) {
            count++;
        }
        if (!order_preference.equals("0")) {
            count++;
        }
        if (distance != 0) {
            count++;
        }
        if (min_1 != 0 && max_1 != 0) {
            count++;
        }
        selectView(0, count > 0, count > 0 ? "筛选·" + count : "筛选");
    }

    /**
     * True when a preference chip with exactly this text is selected.
     */
    private boolean checkSelect(String msg) {
        for (int i = 0; i < selectStr.size(); i++) {
            if (msg.equals(selectStr.get(i))) {
                return true;
            }
        }
        return false;
    }

    /**
     * The dialog, its fields and chips are built only on first use; later calls show it again with
     * the chips as the user left them.
     */
    private void showSelectDialog() {
        if (dialog == null) {
            View inflate = View.inflate(context, R.layout.dialog_order_recommend_select, null);
            dialog = new CustomBottomDialog(context, inflate);
            tv_type_2 = (TextView) inflate.findViewById(R.id.tv_type_2);

            ed_min = (EditText) inflate.findViewById(R.id.ed_min);
            ed_max = (EditText) inflate.findViewById(R.id.ed_max);

            fl_lable_1 = (FixGridLayout) inflate.findViewById(R.id.fl_lable_1);
            fl_lable_2 = (FixGridLayout) inflate.findViewById(R.id.fl_lable_2);
            fl_lable_3 = (FixGridLayout) inflate.findViewById(R.id.fl_lable_3);

            inflate.findViewById(R.id.tv_reset).setOnClickListener(this);
            inflate.findViewById(R.id.img_close).setOnClickListener(this);
            inflate.findViewById(R.id.tv_commit).setOnClickListener(this);

            // Group titles go into list only on the first build, so they are never added twice.
            list.add(new CateItemBean("工作班次"));
            list.add(new CateItemBean("找单偏好"));
            list.add(new CateItemBean("距离范围"));
            list.add(new CateItemBean("时薪"));
            // initUi must run after the grids and inputs above are found, because it writes to
            // them.
            initUi();
        }
        dialog.show();
    }

    /**
     * Restores dialog defaults: the first chip of each group selected, empty salary fields and
     * zero d_ values. Clearing old_text_1, old_text_3 and tv_buxian before rebuilding is what lets
     * the add methods select the first chip again.
     */
    private void initUi() {
        d_assess_duty = 0;
        d_distance = 0;
        ed_min.setText("");
        ed_max.setText("");

        old_text_1 = null;
        old_text_3 = null;
        tv_buxian = null;
        textViews.clear();
        selectStr.clear();
        fl_lable_1.removeAllViews();
        fl_lable_2.removeAllViews();
        for (int i = 0; i < cate_1.length; i++) {
            addView1(cate_1[i]);
        }
        for (int i = 0; i < cate_2.length; i++) {
            addView2(cate_2[i]);
        }
        fl_lable_3.removeAllViews();
        for (int i = 0; i < cate_3.length; i++) {
            addView3(cate_3[i]);
        }

        selectView(0, false, "筛选");
    }

    // 多选
    private void addView2(String cate) {
        // Multi-select preference chip. "不限" is exclusive: choosing it clears the others, choosing
        // another chip drops it, and removing the last choice restores it, so selectStr is never
        // empty after a click.
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_tv_lable_select, null);
        TextView tv_lable_2 = inflate.findViewById(R.id.tv_lable);
        tv_lable_2.setText(cate);
        if (tv_buxian == null && tv_lable_2.getText().equals("不限")) {
            tv_buxian = tv_lable_2;
        }
        fl_lable_2.addView(inflate);
        // Only the first chip added after a reset starts selected, which with cate_2's order is
        // "不限".
        if (selectStr.size() == 0) {
            tv_lable_2.setSelected(true);
            textViews.add(tv_lable_2);
            selectStr.add(tv_lable_2.getText().toString());
        }
        tv_lable_2.setOnClickListener(v -> {
            String msg = tv_lable_2.getText().toString();
            // Tapping an unselected chip adds it; tapping a selected one removes it.
            if (!selectStr.contains(msg)) {
                if (msg.equals("不限")) {
                    for (int i = 0; i < textViews.size(); i++) {
                        textViews.get(i).setSelected(false);
                    }
                    textViews.clear();
                    selectStr.clear();
                } else {
                    if (selectStr.contains("不限")) {
                        for (int i = 0; i < textViews.size(); i++) {
                            // textViews and selectStr share indexes, so the same i removes both
                            // entries.
                            if (selectStr.get(i).equals("不限")) {
                                textViews.get(i).setSelected(false);
                                textViews.remove(i);
                                selectStr.remove(i);
                                break;
                            }
                        }
                    }
                }
                tv_lable_2.setSelected(true);
                textViews.add(tv_lable_2);
                selectStr.add(msg);
            } else {
                // With only "之前工作过的" selected, tapping it empties both lists and "不限" is selected
                // again.
                int index = selectStr.indexOf(msg);
                textViews.get(index).setSelected(false);
                textViews.remove(index);
                selectStr.remove(index);
                // 返回不限
                if (selectStr.size() == 0) {
                    tv_buxian.setSelected(true);
                    textViews.add(tv_buxian);
                    selectStr.add(tv_buxian.getText().toString());
                }
            }
        });
    }

    /**
     * Single-choice shift chip; the first one added after a reset, "不限", is selected and
     * remembered in old_text_1.
     */
    private void addView1(String cate) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_tv_lable_select, null);
        TextView tv_lable_1 = inflate.findViewById(R.id.tv_lable);
        tv_lable_1.setText(cate);
        fl_lable_1.addView(inflate);
        if (old_text_1 == null) {
            tv_lable_1.setSelected(true);
            old_text_1 = tv_lable_1;
        } else {
            tv_lable_1.setSelected(false);
        }
        tv_lable_1.setOnClickListener(v -> selectUI(tv_lable_1, 0));
    }

    /**
     * Single-choice distance chip; the first one added after a reset is selected and remembered in
     * old_text_3.
     */
    private void addView3(String cate) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_tv_lable_select, null);
        TextView tv_lable_3 = inflate.findViewById(R.id.tv_lable);
        tv_lable_3.setText(cate);
        fl_lable_3.addView(inflate);
        if (old_text_3 == null) {
            tv_lable_3.setSelected(true);
            old_text_3 = tv_lable_3;
        } else {
            tv_lable_3.setSelected(false);
        }
        tv_lable_3.setOnClickListener(v -> selectUI(tv_lable_3, 1));
    }

    // 设置选中一个
    private void selectUI(TextView selected, int old) {
        // Selects the tapped chip, maps its text to the pending d_ value and clears the old
        // choice; old 0 is the shift group and 1 the distance group, and any text not listed maps
        // to 0.
        selected.setSelected(true);
        if (old == 0) {
            switch (selected.getText().toString()) {
                case "白班":
                    d_assess_duty = 1;
                    break;
                case "夜班":
                    d_assess_duty = 2;
                    break;
                default:
                    d_assess_duty = 0;
                    break;
            }
            // Tapping the chip that is already selected leaves it selected.
            if (old_text_1 != selected) {
                old_text_1.setSelected(false);
            }
            old_text_1 = selected;
        } else if (old == 1) {
            switch (selected.getText().toString()) {
                case "1km内":
                    // Kilometres: "5km内" gives 5, which select() turns into 5000 metres.
                    d_distance = 1;
                    break;
                case "3km内":
                    d_distance = 3;
                    break;
                case "5km内":
                    d_distance = 5;
                    break;
                case "7km内":
                    d_distance = 7;
                    break;
                case "9km内":
                    d_distance = 9;
                    break;
                default:
                    d_distance = 0;
                    break;
            }
            if (old_text_3 != selected) {
                old_text_3.setSelected(false);
            }
            old_text_3 = selected;
        }
    }

    /**
     * Shows the server message for any failed request after the base handling.
     */
    @Override
    public void onFailure(String tag, int errorNo, String strMsg) {
        super.onFailure(tag, errorNo, strMsg);
        ToastUtil.show(strMsg);
    }

    /**
     * Maps each reply tag to a case number and then handles it; other tags get only the base
     * handling.
     */
    @Override
    public void onSuccess(String tag, Object o) {
        super.onSuccess(tag, o);
        int current = -1;
        switch (tag) {
            case "set_not_like": // 不喜欢
                current = 0;
                break;
            case "order_detail": // 抢单详情
                current = 1;
                break;
            case "job_operate": // 任务操作
                current = 2;
                break;
            case "job_order_list": // 附近更多工作
                current = 3;
                break;
            case "COLLECTCANCEL": // 取消收藏
                current = 4;
                break;
            case "COLLECTADD": // 收藏
                current = 5;
                break;
        }
        switch (current) {
            case 0:
                // Removing a row moves the header without a scroll event, so updataBarUi measures
                // it again.
                mAdapter.remove(position - 1);
                ToastUtil.show("感谢您的反馈，我们会努力做得更好");
                updataBarUi();
                break;
            case 1:
                // Detail of the order tapped for grabbing; showQiangDanDialog either confirms it
                // first or commits straight away.
                OrderDetail info = (OrderDetail) o;
                showQiangDanDialog(info);
                break;
            case 2:
                // The first reply after an address pick sends job_operate "1" with the picked
                // coordinates and addr one second later; the reply to that call takes the else
                // branch, which posts the home refresh event and reloads.
                if (is_close) {
                    is_close = false;
                    handler2.postDelayed(() -> {
                        getPresenter().job_operate("1", latitude + "", longitude + "", addr);
                    }, 1000);
                } else {
                    EventBusManager.post("refresh_home_find_job");
                    onRefresh();
                }
                break;
            case 3:
                // lists is read again after the page is set, so later collect taps index the
                // current rows.
                List<QdOrderBean> orderBeans = (List<QdOrderBean>) o;
                validPageAndSetData(orderBeans, "暂无数据", "");
                lists = getListData();
                break;
            case 4:
                ToastUtil.show("操作成功");
                btn_collect.setText("收藏");
                // Marks the cached order as not collected (2) before posting it, so receivers get
                // the new state.
                QdOrderBean qdOrderBean = lists.get(position);
                qdOrderBean.setCollect(2);
                lists.set(position, qdOrderBean);
                EventBusManager.post("refresh_home_job_collect", qdOrderBean);
                break;
            case 5:
                ToastUtil.show("操作成功");
                btn_collect.setText("取消收藏");
                QdOrderBean qdOrderBean2 = lists.get(position);
                qdOrderBean2.setCollect(1);
                lists.set(position, qdOrderBean2);
                EventBusManager.post("refresh_home_job_collect", qdOrderBean2);
                break;
            default:
                break;
        }
    }

    /**
     * Repeats the scroll listener's measurement 500 ms later on the UI thread, giving the list
     * time to lay out after a row is removed.
     */
    private void updataBarUi() {
        //要延时
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(() -> {
                    ll_location.getLocationInWindow(location);
                    boolean b = location[1] <= scroll_y;
                    ll_location_view.setVisibility(b ? View.VISIBLE : View.GONE);
                    updataBar(b);
                    int y = location[1] - scroll_y;
                    float ff = y < scroll_h ? (1.0f - y * 1.0f / scroll_h) : 1.0f;
                    int tt = (int) (ff * 10);
                    top_bar.setAlpha((float) (tt * 0.1));
                });
            }
        }, 500);
    }

    /**
     * Handles the address picker (1023), the search screen (1024) and a returned Tip
     * (ADDRESS_REQUESTCODE); results without data are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        if (requestCode == 1023) {
            // The picker returns a PoiItem under "poiitem"; its title becomes addr and its
            // coordinates go into the follow-up job_operate.
            PoiItem item = data.getParcelableExtra("poiitem");
            addr = item.getTitle();
            tv_address.setText(addr);
            d_tv_address.setText(addr);
            latitude = item.getLatLonPoint().getLatitude();
            longitude = item.getLatLonPoint().getLongitude();
            // is_close makes the reply to job_operate "0" send the follow-up call instead of
            // reloading.
            is_close = true;
            getPresenter().job_operate("0", "", "", "");
        } else if (requestCode == 1024) {
            lable = data.getStringExtra("lable");
            // A non-empty label highlights the search button with a count of one; an empty one
            // returns it to the plain caption.
            selectView(1, !lable.isEmpty(), !lable.isEmpty() ? "搜索·1" : "搜索");
            autoRefresh();
        } else if (resultCode == Activity.RESULT_OK && requestCode == ADDRESS_REQUESTCODE) {
            tip = data.getParcelableExtra("address");
            if (null != tip) {
                String name = tip.getName();
                // Names longer than 16 characters are cut to their first 16 plus "...", so a
                // 20-character name loses its last 4.
                if (name.length() > 16) {
                    name = name.substring(0, 16) + "...";
                }
                tv_address.setText(name);
                d_tv_address.setText(name);
                // Starts an asynchronous reverse geocode; onRegeocodeSearched stores its result in
                // address.
                getPCA(tip);
                LatLonPoint point = tip.getPoint();
                lat = point.getLatitude();
                log = point.getLongitude();
                type = 2;
                match_order_id = 0;
                onRefresh();
            }
        }
    }


    /**
     * Reverse-geocodes the tip's point with a radius of 200 and the "autonavi" coordinate type;
     * the result arrives on this activity's listener, and an AMapException is only printed.
     */
    private void getPCA(Tip poiItem) {
        try {
            GeocodeSearch geocoderSearch = new GeocodeSearch(context);
            geocoderSearch.setOnGeocodeSearchListener(this);
            LatLonPoint point = poiItem.getPoint();
            LatLonPoint latLonPoint = new LatLonPoint(point.getLatitude(), point.getLongitude());
            RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200f, "autonavi");
            geocoderSearch.getFromLocationAsyn(query);
        } catch (AMapException e) {
            e.printStackTrace();
        }
    }

    /**
     * Last touch y, shared by the touch listeners of both scrolling texts in the detail dialog.
     */
    private float mLastTouchY;

    /**
     * Only reverse geocoding is requested here, so this callback has nothing to handle.
     */
    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    /**
     * A null result keeps the previous address.
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
        if (null != regeocodeResult) {
            address = regeocodeResult.getRegeocodeAddress();
        }
    }

    /**
     * Shows the order detail for confirmation only when the order has other contents; otherwise
     * commit runs at once.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void showQiangDanDialog(OrderDetail info) {
        if (info.getOther_contents().equals("")) {
            commit(info);
            return;
        }
        // The dialog and its touch and button listeners are created once; later calls only refill
        // the texts, labels and the order to commit.
        qd_info = info;
        if (qd_dialog == null) {
            View inflate = View.inflate(context, R.layout.dialog_check_order, null);
            tv_title = (TextView) inflate.findViewById(R.id.tv_title);
            ll_lable = (FixGridLayout) inflate.findViewById(R.id.ll_lable);
            tv_price = (TextView) inflate.findViewById(R.id.tv_price);
            tv_addr = (TextView) inflate.findViewById(R.id.tv_addr);
            tv_date = (TextView) inflate.findViewById(R.id.tv_date);
            tv_content = (TextView) inflate.findViewById(R.id.tv_content);
            tv_other_content = (TextView) inflate.findViewById(R.id.tv_other_content);

            tv_content.setMovementMethod(ScrollingMovementMethod.getInstance());
            // Lets the text scroll inside the dialog. dy > 0 means the finger moved up; the parent
            // is kept from intercepting while the text can scroll both ways, or at one edge when
            // dragged away from it, and gets the gesture back otherwise. Returning false lets the
            // text view handle the event as well.
            tv_content.setOnTouchListener(
                    (v, event) -> {
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            mLastTouchY = event.getY();
                            v.getParent().requestDisallowInterceptTouchEvent(true);
                        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                            float currentY = event.getY();
                            float dy = mLastTouchY - currentY;
                            boolean canScroll1 = v.canScrollVertically(-1);
                            boolean canScroll2 = v.canScrollVertically(1);
                            if ((canScroll2 && canScroll1)
                                    || (!canScroll1 && dy > 0 && canScroll2)
                                    || (!canScroll2 && dy < 0 && canScroll1)) {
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
            // Same scrolling rule for the other-contents text.
            tv_other_content.setMovementMethod(ScrollingMovementMethod.getInstance());
            tv_other_content.setOnTouchListener(
                    (v, event) -> {
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            mLastTouchY = event.getY();
                            v.getParent().requestDisallowInterceptTouchEvent(true);
                        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                            float currentY = event.getY();
                            float dy = mLastTouchY - currentY;
                            boolean canScroll1 = v.canScrollVertically(-1);
                            boolean canScroll2 = v.canScrollVertically(1);
                            if ((canScroll2 && canScroll1)
                                    || (!canScroll1 && dy > 0 && canScroll2)
                                    || (!canScroll2 && dy < 0 && canScroll1)) {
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

            // The confirm button reads qd_info rather than info because this listener is created
            // only once.
            qd_dialog = new CustomDialog(context, inflate);
            View class1 = inflate.findViewById(R.id.btn_matching_checkjob);
            class1.setOnClickListener(view -> {
                qd_dialog.dismiss();
                commit(qd_info);
            });
            View class2 = inflate.findViewById(R.id.btn_matching_cancel);
            class2.setOnClickListener(view -> qd_dialog.dismiss());
        }
        tv_title.setText(info.getTitle());
        tv_price.setText(info.getPrice_text());
        SpanUtils.with(tv_addr)
                .append("工作地址: " + info.getWork_address())
                .append("(" + info.getDistance_text() + ")")
                .setForegroundColor(ResourceUtil.getColor(R.color.text_color_999999))
                .create();
        tv_date.setText("上班日期: " + info.getWork_date() + "(" + info.getWork_date_text() + ") " + info.getWork_time());
        tv_content.setText(info.getContents());
        tv_other_content.setText(info.getOther_contents());
        ll_lable.removeAllViews();
        addView(ll_lable, info.getDuration_text());
        addView(ll_lable, info.getWork_text());
        addView(ll_lable, info.getInsurance_text());
        if (!info.getIs_do_text().equals("")) {
            addView(ll_lable, info.getIs_do_text());
        }
        if (!info.getShare_text().equals("")) {
            addView(ll_lable, info.getShare_text());
        }
        qd_dialog.show();
    }

    /**
     * Orders longer than one day first need the user to accept the consecutive-days rules, and
     * cancelling does nothing; the grab itself uses the tapped row item, not info.
     */
    private void commit(OrderDetail info) {
        int days = info.getDays();
        if (days > 1) {
            new CustomCommonDialog(this)
                    .setTitle("连单提示")
                    .setCancle("取消")
                    .setSure("确定")
                    .setContent("此订单是【" + days + "】 天连单，你应遵守订单规则完成连单，如未完成连单或者中途断单将会扣除相应的信用分，如完成则额外奖励信用分")
                    .setListener(new CustomCommonDialog.OnItemClickListener() {

                        @Override
                        public void onSure() {
                            showQiangDanGuiZe(item);
                        }

                        @Override
                        public void onCancle() {
                        }
                    }).show();
        } else {
            showQiangDanGuiZe(item);
        }
    }

    /**
     * When an order is accepted, posts EVENT_KEY_ORDER_TWO, calls ActivityUtil with
     * MainActivity.class and finishes this screen.
     */
    @Override
    public void onEventMainThread(EventBusParams params) {
        if (params.key.equals("home_join_order")) { // 成功接单
            EventBusManager.post("EVENT_KEY_ORDER_TWO");
            ActivityUtil.removeExceptByCurrentActivity(MainActivity.class);
            finish();
        }
    }

    private void select_type(int type) {
    }

    /**
     * Handles the location permission result: a full grant opens the address picker with 1023, a
     * permanent denial offers a dialog that leads to PermissionUtil's settings page, and any other
     * denial shows a toast.
     */
    private OnPermissionCallback mPermissions = new OnPermissionCallback() {

        @Override
        public void onGranted(List<String> permissions, boolean isAll) {
            // A partial grant does nothing.
            if (isAll) {
                IntentManager.intentToSelectAddrActivity(activity, 1023);
            }
        }

        @Override
        public void onDenied(List<String> permissions, boolean never) {
            if (never) {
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
            } else {
                PermissionUtil.showPermissionFailMsg(R.string.comm_toast_permission_fail);
            }
        }
    };
}

/*
 * Shows a paged list of recommended orders, first matched to the order carried by a chat message
 * and later narrowed by filter choices or a picked address, under a header whose scroll position
 * fades in the title bar. initView reads the message, sets the search point and calls onRefresh,
 * which reaches loadData and sends every query field to im_match; onSuccess then fills the list.
 * The filter dialog edits draft state (d_assess_duty, d_distance, selectStr), and select copies it
 * into the query fields before switching type to 2 and refreshing. The reason dialog sends
 * set_not_like for the row saved in imOrderBean and position, and the success reply removes that
 * row.
 */
package ee.cysalin.com.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.help.Tip;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.common.base.Joiner;
import com.gyf.barlibrary.BarHide;
import com.gyf.barlibrary.ImmersionBar;

import ee.cysalin.com.MainApplication;
import ee.cysalin.com.R;
import ee.cysalin.com.anetwork.ParserUtils;
import ee.cysalin.com.base.BaseYsbListActivity;
import ee.cysalin.com.base.arouter.IntentManager;
import ee.cysalin.com.bean.AppConfigBean;
import ee.cysalin.com.bean.CateItemBean;
import ee.cysalin.com.bean.ImChatRoomMsgBean;
import ee.cysalin.com.bean.ImFindOrderBean;
import ee.cysalin.com.bean.ImOrderBean;
import ee.cysalin.com.presenter.ImPresenter;
import ee.cysalin.com.presenter.QiangDanPresenter;
import ee.cysalin.com.ui.view.FixGridLayout;
import ee.cysalin.com.util.ResourceUtil;
import ee.cysalin.com.util.ToastUtil;
import ee.cysalin.com.util.eventbus.EventBusParams;
import ee.cysalin.com.widget.CustomBottomDialog;
import ee.cysalin.com.widget.CustomCommonDialog;
import ee.cysalin.com.widget.TitleBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reached through the ARouter path. Paging, refresh and the header slot come from
 * BaseYsbListActivity, and network replies arrive in onSuccess and onFailure keyed by the method
 * name.
 */
@Route(path = "/app/order_recommend")
public class OrderRecommendActivity extends BaseYsbListActivity<ImPresenter, ImOrderBean> implements View.OnClickListener, GeocodeSearch.OnGeocodeSearchListener {
    @BindView(R.id.ll_location_view)
    LinearLayout ll_location_view;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.top_bar)
    TitleBar top_bar;
    /**
     * Reusable buffer for getLocationInWindow; index 1 holds the header's y in window pixels.
     */
    private int[] location = new int[2];
    /**
     * Window y, in pixels, at or above which the header counts as scrolled under the bar.
     */
    private int scroll_y = dp2px(70.0F);
    /**
     * Pixel span below scroll_y over which the title bar fades from clear to opaque.
     */
    private int scroll_h = dp2px(98.0F);
    /**
     * Taken from the application when the activity is constructed; the initView fallback reads it,
     * and a reverse geocode can replace it later.
     */
    private RegeocodeAddress address = MainApplication.getInstance().getAddress();
    private LinearLayout ll_location;
    private TextView d_tv_address;
    private View head;
    private CustomBottomDialog dialog;
    /**
     * Search coordinates stay 0 until a message or a picked address sets them, and are sent on
     * every im_match call.
     */
    private double lat = 0;
    private double log = 0;

    private int distance = 0;//距离 1 3 5 7 9, 0 不限
    private int is_before = 0;// 是否以前工作过 1 是 0 否
    private int assess_duty = 0;//考核 1 白 2 晚 0 不限
    private int in_talent_pool = 0;//是否在人才库
    private int is_all = 0;  //不限
    private int is_my_boss = 0;  //设为我的老板

    /**
     * Draft values set in the filter dialog; select copies them into assess_duty and distance, so
     * closing the dialog without committing leaves the live query as it was.
     */
    private int d_assess_duty = 0;
    private int d_distance = 0;

    private EditText ed_max;
    private EditText ed_min;
    private FixGridLayout fl_lable_1;
    private FixGridLayout fl_lable_2;
    private FixGridLayout fl_lable_3;
    private QiangDanPresenter mQiangDanPresenter;
    private ImOrderBean imOrderBean;
    private TextView old_text_1;
    private TextView old_text_3;
    /**
     * Character budget for the label chips on one list row.
     */
    private int MAX_LENGTH = 26;
    /**
     * Set from the message id; stays 0 when no message was passed in.
     */
    private int match_order_id = 0;// 匹配订单
    private Tip tip;
    public static final int ADDRESS_REQUESTCODE = 998;
    private int type = 1;//1 匹配 2筛选
    private ImChatRoomMsgBean bean;
    private double min_salary = 0;
    private double max_salary = 0;
    /**
     * Comma-joined preference codes built in select; "0" alone means every preference.
     */
    private String order_preference = "0";
    private CustomBottomDialog reason_dialog;
    /**
     * Adapter position of the row whose delete icon was tapped; -1 until the first tap.
     */
    private int position = -1;
    private int is_first_coming = 1;
    /**
     * A single Timer shared by every delayed header check in updataBarUi.
     */
    private Timer mTimer = new Timer();
    private List<CateItemBean> list = new ArrayList<>();

    /**
     * The label texts must match the case strings in selectUI and the literals in select and
     * checkSelect. The first entry of each array becomes the default chip.
     */
    private String[] cate_1 = new String[]{"不限", "白班", "夜班"};
    private String[] cate_2 = new String[]{"不限", "之前工作过的", "设为我的老板"};
    private String[] cate_3 = new String[]{"不限", "1km内", "3km内", "5km内", "7km内", "9km内"};

    @Override
    protected void onResume() {
        super.onResume();
        // The base title bar is hidden because the screen uses its own TitleBar. Each resume also
        // hides the status bar again, which drops any colour that updataBar had set.
        setTitleBarVisible(false);
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_STATUS_BAR).reset().init();
    }

    @Override
    public void initView(Bundle savedInstanceState, FrameLayout content) {
        super.initView(savedInstanceState, content);
        top_bar.setTitle("");
        top_bar.setOnBackButtonClickListener(() -> finish());
        // A missing extra leaves type 1 with zero coordinates and match id 0.
        bean = (ImChatRoomMsgBean) getIntent().getSerializableExtra("CLASSNAME");

        // Must run before the message branch, because d_tv_address comes from the header it
        // inflates.
        initHeadView();
        if (bean != null) {
            type = 1;
            // Integer.valueOf throws NumberFormatException when the message id is not numeric.
            match_order_id = Integer.valueOf(bean.getMsg_id());
            try {
                // The message content is parsed as JSON; a JSONException is rethrown unchecked and
                // ends the activity.
                ImFindOrderBean imFindOrderBean = ParserUtils.parseObject(new JSONObject(bean.getContent()), ImFindOrderBean.class);
                lat = Double.valueOf(imFindOrderBean.getAddress().getLat());
                log = Double.valueOf(imFindOrderBean.getAddress().getLon());
                String brief = imFindOrderBean.getAddress().getBrief();
                // A non-empty brief becomes the label and the message's coordinates are kept;
                // otherwise the app's current location replaces them.
                if (!brief.equals("")) {
                    tv_address.setText(brief);
                    d_tv_address.setText(brief);
                } else {
                    double[] location1 = MainApplication.getInstance().getLocation();
                    lat = location1[0];
                    log = location1[1];
                    String province = address.getProvince();
                    String city = address.getCity();
                    if (TextUtils.isEmpty(province)) {
                        province = "";
                    }
                    if (TextUtils.isEmpty(city)) {
                        city = "";
                    }
                    // strip the province and city prefix from the formatted address
                    String detail = address.getFormatAddress().substring(province.length() + (city.equals(province) ? 0 : city.length()));
                    tv_address.setText(detail);
                    d_tv_address.setText(detail);
                }
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        }
        // Starts fully transparent; the scroll listener and updataBarUi raise the alpha as the
        // header moves up.
        top_bar.setAlpha(0);
        mRecyclerList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                ll_location.getLocationInWindow(location);

                // The pinned location bar and the dark title show once the header's top reaches
                // scroll_y or goes above it.
                boolean show = location[1] <= scroll_y;

                ll_location_view.setVisibility(show ? View.VISIBLE : View.GONE);
                updataBar(show);

                int i = location[1] - scroll_y;

                // The fade is cut to tenths. Example: with scroll_h at 294 px and i at 147, 1 -
                // 0.5 = 0.5, times 10 gives 5, so the alpha is 0.5. Any i at or beyond scroll_h
                // gives 0.
                int alpha = (int) ((i < scroll_h ? (1 - i * 1f / scroll_h) : 0) * 10);
                top_bar.setAlpha(alpha * .1f);

            }
        });

        // First load; it goes through the base refresh into loadData.
        onRefresh();

    }

    @Override
    public void loadData() {
        super.loadData();
        // page is managed by the base class, and every filter field is resent on each page so
        // later pages keep the same query.
        getPresenter().im_match(page, type, match_order_id, min_salary, max_salary, distance, is_before, assess_duty, in_talent_pool, is_my_boss, lat, log, order_preference);

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        item = getListData().get(position);
        IntentManager.intentToOrderDetailActivity1(item.getId(), 22, "im");
    }

    /**
     * While the header is scrolled under the bar, shows the title and dark back icon on a white
     * status bar; otherwise clears the title, uses the white icon and hides the status bar.
     */
    private void updataBar(boolean show) {
        top_bar.setTitle(show ? "订单推荐" : "");
        top_bar.setBackIconView(ResourceUtil.getDrawable(show ? R.mipmap.nav_ic_back : R.mipmap.nav_ic_back_white));
        if (show) {
            ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(true, .3f).init();
        } else {
            ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_STATUS_BAR).reset().init();
        }
    }

    private ImOrderBean item;

    private void initHeadView() {
        // The header has its own tv_address, separate from the one ButterKnife binds. Both clicks
        // reach the tv_address case of onClick.
        head = setHeaderView(R.layout.order_commend_header);
        ll_location = head.findViewById(R.id.ll_location);
        d_tv_address = head.findViewById(R.id.tv_address);
        d_tv_address.setOnClickListener(this);
        head.findViewById(R.id.tv_select_more).setOnClickListener(this);
    }

    @Override
    protected void convertData(BaseViewHolder baseViewHolder, ImOrderBean item) {
        super.convertData(baseViewHolder, item);
        TextView tv_title = baseViewHolder.getView(R.id.tv_title);
        TextView tv_price = baseViewHolder.getView(R.id.tv_price);
        TextView tv_day = baseViewHolder.getView(R.id.tv_day);

        // The "worked here" marker shows only when is_worked is 1.
        baseViewHolder.getView(R.id.ll_has_come).setVisibility(item.getIs_worked() == 1 ? View.VISIBLE : View.GONE);

        tv_title.setText(item.getTitle());
        tv_price.setText(item.getPrice() + "元/小时");

        tv_day.setText("上班时间: " + item.getWork_date() + " (" + item.getWork_time() + ")");
        baseViewHolder.setText(R.id.tv_distance, item.getArea() + "·距你" + item.getDistance());

        FixGridLayout fixGridLayout1 = (FixGridLayout) baseViewHolder.getView(R.id.ll_lable);
        // Recycled holders keep their old chips, so they are cleared before every bind.
        fixGridLayout1.removeAllViews();
        // params only tracks the label text length, so labels beyond MAX_LENGTH get truncated
        String params = "";
        // The multi-day badge appears only for orders longer than one day, using the two-part
        // label layout.
        if (item.getWork_days() > 1) {
            String str = "天连单";
            params += item.getWork_days() + "--" + str;
            addView(fixGridLayout1, item.getWork_days(), str);
        }

        String str = "";
        // Any work_type other than 1 shows as the night shift.
        if (item.getWork_type() == 1) {
            str = "白班";
        } else {
            str = "夜班";
        }
        params += "--" + str;
        addView(fixGridLayout1, str, str.equals("白班") ? R.mipmap.ic_sun : R.mipmap.ic_moon);

        String str1 = "";
        if (item.getInsurance() == 1) {
            str1 = "有保障";
            addView(fixGridLayout1, str1, 0);
            params += str1 + "-";
        }
        String str2 = "还需" + item.getNeed_num() + "人";
        addView(fixGridLayout1, str2, 0);

        params += str2;

        String str3 = item.getAge_s() + "-" + item.getAge_e() + "岁";
        addView(fixGridLayout1, str3, 0);

        params += str3;

        String str5 = "";
        int gender = item.getGender();
        if (gender == 1) {
            str5 = "男";
        } else if (gender == 2) {
            str5 = "女";
        } else {
            str5 = "不限";
        }
        // Example: with params at 24 characters and a 2-character gender, 26 is not below
        // MAX_LENGTH, so i = 2 and the chip shows both characters followed by "...".
        if (params.length() + str5.length() < MAX_LENGTH) {
            params += str5 + "-";

            addView(fixGridLayout1, str5, 0);

        } else {
            // Math.max keeps the substring end from going negative once params already exceeds the
            // budget.
            int i = Math.max(0, MAX_LENGTH - params.length());
            String replace = str5.substring(0, str5.length() <= i ? str5.length() : i) + "...";

            addView(fixGridLayout1, replace, 0);
        }

        List<String> label = item.getLabel();
        // Labels are added until one no longer fits. That one is shortened with "...", and the
        // loop stops, so any later labels are not shown.
        for (int i = 0; i < label.size(); i++) {
            String str4 = label.get(i);
            if (params.length() + str4.length() < MAX_LENGTH) {
                params += str4;

                addView(fixGridLayout1, str4, 0);

            } else {
                int i1 = Math.max(0, MAX_LENGTH - params.length());
                String replace = str4.substring(0, str4.length() <= i1 ? str4.length() : i1) + "...";

                addView(fixGridLayout1, replace, 0);
                break;
            }
        }

        View ll_content = baseViewHolder.getView(R.id.ll_content);
        TextView btn_action = baseViewHolder.getView(R.id.btn_action);
        // Set again on every bind, so the lambda always captures the order bound to this holder.
        btn_action.setOnClickListener(v -> {
            AppConfigBean config = MainApplication.getInstance().getConfig();
            AppConfigBean.TransferBean transfer = config.getTransfer();
            // When both transfer flags in the app config are 1, the tap opens the service update
            // screen instead of grabbing the order.
            if (transfer.getTransfer() == 1 && transfer.getStaff_order() == 1) {
                IntentManager.intentToServiceUpdateActivity(2);
                return;
            }

            // A non-empty grab tip must be confirmed in a dialog before grabbing; cancel does
            // nothing.
            if (!TextUtils.isEmpty(item.getGrab_orders_tip())) {
                new CustomCommonDialog(OrderRecommendActivity.this)
                        .setTitle("连单提示")
                        .setCancle("取消")
                        .setSure("确定")
                        .setContent(item.getGrab_orders_tip())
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
        });
        baseViewHolder.setOnClickListener(R.id.img_dele, v -> {
            // Read at click time, and it includes the header row; onSuccess subtracts one when
            // removing.
            position = baseViewHolder.getPosition();
            showDeleteDialog(item);

        });
        // Reset on every bind so a recycled holder does not keep a previous row's disabled, dimmed
        // state.
        btn_action.setText("立即抢单");
        btn_action.setEnabled(true);
        ll_content.setAlpha(1);
        // Orders with no places left show as taken, with the button disabled and the row at half
        // opacity.
        if (item.getNeed_num() <= 0) {
            btn_action.setText("被抢了");
            btn_action.setEnabled(false);
            ll_content.setAlpha(.5f);

        }


    }

    /**
     * A new presenter for each grab, so it has that order's pay type.
     */
    final void showQiangDanGuiZe(ImOrderBean item) {
        mQiangDanPresenter = new QiangDanPresenter(getPresenter(), null, activity, item.getPay_type());
        mQiangDanPresenter.startQiangDan(item.getId(), "im");
    }


    private void showDeleteDialog(ImOrderBean item) {
        // Saved so select_type knows which order the chosen reason applies to.
        imOrderBean = item;
        // Built once and reused; its item clicks go through this activity's onClick.
        if (reason_dialog == null) {
            View inflate = View.inflate(context, R.layout.dialog_select_reason, null);
            reason_dialog = new CustomBottomDialog(context, inflate);
            inflate.findViewById(R.id.img_close).setOnClickListener(this);
            inflate.findViewById(R.id.tv_item_1).setOnClickListener(this);
            inflate.findViewById(R.id.tv_item_2).setOnClickListener(this);
            inflate.findViewById(R.id.tv_item_3).setOnClickListener(this);
            inflate.findViewById(R.id.tv_item_4).setOnClickListener(this);
        }

        reason_dialog.show();
    }

    /**
     * A leftDrawableId of 0 means the chip has no icon.
     */
    private void addView(FixGridLayout fixGridLayout, String str, int leftDrawableId) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_tv_lable, null);
        TextView tv_lable = view.findViewById(R.id.tv_lable);
        tv_lable.setText(str);
        if (leftDrawableId != 0) {
            tv_lable.setCompoundDrawablesWithIntrinsicBounds(ResourceUtil.getDrawable(leftDrawableId), null, null, null);
        }
        fixGridLayout.addView(view);

    }

    /**
     * Two-part chip, with the number on the left and the text on the right, used for the
     * consecutive-days badge.
     */
    private void addView(FixGridLayout fixGridLayout, int str, String str2) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_tv_lable3, null);
        TextView tv_lable_left = view.findViewById(R.id.tv_lable_left);
        TextView tv_lable_right = view.findViewById(R.id.tv_lable_right);
        tv_lable_left.setText(str + "");
        tv_lable_right.setText(str2);
        fixGridLayout.addView(view);
    }


    @OnClick({R.id.img_back, R.id.tv_select_more, R.id.tv_address})
    @Override
    public void onClick(View v) {
        // Shared by the header, the bound views, the filter dialog and the reason dialog.
        // img_close exists in both dialogs, so that case dismisses whichever ones have been built.
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_select_more:
                showSelectDialog();

                break;
            case R.id.tv_reset:
                initUi();
                break;
            case R.id.tv_commit:
                select();
                break;
            case R.id.img_close:
                if (dialog != null) {
                    dialog.dismiss();
                }
                if (reason_dialog != null) {
                    reason_dialog.dismiss();
                }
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
                IntentManager.intentToAddressPickerActivity(activity, ADDRESS_REQUESTCODE, "");
                break;
        }
    }

    private void select_type(int type) {
        // Sends reason code 1 to 4 for the saved order; the reply is handled in the set_not_like
        // case of onSuccess.
        getPresenter().set_not_like(imOrderBean.getId(), type);
    }

    private void select() {
        // The flags come from the exact chip texts held in selectStr.
        is_all = checkSelect("不限") ? 1 : 0;
        is_before = checkSelect("之前工作过的") ? 1 : 0;
        is_my_boss = checkSelect("设为我的老板") ? 1 : 0;

        assess_duty = d_assess_duty;
        distance = d_distance;
        String min = ed_min.getText().toString().trim();
        String max = ed_max.getText().toString().trim();
        // An empty field counts as 0. Non-numeric text makes Double.valueOf throw
        // NumberFormatException.
        double min1 = Double.valueOf(min.equals("") ? "0" : min);
        double max1 = Double.valueOf(max.equals("") ? "0" : max);
        // The range is checked only when both bounds are positive. Example: min 30 and max 20
        // shows a toast and returns, leaving the dialog open and the query unchanged, while min 30
        // with an empty max passes as max 0.
        if (min1 > 0 && max1 > 0) {
            if (max1 < min1) {
                ToastUtil.show("请输入正确的时薪范围");
                return;
            }
        }
        min_salary = min1;
        max_salary = max1;
        List<String> list = new ArrayList<>();
        // "不限" sends "0" by itself. Otherwise the codes are joined, so choosing both previous work
        // and my boss gives "1,2".
        if (is_all == 1) {
            list.add("0");
        } else {
            if (is_before == 1) {
                list.add("1");
            }
            if (is_my_boss == 1) {
                list.add("2");
            }
            if (in_talent_pool == 1) {
                list.add("3");
            }
        }
        order_preference = Joiner.on(",").join(list);
        // Switching to filter mode before refreshing makes the reload use these fields.
        type = 2;
        onRefresh();
        dialog.dismiss();
    }

    /**
     * Exact text match against each selected chip, the same as selectStr.contains.
     */
    private boolean checkSelect(String str) {
        boolean b = false;
        for (int i = 0; i < selectStr.size(); i++) {
            if (str.equals(selectStr.get(i))) {
                b = true;
                break;
            }
        }
        return b;
    }

    /**
     * The "不限" chip of the preference group, kept so it can be selected again when the last other
     * chip is cleared.
     */
    private TextView tv_buxian;

    private void showSelectDialog() {
        // Built on first open only, so later opens keep the last draft selections.
        if (dialog == null) {
            View inflate = View.inflate(context, R.layout.dialog_order_recommend_select, null);
            dialog = new CustomBottomDialog(context, inflate);
            ed_min = inflate.findViewById(R.id.ed_min);
            ed_max = inflate.findViewById(R.id.ed_max);

            fl_lable_1 = inflate.findViewById(R.id.fl_lable_1);
            fl_lable_2 = inflate.findViewById(R.id.fl_lable_2);
            fl_lable_3 = inflate.findViewById(R.id.fl_lable_3);

            inflate.findViewById(R.id.tv_reset).setOnClickListener(this);
            inflate.findViewById(R.id.img_close).setOnClickListener(this);
            inflate.findViewById(R.id.tv_commit).setOnClickListener(this);

            list.add(new CateItemBean("工作班次"));
            list.add(new CateItemBean("找单偏好"));
            list.add(new CateItemBean("距离范围"));
            list.add(new CateItemBean("时薪"));

            // Needs the edit fields and chip groups found above, because it writes to them
            // directly.
            initUi();

        }
        dialog.show();
    }

    /**
     * Resets only the draft dialog state and rebuilds every chip; the live query fields change
     * only when select commits.
     */
    private void initUi() {
        ed_min.setText("");
        ed_max.setText("");
        // Clearing these makes addView1, addView2 and addView3 treat the first chip of each group
        // as the default selection.
        old_text_1 = null;
        old_text_3 = null;
        tv_buxian = null;
        d_assess_duty = 0;
        d_distance = 0;

        // textViews and selectStr are parallel lists: the same index refers to the same chip.
        textViews.clear();
        selectStr.clear();

        fl_lable_1.removeAllViews();
        for (int i = 0; i < cate_1.length; i++) {
            String str = cate_1[i];
            addView1(str);
        }
        fl_lable_2.removeAllViews();
        for (int i = 0; i < cate_2.length; i++) {
            String str = cate_2[i];
            addView2(str);

        }
        fl_lable_3.removeAllViews();
        for (int i = 0; i < cate_3.length; i++) {
            String str = cate_3[i];
            addView3(str);
        }

    }

    private void addView2(String str) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_tv_lable_select, null);
        TextView tv_lable = view.findViewById(R.id.tv_lable);
        tv_lable.setText(str);
        // Keeps the first chip whose text is "不限".
        if (tv_buxian == null && tv_lable.getText().equals("不限")) {
            tv_buxian = tv_lable;
        }
        fl_lable_2.addView(view);
        // Only the first chip added to an empty list becomes selected by default.
        if (selectStr.size() == 0) {
            tv_lable.setSelected(true);
            textViews.add(tv_lable);
            selectStr.add(tv_lable.getText().toString());
        }

        // multi-select; "不限" excludes the other options
        tv_lable.setOnClickListener(view1 -> {
            String str2 = tv_lable.getText().toString();
            // The tapped chip is not yet selected: choosing "不限" clears all the others, and
            // choosing any other option clears "不限".
            if (!selectStr.contains(str2)) {
                if (str2.equals("不限")) {
                    for (int i = 0; i < textViews.size(); i++) {
                        textViews.get(i).setSelected(false);
                    }
                    textViews.clear();
                    selectStr.clear();
                } else {
                    boolean contains = selectStr.contains("不限");
                    if (contains) {
                        for (int i = 0; i < textViews.size(); i++) {
                            // Because the lists are parallel, the index found in selectStr also
                            // points to the matching view.
                            if (selectStr.get(i).equals("不限")) {
                                textViews.get(i).setSelected(false);
                                textViews.remove(i);
                                selectStr.remove(i);
                                break;
                            }
                        }

                    }
                }
                tv_lable.setSelected(true);
                textViews.add(tv_lable);
                selectStr.add(str2);
            } else {
                // Tapping a selected chip clears it. If nothing is left, "不限" is selected again,
                // so the group always has at least one choice.
                int i = selectStr.indexOf(str2);
                textViews.get(i).setSelected(false);
                textViews.remove(i);
                selectStr.remove(i);
                if (selectStr.size() == 0) {
                    tv_buxian.setSelected(true);
                    textViews.add(tv_buxian);
                    selectStr.add(tv_buxian.getText().toString());

                }
            }
        });


    }

    private void addView1(String str) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_tv_lable_select, null);
        TextView tv_lable = view.findViewById(R.id.tv_lable);
        tv_lable.setText(str);
        fl_lable_1.addView(view);
        // Single-select group: the first chip starts selected and is recorded as old_text_1.
        if (old_text_1 == null) {
            tv_lable.setSelected(true);
            old_text_1 = tv_lable;
        } else {
            tv_lable.setSelected(false);

        }
        tv_lable.setOnClickListener(view1 -> {
            // Type 0 sets the shift filter; addView3 passes 1 for the distance filter.
            selectUI(tv_lable, 0);
        });

    }

    private void addView3(String str) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_tv_lable_select, null);
        TextView tv_lable = view.findViewById(R.id.tv_lable);
        tv_lable.setText(str);
        fl_lable_3.addView(view);
        if (old_text_3 == null) {
            tv_lable.setSelected(true);
            old_text_3 = tv_lable;
        } else {
            tv_lable.setSelected(false);

        }
        tv_lable.setOnClickListener(view1 -> {
            selectUI(tv_lable, 1);
        });
    }

    private List<TextView> textViews = new ArrayList<>();
    private List<String> selectStr = new ArrayList<>();

    /**
     * Selects the tapped chip, maps its text to a draft code, then clears the previously selected
     * chip and records the new one.
     */
    private void selectUI(TextView tv_lable, int type) {
        tv_lable.setSelected(true);


        if (type == 0) {
            String str = tv_lable.getText().toString();
            // Text that matches no case falls back to 0, the same as "不限".
            switch (str) {
                case "白班":
                    d_assess_duty = 1;
                    break;
                case "夜班":
                    d_assess_duty = 2;
                    break;
                case "不限":
                    d_assess_duty = 0;
                    break;
                default:
                    d_assess_duty = 0;
                    break;
            }

            old_text_1.setSelected(false);

            old_text_1 = tv_lable;
        } else if (type == 1) {
            String str = tv_lable.getText().toString();
            switch (str) {
                case "1km内":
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
                case "不限":
                    d_distance = 0;
                    break;
                default:
                    d_distance = 0;
                    break;
            }


            old_text_3.setSelected(false);

            old_text_3 = tv_lable;
        }

    }

    @Override
    public int layoutId() {
        return R.layout.activity_order_recommend;
    }

    @Override
    protected int getListItemLayoutId() {
        return R.layout.item_list_order_commend;
    }

    @Override
    protected String initTitleContent() {
        return null;
    }

    @Override
    public void onFailure(String method, int code, String errorMsg) {
        super.onFailure(method, code, errorMsg);
        // Shows the server's error text after the base class has handled the failure.
        ToastUtil.show(errorMsg);
    }

    @Override
    public void onSuccess(String method, Object obj) {
        super.onSuccess(method, obj);
        switch (method) {
            case "im_match":
                is_first_coming = 0;
                List<ImOrderBean> listData = (List<ImOrderBean>) obj;
                // The base helper applies the page and shows the given message when no orders are
                // found.
                validPageAndSetData(listData, "没有匹配到符合要求的订单", "");
                break;

            case "set_not_like":
                // position - 1 converts the adapter position, which counts the header, into the
                // data index.
                reason_dialog.dismiss();
                mAdapter.remove(position - 1);
                ToastUtil.show("感谢您的反馈，我们会努力做得更好");
                // Removing a row can move the header without a scroll event, so its position is
                // checked again after a delay.
                updataBarUi();
                break;

        }
    }

    private void updataBarUi() {
        // Runs after 500 ms on the Timer thread; runOnUiThread is needed because views may only be
        // changed on the main thread.
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(() -> {
                    ll_location.getLocationInWindow(location);

                    boolean show = location[1] <= scroll_y;

                    ll_location_view.setVisibility(show ? View.VISIBLE : View.GONE);
                    updataBar(show);
                    int i = location[1] - scroll_y;
                    int alpha = (int) ((i < scroll_h ? (1 - i * 1f / scroll_h) : 0) * 10);
                    top_bar.setAlpha(alpha * .1f);

                });
            }
        }, 500);

    }

    @Override
    protected boolean enableEventBus() {
        // Needed for onEventMainThread to receive bus events.
        return true;
    }

    @Override
    public void onEventMainThread(EventBusParams params) {
        super.onEventMainThread(params);
        // A successful grab posts this key, and the screen closes after the toast.
        if (params.key.equals("im_chat_join_order")) {
            ToastUtil.show("抢单成功");
            finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning without data, such as after a back press, leaves everything unchanged.
        if (data == null) {
            return;
        }

        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {
                    case ADDRESS_REQUESTCODE:
                        tip = data.getParcelableExtra("address");
                        if (tip != null) {
                            String name = tip.getName();
                            // Names longer than 16 characters are shortened; a 20-character name
                            // shows its first 16 followed by "...".
                            if (name.length() > 16) {
                                name = name.substring(0, 16) + "...";
                            }
                            tv_address.setText(name);
                            d_tv_address.setText(name);

                            // The reverse geocode runs asynchronously and only updates address;
                            // the coordinates below come straight from the tip.
                            getPCA(tip);
                            LatLonPoint point = tip.getPoint();
                            lat = point.getLatitude();
                            log = point.getLongitude();

                            // A picked address switches to filter mode, so the reload uses the new
                            // point together with the current filters.
                            type = 2;
                            onRefresh();

                        }
                        break;
                }
                break;
        }
    }

    private void getPCA(Tip tip) {
        RegeocodeQuery query;
        try {
            GeocodeSearch geocodeSearch = new GeocodeSearch(context);
            geocodeSearch.setOnGeocodeSearchListener(this);
            LatLonPoint point = tip.getPoint();
            LatLonPoint latLonPoint = new LatLonPoint(point.getLatitude(), point.getLongitude());
            // Searches within 200 metres of the point, using AMap's own coordinate type.
            query = new RegeocodeQuery(latLonPoint, 200, "autonavi");
            geocodeSearch.getFromLocationAsyn(query);
        } catch (AMapException e) {
            // On failure the error is only printed and address keeps its previous value.
            e.printStackTrace();
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
        if (regeocodeResult != null) {
            // A null result leaves the previous address unchanged.
            address = regeocodeResult.getRegeocodeAddress();
        }
    }
}

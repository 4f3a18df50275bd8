/*
 * Lets the user pick which settled orders to withdraw, keeps a running total of the picked orders,
 * and posts that total on the event bus before closing. initView reads the starting selection and
 * the service rate from intent extras, then onRefresh asks the presenter for the order list, whose
 * reply reaches onSuccess. onSuccess applies the starting selection to the loaded orders, shows
 * them and calls refreshMoney. Row clicks, the select-all toggle and refreshMoney all share the
 * `ids` list, and refreshMoney caches the totals that commit later posts, so the totals always
 * reflect the last selection change.
 */
package ee.cysalin.com.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.common.base.Joiner;

import ee.cysalin.com.R;
import ee.cysalin.com.base.BaseYsbListActivity;
import ee.cysalin.com.base.arouter.IntentManager;
import ee.cysalin.com.bean.WithdrawInfo;
import ee.cysalin.com.bean.WithdrawOrderBean;
import ee.cysalin.com.bean.WithdrawOrderTotal;
import ee.cysalin.com.presenter.WithdrawOrderPresenter;
import ee.cysalin.com.util.Arith;
import ee.cysalin.com.util.eventbus.EventBusManager;
import ee.cysalin.com.widget.DrawableCenterTextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@Route(path = "/app/withdraw_order")
public class withdrawOrderActivity extends BaseYsbListActivity<WithdrawOrderPresenter, WithdrawOrderBean> {
    @BindView(R.id.tv_total_money)
    TextView tv_total_money;
    @BindView(R.id.tv_commission_money)
    TextView tv_commission_money;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.tv_draw_money)
    DrawableCenterTextView tv_draw_money;
    @BindView(R.id.btn_withdraw)
    TextView btn_withdraw;
    @BindView(R.id.tv_service_fee)
    TextView tv_service_fee;
    @BindView(R.id.ll_total)
    LinearLayout ll_total;
    @BindView(R.id.rl_bottom)
    RelativeLayout rl_bottom;

    /**
     * Ids of the selected orders; row checkmarks, the select-all marker and the totals are all
     * derived from this list.
     */
    private List<String> ids = new ArrayList<>();
    private String str_isd;
    /**
     * Sums over the selected orders, rebuilt by refreshMoney and read unchanged by commit.
     */
    private double total_money = 0;
    private double total_free = 0;
    /**
     * 代申报费率
     */
    private double service_fee = 0;

    @Override
    public void initView(Bundle savedInstanceState, FrameLayout flContentView) {
        super.initView(savedInstanceState, flContentView);
        // The "ids" extra must not be null. "" leaves the selection alone, "all" selects every
        // loaded order, and any other text is a comma-separated list of the order ids to select.
        str_isd = getIntent().getStringExtra("ids");
        // Used as a multiplier, not a percentage: "0.06" makes the service cost 6 on a 100 total.
        service_fee = Double.valueOf(getIntent().getStringExtra("money"));
        // Zero labels until the first response arrives and refreshMoney overwrites them.
        updataUI("0.0元", "0.0元"
                , "0.0元", 0, "0.0元");
        // One request fills the whole list, so paging stays off and loadMoreEnd is called after
        // each response.
        enableLoadMore(false);
        onRefresh();
    }

    @Override
    public int layoutId() {
        return R.layout.activity_withdraw_order;
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // The reply arrives in onSuccess under the tag "withdraw_can_info".
        getPresenter().withdraw_can_info();
    }

    @Override
    public void onSuccess(String tag, Object data) {
        super.onSuccess(tag, data);
        switch (tag) {
            case "withdraw_can_info":
                List<WithdrawOrderBean> mordels = ((WithdrawInfo) data).getLists();
                // The extra is reapplied on every refresh, replacing manual picks; with "" the
                // previous `ids` carry over, and refreshMoney counts only those still in the list.
                if (!str_isd.equals("")) {
                    ids.clear();
                    if (str_isd.equals("all")) {
                        for (int i = 0; i < mordels.size(); i++) {
                            ids.add(mordels.get(i).getId());
                        }
                    } else {
                        for (int i = 0; i < mordels.size(); i++) {
                            // Ids are matched by exact string equality against each
                            // comma-separated part.
                            if (Arrays.asList(str_isd.split(",")).contains(mordels.get(i).getId())) {
                                ids.add(mordels.get(i).getId());
                            }
                        }
                    }
                    // Marks select-all when every loaded order is picked; an empty list with "all"
                    // gives 0 == 0 and sets it.
                    tv_draw_money.setSelected(ids.size() == mordels.size() ? true : false);
                }
                if (mordels.size() > 0) {
                    rl_bottom.setVisibility(View.VISIBLE);
                } else {
                    rl_bottom.setVisibility(View.GONE);
                }
                // Must run before refreshMoney, which reads getListData() to build the totals.
                validPageAndResetData(mordels, "暂无数据", null);
                refreshMoney();
                loadMoreEnd();
                break;
            default:
                break;
        }
    }

    @Override
    protected void convertData(BaseViewHolder holder, WithdrawOrderBean model) {
        super.convertData(holder, model);
        holder.setText(R.id.tv_money, "结算到账：" + model.getSettlement_salary() + "元");
        holder.setText(R.id.tv_free, "手续费：" + model.getFee() + "元");
        holder.setText(R.id.tv_withdraw_money, model.getShould_withdraw() + "元");
        holder.setText(R.id.tv_date, model.getWork_date());
        holder.setText(R.id.tv_time, model.getSettlement());
        ImageView img_select = holder.getView(R.id.img_select);
        // Rows are reused, so the checkmark is reset from `ids` on every bind.
        img_select.setSelected(ids.contains(model.getId()));
        img_select.setOnClickListener(v -> {
            if (ids.contains(model.getId())) {
                // Checked before removal: if all rows were picked, dropping one breaks select-all.
                if (getListData().size() == ids.size()) {
                    tv_draw_money.setSelected(false);
                }
                ids.remove(model.getId());
                img_select.setSelected(false);
            } else {
                ids.add(model.getId());
                img_select.setSelected(true);
                // Checked after the add: picking the last unpicked row completes select-all.
                if (getListData().size() == ids.size()) {
                    tv_draw_money.setSelected(true);
                }
            }
            refreshMoney();
        });
        holder.getView(R.id.tv_order_detail).setOnClickListener(v -> {
            // The order id must parse as an integer here.
            IntentManager.intentToOrderDetailActivity(Integer.valueOf(model.getId()), 1, 1, "");
        });
    }

    /**
     * 全选或取消全选
     */
    private void isSelectAll() {
        List<WithdrawOrderBean> models = getListData();
        // Toggles between all and none: with 5 rows and 3 picked it picks all 5; with 5 of 5 it
        // clears.
        if (models.size() != ids.size()) {
            ids.clear();
            for (int i = 0; i < models.size(); i++) {
                ids.add(models.get(i).getId());
            }
            tv_draw_money.setSelected(true);
        } else {
            ids.clear();
            tv_draw_money.setSelected(false);
        }
        // Rebinds the rows so their checkmarks follow the new `ids`.
        notifyAdapter();
        refreshMoney();
    }

    /**
     * 刷新总额
     */
    private void refreshMoney() {
        // Totals are rebuilt from zero each call, so they never drift after repeated toggles.
        total_money = 0;
        total_free = 0;
        List<WithdrawOrderBean> models = getListData();
        for (int i = 0; i < models.size(); i++) {
            WithdrawOrderBean model = models.get(i);
            // Amounts arrive as strings and are parsed for each picked order in the current list.
            if (ids.contains(model.getId())) {
                total_money += Double.valueOf(model.getSettlement_salary());
                total_free += Double.valueOf(model.getFee());
            }
        }
        // The withdraw button and the totals panel are active only while something is picked.
        btn_withdraw.setEnabled(ids.size() > 0);
        ll_total.setVisibility(ids.size() > 0 ? View.VISIBLE : View.GONE);
        String fee = String.format("%.2f", total_free);
        // Service cost is total times the rate, formatted by Arith.avoidNumberForE rather than
        // "%.2f".
        String fuwu = Arith.avoidNumberForE(total_money * service_fee);
        String should_total = String.format("%.2f", total_money) + "元";
        String total_fee = fee + "元";
        // Net amount: with total 100, fees 2 and rate 0.06 it is 100 - 2 - 6 = "92.00元".
        String total = String.format("%.2f", total_money - total_free - total_money * service_fee) + "元";
        updataUI(should_total, total_fee, total, ids.size(), fuwu + "元");
    }

    /**
     * 提交所选订单
     */
    private void commit() {
        // Unlike the other figures this is the raw double text, for example "2.0".
        String total_fee = total_free + "";
        // Uses the same "all" or comma-separated form that onSuccess accepts from the "ids" extra.
        String total_order = ids.size() == getListData().size() ? "all" : Joiner.on(",").join(ids);
        String total = String.format("%.2f", total_money); //总额
        // Same formula as the displayed net amount in refreshMoney.
        String deduction = String.format("%.2f", total_money - total_free - total_money * service_fee);//应到账
        String total_num = ids.size() + ""; //数量
        // Listeners subscribed to "withdraw_total" receive the summary, and the screen then
        // closes.
        EventBusManager.post("withdraw_total", new WithdrawOrderTotal(total, total_fee, deduction, total_num, service_fee, total_order));
        finish();
    }

    /**
     * 提现总额、手续费合计、应到账、数量、代申报费用
     */
    private void updataUI(String total_money, String total_fee, String total_deduction, int num, String deduction) {
        // The label has no digits, so indexOf finds the amount itself and the span colours only
        // that amount.
        String str = "提现金额: " + total_money + " (" + num + "个)";
        SpannableString spanStr = new SpannableString(str);
        int indexStart = str.indexOf(total_money);
        // The span ends exclusively at the amount's last character, leaving the count suffix
        // uncoloured.
        spanStr.setSpan(new ForegroundColorSpan(Color.parseColor("#0069FF")), indexStart, total_money.length() + indexStart, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tv_total_money.setText(spanStr);

        String str2 = "手续费合计: " + total_fee;
        SpannableString spanStr2 = new SpannableString(str2);
        int indexStart2 = str2.indexOf(total_fee);
        spanStr2.setSpan(new ForegroundColorSpan(Color.parseColor("#0069FF")), indexStart2, total_fee.length() + indexStart2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tv_commission_money.setText(spanStr2);

        String str3 = "应到账: " + total_deduction;
        SpannableString spanStr3 = new SpannableString(str3);
        int indexStart3 = str3.indexOf(total_deduction);
        spanStr3.setSpan(new ForegroundColorSpan(Color.parseColor("#0069FF")), indexStart3, total_deduction.length() + indexStart3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tv_money.setText(spanStr3);

        String str4 = "代申报费用: " + deduction;
        SpannableString spanStr4 = new SpannableString(str4);
        int indexStart4 = str4.indexOf(deduction);
        spanStr4.setSpan(new ForegroundColorSpan(Color.parseColor("#0069FF")), indexStart4, deduction.length() + indexStart4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tv_service_fee.setText(spanStr4);
    }

    /**
     * Both views reach this method through the click listeners set up in the binding class.
     */
    @OnClick({R.id.tv_draw_money, R.id.btn_withdraw})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.tv_draw_money:
                isSelectAll();
                break;
            case R.id.btn_withdraw:
                commit();
                break;
        }
    }

    @Override
    protected int getListItemLayoutId() {
        return R.layout.item_withdraw_order;
    }

    @Override
    protected String initTitleContent() {
        return "选择提现订单";
    }
}

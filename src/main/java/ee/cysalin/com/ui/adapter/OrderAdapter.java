/*
 * Binds order rows of several kinds into one multi-type RecyclerView list, picking a layout for
 * each item view type and filling it from an OrderListBean. For each row, convert sets a status
 * label, hands off to one per-type binder (unbegin, working, complete, unpay, agree, cancel), and
 * then fills the parts all layouts share: tag chips, the title span and the status text. The
 * binders register child click ids, so the owning screen handles buttons through the base
 * adapter's item-child click listener. Two helpers fill the nested clock-in grids and the
 * countdown text.
 */
package ee.cysalin.com.ui.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import ee.cysalin.com.R;
import ee.cysalin.com.bean.OrderListBean;
import ee.cysalin.com.bean.SectionTimeBean;
import ee.cysalin.com.bean.WorkSalaryInfo;

import java.util.List;

public class OrderAdapter extends BaseMultiItemQuickAdapter<OrderListBean, BaseViewHolder> {
    /**
     * Used only to build the grid layout managers for the nested clock-in lists.
     */
    private Context context;

    public OrderAdapter(Context context) {
        // Starts with no rows; data is supplied later through the base adapter.
        super(null);
        this.context = context;
        // Each key is the item type an OrderListBean reports, and convert switches on the same
        // keys, so a new layout needs both an entry here and a matching case there.
        addItemType(3, R.layout.item_order_unbegin);
        addItemType(4, R.layout.item_order_working);
        addItemType(5, R.layout.item_order_unpay);
        addItemType(6, R.layout.item_order_agree);

        addItemType(1, R.layout.item_order_complete);
        addItemType(-1, R.layout.item_order_cancel);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderListBean item) {
        String statusText = "";
        // An unmatched type leaves statusText empty and runs no per-type binder, but the shared
        // bindings below still run.
        switch (helper.getItemViewType()) {
            case 3://待开工
                statusText = "等待开工";
                unbegin(helper, item);
                break;
            case 4://正在上班
                statusText = "正在上班";
                working(helper, item);
                break;
            case 1:
                statusText = "已完成";
                complete(helper, item);
                break;
            case 5:
                statusText = "等待结算";
                unpay(helper, item);
                break;
            case 6:
                // The type 6 layout serves more than one order status: status 6 gets the
                // waiting-for-agreement label, and any other status (such as 7, handled in agree)
                // gets the pending-payout label.
                statusText = item.getStatus() == 6 ? "等待同意" : "待发放";
                agree(helper, item);
                break;
            case -1:
                // Cancelled rows show the cancel reason text from the bean in place of a fixed
                // label.
                statusText = item.getCancel_type();
                cancel(helper, item);
                break;
        }

        // These views exist only in some layouts, so getView can return null here, and the checks
        // below skip binding them.
        View havemiantixian = helper.getView(R.id.btn_havemiantixian);
        TextView liandan = helper.getView(R.id.btn_liandantag);

        if (havemiantixian != null) {
            havemiantixian.setVisibility(item.getPay_type() == 1 ? View.VISIBLE : View.GONE);
        }
        if (liandan != null) {
            // For example, work_days 3 sets "3天连单" and shows the chip; a value of 1 or less hides
            // it.
            liandan.setText(item.getWork_days() + "天连单");
            liandan.setVisibility(item.getWork_days() > 1 ? View.VISIBLE : View.GONE);
        }

        // In BaseViewHolder, setGone(id, true) makes the view visible. The tag container shows
        // when there is at least one label or insurance is set.
        helper.setGone(R.id.vg_unUsed, item.getLabel_list().size() > 0 || item.isInsurance());
        // The first two labels fill two chips; a missing label gets empty text and its chip is
        // hidden. getLabel_list is called without a null check.
        helper.setText(R.id.btn_extraInfo, item.getLabel_list().size() > 0 ? item.getLabel_list().get(0) : "");
        helper.setText(R.id.btn_zhiyejidengji, item.getLabel_list().size() > 1 ? item.getLabel_list().get(1) : "");
        helper.setGone(R.id.btn_extraInfo, item.getLabel_list().size() > 0);
        helper.setGone(R.id.btn_zhiyejidengji, item.getLabel_list().size() > 1);

        // The leading icon depends on time_type (2 picks one icon, anything else the other). When
        // is_assess is 1, a second badge is appended after the title.
        if (item.getIs_assess() == 1) {
            SpanUtils.with(helper.getView(R.id.tv_title))
                    .appendImage(item.getTime_type() == 2 ? R.mipmap.order_label_1 : R.mipmap.order_label_2, SpanUtils.ALIGN_CENTER)
                    .appendSpace(ConvertUtils.dp2px(5))
                    .append(item.getTitle())
                    .appendSpace(ConvertUtils.dp2px(5))
                    .appendImage(R.mipmap.lab_order_kh, SpanUtils.ALIGN_CENTER)
                    .create();
        } else {
            SpanUtils.with(helper.getView(R.id.tv_title))
                    .appendImage(item.getTime_type() == 2 ? R.mipmap.order_label_1 : R.mipmap.order_label_2, SpanUtils.ALIGN_CENTER)
                    .appendSpace(ConvertUtils.dp2px(5))
                    .append(item.getTitle())
                    .create();
        }
        // The status text is set after the per-type binder has run.
        helper.setText(R.id.tv_status, statusText);
    }


    //已取消
    private void cancel(BaseViewHolder helper, OrderListBean item) {
        // Cancelled rows only show the cancel date and expose the reorder button.
        helper.setText(R.id.tv_cancel_time, item.getCancel_date())
                .addOnClickListener(R.id.btn_one_more);
    }

    //已完成
    private void complete(final BaseViewHolder helper, OrderListBean item) {

        WorkSalaryInfo work_salary_info = item.getWork_salary_info();
        // With neither the talent nor the blacklist flag set, both choice buttons are shown.
        // Otherwise they hide and blackFire shows which choice was made: talent 1 gives the boss
        // label, and any other case gives the blacklist label.
        helper.setGone(R.id.btn_noAgain, item.getIs_talent() == 0 && item.getIs_blacklist() == 0);
        helper.setGone(R.id.btn_goIn, item.getIs_talent() == 0 && item.getIs_blacklist() == 0);

        helper.setGone(R.id.btn_blackFire, item.getIs_talent() != 0 || item.getIs_blacklist() != 0);
        helper.setText(R.id.btn_blackFire, item.getIs_talent() == 1 ? "已设置为“我的老板“" : "已设置为“不想去的企业“");

        helper.addOnClickListener(R.id.btn_one_more, R.id.btn_goIn, R.id.btn_noAgain);
        // The time, price and money views are only written when salary info is present.
        if (work_salary_info != null) {
            helper.setText(R.id.tv_time, item.getWork_date() + "  上班" +
                    item.getWork_salary_info().getWork_hour() + "小时" + item.getWork_salary_info().getWork_minute() + "分钟")
                    .setText(R.id.tv_price, item.getPrice() + "元/小时")
                    .setGone(R.id.tv_compensate, work_salary_info.getAppeal_salary() > 0);
            // SpanUtils applies setFontSize to the span appended just before it, so only the
            // salary number is 18dp and the "￥" keeps the view's size.
            SpanUtils.with((TextView) helper.getView(R.id.tv_money)).append("￥")
                    .append(String.valueOf(work_salary_info.getSalary())).setFontSize(ConvertUtils.dp2px(18))
                    .create();
            if (work_salary_info.getAppeal_salary() > 0) {
                helper.setText(R.id.tv_compensate, "(异常申请补工资" + work_salary_info.getAppeal_salary() + ")");
            }


        }
    }

    //已上班
    private void working(BaseViewHolder helper, OrderListBean item) {
        // Registers the employer-contact and sign buttons for the parent click listener.
        helper.setText(R.id.tv_date, item.getWork_date() + "(" + item.getWork() + ")")
                .addOnClickListener(R.id.btn_communicate_employer, R.id.btn_sign);
        // The same helper fills both the on-duty and off-duty punch grids.
        setSignList((RecyclerView) helper.getView(R.id.rv_on_duty), item.getGo_work());
        setSignList((RecyclerView) helper.getView(R.id.rv_off_duty), item.getOff_work());
        // The countdown is measured from the bean's display_service_time, not from the device
        // clock.
        setDuration(helper, item.getDisplay_service_time(), item.getSection_time());
    }

    //未开工
    private void unbegin(BaseViewHolder helper, OrderListBean item) {
        helper.setText(R.id.tv_address, item.getAddress())
                .setText(R.id.tv_date, item.getWork_date() + "(" + item.getWork() + ")")
                .setText(R.id.tv_time, item.getWork_time())
                .addOnClickListener(R.id.btn_communicate_employer, R.id.btn_map, R.id.btn_sign, R.id.tv_cancel);

        // Times are treated as seconds and scaled to milliseconds. For example, 90061 s gives
        // 90061000 ms, which is 1 day, 1 hour and 1 minute.
        long diff = item.getStart_time() - item.getDisplay_service_time();
        diff = diff * 1000;
        long days = diff / (1000 * 60 * 60 * 24);
        long hours = (diff - days * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
        long minutes = (diff - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60)) / (1000 * 60);
        // The hint is made visible first and is hidden again below if the start time has already
        // passed.
        helper.setVisible(R.id.tv_hint_rest_time, true);
        // On or past the start time, both countdown views are hidden and no spans are built.
        if (diff <= 0) {
            helper.setGone(R.id.tv_hint_rest_time, false);
            helper.setGone(R.id.tv_rest_time, false);
            return;
        }
        helper.setGone(R.id.tv_rest_time, true);
        SpanUtils spanUtils = SpanUtils.with(helper.getView(R.id.tv_rest_time));
        // Zero parts are omitted: exactly 2 hours shows only "2小时", and a gap under one minute
        // produces empty text.
        if (days > 0) {
            spanUtils.append(String.valueOf(days)).setBold().setFontSize(ConvertUtils.dp2px(22)).append("天");
        }
        if (hours > 0) {
            spanUtils.append(String.valueOf(hours)).setBold().setFontSize(ConvertUtils.dp2px(22)).append("小时");
        }
        if (minutes > 0) {
            spanUtils.append(String.valueOf(minutes)).setBold().setFontSize(ConvertUtils.dp2px(22)).append("分钟");
        }

        // create writes the assembled spans into tv_rest_time.
        spanUtils.create();


    }

    //待结算
    private void unpay(BaseViewHolder helper, OrderListBean item) {
        // Registers the exception, urge and contact buttons, although the exception button is then
        // hidden.
        helper.setText(R.id.tv_date, item.getWork_date() + "(" + item.getWork() + ")")
                .addOnClickListener(R.id.btn_communicate_employer, R.id.btn_exception_apply, R.id.btn_urge);
        helper.setGone(R.id.btn_exception_apply, false);

        setSignList((RecyclerView) helper.getView(R.id.rv_on_duty), item.getGo_work());
        setSignList((RecyclerView) helper.getView(R.id.rv_off_duty), item.getOff_work());

        if (item.getWork_salary_info() != null) {
            helper.setText(R.id.tv_work_time, "结算工资(上班" + item.getWork_salary_info().getWork_hour() +
                    "小时" + item.getWork_salary_info().getWork_minute() + "分钟)");

            // Shows the actual (settled) salary at 22dp, not the gross salary used in complete.
            SpanUtils.with((TextView) helper.getView(R.id.tv_money)).append("￥")
                    .append(String.valueOf(item.getWork_salary_info().getActual_salary())).setFontSize(ConvertUtils.dp2px(22))
                    .create();
        }
    }

    /**
     * Fills the type 6 layout, which shows hours, fees, the appeal state and the punch grids.
     */
    private void agree(BaseViewHolder helper, OrderListBean item) {

        helper.setText(R.id.tv_date, item.getWork_date() + "(" + item.getWork() + ")")
                .addOnClickListener(R.id.btn_communicate_employer, R.id.btn_disagree, R.id.btn_agree);


        // The agree button shows only while the appeal status is 0 or -1. getAppeal is
        // dereferenced without a null check.
        helper.setGone(R.id.btn_agree, item.getAppeal().getStatus() == 0 || item.getAppeal().getStatus() == -1);

        // The text is reset on every bind because status 7 overwrites it, and row views are
        // recycled.
        helper.setText(R.id.btn_communicate_employer, "联系雇主");

        // Status 7 hides the agree button and turns the contact button into a customer-service
        // contact.
        if (item.getStatus() == 7) {
            helper.setGone(R.id.btn_agree, false);
            helper.setText(R.id.btn_communicate_employer, "联系客服");
        }
        String app = "";
        // Maps the appeal status to a label. Status 0, or any unlisted value, yields an empty
        // label, which keeps the appeal line hidden below.
        switch (item.getAppeal().getStatus()) {
            case 0:
                app = "";
                break;
            case -1:
                app = "已拒绝";
                break;
            case 1:
                app = "待审核";
                break;
            case 2:
                app = "已同意";
                break;
            case 3:
                app = "已完成";
                break;
        }

        // Each fee only appears when positive; for example, a delay fee of 20 adds "误工费20元，" to
        // the summary.
        String deWork = "";
        if (item.getWork_salary_info().getDelay_work_fee() > 0)
            deWork = "误工费" + item.getWork_salary_info().getDelay_work_fee() + "元，";
        String traff = "";
        if (item.getWork_salary_info().getTraffic_fee() > 0)
            traff = "交通费" + item.getWork_salary_info().getTraffic_fee() + "元，";
        // The summary reads as hours, then the optional fees, then the expected settlement amount.
        helper.setText(R.id.tv_hint_rest_time, "上班" + item.getWork_salary_info().getDuration() + "工时，" + deWork + traff + "预计结算工资" + item.getWork_salary_info().getActual_salary() + "元");

        // Hidden by default and shown only when there is an appeal label to report.
        helper.setGone(R.id.tv_buckle_money, false);
        if (!TextUtils.isEmpty(app)) {
            String ext = "补工资" + item.getWork_salary_info().getAppeal_salary() + "元," + app;
            helper.setGone(R.id.tv_buckle_money, true);
            // A failure reason, when present, goes on a second line after the appeal amount and
            // state.
            if (!TextUtils.isEmpty(item.getAppeal().getFail_content())) {
                ext += "\n" + "理由：" + item.getAppeal().getFail_content();
            }
            helper.setText(R.id.tv_buckle_money, ext);
        }

        setSignList((RecyclerView) helper.getView(R.id.rv_on_duty), item.getGo_work());
        setSignList((RecyclerView) helper.getView(R.id.rv_off_duty), item.getOff_work());
    }

    /**
     * Same as agree, except the agree button is always hidden, the hours carry no "上班" prefix, and
     * a salary deduction can be shown.
     */
    private void agreeOut(BaseViewHolder helper, OrderListBean item) {

        helper.setText(R.id.tv_date, item.getWork_date() + "(" + item.getWork() + ")")
                .addOnClickListener(R.id.btn_communicate_employer, R.id.btn_disagree, R.id.btn_agree);

        helper.setText(R.id.btn_communicate_employer, "联系雇主");
        helper.setGone(R.id.btn_agree, false);

        String app = "";
        switch (item.getAppeal().getStatus()) {
            case 0:
                app = "";
                break;
            case -1:
                app = "已拒绝";
                break;
            case 1:
                app = "待审核";
                break;
            case 2:
                app = "已同意";
                break;
            case 3:
                app = "已完成";
                break;
        }

        String deWork = "";
        if (item.getWork_salary_info().getDelay_work_fee() > 0)
            deWork = "误工费" + item.getWork_salary_info().getDelay_work_fee() + "元，";
        String traff = "";
        if (item.getWork_salary_info().getTraffic_fee() > 0)
            traff = "交通费" + item.getWork_salary_info().getTraffic_fee() + "元，";
        helper.setText(R.id.tv_hint_rest_time, item.getWork_salary_info().getDuration() + "工时，" + deWork + traff + "预计结算工资" + item.getWork_salary_info().getActual_salary() + "元");

        helper.setGone(R.id.tv_buckle_money, false);
        if (!TextUtils.isEmpty(app)) {
            helper.setGone(R.id.tv_buckle_money, true);
            helper.setText(R.id.tv_buckle_money, "补工资" + item.getWork_salary_info().getAppeal_salary() + "元," + app);
        }
        // When a deduction exists, its two-line text replaces any appeal text already set on
        // tv_buckle_money, because create rewrites the whole view.
        if (item.getWork_salary_info().getBuckle_salary() > 0) {
            helper.setGone(R.id.tv_buckle_money, true);
            SpanUtils.with((TextView) helper.getView(R.id.tv_buckle_money))
                    .appendLine("扣除工资" + item.getWork_salary_info().getBuckle_salary() + "元")
                    .append("理由：" + item.getWork_salary_info().getBuckle_remark())
                    .create();
        }

        setSignList((RecyclerView) helper.getView(R.id.rv_on_duty), item.getGo_work());
        setSignList((RecyclerView) helper.getView(R.id.rv_off_duty), item.getOff_work());
    }

    /**
     * Lays out punches three per row. A recycled row reuses its existing OrderSignAdapter and just
     * swaps the data, but the layout manager is replaced on every bind.
     */
    private void setSignList(RecyclerView list, List<List<String>> lists) {
        list.setLayoutManager(new GridLayoutManager(context, 3));
        OrderSignAdapter adapter;
        if (list.getAdapter() == null) {
            adapter = new OrderSignAdapter();
            list.setAdapter(adapter);
        } else {
            adapter = (OrderSignAdapter) list.getAdapter();
        }
        adapter.setNewData(lists);
    }

    /**
     * Shows a countdown to the start of the next shift section, or to the end of the current one,
     * relative to local.
     */
    private void setDuration(BaseViewHolder helper, long local, List<SectionTimeBean> timeList) {
        helper.setGone(R.id.tv_hint_rest_time, true);
        helper.setGone(R.id.tv_rest_time, true);

        long cha = 0;
        // Sections are scanned in order and the first match wins. If local equals a start time or
        // is past every section, cha stays 0 and the countdown is hidden.
        for (int i = 0; i < timeList.size(); i++) {
            SectionTimeBean bean = timeList.get(i);
            if (local < bean.getStart_time()) {
                cha = bean.getStart_time() - local;
                helper.setText(R.id.tv_hint_rest_time, "距离上班时间还有");
                break;
            }
            if (local > bean.getStart_time() && local < bean.getEnd_time()) {
                cha = bean.getEnd_time() - local;
                helper.setText(R.id.tv_hint_rest_time, "距离下班时间还有");
                break;
            }
        }

        long diff = cha;
        diff = diff * 1000;
        if (diff > 0) {
            helper.setText(R.id.tv_rest_time, "");
            // Whole days are dropped by the modulo. For example, cha 5400 s shows 1 hour 30
            // minutes, while 90000 s (25 h) shows only 1 hour.
            long hours = ((diff % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60));
            long minutes = ((diff % (1000 * 60 * 60)) / (1000 * 60));
            SpanUtils spanUtils = SpanUtils.with(helper.getView(R.id.tv_rest_time));
            if (hours > 0) {
                spanUtils.append(String.valueOf(hours)).setBold().setFontSize(ConvertUtils.dp2px(22)).append("小时");
            }
            if (minutes > 0) {
                spanUtils.append(String.valueOf(minutes)).setBold().setFontSize(ConvertUtils.dp2px(22)).append("分钟");
            }

            spanUtils.create();
        } else {
            // With nothing to count down to, both the hint and the time views are hidden.
            helper.setGone(R.id.tv_hint_rest_time, false);
            helper.setGone(R.id.tv_rest_time, false);
        }
    }
}

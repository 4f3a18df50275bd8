/*
 * Shows one of three paged account lists, chosen by the int extra "ACCOUNT_LIST_TYPE": 0 for all
 * revenue and expenditure, 1 for recharges and 2 for withdrawals. initView stores the type, sets
 * the matching title and starts a refresh. The base list then calls loadData with its page
 * counter, and the matching presenter request reports back through onSuccess, which hands the page
 * to the list. The same type selects how convertData fills each row, and type 2 rows can open a
 * dialog whose confirmation asks the presenter to cancel that withdrawal and reloads the list.
 */
package ee.cysalin.com.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import ee.cysalin.com.R;
import ee.cysalin.com.base.BaseYsbListActivity;
import ee.cysalin.com.bean.Pages;
import ee.cysalin.com.bean.RevenueAndExpenditureBean;
import ee.cysalin.com.presenter.RevenueAndExpenditurePresenter;
import ee.cysalin.com.util.ResourceUtil;
import ee.cysalin.com.util.ToastUtil;
import ee.cysalin.com.widget.CustomCommonDialog;

/**
 * 收支列表
 */
@Route(path = "/app/REVENUE_AND_EXPENDITURE_LIST")
public class RevenueAndExpenditureListActivity extends BaseYsbListActivity<RevenueAndExpenditurePresenter, RevenueAndExpenditureBean> {
    //类型
    private int type;
    /**
     * Set to the row whose child view was last clicked.
     */
    private RevenueAndExpenditureBean bean;

    @Override
    protected String initTitleContent() {
        return ResourceUtil.getString(R.string.revenue_and_expenditure_ui_title);
    }

    /**
     * The base class is initialised first, so mTitleBar exists before initView() changes its
     * title.
     */
    @Override
    public void initView(Bundle savedInstanceState, @Nullable FrameLayout vcon) {
        super.initView(savedInstanceState, vcon);
        // Any missing extra falls back to 0, the combined list.
        type = getIntent().getIntExtra("ACCOUNT_LIST_TYPE", 0);
        initView();
    }

    /**
     * An unknown type keeps the title from initTitleContent but still refreshes, though loadData
     * then sends no request.
     */
    private void initView() {
        switch (type) {
            case 0:
                mTitleBar.setTitle(ResourceUtil.getString(R.string.revenue_and_expenditure_ui_title));
                break;
            case 1:
                mTitleBar.setTitle(ResourceUtil.getString(R.string.revenue_and_expenditure_ui_recharge_title));
                break;
            case 2:
                mTitleBar.setTitle(ResourceUtil.getString(R.string.revenue_and_expenditure_ui_withdraw_title));
                break;
                default:
                    break;
        }
        // Triggers the first load, which reaches loadData through the base list.
        autoRefresh();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemChildClick(adapter, view, position);
        bean = (RevenueAndExpenditureBean) adapter.getItem(position);
    }

    @Override
    protected int getListItemLayoutId() {
        return R.layout.item_revenue_and_expenditure;
    }

    /**
     * page is the base list's page counter, so one branch serves both refresh and load-more; each
     * type maps to one presenter request, and an unknown type sends nothing.
     */
    @Override
    public void loadData() {
        super.loadData();
        switch (type) {
            case 0:
                getPresenter().getRevenueAndExpenditureList(page);
                break;
            case 1:
                getPresenter().getRechargeList(page);
                break;
            case 2:
                getPresenter().getWithdrawList(page);
                break;
                default:
                    break;
        }

    }

    /**
     * The row layout is shared, and each type fills a different set of its views.
     */
    @Override
    protected void convertData(BaseViewHolder helper, final RevenueAndExpenditureBean item) {
        switch (type) {
            case 0:
                // The amount text is the item's flag string placed in front of the money, so the
                // sign comes from the server.
                helper.setText(R.id.tv_title, item.getType())
                        .setText(R.id.tv_date, item.getCreated_at())
                        .setText(R.id.tv_money, item.getFlag() + item.getMoney());
                break;
            case 1:
                // Recharge rows always show the status view, with a fixed title and a "+" in front
                // of the money.
                helper.setText(R.id.tv_date, item.getCreated_at())
                        .setGone(R.id.tv_status, true)
                        .setText(R.id.tv_status, item.getStatus())
                        .setText(R.id.tv_title, "充值")
                        .setText(R.id.tv_money, "+" + item.getMoney());
                break;
            case 2:
                // setGone(id, true) makes a view visible: the cancel button shows only for status
                // "0" and the failure reason only for status "7" or "2", while the fee line always
                // shows.
                helper.setText(R.id.tv_date, item.getCreated_at())
                        .setGone(R.id.tv_back, item.getStatus().equals("0"))
                        .setGone(R.id.tv_service_fee, true)
                        .setText(R.id.tv_service_fee, "代申报费用：" + item.getYsb_service_fee() + "元")
                        .setText(R.id.tv_status, item.getStatus_text())
                        .setTextColor(R.id.tv_status, getTextColor(item.getStatus()))
                        .setText(R.id.tv_title, item.getType())
                        .setText(R.id.tv_desc, "提现金额: " + item.getTotal() + "元" + "    手续费: " + item.getFee() + "元")
                        .setText(R.id.tv_reason, "失败原因：" + item.getFail_info())
                        .setGone(R.id.tv_reason, item.getStatus().equals("7") || item.getStatus().equals("2"))
                        .setText(R.id.tv_money, "-" + item.getTotal());
                // The listener is set again on every bind, so a recycled view always cancels the
                // item it now shows. Only confirming the dialog sends withdraw_cancel with that
                // item's id.
                helper.getView(R.id.tv_back).setOnClickListener(view -> new CustomCommonDialog(context)
                        .setTitle("提现撤回")
                        .setContent("您的提现申请正在审核中，您确认要撤回本次提现申请吗？")
                        .setCancle("取消")
                        .setSure("确认")
                        .setListener(new CustomCommonDialog.OnItemClickListener() {
                            @Override
                            public void onCancle() {

                            }

                            @Override
                            public void onSure() {
                                //提现撤回
                                getPresenter().withdraw_cancel(item.getId());
                            }
                        }).show());
                break;
                default:break;
        }
    }

    /**
     * Maps a status string to a colour resource: "0" gives common_color_ffb000, "7" gives
     * common_color_fd5745 and any other value gives text_color_999999. The resource is then
     * resolved to an int colour.
     */
    private int getTextColor(String status) {
        int color;
        switch (status) {
            case "0":
                color = R.color.common_color_ffb000;
                break;
            case "7":
                color = R.color.common_color_fd5745;
                break;
            default:
                color = R.color.text_color_999999;
                break;
        }
        return getResources().getColor(color);
    }

    /**
     * Inside this method, bean is the response parameter, which hides the field of the same name.
     */
    @Override
    public void onSuccess(String str, Object bean) {
        super.onSuccess(str, bean);
        switch (str) {
            // A successful cancel reloads the list, so the row's new status and its hidden cancel
            // button are shown.
            case "withdraw_cancel":
                ToastUtil.show("操作成功");
                autoRefresh();
                break;
            // Any other key is treated as a list page. Its empty-state text comes from the type,
            // with comm_empty_view as the fallback for an unknown type.
            default: {
                int emptyTextId = R.string.comm_empty_view;
                switch (type) {
                    case 0:
                        emptyTextId = R.string.revenue_and_expenditure_ui_no_content;
                        break;
                    case 1:
                        emptyTextId = R.string.revenue_and_expenditure_ui_no_recharge;
                        break;
                    case 2:
                        emptyTextId = R.string.revenue_and_expenditure_ui_no_withdraw;
                        break;
                    default:break;
                }
                String emptyText = ResourceUtil.getString(emptyTextId);
                // A null response shows the empty view and never reaches the Pages cast.
                if (bean == null) {
                    showNotContentError(emptyText, "");
                    return;
                }
                // The cast assumes every non-cancel success carries a Pages object.
                validPageAndSetData(((Pages) bean).getData(), emptyText, "");
                break;
            }
        }
    }

    /**
     * After the base handling, the server message is shown as a toast.
     */
    @Override
    public void onFailure(String str, int code, String msg) {
        super.onFailure(str, code, msg);
        ToastUtil.show(msg);
    }

    /**
     * Left empty, so nothing is shown when a request begins.
     */
    @Override
    public void onBegin(String msg) {

    }
}

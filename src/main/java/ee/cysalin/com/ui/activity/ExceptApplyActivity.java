/*
 * Lets a worker appeal a pay deduction on a work order after a clock-in exception. initView reads
 * the order id, jump type and status extras, limits the amount field to numbers, ties the submit
 * button's enabled state to that field, and requests the order detail. The "GETORDERDETAIL" result
 * stores the order in bean and fills the screen through initDate. The submit handler checks the
 * amount and reason and sends the appeal. The "APPEALCREATE" result posts an event and closes the
 * screen. Until the detail arrives, bean is null and taps on submit are ignored.
 */
package ee.cysalin.com.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;

import ee.cysalin.com.R;
import ee.cysalin.com.base.BaseYsbActivity;
import ee.cysalin.com.base.arouter.IntentManager;
import ee.cysalin.com.bean.OrderDetailBean;
import ee.cysalin.com.presenter.ExceptApplyPresenter;
import ee.cysalin.com.ui.adapter.OrderSignAdapter;
import ee.cysalin.com.util.ResourceUtil;
import ee.cysalin.com.util.ToastUtil;
import ee.cysalin.com.util.editorfilter.NumberInputFilter;
import ee.cysalin.com.util.eventbus.EventBusManager;
import ee.cysalin.com.widget.CustomCommonDialog;

import java.util.List;

/**
 * 打卡异常补正/申诉
 */
@Route(path = "/app/except_apply")
public class ExceptApplyActivity extends BaseYsbActivity<ExceptApplyPresenter> {

    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_company_name)
    TextView tv_company_name;
    @BindView(R.id.rv_on_duty)
    RecyclerView rv_on_duty;
    @BindView(R.id.rv_off_duty)
    RecyclerView rv_off_duty;
    @BindView(R.id.tv_work_salary)
    TextView tv_work_salary;
    @BindView(R.id.tv_deduction_salary)
    TextView tv_deduction_salary;
    @BindView(R.id.tv_deduction_reason)
    TextView tv_deduction_reason;
    @BindView(R.id.et_inputApply1)
    EditText et_inputApply1;
    @BindView(R.id.et_inputApply2)
    EditText et_inputApply2;
    @BindView(R.id.et_inputApply3)
    EditText et_inputApply3;
    @BindView(R.id.et_inputApply4)
    EditText et_inputApply4;
    @BindView(R.id.btn_get_code)
    Button btn_get_code;

    OrderDetailBean bean;

    @Override
    protected String initTitleContent() {
        return "异常申诉";
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_eceptapply;
    }

    @Override public void initView(Bundle savedInstanceState, FrameLayout content) {
        // Each missing extra defaults to 0, and that 0 is passed on to the detail request.
        int orderId = getIntent().getIntExtra("orderId", 0);
        final int jumpType = getIntent().getIntExtra("jump_type", 0);
        final int status = getIntent().getIntExtra("STATUS", 0);

        et_inputApply1.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // Only the amount field drives the enabled state; the reason is checked when the
            // button is tapped. Before any typing, the state comes from the layout.
            @Override public void afterTextChanged(Editable editable) {
                btn_get_code.setEnabled(!TextUtils.isEmpty(editable));
            }
        });
        // If building the filter throws, the trace is printed and the field keeps working without
        // the numeric filter.
        try {
            NumberInputFilter numberInputFilter = new NumberInputFilter(et_inputApply1).dot(String.valueOf(9.9999999E7).length(), 2).limit(0.0, 9.9999999E7);
            et_inputApply1.setFilters(new InputFilter[] { numberInputFilter });
        } catch (Exception e) {
            e.printStackTrace();
        }

        getPresenter().getOrderDetail(orderId, jumpType, status);
    }

    @OnClick(R.id.btn_get_code) public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.btn_get_code:
                // Ignores taps made before the order detail has arrived.
                if (bean == null) return;

                // The second and third inputs are optional and are sent as typed, even when empty.
                if (TextUtils.isEmpty(et_inputApply1.getText().toString())) {
                    ToastUtil.show("请输入申诉金额");
                    return;
                }
                if (TextUtils.isEmpty(et_inputApply4.getText().toString())) {
                    ToastUtil.show("请输入申诉原因");
                    return;
                }

                // values are parsed but not compared
                Double.parseDouble(et_inputApply1.getText().toString());
                bean.getWork_salary_info().getSalary();
                bean.getWork_salary_info().getBuckle_salary();
                if (!TextUtils.isEmpty(bean.getPer_salary())) Double.parseDouble(bean.getPer_salary());

                // Order id and oid are turned into strings by appending an empty string. The
                // amount, the two optional inputs and the reason are then sent in field order 1,
                // 2, 3, 4.
                getPresenter().appealCreate(bean.getId() + "", bean.getOid() + "", et_inputApply1.getText().toString(), et_inputApply2.getText().toString(), et_inputApply3.getText().toString(), et_inputApply4.getText().toString());
                break;
            default:
                break;
        }
    }

    /**
     * Shows the server message; super.onFailure is not called here.
     */
    @Override public void onFailure(String type, int code, String message) {
        ToastUtil.show(message);
    }

    @Override public void onSuccess(String type, Object data) {
        switch (type) {
            case "GETORDERDETAIL":
                this.bean = (OrderDetailBean) data;
                initDate();
                break;
            case "APPEALCREATE":
                ToastUtil.show("申诉成功");
                // Posts the event key before finishing, so anything subscribed to it reacts while
                // this screen closes.
                EventBusManager.post("EVENT_KEY_RIDERTASK_TAB_CHANGE");
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Besides filling the views, this shows the call-the-employer dialog when no appeal has been
     * made yet.
     */
    void initDate() {
        if (bean == null) return;

        tv_date.setText(bean.getWork_date());
        tv_title.setText(bean.getTitle());
        // A time type of 1 shows order_label_2 and 2 shows order_label_1; any other value leaves
        // the title's drawable as it was.
        if (bean.getTime_types() == 1) {
            tv_title.setCompoundDrawablesWithIntrinsicBounds(ResourceUtil.getDrawable(R.mipmap.order_label_2), null, null, null);
        } else if (bean.getTime_types() == 2) {
            tv_title.setCompoundDrawablesWithIntrinsicBounds(ResourceUtil.getDrawable(R.mipmap.order_label_1), null, null, null);
        }

        tv_time.setText(bean.getWork_time());
        tv_company_name.setText(bean.getCompany_name());

        setSignList(rv_on_duty, bean.getGo_work());

        setSignList(rv_off_duty, bean.getOff_work());

        //上班2小时，误工费0元，交通费3元，预计结算工资50元
        String delayStr = bean.getWork_salary_info().getDelay_work_fee() > 0 ? "误工费" + bean.getWork_salary_info().getDelay_work_fee() + "元，" : "";
        String trafficStr = bean.getWork_salary_info().getTraffic_fee() > 0 ? "交通费" + bean.getWork_salary_info().getTraffic_fee() + "元，" : "";
        tv_work_salary.setText("上班" + bean.getWork_salary_info().getDuration() + "小时，" + delayStr + trafficStr + "预计结算工资" + bean.getWork_salary_info().getActual_salary() + "元");
        tv_deduction_salary.setText("扣除" + bean.getBuckle_duration() + "工时，扣除工资" + bean.getWork_salary_info().getBuckle_salary() + "元");
        tv_deduction_reason.setText("(理由：" + bean.getWork_salary_info().getBuckle_remark() + ")");

        // An appeal status of 0 opens the dialog; the contact name and phone number are joined
        // with no space between them.
        if (bean.getAppeal_status() == 0) {
            new CustomCommonDialog(this).setContent("为了雇主能同意申请补工资，请先电话联系雇主说明原因~\r \n" + bean.getContact_ren() + bean.getContact_ren_phone()).setCancle(ResourceUtil.getString(R.string.comm_dialog_cancle)).setSure(ResourceUtil.getString(R.string.home_dialog_call_boss)).setListener(new CustomCommonDialog.OnItemClickListener() {
                @Override public void onSure() {
                    // Confirming passes the contact's phone number to IntentManager to start a
                    // call.
                    IntentManager.intentToCallPhone(ExceptApplyActivity.this, bean.getContact_ren_phone());
                }

                @Override public void onCancle() {

                }
            }).show();
        }
    }

    /**
     * Sets a three-column grid each call but creates the adapter only once per list, so a later
     * detail result replaces the rows instead of adding a new adapter.
     */
    private void setSignList(RecyclerView recyclerView, List<List<String>> data) {
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        //签到/签退列表适配器
        OrderSignAdapter adapter;
        if (recyclerView.getAdapter() == null) {
            adapter = new OrderSignAdapter();
            recyclerView.setAdapter(adapter);
        } else {
            adapter = (OrderSignAdapter) recyclerView.getAdapter();
        }
        adapter.setNewData(data);
    }
}

/*
 * Edits one work-experience entry, or creates a new one when the launching intent has no
 * experience_id. When an id is present, initView asks the presenter for the entry, and the reply
 * arrives in onSuccess as experience_info, where refreshUI fills the inputs. The delete button is
 * shown only in that case. Two chained date pickers store join_date and quit_date in fields, while
 * the text inputs are read only at commit time. Replies to create, edit and delete all end with a
 * toast and finish().
 */
package ee.cysalin.com.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import ee.cysalin.com.R;
import ee.cysalin.com.base.BaseYsbActivity;
import ee.cysalin.com.bean.ExperienceDetailBean;
import ee.cysalin.com.presenter.ResumePresenter;
import ee.cysalin.com.ui.view.ViewInput;
import ee.cysalin.com.ui.view.ViewSelect;
import ee.cysalin.com.util.ResourceUtil;
import ee.cysalin.com.util.ToastUtil;
import ee.cysalin.com.widget.CustomCommonDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 工作经历详情
 */
@Route(path = "/app/Experience_detail")
public class ExperienceDetailActivity extends BaseYsbActivity<ResumePresenter> {
    /**
     * The text fields are overwritten on each commit. join_date and quit_date are also written by
     * refreshUI and by the date picker.
     */
    private String company;
    private String position;
    private String job_content;
    private String salary;
    private String join_date;
    private String quit_date;
    /**
     * Experience id from the intent. 0 means a new entry; any other value enables loading, editing
     * and deleting.
     */
    private int id;
    @BindView(R.id.s_date)
    ViewSelect s_date;
    @BindView(R.id.i_name)
    ViewInput i_name;
    @BindView(R.id.i_zhiwei)
    ViewInput i_zhiwei;
    @BindView(R.id.i_money)
    ViewInput i_money;
    @BindView(R.id.i_content)
    ViewInput i_content;
    @BindView(R.id.tv_delete)
    TextView tv_delete;
    /**
     * Format of the strings stored in join_date and quit_date: four-digit year, then two-digit
     * month and day, joined by hyphens.
     */
    private SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Besides filling the inputs, this seeds join_date and quit_date. A commit without reopening
     * the pickers therefore sends the loaded dates back.
     */
    private void refreshUI(ExperienceDetailBean bean) {
        i_name.setContent(bean.getCompany());
        i_zhiwei.setContent(bean.getPosition());
        s_date.setContent(bean.getJoin_date() + "~" + bean.getQuit_date());
        join_date = bean.getJoin_date();
        quit_date = bean.getQuit_date();
        // Appending "" turns the salary into text whatever its type in the bean.
        i_money.setContent(bean.getSalary() + "");
        i_content.setContent(bean.getJob_content());
    }

    /**
     * Reads the inputs and checks them in a fixed order, reporting only the first empty one.
     * quit_date has no check and is sent as it stands.
     */
    private void commit() {
        company = i_name.getContent();
        position = i_zhiwei.getContent();
        salary = i_money.getContent();
        job_content = i_content.getContent();
        if (TextUtils.isEmpty(company)) {
            ToastUtil.show("请输入公司名称");
            return;
        }
        if (TextUtils.isEmpty(position)) {
            ToastUtil.show("请输入职位名称");
            return;
        }
        if (TextUtils.isEmpty(join_date)) {
            ToastUtil.show("请选择在职时间");
            return;
        }
        if (TextUtils.isEmpty(salary)) {
            ToastUtil.show("请输入月薪");
            return;
        }
        if (TextUtils.isEmpty(job_content)) {
            ToastUtil.show("请输入工作内容");
            return;
        }
        // Edits add the id key; otherwise load_edit and load_add receive the same six keys.
        Map<String, Object> params = new HashMap<>();
        params.put("company", company);
        params.put("position", position);
        params.put("join_date", join_date);
        params.put("quit_date", quit_date);
        params.put("salary", salary);
        params.put("job_content", job_content);
        if (id != 0) {//编辑
            params.put("id", id);
            getPresenter().load_edit(params);
        } else {
            getPresenter().load_add(params);
        }
    }


    @Override
    protected String initTitleContent() {
        return "添加工作经历";
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_experience_detail;
    }

    @Override
    public void initView(Bundle savedInstanceState, FrameLayout content) {
        // A non-zero id switches the title to the detail wording and starts a load. The delete
        // button's visibility follows the same test.
        id = getIntent().getIntExtra("experience_id", 0);
        if (id != 0) {
            mTitleBar.setTitle("工作经历详情");
            getPresenter().load_info(id);
        }
        tv_delete.setVisibility(id == 0 ? View.GONE : View.VISIBLE);
    }

    @OnClick({
            R.id.s_date,
            R.id.tv_commit,
            R.id.tv_delete
    })
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.s_date:
                // Hides the soft keyboard, then opens the picker in join-date mode (type 0).
                hidenKeyboard();
                showSelectDateDialog(0);
                break;
            case R.id.tv_commit:
                commit();
                break;
            case R.id.tv_delete:
                delete();
                break;
        }
    }

    /**
     * Type 0 picks the join date and, once a date is selected, reopens this method with type 1 for
     * the quit date. Only after the second pick is the combined range written to s_date. If the
     * second picker is dismissed without a selection, the new join_date stays stored but s_date
     * keeps showing the old text.
     */
    private void showSelectDateDialog(final int type) {
        TimePickerView pvTime;
        Date date = new Date(System.currentTimeMillis());
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.set(date.getYear(), date.getMonth() + 1, date.getDay());
        Calendar endDate = Calendar.getInstance();
        endDate.set(2050, 2, 28);
        // The picker opens on the current moment.
        selectedDate.setTime(date);
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                String dateStr = formatter.format(date);
                long time = date.getTime();
                if (type == 0) {
                    join_date = dateStr;
                    showSelectDateDialog(1);
                } else {
                    quit_date = dateStr;
                    s_date.setContent(join_date + "~" + quit_date);
                }
            }
        }).setDate(selectedDate).setRangDate(startDate, endDate)//起始终止年月日设定
                .setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setDividerColor(0xFF24AD9D)
                .isCyclic(false)//是否循环滚动
                .build();
        pvTime.show();
        pvTime.setTitleText(type == 0 ? "选择入职日期" : "选择离职日期");
    }

    /**
     * Asks for confirmation first. Only onSure sends the delete, using the same id that loaded the
     * entry.
     */
    private void delete() {
        CustomCommonDialog customCommonDialog = new CustomCommonDialog(this);
        customCommonDialog.setContent("确定删除改工作经历吗？")
                .setCancle(ResourceUtil.getString(R.string.comm_dialog_cancle))
                .setSure(ResourceUtil.getString(R.string.comm_dialog_sure))
                .setListener(new CustomCommonDialog.OnItemClickListener() {
                    @Override
                    public void onSure() {
                        getPresenter().load_delete(id);
                    }

                    @Override
                    public void onCancle() {

                    }
                }).show();
    }

    @Override
    public void onFailure(String tag, int code, String msg) {
        // Lets the base class handle the failure before showing the message.
        super.onFailure(tag, code, msg);
        ToastUtil.show(msg);
    }

    @Override
    public void onSuccess(String tag, Object obj) {
        super.onSuccess(tag, obj);
        // experience_info feeds refreshUI. Create, delete and edit share one path that shows a
        // toast and closes the screen.
        switch (tag) {
            case "experience_info":
                refreshUI((ExperienceDetailBean) obj);
                break;
            case "experience_create":
            case "experience_delete":
            case "experience_edit":
                success(obj);
                break;
        }
    }

    /**
     * obj is not used. The reply only signals that the request succeeded.
     */
    private void success(Object obj) {
        ToastUtil.show("操作成功");
        finish();
    }
}

package ee.cysalin.com.ui.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import ee.cysalin.com.Constants;
import ee.cysalin.com.R;
import ee.cysalin.com.base.BaseYsbListActivity;
import ee.cysalin.com.base.arouter.IntentManager;
import ee.cysalin.com.bean.MeetDateBean;
import ee.cysalin.com.bean.PointBean;
import ee.cysalin.com.bean.PositionListBean;
import ee.cysalin.com.presenter.PositionPresenter;
import ee.cysalin.com.ui.view.CalendarView;
import ee.cysalin.com.ui.view.FixGridLayout;
import ee.cysalin.com.util.JionJobUtil;
import ee.cysalin.com.util.MapNavUtil;
import ee.cysalin.com.util.SharePreferenceUtil;
import ee.cysalin.com.util.ToastUtil;
import ee.cysalin.com.widget.CustomCommonDialog;
import ee.cysalin.com.widget.CustomDialog;

import java.util.List;

@Route(path = "/app/PositionListActivity")
public class PositionListActivity extends BaseYsbListActivity<PositionPresenter, PositionListBean> implements View.OnClickListener, JionJobUtil.IonDateSelectListener {

    private CustomDialog addResumeDialog;
    private PositionListBean item;
    private int uid;
    private JionJobUtil joinJobUtil;
    private double lat = 0.0d;
    private double lon = 0.0d;
    //默认
    private int has_expre = 0;

    @Override
    protected void convertData(BaseViewHolder helper, final PositionListBean item) {
        super.convertData(helper, item);
        FixGridLayout group = helper.getView(R.id.ll_lable);
        // Recycled rows still hold the previous item's labels. Without clearing, labels pile up.
        group.removeAllViews();
        String education = item.getEducation();
        //academic
        addView(group, education);
        String gender = item.getGender();
        addView(group, gender);
        // Values are joined as they come, e.g. 18 and 35 give "18-35", padded with spaces before
        // display.
        String age = item.getMin_age() + "-" + item.getMax_age();
        addView(group, " " + age + " ");
        String addr = item.getCity() + "-" + item.getArea() + getDis(item.getDistance());
        helper.setText(R.id.tv_area, addr);
        helper.setText(R.id.tv_position, item.getPosition());
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_money, item.getExpect_salary() + "元/月");
        // The collect action is shown only when getIsCollect() is 2.
        helper.setVisible(R.id.tv_action_1, item.getIsCollect() == 2);
        helper.getView(R.id.tv_jion).setOnClickListener(view -> {
            // Later steps (meet date, confirm dialog) read this field, so it must be set before
            // joinJob().
            PositionListActivity.this.item = item;
            joinJob();
        });
        helper.getView(R.id.tv_action_1).setOnClickListener(view -> {
            getPresenter().collectPosition(item.getId());
        });
        helper.getView(R.id.tv_action_2).setOnClickListener(view -> {
            // Parts are concatenated with no separator.
            String address = item.getProvince() + item.getCity() + item.getArea() + item.getAddress_info();
            MapNavUtil.lookMap(PositionListActivity.this.activity, item.getCompany(), address, item.getLat(), item.getLon());
        });

    }

    @Override
    public void initViews(FrameLayout rootView) {
        super.initViews(rootView);
        uid = getIntent().getIntExtra("UID", -1);
        // Without a stored point, lat and lon keep their 0.0 defaults and the list is still
        // requested.
        String string = SharePreferenceUtil.getString(context, Constants.LOCATION_POINT, "");
        if (!string.equals("")) {
            PointBean pointBean = JSON.parseObject(string, PointBean.class);
            lat = pointBean.getLatitude();
            lon = pointBean.getLongitude();
        }
        // Loads the first page once the location is known.
        onRefresh();
    }

    @Override
    public void loadData() {
        super.loadData();

        getPresenter().getOtherJobsList(uid, page, lat, lon);
    }

    private void joinJob() {
        // In the else branch the flag is set to 2 first, so the recursive call always takes this
        // branch and recursion stops after one level.
        if (has_expre == 2) {
            //面谈日期
            getPresenter().getMeetDate(item.getId());
        } else {
            has_expre = 2;
            joinJob();
        }
    }

    /**
     * Under 1000 shows metres, otherwise kilometres to two decimals. Example: 850 gives " ·850m",
     * 1234 gives " ·1.23km". The decimal separator follows the default locale.
     */
    private String getDis(int distance) {

        if (distance < 1000) {
            return " ·" + distance + "m";
        } else {
            double v = distance;
            return " ·" + String.format("%.2f", v * 0.001) + "km";
        }
    }

    protected int getListItemLayoutId() {
        return R.layout.item_position_list;
    }


    private void addView(FixGridLayout fl, String lable) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_tv_lable, null);
        TextView textView = view.findViewById(R.id.tv_lable);
        textView.setText(lable);
        fl.addView(view);
    }

    protected String initTitleContent() {
        return "职位列表";
    }

    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        PositionListBean item = (PositionListBean) adapter.getData().get(position);
        IntentManager.intentToPositionDetailActivity(item.getId(), 0);

    }


    @Override
    public void onFailure(String tag, int code, String msg) {
        super.onFailure(tag, code, msg);
        ToastUtil.show(msg);
    }

    @Override
    public void onSuccess(String tag, Object data) {
        super.onSuccess(tag, data);
        // Tags are the presenter's request names. Unknown tags are ignored.
        switch (tag) {

            case "get_other_jobs":
                validPageAndSetData((List) data, "还没有合适你的岗位哦", "");
                break;
            case "experience_list":
                List list = (List) data;
                has_expre = 2;
                joinJob();

                break;

            case "get_meet_date": {
                showSelectDateDialog((List<MeetDateBean>) data);
            }
            break;

            case "recruitment_join":
                ToastUtil.show("报名成功");
                onRefresh();
                break;

            case "newCreate":
                ToastUtil.show("报名成功");
                onRefresh();
                break;
            case "position_collect":
                ToastUtil.show("收藏成功");
                onRefresh();
                break;
        }
    }

    private void showSelectDateDialog(List<MeetDateBean> data) {
        // An empty list only shows a toast and opens no picker.
        if (data.size() == 0) {
            ToastUtil.show("当前暂无可选面试日期");
            return;
        }
        // Created once and reused for later joins.
        if (joinJobUtil == null) {
            joinJobUtil = new JionJobUtil(context, this);
        }
        joinJobUtil.show(data);
    }

    public void onSelectDate(List<CalendarView.Day> list) {
        // Only the first selected day is used, and the list must hold at least one entry.
        CalendarView.Day day = list.get(0);

        String selctDate = day.getYear() + "-" + day.getMonth() + "-" + day.getDay();
        new CustomCommonDialog(context)
                .setTitle("预约报名面试确认")
                .setContent("你选择的面试日期是：" + selctDate + "，请在当天" + item.getStart_time() + "前往面试哦")
                .setCancle("取消")
                .setSure("确定")
                .setListener(new CustomCommonDialog.OnItemClickListener() {
                    @Override
                    public void onSure() {
                        // Reads item when the user confirms, not when the dialog was built.
                        getPresenter().newCreate(item.getId(), joinJobUtil.getMeetDateId(day));
                    }

                    @Override
                    public void onCancle() {
                    }
                })
                .show();
    }

    private void showAddResumeDialog() {
        // The view and its listeners are set up only on first use.
        if (addResumeDialog == null) {
            View addResumeView = LayoutInflater.from(context).inflate(R.layout.dialog_add_resume, null);
            addResumeDialog = new CustomDialog(context, addResumeView);
            addResumeView.findViewById(R.id.d_tv_cancle).setOnClickListener(this);
            addResumeView.findViewById(R.id.tv_goto).setOnClickListener(this);
        }
        addResumeDialog.show();
    }

    @Override
    public void onClick(View view) {
        // Only the resume dialog's buttons route here, so addResumeDialog is already built when
        // these cases run.
        switch (view.getId()) {
            case R.id.d_tv_cancle:
                addResumeDialog.dismiss();
                break;

            case R.id.tv_goto:
                // Dismissed before navigating so the dialog is not left open.
                addResumeDialog.dismiss();
                IntentManager.intentToResumeActivity();
                break;

        }
    }
}

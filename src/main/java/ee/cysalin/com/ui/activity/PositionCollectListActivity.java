/*
 * Shows the user's collected positions a page at a time, with distances measured from a saved
 * location. Each row can cancel the collection, open a map at the position's address, or start an
 * application. Applying runs as a chain: joinJob asks the presenter for interview dates. The
 * "get_meet_date" result opens the date picker, onSelectDate asks for confirmation, and newCreate
 * sends the application. The field item carries the chosen row through these steps. Results come
 * back by tag in onSuccess, which shows a toast and reloads after each change; every failure is
 * shown as a toast.
 */
package ee.cysalin.com.ui.activity;

import android.app.Activity;
import android.os.Bundle;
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
import ee.cysalin.com.bean.PositionCollectBean;
import ee.cysalin.com.presenter.PositionPresenter;
import ee.cysalin.com.ui.view.CalendarView;
import ee.cysalin.com.util.JionJobUtil;
import ee.cysalin.com.util.MapNavUtil;
import ee.cysalin.com.util.SharePreferenceUtil;
import ee.cysalin.com.util.ToastUtil;
import ee.cysalin.com.widget.CustomCommonDialog;
import ee.cysalin.com.widget.CustomDialog;

import java.util.List;

@Route(path = "/app/PositionCollectListActivity")
public class PositionCollectListActivity extends BaseYsbListActivity<PositionPresenter, PositionCollectBean.PositionBean>
        implements View.OnClickListener, JionJobUtil.IonDateSelectListener {


    /**
     * Starts at 0. joinJob sets it to 2 on its first call and calls itself, so every joinJob call
     * ends in a getMeetDate request. An "experience_list" result sets it to 2 as well.
     */
    private int has_expre=0;
    /**
     * Both stay 0.0 when no location was saved; loadData sends them with each page request.
     */
    private double lat=0.0;
    private double lon=0.0;
    /**
     * Row whose join button was tapped last, read later by onSelectDate and its dialog. Tapping
     * another row before confirming changes which position is applied for.
     */
    private PositionCollectBean.PositionBean item;
    /**
     * Built on first use and reused; its two buttons report to this activity's onClick.
     */
    private CustomDialog addResumeDialog;

    private JionJobUtil joinJobUtil;
    @Override
    public void initView(Bundle savedInstanceState, FrameLayout mRootHeader) {
        super.initView(savedInstanceState, mRootHeader);
        // The saved location is JSON parsed into PointBean; an empty string means none was saved.
        String point= SharePreferenceUtil.getString(context, Constants.LOCATION_POINT,"");
        if(!point.equals("")){
            PointBean pointBean= JSON.parseObject(point,PointBean.class);
            lat=pointBean.getLatitude();
            lon=pointBean.getLongitude();
        }

        // The first page is requested once the coordinates are set, so its distances use them.
        onRefresh();
    }

    @Override
    public int getListItemLayoutId() {
        return R.layout.item_position_list;
    }

    @Override
    protected void convertData(BaseViewHolder helper, final PositionCollectBean.PositionBean item) {
        super.convertData(helper, item);
        TextView tv_action_1= (TextView) helper.getView(R.id.tv_action_1);
        // Example: distance 850 gives "city-area ·850m"; getDis formats the suffix.
        helper.setText(R.id.tv_area,item.getCity() +"-"+ item.getArea()+getDis(item.getDistance()));
        helper.setText(R.id.tv_position,item.getPosition());
        helper.setText(R.id.tv_title,item.getTitle());
        helper.setText(R.id.tv_money,item.getExpect_salary()+"元/月");
        tv_action_1.setText("取消收藏");

        // The result comes back as "cancel_collect", which refreshes the list.
        helper.getView(R.id.tv_action_1).setOnClickListener(v->{
            getPresenter().positonCollectCancel(item.getId());
        });
        TextView tv_jion= (TextView) helper.getView(R.id.tv_jion);
        // The join button shows only while is_apply is 0.
        tv_jion.setVisibility(item.getIs_apply()==0?View.VISIBLE:View.GONE);
        tv_jion.setOnClickListener(view -> {
            this.item=item;
            joinJob();
        });
        helper.getView(R.id.tv_action_2).setOnClickListener(v->{
            // The address parts are joined without separators; the map helper also gets the row's
            // coordinates.
            String address=item.getProvince()+item.getCity()+item.getArea()+item.getAddress_info();
            MapNavUtil.lookMap((Activity) context,"",address,item.getLat(),item.getLon());
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        // The row is taken from the adapter data at the tapped position; the detail screen gets
        // its id and 0.
        PositionCollectBean.PositionBean item= (PositionCollectBean.PositionBean) adapter.getData().get(position);
        IntentManager.intentToPositionDetailActivity(item.getId(),0);
    }

    /**
     * 获取距离
     * @param distance
     * @return
     */
    private String getDis(int distance){
        // Below 1000 the value is shown in meters; from 1000 it is scaled by 0.001 to two
        // decimals. For example, 999 gives " ·999m" and 1234 gives " ·1.23km". String.format uses
        // the default locale, so the decimal separator follows it.
        if(distance<1000){
            return " ·"+distance+"m";
        }else{
            double d=distance;
            d=d*0.001;
            return " ·"+String.format("%.2f",d)+"km";
        }
    }

    /**
     * 职位报名
     */
    private void joinJob() {
        // The else branch runs at most once per activity, because has_expre is never reset; every
        // later call goes straight to the date request.
        if(has_expre==2){
            getPresenter().getMeetDate(item.getId());
        }else{
            has_expre=2;//用来判断是否请求过简历
            joinJob();
        }
    }

    /**
     * 弹出添加简历提示弹框
     */
    private void showAddResumeDialog() {
        // The dialog view is inflated only once, so both button listeners are attached only once.
        if(addResumeDialog==null){
            View dialog_view= LayoutInflater.from(context).inflate(R.layout.dialog_add_resume,null);
            addResumeDialog= new CustomDialog(context,dialog_view);
            dialog_view.findViewById(R.id.d_tv_cancle).setOnClickListener(this);
            dialog_view.findViewById(R.id.tv_goto).setOnClickListener(this);
        }
        addResumeDialog.show();
    }


    @Override
    public void onFailure(String tag, int err, String msg) {
        super.onFailure(tag, err, msg);
        // Any failed request, whatever its tag, is shown as a toast of the server message.
        ToastUtil.show(msg);
    }

    @Override
    public void onSuccess(String tag, Object result) {
        super.onSuccess(tag, result);
        switch (tag){
            case "collect_list":
                PositionCollectBean collectBean= (PositionCollectBean) result;
                validPageAndSetData(collectBean.getList(), "暂无数据","");
                break;
            case "experience_list":
                // This result only marks the check as done and retries joinJob, which then
                // requests the interview dates.
                List experienceBeans= (List) result;
                has_expre=2;
                joinJob();
                break;
            case "get_meet_date":
                List<MeetDateBean> meetDateBeans= (List<MeetDateBean>) result;
                showSelectDateDialog(meetDateBeans);
                break;
            case "recruitment_join":
                // Each change to the collected list (applying, cancelling) shows a toast and
                // reloads from the first page via onRefresh.
                ToastUtil.show("报名成功");
                onRefresh();
                break;
            case "cancel_collect":
                ToastUtil.show("取消收藏成功");
                onRefresh();
                break;
            case "newCreate":
                ToastUtil.show("报名成功");
                onRefresh();
                break;
        }
    }

    @Override
    public void loadData() {
        super.loadData();
        // page comes from the list base class; lat and lon are the values read in initView.
        getPresenter().positionCollectList(page,lat,lon);
    }

    @Override
    protected String initTitleContent() {
        return "收藏列表";
    }

    @Override
    public void onClick(View v) {
        // Only the add-resume dialog's buttons are routed here; both close the dialog, and
        // "tv_goto" also opens the resume screen.
        switch (v.getId()){
            case R.id.d_tv_cancle:
                addResumeDialog.dismiss();
                break;
            case R.id.tv_goto:
                addResumeDialog.dismiss();
                IntentManager.intentToResumeActivity();
                break;
        }
    }

    /**
     * 展示面试日期选择对话框
     * @param meetDateBeans
     */
    private void showSelectDateDialog(List<MeetDateBean> meetDateBeans) {
        // An empty date list stops the flow with a toast, and the picker is not created.
        if(meetDateBeans.size()==0){
            ToastUtil.show("当前暂无可选面试日期");
            return;
        }
        // The picker is created once with this activity as its listener, and later calls pass it
        // fresh dates.
        if(joinJobUtil==null){
            joinJobUtil=new JionJobUtil(context,this);
        }
        joinJobUtil.show(meetDateBeans);
    }

    @Override
    public void onSelectDate(final List<CalendarView.Day> items) {
        // Only the first selected day is used; year, month and day are joined with "-" without
        // zero padding.
        final CalendarView.Day day=items.get(0);
        String date=day.getYear()+"-"+day.getMonth()+"-"+day.getDay();
        new CustomCommonDialog(context)
                .setTitle("预约报名面试确认")
                .setContent("你选择的面试日期是："+date+"，请在当天"+item.getStart_time()+"前往面试哦")
                .setCancle("取消")
                .setSure("确定")
                .setListener(new CustomCommonDialog.OnItemClickListener() {
                    @Override
                    public void onSure() {
                        // The picked day is turned into a meet-date id by the same picker that
                        // offered it; the "newCreate" result reloads the list.
                        getPresenter().newCreate(item.getId(),joinJobUtil.getMeetDateId(day));
                    }

                    @Override
                    public void onCancle() {

                    }
                }).show();
    }
}

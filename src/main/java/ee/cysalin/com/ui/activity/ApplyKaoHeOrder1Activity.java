/*
 * Collects an assessment order application (address, shift, date, distance limit and skill text)
 * and submits it through the presenter's assessadd. The address arrives from AddressPickerActivity
 * as a Tip, which then starts an asynchronous reverse geocode that fills address. The date comes
 * from a picker bounded by today and a stored end date. isEnable unlocks the main button once a
 * tip, a date and skill text exist. That button opens a bottom confirm dialog whose submit button
 * stays locked during a five-second Handler countdown; on success this page and
 * ApplyKaoHeOrderActivity close and a success page opens.
 */
package ee.cysalin.com.ui.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Editable;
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
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.help.Tip;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.SpanUtils;

import ee.cysalin.com.Constants;
import ee.cysalin.com.R;
import ee.cysalin.com.base.BaseYsbActivity;
import ee.cysalin.com.base.arouter.IntentManager;
import ee.cysalin.com.presenter.ShenShuPresenter;
import ee.cysalin.com.util.ActivityUtil;
import ee.cysalin.com.util.ResourceUtil;
import ee.cysalin.com.util.SharePreferenceUtil;
import ee.cysalin.com.util.ToastUtil;
import ee.cysalin.com.widget.CustomBottomDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 申请考核单
 */
@Route(path = "/app/applyKaoHeOrder1")
public class ApplyKaoHeOrder1Activity extends BaseYsbActivity<ShenShuPresenter> implements View.OnClickListener, GeocodeSearch.OnGeocodeSearchListener {
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_type_1)
    TextView tv_type_1;
    @BindView(R.id.tv_type_2)
    TextView tv_type_2;
    @BindView(R.id.tv_picDate)
    TextView tv_picDate;
    @BindView(R.id.et_jineng)
    EditText et_jineng;
    @BindView(R.id.tv_tip_1)
    TextView tv_tip_1;
    @BindView(R.id.tv_tip_2)
    TextView tv_tip_2;
    @BindView(R.id.btn_item1)
    Button btn_item1;
    @BindView(R.id.tv_distance_1)
    TextView tv_distance_1;
    @BindView(R.id.tv_distance_2)
    TextView tv_distance_2;
    @BindView(R.id.tv_title)
    TextView tv_title;
    private CustomBottomDialog commit_dialog;
    private TextView dtv_address, tv_distance, tv_day, tv_type, tv_content;
    private Button btn_commit;
    /**
     * Drives the confirm dialog's countdown with one message every 1000 ms, and shares count with
     * showCommitDialog and the close click.
     */
    private MyHandle handle;
    private int distance_type = 0;//是否限制距离  0:限制  1:不限
    /**
     * assessadd receives 0 as "2" and 1 as "3".
     */
    private int class_type = 0;//当前选中班级类型  0:白班   1:夜班
    /**
     * Passed to the address picker and checked in onActivityResult.
     */
    public static final int ADDRESS_REQUESTCODE = 998;

    /**
     * Taken from the "UID" extra, -1 when absent, and sent as the first argument to assessadd.
     */
    int id;
    /**
     * Seconds left on the submit countdown. It is reset to 5 when the dialog is closed and when
     * the countdown ends.
     */
    int count = 5;

    /**
     * Null until an address is picked. isEnable requires it, so btn_item1 stays disabled until
     * then; showCommitDialog reads it without a null check.
     */
    private Tip tip;
    /**
     * Filled asynchronously by onRegeocodeSearched, so it can still be null or hold the previous
     * pick if submission happens before the reverse geocode returns.
     */
    private RegeocodeAddress address;//地址

    @Override
    protected int layoutId() {
        return R.layout.activity_applykaoheorder1;
    }

    @Override
    protected String initTitleContent() {
        return "申请考核单";
    }

    @Override
    public void initView(Bundle savedInstanceState, FrameLayout frameLayout) {
        handle = new MyHandle();
        id = getIntent().getIntExtra("UID", -1);
        et_jineng.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                et_jineng.setTypeface(null, editable.toString().length() > 0 ? Typeface.BOLD : Typeface.NORMAL);
                isEnable();
            }
        });
        // Starts on day shift with the 10 km limit, which also draws the shift hint text.
        selectType(0);
        selectDistanceType(0);

    }

    /**
     * Formats the picked date for display and submission, and parses the stored end date for
     * comparison with today.
     */
    private SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");

    @OnClick({R.id.tv_type_1, R.id.tv_type_2, R.id.tv_picDate, R.id.btn_item1, R.id.tv_distance_1, R.id.tv_distance_2, R.id.tv_address})
    public void ViewOnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_distance_1:
                selectDistanceType(0);
                break;
            case R.id.tv_distance_2:
                selectDistanceType(1);
                break;
            case R.id.tv_address:
                IntentManager.intentToAddressPickerActivity(activity, ADDRESS_REQUESTCODE, "");
                break;
            case R.id.tv_type_1:
                selectType(0);
                break;
            case R.id.tv_type_2:
                selectType(1);
                break;
            case R.id.tv_picDate://选择时间
                showDatePicker();
                break;
            case R.id.btn_item1:
                showCommitDialog();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_close:
                // Removes pending ticks and resets count, so the next opening starts again from 5.
                commit_dialog.dismiss();
                handle.removeCallbacksAndMessages(null);
                count = 5;
                break;
            case R.id.btn_commit:
                // The date is read back from the label the picker wrote. The shift is mapped to
                // "2" or "3", and the distance is sent as "0" or "1".
                getPresenter().assessadd(id, tv_picDate.getText().toString(), class_type == 0 ? "2" : "3", et_jineng.getText().toString(), distance_type + "", tip, address);
                break;
        }
    }

    /**
     * 订单确认弹窗
     */
    private void showCommitDialog() {
        // The dialog and its views are built once; later openings only refresh their texts.
        if (commit_dialog == null) {
            View view = View.inflate(context, R.layout.dialog_kaohe_commit, null);
            commit_dialog = new CustomBottomDialog(context, view
            );

            dtv_address = view.findViewById(R.id.tv_address);
            tv_distance = view.findViewById(R.id.tv_distance);
            tv_day = view.findViewById(R.id.tv_day);
            tv_type = view.findViewById(R.id.tv_type);
            tv_content = view.findViewById(R.id.tv_content);

            btn_commit = view.findViewById(R.id.btn_commit);

            btn_commit.setOnClickListener(this);
            //close
            view.findViewById(R.id.img_close).setOnClickListener(this);
        }

        // Shows the name, then district and address joined with no separator.
        dtv_address.setText(tip.getName() + "，" + tip.getDistrict() + tip.getAddress());
        tv_distance.setText(distance_type == 0 ? "10km内" : "不限");

        tv_day.setText(tv_picDate.getText().toString());

        tv_type.setText(class_type == 0 ? "白班" : "夜班");

        tv_content.setText(et_jineng.getText().toString());
        commit_dialog.show();

        //开始倒计时
        btn_commit.setEnabled(false);
        btn_commit.setText("提交申请(" + count + "s)");
        handle.sendEmptyMessageDelayed(0, 1000);
    }


    /**
     * 选择班次类型
     */
    private void selectType(int type) {
        class_type = type;
        tv_type_1.setSelected(type == 0);
        tv_type_2.setSelected(type == 1);
        // Day shift shows the previous day at 20:00 as the publish time and night shift shows noon
        // of the same day, both in the highlight colour.
        SpanUtils.with(tv_tip_2).append("班次为" + (type == 0 ? "白班" : "夜班") + "，考核单将在考核工作日期")
                .append(type == 0 ? "前一天20:00" : "当天12:00")
                .setForegroundColor(ResourceUtil.getColor(R.color.common_bg_f54152))
                .append("挑选匹配完成并发布")
                .create();
    }

    private void selectDistanceType(int type) {
        distance_type = type;
        tv_distance_1.setSelected(type == 0);
        tv_distance_2.setSelected(type == 1);
    }

    public void showDatePicker() {
        // Last selectable date, stored in preferences as yyyy-MM-dd; with no stored value the
        // picker does not open at all.
        String enable_goleave_day = SharePreferenceUtil.getString(context, Constants.ENABLE_SELECT_DATE, "");
        if (!enable_goleave_day.equals("")) {
            String end[] = enable_goleave_day.split("-");
            Date date = new Date(System.currentTimeMillis());
            String today = formatter.format(date);
            boolean reat = false;
            try {
                // If the stored date is before today, the end of the range is moved to today, so
                // the end never falls before the start.
                reat = formatter.parse(enable_goleave_day).before(formatter.parse(today.split("-")[0] + "-" + today.split("-")[1] + "-" + today.split("-")[2]));
            } catch (ParseException e) {
                throw new RuntimeException(e);
            }
            if (reat)
                end = today.split("-");
            Calendar startDate = Calendar.getInstance();
            Calendar nowDate = Calendar.getInstance();
            // Calendar months are 0-based, hence the -1 on the parsed month; the same applies to
            // endDate.
            nowDate.set(Integer.valueOf(today.split("-")[0]), Integer.valueOf(today.split("-")[1]) - 1, Integer.valueOf(today.split("-")[2]));
            Calendar endDate = Calendar.getInstance();
            endDate.set(Integer.valueOf(end[0]), Integer.valueOf(end[1]) - 1, Integer.valueOf(end[2]));
            // The picker opens on the current moment, which lies inside the range from today to
            // the end date.
            startDate.setTime(date);
            //时间选择器
            TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {//选中事件回调
                    // The picked date is shown in bold, and the same text is later read for the
                    // dialog and for assessadd.
                    String time = formatter.format(date);
                    SpanUtils.with(tv_picDate)
                            .append(time)
                            .setBold()
                            .setForegroundColor(ResourceUtil.getColor(R.color.text_color_222222))
                            .create();
                    isEnable();
                }
            })
                    .setDate(startDate)
                    .setRangDate(nowDate, endDate)//起始终止年月日设定
                    .setType(new boolean[]{true, true, true, false, false, false})//分别对应年月日时分秒，默认全部显示
                    .setLabel("年", "月", "日", "时", "分", "秒")//默认设置为年月日时分秒
                    .isCenterLabel(false)//是否显示为对齐样式
                    .setDividerColor(0xFF24AD9D)//设置分割线的颜色
                    .isCyclic(false)//是否循环
                    .build();

            pvTime.show();
            pvTime.setTitleText("选择上班时间");
        }
    }

    //根据输入内容更新提交按钮状态
    public void isEnable() {
        // The distance and shift always have a value, so only these three inputs gate the button.
        boolean isEnable = tip != null
                && !TextUtils.isEmpty(tv_picDate.getText())
                && !TextUtils.isEmpty(et_jineng.getText());
        btn_item1.setEnabled(isEnable);
    }

    @Override
    public void onSuccess(String method, Object obj) {
        super.onSuccess(method, obj);
        // Closes the earlier page of this flow before this one, so going back does not return into
        // it.
        ActivityUtil.finishActivity(ApplyKaoHeOrderActivity.class);
        finish();
        IntentManager.intentToCommitSuccessActivity("申请成功", "");
    }

    @Override
    public void onFailure(String method, int code, String msg) {
        super.onFailure(method, code, msg);
        ToastUtil.show(msg);
    }

    class MyHandle extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Each tick lowers count and either schedules the next tick or, at 0, enables submit
            // and resets count to 5.
            count--;
            if (count > 0) {
                btn_commit.setEnabled(false);
                btn_commit.setText("提交申请(" + count + "s)");
                handle.sendEmptyMessageDelayed(0, 1000);
            } else {
                //倒计时结束
                //重置倒计时
                btn_commit.setText("提交申请");
                btn_commit.setEnabled(true);
                handle.removeCallbacksAndMessages(null);
                count = 5;
            }
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning with no data leaves the current tip unchanged.
        if (data == null)
            return;
        if (resultCode == RESULT_OK && requestCode == ADDRESS_REQUESTCODE) {
            tip = data.getParcelableExtra("address");
            if (tip != null) {
                String addressstr = tip.getName();


                // Only the display is shortened: a 20-character name shows its first 16 characters
                // plus "...", while the full tip is kept for submission.
                if (addressstr.length() > 16) {
                    addressstr = addressstr.substring(0, 16) + "...";
                }
                SpanUtils.with(tv_address)
                        .append(addressstr + "\n")
                        .setBold()
                        .setForegroundColor(ResourceUtil.getColor(R.color.text_color_222222))
                        .append(tip.getDistrict() + tip.getAddress())
                        .create();

                // Starts the reverse geocode whose result becomes address.
                getPCA(tip);
            }
            isEnable();
        }
    }

    private void getPCA(Tip tip) {
        try {
            GeocodeSearch geocoderSearch = new GeocodeSearch(context);
            geocoderSearch.setOnGeocodeSearchListener(this);

            LatLonPoint latLonPoint = tip.getPoint();
            LatLonPoint LL = new LatLonPoint(latLonPoint.getLatitude(), latLonPoint.getLongitude());
            // Searches within a 200 m radius around the tip's point, using AMap coordinates.
            RegeocodeQuery query = new RegeocodeQuery(LL, 200, GeocodeSearch.AMAP);
            geocoderSearch.getFromLocationAsyn(query);
        } catch (AMapException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {


    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
        // A non-null result replaces the stored address, so a newer pick changes what assessadd
        // sends.
        if (regeocodeResult != null) {
            address = regeocodeResult.getRegeocodeAddress();

        }
    }
}

/*
 * Lets the user adjust a filter for time-limited orders by toggling three option tiles, choosing a
 * location and a distance, and then confirming. The starting location (Tip), the distance text
 * such as "5KM" and a DayGoodConficationBean must all arrive in the intent, because initViewDate
 * and the confirm handler use them directly. Picker results come back through onActivityResult and
 * distance choices through an action sheet, and both update checkTip or tempJuLi and redraw the
 * summary text. Confirming sends the filter through the presenter, and on success the selections
 * are written into the launching intent and returned with result code 1410.
 */
package ee.cysalin.com.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.amap.api.services.help.Tip;
import com.blankj.utilcode.util.SpanUtils;

import ee.cysalin.com.R;
import ee.cysalin.com.base.BaseYsbActivity;
import ee.cysalin.com.base.arouter.IntentManager;
import ee.cysalin.com.bean.DayGoodConficationBean;
import ee.cysalin.com.presenter.OrderPresenter;
import ee.cysalin.com.util.ResourceUtil;
import ee.cysalin.com.util.ToastUtil;
import ee.cysalin.com.widget.SwitchButton;
import ee.cysalin.com.widget.panel.ActionSheetPanel;

import java.util.ArrayList;

@Route(path = "/app/mSetLimitTimeOrderActivity")
public class SetLimitTimeOrderActivity extends BaseYsbActivity<OrderPresenter> {

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key returns result 1410 with null data before finishing; super.onKeyDown
            // still runs afterwards.
            setResult(1410, null);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public int layoutId() {
        return R.layout.activity_setlimittimeorder;

    }

    int currentBanCi = 2;
    DayGoodConficationBean mDayGoodConficationBean;
    /**
     * The currently chosen location. It is first read from the "tip" extra and later replaced by
     * picker results.
     */
    Tip checkTip;
    /**
     * A distance label ending in "KM". It comes from the "disKm" extra or an action-sheet title
     * and is parsed on confirm.
     */
    String tempJuLi = "";
    @BindView(R.id.vg_item1)
    ViewGroup vg_item1;
    @BindView(R.id.vg_item2)
    ViewGroup vg_item2;
    @BindView(R.id.vg_item3)
    ViewGroup vg_item3;
    @BindView(R.id.switchBtn)
    SwitchButton switchBtn;
    @BindView(R.id.tv_hDateAddressTitle)
    TextView tv_hDateAddressTitle;
    @BindView(R.id.tv_hDateFindWorkJuLi)
    TextView tv_hDateFindWorkJuLi;
    @BindView(R.id.tv_haveDatePromitStr)
    TextView tv_haveDatePromitStr;

    @Override
    public void onSuccess(String tag, Object obj) {

        super.onSuccess(tag, obj);
        ToastUtil.show("设置成功");
        // Each tile counts as selected when its tag is non-null and adds a fixed code: vg_item1
        // adds 3, vg_item2 adds 2 and vg_item3 adds 4. For example, selecting tiles 1 and 3 gives
        // [3, 4].
        ArrayList<Integer> list = new ArrayList<>();
        if (vg_item1.getTag() != null) {
            list.add(3);
        }
        if (vg_item2.getTag() != null) {
            list.add(2);
        }
        if (vg_item3.getTag() != null) {
            list.add(4);
        }
        // The extras are put onto the intent that started this activity, which is then returned as
        // the result data.
        Intent intentActivity = getIntent();
        intentActivity.putIntegerArrayListExtra("banci", list);
        // isAll is 1 when the switch is on and 0 otherwise.
        intentActivity.putExtra("isAll", switchBtn.getCheckStatus() ? 1 : 0);

        if (checkTip != null) {
            intentActivity.putExtra("address", checkTip);
        }
        if (!TextUtils.isEmpty(tempJuLi)) {
            intentActivity.putExtra("juli", tempJuLi);
        }
        // The result is set only when a location or a distance is present; otherwise the activity
        // finishes without setting one.
        if (checkTip != null || !TextUtils.isEmpty(tempJuLi)) {
            setResult(1410, intentActivity);
        }
        finish();
    }

    @Override
    public void onFailure(String tag, int errorCode, String msg) {
        super.onFailure(tag, errorCode, msg);
        ToastUtil.show(msg);

    }

    @OnClick({R.id.vg_item1, R.id.vg_item2, R.id.vg_item3, R.id.tv_hDateSureAddress, R.id.vg_noDateChangeAddress, R.id.vg_noDateMustChangeJuLi})
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.vg_item1:
            case R.id.vg_item2:
            case R.id.vg_item3:
                dealShaiXuan((ViewGroup) view);
                break;
            case R.id.tv_hDateSureAddress:
                // distance text ends with "KM"; convert to meters
                double juLi = Integer.parseInt(tempJuLi.substring(0, tempJuLi.length() - 2)) * 1000;

                // For example, "5KM" loses its last two characters to give "5", which becomes 5 ×
                // 1000 = 5000.0 metres. A bean type of 0 is sent as 1 and other types pass through
                // unchanged. The coordinates and the name come from checkTip.
                getPresenter().taskJobDemands(juLi, mDayGoodConficationBean.getType() == 0 ? 1 : mDayGoodConficationBean.getType(), checkTip.getPoint()
                    .getLatitude(), checkTip.getPoint().getLongitude(), checkTip.getName(), mDayGoodConficationBean.getTime_type(),
                    mDayGoodConficationBean.getJob_type(), mDayGoodConficationBean.getSkill_label_id());
                break;
            case R.id.vg_noDateChangeAddress:
                // Opens the address picker with request code 1014, which onActivityResult handles
                // together with 1013.
                IntentManager.intentToAddressPickerActivity(this, 1014, "");
                break;
            case R.id.vg_noDateMustChangeJuLi:
                ActionSheetPanel actionSheetPanel = new ActionSheetPanel(this);
                actionSheetPanel.setTitleText("请选择优选订单距离");
                // The item titles become tempJuLi, so each must end in "KM" for the parse on
                // confirm to work.
                actionSheetPanel.addSheetItem(new ActionSheetPanel.ActionSheetItem("0", "3KM"));
                actionSheetPanel.addSheetItem(new ActionSheetPanel.ActionSheetItem("1", "5KM"));
                actionSheetPanel.addSheetItem(new ActionSheetPanel.ActionSheetItem("2", "7KM"));
                actionSheetPanel.addSheetItem(new ActionSheetPanel.ActionSheetItem("3", "9KM"));
                actionSheetPanel.setSheetItemClickListener(new ActionSheetPanel.OnActionSheetClickListener() {
                    @Override
                    public void onActionSheetItemClick(ActionSheetPanel.ActionSheetItem currentTanItem) {
                        // Only the distance text and the summary change here; nothing is sent
                        // until the confirm button is tapped.
                        tempJuLi = currentTanItem.getTitle();
                        SpanUtils.with(tv_hDateFindWorkJuLi).append(tempJuLi).append("内").create();
                        SpanUtils.with(tv_haveDatePromitStr).append("在").append(" ").append(checkTip.getName()).setForegroundColor(ResourceUtil.getColor(
                            R.color.common_color_fd5745)).append(" ").append("周边").append(" ").append(tempJuLi).setForegroundColor(ResourceUtil.getColor(
                            R.color.common_color_fd5745)).append(" ").append("的优选订单").create();

                    }
                });
                actionSheetPanel.showPanel();
                break;
        }
    }

    @Override
    public void initView(Bundle savedInstanceState, FrameLayout contentView) {
        initViewDate();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled pick leaves the current location and text untouched.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 1013:
            case 1014:
                checkTip = data.getParcelableExtra("address");
                if (checkTip != null) {
                    // Redraws the title and the summary using the new name and the current
                    // distance.
                    tv_hDateAddressTitle.setText(checkTip.getName());
                    SpanUtils.with(tv_haveDatePromitStr).append("在").append(" ").append(checkTip.getName()).setForegroundColor(ResourceUtil.getColor(
                        R.color.common_color_fd5745)).append(" ").append("周边").append(" ").append(tempJuLi).setForegroundColor(ResourceUtil.getColor(
                        R.color.common_color_fd5745)).append(" ").append("的优选订单").create();

                }
                break;
            default:
                break;
        }
    }

    private void initViewDate() {
        checkTip = getIntent().getParcelableExtra("tip");
        tempJuLi = getIntent().getStringExtra("disKm");
        mDayGoodConficationBean = (DayGoodConficationBean) getIntent().getSerializableExtra("mDayGoodConficationBean");

        // checkTip is used directly here, so the launcher must always supply the "tip" extra.
        tv_hDateAddressTitle.setText(checkTip.getName());
        SpanUtils.with(tv_hDateFindWorkJuLi).append(tempJuLi).append("内").create();
        SpanUtils.with(tv_haveDatePromitStr).append("在").append(" ").append(checkTip.getName()).setForegroundColor(ResourceUtil.getColor(
            R.color.common_color_fd5745)).append(" ").append("周边").append(" ").append(tempJuLi).setForegroundColor(ResourceUtil.getColor(
            R.color.common_color_fd5745)).append(" ").append("的优选订单").create();
    }

    private void dealShaiXuan(ViewGroup view) {

        // The tag doubles as the selected flag: null means unselected and any non-null value means
        // selected. onSuccess reads the same tags.
        if (view.getTag() != null) {
            dealShaiXuanUnCheck(view);
            view.setTag(null);
        } else {
            // Child 0 must be the TextView label, and child 1 is the indicator that is shown when
            // the tile is selected.
            view.getChildAt(0).setBackgroundResource(R.drawable.shape_blue_1stroke_5r);
            TextView textView = (TextView) view.getChildAt(0);
            textView.setTextColor(ResourceUtil.getColor(R.color.colorAccent));
            view.getChildAt(1).setVisibility(View.VISIBLE);
            view.setTag("aa");
        }

    }

    /**
     * Restores the unselected look only; dealShaiXuan clears the tag separately.
     */
    private void dealShaiXuanUnCheck(ViewGroup view) {
        view.getChildAt(0).setBackgroundResource(R.drawable.rectangle_round5_gray2);
        TextView textView = (TextView) view.getChildAt(0);
        textView.setTextColor(ResourceUtil.getColor(R.color.text_color_999999));
        view.getChildAt(1).setVisibility(View.GONE);
    }

    @Override
    protected String initTitleContent() {
        return "订单筛选";
    }
}

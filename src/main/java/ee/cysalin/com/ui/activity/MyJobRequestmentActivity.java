/*
 * Screen where the user sets a work address, a search distance, an occupation and a time type,
 * then submits them as a job demand through the presenter. Starting values come from the launching
 * intent. The address is replaced by an address picker result, and the occupation by any result
 * with code 1100. On success it posts an EventBus event, returns the chosen time type with result
 * code 888 and closes; on failure it shows the message it receives.
 */
package ee.cysalin.com.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;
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
import ee.cysalin.com.bean.TagBean;
import ee.cysalin.com.presenter.MyJobRequestmentPresenter;
import ee.cysalin.com.util.ResourceUtil;
import ee.cysalin.com.util.ToastUtil;
import ee.cysalin.com.util.UserUtil;
import ee.cysalin.com.util.eventbus.EventBusParams;
import ee.cysalin.com.widget.TimeTypeDialog;
import ee.cysalin.com.widget.panel.ActionSheetPanel;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/app/MY_JOB_REQUIREMENT")
public class MyJobRequestmentActivity extends BaseYsbActivity<MyJobRequestmentPresenter> {
  /**
   * Request code for the address picker; onActivityResult reads a Tip only from OK results
   * carrying it.
   */
  private static final int ADDRESS_REQUESTCODE = 1000;

  @BindView(R.id.tv_address)
  TextView tv_address;
  @BindView(R.id.tv_address_tip)
  TextView tv_address_tip;
  @BindView(R.id.tv_job_type)
  TextView tv_job_type;

  @BindView(R.id.btn_match_start)
  TextView btn_match_start;
  @BindView(R.id.tv_time_type)
  TextView tv_time_type;
  @BindView(R.id.tv_zhiye)
  TextView tv_zhiye;
  @BindView(R.id.tv_phone_tip)
  TextView tv_phone_tip;
  @BindView(R.id.tv_juli)
  TextView tv_juli;

  /**
   * Coordinates stay 0 when the intent has no LAT or LON extra, and are sent to the presenter
   * together with the address.
   */
  private double lat;
  private double lon;
  private String address;

  /**
   * Starts at -1, but initView sets it to 0 right away, so the start button begins enabled.
   */
  private int timeType = -1;//0:fixed & unfixed 1fixed 2：unfixed

  /**
   * Occupation chosen on the returning screen; while it is null the request sends occupation id 0.
   */
  TagBean checkBean;

  /**
   * The 9000 default equals the 9KM option, so it applies when the user never opens the distance
   * panel.
   */
  double distance = 9000d;//米

  @Override
  protected String initTitleContent() {
    return ResourceUtil.getString(R.string.my_job_requestment_ui_title);
  }

  @Override
  protected int layoutId() {
    return R.layout.activity_my_job_requestment;
  }

  @Override public void initView(Bundle savedInstanceState, FrameLayout container) {
    lat = getIntent().getDoubleExtra("LAT", 0);
    lon = getIntent().getDoubleExtra("LON", 0);
    address = getIntent().getStringExtra("ADDRESS");
    setAddress();
    tv_time_type.setText("要找 固定 和 非固定 工作");
    tv_zhiye.setText("要选 不限 职业工种");
    timeType = 0;
    btn_match_start.setEnabled(timeType > -1);
  }

  private void setAddress() {
    // A null or empty address leaves both labels with their layout text.
    if (!TextUtils.isEmpty(address)) {
      tv_address.setText(address);
      tv_address_tip.setText(String.format("确定在%s附近找工作", address));
    }
  }

  @OnClick({ R.id.v_address, R.id.tv_juli, R.id.tv_zhiye, R.id.tv_time_type, R.id.btn_match_start})
  void onClick(View view) {
    switch (view.getId()) {
      case R.id.v_address:
        IntentManager.intentToAddressPickerActivity(this, ADDRESS_REQUESTCODE, "");
        break;
      case R.id.tv_zhiye://完善职业
        IntentManager.intentToCheckZhiYeActivity(activity);
        break;
      case R.id.tv_time_type:
        new TimeTypeDialog(MyJobRequestmentActivity.this).builder()
            .setOnTimeTypeChangedListener(new TimeTypeDialog.OnTimeTypeChangedListener() {
              @Override public void onTimeTypeChanged(int timeType) {
                MyJobRequestmentActivity.this.timeType = timeType;

                String tip = "";
                switch (timeType) {
                  case 0:
                    tip = "要找 固定 和 非固定 工作";
                    break;
                  case 1:
                    tip = "要找 固定 工作";
                    break;
                  case 2:
                    tip = "要找 非固定 工作";
                    break;
                }
                tv_time_type.setText(tip);
                // The new value is stored before the label changes; a value other than 0, 1 or 2
                // leaves the label empty.
                btn_match_start.setEnabled(timeType>-1);
              }
            })
            .show();
        break;
      case R.id.tv_juli:
        ActionSheetPanel panel = new ActionSheetPanel(this);
        panel.setTitleText("请选择优选订单距离");
        panel.addSheetItem(new ActionSheetPanel.ActionSheetItem("0", "3KM"));
        panel.addSheetItem(new ActionSheetPanel.ActionSheetItem("1", "5KM"));
        panel.addSheetItem(new ActionSheetPanel.ActionSheetItem("2", "7KM"));
        panel.addSheetItem(new ActionSheetPanel.ActionSheetItem("3", "9KM"));
        panel.setSheetItemClickListener(new ActionSheetPanel.OnActionSheetClickListener() {
          @Override public void onActionSheetItemClick(ActionSheetPanel.ActionSheetItem item) {
            // Only the distance title gets the accent color, because SpanUtils applies each style
            // setter to the segment appended just before it.
            SpanUtils.with(tv_juli)
                .append("要找")
                .append(" ")
                .append(item.getTitle())
                .setForegroundColor(ResourceUtil.getColor(R.color.common_color_fd5745))
                .append(" ")
                .append("范围的工作")
                .create();
            // Strips the two-character unit from the title and scales the number: "5KM" becomes
            // "5", then 5 × 1000 = 5000.
            distance = Double.parseDouble(
                item.getTitle().substring(0, item.getTitle().length() - 2)) * 1000;
          }
        });
        panel.showPanel();
        break;
      case R.id.btn_match_start:
        // The address is checked first, so if both the address and the time type are missing, only
        // the address toast shows.
        if (TextUtils.isEmpty(address)) {
          ToastUtil.show("请选择工作地址");
          return;
        }
        if (timeType <= -1) {
          ToastUtil.show("请选择工作时段");
          return;
        }
        // The time type is remapped before sending: 0 stays 0, 2 becomes 1 and 1 becomes 2.
        getPresenter().taskJobDemands(distance, 1, lat, lon, address, (timeType == 0) ? 0 : (timeType == 2 ? 1 : 2), 0,
            checkBean == null ? 0 : checkBean.getId());
        break;
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (resultCode == Activity.RESULT_OK && requestCode == ADDRESS_REQUESTCODE) {
      Tip address = (Tip) data.getParcelableExtra("address");
      if (address != null) {
        lat = address.getPoint().getLatitude();
        lon = address.getPoint().getLongitude();
        this.address = address.getName();
        setAddress();
      }
    } else if (resultCode == 1100) {
      checkBean = (TagBean) data.getSerializableExtra("tagBean");
      tv_zhiye.setText("要选" + " " + checkBean.getName() + " 职业工种");
    }
  }

  @Override public void onSuccess(String tag, Object data) {
    super.onSuccess(tag, data);
    EventBus.getDefault().post(new EventBusParams("EVENT_KEY_NEXT_ORDER",null));
    Intent mIntent = new Intent();
    mIntent.putExtra("timeType", timeType);
    // The caller receives timeType as the dialog value (0, 1 or 2), not the remapped code sent to
    // the presenter.
    setResult(888, mIntent);
    finish();
  }

  @Override public void onFailure(String tag, int code, String msg) {
    super.onFailure(tag, code, msg);
    ToastUtil.show(msg);
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Rebuilt on every resume, so a mobile number changed on the change-phone screen appears when
    // the user returns. setClickSpan applies only to the segment appended just before it, so only
    // that last word is tappable.
    SpanUtils.with(tv_phone_tip)
        .append("温馨提示：为方便用人单位能联系到你，请确认你的联系手机号 ")
        .append(UserUtil.getInstance().getUser().getMobile() + " ")
        .append("修改")
        .setClickSpan(new ClickableSpan() {
          @Override public void onClick(@NonNull View view) {
            IntentManager.intentToChangePhoneFirstActivity();
          }
        })
        .create();
  }
}

/*
 * Lists job positions, each with a row of labels, location with distance, salary and three
 * actions: join and collect are passed to an IOnActionClickListener as codes 0 and 1, while the
 * third opens map navigation to the company address directly.
 */
package ee.cysalin.com.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import ee.cysalin.com.R;
import ee.cysalin.com.bean.PositionListBean;
import ee.cysalin.com.ui.view.FixGridLayout;
import ee.cysalin.com.util.MapNavUtil;

public class PositionListAdapter extends BaseMultiItemQuickAdapter<PositionListBean, BaseViewHolder> {


  private IOnActionClickListener listener;
  /**
   * Must be an Activity, because the map action casts it to one.
   */
  private final Context context;

  public void setListener(IOnActionClickListener listener) {
    this.listener = listener;
  }

  public PositionListAdapter(Context context) {
    super(null);
    this.context = context;
    addItemType(0, R.layout.item_position_list);
  }

  @Override
  protected void convert(BaseViewHolder helper, PositionListBean item) {
    FixGridLayout ll_lable = helper.getView(R.id.ll_lable);
    // Labels are cleared first because holders are recycled and addView only appends; the age
    // range is padded with spaces, e.g. 18 and 35 give " 18-35 ".
    ll_lable.removeAllViews();
    addView(ll_lable, item.getEducation());
    addView(ll_lable, item.getGender());
    addView(ll_lable, " " + item.getMin_age() + "-" + item.getMax_age() + " ");

    helper.setText(R.id.tv_area, item.getCity() + "-" + item.getArea() + getDis(item.getDistance()));
    helper.setText(R.id.tv_position, item.getPosition());
    helper.setText(R.id.tv_title, item.getTitle());
    helper.setText(R.id.tv_money, item.getExpect_salary() + "元/月");

    // setVisible hides the collect action as INVISIBLE, keeping its space, unless isCollect is 2.
    helper.setVisible(R.id.tv_action_1, item.getIsCollect() == 2);
    helper.getView(R.id.tv_jion).setOnClickListener(v -> {
      if (listener != null) listener.onActionClick(0, item);
    });
    helper.getView(R.id.tv_action_1).setOnClickListener(v -> {
      if (listener != null) listener.onActionClick(1, item);
    });
    helper.getView(R.id.tv_action_2).setOnClickListener(v -> {
      String info=item.getProvince() + item.getCity() + item.getArea() + item.getAddress_info();
      MapNavUtil.lookMap((Activity)context,item.getCompany(),info,item.getLat(),item.getLon());
    });

  }

  private void addView(FixGridLayout ll_lable, String text) {
    View inflate = LayoutInflater.from(context).inflate(R.layout.item_tv_lable, null);
    TextView tv_lable = inflate.findViewById(R.id.tv_lable);
    tv_lable.setText(text);
    ll_lable.addView(inflate);
  }

  /**
   * Below 1000 the distance is shown in metres, otherwise in kilometres with two decimals: 850
   * gives " ·850m", 1534 gives " ·1.53km".
   */
  private String getDis(int distance) {
    if (distance < 1000) return " ·" + distance + "m";
    return " ·" + String.format("%.2f", (double) distance * 0.001) + "km";
  }


  public interface IOnActionClickListener {
    //action = 0 jion
    //action = 1 collect     /cancel
    void onActionClick(int action, PositionListBean bean);
  }
}

package ee.cysalin.com.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ee.cysalin.com.R;
import ee.cysalin.com.ui.view.FixGridLayout;
import ee.cysalin.com.widget.TitleBar;

/**
 * Holds the activity's view fields and click listeners. Each viewNNN field keeps a clicked view so
 * unbind() can detach its listener.
 */
public class PositionDetailActivity_ViewBinding implements Unbinder {
  private PositionDetailActivity target;

  private View view2131297503;

  private View view2131297512;

  private View view2131297255;

  private View view2131297283;

  private View view2131297385;

  private View view2131297246;

  private View view2131297426;

  private View view2131297041;

  private View view2131297042;

  private View view2131297043;

  /**
   * Binds against the window's decor view, so every id below must exist somewhere in the
   * activity's content.
   */
  @UiThread
  public PositionDetailActivity_ViewBinding(PositionDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PositionDetailActivity_ViewBinding(final PositionDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tv_meet_time = Utils.findRequiredViewAsType(source, R.id.tv_meet_time, "field 'tv_meet_time'", TextView.class);
    target.top_bar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'top_bar'", TitleBar.class);
    target.tv_meet_addr = Utils.findRequiredViewAsType(source, R.id.tv_meet_addr, "field 'tv_meet_addr'", TextView.class);
    target.tv_meet_info = Utils.findRequiredViewAsType(source, R.id.tv_meet_info, "field 'tv_meet_info'", TextView.class);
    target.tv_area = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tv_area'", TextView.class);
    target.tv_position = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tv_position'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
    target.tv_xinchou = Utils.findRequiredViewAsType(source, R.id.tv_xinchou, "field 'tv_xinchou'", TextView.class);
    target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
    target.ll_lable = Utils.findRequiredViewAsType(source, R.id.ll_lable, "field 'll_lable'", FixGridLayout.class);
    target.ll_welfare = Utils.findRequiredViewAsType(source, R.id.ll_welfare, "field 'll_welfare'", FixGridLayout.class);
    target.rv_photo = Utils.findRequiredViewAsType(source, R.id.rv_photo, "field 'rv_photo'", RecyclerView.class);
    target.ll_action_1 = Utils.findRequiredViewAsType(source, R.id.ll_action_1, "field 'll_action_1'", LinearLayout.class);
    target.ll_action_2 = Utils.findRequiredViewAsType(source, R.id.ll_action_2, "field 'll_action_2'", LinearLayout.class);
    // This view is both stored on the activity and wired to onClick, so the lookup is done once
    // and then cast.
    view = Utils.findRequiredView(source, R.id.tv_qiandao, "field 'tv_qiandao' and method 'onClick'");
    target.tv_qiandao = Utils.castView(view, R.id.tv_qiandao, "field 'tv_qiandao'", TextView.class);
    view2131297503 = view;
    // All clickable views share target.onClick, so that method must tell them apart by view id.
    // DebouncingOnClickListener suppresses repeated clicks fired in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_company = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tv_company'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_report, "field 'tv_report' and method 'onClick'");
    target.tv_report = Utils.castView(view, R.id.tv_report, "field 'tv_report'", TextView.class);
    view2131297512 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_state = Utils.findRequiredViewAsType(source, R.id.ll_state, "field 'll_state'", LinearLayout.class);
    target.ll_reason = Utils.findRequiredViewAsType(source, R.id.ll_reason, "field 'll_reason'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_check_sign, "field 'tv_check_sign' and method 'onClick'");
    target.tv_check_sign = Utils.castView(view, R.id.tv_check_sign, "field 'tv_check_sign'", TextView.class);
    view2131297255 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_state_1 = Utils.findRequiredViewAsType(source, R.id.tv_state_1, "field 'tv_state_1'", TextView.class);
    target.tv_reason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tv_reason'", TextView.class);
    target.tv_item_1 = Utils.findRequiredViewAsType(source, R.id.tv_item_1, "field 'tv_item_1'", TextView.class);
    target.tv_item_2 = Utils.findRequiredViewAsType(source, R.id.tv_item_2, "field 'tv_item_2'", TextView.class);
    target.tv_item_3 = Utils.findRequiredViewAsType(source, R.id.tv_item_3, "field 'tv_item_3'", TextView.class);
    // Bound as plain View with no cast, so any view type in the layout is accepted.
    target.v_item_1 = Utils.findRequiredView(source, R.id.v_item_1, "field 'v_item_1'");
    target.v_item_2 = Utils.findRequiredView(source, R.id.v_item_2, "field 'v_item_2'");
    target.v_item_3 = Utils.findRequiredView(source, R.id.v_item_3, "field 'v_item_3'");
    target.tv_summary = Utils.findRequiredViewAsType(source, R.id.tv_summary, "field 'tv_summary'", TextView.class);
    target.tv_list_tip = Utils.findRequiredView(source, R.id.tv_list_tip, "field 'tv_list_tip'");
    view = Utils.findRequiredView(source, R.id.tv_date_tip, "field 'tv_date_tip' and method 'onClick'");
    target.tv_date_tip = Utils.castView(view, R.id.tv_date_tip, "field 'tv_date_tip'", TextView.class);
    view2131297283 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    // From here on the views only need a listener and get no field on the activity. The local
    // field exists only so unbind() can detach the listener.
    view = Utils.findRequiredView(source, R.id.tv_jion, "method 'onClick'");
    view2131297385 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancle, "method 'onClick'");
    view2131297246 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_nav, "method 'onClick'");
    view2131297426 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_item_1, "method 'onClick'");
    view2131297041 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_item_2, "method 'onClick'");
    view2131297042 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_item_3, "method 'onClick'");
    view2131297043 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PositionDetailActivity target = this.target;
    // A second unbind() throws instead of silently doing nothing. target is nulled first so that
    // rule holds even if a later step fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_meet_time = null;
    target.top_bar = null;
    target.tv_meet_addr = null;
    target.tv_meet_info = null;
    target.tv_area = null;
    target.tv_position = null;
    target.tv_title = null;
    target.tv_money = null;
    target.tv_desc = null;
    target.tv_xinchou = null;
    target.tv_tip = null;
    target.ll_lable = null;
    target.ll_welfare = null;
    target.rv_photo = null;
    target.ll_action_1 = null;
    target.ll_action_2 = null;
    target.tv_qiandao = null;
    target.tv_company = null;
    target.tv_report = null;
    target.ll_state = null;
    target.ll_reason = null;
    target.tv_check_sign = null;
    target.tv_state_1 = null;
    target.tv_reason = null;
    target.tv_item_1 = null;
    target.tv_item_2 = null;
    target.tv_item_3 = null;
    target.v_item_1 = null;
    target.v_item_2 = null;
    target.v_item_3 = null;
    target.tv_summary = null;
    target.tv_list_tip = null;
    target.tv_date_tip = null;
    target.recyclerview = null;

    // The anonymous listeners capture the activity. Detaching them stops the views from keeping it
    // alive after unbind.
    view2131297503.setOnClickListener(null);
    view2131297503 = null;
    view2131297512.setOnClickListener(null);
    view2131297512 = null;
    view2131297255.setOnClickListener(null);
    view2131297255 = null;
    view2131297283.setOnClickListener(null);
    view2131297283 = null;
    view2131297385.setOnClickListener(null);
    view2131297385 = null;
    view2131297246.setOnClickListener(null);
    view2131297246 = null;
    view2131297426.setOnClickListener(null);
    view2131297426 = null;
    view2131297041.setOnClickListener(null);
    view2131297041 = null;
    view2131297042.setOnClickListener(null);
    view2131297042 = null;
    view2131297043.setOnClickListener(null);
    view2131297043 = null;
  }
}

/*
 * Finds each annotated view of withdrawOrderActivity under a source view, assigns it to the
 * matching field, and gives the select-all and withdraw views click listeners that forward to
 * onclick. The two clickable views are kept in fields so that unbind can detach their listeners
 * after clearing the activity's view fields.
 */
package ee.cysalin.com.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ee.cysalin.com.R;
import ee.cysalin.com.widget.DrawableCenterTextView;

public class withdrawOrderActivity_ViewBinding implements Unbinder {
  private withdrawOrderActivity target;

  /**
   * Held only so unbind can remove the click listener from this view.
   */
  private View view2131297297;

  private View view2131296414;

  @UiThread
  public withdrawOrderActivity_ViewBinding(withdrawOrderActivity target) {
    // The decor view is the root, so lookups search the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public withdrawOrderActivity_ViewBinding(final withdrawOrderActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field in the error raised when the view is missing or of
    // another type.
    target.tv_total_money = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tv_total_money'", TextView.class);
    target.tv_commission_money = Utils.findRequiredViewAsType(source, R.id.tv_commission_money, "field 'tv_commission_money'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_draw_money, "field 'tv_draw_money' and method 'onclick'");
    target.tv_draw_money = Utils.castView(view, R.id.tv_draw_money, "field 'tv_draw_money'", DrawableCenterTextView.class);
    view2131297297 = view;
    // DebouncingOnClickListener ignores repeat clicks fired in quick succession, so one tap
    // commits only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_withdraw, "field 'btn_withdraw' and method 'onclick'");
    target.btn_withdraw = Utils.castView(view, R.id.btn_withdraw, "field 'btn_withdraw'", TextView.class);
    view2131296414 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.tv_service_fee = Utils.findRequiredViewAsType(source, R.id.tv_service_fee, "field 'tv_service_fee'", TextView.class);
    target.ll_total = Utils.findRequiredViewAsType(source, R.id.ll_total, "field 'll_total'", LinearLayout.class);
    target.rl_bottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rl_bottom'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    withdrawOrderActivity target = this.target;
    // A second call throws, because the target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_total_money = null;
    target.tv_commission_money = null;
    target.tv_money = null;
    target.tv_draw_money = null;
    target.btn_withdraw = null;
    target.tv_service_fee = null;
    target.ll_total = null;
    target.rl_bottom = null;

    // Removing the listeners drops their references to the activity.
    view2131297297.setOnClickListener(null);
    view2131297297 = null;
    view2131296414.setOnClickListener(null);
    view2131296414 = null;
  }
}

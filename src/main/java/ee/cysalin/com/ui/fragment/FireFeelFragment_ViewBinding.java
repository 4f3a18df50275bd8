/*
 * Binds FireFeelFragment's view fields and its onClick handler to views found under a source view,
 * and undoes the binding in unbind. Both switch items share one click handler, and onClick tells
 * them apart by view id.
 */
package ee.cysalin.com.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;

import ee.cysalin.com.R;

public class FireFeelFragment_ViewBinding implements Unbinder {
  private FireFeelFragment target;

  private View rlItem1;

  private View rlItem2;

  /**
   * Each lookup throws if the id is missing from the source view or the view has the wrong type,
   * so the layout must contain all ten ids.
   */
  @UiThread
  public FireFeelFragment_ViewBinding(final FireFeelFragment target, View source) {
    this.target = target;

    View view;
    target.tl_order_status = Utils.findRequiredViewAsType(source, R.id.tl_order_status, "field 'tl_order_status'", SlidingTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.tv_subTitle = Utils.findRequiredViewAsType(source, R.id.tv_subTitle, "field 'tv_subTitle'", TextView.class);
    target.tv_promitTitle = Utils.findRequiredViewAsType(source, R.id.tv_promitTitle, "field 'tv_promitTitle'", TextView.class);
    target.tv_item_1 = Utils.findRequiredViewAsType(source, R.id.tv_item_1, "field 'tv_item_1'", TextView.class);
    target.v_item_1 = Utils.findRequiredView(source, R.id.v_item_1, "field 'v_item_1'");
    target.tv_item_2 = Utils.findRequiredViewAsType(source, R.id.tv_item_2, "field 'tv_item_2'", TextView.class);
    target.v_item_2 = Utils.findRequiredView(source, R.id.v_item_2, "field 'v_item_2'");
    view = Utils.findRequiredView(source, R.id.rl_item_1, "method 'onClick'");
    rlItem1 = view;
    // The debouncing listener ignores a click that arrives right after another, so a quick double
    // tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_item_2, "method 'onClick'");
    rlItem2 = view;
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
    FireFeelFragment target = this.target;
    // A second unbind throws because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tl_order_status = null;
    target.viewpager = null;
    target.tv_subTitle = null;
    target.tv_promitTitle = null;
    target.tv_item_1 = null;
    target.v_item_1 = null;
    target.tv_item_2 = null;
    target.v_item_2 = null;

    // Removing the listeners ensures the two views no longer reference the fragment through their
    // click handlers.
    rlItem1.setOnClickListener(null);
    rlItem1 = null;
    rlItem2.setOnClickListener(null);
    rlItem2 = null;
  }
}

/*
 * Connects BusRouteActivity's view fields to the views in its layout and clears them again. The
 * constructor finds each of the seven ids under the given root and requires that the view exists
 * and has the stated type. It then stores the view in the matching field; unbind nulls those same
 * fields.
 */
package ee.cysalin.com.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ee.cysalin.com.R;

public class BusRouteActivity_ViewBinding implements Unbinder {
  private BusRouteActivity target;

  @UiThread
  public BusRouteActivity_ViewBinding(BusRouteActivity target) {
    // Without an explicit root, the window's decor view is searched, so the activity's content
    // views must already exist.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BusRouteActivity_ViewBinding(BusRouteActivity target, View source) {
    this.target = target;

    target.vg_luxian = Utils.findRequiredViewAsType(source, R.id.vg_luxian, "field 'vg_luxian'", RadioGroup.class);
    target.rv_search = Utils.findRequiredViewAsType(source, R.id.rv_search, "field 'rv_search'", RecyclerView.class);
    target.tv_ditie = Utils.findRequiredViewAsType(source, R.id.tv_ditie, "field 'tv_ditie'", RadioButton.class);
    target.tv_buxing = Utils.findRequiredViewAsType(source, R.id.tv_buxing, "field 'tv_buxing'", RadioButton.class);
    target.tv_huanchengshao = Utils.findRequiredViewAsType(source, R.id.tv_huanchengshao, "field 'tv_huanchengshao'", RadioButton.class);
    target.tv_timeshort = Utils.findRequiredViewAsType(source, R.id.tv_timeshort, "field 'tv_timeshort'", RadioButton.class);
    target.tv_noditie = Utils.findRequiredViewAsType(source, R.id.tv_noditie, "field 'tv_noditie'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BusRouteActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vg_luxian = null;
    target.rv_search = null;
    target.tv_ditie = null;
    target.tv_buxing = null;
    target.tv_huanchengshao = null;
    target.tv_timeshort = null;
    target.tv_noditie = null;
  }
}

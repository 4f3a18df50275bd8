/*
 * Finds the views that ScanResultActivity needs, by id, in the given root view and writes them
 * into its fields, then wires the match button to viewClick. unbind reverses this and clears both
 * the fields and the button's listener. One binding instance can be unbound only once.
 */
package ee.cysalin.com.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ee.cysalin.com.R;

public class ScanResultActivity_ViewBinding implements Unbinder {
  private ScanResultActivity target;

  private View btnMatchGetView;

  /**
   * Uses the window's decor view as the root, so the activity's layout must already be set.
   */
  @UiThread
  public ScanResultActivity_ViewBinding(ScanResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanResultActivity_ViewBinding(final ScanResultActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has the wrong type, and the
    // quoted field name appears in that error.
    target.tv_work_title = Utils.findRequiredViewAsType(source, R.id.tv_work_title, "field 'tv_work_title'", TextView.class);
    target.tv_onduty_date = Utils.findRequiredViewAsType(source, R.id.tv_onduty_date, "field 'tv_onduty_date'", TextView.class);
    target.tv_onduty_time = Utils.findRequiredViewAsType(source, R.id.tv_onduty_time, "field 'tv_onduty_time'", TextView.class);
    target.tv_error = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tv_error'", TextView.class);
    target.layout_matched = Utils.findRequiredViewAsType(source, R.id.layout_matched, "field 'layout_matched'", ViewGroup.class);
    target.tv_unUsed = Utils.findRequiredView(source, R.id.tv_unUsed, "field 'tv_unUsed'");
    target.vg_normal = Utils.findRequiredViewAsType(source, R.id.vg_normal, "field 'vg_normal'", ViewGroup.class);
    target.vg_error = Utils.findRequiredViewAsType(source, R.id.vg_error, "field 'vg_error'", ViewGroup.class);
    btnMatchGetView = Utils.findRequiredView(source, R.id.btn_match_get, "method 'viewClick'");
    // The debouncing listener drops clicks that arrive before an earlier click is handled, so
    // viewClick is not run twice for a double tap.
    btnMatchGetView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.viewClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanResultActivity target = this.target;
    // A second unbind call throws, because the target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_work_title = null;
    target.tv_onduty_date = null;
    target.tv_onduty_time = null;
    target.tv_error = null;
    target.layout_matched = null;
    target.tv_unUsed = null;
    target.vg_normal = null;
    target.vg_error = null;

    // Clearing the listener drops the anonymous class's reference to the activity.
    btnMatchGetView.setOnClickListener(null);
    btnMatchGetView = null;
  }
}

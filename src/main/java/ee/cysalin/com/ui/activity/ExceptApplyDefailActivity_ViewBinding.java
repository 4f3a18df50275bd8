/*
 * Binds ExceptApplyDefailActivity's nine display fields to views found under the given root, and
 * clears them again in unbind. No click listeners are attached, so unbind only nulls fields.
 * Calling unbind a second time throws IllegalStateException.
 */
package ee.cysalin.com.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ee.cysalin.com.R;

public class ExceptApplyDefailActivity_ViewBinding implements Unbinder {
  private ExceptApplyDefailActivity target;

  @UiThread
  public ExceptApplyDefailActivity_ViewBinding(ExceptApplyDefailActivity target) {
    // Searches the activity's decor view, so all nine ids must be present in the window's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExceptApplyDefailActivity_ViewBinding(ExceptApplyDefailActivity target, View source) {
    this.target = target;

    target.tv_title_state = Utils.findRequiredViewAsType(source, R.id.tv_title_state, "field 'tv_title_state'", TextView.class);
    target.tv_order_num = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tv_order_num'", TextView.class);
    target.tv_order_time = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tv_order_time'", TextView.class);
    // These views are requested as TextView. The lookup therefore succeeds whether the layout
    // declares a TextView or a subclass such as EditText.
    target.et_inputApply1 = Utils.findRequiredViewAsType(source, R.id.et_inputApply1, "field 'et_inputApply1'", TextView.class);
    target.et_inputApply2 = Utils.findRequiredViewAsType(source, R.id.et_inputApply2, "field 'et_inputApply2'", TextView.class);
    target.et_inputApply3 = Utils.findRequiredViewAsType(source, R.id.et_inputApply3, "field 'et_inputApply3'", TextView.class);
    target.et_inputApply4 = Utils.findRequiredViewAsType(source, R.id.et_inputApply4, "field 'et_inputApply4'", TextView.class);
    target.tv_time_remaining_title = Utils.findRequiredViewAsType(source, R.id.tv_time_remaining_title, "field 'tv_time_remaining_title'", TextView.class);
    target.tv_time_remaining = Utils.findRequiredViewAsType(source, R.id.tv_time_remaining, "field 'tv_time_remaining'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExceptApplyDefailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as used up before the fields are nulled.
    this.target = null;

    target.tv_title_state = null;
    target.tv_order_num = null;
    target.tv_order_time = null;
    target.et_inputApply1 = null;
    target.et_inputApply2 = null;
    target.et_inputApply3 = null;
    target.et_inputApply4 = null;
    target.tv_time_remaining_title = null;
    target.tv_time_remaining = null;
  }
}

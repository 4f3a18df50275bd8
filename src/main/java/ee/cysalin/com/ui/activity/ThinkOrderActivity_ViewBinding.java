/*
 * Binds a ThinkOrderActivity to its layout. The constructor looks up two text views and two plain
 * views into the activity's fields, then puts debounced click listeners on two row views that
 * forward taps to the activity's onClick. unbind reverses this by nulling the fields and detaching
 * both listeners. unbind can run only once per binding object.
 */
package ee.cysalin.com.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ee.cysalin.com.R;

public class ThinkOrderActivity_ViewBinding implements Unbinder {
  private ThinkOrderActivity target;

  /**
   * Kept so unbind can remove the listener set on the first row; the next field does the same for
   * the second row.
   */
  private View view2131297041;

  private View view2131297042;

  @UiThread
  public ThinkOrderActivity_ViewBinding(ThinkOrderActivity target) {
    // Uses the window's decor view as the search root. Each findRequired* call fails if its id is
    // not found under that view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ThinkOrderActivity_ViewBinding(final ThinkOrderActivity target, View source) {
    this.target = target;

    View view;
    target.tv_item_1 = Utils.findRequiredViewAsType(source, R.id.tv_item_1, "field 'tv_item_1'", TextView.class);
    target.v_item_1 = Utils.findRequiredView(source, R.id.v_item_1, "field 'v_item_1'");
    target.tv_item_2 = Utils.findRequiredViewAsType(source, R.id.tv_item_2, "field 'tv_item_2'", TextView.class);
    target.v_item_2 = Utils.findRequiredView(source, R.id.v_item_2, "field 'v_item_2'");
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
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target before anything else means a second unbind call hits the null check and
    // throws instead of touching the fields again.
    ThinkOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_item_1 = null;
    target.v_item_1 = null;
    target.tv_item_2 = null;
    target.v_item_2 = null;

    view2131297041.setOnClickListener(null);
    view2131297041 = null;
    view2131297042.setOnClickListener(null);
    view2131297042 = null;
  }
}

/*
 * Connects ChangeOrderSearchActivity to its layout. The constructor looks up each view by ID,
 * stores it in the activity's fields and wires the two clickable icons to the activity's onClick;
 * unbind reverses all of this. Each instance binds once, and unbind may be called only once.
 */
package ee.cysalin.com.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ee.cysalin.com.R;
import ee.cysalin.com.ui.view.FixGridLayout;

public class ChangeOrderSearchActivity_ViewBinding implements Unbinder {
  private ChangeOrderSearchActivity target;

  /**
   * Kept so unbind can remove the clear icon's listener; the next field does the same for the
   * clear-history icon.
   */
  private View view7f090189;

  private View view7f09018a;

  @UiThread
  public ChangeOrderSearchActivity_ViewBinding(ChangeOrderSearchActivity target) {
    // With only the activity, the window's decor view is the root, so the content layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeOrderSearchActivity_ViewBinding(final ChangeOrderSearchActivity target,
      View source) {
    this.target = target;

    View view;
    // A required lookup fails, naming the quoted field, when the ID is absent or the view has
    // another type, so layout and field types must agree.
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.fl_lable = Utils.findRequiredViewAsType(source, R.id.fl_lable, "field 'fl_lable'", FixGridLayout.class);
    target.fl_lable_2 = Utils.findRequiredViewAsType(source, R.id.fl_lable_2, "field 'fl_lable_2'", FixGridLayout.class);
    target.ll_search = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'll_search'", LinearLayout.class);
    target.tv_tuijian = Utils.findRequiredViewAsType(source, R.id.tv_tuijian, "field 'tv_tuijian'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_clear, "field 'img_clear' and method 'onClick'");
    target.img_clear = Utils.castView(view, R.id.img_clear, "field 'img_clear'", ImageView.class);
    view7f090189 = view;
    // Debounced, so a click arriving too soon after the previous one is ignored before onClick is
    // reached.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_clear_history, "method 'onClick'");
    view7f09018a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeOrderSearchActivity target = this.target;
    // A second call throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_search = null;
    target.fl_lable = null;
    target.fl_lable_2 = null;
    target.ll_search = null;
    target.tv_tuijian = null;
    target.img_clear = null;

    // The listeners are removed so these views no longer call into the activity after unbinding.
    view7f090189.setOnClickListener(null);
    view7f090189 = null;
    view7f09018a.setOnClickListener(null);
    view7f09018a = null;
  }
}

/*
 * Connects ServiceUpdateActivity's annotated view fields and its click handler to the views in its
 * layout, and undoes that connection on unbind. The constructor looks up each view by id and fails
 * if a required one is missing. It stores the views in the target's fields and routes taps on
 * ll_btn and rl_back through a debouncing listener to target.onClick. unbind nulls those fields
 * and listeners, and it may run only once.
 */
package ee.cysalin.com.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ee.cysalin.com.R;

public class ServiceUpdateActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here as its "already cleared"
   * marker.
   */
  private ServiceUpdateActivity target;

  /**
   * Kept, together with rlBackView, so unbind can detach the click listeners later.
   */
  private View llBtnView;

  private View rlBackView;

  @UiThread
  public ServiceUpdateActivity_ViewBinding(ServiceUpdateActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's window can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceUpdateActivity_ViewBinding(final ServiceUpdateActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and the method that need this view, and it is used in
    // the exception message if the id is missing.
    view = Utils.findRequiredView(source, R.id.ll_btn, "field 'll_btn' and method 'onClick'");
    target.ll_btn = Utils.castView(view, R.id.ll_btn, "field 'll_btn'", LinearLayout.class);
    llBtnView = view;
    // The debouncing listener drops rapid repeat taps before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_agreement = Utils.findRequiredViewAsType(source, R.id.ll_agreement, "field 'll_agreement'", LinearLayout.class);
    target.tv_btn_text = Utils.findRequiredViewAsType(source, R.id.tv_btn_text, "field 'tv_btn_text'", TextView.class);
    target.tv_btn_tip = Utils.findRequiredViewAsType(source, R.id.tv_btn_tip, "field 'tv_btn_tip'", TextView.class);
    target.tv_agreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'tv_agreement'", TextView.class);
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.mCheckBox, "field 'mCheckBox'", CheckBox.class);
    // rl_back has no field in the activity, only the click handler, so only its view and listener
    // are kept.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onClick'");
    rlBackView = view;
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
    ServiceUpdateActivity target = this.target;
    // A second call to unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_btn = null;
    target.ll_agreement = null;
    target.tv_btn_text = null;
    target.tv_btn_tip = null;
    target.tv_agreement = null;
    target.mCheckBox = null;

    llBtnView.setOnClickListener(null);
    llBtnView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}

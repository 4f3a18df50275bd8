/*
 * Binds the first feedback activity to its layout. It looks up each required view by id inside the
 * given root, stores it in the activity's fields, and routes clicks on six views to viewClick
 * through debouncing listeners. It keeps each click view in its own field so that unbind can
 * remove the listeners and clear every reference it set.
 */
package ee.cysalin.com.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ee.cysalin.com.R;

public class CancleGoodOrderActivity1_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. A null value marks the bindings as already cleared.
   */
  private CancleGoodOrderActivity1 target;

  /**
   * The click views are kept only so unbind can detach their listeners.
   */
  private View qiwanggongzhongView;

  private View step2BackView;

  private View okView;

  private View group3View;

  private View group2View;

  private View group1View;

  @UiThread
  public CancleGoodOrderActivity1_ViewBinding(CancleGoodOrderActivity1 target) {
    // With an activity alone, its window's decor view is used as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CancleGoodOrderActivity1_ViewBinding(final CancleGoodOrderActivity1 target, View source) {
    this.target = target;

    View view;
    // Each lookup fails immediately if the layout lacks the id or the view has the wrong type. The
    // quoted text names the field or method in that error.
    target.vg_step1 = Utils.findRequiredViewAsType(source, R.id.vg_step1, "field 'vg_step1'", ViewGroup.class);
    target.vg_step2 = Utils.findRequiredViewAsType(source, R.id.vg_step2, "field 'vg_step2'", ViewGroup.class);
    target.iv_check2 = Utils.findRequiredViewAsType(source, R.id.iv_check2, "field 'iv_check2'", RadioButton.class);
    target.iv_check1 = Utils.findRequiredViewAsType(source, R.id.iv_check1, "field 'iv_check1'", RadioButton.class);
    target.iv_check3 = Utils.findRequiredViewAsType(source, R.id.iv_check3, "field 'iv_check3'", RadioButton.class);
    target.et_salary = Utils.findRequiredViewAsType(source, R.id.et_salary, "field 'et_salary'", EditText.class);
    target.et_otherYaoQiu = Utils.findRequiredViewAsType(source, R.id.et_otherYaoQiu, "field 'et_otherYaoQiu'", EditText.class);
    // tv_qiwanggongzhong is both a bound field and a click source, so it is looked up once as a
    // plain View, then cast for the field and also given a listener.
    view = Utils.findRequiredView(source, R.id.tv_qiwanggongzhong, "field 'tv_qiwanggongzhong' and method 'viewClick'");
    target.tv_qiwanggongzhong = Utils.castView(view, R.id.tv_qiwanggongzhong, "field 'tv_qiwanggongzhong'", TextView.class);
    qiwanggongzhongView = view;
    // A DebouncingOnClickListener ignores a click that comes too soon after the last one it
    // handled, so one fast double tap cannot start viewClick twice, for example sending feedback
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_step2back, "method 'viewClick'");
    step2BackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'viewClick'");
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vg_group3, "method 'viewClick'");
    group3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vg_group2, "method 'viewClick'");
    group2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vg_group1, "method 'viewClick'");
    group1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CancleGoodOrderActivity1 target = this.target;
    // A second unbind throws instead of doing nothing, because target was cleared on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields releases its references to the view tree. Using those fields
    // after unbind fails with a null reference.
    target.vg_step1 = null;
    target.vg_step2 = null;
    target.iv_check2 = null;
    target.iv_check1 = null;
    target.iv_check3 = null;
    target.et_salary = null;
    target.et_otherYaoQiu = null;
    target.tv_qiwanggongzhong = null;

    // Each listener is detached before its reference is dropped, so the views no longer point back
    // to the activity through viewClick.
    qiwanggongzhongView.setOnClickListener(null);
    qiwanggongzhongView = null;
    step2BackView.setOnClickListener(null);
    step2BackView = null;
    okView.setOnClickListener(null);
    okView = null;
    group3View.setOnClickListener(null);
    group3View = null;
    group2View.setOnClickListener(null);
    group2View = null;
    group1View.setOnClickListener(null);
    group1View = null;
  }
}

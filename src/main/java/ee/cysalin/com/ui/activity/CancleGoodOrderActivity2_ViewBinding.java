/*
 * Binds the second feedback activity to its layout. It finds each required view by id under a root
 * view, assigns it to the activity's fields, and routes clicks from six views, including the back
 * view tv_myback, to viewClick through debouncing listeners. The click views are kept in fields so
 * unbind can detach their listeners. unbind clears every reference and may be called only once.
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

public class CancleGoodOrderActivity2_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by the first unbind, which is how a repeated unbind is
   * detected.
   */
  private CancleGoodOrderActivity2 target;

  private View qiwanggongzhongView;

  private View okView;

  private View group3View;

  private View group2View;

  private View group1View;

  private View myBackView;

  @UiThread
  public CancleGoodOrderActivity2_ViewBinding(CancleGoodOrderActivity2 target) {
    // Without an explicit root, lookups search the activity window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CancleGoodOrderActivity2_ViewBinding(final CancleGoodOrderActivity2 target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type throws here, with the quoted text naming the
    // affected field or method.
    target.vg_noConfig = Utils.findRequiredViewAsType(source, R.id.vg_noConfig, "field 'vg_noConfig'", ViewGroup.class);
    target.iv_check2 = Utils.findRequiredViewAsType(source, R.id.iv_check2, "field 'iv_check2'", RadioButton.class);
    target.iv_check1 = Utils.findRequiredViewAsType(source, R.id.iv_check1, "field 'iv_check1'", RadioButton.class);
    target.iv_check3 = Utils.findRequiredViewAsType(source, R.id.iv_check3, "field 'iv_check3'", RadioButton.class);
    target.et_salary = Utils.findRequiredViewAsType(source, R.id.et_salary, "field 'et_salary'", EditText.class);
    target.et_otherYaoQiu = Utils.findRequiredViewAsType(source, R.id.et_otherYaoQiu, "field 'et_otherYaoQiu'", EditText.class);
    // This view is looked up once and used both as the text field and as the click source that
    // opens the work-type picker.
    view = Utils.findRequiredView(source, R.id.tv_qiwanggongzhong, "field 'tv_qiwanggongzhong' and method 'viewClick'");
    target.tv_qiwanggongzhong = Utils.castView(view, R.id.tv_qiwanggongzhong, "field 'tv_qiwanggongzhong'", TextView.class);
    qiwanggongzhongView = view;
    // The debouncing wrapper drops a click that comes too soon after the last one it handled, so a
    // double tap on confirm or back runs viewClick once.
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
    view = Utils.findRequiredView(source, R.id.tv_myback, "method 'viewClick'");
    myBackView = view;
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
    CancleGoodOrderActivity2 target = this.target;
    // Calling unbind twice throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so any later use of them in the activity
    // fails.
    target.vg_noConfig = null;
    target.iv_check2 = null;
    target.iv_check1 = null;
    target.iv_check3 = null;
    target.et_salary = null;
    target.et_otherYaoQiu = null;
    target.tv_qiwanggongzhong = null;

    // Listeners are removed before each reference is dropped, so the retained views stop holding
    // the activity through their click handlers.
    qiwanggongzhongView.setOnClickListener(null);
    qiwanggongzhongView = null;
    okView.setOnClickListener(null);
    okView = null;
    group3View.setOnClickListener(null);
    group3View = null;
    group2View.setOnClickListener(null);
    group2View = null;
    group1View.setOnClickListener(null);
    group1View = null;
    myBackView.setOnClickListener(null);
    myBackView = null;
  }
}

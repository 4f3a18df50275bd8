/*
 * Connects ExceptApplyActivity's fields to views in its content and sends clicks on the code
 * button to the activity's viewClick method. The constructor looks up each view by id in the
 * source view and writes it straight into the activity's fields, so the layout must already be in
 * place when it runs. unbind undoes this by nulling every field and removing the listener. One
 * binding object serves one activity, and unbind may run only once.
 */
package ee.cysalin.com.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ee.cysalin.com.R;

public class ExceptApplyActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind. Its becoming null there is what marks the binding as cleared.
   */
  private ExceptApplyActivity target;

  /**
   * Kept only so unbind can detach the click listener from the same button view.
   */
  private View btnGetCodeView;

  @UiThread
  public ExceptApplyActivity_ViewBinding(ExceptApplyActivity target) {
    // Searches from the window's decor view, so every id below must exist somewhere in the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExceptApplyActivity_ViewBinding(final ExceptApplyActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view is not of the given class. The quoted
    // text names the field in that error.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_company_name = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tv_company_name'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.rv_on_duty = Utils.findRequiredViewAsType(source, R.id.rv_on_duty, "field 'rv_on_duty'", RecyclerView.class);
    target.rv_off_duty = Utils.findRequiredViewAsType(source, R.id.rv_off_duty, "field 'rv_off_duty'", RecyclerView.class);
    target.tv_work_salary = Utils.findRequiredViewAsType(source, R.id.tv_work_salary, "field 'tv_work_salary'", TextView.class);
    target.tv_deduction_salary = Utils.findRequiredViewAsType(source, R.id.tv_deduction_salary, "field 'tv_deduction_salary'", TextView.class);
    target.tv_deduction_reason = Utils.findRequiredViewAsType(source, R.id.tv_deduction_reason, "field 'tv_deduction_reason'", TextView.class);
    target.et_inputApply1 = Utils.findRequiredViewAsType(source, R.id.et_inputApply1, "field 'et_inputApply1'", EditText.class);
    target.et_inputApply2 = Utils.findRequiredViewAsType(source, R.id.et_inputApply2, "field 'et_inputApply2'", EditText.class);
    target.et_inputApply3 = Utils.findRequiredViewAsType(source, R.id.et_inputApply3, "field 'et_inputApply3'", EditText.class);
    target.et_inputApply4 = Utils.findRequiredViewAsType(source, R.id.et_inputApply4, "field 'et_inputApply4'", EditText.class);
    // One lookup feeds both the field and the click listener, so its error text names both.
    view = Utils.findRequiredView(source, R.id.btn_get_code, "field 'btn_get_code' and method 'viewClick'");
    target.btn_get_code = Utils.castView(view, R.id.btn_get_code, "field 'btn_get_code'", Button.class);
    btnGetCodeView = view;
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
    ExceptApplyActivity target = this.target;
    // A second unbind fails here rather than acting on fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_company_name = null;
    target.tv_date = null;
    target.tv_time = null;
    target.rv_on_duty = null;
    target.rv_off_duty = null;
    target.tv_work_salary = null;
    target.tv_deduction_salary = null;
    target.tv_deduction_reason = null;
    target.et_inputApply1 = null;
    target.et_inputApply2 = null;
    target.et_inputApply3 = null;
    target.et_inputApply4 = null;
    target.btn_get_code = null;

    // The anonymous listener holds the activity, so removing it releases that reference from the
    // button.
    btnGetCodeView.setOnClickListener(null);
    btnGetCodeView = null;
  }
}

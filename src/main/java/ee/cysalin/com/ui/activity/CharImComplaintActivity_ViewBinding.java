/*
 * Binds CharImComplaintActivity's text field and submit button to the layout. The field is stored
 * in et_applyContent, and clicks on the submit button go to viewClick through a debouncing
 * listener. unbind reverses both and fails if called twice.
 */
package ee.cysalin.com.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ee.cysalin.com.R;

public class CharImComplaintActivity_ViewBinding implements Unbinder {
  private CharImComplaintActivity target;

  private View view2131296407;

  @UiThread
  public CharImComplaintActivity_ViewBinding(CharImComplaintActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CharImComplaintActivity_ViewBinding(final CharImComplaintActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds and casts in one step, throwing if the view is missing or is
    // not an EditText.
    target.et_applyContent = Utils.findRequiredViewAsType(source, R.id.et_applyContent, "field 'et_applyContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'viewClick'");
    view2131296407 = view;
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
    CharImComplaintActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_applyContent = null;

    // The click listener is removed so that the button keeps no reference to the activity.
    view2131296407.setOnClickListener(null);
    view2131296407 = null;
  }
}

/*
 * Finds the EditText and the submit button of SelfInstroActivity in the given root view and writes
 * them into its fields. The same button view is also wired to ViewOnClick through a debouncing
 * listener. unbind clears both fields and the listener, and can be called only once.
 */
package ee.cysalin.com.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ee.cysalin.com.R;

public class SelfInstroActivity_ViewBinding implements Unbinder {
  private SelfInstroActivity target;

  private View btnItem1View;

  @UiThread
  public SelfInstroActivity_ViewBinding(SelfInstroActivity target) {
    // The decor view is the root, so this constructor works only after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelfInstroActivity_ViewBinding(final SelfInstroActivity target, View source) {
    this.target = target;

    target.et_jineng = Utils.findRequiredViewAsType(source, R.id.et_jineng, "field 'et_jineng'", EditText.class);
    View view;
    // The button id is looked up once, and the view serves both the field and the click handler.
    view = Utils.findRequiredView(source, R.id.btn_item1, "field 'btn_item1' and method 'ViewOnClick'");
    target.btn_item1 = Utils.castView(view, R.id.btn_item1, "field 'btn_item1'", Button.class);
    btnItem1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.ViewOnClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelfInstroActivity target = this.target;
    // Calling unbind again throws, because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_jineng = null;
    target.btn_item1 = null;

    btnItem1View.setOnClickListener(null);
    btnItem1View = null;
  }
}

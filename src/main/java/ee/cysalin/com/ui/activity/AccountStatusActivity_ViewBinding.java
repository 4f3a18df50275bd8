/*
 * ButterKnife binding for AccountStatusActivity. It finds btn_shensu in the view tree and sends
 * its clicks to viewClick through a DebouncingOnClickListener. unbind clears the target and the
 * listener so the activity is not kept alive. A second unbind throws IllegalStateException because
 * target is already null.
 */
package ee.cysalin.com.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ee.cysalin.com.R;

public class AccountStatusActivity_ViewBinding implements Unbinder {
  private AccountStatusActivity target;

  private View view2131296403;

  @UiThread
  public AccountStatusActivity_ViewBinding(AccountStatusActivity target) {
    // The window's decor view serves as the root where the button is looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountStatusActivity_ViewBinding(final AccountStatusActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, and uses the description text in its
    // message.
    view = Utils.findRequiredView(source, R.id.btn_shensu, "method 'viewClick'");
    view2131296403 = view;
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
    // target being null means unbind already ran, so a repeat call fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131296403.setOnClickListener(null);
    view2131296403 = null;
  }
}

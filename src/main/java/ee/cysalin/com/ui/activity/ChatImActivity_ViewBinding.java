/*
 * Binds ChatImActivity's ekBar field to the view with id ek_bar and clears it again in unbind. The
 * one-argument constructor searches from the window's decor view, and findRequiredViewAsType fails
 * if the view is missing or has another type.
 */
package ee.cysalin.com.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ee.cysalin.com.R;
import ee.cysalin.com.util.keyboard.XhsEmoticonsKeyBoard;

public class ChatImActivity_ViewBinding implements Unbinder {
  private ChatImActivity target;

  @UiThread
  public ChatImActivity_ViewBinding(ChatImActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatImActivity_ViewBinding(ChatImActivity target, View source) {
    this.target = target;

    target.ekBar = Utils.findRequiredViewAsType(source, R.id.ek_bar, "field 'ekBar'", XhsEmoticonsKeyBoard.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatImActivity target = this.target;
    // unbind can run only once; after target is cleared a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ekBar = null;
  }
}

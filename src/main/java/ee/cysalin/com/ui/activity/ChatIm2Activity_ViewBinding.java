/*
 * Binds the ek_bar view from the given root into the activity's ekBar field; the one-argument
 * constructor uses the window's decor view. unbind clears the field, and a second unbind throws.
 */
package ee.cysalin.com.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ee.cysalin.com.R;
import ee.cysalin.com.util.keyboard.XhsEmoticonsKeyBoard;

public class ChatIm2Activity_ViewBinding implements Unbinder {
  private ChatIm2Activity target;

  @UiThread
  public ChatIm2Activity_ViewBinding(ChatIm2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatIm2Activity_ViewBinding(ChatIm2Activity target, View source) {
    this.target = target;

    target.ekBar = Utils.findRequiredViewAsType(source, R.id.ek_bar, "field 'ekBar'", XhsEmoticonsKeyBoard.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatIm2Activity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ekBar = null;
  }
}

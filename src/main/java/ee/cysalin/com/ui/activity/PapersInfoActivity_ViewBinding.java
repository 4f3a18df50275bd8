/*
 * Binds PapersInfoActivity's two ImageView fields to their views by id and clears them again on
 * unbind. The single-argument constructor uses the window's decor view as the search root, and a
 * missing or wrongly typed view fails during binding.
 */
package ee.cysalin.com.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ee.cysalin.com.R;

public class PapersInfoActivity_ViewBinding implements Unbinder {
  private PapersInfoActivity target;

  @UiThread
  public PapersInfoActivity_ViewBinding(PapersInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PapersInfoActivity_ViewBinding(PapersInfoActivity target, View source) {
    this.target = target;

    target.img_content = Utils.findRequiredViewAsType(source, R.id.img_content, "field 'img_content'", ImageView.class);
    target.img_content_2 = Utils.findRequiredViewAsType(source, R.id.img_content_2, "field 'img_content_2'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PapersInfoActivity target = this.target;
    // A second unbind throws, because the first call already dropped the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_content = null;
    target.img_content_2 = null;
  }
}

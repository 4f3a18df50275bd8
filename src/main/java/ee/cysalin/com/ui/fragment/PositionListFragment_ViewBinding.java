/*
 * Butter Knife binding class for PositionListFragment that binds nothing: both constructors and
 * unbind are empty, matching the fragment's lack of bound fields.
 */
package ee.cysalin.com.ui.fragment;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

public class PositionListFragment_ViewBinding implements Unbinder {
  @Deprecated
  @UiThread
  public PositionListFragment_ViewBinding(PositionListFragment target, View source) {
    this(target, source.getContext());
  }

  @UiThread
  public PositionListFragment_ViewBinding(PositionListFragment target, Context context) {
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}

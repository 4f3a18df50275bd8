/*
 * Connects NameCardActivity to its layout. The constructor looks up each view by id under source
 * and stores it in the matching activity field, and it wires vg_more's clicks through a debouncing
 * listener to the activity's onClick. unbind undoes this by setting every field to null and
 * removing the click listener; it may run only once.
 */
package ee.cysalin.com.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ee.cysalin.com.R;
import ee.cysalin.com.widget.CircleImageView;

public class NameCardActivity_ViewBinding implements Unbinder {
  private NameCardActivity target;

  private View vgMoreView;

  @UiThread
  public NameCardActivity_ViewBinding(NameCardActivity target) {
    // With no source view given, lookups run under the window's decor view, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NameCardActivity_ViewBinding(final NameCardActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception if the id is missing from the layout or the
    // view is not of the given class.
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", CircleImageView.class);
    target.tv_psonname = Utils.findRequiredViewAsType(source, R.id.tv_psonname, "field 'tv_psonname'", TextView.class);
    target.tv_psonInfo = Utils.findRequiredViewAsType(source, R.id.tv_psonInfo, "field 'tv_psonInfo'", TextView.class);
    target.tv_workArea = Utils.findRequiredViewAsType(source, R.id.tv_workArea, "field 'tv_workArea'", TextView.class);
    target.tv_tag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tv_tag'", TextView.class);
    target.tv_psonInStro = Utils.findRequiredViewAsType(source, R.id.tv_psonInStro, "field 'tv_psonInStro'", TextView.class);
    target.tv_item1 = Utils.findRequiredViewAsType(source, R.id.tv_item1, "field 'tv_item1'", TextView.class);
    target.tv_item2 = Utils.findRequiredViewAsType(source, R.id.tv_item2, "field 'tv_item2'", TextView.class);
    target.tv_item3 = Utils.findRequiredViewAsType(source, R.id.tv_item3, "field 'tv_item3'", TextView.class);
    target.tv_unUesed = Utils.findRequiredViewAsType(source, R.id.tv_unUesed, "field 'tv_unUesed'", TextView.class);
    view = Utils.findRequiredView(source, R.id.vg_more, "field 'vg_more' and method 'onClick'");
    target.vg_more = Utils.castView(view, R.id.vg_more, "field 'vg_more'", ViewGroup.class);
    // The raw view is kept so unbind can remove its click listener after the target field has been
    // cleared.
    vgMoreView = view;
    // DebouncingOnClickListener drops taps that follow too quickly after one it has just
    // delivered, so fast repeats don't reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.vgroot_nameCard = Utils.findRequiredViewAsType(source, R.id.vgroot_nameCard, "field 'vgroot_nameCard'", ViewGroup.class);
    target.rv_jiNengLevel = Utils.findRequiredViewAsType(source, R.id.rv_jiNengLevel, "field 'rv_jiNengLevel'", RecyclerView.class);
    target.iv_scan_code = Utils.findRequiredViewAsType(source, R.id.iv_scan_code, "field 'iv_scan_code'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NameCardActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_head = null;
    target.tv_psonname = null;
    target.tv_psonInfo = null;
    target.tv_workArea = null;
    target.tv_tag = null;
    target.tv_psonInStro = null;
    target.tv_item1 = null;
    target.tv_item2 = null;
    target.tv_item3 = null;
    target.tv_unUesed = null;
    target.vg_more = null;
    target.vgroot_nameCard = null;
    target.rv_jiNengLevel = null;
    target.iv_scan_code = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    vgMoreView.setOnClickListener(null);
    vgMoreView = null;
  }
}

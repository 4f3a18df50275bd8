/*
 * Wires ThirdFragment to its layout. The constructor looks up each required view in source, stores
 * fifteen of them in the fragment's fields, and routes clicks from six views to target.viewClick.
 * unbind undoes both steps by nulling the fields and detaching the listeners, and it may run only
 * once after construction; a second call throws. The six click views are also kept in this class's
 * own fields because four of them (chat, position, medium, tongzhi) have no fragment field through
 * which unbind could reach them.
 */
package ee.cysalin.com.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ee.cysalin.com.R;

public class ThirdFragment_ViewBinding implements Unbinder {
  /**
   * unbind clears this, and it then serves as the marker that the bindings are already gone.
   */
  private ThirdFragment target;

  /**
   * Each click field holds a view that got a listener in the constructor, so unbind can remove it;
   * these must stay non-null until unbind runs.
   */
  private View clickTvdeleall;
  private View clickVgYaoqing;
  private View clickVgChat;
  private View clickVgPosition;
  private View clickVgMedium;
  private View clickVgTongzhi;

  @UiThread
  public ThirdFragment_ViewBinding(ThirdFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception naming the description string when the id is
    // missing from source, so every lookup here is mandatory for the layout.
    view = Utils.findRequiredView(source, R.id.tvdeleall, "field 'tvdeleall' and method 'viewClick'");
    target.tvdeleall = Utils.castView(view, R.id.tvdeleall, "field 'tvdeleall'", TextView.class);
    clickTvdeleall = view;
    // The listener captures the constructor's target parameter, not the field, so it keeps the
    // fragment reachable until unbind removes it. The debouncing base class drops rapid repeat
    // clicks before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.viewClick(clicked);
      }
    });
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.tv_unReadNoticeMsgNum = Utils.findRequiredViewAsType(source, R.id.tv_unReadNoticeMsgNum, "field 'tv_unReadNoticeMsgNum'", TextView.class);
    target.tv_unReadYaoQingNum = Utils.findRequiredViewAsType(source, R.id.tv_unReadYaoQingNum, "field 'tv_unReadYaoQingNum'", TextView.class);
    target.tv_unReadServiceMsg = Utils.findRequiredViewAsType(source, R.id.tv_unReadServiceMsg, "field 'tv_unReadServiceMsg'", TextView.class);
    target.tv_unReadPosition = Utils.findRequiredViewAsType(source, R.id.tv_unReadPosition, "field 'tv_unReadPosition'", TextView.class);
    // The field name and the resource id differ here (tv_unReadMedium vs tv_unRead_Medium), so
    // renaming either side must keep this pairing.
    target.tv_unReadMedium = Utils.findRequiredViewAsType(source, R.id.tv_unRead_Medium, "field 'tv_unReadMedium'", TextView.class);
    view = Utils.findRequiredView(source, R.id.vg_yaoqing, "field 'vg_yaoqing' and method 'viewClick'");
    target.vg_yaoqing = Utils.castView(view, R.id.vg_yaoqing, "field 'vg_yaoqing'", ViewGroup.class);
    clickVgYaoqing = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.viewClick(clicked);
      }
    });
    target.vg_content = Utils.findRequiredViewAsType(source, R.id.vg_content, "field 'vg_content'", FrameLayout.class);
    target.img_tab_1 = Utils.findRequiredViewAsType(source, R.id.img_tab_1, "field 'img_tab_1'", ImageView.class);
    target.img_tab_2 = Utils.findRequiredViewAsType(source, R.id.img_tab_2, "field 'img_tab_2'", ImageView.class);
    target.tv_tab_1 = Utils.findRequiredViewAsType(source, R.id.tv_tab_1, "field 'tv_tab_1'", TextView.class);
    target.tv_tab_2 = Utils.findRequiredViewAsType(source, R.id.tv_tab_2, "field 'tv_tab_2'", TextView.class);
    target.ll_menus = Utils.findRequiredViewAsType(source, R.id.ll_menus, "field 'll_menus'", LinearLayout.class);
    target.view_bottom = Utils.findRequiredViewAsType(source, R.id.view_bottom, "field 'view_bottom'", LinearLayout.class);
    // From here on only listeners are attached; these views are not stored on the fragment.
    view = Utils.findRequiredView(source, R.id.vg_chat, "method 'viewClick'");
    clickVgChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.viewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.vg_position, "method 'viewClick'");
    clickVgPosition = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.viewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.vg_medium, "method 'viewClick'");
    clickVgMedium = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.viewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.vg_tongzhi, "method 'viewClick'");
    clickVgTongzhi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.viewClick(clicked);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    ThirdFragment target = this.target;
    // The local copy lets the field be nulled first, so any later call sees null and throws
    // instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvdeleall = null;
    target.et_search = null;
    target.tv_unReadNoticeMsgNum = null;
    target.tv_unReadYaoQingNum = null;
    target.tv_unReadServiceMsg = null;
    target.tv_unReadPosition = null;
    target.tv_unReadMedium = null;
    target.vg_yaoqing = null;
    target.vg_content = null;
    target.img_tab_1 = null;
    target.img_tab_2 = null;
    target.tv_tab_1 = null;
    target.tv_tab_2 = null;
    target.ll_menus = null;
    target.view_bottom = null;

    // Detaching the listeners is what releases the fragment, because the anonymous listeners still
    // hold it through the captured parameter; clearing only the fields above would not.
    clickTvdeleall.setOnClickListener(null);
    clickTvdeleall = null;
    clickVgYaoqing.setOnClickListener(null);
    clickVgYaoqing = null;
    clickVgChat.setOnClickListener(null);
    clickVgChat = null;
    clickVgPosition.setOnClickListener(null);
    clickVgPosition = null;
    clickVgMedium.setOnClickListener(null);
    clickVgMedium = null;
    clickVgTongzhi.setOnClickListener(null);
    clickVgTongzhi = null;
  }
}

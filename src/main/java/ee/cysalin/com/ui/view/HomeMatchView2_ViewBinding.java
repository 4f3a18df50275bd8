/*
 * Connects HomeMatchView2's view fields and its onClick method to the inflated layout, and undoes
 * that on unbind. The constructor looks up each ID under source, casts the view to the field's
 * type and stores it on the target. Twelve of the views also get a DebouncingOnClickListener whose
 * doClick calls target.onClick, and those views are kept in this object's own fields. unbind
 * clears the target's fields first, then removes and forgets the listeners, and works only once
 * per binding.
 */
package ee.cysalin.com.ui.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ee.cysalin.com.R;
import ee.cysalin.com.widget.DrawableCenterTextView;

public class HomeMatchView2_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, which is how a second unbind call is detected.
   */
  private HomeMatchView2 target;

  /**
   * Kept so unbind can remove each click listener. The title view and the cancel, change and get
   * buttons have no field on the target, so these fields are the only references held to them.
   */
  private View tvEmployTipView;
  private View layoutAddressInfoView;
  private View btnEmployView;
  private View btnMatchingCheckjobView;
  private View layoutMatchedView;
  private View tvYindao0View;
  private View btnCollectView;
  private View vgTitleView;
  private View btnMatchingCancelView;
  private View btnMatchCancelView;
  private View btnMatchChangeView;
  private View btnMatchGetView;

  /**
   * Binds a view to itself, for a target that is its own layout root, as HomeMatchView2 is after
   * inflating into itself.
   */
  @UiThread
  public HomeMatchView2_ViewBinding(HomeMatchView2 target) {
    this(target, target);
  }

  @UiThread
  public HomeMatchView2_ViewBinding(final HomeMatchView2 target, View source) {
    this.target = target;

    View view;
    target.layout_before_match = Utils.findRequiredViewAsType(source, R.id.layout_before_match, "field 'layout_before_match'", ConstraintLayout.class);
    // A view that is both a field and a click target is looked up once; the same instance is cast
    // for the field and gets the listener.
    view = Utils.findRequiredView(source, R.id.tv_employ_tip, "field 'tv_employ_tip' and method 'onClick'");
    target.tv_employ_tip = Utils.castView(view, R.id.tv_employ_tip, "field 'tv_employ_tip'", TextView.class);
    tvEmployTipView = view;
    // DebouncingOnClickListener ignores further clicks on debounced views until the re-enable it
    // posts after a click has run on the main thread, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_address_info, "field 'layout_address_info' and method 'onClick'");
    target.layout_address_info = Utils.castView(view, R.id.layout_address_info, "field 'layout_address_info'", LinearLayout.class);
    layoutAddressInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Required like every other field, so the layout must contain this ID even though no listener
    // is attached.
    target.vg_unUsed = Utils.findRequiredViewAsType(source, R.id.vg_unUsed, "field 'vg_unUsed'", LinearLayout.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_employ, "field 'btn_employ' and method 'onClick'");
    target.btn_employ = Utils.castView(view, R.id.btn_employ, "field 'btn_employ'", DrawableCenterTextView.class);
    btnEmployView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layout_matching = Utils.findRequiredViewAsType(source, R.id.layout_matching, "field 'layout_matching'", FrameLayout.class);
    target.tv_matching_tip = Utils.findRequiredViewAsType(source, R.id.tv_matching_tip, "field 'tv_matching_tip'", TextView.class);
    target.vg_changeWorkChange = Utils.findRequiredViewAsType(source, R.id.vg_changeWorkChange, "field 'vg_changeWorkChange'", ViewGroup.class);
    target.vg_sourch = Utils.findRequiredViewAsType(source, R.id.vg_sourch, "field 'vg_sourch'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.btn_matching_checkjob, "field 'btn_matching_checkjob' and method 'onClick'");
    // Stored without a cast because the field's declared type is plain View.
    target.btn_matching_checkjob = view;
    btnMatchingCheckjobView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_matched, "field 'layout_matched' and method 'onClick'");
    target.layout_matched = Utils.castView(view, R.id.layout_matched, "field 'layout_matched'", ConstraintLayout.class);
    layoutMatchedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_work_title = Utils.findRequiredViewAsType(source, R.id.tv_work_title, "field 'tv_work_title'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_distance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tv_distance'", TextView.class);
    target.tv_onduty_date = Utils.findRequiredViewAsType(source, R.id.tv_onduty_date, "field 'tv_onduty_date'", TextView.class);
    target.tv_onduty_time = Utils.findRequiredViewAsType(source, R.id.tv_onduty_time, "field 'tv_onduty_time'", TextView.class);
    target.tv_haveNum = Utils.findRequiredViewAsType(source, R.id.tv_haveNum, "field 'tv_haveNum'", TextView.class);
    target.btn_haveSafe = Utils.findRequiredView(source, R.id.btn_haveSafe, "field 'btn_haveSafe'");
    view = Utils.findRequiredView(source, R.id.tv_yindao0, "field 'tv_yindao0' and method 'onClick'");
    target.tv_yindao0 = view;
    tvYindao0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_collect, "field 'btn_collect' and method 'onClick'");
    target.btn_collect = Utils.castView(view, R.id.btn_collect, "field 'btn_collect'", TextView.class);
    btnCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.btn_havemiantixian = Utils.findRequiredView(source, R.id.btn_havemiantixian, "field 'btn_havemiantixian'");
    target.btn_liandantag = Utils.findRequiredViewAsType(source, R.id.btn_liandantag, "field 'btn_liandantag'", TextView.class);
    target.vg_miantiXianPromit = Utils.findRequiredView(source, R.id.vg_miantiXianPromit, "field 'vg_miantiXianPromit'");
    target.ll_lable = Utils.findRequiredViewAsType(source, R.id.ll_lable, "field 'll_lable'", FixGridLayout.class);
    target.btn_extraInfo = Utils.findRequiredViewAsType(source, R.id.btn_extraInfo, "field 'btn_extraInfo'", TextView.class);
    target.btn_zhiyejidengji = Utils.findRequiredViewAsType(source, R.id.btn_zhiyejidengji, "field 'btn_zhiyejidengji'", TextView.class);
    // vg_title and the four cancel, change and get views appear only in onClick's ID list, so they
    // are looked up with a method-only description and never assigned to the target.
    view = Utils.findRequiredView(source, R.id.vg_title, "method 'onClick'");
    vgTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_matching_cancel, "method 'onClick'");
    btnMatchingCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_match_cancel, "method 'onClick'");
    btnMatchCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_match_change, "method 'onClick'");
    btnMatchChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_match_get, "method 'onClick'");
    btnMatchGetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * The second call finds target null and throws. Field references are dropped first; then each
   * stored view loses its listener, so the views no longer hold the anonymous listeners, which
   * reference the target.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomeMatchView2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, code on the target that reads these fields, such as a late MyHandle tick, sees
    // null.
    target.layout_before_match = null;
    target.tv_employ_tip = null;
    target.layout_address_info = null;
    target.vg_unUsed = null;
    target.tv_address = null;
    target.btn_employ = null;
    target.layout_matching = null;
    target.tv_matching_tip = null;
    target.vg_changeWorkChange = null;
    target.vg_sourch = null;
    target.btn_matching_checkjob = null;
    target.layout_matched = null;
    target.tv_work_title = null;
    target.tv_price = null;
    target.tv_distance = null;
    target.tv_onduty_date = null;
    target.tv_onduty_time = null;
    target.tv_haveNum = null;
    target.btn_haveSafe = null;
    target.tv_yindao0 = null;
    target.btn_collect = null;
    target.btn_havemiantixian = null;
    target.btn_liandantag = null;
    target.vg_miantiXianPromit = null;
    target.ll_lable = null;
    target.btn_extraInfo = null;
    target.btn_zhiyejidengji = null;

    // Each listener view is non-null here, because the constructor either set all twelve or threw.
    tvEmployTipView.setOnClickListener(null);
    tvEmployTipView = null;
    layoutAddressInfoView.setOnClickListener(null);
    layoutAddressInfoView = null;
    btnEmployView.setOnClickListener(null);
    btnEmployView = null;
    btnMatchingCheckjobView.setOnClickListener(null);
    btnMatchingCheckjobView = null;
    layoutMatchedView.setOnClickListener(null);
    layoutMatchedView = null;
    tvYindao0View.setOnClickListener(null);
    tvYindao0View = null;
    btnCollectView.setOnClickListener(null);
    btnCollectView = null;
    vgTitleView.setOnClickListener(null);
    vgTitleView = null;
    btnMatchingCancelView.setOnClickListener(null);
    btnMatchingCancelView = null;
    btnMatchCancelView.setOnClickListener(null);
    btnMatchCancelView = null;
    btnMatchChangeView.setOnClickListener(null);
    btnMatchChangeView = null;
    btnMatchGetView.setOnClickListener(null);
    btnMatchGetView = null;
  }
}

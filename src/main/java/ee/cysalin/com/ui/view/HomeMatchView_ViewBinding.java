/*
 * Binds a HomeMatchView's fields to child views found by id under a source view, and sends clicks
 * from eleven of those views to the target's single onClick method through debouncing listeners.
 * The constructor does every lookup and listener setup in one pass. unbind reverses it by nulling
 * the target's view fields and detaching each listener it added. After the first unbind the
 * binding is spent, and a second call throws.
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

public class HomeMatchView_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can reach the bound fields; setting it to null is also the marker that unbind
   * has already run.
   */
  private HomeMatchView target;

  /**
   * The eleven View fields below each hold a view that got a click listener, so unbind can remove
   * that listener later, including on the five views that have no field on the target.
   */
  private View view2131297303;

  private View view2131296785;

  private View view2131296355;

  private View view2131296382;

  private View view2131296787;

  private View view2131296345;

  private View view2131296380;

  private View view2131296376;

  private View view2131296377;

  private View view2131296378;

  private View view2131296381;

  @UiThread
  public HomeMatchView_ViewBinding(HomeMatchView target) {
    // Uses the target itself as the root to search, so every id below must be inside the
    // HomeMatchView's own hierarchy.
    this(target, target);
  }

  @UiThread
  public HomeMatchView_ViewBinding(final HomeMatchView target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is absent or the view has
    // the wrong type, and the quoted description is used in that error message.
    target.layout_before_match = Utils.findRequiredViewAsType(source, R.id.layout_before_match, "field 'layout_before_match'", ConstraintLayout.class);
    // The view is fetched untyped first so that the same object can be cast into the field and
    // also given the click listener.
    view = Utils.findRequiredView(source, R.id.tv_employ_tip, "field 'tv_employ_tip' and method 'onClick'");
    target.tv_employ_tip = Utils.castView(view, R.id.tv_employ_tip, "field 'tv_employ_tip'", TextView.class);
    view2131297303 = view;
    // ButterKnife's DebouncingOnClickListener drops a click that arrives before the previous one
    // has been handled, so a quick double tap reaches onClick once; every listener here calls the
    // same onClick, which must tell the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_address_info, "field 'layout_address_info' and method 'onClick'");
    target.layout_address_info = Utils.castView(view, R.id.layout_address_info, "field 'layout_address_info'", LinearLayout.class);
    view2131296785 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_employ, "field 'btn_employ' and method 'onClick'");
    target.btn_employ = Utils.castView(view, R.id.btn_employ, "field 'btn_employ'", DrawableCenterTextView.class);
    view2131296355 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layout_matching = Utils.findRequiredViewAsType(source, R.id.layout_matching, "field 'layout_matching'", FrameLayout.class);
    target.tv_matching_tip = Utils.findRequiredViewAsType(source, R.id.tv_matching_tip, "field 'tv_matching_tip'", TextView.class);
    target.tv_matching_tip2 = Utils.findRequiredViewAsType(source, R.id.tv_matching_tip2, "field 'tv_matching_tip2'", TextView.class);
    target.vg_changeWorkChange = Utils.findRequiredViewAsType(source, R.id.vg_changeWorkChange, "field 'vg_changeWorkChange'", ViewGroup.class);
    target.vg_sourch = Utils.findRequiredViewAsType(source, R.id.vg_sourch, "field 'vg_sourch'", ViewGroup.class);
    // FixGridLayout comes from this package, so it has no import.
    target.ll_lable = Utils.findRequiredViewAsType(source, R.id.ll_lable, "field 'll_lable'", FixGridLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_matching_checkjob, "field 'btn_matching_checkjob' and method 'onClick'");
    // Stored as a plain View with no cast, so any view type with this id is accepted.
    target.btn_matching_checkjob = view;
    view2131296382 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_matched, "field 'layout_matched' and method 'onClick'");
    target.layout_matched = Utils.castView(view, R.id.layout_matched, "field 'layout_matched'", LinearLayout.class);
    view2131296787 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_distance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tv_distance'", TextView.class);
    target.tv_day = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tv_day'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_collect, "field 'btn_collect' and method 'onClick'");
    target.btn_collect = Utils.castView(view, R.id.btn_collect, "field 'btn_collect'", TextView.class);
    view2131296345 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This and the next four views have a click method but no target field, so the private fields
    // are the only references kept to them.
    view = Utils.findRequiredView(source, R.id.btn_matching_cancel, "method 'onClick'");
    view2131296380 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_match_cancel, "method 'onClick'");
    view2131296376 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_match_change, "method 'onClick'");
    view2131296377 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_match_get, "method 'onClick'");
    view2131296378 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_matching_cancel2, "method 'onClick'");
    view2131296381 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local so the fields can be cleared after this.target is set to null.
    HomeMatchView target = this.target;
    // Guards against a second unbind, whose target field would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_before_match = null;
    target.tv_employ_tip = null;
    target.layout_address_info = null;
    target.tv_address = null;
    target.btn_employ = null;
    target.layout_matching = null;
    target.tv_matching_tip = null;
    target.tv_matching_tip2 = null;
    target.vg_changeWorkChange = null;
    target.vg_sourch = null;
    target.ll_lable = null;
    target.btn_matching_checkjob = null;
    target.layout_matched = null;
    target.tv_title = null;
    target.tv_price = null;
    target.tv_distance = null;
    target.tv_day = null;
    target.btn_collect = null;

    // Clearing each listener drops the anonymous class that refers to the target, so the views no
    // longer hold on to it.
    view2131297303.setOnClickListener(null);
    view2131297303 = null;
    view2131296785.setOnClickListener(null);
    view2131296785 = null;
    view2131296355.setOnClickListener(null);
    view2131296355 = null;
    view2131296382.setOnClickListener(null);
    view2131296382 = null;
    view2131296787.setOnClickListener(null);
    view2131296787 = null;
    view2131296345.setOnClickListener(null);
    view2131296345 = null;
    view2131296380.setOnClickListener(null);
    view2131296380 = null;
    view2131296376.setOnClickListener(null);
    view2131296376 = null;
    view2131296377.setOnClickListener(null);
    view2131296377 = null;
    view2131296378.setOnClickListener(null);
    view2131296378 = null;
    view2131296381.setOnClickListener(null);
    view2131296381 = null;
  }
}

/*
 * Connects HomeTab2Fragment to its layout's views, typing each one into a fragment field and
 * sending clicks to the fragment's single onClick. The constructor does all lookups and listener
 * setup in one pass. It keeps a reference to each clickable view so unbind can later null the
 * fragment's fields, detach every listener and refuse a second call. Its map is found as a MapView
 * and its match panel as HomeMatchView2. A layout whose views at those ids are of other classes
 * fails during construction.
 */
package ee.cysalin.com.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.Group;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;

import ee.cysalin.com.R;
import ee.cysalin.com.ui.view.HomeMatchView2;
import ee.cysalin.com.widget.CircleWaveView;

public class HomeTab2Fragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment, cleared by unbind. A null value here means the bindings are already gone.
   */
  private HomeTab2Fragment target;

  /**
   * References held only for unbind to remove listeners. For views bound just for their click,
   * these are the only references, because the fragment has no field for them.
   */
  private View vgMryxPopuWindowView;

  private View vgMryxbtnView;

  private View imgGg1View;

  private View imgGg2View;

  private View imgGg3View;

  private View imgGg4View;

  private View imgGg5View;

  private View btnMatchingCheckjobView;

  private View tvKefuView;

  private View btnServiceView;

  private View btnThinkOrderView;

  private View tvLocationView;

  private View btnInviteView;

  /**
   * Must run on the main thread. A missing id or a view of the wrong class makes the lookup throw
   * IllegalStateException, with the quoted description naming the field or method involved.
   */
  @UiThread
  public HomeTab2Fragment_ViewBinding(final HomeTab2Fragment target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", RelativeLayout.class);
    // The layout's view at R.id.map must be a MapView, or the cast check throws.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);
    target.v_wave = Utils.findRequiredViewAsType(source, R.id.v_wave, "field 'v_wave'", CircleWaveView.class);
    target.rl_tip = Utils.findRequiredViewAsType(source, R.id.rl_tip, "field 'rl_tip'", RelativeLayout.class);
    target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
    target.tv_tip_do = Utils.findRequiredViewAsType(source, R.id.tv_tip_do, "field 'tv_tip_do'", TextView.class);
    target.v_home_match = Utils.findRequiredViewAsType(source, R.id.v_home_match, "field 'v_home_match'", HomeMatchView2.class);
    target.vg_luxian = Utils.findRequiredViewAsType(source, R.id.vg_luxian, "field 'vg_luxian'", RadioGroup.class);
    target.tv_gongjia = Utils.findRequiredViewAsType(source, R.id.tv_gongjia, "field 'tv_gongjia'", RadioButton.class);
    target.tv_jiache = Utils.findRequiredViewAsType(source, R.id.tv_jiache, "field 'tv_jiache'", RadioButton.class);
    target.tv_buxing = Utils.findRequiredViewAsType(source, R.id.tv_buxing, "field 'tv_buxing'", RadioButton.class);
    target.tv_qixing = Utils.findRequiredViewAsType(source, R.id.tv_qixing, "field 'tv_qixing'", RadioButton.class);
    target.group_isShowPanel = Utils.findRequiredViewAsType(source, R.id.group_isShowPanel, "field 'group_isShowPanel'", Group.class);
    // The id vg_mryxPopuWindow feeds the field vg_mryx. The found view is cast to ViewGroup for
    // the field, while the uncast reference is kept for its listener.
    view = Utils.findRequiredView(source, R.id.vg_mryxPopuWindow, "field 'vg_mryx' and method 'onClick'");
    target.vg_mryx = Utils.castView(view, R.id.vg_mryxPopuWindow, "field 'vg_mryx'", ViewGroup.class);
    vgMryxPopuWindowView = view;
    // All listeners forward to the same target.onClick, which must branch on the view it receives.
    // The debouncing base ignores a click that arrives before the re-enable posted by an earlier
    // click has run, and this gate is shared across all debouncing listeners.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.vg_mryxbtn, "field 'vg_mryxbtn' and method 'onClick'");
    // Assigned without a cast, so any view class at this id is accepted.
    target.vg_mryxbtn = view;
    vgMryxbtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_gg_1, "field 'img_gg_1' and method 'onClick'");
    target.img_gg_1 = Utils.castView(view, R.id.img_gg_1, "field 'img_gg_1'", ImageView.class);
    imgGg1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_gg_2, "field 'img_gg_2' and method 'onClick'");
    target.img_gg_2 = Utils.castView(view, R.id.img_gg_2, "field 'img_gg_2'", ImageView.class);
    imgGg2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_gg_3, "field 'img_gg_3' and method 'onClick'");
    target.img_gg_3 = Utils.castView(view, R.id.img_gg_3, "field 'img_gg_3'", ImageView.class);
    imgGg3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_gg_4, "field 'img_gg_4' and method 'onClick'");
    target.img_gg_4 = Utils.castView(view, R.id.img_gg_4, "field 'img_gg_4'", ImageView.class);
    imgGg4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_gg_5, "field 'img_gg_5' and method 'onClick'");
    target.img_gg_5 = Utils.castView(view, R.id.img_gg_5, "field 'img_gg_5'", ImageView.class);
    imgGg5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The remaining views are bound for their click only, so they are stored just in this binding
    // and not in the fragment.
    view = Utils.findRequiredView(source, R.id.btn_matching_checkjob, "method 'onClick'");
    btnMatchingCheckjobView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_kefu, "method 'onClick'");
    tvKefuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_service, "method 'onClick'");
    btnServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_thinkOrder, "method 'onClick'");
    btnThinkOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_location, "method 'onClick'");
    tvLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_invite, "method 'onClick'");
    btnInviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Overrides must call this version so the fields and listeners are still released.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The field is copied and cleared before the real work, so calling unbind again throws at the
    // null check instead of repeating it.
    HomeTab2Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields lets those views be collected after the fragment's view
    // is destroyed, while the fragment may live on.
    target.title = null;
    target.mMapView = null;
    target.v_wave = null;
    target.rl_tip = null;
    target.tv_tip = null;
    target.tv_tip_do = null;
    target.v_home_match = null;
    target.vg_luxian = null;
    target.tv_gongjia = null;
    target.tv_jiache = null;
    target.tv_buxing = null;
    target.tv_qixing = null;
    target.group_isShowPanel = null;
    target.vg_mryx = null;
    target.vg_mryxbtn = null;
    target.img_gg_1 = null;
    target.img_gg_2 = null;
    target.img_gg_3 = null;
    target.img_gg_4 = null;
    target.img_gg_5 = null;

    // Clearing each listener removes the view's hold on the anonymous listener, which captures the
    // fragment. The stored reference is then dropped.
    vgMryxPopuWindowView.setOnClickListener(null);
    vgMryxPopuWindowView = null;
    vgMryxbtnView.setOnClickListener(null);
    vgMryxbtnView = null;
    imgGg1View.setOnClickListener(null);
    imgGg1View = null;
    imgGg2View.setOnClickListener(null);
    imgGg2View = null;
    imgGg3View.setOnClickListener(null);
    imgGg3View = null;
    imgGg4View.setOnClickListener(null);
    imgGg4View = null;
    imgGg5View.setOnClickListener(null);
    imgGg5View = null;
    btnMatchingCheckjobView.setOnClickListener(null);
    btnMatchingCheckjobView = null;
    tvKefuView.setOnClickListener(null);
    tvKefuView = null;
    btnServiceView.setOnClickListener(null);
    btnServiceView = null;
    btnThinkOrderView.setOnClickListener(null);
    btnThinkOrderView = null;
    tvLocationView.setOnClickListener(null);
    tvLocationView = null;
    btnInviteView.setOnClickListener(null);
    btnInviteView = null;
  }
}

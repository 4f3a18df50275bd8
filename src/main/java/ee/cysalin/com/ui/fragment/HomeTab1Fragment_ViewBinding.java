/*
 * Connects HomeTab1Fragment to the views in its inflated layout and sends their clicks back to it.
 * The constructor finds each required view under source by resource id and stores the typed result
 * in the matching fragment field. For clickable views it also installs a debouncing listener that
 * forwards to the fragment's single onClick. Every clickable view is also kept here, including
 * ones the fragment has no field for, so that unbind can detach their listeners. The constructor
 * must run before the fragment reads any bound field, and unbind must run once when the fragment's
 * view is torn down, because a second call throws.
 */
package ee.cysalin.com.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.Group;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.TextureMapView;

import ee.cysalin.com.R;
import ee.cysalin.com.ui.view.ExpandLayout;
import ee.cysalin.com.ui.view.HomeMatchView;
import ee.cysalin.com.widget.CircleWaveView;

public class HomeTab1Fragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields this binding fills. unbind sets it to null, and that null is how a
   * repeated unbind is detected.
   */
  private HomeTab1Fragment target;

  /**
   * These views are kept only so unbind can clear their listeners. For views wired with "method
   * 'onClick'" alone, these are the only references, since the fragment has no field for them.
   */
  private View vgMryxPopuWindowView;

  private View vgMryxbtnView;

  private View imgGg1View;

  private View imgGg2View;

  private View imgGg3View;

  private View imgGg4View;

  private View imgGg5View;

  private View tvApplyInfoView;

  private View imgRyzView;

  private View btnMatchingCheckjobView;

  private View tvKefuView;

  private View btnServiceView;

  private View btnThinkOrderView;

  private View tvLocationView;

  private View btnInviteView;

  private View tvCheckWeiguiView;

  /**
   * Runs on the main thread. Each findRequired... call throws IllegalStateException if the id is
   * missing under source or the view is not of the requested class. The quoted description names
   * the field or method in that message, so a layout change fails here instead of leaving a null
   * field to fail later.
   */
  @UiThread
  public HomeTab1Fragment_ViewBinding(final HomeTab1Fragment target, View source) {
    this.target = target;

    // A reused slot for views that need both a fragment field and a listener.
    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", RelativeLayout.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", TextureMapView.class);
    target.v_wave = Utils.findRequiredViewAsType(source, R.id.v_wave, "field 'v_wave'", CircleWaveView.class);
    target.rl_tip = Utils.findRequiredViewAsType(source, R.id.rl_tip, "field 'rl_tip'", RelativeLayout.class);
    target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
    target.tv_tip_do = Utils.findRequiredViewAsType(source, R.id.tv_tip_do, "field 'tv_tip_do'", TextView.class);
    target.v_home_match = Utils.findRequiredViewAsType(source, R.id.v_home_match, "field 'v_home_match'", HomeMatchView.class);
    target.vg_luxian = Utils.findRequiredViewAsType(source, R.id.vg_luxian, "field 'vg_luxian'", RadioGroup.class);
    target.tv_gongjia = Utils.findRequiredViewAsType(source, R.id.tv_gongjia, "field 'tv_gongjia'", RadioButton.class);
    target.tv_jiache = Utils.findRequiredViewAsType(source, R.id.tv_jiache, "field 'tv_jiache'", RadioButton.class);
    target.tv_buxing = Utils.findRequiredViewAsType(source, R.id.tv_buxing, "field 'tv_buxing'", RadioButton.class);
    target.tv_qixing = Utils.findRequiredViewAsType(source, R.id.tv_qixing, "field 'tv_qixing'", RadioButton.class);
    target.group_isShowPanel = Utils.findRequiredViewAsType(source, R.id.group_isShowPanel, "field 'group_isShowPanel'", Group.class);
    // The layout id vg_mryxPopuWindow goes into the field vg_mryx. The view is looked up once and
    // cast to ViewGroup for the field, and the uncast reference is kept for removing the listener
    // later.
    view = Utils.findRequiredView(source, R.id.vg_mryxPopuWindow, "field 'vg_mryx' and method 'onClick'");
    target.vg_mryx = Utils.castView(view, R.id.vg_mryxPopuWindow, "field 'vg_mryx'", ViewGroup.class);
    vgMryxPopuWindowView = view;
    // Every listener here forwards to the same target.onClick, so that method gets all these
    // clicks and can tell them apart only by the view passed in. The debouncing base drops a click
    // that arrives before the re-enable posted by an earlier click has run. That gate is shared by
    // all debouncing listeners, so two quick taps on different views give one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.vg_mryxbtn, "field 'vg_mryxbtn' and method 'onClick'");
    // Stored as a plain View with no cast, so a view of any class with this id is accepted.
    target.vg_mryxbtn = view;
    vgMryxbtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Bound only as fields, with no click handling, so no reference is kept for unbind.
    target.ll_weigui_content = Utils.findRequiredViewAsType(source, R.id.ll_weigui_content, "field 'll_weigui_content'", ExpandLayout.class);
    target.img_check_weigui = Utils.findRequiredViewAsType(source, R.id.img_check_weigui, "field 'img_check_weigui'", ImageView.class);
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
    view = Utils.findRequiredView(source, R.id.tv_apply_info, "field 'tv_apply_info' and method 'onClick'");
    target.tv_apply_info = Utils.castView(view, R.id.tv_apply_info, "field 'tv_apply_info'", TextView.class);
    tvApplyInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_generate_time = Utils.findRequiredViewAsType(source, R.id.tv_generate_time, "field 'tv_generate_time'", TextView.class);
    target.ll_kaohe_info = Utils.findRequiredViewAsType(source, R.id.ll_kaohe_info, "field 'll_kaohe_info'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_ryz, "field 'img_ryz' and method 'onClick'");
    target.img_ryz = Utils.castView(view, R.id.img_ryz, "field 'img_ryz'", ImageView.class);
    imgRyzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // From here on, views are bound only for their click. No fragment field receives them, which
    // is why the description string names only the method.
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
    view = Utils.findRequiredView(source, R.id.tv_check_weigui, "method 'onClick'");
    tvCheckWeiguiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * A subclass that overrides unbind must call this version, or the fields and listeners set in
   * the constructor stay in place.
   */
  @Override
  @CallSuper
  public void unbind() {
    // A local copy is taken and the field is cleared before any other work, so a second call hits
    // the null check and throws instead of clearing twice.
    HomeTab1Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's fields lets the views be released once the fragment's view is
    // destroyed, even while the fragment object itself stays alive.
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
    target.ll_weigui_content = null;
    target.img_check_weigui = null;
    target.img_gg_1 = null;
    target.img_gg_2 = null;
    target.img_gg_3 = null;
    target.img_gg_4 = null;
    target.img_gg_5 = null;
    target.tv_apply_info = null;
    target.tv_generate_time = null;
    target.ll_kaohe_info = null;
    target.img_ryz = null;

    // Removing each listener breaks the link from the view to its anonymous listener, which holds
    // the fragment. The stored view reference is then dropped as well.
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
    tvApplyInfoView.setOnClickListener(null);
    tvApplyInfoView = null;
    imgRyzView.setOnClickListener(null);
    imgRyzView = null;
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
    tvCheckWeiguiView.setOnClickListener(null);
    tvCheckWeiguiView = null;
  }
}

/*
 * Shows full-screen guide overlays: each one is a queue of tutorial images stepped through with a
 * single button, on top of a host activity or on screens driven by the host. The host name comes
 * from getInstance and selects the guide that setGuidePic starts. Other screens call the public
 * methods to start their own guides. Every guide follows the same cycle: it shows the fragment and
 * hides the bars, displays the head of an image list and removes it, then on each tap shows the
 * next image. When the list is empty, it hides the fragment, restores the title and status bars,
 * and stores a non-empty preference value under a key. A non-empty value under that key, or under
 * GUIDE_FINISH, stops the guide from showing again unless the call is forced.
 */
package ee.cysalin.com.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.ConvertUtils;
import com.gyf.barlibrary.BarHide;
import com.gyf.barlibrary.ImmersionBar;

import ee.cysalin.com.R;
import ee.cysalin.com.base.BaseActivity;
import ee.cysalin.com.base.BaseFragment;
import ee.cysalin.com.presenter.SplashPresenter;
import ee.cysalin.com.ui.activity.ExceptApplyActivity;
import ee.cysalin.com.ui.activity.MainActivity;
import ee.cysalin.com.ui.activity.MyJobRequestmentActivity;
import ee.cysalin.com.ui.activity.OrderDetailActivity;
import ee.cysalin.com.ui.activity.OrderDetailActivity1;
import ee.cysalin.com.ui.activity.SplashActivity;
import ee.cysalin.com.ui.activity.ThinkOrderActivity;
import ee.cysalin.com.ui.activity.WithdrawActivity;
import ee.cysalin.com.util.LogUtil;
import ee.cysalin.com.util.SharedPrederencesUtils.SharedPrederencesUtil;
import ee.cysalin.com.widget.CustomCommonDialog;
import ee.cysalin.com.widget.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class GUideFragment extends BaseFragment<SplashPresenter> {


    /**
     * Host name read from the arguments; it picks the guide in setGuidePic and doubles as the
     * preference key for activity guides. applyEception and myJobDemon assign it again.
     */
    String className;
    ImageView iv_guide;
    /**
     * Shared queue of drawable ids for the activity guides, myFragment and orderListFragment; the
     * head is displayed then removed, so an empty list means the last image is on screen.
     * punchGuide, mainActivityGuide and both match guides use local lists instead.
     */
    List<Integer> resIds = new ArrayList();
    /**
     * tv_next advances or closes the current guide; tv_noLook opens the skip-all dialog.
     */
    TextView tv_next, tv_noLook;
    /**
     * Button container, repositioned per guide by editing its FrameLayout.LayoutParams, so its
     * parent must be a FrameLayout.
     */
    LinearLayout vg;
    FrameLayout vg_guideroot;

    /**
     * The host name travels in the arguments Bundle under CLASSNAME, so it is still there when the
     * framework recreates the fragment.
     */
    public static GUideFragment getInstance(String classname) {
        GUideFragment splashFragment = new GUideFragment();
        Bundle bundle = new Bundle();
        bundle.putString("CLASSNAME", classname);
        splashFragment.setArguments(bundle);
        return splashFragment;
    }

    @Override
    protected int layoutId() {
        return R.layout.common_guide_layout;
    }

    /**
     * 是否正在显示首页匹配弹窗的引导
     */
    boolean isMainMatchDialog = false;

    /**
     * 当前首页匹配弹窗引导所属的tab
     */
    int mainMatchDialogTab = 0;

    @Override
    protected void initFragmentView(View view, @Nullable Bundle savedInstanceState) {
        // Returning true consumes touches that reach the root, so taps on the overlay do not fall
        // through to the screen beneath.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        // Arguments are read without a null check, so the fragment must be created through
        // getInstance.
        className = getArguments().getString("CLASSNAME");
        vg = view.findViewById(R.id.vg_next);

        iv_guide = view.findViewById(R.id.iv_guide);
        iv_guide.setFocusable(true);
        iv_guide.setEnabled(true);


        vg_guideroot = view.findViewById(R.id.vg_guideroot);

        tv_next = view.findViewById(R.id.tv_next);
        tv_noLook = view.findViewById(R.id.tv_noLook);
        tv_noLook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                CustomCommonDialog dialog = new CustomCommonDialog(getContext());

                dialog.setTitle("跳过所有引导").setContent("跳过所有指导后，你可以点击每个页面顶部的图标，重新打开引导")
                        .setSure("我知道了")
                        .setListener(new CustomCommonDialog.OnItemClickListener() {
                            @Override
                            public void onSure() {
                                // The current host is hidden and marked seen first. Writing
                                // GUIDE_FINISH then makes stopAllGuide true, so every later
                                // unforced guide call bails out.
                                hideGuidePicActivityGuide();
                                SharedPrederencesUtil.getInstance().saveStringValue("GUIDE_FINISH", "xxx");

                                // If the match-dialog guide was on screen, the home tab that asked
                                // for it is told to show its next dialog, so skipping does not
                                // stall that chain. Tab 1 maps to HomeTab2Fragment; any other tab
                                // maps to HomeTab1Fragment.
                                if (isMainMatchDialog) {
                                    HomeFragment homeFragment = (HomeFragment) getActivity().getSupportFragmentManager().findFragmentByTag(HomeFragment.class.getSimpleName());
                                    if (null != homeFragment && mainMatchDialogTab == 1) {
                                        ((HomeTab2Fragment) homeFragment.getChildFragmentManager().findFragmentByTag(HomeTab2Fragment.class.getSimpleName())).showNextDilaog();
                                    } else if (null != homeFragment) {
                                        HomeTab1Fragment myFragment = (HomeTab1Fragment) homeFragment.getChildFragmentManager().findFragmentByTag(HomeTab1Fragment.class.getSimpleName());

                                        myFragment.showNextDilaog();
                                    }
                                }
                                // Cleared so the skip button no longer drives the home dialog
                                // chain once this guide is gone.
                                isMainMatchDialog = false;

                            }

                            @Override
                            public void onCancle() {

                            }
                        }).show();


            }
        });

        // Only a MainActivity host gets the back-key handler: ACTION_DOWN of BACK is consumed with
        // a toast, and every other key is passed on.
        if (className.equals(MainActivity.class.getSimpleName()))
            view.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                        Toast.makeText(getActivity(), "按了返回键", Toast.LENGTH_SHORT).show();
                        return true;
                    } else
                        return false;
                }
            });


        setGuidePic();
    }


    /**
     * GUIDE_FINISH holds a non-empty value once the user has chosen to skip every guide. As a side
     * effect, the overlay is hidden when the flag is set. length() is called directly, so
     * getStringValue must give a non-null string for a missing key.
     */
    private boolean stopAllGuide() {
        boolean all_curr_state = SharedPrederencesUtil.getInstance().getStringValue("GUIDE_FINISH").length() != 0;
        if (all_curr_state)
            getActivity().getSupportFragmentManager().beginTransaction().hide(this).commitAllowingStateLoss();
        return all_curr_state;
    }

    /**
     * Closes an activity guide and restores the host chrome. Order detail and splash hosts stay
     * full screen with the title bar and status bar hidden. MainActivity keeps the title bar
     * hidden and switches to dark status-bar text. Every other host gets its title bar back
     * through initRootStatus. className is recorded as seen in all cases.
     */
    private void hideGuidePicActivityGuide() {
        BaseActivity baseActivity = (BaseActivity) getActivity();
        baseActivity.getSupportFragmentManager().beginTransaction().hide(this).commitAllowingStateLoss();
        if (className.equals(OrderDetailActivity.class.getSimpleName()) || className.equals(OrderDetailActivity1.class.getSimpleName()) || className.equals(SplashActivity.class.getSimpleName())) {
            baseActivity.setTitleBarVisible(false);
            ImmersionBar.with(baseActivity).hideBar(BarHide.FLAG_HIDE_STATUS_BAR).reset().init();
        } else {
            if (className.equals(MainActivity.class.getSimpleName())) {
                baseActivity.setTitleBarVisible(false);
                ImmersionBar.with(this).statusBarDarkFont(true, 0.3f).init();
            } else {
                baseActivity.setTitleBarVisible(true);
                baseActivity.initRootStatus();
            }
        }
        // This also runs from setGuidePic's fallback branch, so a host with no guide is marked
        // seen at once.
        SharedPrederencesUtil.getInstance().saveStringValue(className, "xxx");
    }


    /**
     * Dispatches on the host name. The queue is cleared first so ids left from an earlier run are
     * never shown. For example, "WithdrawActivity" runs tixian(false), while any name not listed
     * (MainActivity included) hides the overlay immediately.
     */
    public void setGuidePic() {

        resIds.clear();

        if (className.equals(ThinkOrderActivity.class.getSimpleName())) {
            thinkOrder(false);
        } else if (className.equals(ExceptApplyActivity.class.getSimpleName())) {
            applyEception(false);
        } else if (className.equals(OrderDetailActivity.class.getSimpleName()) || className.equals(OrderDetailActivity1.class.getSimpleName())) {
            orderDefail(false);
        } else if (className.equals(MyJobRequestmentActivity.class.getSimpleName())) {
            myJobDemon(false);
        } else if (className.equals(WithdrawActivity.class.getSimpleName())) {
            tixian(false);
        } else {
            hideGuidePicActivityGuide();
        }
    }


    public void orderDefail(boolean isForce) {

        // Unlike the other activity guides, this check is written inline and adds no title-bar
        // reopen button. stopAllGuide is evaluated only when the host key is still empty.
        if (!isForce && (SharedPrederencesUtil.getInstance().getStringValue(className).length() > 0 || stopAllGuide())) {
            hideGuidePicActivityGuide();
            return;
        }

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) iv_guide.getLayoutParams();

        // The image is pinned 27dp below the top edge and centred horizontally.
        layoutParams.topMargin = ConvertUtils.dp2px(27);
        layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        iv_guide.setLayoutParams(layoutParams);

        resIds.add(R.mipmap.guide_orderdefail_2);

        showGuideAgain();

        // The head of the queue is shown and removed straight away, leaving the list empty for
        // this one-image guide.
        iv_guide.setImageResource(resIds.get(0));
        resIds.remove(0);
        tv_next.setText("我知道了");
        // With a single image, the first tap closes the guide directly. It leaves the title bar
        // and status bar hidden, matching the order-detail branch of hideGuidePicActivityGuide.
        tv_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final BaseActivity baseActivity = (BaseActivity) getActivity();
                baseActivity.getSupportFragmentManager().beginTransaction().hide(GUideFragment.this).commitAllowingStateLoss();
                SharedPrederencesUtil.getInstance().saveStringValue(className, "xxx");
                baseActivity.setTitleBarVisible(false);

                ImmersionBar.with(baseActivity).hideBar(BarHide.FLAG_HIDE_STATUS_BAR).reset().init();
            }
        });
    }


    /**
     * The right title-bar button is installed before the seen check, so it exists even when the
     * guide is skipped. Tapping it calls tixian(true), which bypasses the preference checks and
     * replays the guide.
     */
    private void tixian(boolean isForce) {
        ((BaseActivity) getActivity()).mTitleBar.setShowRightImageButton(true);
        ((BaseActivity) getActivity()).mTitleBar.setRightImageButtonDrawable(R.mipmap.icon_zd);
        ((BaseActivity) getActivity()).mTitleBar.setOnRightButtonClickListener(new TitleBar.OnRightButtonClickListener() {
            @Override
            public void onRightButtonClick() {

                tixian(true);
            }
        });
        // When the guide is suppressed, the overlay is closed through the same path as the
        // fallback, which also restores the title bar.
        if (isIncepter(isForce, className)) {
            hideGuidePicActivityGuide();
            return;
        }
        resIds.add(R.mipmap.guide_withdrawactivity_2);

        showGuideAgain();
        iv_guide.setImageResource(resIds.get(0));
        resIds.remove(0);
        tv_next.setText("我知道了");
        tv_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list is empty after the first image, so the first tap goes straight to
                // hideGuide_activity, which restores the title bar and records className.
                if (resIds.size() != 0) {
                    iv_guide.setImageResource(resIds.get(0));
                    resIds.remove(0);
                } else {
                    hideGuide_activity(className);
                }
            }
        });
    }

    /**
     * True when a guide must not show: the call is not forced and either its key is non-empty or
     * all guides were skipped. Thanks to short-circuiting, stopAllGuide and its hide run only when
     * the key is empty. For example, isForce=false with "WithdrawActivity" already stored returns
     * true without reading GUIDE_FINISH.
     */
    private boolean isIncepter(boolean isForce, String guide_curr_state) {
        return !isForce && (SharedPrederencesUtil.getInstance().getStringValue(guide_curr_state).length() > 0 || stopAllGuide());
    }

    private void applyEception(boolean isForce) {
        className = ExceptApplyActivity.class.getSimpleName();
        ((BaseActivity) getActivity()).mTitleBar.setShowRightImageButton(true);
        ((BaseActivity) getActivity()).mTitleBar.setRightImageButtonDrawable(R.mipmap.icon_zd);
        ((BaseActivity) getActivity()).mTitleBar.setOnRightButtonClickListener(new TitleBar.OnRightButtonClickListener() {
            @Override
            public void onRightButtonClick() {

                applyEception(true);
            }
        });
        // Same flow as tixian: reopen button first, then the seen check, then a one-image queue
        // closed by the first tap.
        if (isIncepter(isForce, className)) {
            hideGuidePicActivityGuide();
            return;
        }
        resIds.add(R.mipmap.guide_exceptapply_2);

        showGuideAgain();
        iv_guide.setImageResource(resIds.get(0));
        resIds.remove(0);
        tv_next.setText("我知道了");
        tv_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (resIds.size() != 0) {
                    iv_guide.setImageResource(resIds.get(0));
                    resIds.remove(0);
                } else {
                    hideGuide_activity(className);
                }
            }
        });
    }

    private void thinkOrder(boolean isForce) {
        ((BaseActivity) getActivity()).mTitleBar.setShowRightImageButton(true);
        ((BaseActivity) getActivity()).mTitleBar.setRightImageButtonDrawable(R.mipmap.icon_zd);
        ((BaseActivity) getActivity()).mTitleBar.setOnRightButtonClickListener(new TitleBar.OnRightButtonClickListener() {
            @Override
            public void onRightButtonClick() {

                thinkOrder(true);
            }
        });
        // The key is held in a local that the click listener captures. It equals className
        // whenever setGuidePic dispatched here.
        String guide_curr_state = ThinkOrderActivity.class.getSimpleName();
        if (isIncepter(isForce, guide_curr_state)) {
            hideGuidePicActivityGuide();
            return;
        }
        resIds.add(R.mipmap.guide_thickorder_2);

        showGuideAgain();
        iv_guide.setImageResource(resIds.get(0));
        resIds.remove(0);
        tv_next.setText("我知道了");
        tv_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (resIds.size() != 0) {
                    iv_guide.setImageResource(resIds.get(0));
                    resIds.remove(0);
                } else {
                    hideGuide_activity(guide_curr_state);
                }
            }
        });
    }

    /**
     * A two-step guide, with the reopen button wired the same way as in tixian.
     */
    private void myJobDemon(boolean isForce) {
        ((BaseActivity) getActivity()).mTitleBar.setShowRightImageButton(true);
        ((BaseActivity) getActivity()).mTitleBar.setRightImageButtonDrawable(R.mipmap.icon_zd);
        ((BaseActivity) getActivity()).mTitleBar.setOnRightButtonClickListener(new TitleBar.OnRightButtonClickListener() {
            @Override
            public void onRightButtonClick() {

                myJobDemon(true);
            }
        });
        // Set before the seen check, because the check and the final hideGuide_activity both use
        // className as the key.
        className = MyJobRequestmentActivity.class.getSimpleName();
        if (isIncepter(isForce, className)) {
            hideGuidePicActivityGuide();
            return;
        }
        resIds.add(R.mipmap.guide_myjobdemond1_2);

        resIds.add(R.mipmap.guide_myjobdemond_2);

        // The first image shows the buttons 20dp above the bottom edge, labelled 下一步.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) vg.getLayoutParams();
        layoutParams.bottomMargin = ConvertUtils.dp2px(20);
        layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        vg.setLayoutParams(layoutParams);
        showGuideAgain();
        iv_guide.setImageResource(resIds.get(0));
        resIds.remove(0);
        tv_next.setText("下一步");
        tv_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trace: the queue starts as [a, b], and a is shown, leaving [b]. The first tap
                // sees size 1, relabels the button, moves the buttons 30dp below the top, and
                // shows b, leaving []. The second tap closes the guide.
                if (resIds.size() != 0) {
                    tv_next.setText("我知道了");
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) vg.getLayoutParams();
                    layoutParams.topMargin = ConvertUtils.dp2px(30);
                    layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                    vg.setLayoutParams(layoutParams);

                    iv_guide.setImageResource(resIds.get(0));
                    resIds.remove(0);
                } else {
                    hideGuide_activity(className);
                }
            }
        });
    }


    /**
     * isUp picks the key (GUIDE_PUNCHUP or GUIDE_PUNCHDOWN), the image and where the buttons sit.
     * A forced call skips both the all-skipped check and the per-key check.
     */
    public void punchGuide(boolean isForce, boolean isUp) {

        String guide_state = "";
        if (!isForce && stopAllGuide()) return;


        if (isUp) {
            guide_state = "GUIDE_PUNCHUP";
            // The overlay is shown before any image is set. An already-seen key instead goes
            // through hideGuide, which closes the overlay at once.
            if (isForce || SharedPrederencesUtil.getInstance().getStringValue(guide_state).length() == 0)
                showGuideAgain();
            else {
                hideGuide(guide_state);
                return;
            }
        } else {
            guide_state = "GUIDE_PUNCHDOWN";
            if (isForce || SharedPrederencesUtil.getInstance().getStringValue(guide_state).length() == 0)
                showGuideAgain();
            else {
                hideGuide(guide_state);
                return;
            }
        }

        // A local list shadows the field, so setGuidePic or another guide clearing the field
        // cannot empty this queue.
        final List<Integer> resIds = new ArrayList();

        resIds.add(isUp ? R.mipmap.guide_uppunch_2 : R.mipmap.guide_downpunch_2);
        if (isUp) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) vg.getLayoutParams();
            // Buttons sit 40dp above the bottom for the up variant and 60dp below the top for the
            // down variant.
            layoutParams.bottomMargin = ConvertUtils.dp2px(40);
            layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            vg.setLayoutParams(layoutParams);
        } else {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) vg.getLayoutParams();
            layoutParams.topMargin = ConvertUtils.dp2px(60);
            layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            vg.setLayoutParams(layoutParams);
        }


        iv_guide.setImageResource(resIds.get(0));
        resIds.remove(0);
        tv_next.setText("我知道了");
        // A final copy is needed for the anonymous listener to capture the key.
        final String finalGuide_state = guide_state;
        tv_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (resIds.size() != 0) {
                    iv_guide.setImageResource(resIds.get(0));
                    resIds.remove(0);
                } else {
                    // One image only, so the first tap closes the guide, restores the title bar
                    // and records the punch key.
                    hideGuide_activity(finalGuide_state);
                }
            }


        });
    }


    /**
     * Keyed on MeFragment's simple name. If that key is already set, it returns without touching
     * the overlay's visibility.
     */
    public void myFragment(boolean isForce) {
        String guide_curr_state = MeFragment.class.getSimpleName();
        if (isIncepter(isForce, guide_curr_state)) return;
        // The shared queue is reused here, so it is cleared before use.
        resIds.clear();
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) iv_guide.getLayoutParams();

        layoutParams.topMargin = ConvertUtils.dp2px(27);
        layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        iv_guide.setLayoutParams(layoutParams);

        FrameLayout.LayoutParams layoutParam1 = (FrameLayout.LayoutParams) vg.getLayoutParams();
        layoutParam1.bottomMargin = ConvertUtils.dp2px(20);
        layoutParam1.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        vg.setLayoutParams(layoutParam1);
        // One image: it sits 27dp from the top, and the buttons sit 20dp from the bottom.
        resIds.add(R.mipmap.guide_orderagree2_2);

        showGuideAgain();
        iv_guide.setImageResource(resIds.get(0));
        resIds.remove(0);
        tv_next.setText("我知道了");
        tv_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (resIds.size() != 0) {

                    iv_guide.setImageResource(resIds.get(0));
                    resIds.remove(0);

                } else {

                    // Closing keeps the title bar hidden and uses dark status-bar text, then
                    // records the MeFragment key.
                    BaseActivity baseActivity = (BaseActivity) getActivity();
                    baseActivity.getSupportFragmentManager().beginTransaction().hide(GUideFragment.this).commitAllowingStateLoss();
                    baseActivity.setTitleBarVisible(false);
                    ImmersionBar.with(getActivity()).statusBarDarkFont(true, 0.3f).init();
                    SharedPrederencesUtil.getInstance().saveStringValue(guide_curr_state, "xxx");
                }
            }
        });
    }

    /**
     * Each order status has its own key, for example status 6 uses "GUIDE_6". Statuses 1, 3 and 5
     * each queue one image with 我知道了, and status 6 queues two with 下一步.
     */
    public void orderListFragment(boolean isForce, final int mOrderStatus) {
        // The translucent background is set before the early returns, so it applies even when no
        // guide is shown.
        vg_guideroot.setBackgroundColor(getResources().getColor(R.color.common_tran_gray));
        if (!isForce && stopAllGuide()) return;
        String guide_orderkey = "GUIDE_" + mOrderStatus;
        if (!isForce && SharedPrederencesUtil.getInstance().getStringValue(guide_orderkey).length() > 0)
            return;

        resIds.clear();
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) vg.getLayoutParams();
        layoutParams.bottomMargin = ConvertUtils.dp2px(20);
        layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        vg.setLayoutParams(layoutParams);
        if (mOrderStatus == 3) {
            tv_next.setText("我知道了");
            resIds.add(R.mipmap.guide_orderwait_2);
        } else if (mOrderStatus == 5) {
            tv_next.setText("我知道了");
            resIds.add(R.mipmap.guide_orderpay_2);
        } else if (mOrderStatus == 6) {
            tv_next.setText("下一步");
            resIds.add(R.mipmap.guide_orderagree_2);
            resIds.add(R.mipmap.guide_orderagree1_2);
        } else if (mOrderStatus == 1) {
            tv_next.setText("我知道了");
            resIds.add(R.mipmap.guide_orderfinish_2);
        }
        showGuideAgain();

        iv_guide.setImageResource(resIds.get(0));
        resIds.remove(0);
        final String finalGuide_orderkey1 = guide_orderkey;
        tv_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (resIds.size() != 0) {
                    // Only status 6 reaches this with one image left. Before the second image
                    // appears, the background turns to the solid grey, the button is relabelled,
                    // and the buttons move 30dp below the top.
                    if (mOrderStatus == 6 && resIds.size() == 1) {
                        vg_guideroot.setBackgroundColor(getResources().getColor(R.color.common_636363));
                        tv_next.setText("我知道了");
                        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) vg.getLayoutParams();

                        layoutParams.topMargin = ConvertUtils.dp2px(30);
                        layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                        vg.setLayoutParams(layoutParams);
                    }


                    iv_guide.setImageResource(resIds.get(0));
                    resIds.remove(0);


                } else {

                    BaseActivity baseActivity = (BaseActivity) getActivity();
                    baseActivity.getSupportFragmentManager().beginTransaction().hide(GUideFragment.this).commitAllowingStateLoss();
                    baseActivity.setTitleBarVisible(false);
                    ImmersionBar.with(getActivity()).statusBarDarkFont(true, 0.3f).init();
                    // The status-specific key is written, so each order tab's guide is shown once.
                    SharedPrederencesUtil.getInstance().saveStringValue(finalGuide_orderkey1, "xxx");
                }
            }
        });
    }

    /**
     * Only logs the step index; it does not move any view.
     */
    private void setMainActivityGuidePosition(int i) {


        LogUtil.i("====首页index:" + i);

    }

    /**
     * Only GUIDE_FINISH is checked here, not GUIDE_NEWUSER, so any unforced call shows this
     * two-image guide unless everything was skipped.
     */
    public void mainActivityGuide(boolean isForce) {
        vg_guideroot.setBackgroundColor(getResources().getColor(R.color.common_tran_gray));
        if (!isForce && stopAllGuide()) return;
        showGuideAgain();


        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) vg.getLayoutParams();
        layoutParams.topMargin = ConvertUtils.dp2px(27);
        layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        vg.setLayoutParams(layoutParams);

        final List<Integer> resIds = new ArrayList();
        resIds.add(R.mipmap.guide_main1_2);
        resIds.add(R.mipmap.guide_main2_2);

        iv_guide.setImageResource(resIds.get(0));
        resIds.remove(0);
        setMainActivityGuidePosition(0);
        tv_next.setText("下一步");
        tv_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (resIds.size() != 0) {

                    tv_next.setText("我来试试");

                    // Only feeds the log: with one image left, the index logged is 19 - 1 = 18.
                    setMainActivityGuidePosition(19 - resIds.size());
                    iv_guide.setImageResource(resIds.get(0));
                    resIds.remove(0);


                } else {

                    ((BaseActivity) getActivity()).getSupportFragmentManager().beginTransaction().hide(GUideFragment.this).commitAllowingStateLoss();
                    // Closing keeps the title bar as it is and records GUIDE_NEWUSER.
                    ImmersionBar.with(getActivity()).statusBarDarkFont(true, 0.3f).init();
                    SharedPrederencesUtil.getInstance().saveStringValue("GUIDE_NEWUSER", "xxx");
                }
            }
        });
    }


    /**
     * tabIndex 0 maps to HomeTab1Fragment and 1 to HomeTab2Fragment. When all guides are skipped,
     * the tab's next dialog is triggered at once so the chain goes on without the guide. Otherwise
     * the flags are set so the skip dialog can do the same.
     */
    public void mainActivity_matchDialogGuide(boolean isForce, int tabIndex) {
        vg_guideroot.setBackgroundColor(getResources().getColor(R.color.common_636363));
        if (!isForce && stopAllGuide()) {

            HomeFragment homeFragment1 = (HomeFragment) getActivity().getSupportFragmentManager().findFragmentByTag(HomeFragment.class.getSimpleName());
            if (null != homeFragment1) {
                if (tabIndex == 0) {
                    HomeTab1Fragment myFragment = (HomeTab1Fragment) homeFragment1.getChildFragmentManager().findFragmentByTag(HomeTab1Fragment.class.getSimpleName());

                    myFragment.showNextDilaog();
                } else if (tabIndex == 1) {
                    HomeTab2Fragment nearyByFragment = (HomeTab2Fragment) homeFragment1.getChildFragmentManager().findFragmentByTag(HomeTab2Fragment.class.getSimpleName());

                    nearyByFragment.showNextDilaog();
                }

            }
            return;
        } else {
            isMainMatchDialog = true;
            mainMatchDialogTab = tabIndex;
        }

        // Clears any click listener on the image.
        iv_guide.setOnClickListener(null);
        // Calls showGuide rather than showGuideAgain, so the bars are hidden but no show
        // transaction is committed here.
        showGuide();

        final List<Integer> resIds = new ArrayList();
        resIds.add(R.mipmap.guide_match4_2);


        iv_guide.setImageResource(resIds.get(0));
        resIds.remove(0);
        tv_next.setText("我知道了");


        tv_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (resIds.size() != 0) {


                    iv_guide.setImageResource(resIds.get(0));
                    resIds.remove(0);

                } else {
                    // Reset before hiding so a later skip does not trigger the next dialog a
                    // second time.
                    isMainMatchDialog = false;
                    ((BaseActivity) getActivity()).getSupportFragmentManager().beginTransaction().hide(GUideFragment.this).commitAllowingStateLoss();
                    ImmersionBar.with(getActivity()).statusBarDarkFont(true, 0.3f).init();
                    SharedPrederencesUtil.getInstance().saveStringValue("GUIDE_MATCHDIALOG", "xxx");

                    HomeFragment homeFragment1 = (HomeFragment) getActivity().getSupportFragmentManager().findFragmentByTag(HomeFragment.class.getSimpleName());
                    // Mirrors the skip path: tab 1 resumes HomeTab2Fragment, and any other tab
                    // resumes HomeTab1Fragment.
                    if (null != homeFragment1 && tabIndex == 1) {
                        ((HomeTab2Fragment) homeFragment1.getChildFragmentManager().findFragmentByTag(HomeTab2Fragment.class.getSimpleName())).showNextDilaog();
                    } else if (null != homeFragment1) {
                        HomeTab1Fragment myFragment = (HomeTab1Fragment) homeFragment1.getChildFragmentManager().findFragmentByTag(HomeTab1Fragment.class.getSimpleName());

                        myFragment.showNextDilaog();
                    }
                }
            }
        });

    }


    /**
     * A three-step guide recorded under GUIDE_MATCH. Trace: [1,2,3] shows 1, leaving [2,3]. The
     * first tap sees size 2, moves the buttons to 30dp below the top and shows 2. The second tap
     * sees size 1, relabels the button and shows 3. The third tap closes the guide.
     */
    public void mainActivity_matchGuide(boolean isForce) {
        vg_guideroot.setBackgroundColor(getResources().getColor(R.color.common_tran_gray));
        if (!isForce && stopAllGuide()) return;

        iv_guide.setOnClickListener(null);
        showGuideAgain();

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) vg.getLayoutParams();
        layoutParams.bottomMargin = ConvertUtils.dp2px(20);
        layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        vg.setLayoutParams(layoutParams);


        final List<Integer> resIds = new ArrayList();
        resIds.add(R.mipmap.guide_match1_2);
        resIds.add(R.mipmap.guide_match2_2);
        resIds.add(R.mipmap.guide_match3_2);

        iv_guide.setImageResource(resIds.get(0));
        resIds.remove(0);
        tv_next.setText("下一步");


        tv_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (resIds.size() != 0) {


                    if (resIds.size() != 3) {
                        if (resIds.size() == 2) {
                            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) vg.getLayoutParams();
                            layoutParams.topMargin = ConvertUtils.dp2px(30);
                            layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                            vg.setLayoutParams(layoutParams);
                        } else if (resIds.size() == 1) {
                            tv_next.setText("我知道了");

                        }
                    }

                    iv_guide.setImageResource(resIds.get(0));
                    resIds.remove(0);

                } else {

                    ((BaseActivity) getActivity()).getSupportFragmentManager().beginTransaction().hide(GUideFragment.this).commitAllowingStateLoss();
                    ImmersionBar.with(getActivity()).statusBarDarkFont(true, 0.3f).init();
                    SharedPrederencesUtil.getInstance().saveStringValue("GUIDE_MATCH", "xxx");
                }
            }
        });
    }


    /**
     * Called only from punchGuide when the key is already set. A host whose name ends in
     * "Activity" records className and gets its title bar back. Any other host records guide_state
     * with dark status-bar text.
     */
    private void hideGuide(String guide_state) {
        if (className.endsWith("Activity"))
            hideGuide_activity(className);
        else hideGuide_fragment(guide_state);
    }

    /**
     * Hides the overlay, sets dark status-bar text and marks guide_state seen. The title bar is
     * left as it is.
     */
    private void hideGuide_fragment(String guide_state) {
        BaseActivity baseActivity = (BaseActivity) getActivity();
        baseActivity.getSupportFragmentManager().beginTransaction().hide(GUideFragment.this).commitAllowingStateLoss();
        ImmersionBar.with(baseActivity).statusBarDarkFont(true, 0.3f).init();
        SharedPrederencesUtil.getInstance().saveStringValue(guide_state, "xxx");
    }

    /**
     * Hides the overlay, brings back the title bar, lets initRootStatus redo the host's root
     * status, and stores a non-empty value under guide_state.
     */
    private void hideGuide_activity(String guide_state) {
        ((BaseActivity) getActivity()).getSupportFragmentManager().beginTransaction().hide(GUideFragment.this).commitAllowingStateLoss();

        ((BaseActivity) getActivity()).setTitleBarVisible(true);
        ((BaseActivity) getActivity()).initRootStatus();

        SharedPrederencesUtil.getInstance().saveStringValue(guide_state, "xxx");
    }

    /**
     * Commits a show transaction, then hides the bars. commitAllowingStateLoss lets the commit run
     * even after the activity has saved its state.
     */
    private void showGuideAgain() {
        ((BaseActivity) getActivity()).getSupportFragmentManager().beginTransaction().show(GUideFragment.this).commitAllowingStateLoss();
        showGuide();
    }

    /**
     * Hides both the title bar and the status bar so the overlay covers the full screen.
     */
    private void showGuide() {
        ((BaseActivity) getActivity()).setTitleBarVisible(false);
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_STATUS_BAR).reset().init();

    }


}

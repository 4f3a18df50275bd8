/*
 * Stand-in for ImmersionBar 2.x (not served): com.gyf.barlibrary.ImmersionBar. with(...) starts a
 * chain for an activity or a support fragment; init() applies to the activity's window what the
 * chain set: the status-bar colour (from a colour resource), dark or light status-bar icons, a
 * hidden status bar, fitsSystemWindows (the content view is padded by the status-bar height),
 * adjustResize for the keyboard, and the title views moved down by the status-bar height
 * (titleBar: padding, titleBarMarginTop: top margin). Settings a chain does not touch keep what an
 * earlier init() applied; the hide choice belongs to each chain (a chain without hideBar shows the
 * status bar). destroy() forgets what was applied to the activity's views.
 */
package com.gyf.barlibrary;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.ColorRes;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

public class ImmersionBar {

    /** Original {padding top, height} or {margin top} of the views a bar moved. */
    private static final Map<View, int[]> sOriginals = new WeakHashMap<>();

    private final Activity mActivity;
    private final Fragment mFragment;

    // The current chain; null means "not set by this chain".
    private Integer mStatusBarColor;
    private Boolean mDarkFont;
    private float mDarkAlpha;
    private Boolean mFits;
    private boolean mKeyboardEnable;
    private BarHide mBarHide = BarHide.FLAG_SHOW_BAR;
    private int mTitleBarId;
    private View mTitleBarMarginTop;

    private ImmersionBar(Activity activity, Fragment fragment) {
        mActivity = activity;
        mFragment = fragment;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity, null);
    }

    public static ImmersionBar with(Fragment fragment) {
        return new ImmersionBar(fragment.getActivity(), fragment);
    }

    public ImmersionBar statusBarColor(@ColorRes int statusBarColor) {
        mStatusBarColor = ContextCompat.getColor(mActivity, statusBarColor);
        return this;
    }

    /**
     * Dark icons on a light bar. Where the platform cannot draw dark icons (before API 23), the
     * bar colour is darkened by {@code statusAlpha} instead so light icons stay readable.
     */
    public ImmersionBar statusBarDarkFont(boolean isDarkFont, float statusAlpha) {
        mDarkFont = isDarkFont;
        mDarkAlpha = statusAlpha;
        return this;
    }

    public ImmersionBar fitsSystemWindows(boolean fits) {
        mFits = fits;
        return this;
    }

    public ImmersionBar keyboardEnable(boolean enable) {
        mKeyboardEnable = enable;
        return this;
    }

    public ImmersionBar hideBar(BarHide barHide) {
        mBarHide = barHide;
        return this;
    }

    /** Colour, icons and fitsSystemWindows go back to their defaults; the hide choice stays. */
    public ImmersionBar reset() {
        mStatusBarColor = Color.TRANSPARENT;
        mDarkFont = false;
        mDarkAlpha = 0f;
        mFits = false;
        mKeyboardEnable = false;
        return this;
    }

    /** The view with this id (in the fragment's view, else the activity) is padded down. */
    public ImmersionBar titleBar(@IdRes int viewId) {
        mTitleBarId = viewId;
        return this;
    }

    /** The view's top margin is increased by the status-bar height. */
    public ImmersionBar titleBarMarginTop(View view) {
        mTitleBarMarginTop = view;
        return this;
    }

    public void init() {
        if (mActivity == null) {
            return;
        }
        Window window = mActivity.getWindow();
        if (mBarHide == BarHide.FLAG_HIDE_STATUS_BAR) {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        View decor = window.getDecorView();
        int ui = decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        boolean canDarkFont = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
        if (mDarkFont != null && canDarkFont) {
            ui = mDarkFont ? ui | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : ui & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(ui);

        if (mStatusBarColor != null) {
            int color = mStatusBarColor;
            if (mDarkFont != null && mDarkFont && !canDarkFont) {
                color = blendBlack(color, mDarkAlpha);
            }
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        }

        if (mKeyboardEnable) {
            int mode = window.getAttributes().softInputMode;
            window.setSoftInputMode((mode & ~WindowManager.LayoutParams.SOFT_INPUT_MASK_ADJUST)
                    | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }

        int barHeight = getStatusBarHeight();
        if (mFits != null) {
            ViewGroup content = mActivity.findViewById(android.R.id.content);
            View root = content != null && content.getChildCount() > 0 ? content.getChildAt(0) : null;
            if (root != null) {
                setPaddingTop(root, mFits ? barHeight : 0, false);
            }
        }
        if (mTitleBarId != 0) {
            View parent = mFragment != null ? mFragment.getView() : null;
            View title = parent != null ? parent.findViewById(mTitleBarId) : mActivity.findViewById(mTitleBarId);
            if (title != null) {
                setPaddingTop(title, barHeight, true);
            }
        }
        if (mTitleBarMarginTop != null) {
            setMarginTop(mTitleBarMarginTop, barHeight);
        }
    }

    /** Forgets the original paddings and margins of the activity's views. */
    public void destroy() {
        for (Iterator<View> it = sOriginals.keySet().iterator(); it.hasNext(); ) {
            if (it.next().getContext() == mActivity) {
                it.remove();
            }
        }
    }

    private int getStatusBarHeight() {
        int id = mActivity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? mActivity.getResources().getDimensionPixelSize(id) : 0;
    }

    /** Sets the top padding to the original one plus {@code extra}, growing a fixed height too. */
    private void setPaddingTop(View view, int extra, boolean growHeight) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        int[] original = sOriginals.get(view);
        if (original == null) {
            original = new int[]{view.getPaddingTop(), lp != null ? lp.height : 0};
            sOriginals.put(view, original);
        }
        view.setPadding(view.getPaddingLeft(), original[0] + extra, view.getPaddingRight(), view.getPaddingBottom());
        if (growHeight && lp != null && original[1] > 0) {
            lp.height = original[1] + extra;
            view.setLayoutParams(lp);
        }
    }

    private void setMarginTop(View view, int extra) {
        if (!(view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
            return;
        }
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        int[] original = sOriginals.get(view);
        if (original == null) {
            original = new int[]{lp.topMargin};
            sOriginals.put(view, original);
        }
        lp.topMargin = original[0] + extra;
        view.setLayoutParams(lp);
    }

    private static int blendBlack(int color, float alpha) {
        float keep = 1f - alpha;
        return Color.argb(Color.alpha(color), (int) (Color.red(color) * keep),
                (int) (Color.green(color) * keep), (int) (Color.blue(color) * keep));
    }
}

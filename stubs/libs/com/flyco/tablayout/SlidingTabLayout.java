/*
 * Stand-in for FlycoTabLayout 2.x (not served): com.flyco.tablayout.SlidingTabLayout, a
 * HorizontalScrollView holding a row of TextView tabs tied to a support ViewPager. setViewPager
 * builds one tab per title; tapping a tab shows its page (and tells the OnTabSelectListener),
 * turning a page selects its tab. The selected tab's text is coloured and bold and has an
 * underline; the row stretches to the view's width and scrolls when it is wider.
 */
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.OnTabSelectListener;

public class SlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    private static final int COLOR_SELECTED = 0xFF1E8DFF;
    private static final int COLOR_UNSELECTED = 0xFF666666;

    private final LinearLayout mTabsContainer;
    private final Paint mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mIndicatorHeight;
    private ViewPager mViewPager;
    private int mCurrentTab;
    private OnTabSelectListener mListener;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * attrs only reach the superclass, so the tl_ styling attributes that FlycoTabLayout reads are
     * ignored and the colours, text size and underline are fixed.
     */
    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        setWillNotDraw(false);
        mTabsContainer = new LinearLayout(context);
        mTabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(mTabsContainer, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mIndicatorHeight = dp(2);
        mIndicatorPaint.setColor(COLOR_SELECTED);
    }

    /** One tab per title; tab i shows page i of the pager. */
    public void setViewPager(ViewPager vp, String[] titles) {
        // This stub does not check vp, its adapter or titles, while FlycoTabLayout throws
        // IllegalStateException when the pager or its adapter is null, when titles is empty, or
        // when the number of titles differs from the page count.
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(this);
        }
        mViewPager = vp;
        mViewPager.addOnPageChangeListener(this);
        mTabsContainer.removeAllViews();
        for (int i = 0; i < titles.length; i++) {
            addTab(i, titles[i]);
        }
        mCurrentTab = vp.getCurrentItem();
        updateTabs();
    }

    private void addTab(final int position, String title) {
        TextView titleView = new TextView(getContext());
        titleView.setText(title);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        titleView.setGravity(Gravity.CENTER);
        titleView.setSingleLine();
        FrameLayout tab = new FrameLayout(getContext());
        tab.setPadding(dp(10), 0, dp(10), 0);
        tab.addView(titleView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (position != mCurrentTab) {
                    if (mViewPager != null) {
                        mViewPager.setCurrentItem(position);
                    }
                    setSelected(position);
                    if (mListener != null) {
                        mListener.onTabSelect(position);
                    }
                } else if (mListener != null) {
                    mListener.onTabReselect(position);
                }
            }
        });
        mTabsContainer.addView(tab, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT, 1f));
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mListener = listener;
    }

    /** Shows page {@code currentTab} and selects its tab. */
    public void setCurrentTab(int currentTab) {
        if (mViewPager != null) {
            mViewPager.setCurrentItem(currentTab);
        }
        setSelected(currentTab);
    }

    /** The TextView of tab {@code tab}. */
    public TextView getTitleView(int tab) {
        return (TextView) ((ViewGroup) mTabsContainer.getChildAt(tab)).getChildAt(0);
    }

    private void setSelected(int position) {
        mCurrentTab = position;
        updateTabs();
    }

    private void updateTabs() {
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            TextView title = getTitleView(i);
            boolean selected = i == mCurrentTab;
            title.setTextColor(selected ? COLOR_SELECTED : COLOR_UNSELECTED);
            title.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
        View tab = mTabsContainer.getChildAt(mCurrentTab);
        if (tab != null && getWidth() > 0) {
            smoothScrollTo(Math.max(0, tab.getLeft() - (getWidth() - tab.getWidth()) / 2), 0);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = mTabsContainer.getChildAt(mCurrentTab);
        if (tab == null) {
            return;
        }
        View title = ((ViewGroup) tab).getChildAt(0);
        float left = tab.getLeft() + title.getLeft();
        float right = tab.getLeft() + title.getRight();
        canvas.drawRect(left, getHeight() - mIndicatorHeight, right, getHeight(), mIndicatorPaint);
    }

    /**
     * Empty here, so the underline jumps to the new tab on selection instead of following the
     * swipe as in FlycoTabLayout.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        setSelected(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    private int dp(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}

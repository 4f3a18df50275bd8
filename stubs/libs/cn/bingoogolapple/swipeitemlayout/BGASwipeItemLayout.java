/*
 * Stand-in for BGASwipeItemLayout 1.x (not served): cn.bingoogolapple.swipeitemlayout.BGASwipeItemLayout,
 * a list-row layout of two children: the first is the menu (bottom view, laid at the right edge
 * with its own width), the second the content (top view, full width). Dragging the content to the
 * left slides it over and uncovers the menu; on release it settles open or closed (past half the
 * menu width, or by a fling). open() and close() slide it the same way. The delegate hears
 * StartOpen when a drag begins from closed, and Opened or Closed when a slide ends in a new state;
 * open()/close() report to the delegate set when they were called (none if it was null). A tap on
 * the open content closes it.
 */
package cn.bingoogolapple.swipeitemlayout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class BGASwipeItemLayout extends FrameLayout {

    private final int mTouchSlop;
    private final int mMinFlingVelocity;
    private BGASwipeItemLayoutDelegate mDelegate;
    private boolean mOpen;
    private ValueAnimator mAnimator;

    private float mDownX;
    private float mDownY;
    private float mDownOffset;
    private boolean mDragging;
    private VelocityTracker mVelocityTracker;

    public BGASwipeItemLayout(Context context) {
        this(context, null);
    }

    public BGASwipeItemLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BGASwipeItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
        mMinFlingVelocity = configuration.getScaledMinimumFlingVelocity() * 4;
    }

    public void setDelegate(BGASwipeItemLayoutDelegate delegate) {
        mDelegate = delegate;
    }

    /** Slides the content open, uncovering the menu. */
    public void open() {
        slideTo(true, mDelegate);
    }

    /** Slides the content back over the menu. */
    public void close() {
        slideTo(false, mDelegate);
    }

    private View getBottomView() {
        return getChildAt(0);
    }

    private View getTopView() {
        return getChildAt(1);
    }

    private int getMenuWidth() {
        View bottom = getBottomView();
        return bottom != null ? bottom.getWidth() : 0;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View menu = getBottomView();
        if (menu != null && getTopView() != null) {
            int width = getWidth();
            menu.layout(width - menu.getMeasuredWidth(), menu.getTop(), width, menu.getBottom());
            if (mAnimator == null || !mAnimator.isRunning()) {
                getTopView().setTranslationX(mOpen ? -menu.getMeasuredWidth() : 0);
            }
        }
    }

    private void slideTo(final boolean open, final BGASwipeItemLayoutDelegate delegate) {
        final View topView = getTopView();
        if (topView == null) {
            return;
        }
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        final boolean changed = open != mOpen;
        mOpen = open;
        float target = open ? -getMenuWidth() : 0;
        mAnimator = ValueAnimator.ofFloat(topView.getTranslationX(), target);
        mAnimator.setDuration(200);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                topView.setTranslationX((Float) animation.getAnimatedValue());
            }
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            private boolean mCanceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                mCanceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (changed && !mCanceled && delegate != null) {
                    if (open) {
                        delegate.onBGASwipeItemLayoutOpened(BGASwipeItemLayout.this);
                    } else {
                        delegate.onBGASwipeItemLayoutClosed(BGASwipeItemLayout.this);
                    }
                }
            }
        });
        mAnimator.start();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startTouch(ev);
                // A tap on the open content closes it instead of reaching the content.
                return mOpen && isOnTopView(ev);
            case MotionEvent.ACTION_MOVE:
                return startDragIfHorizontal(ev);
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View topView = getTopView();
        if (topView == null) {
            return super.onTouchEvent(ev);
        }
        if (mVelocityTracker != null) {
            mVelocityTracker.addMovement(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startTouch(ev);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mDragging || startDragIfHorizontal(ev)) {
                    float offset = mDownOffset + ev.getX() - mDownX;
                    topView.setTranslationX(Math.max(-getMenuWidth(), Math.min(0, offset)));
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (mDragging) {
                    mVelocityTracker.computeCurrentVelocity(1000);
                    float velocity = mVelocityTracker.getXVelocity();
                    boolean open;
                    if (Math.abs(velocity) > mMinFlingVelocity) {
                        open = velocity < 0;
                    } else {
                        open = -topView.getTranslationX() > getMenuWidth() / 2f;
                    }
                    slideTo(open, mDelegate);
                } else if (mOpen) {
                    slideTo(false, mDelegate);
                }
                endTouch();
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    slideTo(mOpen, mDelegate);
                }
                endTouch();
                return true;
            default:
                return true;
        }
    }

    private void startTouch(MotionEvent ev) {
        mDownX = ev.getX();
        mDownY = ev.getY();
        mDownOffset = getTopView() != null ? getTopView().getTranslationX() : 0;
        mDragging = false;
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
        }
        mVelocityTracker = VelocityTracker.obtain();
        mVelocityTracker.addMovement(ev);
    }

    private boolean startDragIfHorizontal(MotionEvent ev) {
        float dx = ev.getX() - mDownX;
        float dy = ev.getY() - mDownY;
        if (!mDragging && Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy)) {
            mDragging = true;
            getParent().requestDisallowInterceptTouchEvent(true);
            if (mAnimator != null) {
                mAnimator.cancel();
            }
            if (!mOpen && dx < 0 && mDelegate != null) {
                mDelegate.onBGASwipeItemLayoutStartOpen(this);
            }
        }
        return mDragging;
    }

    private void endTouch() {
        mDragging = false;
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }

    private boolean isOnTopView(MotionEvent ev) {
        View topView = getTopView();
        float x = ev.getX() - topView.getTranslationX();
        return x >= topView.getLeft() && x < topView.getRight();
    }

    public interface BGASwipeItemLayoutDelegate {

        void onBGASwipeItemLayoutOpened(BGASwipeItemLayout swipeItemLayout);

        void onBGASwipeItemLayoutClosed(BGASwipeItemLayout swipeItemLayout);

        void onBGASwipeItemLayoutStartOpen(BGASwipeItemLayout swipeItemLayout);
    }
}

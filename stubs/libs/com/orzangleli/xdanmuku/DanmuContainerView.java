/*
 * Stand-in for XDanmuku (not served): com.orzangleli.xdanmuku.DanmuContainerView, a FrameLayout
 * across which danmu (bullet comments) scroll from right to left. The view is cut into lines of the
 * adapter's line height; setGravity picks which thirds of it may hold lines (GRAVITY_TOP,
 * GRAVITY_CENTER, GRAVITY_BOTTOM, or GRAVITY_FULL). addDanmu queues a model; a handler places
 * queued danmu (once the view has a size) on a line whose last danmu has fully entered the view,
 * and moves each one across at setSpeed pixels per 16 ms frame, then removes it. stopHandler
 * stops placing and drops the queue; danmu already moving finish.
 */
package com.orzangleli.xdanmuku;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import java.util.LinkedList;

public class DanmuContainerView extends FrameLayout {

    public static final int GRAVITY_TOP = 1;
    public static final int GRAVITY_CENTER = 2;
    public static final int GRAVITY_BOTTOM = 4;
    public static final int GRAVITY_FULL = 7;

    private static final long DISPATCH_DELAY = 100;
    private static final long FRAME_MS = 16;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final LinkedList<Model> mPending = new LinkedList<>();
    private XAdapter mAdapter;
    private int mSpeed = 3;
    private int mGravity = GRAVITY_FULL;
    /** The last danmu placed on each line. */
    private View[] mLastOnLine = new View[0];

    private final Runnable mDispatch = new Runnable() {
        @Override
        public void run() {
            dispatch();
        }
    };

    public DanmuContainerView(Context context) {
        this(context, null);
    }

    public DanmuContainerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DanmuContainerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAdapter(XAdapter adapter) {
        mAdapter = adapter;
    }

    /** Pixels a danmu moves per 16 ms frame. */
    public void setSpeed(int speed) {
        mSpeed = Math.max(1, speed);
    }

    /** Which thirds of the view hold danmu: GRAVITY_TOP | GRAVITY_CENTER | GRAVITY_BOTTOM. */
    public void setGravity(int gravity) {
        mGravity = gravity;
    }

    public void addDanmu(Model model) {
        mPending.add(model);
        mHandler.removeCallbacks(mDispatch);
        mHandler.post(mDispatch);
    }

    /** Stops placing danmu and drops the queued ones. */
    public void stopHandler() {
        mHandler.removeCallbacks(mDispatch);
        mPending.clear();
    }

    private void dispatch() {
        if (mAdapter == null || getWidth() == 0 || getHeight() == 0) {
            // Placed once the view has a size (onSizeChanged).
            return;
        }
        int lineHeight = Math.max(1, mAdapter.getSingleLineHeight());
        int lines = Math.max(1, getHeight() / lineHeight);
        if (mLastOnLine.length != lines) {
            mLastOnLine = new View[lines];
        }
        for (int line = 0; line < lines && !mPending.isEmpty(); line++) {
            int third = line * 3 / lines;
            if ((mGravity & (1 << third)) != 0 && isLineFree(line)) {
                show(mPending.poll(), line, lineHeight);
            }
        }
        retryLater();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (!mPending.isEmpty()) {
            mHandler.removeCallbacks(mDispatch);
            mHandler.post(mDispatch);
        }
    }

    private void retryLater() {
        if (!mPending.isEmpty()) {
            mHandler.postDelayed(mDispatch, DISPATCH_DELAY);
        }
    }

    private boolean isLineFree(int line) {
        View last = mLastOnLine[line];
        return last == null || last.getTranslationX() + last.getWidth() < getWidth();
    }

    @SuppressWarnings("unchecked")
    private void show(final Model model, final int line, int lineHeight) {
        final View view = mAdapter.obtainView(model);
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(lineHeight, MeasureSpec.AT_MOST));
        int width = view.getMeasuredWidth();
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.topMargin = line * lineHeight;
        view.setTranslationX(getWidth());
        addView(view, lp);
        mLastOnLine[line] = view;

        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.TRANSLATION_X, getWidth(), -width);
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration((getWidth() + width) * FRAME_MS / mSpeed);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                removeView(view);
                if (line < mLastOnLine.length && mLastOnLine[line] == view) {
                    mLastOnLine[line] = null;
                }
                mAdapter.recycleView(model.getType(), view);
            }
        });
        animator.start();
    }
}

/*
 * Animates this layout's height between 0 and a stored height by writing LayoutParams.height on
 * every frame. setViewHeight must be called first, because initExpand and toggleExpand both read
 * the stored value. isExpand is kept apart from the current height, so it flips at once while the
 * animation is still running. Nothing changes while the view has no layout params.
 */
package ee.cysalin.com.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A container that folds to height 0 and unfolds to the height given by setViewHeight, animated
 * when toggled.
 */
public class ExpandLayout extends FrameLayout {

    /**
     * In milliseconds, as ValueAnimator.setDuration takes it.
     */
    private static final long ANIMATION_DURATION = 300;

    /**
     * 0 until setViewHeight is called, and in that case unfolding goes to height 0.
     */
    private int viewHeight;
    /**
     * Starts true, while the actual height is whatever the layout gives until initExpand runs.
     */
    private boolean isExpand = true;
    /**
     * Kept so that a new toggle or initExpand can cancel a running animation before changing the
     * height.
     */
    private ValueAnimator animator;

    public ExpandLayout(Context context) {
        this(context, null);
    }

    public ExpandLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The unfolded height in px.
     */
    public void setViewHeight(int viewHeight) {
        this.viewHeight = viewHeight;
    }

    /**
     * Sets the state at once, without animation.
     */
    public void initExpand(boolean isExpand) {
        this.isExpand = isExpand;
        if (animator != null) {
            animator.cancel();
        }
        setViewHeightNow(isExpand ? viewHeight : 0);
    }

    public boolean isExpand() {
        return isExpand;
    }

    /**
     * Folds an unfolded layout and the other way round; isExpand() gives the new state at once.
     */
    public void toggleExpand() {
        isExpand = !isExpand;
        if (animator != null) {
            animator.cancel();
        }
        // Starts from the current explicit height, so a toggle in mid-animation reverses from
        // where it stopped. MATCH_PARENT and WRAP_CONTENT are negative, so in those cases the
        // measured height is used instead. For example, halfway through unfolding to 400 the
        // height is 200, and a second toggle animates from 200 to 0.
        int from = getLayoutParams() != null && getLayoutParams().height >= 0 ? getLayoutParams().height : getHeight();
        animator = ValueAnimator.ofInt(from, isExpand ? viewHeight : 0);
        animator.setDuration(ANIMATION_DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setViewHeightNow((int) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    private void setViewHeightNow(int height) {
        ViewGroup.LayoutParams params = getLayoutParams();
        // Without layout params, for example before the view is added to a parent, the height
        // change is dropped.
        if (params == null) {
            return;
        }
        params.height = height;
        setLayoutParams(params);
    }
}

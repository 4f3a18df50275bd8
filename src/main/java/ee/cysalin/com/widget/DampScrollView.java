/*
 * Extends ScrollView so that dragging past the top or bottom moves its first child with damped
 * resistance and springs it back on release. dispatchTouchEvent records the child's bounds on
 * press, shifts the child by a fraction of each move while the content cannot scroll further that
 * way, then animates and restores it on release. onTouchEvent separately turns releases in fixed
 * top regions into IClickBack callbacks while the view is near its top. Scroll changes are
 * forwarded to an optional OnScrollListener.
 */
package ee.cysalin.com.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ScrollView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;

import ee.cysalin.com.R;

/**
 * 下拉回弹的scrollView
 */

public class DampScrollView extends ScrollView {

    // 记录y轴上一个触碰的位置，移动时的位置，开始的位置
    private int previousY = 0, currentY = 0, startY = 0;
    // 子view
    private View childView;
    // 移动距离，移动前位置
    private float moveHeight;
    /**
     * Child bounds captured at ACTION_DOWN; empty means no press was recorded, and release then
     * skips the spring-back.
     */
    private Rect topRect = new Rect();
    // y轴的变化值
    private int deltaY = 0;
    private OnScrollListener listener;

    public DampScrollView(Context context) {
        super(context);
    }

    public DampScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DampScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollListener(OnScrollListener l){
        listener = l;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if(listener != null){
            listener.onScroll(l, t, oldl, oldt);
        }
    }

    /**
     * Only the first child is tracked, and only after XML inflation; otherwise childView stays
     * null and touches pass straight to ScrollView.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            childView = getChildAt(0);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (childView == null) {
            return super.dispatchTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startY = (int) ev.getY();
                previousY = startY;
                topRect.set(childView.getLeft(), childView.getTop(), childView.getRight(), childView.getBottom());
                moveHeight = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                // 得到当前的y轴值
                currentY = (int) ev.getY();
                deltaY = currentY - previousY;
                // 记住前一个触碰点
                previousY = currentY;

                // 说明到顶或到底了，出现空白
                if ((!canScrollVertically(-1) && currentY - startY > 0)
                        || (!canScrollVertically(1) && currentY - startY < 0)) {
                    // Uses distance from the press point, not this move step, so resistance
                    // depends on the whole stretch.
                    float moveHeight2 = currentY - startY;
                    if (moveHeight2 < 0) {
                        moveHeight2 *= -1;
                    }
                    // A pull of 200 px down in a 1000 px view gives (1000 - 200) / 1000 = 0.8, so
                    // ratio2 = 0.27 and a 10 px finger move shifts the child 2.7 px; longer pulls
                    // push ratio2 toward 0.15. Zero height uses 0.5.
                    float ratio = getHeight();
                    float suduRatio = 0;
                    if (ratio == 0) {
                        suduRatio = 0.5f;
                    } else if (moveHeight2 > ratio) {
                        suduRatio = 0;
                    } else {
                        suduRatio = (ratio - moveHeight2) / ratio;
                    }

                    // For an upward push the factor is inverted: 200 px of 1000 gives 0.2 and
                    // ratio2 = 0.18, so resistance eases as the push grows.
                    if (currentY - startY < 0) {
                        suduRatio = 1 - suduRatio;
                    }
                    float ratio2 = (float) (0.15 + (float) (0.15 * (double) suduRatio));
                    moveHeight += deltaY * ratio2;
                    // The child is moved by layout, not scrolling, so the scroll offset stays
                    // unchanged.
                    childView.layout(topRect.left, (int) (topRect.top + moveHeight),
                            topRect.right, (int) (topRect.bottom + moveHeight));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The animation is built while the child is still displaced so it starts from the
                // current top; the layout call then restores the recorded bounds.
                if (!topRect.isEmpty()) {
                    upDownMoveAnimation();
                    childView.layout(topRect.left, topRect.top, topRect.right, topRect.bottom);
                }

                startY = 0;
                currentY = 0;
                topRect.setEmpty();

                break;
        }
        // Every event still reaches ScrollView, so normal scrolling and onTouchEvent keep working.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int y = 0;
        int x = 0;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
                x = (int) ev.getX();
                y = (int) ev.getY();
                // Releases count only in the top 70 dp while scrolled under 80 dp; the left 80 dp
                // maps to clickBack. x is view-relative but the right zones use screen width.
                if (x > 0 && x < ConvertUtils.dp2px(80) && y > ConvertUtils.dp2px(0) && y < ConvertUtils.dp2px(70) && getScrollY() < ConvertUtils.dp2px(80)) {
                   if (mIClickBack!=null){
                       mIClickBack.clickBack();
                   }
                }
                // The rightmost 40 dp and, below, the band 100 to 50 dp from the right report
                // different button ids; the zones do not overlap.
                if (x > ScreenUtils.getScreenWidth()-ConvertUtils.dp2px(40) && x < ScreenUtils.getScreenWidth() && y > ConvertUtils.dp2px(0) && y < ConvertUtils.dp2px(70) && getScrollY() < ConvertUtils.dp2px(80)) {
                    if (mIClickBack!=null){
                        mIClickBack.rightClick(R.id.right_image_button);
                    }
                }
                if (x > ScreenUtils.getScreenWidth()-ConvertUtils.dp2px(100) && x < ScreenUtils.getScreenWidth()-ConvertUtils.dp2px(50) && y > ConvertUtils.dp2px(0) && y < ConvertUtils.dp2px(70) && getScrollY() < ConvertUtils.dp2px(80)) {
                    if (mIClickBack!=null){
                        mIClickBack.rightClick(R.id.right_image_button1);
                    }
                }

                break;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * 上下移动动画
     */
    private void upDownMoveAnimation() {
        TranslateAnimation mTranslateAnimation = new TranslateAnimation(0, 0, childView.getTop(), topRect.top);
        mTranslateAnimation.setDuration(600);
        mTranslateAnimation.setFillAfter(true);
        // 设置阻尼回弹插值器
        mTranslateAnimation.setInterpolator(new DampInterpolator());
        childView.setAnimation(mTranslateAnimation);
    }

    public class DampInterpolator implements Interpolator {
        public DampInterpolator() {
        }

        /**
         * Quintic ease-out: at t = 0.5 the result is 1 - 0.03125 = 0.96875, so most of the return
         * happens early and the end settles slowly.
         */
        public float getInterpolation(float input) {
            return 1 - (1 - input) * (1 - input) * (1 - input) * (1 - input) * (1 - input);
        }
    }

    public IClickBack mIClickBack;
    public void setIClickBack(IClickBack mIClickBack) {
        this.mIClickBack = mIClickBack;
    }

    public interface IClickBack {
        void clickBack();
        void rightClick(int type);
    }

    public interface OnScrollListener{
        void onScroll(int x, int y, int oldX, int oldY);
    }
}

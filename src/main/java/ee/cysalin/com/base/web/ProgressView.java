/*
 * A plain View that draws one filled rectangle from the left edge, as wide as the stored
 * percentage of the view's width. setProgress clamps the value, sets visibility and requests a
 * redraw; onDraw then paints the bar from the stored value.
 */
package ee.cysalin.com.base.web;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The thin loading bar over a web page: filled from the left by the page's progress (0-100) and
 * hidden once the page has loaded.
 */
public class ProgressView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mProgress;

    public ProgressView(Context context) {
        this(context, null);
    }

    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.parseColor("#1e8dff"));
    }

    /**
     * 100 hides the bar; anything less shows it filled that far.
     */
    public void setProgress(int progress) {
        // Clamped to 0..100. For example, 150 becomes 100 and the bar hides, while -5 becomes 0
        // and the bar shows empty.
        mProgress = Math.max(0, Math.min(100, progress));
        setVisibility(mProgress >= 100 ? GONE : VISIBLE);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Float division keeps the fraction. A width of 1080 at progress 40 gives a right edge of
        // 432.0.
        canvas.drawRect(0, 0, getWidth() * mProgress / 100f, getHeight(), mPaint);
    }
}

package ee.cysalin.com.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

/**
 * One ring of CircleWaveView's ripple: once started, a filled circle grows from a radius of 50 px
 * by 4 px every 50 ms up to the largest circle that fits the view, fading as it grows, then starts
 * again from 50 px until stop().
 */
public class CircleView extends View {

    private static final int MIN_RADIUS = 50;
    private static final int STEP = 4;
    private static final long FRAME_MS = 50;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private int mRadius;
    private boolean mRunning;

    private final Runnable mFrame = new Runnable() {
        @Override
        public void run() {
            mRadius += STEP;
            if (mRadius > getMaxRadius()) {
                mRadius = MIN_RADIUS;
            }
            invalidate();
            if (mRunning) {
                mHandler.postDelayed(this, FRAME_MS);
            }
        }
    };

    public CircleView(Context context) {
        this(context, null);
    }

    public CircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.parseColor("#1e8dff"));
    }

    /**
     * Radius in px of the largest circle that fits the view; 0 before the view is laid out.
     */
    public int getMaxRadius() {
        return Math.min(getWidth(), getHeight()) / 2;
    }

    public void start() {
        mHandler.removeCallbacks(mFrame);
        mRunning = true;
        mRadius = MIN_RADIUS;
        invalidate();
        mHandler.postDelayed(mFrame, FRAME_MS);
    }

    /**
     * Stops growing and clears the circle.
     */
    public void stop() {
        mRunning = false;
        mHandler.removeCallbacks(mFrame);
        mRadius = 0;
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        mHandler.removeCallbacks(mFrame);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int maxRadius = getMaxRadius();
        if (!mRunning || maxRadius <= MIN_RADIUS) {
            return;
        }
        // Opaque-ish at the smallest radius, transparent at the largest.
        float fraction = (float) (mRadius - MIN_RADIUS) / (maxRadius - MIN_RADIUS);
        mPaint.setAlpha((int) (160 * (1 - Math.min(1f, fraction))));
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, mRadius, mPaint);
    }
}

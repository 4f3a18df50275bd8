package ee.cysalin.com.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The 6-digit payment password input: six boxes, a dot in each box filled so far. When the sixth
 * digit is typed, the PasswordFullListener gets the password.
 */
public class PasswordEditText extends EditText {

    private static final int PASSWORD_LENGTH = 6;

    private final Paint mBoxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private PasswordFullListener mListener;

    public PasswordEditText(Context context) {
        this(context, null);
    }

    public PasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(PASSWORD_LENGTH)});
        setCursorVisible(false);
        setLongClickable(false);
        setTextColor(Color.TRANSPARENT);
        setBackground(null);
        mBoxPaint.setStyle(Paint.Style.STROKE);
        mBoxPaint.setStrokeWidth(2);
        mBoxPaint.setColor(Color.parseColor("#e2e2e2"));
        mDotPaint.setColor(Color.parseColor("#222222"));
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Told once per full entry; the listener may clear the text for the next one.
                if (s.length() == PASSWORD_LENGTH && mListener != null) {
                    mListener.passwordFull(s.toString());
                }
            }
        });
    }

    public void setPasswordFullListener(PasswordFullListener listener) {
        mListener = listener;
    }

    /**
     * Removes the last digit typed.
     */
    public void deletePassword() {
        Editable text = getText();
        if (text != null && text.length() > 0) {
            text.delete(text.length() - 1, text.length());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float boxWidth = (getWidth() - 2f) / PASSWORD_LENGTH;
        float height = getHeight() - 2f;
        int length = getText() == null ? 0 : getText().length();
        for (int i = 0; i < PASSWORD_LENGTH; i++) {
            mRect.set(1 + i * boxWidth, 1, 1 + (i + 1) * boxWidth, 1 + height);
            canvas.drawRect(mRect, mBoxPaint);
            if (i < length) {
                canvas.drawCircle(mRect.centerX(), mRect.centerY(), Math.min(boxWidth, height) / 8, mDotPaint);
            }
        }
    }

    public interface PasswordFullListener {
        void passwordFull(String password);
    }
}

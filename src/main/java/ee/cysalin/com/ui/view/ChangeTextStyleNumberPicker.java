/*
 * Restyles the value field of a NumberPicker while the picker builds its children. Each addView
 * overload passes the new child to updateView, which recolours and resizes it if it is an
 * EditText.
 */
package ee.cysalin.com.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

/**
 * A NumberPicker whose value text is dark grey at 16sp, as the date picker dialog shows it.
 */
public class ChangeTextStyleNumberPicker extends NumberPicker {

    public ChangeTextStyleNumberPicker(Context context) {
        super(context);
    }

    public ChangeTextStyleNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChangeTextStyleNumberPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The NumberPicker adds its children while its own constructor runs, so the styling has to
     * hook in here and not in the constructors above. All three overloads restyle after the child
     * is added.
     */
    @Override
    public void addView(View child) {
        super.addView(child);
        updateView(child);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        updateView(child);
    }

    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        super.addView(child, params);
        updateView(child);
    }

    /**
     * The picker's own value field is an EditText child.
     */
    private void updateView(View view) {
        // Any other child is left unchanged.
        if (view instanceof EditText) {
            ((EditText) view).setTextColor(Color.parseColor("#333333"));
            ((EditText) view).setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        }
    }
}

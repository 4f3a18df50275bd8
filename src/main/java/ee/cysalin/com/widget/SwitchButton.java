package ee.cysalin.com.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The on/off switch of com.suke.widget.SwitchButton, read through getCheckStatus.
 */
public class SwitchButton extends com.suke.widget.SwitchButton {

    public SwitchButton(Context context) {
        super(context);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * true when switched on.
     */
    public boolean getCheckStatus() {
        return isChecked();
    }
}

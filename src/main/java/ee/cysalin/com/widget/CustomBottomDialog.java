package ee.cysalin.com.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;

/**
 * CustomTopDialog pinned to the bottom edge instead of the top.
 */
public class CustomBottomDialog extends CustomTopDialog {

    public CustomBottomDialog(@NonNull Context context, View contentView) {
        super(context, contentView);
        getWindow().setGravity(Gravity.BOTTOM);
    }
}

/*
 * Supplies XAdapter with views for DanmuEntity items. getView reuses a recycled TextView when one
 * is offered, otherwise builds one, and then sets the item's content. getViewTypeArray and
 * getSingleLineHeight tell the library there is a single view type and how tall each line is.
 */
package ee.cysalin.com.ui.view.tanmu;

import android.app.Activity;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.orzangleli.xdanmuku.XAdapter;

/**
 * Makes the view of one chat-room danmu: its text in white with a dark shadow, one 30dp line
 * high. All danmu are of type 0.
 */
public class DanmuAdapter extends XAdapter<DanmuEntity> {

    /**
     * Context for each new TextView.
     */
    private final Activity mActivity;

    public DanmuAdapter(Activity activity) {
        mActivity = activity;
    }

    @Override
    public View getView(DanmuEntity model, View convertView) {
        // convertView is reused only when it is a TextView, so a recycled view keeps the styling
        // createTextView gave it and only its text changes.
        TextView textView = convertView instanceof TextView ? (TextView) convertView : createTextView();
        textView.setText(model.getContent());
        return textView;
    }

    private TextView createTextView() {
        TextView textView = new TextView(mActivity);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setShadowLayer(2, 1, 1, Color.parseColor("#99000000"));
        textView.setSingleLine(true);
        // Horizontal padding only, 8dp on each side of the text.
        textView.setPadding(ConvertUtils.dp2px(8), 0, ConvertUtils.dp2px(8), 0);
        return textView;
    }

    @Override
    public int[] getViewTypeArray() {
        return new int[]{0};
    }

    @Override
    public int getSingleLineHeight() {
        return ConvertUtils.dp2px(30);
    }
}

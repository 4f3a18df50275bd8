/*
 * Shows a full-width drop-down of four sort options over a semi-transparent background. Touching a
 * row marks it with its check image, hides the other three, and reports the matching label from
 * data to the listener. Closing the window in any way reports onTypeDismiss.
 */
package ee.cysalin.com.widget;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import ee.cysalin.com.R;

public class PopupwindowHomeSelectType extends PopupWindow implements View.OnTouchListener {

    private LinearLayout ll_item_1;
    private LinearLayout ll_item_2;
    private LinearLayout ll_item_3;
    private LinearLayout ll_item_4;
    private ImageView img_1;
    private ImageView img_2;
    private ImageView img_3;
    private ImageView img_4;
    private IOnItemSelectListener listener;
    /**
     * Labels are indexed 0..3 in the same order as ll_item_1..ll_item_4. Reordering the rows in
     * the layout needs the same reordering here.
     */
    private String[] data = new String[]{"默认排序", "最新发布", "距离排序", "薪酬排序"};

    public PopupwindowHomeSelectType(Activity activity, IOnItemSelectListener listener) {
        this.listener = listener;
        View view = LayoutInflater.from(activity).inflate(R.layout.popupwindow_home_select_type, null);
        setBackgroundDrawable(activity.getResources().getDrawable(R.color.common_color_80000000));
        setContentView(view);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, giving full width and the height of the
        // content.
        setWidth(-1);
        setHeight(-2);
        setOnDismissListener(() -> {
            if(listener != null) {
                listener.onTypeDismiss();
            }
        });
        setTouchable(true);

        ll_item_1 = view.findViewById(R.id.ll_item_1);
        ll_item_2 = view.findViewById(R.id.ll_item_2);
        ll_item_3 = view.findViewById(R.id.ll_item_3);
        ll_item_4 = view.findViewById(R.id.ll_item_4);
        img_1 = view.findViewById(R.id.img_1);
        img_2 = view.findViewById(R.id.img_2);
        img_3 = view.findViewById(R.id.img_3);
        img_4 = view.findViewById(R.id.img_4);

        ll_item_1.setOnTouchListener(this);
        ll_item_2.setOnTouchListener(this);
        ll_item_3.setOnTouchListener(this);
        ll_item_4.setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch(v.getId()) {
            case R.id.ll_item_1:
                setViewSelect(0);
                break;
            case R.id.ll_item_2:
                setViewSelect(1);
                break;
            case R.id.ll_item_3:
                setViewSelect(2);
                break;
            case R.id.ll_item_4:
                setViewSelect(3);
                break;
        }
        return false;
    }

    /**
     * which must be 0..3, or the data lookup throws. For example, which = 2 shows only img_3 and
     * sends data[2], the third label.
     */
    private void setViewSelect(int which) {

        img_1.setVisibility(which == 0 ? View.VISIBLE : View.GONE);
        img_2.setVisibility(which == 1 ? View.VISIBLE : View.GONE);
        img_3.setVisibility(which == 2 ? View.VISIBLE : View.GONE);
        img_4.setVisibility(which == 3 ? View.VISIBLE : View.GONE);
        if(listener != null) {
            listener.onSelectType(data[which]);
        }
    }

    public interface IOnItemSelectListener {

        void onSelectType(String type);

        void onTypeDismiss();
    }
}

/*
 * Shows a full-width bottom sheet with three choices, and each choice reports index 0, 1 or 2 to a
 * listener. The constructor only keeps the context and display. builder() inflates the layout,
 * wires the clicks and creates the Dialog, so it must run before show(), which reads mDialog
 * without a null check. dismiss() does check for null, so it can be called at any time. The
 * listener is read when a click happens, so it can be set before or after builder().
 */
package ee.cysalin.com.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import ee.cysalin.com.R;
import ee.cysalin.com.util.ResourceUtil;

public class CommentTypeDialog {

    private ImageView mBtnClose;
    private TextView tv_item1;
    private TextView tv_item2;
    private TextView tv_item3;
    private ImageView iv_item1;
    private ImageView iv_item2;
    private ImageView iv_item3;

    private View view;
    private Context context;
    private Dialog mDialog;
    private Display mDisplay;
    /**
     * May stay null; the item clicks then only highlight and close.
     */
    private OnTimeTypeChangedListener onTimeTypeChangedListener;

    public interface OnTimeTypeChangedListener {
        void onTimeTypeChanged(int type);
    }

    //选择标签类型
    private int currentType = -1;

    public CommentTypeDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        // The display width is used twice: as the content's minimum width and as the window width.
        mDisplay = windowManager.getDefaultDisplay();
    }

    public CommentTypeDialog builder() {
        // 获取Dialog布局
        view = LayoutInflater.from(context).inflate(R.layout.dialog_comment_type, null);

        // 设置Dialog最小宽度为屏幕宽度
        view.setMinimumWidth(mDisplay.getWidth());

        // 获取自定义Dialog布局中的控件
        mBtnClose = (ImageView) view.findViewById(R.id.btn_close);
        tv_item1 = (TextView) view.findViewById(R.id.tv_item1);
        tv_item2 = (TextView) view.findViewById(R.id.tv_item2);
        tv_item3 = (TextView) view.findViewById(R.id.tv_item3);
        iv_item1 = (ImageView) view.findViewById(R.id.iv_item1);
        iv_item2 = (ImageView) view.findViewById(R.id.iv_item2);
        iv_item3 = (ImageView) view.findViewById(R.id.iv_item3);
        initData();

        return this;
    }

    private void initData() {


        // Each item sets its blue text and border and shows its paired image before closing. These
        // changes stay on the views, so showing the same instance again still shows the earlier
        // choice highlighted.
        tv_item1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tv_item1.setTextColor(ResourceUtil.getColor(R.color.common_color_1e8dff));
                tv_item1.setBackgroundResource(R.drawable.shape_blue_round_3_border);
                iv_item1.setVisibility(View.VISIBLE);
                dismiss();
                if (onTimeTypeChangedListener != null) {
                    // The index passed is fixed per item: 0, 1 and 2 for the first, second and
                    // third.
                    onTimeTypeChangedListener.onTimeTypeChanged(0);
                }
            }
        });

        tv_item2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tv_item2.setTextColor(ResourceUtil.getColor(R.color.common_color_1e8dff));
                tv_item2.setBackgroundResource(R.drawable.shape_blue_round_3_border);
                iv_item2.setVisibility(View.VISIBLE);
                dismiss();
                if (onTimeTypeChangedListener != null) {
                    onTimeTypeChangedListener.onTimeTypeChanged(1);
                }
            }
        });

        tv_item3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tv_item3.setTextColor(ResourceUtil.getColor(R.color.common_color_1e8dff));
                tv_item3.setBackgroundResource(R.drawable.shape_blue_round_3_border);
                iv_item3.setVisibility(View.VISIBLE);
                dismiss();
                if (onTimeTypeChangedListener != null) {
                    onTimeTypeChangedListener.onTimeTypeChanged(2);
                }
            }
        });

        mBtnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // 定义Dialog布局和参数
        mDialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        mDialog.setContentView(view);
        Window dialogWindow = mDialog.getWindow();
        // START|BOTTOM gravity with x and y at 0 pins the window to the bottom-left corner. A
        // width equal to the display makes it span the screen.
        dialogWindow.setGravity(Gravity.START | Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0; // 新位置X坐标
        lp.y = 0; // 新位置Y坐标
        lp.width = mDisplay.getWidth(); // 宽度
        dialogWindow.setAttributes(lp);
    }

    public CommentTypeDialog setOnTimeTypeChangedListener(OnTimeTypeChangedListener onTimeTypeChangedListener) {
        this.onTimeTypeChangedListener = onTimeTypeChangedListener;
        return this;
    }

    public void dismiss() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    public void show() {
        // Returns early so show() is not called on a dialog that is already visible.
        if (mDialog.isShowing()) {
            return;
        }
        mDialog.show();
    }

}

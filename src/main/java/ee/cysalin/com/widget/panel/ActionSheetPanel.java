package ee.cysalin.com.widget.panel;

import android.app.Activity;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;

import ee.cysalin.com.R;
import ee.cysalin.com.util.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * A bottom panel listing choices (ActionSheetItem) under an optional title, with a cancel button.
 * Tapping a choice hides the panel and hands the item to the OnActionSheetClickListener.
 */
public class ActionSheetPanel extends BasePanel {

    private final List<ActionSheetItem> mItems = new ArrayList<>();
    private String mTitleText;
    private OnActionSheetClickListener mListener;
    private LinearLayout mContentLayout;
    private TextView mTitleView;

    public ActionSheetPanel(Activity activity) {
        super(activity);
    }

    public void setTitleText(String titleText) {
        mTitleText = titleText;
    }

    public void addSheetItem(ActionSheetItem item) {
        mItems.add(item);
    }

    public void setSheetItemClickListener(OnActionSheetClickListener listener) {
        mListener = listener;
    }

    @Override
    protected View onCreateContentView() {
        View panelView = View.inflate(mContext, R.layout.layout_panel_navigate, null);
        mContentLayout = panelView.findViewById(R.id.panel_content_layout);
        mTitleView = panelView.findViewById(R.id.panel_title_text_view);
        TextView cancelButton = panelView.findViewById(R.id.panel_cancel_button);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hidePanel();
            }
        });
        return panelView;
    }

    /**
     * The title and the items are (re)built each time the panel shows, so items added since the
     * last time are in it.
     */
    @Override
    protected void onShow() {
        if (TextUtils.isEmpty(mTitleText)) {
            mTitleView.setVisibility(View.GONE);
        } else {
            mTitleView.setVisibility(View.VISIBLE);
            mTitleView.setText(mTitleText);
        }
        mContentLayout.removeAllViews();
        for (ActionSheetItem item : mItems) {
            createItemView(item);
        }
        super.onShow();
    }

    private void createItemView(final ActionSheetItem item) {
        TextView itemView = new TextView(mContext);
        itemView.setText(item.getTitle());
        itemView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ConvertUtils.dp2px(16));
        itemView.setTextColor(ResourceUtil.getColor(R.color.text_color_222222));
        itemView.setGravity(Gravity.CENTER);
        itemView.setBackgroundResource(R.color.white);
        mContentLayout.addView(itemView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ConvertUtils.dp2px(50)));

        View itemDivideView = new View(mContext);
        itemDivideView.setBackgroundResource(R.color.line_color_e2e2e2);
        mContentLayout.addView(itemDivideView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ResourceUtil.getDimen(R.dimen.divider_height)));

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hidePanel();
                if (mListener != null) {
                    mListener.onActionSheetItemClick(item);
                }
            }
        });
    }

    /**
     * One choice: an id for the caller and the text shown.
     */
    public static class ActionSheetItem {

        private final String id;
        private final String title;

        public ActionSheetItem(String id, String title) {
            this.id = id;
            this.title = title;
        }

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }

    public interface OnActionSheetClickListener {
        void onActionSheetItemClick(ActionSheetItem item);
    }
}

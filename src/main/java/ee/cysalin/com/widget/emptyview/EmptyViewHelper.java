package ee.cysalin.com.widget.emptyview;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import ee.cysalin.com.R;

/**
 * Covers a page's content container with an empty state: no data, no connection to the server,
 * or no network. Tapping it tells the page's OnEmptyViewClickListener with the state's
 * EmptyViewType, so the page can load again.
 */
public class EmptyViewHelper {

    private final Context mContext;
    private FrameLayout mContainer;
    private View mEmptyView;

    public EmptyViewHelper(Context context) {
        mContext = context;
    }

    /**
     * The container the empty view is laid over.
     */
    public void bind(FrameLayout container) {
        mContainer = container;
    }

    /**
     * "暂无数据", or text when it is not empty.
     */
    public void showNODataView(String text, OnEmptyViewClickListener listener) {
        View view = show(R.layout.layout_empty_no_data, EmptyViewType.TAG_NO_CONTENT, listener);
        if (view != null && !TextUtils.isEmpty(text)) {
            ((TextView) view.findViewById(R.id.tv_empty)).setText(text);
        }
    }

    /**
     * The server could not be reached.
     */
    public void showConnectErrorView(OnEmptyViewClickListener listener) {
        show(R.layout.layout_empty_network_error, EmptyViewType.TAG_CONNECTION_ERROR, listener);
    }

    /**
     * The device has no network.
     */
    public void showNetworkErrorView(OnEmptyViewClickListener listener) {
        show(R.layout.layout_empty_no_network, EmptyViewType.TAG_NETWOEK_ERROR, listener);
    }

    public void hideEmptyView() {
        if (mContainer != null && mEmptyView != null) {
            mContainer.removeView(mEmptyView);
        }
        mEmptyView = null;
    }

    /**
     * Replaces any empty view shown with the layout, centred on a white background over the whole
     * container.
     */
    private View show(int layoutId, final int type, final OnEmptyViewClickListener listener) {
        if (mContainer == null) {
            return null;
        }
        hideEmptyView();
        LinearLayout view = (LinearLayout) LayoutInflater.from(mContext).inflate(layoutId, mContainer, false);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.WHITE);
        view.setClickable(true);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.emptyViewClick(v, type);
                }
            }
        });
        mContainer.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mEmptyView = view;
        return view;
    }
}

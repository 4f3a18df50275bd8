package ee.cysalin.com.widget.emptyview;

import android.view.View;

/**
 * Receives the view that was clicked together with its int type.
 */
public interface OnEmptyViewClickListener {
    /**
     * @param emptyView 调用者
     * @param type      エラータイプ
     */
    void emptyViewClick(View emptyView, int type);
}

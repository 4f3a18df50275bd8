/*
 * Stand-in for IndexableRecyclerView (not served): me.yokeyword.indexablerv.IndexableHeaderAdapter,
 * rows shown above the indexed items under their own index (shown in the index bar) and, when
 * indexTitle is not null, a title row. The subclass makes and binds the rows; getItemViewType
 * tells its rows apart from the others in the RecyclerView.
 */
package me.yokeyword.indexablerv;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class IndexableHeaderAdapter<T> {

    private final String mIndex;
    private final String mIndexTitle;
    private final List<T> mDatas;
    private IndexableLayout mLayout;

    public IndexableHeaderAdapter(String index, String indexTitle, List<T> datas) {
        mIndex = index;
        mIndexTitle = indexTitle;
        mDatas = datas != null ? datas : new ArrayList<T>();
    }

    public abstract int getItemViewType();

    public abstract RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent);

    public abstract void onBindContentViewHolder(RecyclerView.ViewHolder holder, T entity);

    /** Binds the header rows again. */
    public void notifyDataSetChanged() {
        if (mLayout != null) {
            mLayout.refresh();
        }
    }

    void attach(IndexableLayout layout) {
        mLayout = layout;
    }

    String getIndex() {
        return mIndex;
    }

    String getIndexTitle() {
        return mIndexTitle;
    }

    List<T> getDatas() {
        return mDatas;
    }
}

/*
 * Stand-in for IndexableRecyclerView (not served): me.yokeyword.indexablerv.IndexableAdapter, the
 * items of an IndexableLayout. The layout sorts them into groups by index letter (see
 * IndexableLayout) and asks the subclass for one title row per group and one content row per item;
 * a tap on a content row goes to the OnItemContentClickListener with the item's position in the
 * list given to setDatas and its row position.
 */
package me.yokeyword.indexablerv;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class IndexableAdapter<T extends IndexableEntity> {

    private List<T> mDatas = new ArrayList<>();
    private OnItemContentClickListener<T> mContentClickListener;
    private IndexableLayout mLayout;

    public abstract RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent);

    public abstract RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent);

    public abstract void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle);

    public abstract void onBindContentViewHolder(RecyclerView.ViewHolder holder, T entity);

    public void setDatas(List<T> datas) {
        mDatas = datas != null ? datas : new ArrayList<T>();
        notifyDataSetChanged();
    }

    /** The items as given to setDatas. */
    public List<T> getItems() {
        return mDatas;
    }

    public void setOnItemContentClickListener(OnItemContentClickListener<T> listener) {
        mContentClickListener = listener;
    }

    /** Sorts, groups and shows the items again. */
    public void notifyDataSetChanged() {
        if (mLayout != null) {
            mLayout.refresh();
        }
    }

    void attach(IndexableLayout layout) {
        mLayout = layout;
    }

    OnItemContentClickListener<T> getOnItemContentClickListener() {
        return mContentClickListener;
    }

    public interface OnItemContentClickListener<T> {
        /**
         * @param originalPosition the item's position in the list given to setDatas
         * @param currentPosition  the item's row in the list shown
         */
        void onItemClick(View v, int originalPosition, int currentPosition, T entity);
    }
}

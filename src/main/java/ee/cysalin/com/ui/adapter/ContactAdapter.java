/*
 * Fills an indexable city list. The IndexableAdapter base asks for two kinds of row, a title row
 * for each index letter and a content row for each CityBean, and this class inflates and fills
 * each kind. The base decides which kind a position gets and hands the matching holder back to the
 * bind method for that kind.
 */
package ee.cysalin.com.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ee.cysalin.com.R;
import ee.cysalin.com.bean.CityBean;

import me.yokeyword.indexablerv.IndexableAdapter;

/**
 * 城市索引列表: an index letter row above each group and one row per province.
 */
public class ContactAdapter extends IndexableAdapter<CityBean> {

    /**
     * Made once from the constructor's context and reused for every row.
     */
    private final LayoutInflater mInflater;

    public ContactAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent) {
        // attachToRoot is false because the RecyclerView adds the row itself; parent only supplies
        // the layout params.
        return new IndexVH(mInflater.inflate(R.layout.item_contact_index, parent, false));
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        return new ContentVH(mInflater.inflate(R.layout.item_contact_city, parent, false));
    }

    /**
     * The cast holds because every title holder comes from onCreateTitleViewHolder.
     */
    @Override
    public void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle) {
        ((IndexVH) holder).tv_index.setText(indexTitle);
    }

    /**
     * Each entry shows its province text, from getProvince.
     */
    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, CityBean entity) {
        ((ContentVH) holder).tv_name.setText(entity.getProvince());
    }

    private static class IndexVH extends RecyclerView.ViewHolder {
        TextView tv_index;

        IndexVH(View itemView) {
            super(itemView);
            tv_index = itemView.findViewById(R.id.tv_index);
        }
    }

    private static class ContentVH extends RecyclerView.ViewHolder {
        TextView tv_name;

        ContentVH(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
        }
    }
}

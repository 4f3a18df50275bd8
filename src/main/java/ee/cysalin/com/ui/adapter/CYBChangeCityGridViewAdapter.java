/*
 * Feeds a grid of city names. Each cell is inflated once from item_change_city_grid and then
 * reused; its TextView is kept in the view's tag so that a recycled cell skips findViewById.
 */
package ee.cysalin.com.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import ee.cysalin.com.R;

import java.util.ArrayList;

/**
 * 热门城市网格: one cell per city name. The click is handled by the grid's item listener.
 */
public class CYBChangeCityGridViewAdapter extends BaseAdapter {

    private final Activity activity;
    private final ArrayList<String> cities;

    public CYBChangeCityGridViewAdapter(Activity activity, ArrayList<String> cities) {
        this.activity = activity;
        this.cities = cities;
    }

    @Override
    public int getCount() {
        // A null list shows an empty grid. Because getView is only asked for positions below this
        // count, getItem never reads the null list.
        return cities == null ? 0 : cities.size();
    }

    @Override
    public String getItem(int position) {
        return cities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tv_city;
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_change_city_grid, parent, false);
            tv_city = convertView.findViewById(R.id.tv_city);
            // The tag holds the TextView itself, so the cast on reuse depends on every cell having
            // been created in this method.
            convertView.setTag(tv_city);
        } else {
            tv_city = (TextView) convertView.getTag();
        }
        tv_city.setText(getItem(position));
        return convertView;
    }
}

/*
 * Serves a ViewPager one page per entry of a given fragment list, looked up by position.
 */
package ee.cysalin.com.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages a fixed list of fragments, in list order. The tab titles come from the tab layout, not
 * from this adapter.
 */
public class ViewPagerAdapter extends FragmentPagerAdapter {

    /**
     * Kept as passed in, not copied, so getItem and getCount see any later change the caller makes
     * to the list.
     */
    private final List<Fragment> fragments;

    public ViewPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}

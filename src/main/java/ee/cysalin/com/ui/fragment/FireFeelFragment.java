/*
 * Shows four list pages in a ViewPager driven by a sliding tab strip, plus a two-item switch above
 * them that moves every page between a "temporary" and an "offline" source. Initial per-tab counts
 * come in through the "FIREFEELNUMS" argument; later counts arrive from the shared
 * FireFeelNumLiveDate, which this fragment observes from initFragmentView until onDestroyView.
 * Selecting a tab, by tapping the strip or swiping the pager, updates currentIndex, the prompt
 * title, the current page, the highlighted count in the subtitle and the tab backgrounds. The
 * subtitle always reads the count at the current tab's index, so the count list and both string
 * arrays must follow the tab order.
 */
package ee.cysalin.com.ui.fragment;

import android.arch.lifecycle.Observer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SpanUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.gyf.barlibrary.ImmersionBar;

import ee.cysalin.com.R;
import ee.cysalin.com.base.BaseFragment;
import ee.cysalin.com.bean.FireFeelNumLiveDate;
import ee.cysalin.com.bean.LDateFireFeelNumsBean;
import ee.cysalin.com.ui.adapter.ViewPagerAdapter;
import ee.cysalin.com.util.LogUtil;
import ee.cysalin.com.util.ResourceUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FireFeelFragment extends BaseFragment implements OnTabSelectListener, Observer<LDateFireFeelNumsBean> {
    @BindView(R.id.tl_order_status)
    SlidingTabLayout tl_order_status;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    private ViewPagerAdapter adapter;
    /**
     * Its length sets the size of tv_tabs, the pager's offscreen limit and every tab loop, so it
     * must match the four pages and the entries in both string-array resources.
     */
    private String[] tabs = {"我的老板", "被收录为人才", "不想去的企业", "被列黑名单"};
    /**
     * Filled by initTabView from the strip's title views; updataTab reads these, so it only works
     * once initTabView has run.
     */
    private TextView[] tv_tabs = new TextView[tabs.length];
    private FragmentManager manager;
    private List<Fragment> fragments = new ArrayList<>();
    private FireFeelListFragment all;
    private FireFeelListFragment unbegin;
    private FireFeelListFragment working;
    private FireFeelListFragment unpay;
    private Fragment currentFragment;
    @BindView(R.id.tv_subTitle)
    TextView tv_subTitle;
    @BindView(R.id.tv_promitTitle)
    TextView tv_promitTitle;
    @BindView(R.id.tv_item_1)
    TextView tv_item_1;
    @BindView(R.id.v_item_1)
    View v_item_1;
    @BindView(R.id.tv_item_2)
    TextView tv_item_2;
    @BindView(R.id.v_item_2)
    View v_item_2;
    /**
     * The page refreshed by onResume; it starts as the first page and follows each tab change.
     */
    private FireFeelListFragment current;
    /**
     * Indexed by tab position, so setSubTitle needs at least currentIndex + 1 non-null entries.
     */
    List<Integer> fireFeelNums = new ArrayList<>();
    List<String> promitLists;
    List<String> numLists;


    @Override
    public int layoutId() {
        return R.layout.fragment_firefeel;
    }

    /**
     * The cast means callers must pass an ArrayList; any other List type throws ClassCastException
     * here.
     */
    public static FireFeelFragment getInstance(List<Integer> firefeelnums) {
        FireFeelFragment fragment = new FireFeelFragment();
        Bundle bundle = new Bundle();
        bundle.putIntegerArrayList("FIREFEELNUMS", (ArrayList<Integer>) firefeelnums);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initFragmentView(View rootView, @Nullable Bundle savedInstanceState) {
        // Registering with this fragment as lifecycle owner means updates are delivered only while
        // it is active.
        FireFeelNumLiveDate.getInstance().observe(this, this);
        fireFeelNums = getArguments().getIntegerArrayList("FIREFEELNUMS");

        promitLists = Arrays.asList(getResources().getStringArray(R.array.fireFeel_promitStr));
        numLists = Arrays.asList(getResources().getStringArray(R.array.fireFeel_numStr));
        // The fields outlive a recreated view, so this guard keeps the four pages from being added
        // a second time.
        if (fragments.isEmpty()) {
            current = all = FireFeelListFragment.getInstance(0);
            unbegin = FireFeelListFragment.getInstance(1);
            working = FireFeelListFragment.getInstance(2);
            unpay = FireFeelListFragment.getInstance(3);
            fragments.add(all);
            fragments.add(unbegin);
            fragments.add(working);
            fragments.add(unpay);
        }
        tv_promitTitle.setText(promitLists.get(0));


        // Uses the child fragment manager, so the pages are nested inside this fragment.
        adapter = new ViewPagerAdapter(getChildFragmentManager(), fragments);
        viewpager.setAdapter(adapter);
        // With a limit of four, no page is destroyed while this pager is shown, so each page keeps
        // its state.
        viewpager.setOffscreenPageLimit(tabs.length);
        tl_order_status.setViewPager(viewpager, tabs);
        tl_order_status.setOnTabSelectListener(this);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Repeats the steps of onTabSelect so that swiping and tapping leave the same
                // state behind.
                currentIndex = position;
                tv_promitTitle.setText(promitLists.get(position));
                current = (FireFeelListFragment) fragments.get(position);
                setSubTitle(currentIndex);
                updataTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Starts every page on the "temporary" source; pages whose status is still -1 skip the
        // refresh inside swtchTab.
        selectTab(0);
        initTabView();

    }
    int currentIndex = 0;

    private void initTabView() {
        for (int i = 0; i < tabs.length; i++) {
            tv_tabs[i] = tl_order_status.getTitleView(i);
        }
        updataTab(0);
    }

    @OnClick({R.id.rl_item_1, R.id.rl_item_2})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_item_1:
                selectTab(0);
                break;
            case R.id.rl_item_2:
                selectTab(1);
                break;
            default:
                break;
        }

    }

    /**
     * Highlights one switch item, hides the other's indicator, and pushes the same index to all
     * four pages so that every tab shows the same source.
     */
    private void selectTab(int index) {
        tv_item_1.setSelected(index == 0);
        v_item_1.setVisibility(index == 0 ? View.VISIBLE : View.GONE);
        tv_item_2.setSelected(index == 1);
        v_item_2.setVisibility(index == 1 ? View.VISIBLE : View.GONE);
        all.swtchTab(index);
        unbegin.swtchTab(index);
        working.swtchTab(index);
        unpay.swtchTab(index);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only the page on screen; the other pages refresh when they become visible.
        current.autoRefresh();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Styling is applied only when the fragment is shown again; titleBarMarginTop pushes
            // the tab strip down below the status bar.
            ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(true, 0.3f).titleBarMarginTop(tl_order_status).init();
        }
    }

    @Override
    public void onTabSelect(int position) {
        currentIndex = position;
        tv_promitTitle.setText(promitLists.get(position));
        current = (FireFeelListFragment) fragments.get(position);
        setSubTitle(currentIndex);

        updataTab(position);
    }

    /**
     * The selected tab gets the blue shape and every other tab the grey rounded one; padding is
     * set on all four on each call.
     */
    private void updataTab(int i) {
        for (int j = 0; j < tabs.length; j++) {
            tv_tabs[j].setPadding(15, 10, 15, 10);
            if (j == i) {
                tv_tabs[j].setBackground(getResources().getDrawable(R.drawable.shape_blue_ebf5ff));
            } else {
                tv_tabs[j].setBackground(getResources().getDrawable(R.drawable.rectangle_round50_gray2));
            }
        }

    }

    @Override
    public void onTabReselect(int position) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        FireFeelNumLiveDate.getInstance().removeObserver(this);
    }

    @Override
    public void onChanged(@Nullable LDateFireFeelNumsBean integers) {
        LogUtil.i("=====更新数量第er步");
        fireFeelNums = integers.getFireFeelNums();
        setSubTitle(currentIndex);
    }


    /**
     * Formats the tab's template with its count and makes the number red and 16sp. Example: with a
     * template "%d items" and count 12, str is "12 items", start 0 and end 2, giving the spans "",
     * "12" and " items". If the template doesn't print the number, start is -1 and substring
     * throws.
     */
    private void setSubTitle(int currentIndex) {
        String str = String.format(numLists.get(currentIndex), fireFeelNums.get(currentIndex));
        int start = str.indexOf("" + fireFeelNums.get(currentIndex));
        int end = start + fireFeelNums.get(currentIndex).toString().length();
        SpanUtils.with(tv_subTitle)
                .append(str.substring(0, start))
                .append(str.substring(start, end))
                .setForegroundColor(ResourceUtil.getColor(R.color.common_color_fd5745))
                .setFontSize(16, true)
                .append(str.substring(end)).create();
    }
}

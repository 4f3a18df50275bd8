/*
 * One list page, set up by a STATUS index from 0 to 3 in its arguments and by a source string that
 * swtchTab sets to "temporary" or "offline". loadData picks the presenter call by source; in
 * offline mode the index is turned into a request code through offline_status. Results come back
 * to onSuccess by tag: list results mark each item with its status and type, fill the list, and
 * publish counts to FireFeelNumLiveDate. Delete results lower the matching shared count and reload
 * the page. Child clicks either confirm a delete in a dialog or open an order list.
 */
package ee.cysalin.com.ui.fragment;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import ee.cysalin.com.R;
import ee.cysalin.com.base.BaseYsbListFragment;
import ee.cysalin.com.base.arouter.IntentManager;
import ee.cysalin.com.bean.FireFeelListBean;
import ee.cysalin.com.bean.FireFeelNumLiveDate;
import ee.cysalin.com.bean.LDateFireFeelNumsBean;
import ee.cysalin.com.bean.Pages;
import ee.cysalin.com.presenter.FireFeelPresenter;
import ee.cysalin.com.ui.adapter.FireFeelAdapter;
import ee.cysalin.com.util.LogUtil;
import ee.cysalin.com.util.ResourceUtil;
import ee.cysalin.com.util.ToastUtil;
import ee.cysalin.com.widget.CustomCommonDialog;

import java.util.ArrayList;
import java.util.List;

public class FireFeelListFragment extends BaseYsbListFragment<FireFeelPresenter, FireFeelListBean> {
    // offline relation status requested for each tab index
    private Integer[] offline_status = {3, 1, 4, 2};

    /**
     * -1 means initViews has not run yet; swtchTab checks this and skips the refresh until the
     * page exists.
     */
    private int status = -1;
    private String source = "temporary";
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        FireFeelListBean item = (FireFeelListBean) adapter.getItem(position);

    }

    /**
     * The offline path indexes offline_status, so status must be 0–3; for example status 2
     * requests code 4.
     */
    @Override
    public void loadData() {
        super.loadData();
        if (source.equals("temporary")) {
            getPresenter().getTalentList(status, page);
        } else {
            getPresenter().relation_lists(source, offline_status[status], page);

        }
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        return new FireFeelAdapter(getContext(), status);
    }

    /**
     * Delete opens a dialog only for status 0 and status 2; for the other statuses the tap does
     * nothing. Temporary deletes send the item's uid, offline removes send its id.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemChildClick(adapter, view, position);
        FireFeelListBean item = (FireFeelListBean) adapter.getItem(position);
        switch (view.getId()) {
            case R.id.tv_delete://删除
                if (source == "temporary") {
                    if (status == 0) {
                        new CustomCommonDialog(getContext()).setTitle("删除提示").setCancle("取消").setSure("确认").setContent("你确定删除该企业吗？删除后，你将不会优先收到该企业的订单推送。")
                                .setListener(new CustomCommonDialog.OnItemClickListener() {
                                    @Override
                                    public void onSure() {
                                        getPresenter().getTalentDel(item.getUid());
                                    }

                                    @Override
                                    public void onCancle() {
                                    }
                                }).show();
                    } else if (status == 2) {
                        new CustomCommonDialog(getContext()).setTitle("删除提示").setCancle("取消").setSure("确认").setContent("你确定删除该企业吗？删除后，你将会收到该企业的订单推送。")
                                .setListener(new CustomCommonDialog.OnItemClickListener() {
                                    @Override
                                    public void onSure() {
                                        getPresenter().getBlacklistDel(item.getUid());
                                    }

                                    @Override
                                    public void onCancle() {
                                    }
                                }).show();
                    }

                } else {
                    // Codes 3 and 4 come from status 0 and 2; they remove with type 1 and type 2.
                    // For example, status 2 maps to code 4 and calls relation_remove(source, 2,
                    // id).
                    switch (offline_status[status]) {
                        case 3:
                            new CustomCommonDialog(getContext()).setTitle("删除提示").setCancle("取消").setSure("确认").setContent("你确定删除该企业吗？删除后，你将不会优先收到该企业的订单推送。")
                                    .setListener(new CustomCommonDialog.OnItemClickListener() {
                                        @Override
                                        public void onSure() {
                                            getPresenter().relation_remove(source, 1, item.getId());
                                        }

                                        @Override
                                        public void onCancle() {
                                        }
                                    }).show();
                            break;
                        case 4:
                            new CustomCommonDialog(getContext()).setTitle("删除提示").setCancle("取消").setSure("确认").setContent("你确定删除该企业吗？删除后，你将会收到该企业的订单推送。")
                                    .setListener(new CustomCommonDialog.OnItemClickListener() {
                                        @Override
                                        public void onSure() {
                                            getPresenter().relation_remove(source, 2, item.getId());
                                        }

                                        @Override
                                        public void onCancle() {
                                        }
                                    }).show();
                            break;

                    }
                }
                break;
            case R.id.tv_haveOrder://查看订单列表
                if (source == "temporary") {
                    IntentManager.intentToCompanyOrderListActivity(item.getUid());
                } else {
                    // The offline order list also receives the mapped code, for example 3 for the
                    // first tab.
                    IntentManager.intentToFireFeelListActivity(item.getId(), offline_status[status]);
                }

                break;
        }
    }

    @Override
    public void onBegin(String tag) {
        if (tag.equals("GETORDERLIST")) {
        } else {
            super.onBegin(tag);
        }
    }

    @Override
    public void onFailure(String tag, int code, String desc) {
        if ("GETTALENTLIST".equals(tag)) {
            ToastUtil.show(desc);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            autoRefresh();
        }
    }

    @Override
    public void initViews(View rootView) {
        super.initViews(rootView);
        // STATUS defaults to 0; only that page refreshes right away.
        status = getArguments().getInt("STATUS", 0);
        if (status == 0) {
            onRefresh();
        }
        // Takes a snapshot of the shared counts when the view is built; the temporary branch of
        // onSuccess restores it later. The shared value must be set before this runs.
        onlinenum = FireFeelNumLiveDate.getInstance().getValue().getFireFeelNums();
    }

    public static FireFeelListFragment getInstance(int status) {
        FireFeelListFragment fragment = new FireFeelListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("STATUS", status);
        fragment.setArguments(bundle);
        return fragment;

    }

    /**
     * Any index other than 0 selects "offline". Only a page whose initViews has run reloads here.
     */
    public void swtchTab(int i) {
        source = i == 0 ? "temporary" : "offline";
        if (status != -1) {
            onRefresh();
        }
    }

    @Override
    public void onSuccess(String tag, Object data) {
        switch (tag) {
            case "GETBLACKLISTDEL":
            case "GETTALENTDEL":
            case "relation_remove":
                ToastUtil.show("操作成功");
                LogUtil.i("=====更新数量第一步");

                // talent count sits at index 0, blacklist count at index 2
                int countIndex = tag.equals("GETTALENTDEL") ? 0 : 2;
                LDateFireFeelNumsBean fireFeelNumsBean = FireFeelNumLiveDate.getInstance().getValue();
                // The count is lowered only when a value exists and is above zero, so 3 becomes 2
                // but 0 stays 0. setValue then notifies observers such as FireFeelFragment, which
                // redraws its subtitle.
                if (fireFeelNumsBean != null && fireFeelNumsBean.getFireFeelNums().get(countIndex) > 0) {
                    fireFeelNumsBean.getFireFeelNums().set(countIndex, fireFeelNumsBean.getFireFeelNums().get(countIndex) - 1);
                    FireFeelNumLiveDate.getInstance().setValue(fireFeelNumsBean);
                }

                autoRefresh();

                break;
            case "GETTALENTLIST":
                // Every item is tagged with its status (the tab index when temporary, the mapped
                // code when offline) and with type 0 or 1 for the source.
                Pages<FireFeelListBean> bossTypePages = (Pages<FireFeelListBean>) data;
                for (FireFeelListBean bean : bossTypePages.getList()) {
                    bean.setmFireFeelStatus(source.equals("temporary") ? (int) status : offline_status[status]);
                    bean.setType(source.equals("temporary") ? 0 : 1);

                }

                if (source.equals("temporary")) {
                    // In temporary mode, status 3 with a positive count at index 3 leaves the list
                    // unchanged; otherwise the page is filled, with the shared empty text.
                    if (status == 3 && onlinenum.get(3) > 0) {
                    } else {
                        validPageAndSetData(bossTypePages.getList(), ResourceUtil.getString(R.string.comm_empty_view), "");
                    }


                } else {
                    // In offline mode the same holds for code 4 (status 2) when the response's
                    // blacklist count is positive.
                    if (offline_status[status] == 4 && bossTypePages.getBlacklist() > 0) {
                    } else {
                        validPageAndSetData(bossTypePages.getList(), ResourceUtil.getString(R.string.comm_empty_view), "");
                    }
                }

                // Offline responses replace the shared counts in tab order: boss, talent,
                // black_boss, blacklist. Temporary responses restore the snapshot. Both branches
                // need the shared value to be non-null and notify observers through setValue.
                if (!source.equals("temporary")) {
                    List<Integer> strings = new ArrayList<>();
                    strings.add(bossTypePages.getBoss());
                    strings.add(bossTypePages.getTalent());
                    strings.add(bossTypePages.getBlack_boss());
                    strings.add(bossTypePages.getBlacklist());
                    LDateFireFeelNumsBean fireFeelNumsBean1 = FireFeelNumLiveDate.getInstance().getValue();
                    fireFeelNumsBean1.setFireFeelNums(strings);
                    FireFeelNumLiveDate.getInstance().setValue(fireFeelNumsBean1);
                } else if (onlinenum != null) {
                    LDateFireFeelNumsBean fireFeelNumsBean1 = FireFeelNumLiveDate.getInstance().getValue();
                    fireFeelNumsBean1.setFireFeelNums(onlinenum);
                    FireFeelNumLiveDate.getInstance().setValue(fireFeelNumsBean1);
                }

                break;
        }
    }

    /**
     * Counts captured in initViews; the status-3 check and the temporary restore both read it.
     */
    private List<Integer> onlinenum;
}

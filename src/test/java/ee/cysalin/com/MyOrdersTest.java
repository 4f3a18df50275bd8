package ee.cysalin.com;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;

import ee.cysalin.com.bean.OrderListBean;
import ee.cysalin.com.ui.activity.MainActivity;
import ee.cysalin.com.ui.fragment.OrderListFragment;

import org.junit.Test;
import org.robolectric.Shadows;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** My day-rate orders: the order tab's status lists, the detail, cancel, urge, settle, rate, appeal, route. */
public class MyOrdersTest extends AppTestBase {

    private MainActivity main;

    /** Logged in, the order tab opened and its status tab tapped: the list of that status once loaded. */
    private View orders(String tab, int status) {
        logIn("13800000001");
        main = openMain();
        main.findViewById(R.id.tab_change_order).performClick();
        later(1);
        return showTab(tab, status);
    }

    private View showTab(String tab, int status) {
        // A status tab is the title's frame (SlidingTabLayout).
        View root = main.getWindow().getDecorView();
        await("tab " + tab, () -> findText(root, tab) != null);
        ((View) findText(root, tab).getParent()).performClick();
        OrderListFragment list = list(main.getSupportFragmentManager().getFragments(), status);
        await("orders of status " + status, () -> {
            StubServer.Request request = server.lastRequest("/v1/task/list");
            return request != null && request.params.has("status") == (status != 1000)
                    && (status == 1000 || request.params.get("status").getAsInt() == status)
                    && list.mAdapter.getData().size() > 0 && list.getView().findViewById(R.id.tv_title) != null;
        });
        return list.getView();
    }

    /** Lets seconds pass on the main looper's clock (countdowns, delayed refreshes). */
    static void later(int seconds) {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static OrderListFragment list(List<Fragment> fragments, int status) {
        for (Fragment fragment : fragments) {
            if (fragment instanceof OrderListFragment && ((OrderListFragment) fragment).getmOrderStatus() == status) {
                return (OrderListFragment) fragment;
            }
            OrderListFragment found = fragment.isAdded() ? list(fragment.getChildFragmentManager().getFragments(), status) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Each text shows somewhere under root (titles carry an icon before them). */
    static void assertShows(View root, String... wanted) {
        String shown = texts(root).toString();
        for (String text : wanted) {
            assertTrue(text + " in " + shown, shown.contains(text));
        }
    }

    @Test
    public void eachStatusTabListsItsOrdersWithTheirButtons() {
        assertShows(orders("待开工", 3), "金融中心保洁员", "等待开工", "取消订单", "导航", "打卡");
        assertShows(showTab("工作中", 4), "电子厂装配工", "正在上班", "打卡");
        assertShows(showTab("待结算", 5), "超市理货员", "等待结算", "催促结算", "￥176.0");
        assertShows(showTab("待同意", 6), "餐厅服务员", "等待同意", "不同意", "同意结算");
        assertShows(showTab("已完成", 1), "展会礼仪", "(异常申请补工资20.0)", "我的老板", "不想去");
        assertShows(showTab("已取消", -1), "展会搭建小工", "用户取消");
        showTab("默认", 1000);
        List<String> all = new ArrayList<>();
        for (OrderListBean order : list(main.getSupportFragmentManager().getFragments(), 1000).mAdapter.getData()) {
            all.add(order.getId() + " " + order.getStatus());
        }
        assertEquals(Arrays.asList("9001 3", "9002 1", "9003 -1", "12001 4", "12002 5", "12003 6", "12005 3", "12006 1"), all);
        assertEquals(1, server.lastRequest("/v1/task/list").params.get("type").getAsInt());
    }
}

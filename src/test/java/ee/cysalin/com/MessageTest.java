package ee.cysalin.com;

import android.view.View;

import ee.cysalin.com.ui.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The message tab, system notices, push, and what runs in the background for a logged-in user. */
public class MessageTest extends AppTestBase {

    @Before
    public void newSockets() throws Exception {
        ChatTest.resetSockets();
    }

    private View messageTab(MainActivity main) {
        main.findViewById(R.id.tab_change_discover).performClick();
        View root = main.getWindow().getDecorView();
        await("the employer chats", () -> findText(root, "明天上午可以来面试吗？") != null);
        return root;
    }

    @Test
    public void theMessageTabListsChatsWithTheirUnreadCountsAndMarksAllRead() {
        logIn("13800000001");
        MainActivity main = openMain();
        View root = messageTab(main);
        await("unread badges", () -> findText(root, "共3条未读消息") != null);
        assertEquals("2", ((android.widget.TextView) main.findViewById(R.id.tv_unReadPosition)).getText().toString());
        assertEquals("3", ((android.widget.TextView) main.findViewById(R.id.tv_unReadNum)).getText().toString());

        tap(root, "全部已读");
        awaitToast("操作成功");
        await("no unread left", () -> findText(root, "共3条未读消息") == null && findText(root, "2") == null);
        assertEquals(View.GONE, main.findViewById(R.id.tv_unReadNum).getVisibility());
    }
}

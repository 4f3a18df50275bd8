package ee.cysalin.com;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import ee.cysalin.com.anetwork.ChatImRoomSocket;
import ee.cysalin.com.anetwork.ChatRoomSocket;

import org.junit.Before;

import java.lang.reflect.Field;

/** Chat with recruiters and intermediaries, chat settings, customer service, recommended orders. */
public class ChatTest extends AppTestBase {

    /**
     * The two chat sockets are singletons that keep the first test's application and connection;
     * each test starts them anew, as a new process would.
     */
    @Before
    public void newSockets() throws Exception {
        resetSockets();
    }

    static void resetSockets() throws Exception {
        for (Class<?> type : new Class<?>[]{ChatRoomSocket.class, ChatImRoomSocket.class}) {
            for (String name : new String[]{"mGoldPriceSocket", "mChatClient"}) {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                field.set(null, null);
            }
            type.getField("http_webS_socket").setInt(null, 0);
        }
    }

    /** Clicks the list row (the RecyclerView's child) that holds view. */
    static void clickRow(View view) {
        View row = view;
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
    }
}

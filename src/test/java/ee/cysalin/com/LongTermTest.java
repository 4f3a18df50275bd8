package ee.cysalin.com;

import android.view.View;

import ee.cysalin.com.ui.activity.MainActivity;

import org.junit.Test;

import java.util.List;

import static ee.cysalin.com.OfflineOrderTest.dialog;
import static ee.cysalin.com.OfflineOrderTest.pause;
import static ee.cysalin.com.OfflineOrderTest.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Long-term postings on Home tab 3: browsing, intention feedback, detail, applying, reports, collects, interviews, notices. */
public class LongTermTest extends AppTestBase {

    private View longTermTab() {
        logIn("13800000001");
        MainActivity main = openMain();
        main.findViewById(R.id.ll_tab_3).performClick();
        View root = main.getWindow().getDecorView();
        await("the postings", () -> findText(root, "电子厂普工 包吃住") != null);
        return root;
    }

    @Test
    public void postingsAreSortedAndFilteredByPositionType() {
        View root = longTermTab();

        tap(root, "最新");
        await("the latest first", () -> texts(root).indexOf("写字楼保安") >= 0 && findText(root, "电子厂普工 包吃住") == null);
        assertEquals("newest", server.lastRequest("/v1/long-term-worker/recruitment_new").params.get("sort").getAsString());
        tap(root, "职位");
        tapRow(dialog(), "叉车工");
        tap(dialog(), "确定");

        await("only forklift postings", () -> findText(root, "叉车司机 持证上岗") != null && findText(root, "电子厂普工 包吃住") == null);
        assertEquals("3", server.lastRequest("/v1/long-term-worker/recruitment_new").params.get("office_tag_id").getAsString());
    }
}

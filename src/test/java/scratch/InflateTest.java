package scratch;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InflateTest {
    static void dump(View v, String ind) {
        String id = v.getId() == View.NO_ID ? "" : RuntimeEnvironment.getApplication().getResources().getResourceEntryName(v.getId());
        System.out.println("DBG " + ind + v.getClass().getSimpleName() + " " + id);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), ind + "  ");
    }
    @Test public void run() {
        View v = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(ee.cysalin.com.R.layout.dialog_select_date, null);
        dump(v, "");
    }
}

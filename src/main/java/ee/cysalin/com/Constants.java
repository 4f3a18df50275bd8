/*
 * Holds the app-wide constant keys, storage paths and paging values. MainApplication reads
 * SharedKey.ISSHOWSAFEDIALOG to decide whether to start its consent-gated SDKs. It also stores and
 * restores the last location under LOCATION_POINT.
 */
package ee.cysalin.com;

import android.os.Environment;

import java.io.File;

public class Constants {
    /**
     * Built once at class load from the external storage root. The trailing separator lets a file
     * name be appended directly: a root of /sdcard gives /sdcard/data/employer/update/ plus the
     * name.
     */
    public static final String updateFilePath = Environment.getExternalStorageDirectory() + File.separator + "data" +
            File.separator + "employer" + File.separator + "update" + File.separator;

    /**
     * Same layout as updateFilePath, but under the "employee" folder with an "imgs" leaf.
     */
    public static final String imgFilePath = Environment.getExternalStorageDirectory() + File.separator + "data" + File.separator + "employee" +
            File.separator + "imgs" + File.separator;


    public final class SharedKey{
        public static final String USER = "USER";
        public static final String ACCOUNT = "ACCOUNT";
        public static final String TOKEN = "token";
        public static final String GUIDE_MATCH = "GUIDE_MATCH";
        public static final String GUIDE_PUNCHDOWN = "GUIDE_PUNCHDOWN";
        public static final String GUIDE_PUNCHUP = "GUIDE_PUNCHUP";
        public static final String GUIDE_MATCHDIALOG = "GUIDE_MATCHDIALOG";
        public static final String AWAITUPDATA = "AWAITUPDATA";
        public static final String AWAITUPDATA2 = "AWAITUPDATA2";
        public static final String INTEGRAL = "INTEGRAL";
        public static final String GUIDE_FINISH = "GUIDE_FINISH";
        public static final String PUNCH_TOAST = "PUNCH_TOAST";
        public static final String REFUSE_TIME = "refuse_time";
        public static final String GUIDE_NEWUSER = "GUIDE_NEWUSER";
        /**
         * MainApplication.onCreate runs appinit only when a non-empty value is stored under this
         * key.
         */
        public static final String ISSHOWSAFEDIALOG = "ISSHOWSAFEDIALOG";
        public static final String TODAY_IS_SHOW_TRANSFER = "today_is_show_transfer";
    }

    public final class RequestCode{
    }

    public static String ENABLE_PUSH = "enable_push";
    /**
     * MainApplication keeps a JSON PointBean under this key so getLocation can restore a point
     * after a restart.
     */
    public static String LOCATION_POINT = "location_point";
    public static String ADDRESS = "address";
    public static String LABLE_LIST = "Lable_list";
    public static String ROOT_DIR_NAME = "employer";
    public static String SEARCH_CONTENT = "search_content";
    public static String SEARCH_LABLE = "search_lable";
    public static String ENABLE_SELECT_DATE = "enable_select_date";

    public static class ParamKey{
        /**
         * Not final, so any code can change the page size at runtime and every later reader sees
         * the new value.
         */
        public static int PAGE_SIZE = 10;
        /**
         * The four-letter text "null", not a Java null reference.
         */
        public static final String TEXT_NULL = "null";
        public static final String TO = "to";
    }
}

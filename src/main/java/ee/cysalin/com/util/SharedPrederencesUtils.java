/*
 * A singleton facade over SharePreferenceUtil that supplies the application object as the Context,
 * so callers pass only keys and values.
 */
package ee.cysalin.com.util;

import ee.cysalin.com.MainApplication;

/**
 * Holder of SharedPrederencesUtil only.
 */
public class SharedPrederencesUtils {

    /**
     * The same store as SharePreferenceUtil, without a Context argument: the application is used.
     * getStringValue gives "" for a key never saved.
     */
    public static class SharedPrederencesUtil {

        /**
         * Created eagerly when the nested class loads; it holds no state of its own, and all data
         * lives in the preferences file.
         */
        private static final SharedPrederencesUtil INSTANCE = new SharedPrederencesUtil();

        private SharedPrederencesUtil() {
        }

        public static SharedPrederencesUtil getInstance() {
            return INSTANCE;
        }

        public void saveStringValue(String key, String value) {
            SharePreferenceUtil.saveString(MainApplication.getInstance(), key, value);
        }

        public String getStringValue(String key) {
            // With "" as the default, a stored empty value and a missing key look the same to
            // callers.
            return SharePreferenceUtil.getString(MainApplication.getInstance(), key, "");
        }
    }
}

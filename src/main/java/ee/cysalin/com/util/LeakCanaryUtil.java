/*
 * Installs LeakCanary for the app process and lets activities be registered for leak watching.
 */
package ee.cysalin.com.util;

import android.app.Activity;
import android.app.Application;

import com.squareup.leakcanary.LeakCanary;
import com.squareup.leakcanary.RefWatcher;

public class LeakCanaryUtil {
    private static RefWatcher refWatcher;

    public static RefWatcher getRefWatcher() {
        return refWatcher;
    }

    public static void setupLeakCanary(Application application) {
    	// In LeakCanary's analyzer process nothing is installed and refWatcher stays null, so
    	// watchActivity then does nothing.
    	if (!LeakCanary.isInAnalyzerProcess(application)) {
    		refWatcher = LeakCanary.install(application);
        }
    }

    public static void watchActivity(Activity activity) {
        RefWatcher refWatcher = getRefWatcher();
        if (refWatcher != null) {
            refWatcher.watch(activity);
        }
    }
}

/*
 * Opens the complaint screen through ARouter, passing the uid of the user being reported under the
 * shared UID key.
 */
package ee.cysalin.com.base.navigation;

import com.alibaba.android.arouter.launcher.ARouter;

import ee.cysalin.com.base.arouter.RouterConstants;

/**
 * Page navigation of the CharIm screens.
 */
public class PageRouter {

    /**
     * Private, so the class is used only through its static methods.
     */
    private PageRouter() {
    }

    /**
     * Opens the complaint page about the user with this uid.
     */
    public static void toComplaint(int uid) {
        ARouter.getInstance().build(RouterConstants.Path.CHARIMCOMPLAINT)
                .withInt(RouterConstants.Key.UID, uid)
                .navigation();
    }
}

/*
 * Stand-in for AndroidAutoSize 1.x (not served): me.jessyan.autosize.AutoSizeConfig, the
 * library's settings. Only the switch the app sets is kept: whether fragments may have their own
 * adaptation (setCustomFragment). Screen density is left as the platform gives it.
 */
package me.jessyan.autosize;

public final class AutoSizeConfig {

    private static final AutoSizeConfig INSTANCE = new AutoSizeConfig();

    private boolean mCustomFragment;

    private AutoSizeConfig() {
    }

    public static AutoSizeConfig getInstance() {
        return INSTANCE;
    }

    public AutoSizeConfig setCustomFragment(boolean customFragment) {
        mCustomFragment = customFragment;
        return this;
    }

    public boolean isCustomFragment() {
        return mCustomFragment;
    }
}

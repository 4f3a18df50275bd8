/*
 * Stand-in for UpdateAppUtils 2.x (not served): model.UpdateConfig, the options of one update
 * prompt: force (no cancel, dialog cannot be dismissed), showCopyBtn (a button that copies the
 * download address), where the APK is saved (apkSavePath, apkSaveName; ".apk" is added), plus
 * checkWifi, needCheckMd5, thisTimeShow and notifyImgRes, which are kept but change nothing here.
 */
package model;

public class UpdateConfig {

    private boolean force;
    private boolean checkWifi;
    private boolean needCheckMd5;
    private boolean thisTimeShow;
    private boolean showCopyBtn;
    private int notifyImgRes;
    private String apkSavePath;
    private String apkSaveName;

    public boolean isForce() {
        return force;
    }

    public void setForce(boolean force) {
        this.force = force;
    }

    public boolean isCheckWifi() {
        return checkWifi;
    }

    public void setCheckWifi(boolean checkWifi) {
        this.checkWifi = checkWifi;
    }

    public boolean isNeedCheckMd5() {
        return needCheckMd5;
    }

    public void setNeedCheckMd5(boolean needCheckMd5) {
        this.needCheckMd5 = needCheckMd5;
    }

    public boolean isThisTimeShow() {
        return thisTimeShow;
    }

    public void setThisTimeShow(boolean thisTimeShow) {
        this.thisTimeShow = thisTimeShow;
    }

    public boolean isShowCopyBtn() {
        return showCopyBtn;
    }

    public void setShowCopyBtn(boolean showCopyBtn) {
        this.showCopyBtn = showCopyBtn;
    }

    public int getNotifyImgRes() {
        return notifyImgRes;
    }

    public void setNotifyImgRes(int notifyImgRes) {
        this.notifyImgRes = notifyImgRes;
    }

    public String getApkSavePath() {
        return apkSavePath;
    }

    public void setApkSavePath(String apkSavePath) {
        this.apkSavePath = apkSavePath;
    }

    public String getApkSaveName() {
        return apkSaveName;
    }

    public void setApkSaveName(String apkSaveName) {
        this.apkSaveName = apkSaveName;
    }
}

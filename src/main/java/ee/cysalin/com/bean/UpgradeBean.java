/*
 * Holds the result of a version check: update flags, the version string, a list of change reasons
 * and a download URL, all with plain accessors.
 */
package ee.cysalin.com.bean;

import java.util.List;

public class UpgradeBean {

    /**
     * need_update : 1
     * need_strive : 0
     * version_no : 2.0.3
     * reason : ["1.修复BUG"]
     * download_url : https://updates.example/android/app.apk
     */
    int need_update;
    /**
     * The fields have no access modifier, so code in this package can read and write them directly
     * as well as through the accessors.
     */
    int need_strive;
    String version_no;
    List<String> reason;
    String download_url;


    public int getNeed_update() {
        return need_update;
    }

    public void setNeed_update(int need_update) {
        this.need_update = need_update;
    }

    public int getNeed_strive() {
        return need_strive;
    }

    public void setNeed_strive(int need_strive) {
        this.need_strive = need_strive;
    }

    /**
     * The version_no field is exposed as getVersionName and setVersionName, not under its own
     * name.
     */
    public String getVersionName() {
        return version_no;
    }

    public void setVersionName(String version_no) {
        this.version_no = version_no;
    }

    public List<String> getReason() {
        return reason;
    }

    public void setReason(List<String> reason) {
        this.reason = reason;
    }

    public String getDownload_url() {
        return download_url;
    }

    public void setDownload_url(String download_url) {
        this.download_url = download_url;
    }
}

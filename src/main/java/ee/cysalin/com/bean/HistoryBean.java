/*
 * A read-only holder for one version history entry: its number, creation time and content.
 */
package ee.cysalin.com.bean;

/**
 * One entry of the version history list (versionlist), as HistoryVersionActivity shows it.
 */
public class HistoryBean {

    private String version_no;
    private String created_at;
    private String content;

    public String getVersion_no() {
        return version_no;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getContent() {
        return content;
    }
}

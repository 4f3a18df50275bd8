/*
 * A read-only, serializable holder for one feedback record, passed whole to its detail screen.
 */
package ee.cysalin.com.bean;

import java.io.Serializable;

/**
 * One feedback record of the feedback list, passed whole to its detail screen.
 */
public class IdeaBean implements Serializable {

    private int id;
    private String content;
    /**
     * The reply flag. Its reply text itself is held in IdeaDefailBean.
     */
    private int is_reply;
    private String type_text;
    private String created_at;

    public int getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public int getIs_reply() {
        return is_reply;
    }

    public String getType_text() {
        return type_text;
    }

    public String getCreated_at() {
        return created_at;
    }
}

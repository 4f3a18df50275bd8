/*
 * A mutable holder for a safety notice. Its setters let it be built by hand as well as parsed.
 */
package ee.cysalin.com.bean;

/**
 * A safety notice pushed over the chat socket (action 5). log_id is sent back with the answer.
 */
public class ISafeRangleMsgBean {

    private String title;
    private String content;
    /**
     * Must be kept unchanged, because the answer to the notice sends it back.
     */
    private int log_id;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getLog_id() {
        return log_id;
    }

    public void setLog_id(int log_id) {
        this.log_id = log_id;
    }
}

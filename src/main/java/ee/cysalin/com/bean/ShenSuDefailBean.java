/*
 * Extends the appeal record with the written content, the reply and the pictures. A detail
 * response therefore also fills the inherited id, number, time and status.
 */
package ee.cysalin.com.bean;

import java.util.List;

/**
 * Detail of an appeal: the record plus what was written, the pictures and the answer.
 */
public class ShenSuDefailBean extends ShenSuRecordsBean {

    private String content;
    private String feedback;
    /**
     * Null when absent, so check it before iterating.
     */
    private List<String> imgs;

    public String getContent() {
        return content;
    }

    public String getFeedback() {
        return feedback;
    }

    public List<String> getImgs() {
        return imgs;
    }
}

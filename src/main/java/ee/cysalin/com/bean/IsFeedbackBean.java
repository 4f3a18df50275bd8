/*
 * Wraps one Serializable boolean flag, read by isFeedback and false until set.
 */
package ee.cysalin.com.bean;

import java.io.Serializable;

public class IsFeedbackBean implements Serializable {

    private boolean feedback;

    public boolean isFeedback() {
        return feedback;
    }

    public void setFeedback(boolean feedback) {
        this.feedback = feedback;
    }
}

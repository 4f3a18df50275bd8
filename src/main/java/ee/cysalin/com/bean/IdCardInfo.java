/*
 * A read-only holder for the latest id card submission.
 */
package ee.cysalin.com.bean;

/**
 * The last id card submission. With id_card_status 3 (rejected) reason says why and front and
 * back are the earlier image URLs.
 */
public class IdCardInfo {

    /**
     * At 3, reason and the two image URLs describe the rejected attempt.
     */
    private int id_card_status;
    private String reason;
    private String front;
    private String back;

    public int getId_card_status() {
        return id_card_status;
    }

    public String getReason() {
        return reason;
    }

    public String getFront() {
        return front;
    }

    public String getBack() {
        return back;
    }
}

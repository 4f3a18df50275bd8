/*
 * Maps one entry of the user's medium sign-up list into read-only fields. There are no setters, so
 * the row shows only what JSON filled.
 */
package ee.cysalin.com.bean;

/**
 * One medium recruitment the user signed up for. settlement_period indexes the pay periods;
 * status 1 allows cancelling. id is the sign-up (what cancelling sends), recruit_id the
 * recruitment; uid, real_name and head_img are the publisher's.
 */
public class IntermediaryListBean {

    private int id;
    private int recruit_id;
    private String title;
    private String wages;
    private int settlement_period;
    /**
     * gather is one string, unlike the separate date and time of the detail bean.
     */
    private String gather;
    /**
     * status is an int, so a missing value reads 0 and does not allow cancelling.
     */
    private int status;
    /**
     * message_count is an int, 0 when absent.
     */
    private int message_count;
    private int uid;
    private String real_name;
    private String head_img;

    public int getId() {
        return id;
    }

    public int getRecruit_id() {
        return recruit_id;
    }

    public String getTitle() {
        return title;
    }

    public String getWages() {
        return wages;
    }

    public int getSettlement_period() {
        return settlement_period;
    }

    public String getGather() {
        return gather;
    }

    public int getStatus() {
        return status;
    }

    public int getMessage_count() {
        return message_count;
    }

    public int getUid() {
        return uid;
    }

    public String getReal_name() {
        return real_name;
    }

    public String getHead_img() {
        return head_img;
    }
}

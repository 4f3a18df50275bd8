/*
 * A mutable record of one signing entry, with ids, a status, a channel, three int time values and
 * two URL strings. Ints default to 0 and strings to null.
 */
package ee.cysalin.com.bean;

public class EsignBean {

    private int id;
    /**
     * uid is an int here but a String in CollectBean, so comparing the two needs a conversion.
     */
    private int uid;
    private int sign_status;
    private String id_number;
    /**
     * sign_url and signing_url are distinct fields with separate accessors; setting one leaves the
     * other unchanged.
     */
    private String sign_url;
    private int channel;
    /**
     * Stored as ints, not long or String; any conversion to a date is done by the caller.
     */
    private int create_time;
    private int update_time;
    private int last_time;
    private String remark;
    private String signing_url;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getSign_status() {
        return sign_status;
    }

    public void setSign_status(int sign_status) {
        this.sign_status = sign_status;
    }

    public String getId_number() {
        return id_number;
    }

    public void setId_number(String id_number) {
        this.id_number = id_number;
    }

    public String getSign_url() {
        return sign_url;
    }

    public void setSign_url(String sign_url) {
        this.sign_url = sign_url;
    }

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public int getCreate_time() {
        return create_time;
    }

    public void setCreate_time(int create_time) {
        this.create_time = create_time;
    }

    public int getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(int update_time) {
        this.update_time = update_time;
    }

    public String getSigning_url() {
        return signing_url;
    }

    public void setSigning_url(String signing_url) {
        this.signing_url = signing_url;
    }

    public int getLast_time() {
        return last_time;
    }

    public void setLast_time(int last_time) {
        this.last_time = last_time;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}

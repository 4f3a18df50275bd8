/*
 * Holds a user's contract-signing record: status, record and user ids, ID number, signed-document
 * and in-progress signing URLs, channel, create and update times, a last-time value and a remark.
 * All accessors read or write their field directly, with no validation.
 */
package ee.cysalin.com.bean;

/**
 * sign_status starts at 0, the unsigned state, so a bean filled without that field reads as
 * unsigned; the listed status codes skip 3.
 */
public class SignBean {

    /**
     * create_time : 1624894652
     * sign_url : https://files.example/contract.pdf
     * channel : 1
     * id : 7505
     * signing_url :
     * last_time : 0
     * uid : 10001
     * remark : 该合同适用于2021年07月至2021年11月
     * sign_status : 1
     * id_number : 000000000000000
     * update_time : 1633566281
     */
    private int sign_status = 0;//0未签合同 1、已签合同，2、发起签合同中，4法大大签署步骤中，5、签合同过期

    private int id;
    private int uid;
    private String id_number;
    private String sign_url;
    private int channel;
    /**
     * create_time, update_time and last_time are ints, matching the whole-number sample values, so
     * larger values cannot be held.
     */
    private int create_time;
    private int update_time;
    /**
     * signing_url is separate from sign_url; in the sample it is empty while sign_url is set.
     */
    private String signing_url;
    private int last_time;
    private String remark;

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

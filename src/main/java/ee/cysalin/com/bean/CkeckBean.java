/*
 * A read-only holder for a chat send check: a status string and the message explaining it.
 */
package ee.cysalin.com.bean;

/**
 * Whether the user may send in a chat: status "send_forbid" blocks input, msg says why.
 */
public class CkeckBean {

    private String status;
    private String msg;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}

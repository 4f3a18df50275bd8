/*
 * Generic answer envelope whose fields all have setters; T is the payload type, for example Pages
 * of an item bean or a single bean.
 */
package ee.cysalin.com.bean;

/**
 * Envelope of every API response: status_code 200 means success and data holds the payload;
 * otherwise message says what failed.
 */
public class NetwordResult<T> {

    private int status_code;
    private String message;
    private T data;

    public int getStatus_code() {
        return status_code;
    }

    public void setStatus_code(int status_code) {
        this.status_code = status_code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Read this only after status_code is 200; with other codes the payload may be absent and this
     * returns null.
     */
    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}

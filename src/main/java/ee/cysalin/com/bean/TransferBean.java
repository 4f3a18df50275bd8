/*
 * Carries whether an update is offered and where to get it; transfer_state reads 0 and url null
 * when they are absent.
 */
package ee.cysalin.com.bean;

/**
 * Service update state: transfer_state 1 means an update can be downloaded from url.
 */
public class TransferBean {

    private int transfer_state;
    private String url;

    public int getTransfer_state() {
        return transfer_state;
    }

    public String getUrl() {
        return url;
    }
}

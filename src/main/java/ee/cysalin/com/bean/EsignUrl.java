/*
 * Carries a single signing_url string, the same field name EsignBean also holds.
 */
package ee.cysalin.com.bean;

public class EsignUrl {
    private String signing_url;

    public String getSigning_url() {
        return signing_url;
    }

    public void setSigning_url(String signing_url) {
        this.signing_url = signing_url;
    }
}

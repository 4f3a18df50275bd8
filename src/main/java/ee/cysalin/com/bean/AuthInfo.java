/*
 * A read-only holder for the certification status and the contract-signing flag.
 */
package ee.cysalin.com.bean;

/**
 * Certification and contract status from auth_status.
 */
public class AuthInfo {

    private int status;
    private int need_to_sign;

    public int getStatus() {
        return status;
    }

    public int getNeed_to_sign() {
        return need_to_sign;
    }
}

/*
 * Plain holder for a withdrawal fee and a balance, both kept as Strings exactly as set, so any
 * arithmetic on them needs parsing first.
 */
package ee.cysalin.com.bean;

public class WithdrawFeeBean {

    /**
     * withdraw_fee : 5
     */

    private String withdraw_fee;
    private String balance;

    public String getWithdraw_fee() {
        return withdraw_fee;
    }

    public void setWithdraw_fee(String withdraw_fee) {
        this.withdraw_fee = withdraw_fee;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }
}

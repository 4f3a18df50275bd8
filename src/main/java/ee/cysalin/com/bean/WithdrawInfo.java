/*
 * Plain data holder for balance figures: a balance and a frozen balance as strings, two status
 * ints, a service fee rate string and a list of WithdrawOrderBean entries. The money and rate
 * fields are Strings, such as 13.00 and 0.07 in the sample, so they keep their decimal text until
 * a caller parses them.
 */
package ee.cysalin.com.bean;

import java.util.List;

public class WithdrawInfo {
    /**
     * balance : 13.00
     * balance_frost : 0.00
     * certification_p_status : 2
     * treaty_status : 2
     * ysb_service_fee_rate : 0.07
     * lists
     */

    private String balance;
    private String balance_frost;
    private int certification_p_status;
    private int treaty_status;
    private String ysb_service_fee_rate;
    /**
     * Unlike WeiYueBean's list getter, getLists returns this field directly, so it is null until
     * setLists is called.
     */
    private List<WithdrawOrderBean> lists;

    public String getYsb_service_fee_rate() {
        return ysb_service_fee_rate;
    }

    public void setYsb_service_fee_rate(String ysb_service_fee_rate) {
        this.ysb_service_fee_rate = ysb_service_fee_rate;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getBalance_frost() {
        return balance_frost;
    }

    public void setBalance_frost(String balance_frost) {
        this.balance_frost = balance_frost;
    }

    public int getCertification_p_status() {
        return certification_p_status;
    }

    public void setCertification_p_status(int certification_p_status) {
        this.certification_p_status = certification_p_status;
    }

    public int getTreaty_status() {
        return treaty_status;
    }

    public void setTreaty_status(int treaty_status) {
        this.treaty_status = treaty_status;
    }

    public List<WithdrawOrderBean> getLists() {
        return lists;
    }

    public void setLists(List<WithdrawOrderBean> lists) {
        this.lists = lists;
    }
}

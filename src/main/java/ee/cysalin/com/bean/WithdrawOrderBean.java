/*
 * Plain data holder for one entry in a WithdrawInfo list: ids, a work date, salary and settlement
 * amounts, a fee, the amount to withdraw and a fee rate. The amounts are Strings and pass through
 * unchanged; the bean computes none of them.
 */
package ee.cysalin.com.bean;

public class WithdrawOrderBean {
    /**
     * id : 42
     * oid : 18
     * uid : 5
     * settlement_salary : 86
     * fee : 2.51
     * should_withdraw : 83.49
     * ysb_service_fee_rate : 0.07
     */

    private String id;
    /**
     * id above is a String, while oid and uid are ints, so comparing id with either of them needs
     * a conversion.
     */
    private int oid;
    private int uid;
    private String work_date;
    private String settlement_salary;
    private String settlement;
    private String fee;
    /**
     * In the sample, should_withdraw equals settlement_salary minus fee (86 − 2.51 = 83.49), but
     * no code here enforces that relation, so each value has to be set on its own.
     */
    private String should_withdraw;
    private String ysb_service_fee_rate;

    public String getYsb_service_fee_rate() {
        return ysb_service_fee_rate;
    }

    public void setYsb_service_fee_rate(String ysb_service_fee_rate) {
        this.ysb_service_fee_rate = ysb_service_fee_rate;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getOid() {
        return oid;
    }

    public void setOid(int oid) {
        this.oid = oid;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getWork_date() {
        return work_date;
    }

    public void setWork_date(String work_date) {
        this.work_date = work_date;
    }

    public String getSettlement_salary() {
        return settlement_salary;
    }

    public void setSettlement_salary(String settlement_salary) {
        this.settlement_salary = settlement_salary;
    }

    public String getSettlement() {
        return settlement;
    }

    public void setSettlement(String settlement) {
        this.settlement = settlement;
    }

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public String getShould_withdraw() {
        return should_withdraw;
    }

    public void setShould_withdraw(String should_withdraw) {
        this.should_withdraw = should_withdraw;
    }
}

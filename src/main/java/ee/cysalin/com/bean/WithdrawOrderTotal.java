/*
 * Value holder built through its single six-argument constructor, which stores two money totals,
 * an amount, a count, a service fee and an ids string exactly as given. Every field except
 * service_fee is a String; service_fee is a double, so it can take part in arithmetic directly.
 */
package ee.cysalin.com.bean;

public class WithdrawOrderTotal {
    private String total_money;//需要计算得到
    private String commission_money;//需要计算得到
    private String money;//需要计算得到
    private String num;//需要计算得到
    private double service_fee;//需要计算得到
    private String ids;//需要计算得到

    /**
     * Because this is the only constructor, the class has no no-arg constructor, and every
     * instance must be created with all six values; each value can still be replaced later through
     * its setter.
     */
    public WithdrawOrderTotal(String total_money, String commission_money, String money, String num, double service_fee, String ids) {
        this.total_money = total_money;
        this.commission_money = commission_money;
        this.money = money;
        this.num = num;
        this.service_fee = service_fee;
        this.ids = ids;
    }

    public double getService_fee() {
        return service_fee;
    }

    public void setService_fee(double service_fee) {
        this.service_fee = service_fee;
    }

    public String getIds() {
        return ids;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }

    public String getTotal_money() {
        return total_money;
    }

    public void setTotal_money(String total_money) {
        this.total_money = total_money;
    }

    public String getCommission_money() {
        return commission_money;
    }

    public void setCommission_money(String commission_money) {
        this.commission_money = commission_money;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

}

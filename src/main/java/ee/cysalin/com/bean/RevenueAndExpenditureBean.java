/*
 * Holds one money entry for the income, recharge or withdrawal lists. Every value is kept as a
 * string exactly as parsed, including the id, the status and the amounts, and there are no
 * setters.
 */
package ee.cysalin.com.bean;

/**
 * One entry of the income, recharge or withdrawal lists. Amounts are text; flag is the sign shown
 * before money.
 */
public class RevenueAndExpenditureBean {

    private String id;
    private String type;
    private String created_at;
    private String flag;
    /**
     * money, total and the fees are strings, so summing or comparing them needs parsing first, for
     * example into BigDecimal so that floating-point rounding does not creep in.
     */
    private String money;
    /**
     * The status is text as well, so it is compared as a string, not as a number.
     */
    private String status;
    private String status_text;
    private String total;
    private String fee;
    private String ysb_service_fee;
    private String fail_info;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getFlag() {
        return flag;
    }

    public String getMoney() {
        return money;
    }

    public String getStatus() {
        return status;
    }

    public String getStatus_text() {
        return status_text;
    }

    public String getTotal() {
        return total;
    }

    public String getFee() {
        return fee;
    }

    public String getYsb_service_fee() {
        return ysb_service_fee;
    }

    public String getFail_info() {
        return fail_info;
    }
}

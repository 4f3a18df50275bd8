/*
 * Plain data holder for a profile record whose private fields are named to match the sample keys
 * in the doc comment, each read and written through its own getter and setter with no checks. The
 * only derived value is getCredit_scoref, which rescales credit_score. The nested AssessNum
 * carries the three counters that the sample shows as an object under assess_num. Instances share
 * no state and need no call order, but fields that are never set keep Java defaults or the
 * explicit initial values declared below.
 */
package ee.cysalin.com.bean;

public class UserInfo {

    /**
     * id : 19
     * has_bind : 1
     * wechat_openid : yes
     * has_pay_password : 2
     * real_name : null
     * card_no : null
     * bank_card : null
     * company : null
     * has_certification_p : 2
     * has_certification_c : 2
     * id_card_status : 3
     * reason : 驳回原因
     * action : 2  1表示 需要重新审核
     * assess_num : {"assess_num":0,"has_assess_num":0,"en_assess_num":0}
     * alipay_openid : yes
     * self_desc :
     * label_level : 1
     * credit_score : 100
     */

    private int id;
    private String nick_name;
    private String head_img;
    private String mobile;
    private int has_bind;
    /**
     * Both start at 0, the same as the int default, so a record that never sets them reads 0
     * rather than the 2 shown in the sample.
     */
    private int has_certification_p = 0;
    private int has_certification_c = 0;
    private String wechat_openid;
    private String wechat_nickname;
    private String token;
    private int has_pay_password;
    private String real_name;
    private String card_no;
    private String bank_card;
    private String company;
    /**
     * Starts as an empty string, so getReason returns "" rather than null unless setReason is
     * called with null.
     */
    private String reason = "";
    /**
     * Starts at 0 like the other status ints; nothing in this class checks or limits the values
     * these ints hold.
     */
    private int id_card_status = 0;
    /**
     * Held as a nested AssessNum object rather than an int, because the sample gives assess_num as
     * an object with three counters; it stays null until setAssess_num is called.
     */
    private AssessNum assess_num;
    /**
     * These are kept apart from wechat_nickname and wechat_openid, each with its own getter and
     * setter, and nothing here copies a value from one pair into the other.
     */
    private String wechat_nickname1;
    private String wechat_openid1;
    /**
     * Two fields share one declaration, but each still has its own setter and getter below.
     */
    private String alipay_openid, alipay_nickname;
    private String self_desc;
    private int label_level;
    /**
     * A float, so getCredit_scoref can scale it without integer truncation; the sample value is
     * 100.
     */
    private float credit_score;
    private int has_labels;
    private int staff_status;
    private int action;

    public int getHas_labels() {
        return has_labels;
    }

    public void setHas_labels(int has_labels) {
        this.has_labels = has_labels;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }


    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public int getId_card_status() {
        return id_card_status;
    }

    public void setId_card_status(int id_card_status) {
        this.id_card_status = id_card_status;
    }

    public int getStaff_status() {
        return staff_status;
    }

    public void setStaff_status(int staff_status) {
        this.staff_status = staff_status;
    }

    public AssessNum getAssess_num() {
        return assess_num;
    }

    public void setAssess_num(AssessNum assess_num) {
        this.assess_num = assess_num;
    }

    /**
     * The parameter name differs from the field, but the value is stored in wechat_nickname1
     * unchanged.
     */
    public void setWechat_nickname1(String wechat_nickname2) {
        this.wechat_nickname1 = wechat_nickname2;
    }

    public void setWechat_openid1(String wechat_openid1) {
        this.wechat_openid1 = wechat_openid1;
    }

    public String getWechat_nickname1() {
        return wechat_nickname1;
    }

    public String getWechat_openid1() {
        return wechat_openid1;
    }

    public void setLabel_level(int label_level) {
        this.label_level = label_level;
    }

    public int getLabel_level() {
        return label_level;
    }

    public void setSelf_desc(String self_desc) {
        this.self_desc = self_desc;
    }

    public String getSelf_desc() {
        return self_desc;
    }

    public void setCredit_score(float credit_score) {
        this.credit_score = credit_score;
    }

    /**
     * Multiplies credit_score by 5 and divides by 100 in float arithmetic, so 100 gives 5.0, 80
     * gives 4.0 and 37 gives 1.85 instead of a truncated 1. The stored score is left unchanged,
     * and getCredit_score still returns the raw value.
     */
    public float getCredit_scoref() {
        return credit_score * 5 / 100;
    }

    public float getCredit_score() {
        return credit_score;
    }

    public void setAlipay_nickname(String alipay_nickname) {
        this.alipay_nickname = alipay_nickname;
    }

    public void setAlipay_openid(String alipay_openid) {
        this.alipay_openid = alipay_openid;
    }

    public String getAlipay_nickname() {
        return alipay_nickname;
    }

    public String getAlipay_openid() {
        return alipay_openid;
    }

    public String getWechat_openid() {
        return wechat_openid;
    }

    public void setWechat_openid(String wechat_openid) {
        this.wechat_openid = wechat_openid;
    }

    public String getWechat_nickname() {
        return wechat_nickname;
    }

    public void setWechat_nickname(String wechat_nickname) {
        this.wechat_nickname = wechat_nickname;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getHas_pay_password() {
        return has_pay_password;
    }

    public void setHas_pay_password(int has_pay_password) {
        this.has_pay_password = has_pay_password;
    }

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public String getCard_no() {
        return card_no;
    }

    public void setCard_no(String card_no) {
        this.card_no = card_no;
    }

    public String getBank_card() {
        return bank_card;
    }

    public void setBank_card(String bank_card) {
        this.bank_card = bank_card;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getHas_bind() {
        return has_bind;
    }

    public void setHas_bind(int has_bind) {
        this.has_bind = has_bind;
    }

    public int getHas_certification_p() {
        return has_certification_p;
    }

    public void setHas_certification_p(int has_certification_p) {
        this.has_certification_p = has_certification_p;
    }

    public int getHas_certification_c() {
        return has_certification_c;
    }

    public void setHas_certification_c(int has_certification_c) {
        this.has_certification_c = has_certification_c;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getHead_img() {
        return head_img;
    }

    public void setHead_img(String head_img) {
        this.head_img = head_img;
    }

    /**
     * A non-static inner class, so creating one directly needs an enclosing UserInfo instance; its
     * three int counters each read 0 until set.
     */
    public class AssessNum {
        /**
         * assess_num : 0
         * has_assess_num : 0
         * en_assess_num : 0
         */

        private int assess_num;
        private int has_assess_num;
        private int en_assess_num;

        public int getAssess_num() {
            return assess_num;
        }

        public void setAssess_num(int assess_num) {
            this.assess_num = assess_num;
        }

        public int getHas_assess_num() {
            return has_assess_num;
        }

        public void setHas_assess_num(int has_assess_num) {
            this.has_assess_num = has_assess_num;
        }

        public int getEn_assess_num() {
            return en_assess_num;
        }

        public void setEn_assess_num(int en_assess_num) {
            this.en_assess_num = en_assess_num;
        }
    }
}

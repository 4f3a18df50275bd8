/*
 * Carries one row of a multi-type list: profile fields, company names, an order flag and a list of
 * oids. It implements MultiItemEntity so that a multi-item adapter can pick a row layout from
 * getItemType, which reads mFireFeelStatus rather than the type field. Both type and status start
 * at 0, so a row whose status is never set uses the view type registered for 0.
 */
package ee.cysalin.com.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class FireFeelListBean implements MultiItemEntity {
    private int type = 0;
    private String head_img;
    private int id;
    private String user_info;
    private String credit_score;
    private int has_order;
    private String company;
    private String company_name;
    private List<Integer> oid;
    private int uid;
    /**
     * Also the value returned as the item's view type, so setting it selects which registered
     * layout the row uses.
     */
    private int mFireFeelStatus = 0;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getmFireFeelStatus() {
        return mFireFeelStatus;
    }

    public void setmFireFeelStatus(int mFireFeelStatus) {
        this.mFireFeelStatus = mFireFeelStatus;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    /**
     * Returns the stored list itself, so changes made through it are seen by this bean; it is null
     * until set.
     */
    public List<Integer> getOid() {
        return oid;
    }

    public void setOid(List<Integer> oid) {
        this.oid = oid;
    }

    @Override
    public int getItemType() {
        return mFireFeelStatus;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

        public String getUser_info() {
            return user_info;
        }

        public void setUser_info(String user_info) {
            this.user_info = user_info;
        }

        public String getCredit_score() {
            return credit_score;
        }

        public void setCredit_score(String credit_score) {
            this.credit_score = credit_score;
        }

        public String getHead_img() {
            return head_img;
        }

        public void setHead_img(String head_img) {
            this.head_img = head_img;
        }

    public int getHas_order() {
        return has_order;
    }

    public void setHas_order(int has_order) {
        this.has_order = has_order;
    }

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }
}

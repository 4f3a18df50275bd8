/*
 * A serializable holder for the other side of a chat. The constructors fix who the contact is, and
 * only to_role can change afterwards.
 */
package ee.cysalin.com.bean;

import java.io.Serializable;

/**
 * The other side of a conversation, passed to the chat screens in the "CHAT_BEAN" extra.
 * order_id is the recruitment the chat is about, 0 when none.
 */
public class ImBean implements Serializable {

    private int uid;
    private String name;
    private String head_url;
    private int order_id;
    private int to_role;
    private String company_name;
    private boolean is_set_top;

    /**
     * Leaves order_id and to_role at 0, company_name null and is_set_top false.
     */
    public ImBean(int uid, String name, String head_url) {
        this.uid = uid;
        this.name = name;
        this.head_url = head_url;
    }

    /**
     * Chains to the three-argument constructor, then adds the recruitment. Passing 0 is the same
     * as having no recruitment.
     */
    public ImBean(int uid, String name, String head_url, int order_id) {
        this(uid, name, head_url);
        this.order_id = order_id;
    }

    public int getUid() {
        return uid;
    }

    public String getName() {
        return name;
    }

    public String getHead_url() {
        return head_url;
    }

    public int getOrder_id() {
        return order_id;
    }

    public int getTo_role() {
        return to_role;
    }

    /**
     * The only setter, so the role is set after construction, once it is known.
     */
    public void setTo_role(int to_role) {
        this.to_role = to_role;
    }

    public String getCompany_name() {
        return company_name;
    }

    /**
     * The name follows the isX pattern for boolean getters, applied to a field already named
     * is_set_top.
     */
    public boolean isIs_set_top() {
        return is_set_top;
    }
}

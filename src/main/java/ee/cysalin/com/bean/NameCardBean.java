/*
 * Holds one profile card's values as plain mutable state, with each private field read or written
 * through a matching getter and setter. There is no validation, default or derived value, so
 * strings stay null and ints stay 0 until set, and callers must handle both.
 */
package ee.cysalin.com.bean;

import java.util.List;

public class NameCardBean {

    private String created_at;
    private String credit_score;
    private String birthday;
    private String gender;
    private String self_desc;
    private String mobile;
    private String nick_name;
    private String head_img;

    /**
     * age is stored on its own and is never computed from birthday; setting one leaves the other
     * unchanged, so the two can disagree.
     */
    private int age;
    private String last_order_position;
    private int receiving_num;
    private int active_day;
    private String active_address;
    /**
     * Both label lists may be null until set; unlike OffLineOrderBean.getLabel_text, nothing here
     * substitutes an empty list.
     */
    private List<JiNengBean> special_label;
    private List<JiNengBean> label_list;

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getCredit_score() {
        return credit_score;
    }

    public void setCredit_score(String credit_score) {
        this.credit_score = credit_score;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getSelf_desc() {
        return self_desc;
    }

    public void setSelf_desc(String self_desc) {
        this.self_desc = self_desc;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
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

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getLast_order_position() {
        return last_order_position;
    }

    public void setLast_order_position(String last_order_position) {
        this.last_order_position = last_order_position;
    }

    public int getReceiving_num() {
        return receiving_num;
    }

    public void setReceiving_num(int receiving_num) {
        this.receiving_num = receiving_num;
    }

    public int getActive_day() {
        return active_day;
    }

    public void setActive_day(int active_day) {
        this.active_day = active_day;
    }

    public String getActive_address() {
        return active_address;
    }

    public void setActive_address(String active_address) {
        this.active_address = active_address;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it show up in this bean;
     * null if never set.
     */
    public List<JiNengBean> getSpecial_label() {
        return special_label;
    }

    public void setSpecial_label(List<JiNengBean> special_label) {
        this.special_label = special_label;
    }

    public List<JiNengBean> getLabel_list() {
        return label_list;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list are seen
     * through this bean.
     */
    public void setLabel_list(List<JiNengBean> label_list) {
        this.label_list = label_list;
    }
}

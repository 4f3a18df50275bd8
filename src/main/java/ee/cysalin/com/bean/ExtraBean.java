/*
 * Holds string-valued identifiers and status codes and hands most of them back as ints, parsing
 * each through Float so that values such as "12.0" still convert. A null or empty string reads as
 * 0, and getOid falls back to the id when its own value reads as 0. Titles and the order id are
 * passed through unchanged.
 */
package ee.cysalin.com.bean;

import android.text.TextUtils;

public class ExtraBean{

    /**
     * Kept as an int, unlike the other numeric fields, so it needs no parsing.
     */
    private int order_id;
    private String interview_id;
    private String type;
    private String id;
    private String status;
    private String action_title;
    private String title;
    private String oid;
    private String task_id;
    private String task_status;


    public int getOrder_id()
    {
        return order_id;
    }

    public void setOrder_id(int order_id)
    {
        this.order_id = order_id;
    }

    /**
     * Parses via Float, then the cast truncates toward zero: "7.9" gives 7 and "-2.5" gives -2,
     * while a non-numeric string throws NumberFormatException.
     */
    public int getInterview_id()
    {
        return TextUtils.isEmpty(interview_id) ? 0 : (int) Float.parseFloat(interview_id);
    }

    public void setInterview_id(String interview_id)
    {
        this.interview_id = interview_id;
    }

    public void setType(String type)
    {
        this.type = type;
    }

    public int getType()
    {
        return TextUtils.isEmpty(type) ? 0 : (int) Float.parseFloat(type);
    }

    public void setId(String id)
    {
        this.id = id;
    }

    public int getId()
    {
        return TextUtils.isEmpty(id) ? 0 : (int) Float.parseFloat(id);
    }


    public void setStatus(String status)
    {
        this.status = status;
    }

    public int getStatus()
    {
        return TextUtils.isEmpty(status) ? 0 : (int) Float.parseFloat(status);
    }


    public void setAction_title(String action_title)
    {
        this.action_title = action_title;
    }

    public String getAction_title()
    {
        return action_title;
    }


    public String getTitle()
    {
        return title;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    /**
     * An oid of "0", "0.4", null or empty counts as missing and yields getId(), which may itself
     * be 0.
     */
    public int getOid() {
        int _old = TextUtils.isEmpty(oid) ? 0 : (int) Float.parseFloat(oid);
        if (_old == 0)  _old = this.getId();
        return _old;
    }

    public void setOid(String oid) {
        this.oid = oid;
    }

    public int getTask_id() {
        return TextUtils.isEmpty(task_id) ? 0 : (int) Float.parseFloat(task_id);
    }

    public void setTask_id(String task_id) {
        this.task_id = task_id;
    }

    public int getTask_status()
    {
        return TextUtils.isEmpty(task_status) ? 0 : (int) Float.parseFloat(task_status);
    }

    public void setTask_status(String task_status) {
        this.task_status = task_status;
    }
}

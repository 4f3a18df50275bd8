/*
 * Carries one order entry as mutable fields for a list built with the
 * BaseRecyclerViewAdapterHelper library, which it joins through MultiItemEntity. Accessors pass
 * values straight through, except that getLabel_text never yields null and getItemType reports the
 * same view type for every instance. The tag field can hold any object a caller wants to attach
 * alongside the order data.
 */
package ee.cysalin.com.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

//离线订单
public class OffLineOrderBean implements MultiItemEntity {

    private int in_white_list;
    private int in_black_list;
    private String cancel_at;
    private int id;
    private int oid;
    private int mid;
    private int has_dismiss;
    private String work_date;
    private int status;
    private int cancel_type;
    private int boss_id;
    private String work_time;
    private int is_use_punch;
    private int day;
    private String title;
    private int serial;
    /**
     * May be null after construction or after setLabel_text(null); getLabel_text repairs that on
     * read.
     */
    private List<String> label_text;
    /**
     * Untyped slot for a caller-attached object; callers must cast it back themselves, and nothing
     * in this class reads it.
     */
    private Object tag;

    public int getIn_white_list() {
        return in_white_list;
    }

    public void setIn_white_list(int in_white_list) {
        this.in_white_list = in_white_list;
    }

    public int getIn_black_list() {
        return in_black_list;
    }

    public void setIn_black_list(int in_black_list) {
        this.in_black_list = in_black_list;
    }

    public String getCancel_at() {
        return cancel_at;
    }

    public void setCancel_at(String cancel_at) {
        this.cancel_at = cancel_at;
    }

    /**
     * Lazily replaces a null list with a new empty ArrayList and stores it. The first call creates
     * the list and later calls return that same instance, so items added through the returned list
     * persist in the bean.
     */
    public List<String> getLabel_text() {
        if (label_text == null) {
            label_text = new ArrayList<>();
        }
        return label_text;
    }

    /**
     * Accepts null; the next getLabel_text call then creates and stores a fresh empty list.
     */
    public void setLabel_text(List<String> label_text) {
        this.label_text = label_text;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getOid() {
        return oid;
    }

    public void setOid(int oid) {
        this.oid = oid;
    }

    public int getMid() {
        return mid;
    }

    public void setMid(int mid) {
        this.mid = mid;
    }

    public int getHas_dismiss() {
        return has_dismiss;
    }

    public void setHas_dismiss(int has_dismiss) {
        this.has_dismiss = has_dismiss;
    }

    public String getWork_date() {
        return work_date;
    }

    public void setWork_date(String work_date) {
        this.work_date = work_date;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getCancel_type() {
        return cancel_type;
    }

    public void setCancel_type(int cancel_type) {
        this.cancel_type = cancel_type;
    }

    public int getBoss_id() {
        return boss_id;
    }

    public void setBoss_id(int boss_id) {
        this.boss_id = boss_id;
    }

    public String getWork_time() {
        return work_time;
    }

    public void setWork_time(String work_time) {
        this.work_time = work_time;
    }

    public int getIs_use_punch() {
        return is_use_punch;
    }

    public void setIs_use_punch(int is_use_punch) {
        this.is_use_punch = is_use_punch;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getSerial() {
        return serial;
    }

    public void setSerial(int serial) {
        this.serial = serial;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }


    @Override
    public int getItemType() {
        return 0;
    }
}

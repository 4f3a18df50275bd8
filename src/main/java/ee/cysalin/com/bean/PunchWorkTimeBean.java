/*
 * Describes one work slot of a punch task: start and end times as strings and as longs, codes for
 * whether each bound falls on the next day, a day count, a punch id, and the start and end punch
 * records. It is a plain holder in which no accessor derives one field from another. The string
 * times, the stamps and the status codes agree only if whoever fills the bean sets them together.
 */
package ee.cysalin.com.bean;

import java.util.List;

public class PunchWorkTimeBean {
    /**
     * id : 9299
     * mid : 9453
     * start_time : 2022-06-19 00:00:00
     * end_time : 2022-06-19 01:10:00
     * duration : 1万
     * day : 1
     */
    private int id;
    private int mid;
    private String start_time;
    private String end_time;
    private String duration;
    /**
     * These stamps have no link to start_time or end_time here, so setting one leaves the other as
     * it was.
     */
    private long start_time_stamp;
    private long end_time_stamp;

    /**
     * start_time_str and end_time_str are held as long values, with accessors separate from the
     * _stamp pair.
     */
    private long start_time_str;
    private long end_time_str;

    private int start_time_status;//0没有截止日期，或者打卡日期与截止日期在同一天，1截止日期在打卡时间次日
    private int end_time_status;//0没有截止日期，或者打卡日期与截止日期在同一天，1截止日期在打卡时间次日

    private int day;
    private int punch_id;//打卡需要标识id

    /**
     * The setters store the caller's list reference and the getters return it, so edits on either
     * side change this bean; both lists are null until set.
     */
    private List<PunchTimeBean> start_punchs;//上班打卡记录
    private List<PunchTimeBean> end_punchs;//下班打卡记录


    public long getStart_time_str() {
        return start_time_str;
    }

    public void setStart_time_str(long start_time_str) {
        this.start_time_str = start_time_str;
    }

    public long getEnd_time_str() {
        return end_time_str;
    }

    public void setEnd_time_str(long end_time_str) {
        this.end_time_str = end_time_str;
    }

    public void setEnd_time_status(int end_time_status) {
        this.end_time_status = end_time_status;
    }

    public int getEnd_time_status() {
        return end_time_status;
    }

    public int getStart_time_status() {
        return start_time_status;
    }

    public void setStart_time_status(int start_time_status) {
        this.start_time_status = start_time_status;
    }

    public void setEnd_time_stamp(long end_time_stamp) {
        this.end_time_stamp = end_time_stamp;
    }

    public void setStart_time_stamp(long start_time_stamp) {
        this.start_time_stamp = start_time_stamp;
    }

    public long getEnd_time_stamp() {
        return end_time_stamp;
    }

    public long getStart_time_stamp() {
        return start_time_stamp;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getMid() {
        return mid;
    }

    public void setMid(int mid) {
        this.mid = mid;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public List<PunchTimeBean> getStart_punchs() {
        return start_punchs;
    }

    public void setStart_punchs(List<PunchTimeBean> start_punchs) {
        this.start_punchs = start_punchs;
    }

    public List<PunchTimeBean> getEnd_punchs() {
        return end_punchs;
    }

    public void setEnd_punchs(List<PunchTimeBean> end_punchs) {
        this.end_punchs = end_punchs;
    }

    public void setPunch_id(int punch_id) {
        this.punch_id = punch_id;
    }

    public int getPunch_id() {
        return punch_id;
    }
}

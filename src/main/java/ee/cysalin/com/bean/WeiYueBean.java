/*
 * Plain data holder for one record with an id, day and score counts, two time strings, appeal
 * fields and a list of AbnormalLogsBean entries. Every field passes through its getter and setter
 * unchanged, except the list, whose getter substitutes an empty list for null.
 */
package ee.cysalin.com.bean;

import java.util.ArrayList;
import java.util.List;

public class WeiYueBean {

    /**
     * id : 1
     * days : 3
     * score : 12
     * appeal_status : 1  2
     * appeal_id : 1
     */

    private int id;
    private int days;
    private int score;
    private String freez_time;
    private String frozen_take_time;
    private int appeal_status;
    private int appeal_id;
    private List<AbnormalLogsBean> abnormal_logs;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getFreez_time() {
        return freez_time;
    }

    public void setFreez_time(String freez_time) {
        this.freez_time = freez_time;
    }

    public String getFrozen_take_time() {
        return frozen_take_time;
    }

    public void setFrozen_take_time(String frozen_take_time) {
        this.frozen_take_time = frozen_take_time;
    }

    public int getAppeal_status() {
        return appeal_status;
    }

    public void setAppeal_status(int appeal_status) {
        this.appeal_status = appeal_status;
    }

    public int getAppeal_id() {
        return appeal_id;
    }

    public void setAppeal_id(int appeal_id) {
        this.appeal_id = appeal_id;
    }

    public List<AbnormalLogsBean> getAbnormal_logs() {
        // Returns a new empty ArrayList when no list has been set, so callers can loop or call
        // size() without a null check. Items added to that returned list are not kept, because the
        // field stays null until setAbnormal_logs is called.
        return abnormal_logs == null ? new ArrayList<>() : abnormal_logs;
    }

    public void setAbnormal_logs(List<AbnormalLogsBean> abnormal_logs) {
        this.abnormal_logs = abnormal_logs;
    }

}

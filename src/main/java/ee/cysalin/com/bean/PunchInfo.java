/*
 * Describes one pending punch: its direction code, the work slot it targets and an id;
 * getTestPunchInfo in PunchInfoBean fills only the code and a slot holding just an id, and the
 * setters do no validation.
 */
package ee.cysalin.com.bean;

public class PunchInfo {
    private int punch_type;//0为上班打卡，1为下班打卡,
    private PunchWorkTimeBean time_info;
    private int punch_id;

    public int getPunch_type() {
        return punch_type;
    }

    public void setPunch_type(int punch_type) {
        this.punch_type = punch_type;
    }

    public PunchWorkTimeBean getTime_info() {
        return time_info;
    }

    public void setTime_info(PunchWorkTimeBean time_info) {
        this.time_info = time_info;
    }

    public void setPunch_id(int punch_id) {
        this.punch_id = punch_id;
    }

    public int getPunch_id() {
        return punch_id;
    }
}

/*
 * Holds one punch record: a type code, an address, scheduled and actual time strings, an image, a
 * no-punch flag and a cached parsed value of the scheduled time.
 */
package ee.cysalin.com.bean;

import android.text.TextUtils;

import ee.cysalin.com.util.CommonUtil;

public class PunchTimeBean {
    private int punch_type;//0单次打卡,1上班卡,2下班卡
    private String address;//地址
    private String should_time;//应该打卡的时间
    private String punch_time;//实际打卡时间
    private String img;//打卡截图
    boolean isNoPunchCard;//true: 无需打卡

    /**
     * Cache for getShouldTimeLong, where 0 means not parsed yet.
     */
    private long shouldTimeLong;

    public void setNoPunchCard(boolean noPunchCard) {
        isNoPunchCard = noPunchCard;
    }

    public boolean isNoPunchCard() {
        return isNoPunchCard;
    }

    /**
     * Parses should_time on first use and keeps the result. A 19-character value such as
     * "yyyy-MM-dd HH:mm:ss" uses the seconds pattern and any other length uses the minutes
     * pattern. A result of 0 is parsed again on every call, and calling setShould_time later does
     * not refresh a cached value.
     */
    public long getShouldTimeLong() {
        if (shouldTimeLong == 0 && !TextUtils.isEmpty(should_time)) {
            shouldTimeLong = CommonUtil.getSDFDate(should_time, should_time.length() == 19 ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd HH:mm");
        }
        return shouldTimeLong;
    }

    public void setPunch_type(int punch_type) {
        this.punch_type = punch_type;
    }

    public int getPunch_type() {
        return punch_type;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getShould_time() {
        return should_time;
    }

    public void setShould_time(String should_time) {
        this.should_time = should_time;
    }

    public String getPunch_time() {
        return punch_time;
    }

    public void setPunch_time(String punch_time) {
        this.punch_time = punch_time;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}

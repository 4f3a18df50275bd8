/*
 * Describes the task side of a punch: the name and title, the work date and time as text, the
 * target point with its allowed range, the insurance data and the list of working windows. Every
 * field except id has a setter, so callers can build or adjust an instance after parsing, while id
 * keeps whatever deserialisation set.
 */
package ee.cysalin.com.bean;

import java.util.List;

/**
 * The task part of PunchInfoBean: where and when to punch. time_type 1 fixed hours, 2 free hours;
 * distance is the allowed punch range in metres; insurance is whatever the server sends (a list or
 * text).
 */
public class PunchTaskInfo {

    private int id;
    private String name;
    private String title;
    /**
     * Reads 0 when absent, which is neither of the two codes above.
     */
    private int time_type;
    private String work_date;
    private String work_time;
    /**
     * The target point, 0.0 on both axes when absent.
     */
    private double lat;
    private double lon;
    private int distance;
    /**
     * Declared as Object so it can hold either shape. Callers check its runtime type with
     * instanceof before casting, since a cast to the wrong shape throws ClassCastException.
     */
    private Object insurance;
    /**
     * Null when the key is absent.
     */
    private List<PunchWorkTimeBean> working_time;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTime_type() {
        return time_type;
    }

    public void setTime_type(int time_type) {
        this.time_type = time_type;
    }

    public String getWork_date() {
        return work_date;
    }

    public void setWork_date(String work_date) {
        this.work_date = work_date;
    }

    public String getWork_time() {
        return work_time;
    }

    public void setWork_time(String work_time) {
        this.work_time = work_time;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public Object getInsurance() {
        return insurance;
    }

    public void setInsurance(Object insurance) {
        this.insurance = insurance;
    }

    public List<PunchWorkTimeBean> getWorking_time() {
        return working_time;
    }

    public void setWorking_time(List<PunchWorkTimeBean> working_time) {
        // Stores the given list reference, so later changes to that list show through this bean.
        this.working_time = working_time;
    }
}

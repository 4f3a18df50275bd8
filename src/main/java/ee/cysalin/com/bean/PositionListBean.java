/*
 * Holds one recruitment position for the position lists. There are no setters or constructors, so
 * the fields are filled only by deserialisation, and any absent field keeps its Java default (0,
 * 0.0 or null). getItemType puts every instance in the one layout of a multi-type adapter.
 */
package ee.cysalin.com.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A recruitment position in the position lists; isCollect 2 shows the collect action. distance is
 * in metres.
 */
public class PositionListBean implements MultiItemEntity {

    private int id;
    private String title;
    private String position;
    private String company;
    /**
     * Salary, education, gender and the age bounds are all strings, so any comparison or
     * arithmetic on them needs parsing by the caller.
     */
    private String expect_salary;
    private String education;
    private String gender;
    private String min_age;
    private String max_age;
    private String province;
    private String city;
    private String area;
    private String address_info;
    /**
     * The coordinates read 0.0 when absent, which cannot be told apart from a real point at 0,0.
     */
    private double lat;
    private double lon;
    /**
     * An int field, so a missing value reads as 0 metres.
     */
    private int distance;
    private String start_time;
    /**
     * A code rather than a boolean; when absent it reads 0, which is not the value 2 named above.
     */
    private int isCollect;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPosition() {
        return position;
    }

    public String getCompany() {
        return company;
    }

    public String getExpect_salary() {
        return expect_salary;
    }

    public String getEducation() {
        return education;
    }

    public String getGender() {
        return gender;
    }

    public String getMin_age() {
        return min_age;
    }

    public String getMax_age() {
        return max_age;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getArea() {
        return area;
    }

    public String getAddress_info() {
        return address_info;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }

    public int getDistance() {
        return distance;
    }

    public String getStart_time() {
        return start_time;
    }

    public int getIsCollect() {
        return isCollect;
    }

    /**
     * PositionListAdapter registers only item type 0.
     */
    @Override
    public int getItemType() {
        // A constant keeps every position on the same layout; a second layout would need a
        // different value here and a matching registration in the adapter.
        return 0;
    }
}

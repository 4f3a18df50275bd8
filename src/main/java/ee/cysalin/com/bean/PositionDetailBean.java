/*
 * Read-only position detail. Salaries, ages, times and the address parts come as text, while
 * education, gender, meet_date_type and transfer_status are numeric codes. The nested types extend
 * shared beans, so welfare tags and punches read like those of SreenBean and PunchTimeBean.
 */
package ee.cysalin.com.bean;

import java.util.List;

/**
 * Detail of a recruitment position and of the worker's application to it. transfer_status is the
 * application state (0 none, 1 applied, 2 signed in, 3 applied without sign-in, 4 to review, 5
 * done, -2 cancelled). education 1..7 and gender 1 male, 2 female, else any. meet_date_type 0 means
 * meet_date is a date or a comma list of weekdays.
 */
public class PositionDetailBean {

    private String title;
    /**
     * The position data in SreenBean's form, kept separate from title.
     */
    private SreenBean.PositionBean position;
    private String company;
    private String info;
    private String summary;
    private String other_demand;
    /**
     * expect_salary through holiday_hourly_salary are all text, so parse them before any
     * arithmetic.
     */
    private String expect_salary;
    private String base_salary;
    private String hourly_salary;
    private String weekend_hourly_salary;
    private String holiday_hourly_salary;
    /**
     * As an index into a zero-based list of names, subtract one: 1 reads index 0 and 7 reads index
     * 6.
     */
    private int education;
    /**
     * Every value other than 1 and 2, including 0, means any gender.
     */
    private int gender;
    /**
     * Ages arrive as text, so parse them before comparing; as strings, "9" sorts after "18".
     */
    private String min_age;
    private String max_age;
    private List<WelfareBean> welfare;
    private List<ImagesBean> images;
    private String province;
    private String city;
    private String area;
    private String address;
    private String address_info;
    /**
     * Position as numbers, separate from the text address parts.
     */
    private double lat;
    private double lon;
    private String receiver;
    private String receiver_phone;
    private int meet_date_type;
    /**
     * When meet_date_type is 0, split on commas to get each weekday: a plain date gives one entry
     * and a value with two commas gives three.
     */
    private String meet_date;
    private String start_time;
    private String end_time;
    private int status;
    /**
     * Compare with ==, because the codes do not rise with progress; a range test such as >= 2
     * would also catch 3, an application without sign-in.
     */
    private int transfer_status;
    private int interview_id;
    private int deduce_credit;
    private int is_report;
    private String cancel_reason;
    /**
     * No default list is set, so this is null when the answer sends no punches.
     */
    private List<Punchs> punchs;

    public String getTitle() {
        return title;
    }

    public SreenBean.PositionBean getPosition() {
        return position;
    }

    public String getCompany() {
        return company;
    }

    public String getInfo() {
        return info;
    }

    public String getSummary() {
        return summary;
    }

    public String getOther_demand() {
        return other_demand;
    }

    public String getExpect_salary() {
        return expect_salary;
    }

    public String getBase_salary() {
        return base_salary;
    }

    public String getHourly_salary() {
        return hourly_salary;
    }

    public String getWeekend_hourly_salary() {
        return weekend_hourly_salary;
    }

    public String getHoliday_hourly_salary() {
        return holiday_hourly_salary;
    }

    public int getEducation() {
        return education;
    }

    public int getGender() {
        return gender;
    }

    public String getMin_age() {
        return min_age;
    }

    public String getMax_age() {
        return max_age;
    }

    public List<WelfareBean> getWelfare() {
        return welfare;
    }

    public List<ImagesBean> getImages() {
        return images;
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

    public String getAddress() {
        return address;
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

    public String getReceiver() {
        return receiver;
    }

    public String getReceiver_phone() {
        return receiver_phone;
    }

    public int getMeet_date_type() {
        return meet_date_type;
    }

    public String getMeet_date() {
        return meet_date;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public int getStatus() {
        return status;
    }

    public int getTransfer_status() {
        return transfer_status;
    }

    public int getInterview_id() {
        return interview_id;
    }

    public int getDeduce_credit() {
        return deduce_credit;
    }

    public int getIs_report() {
        return is_report;
    }

    public String getCancel_reason() {
        return cancel_reason;
    }

    public List<Punchs> getPunchs() {
        return punchs;
    }

    /**
     * A welfare tag of the position.
     */
    public static class WelfareBean extends SreenBean.WelfaresBean {
    }

    /**
     * A picture of the position.
     */
    public static class ImagesBean {

        /**
         * Picture address as text.
         */
        private String img;

        public String getImg() {
            return img;
        }
    }

    /**
     * An interview sign-in punch (time, place and photo).
     */
    public static class Punchs extends PunchTimeBean {
    }
}

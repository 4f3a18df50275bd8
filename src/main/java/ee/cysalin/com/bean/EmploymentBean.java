/*
 * A read-only holder for one employment notice, serving both the list row and the detail screen.
 */
package ee.cysalin.com.bean;

/**
 * One employment notice: list row and detail (notice_list).
 */
public class EmploymentBean {

    private int id;
    private String employ_at;
    private String employ_content;
    private String join_date;
    private String company;
    /**
     * Links the notice to its recruitment.
     */
    private int recruitment_id;

    public int getId() {
        return id;
    }

    public String getEmploy_at() {
        return employ_at;
    }

    public String getEmploy_content() {
        return employ_content;
    }

    public String getJoin_date() {
        return join_date;
    }

    public String getCompany() {
        return company;
    }

    public int getRecruitment_id() {
        return recruitment_id;
    }
}

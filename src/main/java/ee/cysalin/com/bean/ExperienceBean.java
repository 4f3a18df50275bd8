/*
 * A read-only holder for one resume experience row. It reports item type 0 to the multi-type
 * adapter, so every row uses the same layout.
 */
package ee.cysalin.com.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One work-experience row of the resume. id 0 marks an entry that is not a job record.
 */
public class ExperienceBean implements MultiItemEntity {

    /**
     * 0 marks a row that is not a real job record. Callers check it before treating the row as
     * editable experience.
     */
    private int id;
    private String title;
    private String company;
    private String position;
    private String join_date;
    private String quit_date;
    private String job_content;
    /**
     * Salary and the dates are strings, shown as received.
     */
    private String salary;
    private String created_at;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCompany() {
        return company;
    }

    public String getPosition() {
        return position;
    }

    public String getJoin_date() {
        return join_date;
    }

    public String getQuit_date() {
        return quit_date;
    }

    public String getJob_content() {
        return job_content;
    }

    public String getSalary() {
        return salary;
    }

    public String getCreated_at() {
        return created_at;
    }

    /**
     * ExperienceAdapter registers only item type 0.
     */
    @Override
    public int getItemType() {
        // Always 0, matching the adapter's single registered type. Returning any other value would
        // leave the row with no layout.
        return 0;
    }
}

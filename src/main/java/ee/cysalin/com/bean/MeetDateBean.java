/*
 * Read-only selectable interview date: id identifies the choice and meet_date is kept as text.
 */
package ee.cysalin.com.bean;

/**
 * An interview date that can be chosen; meet_date is yyyy-MM-dd.
 */
public class MeetDateBean {

    private int id;
    private String meet_date;

    public int getId() {
        return id;
    }

    public String getMeet_date() {
        return meet_date;
    }
}

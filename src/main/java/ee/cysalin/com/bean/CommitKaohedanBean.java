/*
 * A mutable, serializable holder filled field by field through setters before it is put in an
 * extra. Because it must survive serialization, any new field has to be serializable as well.
 */
package ee.cysalin.com.bean;

import java.io.Serializable;

/**
 * The assessment order the user is about to take, built on the home page from the assessment
 * list and passed to the apply and detail screens in the "CLASSNAME" extra.
 */
public class CommitKaohedanBean implements Serializable {

    /**
     * id and assess_id are separate keys, and both are copied from the assessment list entry.
     */
    private int id;
    private int oid;
    private int assess_id;
    private String title;
    private String tip;
    /**
     * price, date, time and dist are display strings, stored as given and never parsed here.
     */
    private String price;
    private String date;
    private String time;
    private String dist;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setOid(int oid) {
        this.oid = oid;
    }

    public int getAssess_id() {
        return assess_id;
    }

    public void setAssess_id(int assess_id) {
        this.assess_id = assess_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getDist() {
        return dist;
    }

    public void setDist(String dist) {
        this.dist = dist;
    }
}

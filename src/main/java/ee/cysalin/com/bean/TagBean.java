/*
 * Holds a selectable tag with an id, a name and a selected flag. It is fully mutable, so lists can
 * toggle check in place and pass the same tags between screens.
 */
package ee.cysalin.com.bean;

import java.io.Serializable;

/**
 * A selectable tag (job type, area...); check is its selected state. Passed in intents, so
 * Serializable.
 */
public class TagBean implements Serializable {

    private int id;
    private String name;
    /**
     * Starts false with both constructors, so a new tag is unselected.
     */
    private boolean check;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    /**
     * Leaves id at 0 and name null until the setters are called.
     */
    public TagBean() {
    }

    public TagBean(int id, String name) {
        this.id = id;
        this.name = name;
    }
}

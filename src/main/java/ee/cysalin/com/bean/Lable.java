/*
 * Read-only recommended label whose only value is its name.
 */
package ee.cysalin.com.bean;

/**
 * A recommended job label.
 */
public class Lable {

    private String name;

    public String getName() {
        return name;
    }
}

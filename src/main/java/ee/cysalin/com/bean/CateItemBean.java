/*
 * Holds one category name, fixed at construction.
 */
package ee.cysalin.com.bean;

/**
 * One category name in the left column of the order filter dialog.
 */
public class CateItemBean {

    private String name;

    public CateItemBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}

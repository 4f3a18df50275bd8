/*
 * Serializable pair of a work type name and a checked flag; isCheck() and setCheck() expose the
 * flag, which starts out false.
 */
package ee.cysalin.com.bean;

import java.io.Serializable;

public class WorkTypeCheckBean implements Serializable{
    private boolean isCheck;
    private String workTypeName;

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public String getWorkTypeName() {
        return workTypeName;
    }

    public void setWorkTypeName(String workTypeName) {
        this.workTypeName = workTypeName;
    }
}

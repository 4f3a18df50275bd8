/*
 * Holds the parameters of a report: the reporter's role, which is 2 unless set, the target's role
 * and the target's uid. It has plain accessors and is Serializable for standard Java
 * serialization.
 */
package ee.cysalin.com.bean;

import java.io.Serializable;

public class ReportParamBean implements Serializable {
    private int role = 2;//举报人角色
    private int to_role;//被举报人角色

    private int to_uid;//id

    public int getTo_uid() {
        return to_uid;
    }

    public void setTo_uid(int to_uid) {
        this.to_uid = to_uid;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public int getTo_role() {
        return to_role;
    }

    public void setTo_role(int to_role) {
        this.to_role = to_role;
    }
}

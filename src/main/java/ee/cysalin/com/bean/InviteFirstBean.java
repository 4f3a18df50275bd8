/*
 * Maps one row of the invite lists into read-only fields, with the second-level totals in a nested
 * bean. Both classes are Serializable because Java serialization of the outer bean also writes
 * second_invite. A non-serializable nested type would make that fail with
 * NotSerializableException.
 */
package ee.cysalin.com.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One invited user (or, on the detail list, one rewarded order, from_order). second_invite
 * sums up the users this one invited in turn. Serializable for the "HEAD_DATA" extra.
 */
public class InviteFirstBean implements Serializable {

    /**
     * mobile and created_at are text, shown as sent.
     */
    private String mobile;
    private String created_at;
    private String money;
    private String integral;
    private String from_order;
    /**
     * getHave_role returns the list as parsed, or null when absent.
     */
    private List<String> have_role;
    private SecondInviteBean second_invite;

    public String getMobile() {
        return mobile;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getMoney() {
        return money;
    }

    public String getIntegral() {
        return integral;
    }

    public String getFrom_order() {
        return from_order;
    }

    public List<String> getHave_role() {
        return have_role;
    }

    public SecondInviteBean getSecond_invite() {
        return second_invite;
    }

    public static class SecondInviteBean implements Serializable {

        /**
         * invited_uid and count are ints, 0 when absent.
         */
        private int invited_uid;
        private int count;
        private String money;
        private String integral;

        public int getInvited_uid() {
            return invited_uid;
        }

        public int getCount() {
            return count;
        }

        public String getMoney() {
            return money;
        }

        public String getIntegral() {
            return integral;
        }
    }
}

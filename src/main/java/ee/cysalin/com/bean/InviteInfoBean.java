/*
 * Maps the pending invitation reply into a count, the id used to close the invitations, and a
 * nested InviteBean holding the single invitation. All fields are read-only; only the nested label
 * list is guarded against null.
 */
package ee.cysalin.com.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Pending order invitations (invite_remand): how many there are, the id used to close them,
 * and with exactly one the invitation itself.
 */
public class InviteInfoBean {

    /**
     * invite_num is an int, 0 when absent.
     */
    private int invite_num;
    /**
     * id is text here, while the nested invitation's id is an int.
     */
    private String id;
    /**
     * getInvite_info returns null when the reply has none, so it must be checked before use.
     */
    private InviteBean invite_info;

    public int getInvite_num() {
        return invite_num;
    }

    public String getId() {
        return id;
    }

    public InviteBean getInvite_info() {
        return invite_info;
    }

    /**
     * An order an employer invites the user to. oid is the order, id the invitation.
     * label_list reads as an empty list while unset.
     */
    public static class InviteBean {

        /**
         * Within this file, InviteBean names this nested class, not the top-level
         * ee.cysalin.com.bean.InviteBean; other code refers to it as InviteInfoBean.InviteBean.
         */
        private int id;
        private int oid;
        private int pay_type;
        private String company_name;
        private String remark;
        private String title;
        /**
         * time_type, need_number, work_days and insurance are ints, 0 when absent.
         */
        private int time_type;
        private String price;
        private String distance;
        private int need_number;
        private String work_date;
        /**
         * working_date_text is a separate text form of the dates, kept beside work_date.
         */
        private String working_date_text;
        private String work_time;
        private int work_days;
        private int insurance;
        private List<String> label_list;

        public int getId() {
            return id;
        }

        public int getOid() {
            return oid;
        }

        public int getPay_type() {
            return pay_type;
        }

        public String getCompany_name() {
            return company_name;
        }

        public String getRemark() {
            return remark;
        }

        public String getTitle() {
            return title;
        }

        public int getTime_type() {
            return time_type;
        }

        public String getPrice() {
            return price;
        }

        public String getDistance() {
            return distance;
        }

        public int getNeed_number() {
            return need_number;
        }

        public String getWork_date() {
            return work_date;
        }

        public String getWorking_date_text() {
            return working_date_text;
        }

        public String getWork_time() {
            return work_time;
        }

        public int getWork_days() {
            return work_days;
        }

        public int getInsurance() {
            return insurance;
        }

        public List<String> getLabel_list() {
            // A null label_list gives a new empty list on each call, so additions are lost until
            // the field is set.
            return label_list == null ? new ArrayList<>() : label_list;
        }
    }
}

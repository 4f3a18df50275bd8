/*
 * Holds one page of invitations together with a count. Each item is an InviteInfoBean.InviteBean
 * with a status added, and the data is exposed through getters only, so callers can only read it.
 */
package ee.cysalin.com.bean;

import java.util.List;

/**
 * One page of the invitation list and the count of unhandled invitations.
 */
public class InviteMsgBean {

    private List<InfoBean> info;
    private int count;

    public List<InfoBean> getInfo() {
        return info;
    }

    public int getCount() {
        return count;
    }

    /**
     * An invitation of the list: the same fields as InviteInfoBean.InviteBean plus its status
     * (0 not handled yet).
     */
    public static class InfoBean extends InviteInfoBean.InviteBean {

        private int status;

        public int getStatus() {
            return status;
        }
    }
}

/*
 * Holds whichever invite reply was parsed: either the code fields or the list with its totals,
 * with the rest left null. Only beanType can be set, which lets one bean type serve both the
 * first-level and the detail list. RewardBean and LevelBean nest the totals and are read-only.
 */
package ee.cysalin.com.bean;

import java.util.List;

/**
 * Reply of the invite endpoints: the invite code, share url and QR image (src, base64) of
 * getInviteRQ, or an invite list (data) with its reward totals. beanType is set by the screen
 * (1 first-level list, 2 detail list), not by the server.
 */
public class InviteBean {

    private String code;
    private String url;
    private String src;
    /**
     * getData returns null, not an empty list, when the reply has no list.
     */
    private List<InviteFirstBean> data;
    private RewardBean reward;
    /**
     * beanType stays 0 until the screen sets it.
     */
    private int beanType;

    public String getCode() {
        return code;
    }

    public String getUrl() {
        return url;
    }

    public String getSrc() {
        return src;
    }

    public List<InviteFirstBean> getData() {
        return data;
    }

    public RewardBean getReward() {
        return reward;
    }

    public int getBeanType() {
        return beanType;
    }

    public void setBeanType(int beanType) {
        this.beanType = beanType;
    }

    /**
     * Totals: money and integral earned, and per level (first_invite, second_invite) the count
     * of invited users with what they earned.
     */
    public static class RewardBean {

        /**
         * Either level may be null if the reply lacks it.
         */
        private LevelBean first_invite;
        private LevelBean second_invite;
        /**
         * money and integral are text, shown as sent.
         */
        private String money;
        private String integral;

        public LevelBean getFirst_invite() {
            return first_invite;
        }

        public LevelBean getSecond_invite() {
            return second_invite;
        }

        public String getMoney() {
            return money;
        }

        public String getIntegral() {
            return integral;
        }

        public static class LevelBean {

            /**
             * count is an int, 0 when absent.
             */
            private int count;
            private String money;
            private String integral;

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
}

/*
 * Carries one conversation row of the position message list: the peer's names, avatar and labels,
 * an unread count and a nested last reply. There are no setters, so values come only from
 * deserialisation.
 */
package ee.cysalin.com.bean;

/**
 * One chat in the position message list.
 */
public class PositionMsgBean {

    private int id;
    private String nick_name;
    private String real_name;
    private String head_img;
    private String user_info;
    private String tag_name_str;
    private String interviews_status_str;
    /**
     * Reads 0 when the field is absent.
     */
    private int un_read_number;
    /**
     * Null when the response omits it, so callers check it before reading time or msg.
     */
    private LastReplyInfoBean last_reply_info;

    public int getId() {
        return id;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getReal_name() {
        return real_name;
    }

    public String getHead_img() {
        return head_img;
    }

    public String getUser_info() {
        return user_info;
    }

    public String getTag_name_str() {
        return tag_name_str;
    }

    public String getInterviews_status_str() {
        return interviews_status_str;
    }

    public int getUn_read_number() {
        return un_read_number;
    }

    public LastReplyInfoBean getLast_reply_info() {
        return last_reply_info;
    }

    /**
     * The last message of the chat.
     */
    public static class LastReplyInfoBean {

        /**
         * The time stays as text as sent and is not parsed here.
         */
        private String time;
        private String msg;

        public String getTime() {
            return time;
        }

        public String getMsg() {
            return msg;
        }
    }
}

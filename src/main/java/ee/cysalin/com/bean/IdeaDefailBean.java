/*
 * A read-only holder for a feedback detail. It wraps an info object holding the record, the reply
 * and the attached images.
 */
package ee.cysalin.com.bean;

import java.util.List;

/**
 * Detail of one feedback record with the platform's reply.
 */
public class IdeaDefailBean {

    /**
     * May be null, so callers must check before reading any detail.
     */
    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean {

        private int admin_id;
        private String mobile;
        private String created_at;
        private String type_text;
        private String content;
        /**
         * When set, reply_content holds the platform's answer.
         */
        private int is_reply;
        private String reply_content;
        /**
         * Not defaulted like the lists elsewhere, so this may be null when no images are attached.
         */
        private List<IdeaImageBean> images;

        public int getAdmin_id() {
            return admin_id;
        }

        public String getMobile() {
            return mobile;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getType_text() {
            return type_text;
        }

        public String getContent() {
            return content;
        }

        public int getIs_reply() {
            return is_reply;
        }

        public String getReply_content() {
            return reply_content;
        }

        public List<IdeaImageBean> getImages() {
            return images;
        }
    }

    /**
     * One attached image, held as its URL string.
     */
    public static class IdeaImageBean {

        private String img;

        public String getImg() {
            return img;
        }
    }
}

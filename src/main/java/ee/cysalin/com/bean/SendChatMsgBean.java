/*
 * Models an outgoing chat socket message as an action code plus a nested params object. Callers
 * fill both through setters and then serialise the whole to JSON. A reflection-based JSON library
 * uses the field names as keys by default, so renaming a field such as firend_id or to_sign would
 * change what goes over the wire.
 */
package ee.cysalin.com.bean;

/**
 * A message sent over the chat socket as JSON.
 */
public class SendChatMsgBean {

    /**
     * Serialises as 0 when it is never set.
     */
    private int action;
    /**
     * Stays null until setParams is called.
     */
    private ParamsBean params;

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public ParamsBean getParams() {
        return params;
    }

    public void setParams(ParamsBean params) {
        this.params = params;
    }

    /**
     * The message itself.
     */
    public static class ParamsBean {

        /**
         * from_id is a string while to_id and firend_id are ints, so the sender and receiver ids
         * have different types in the JSON.
         */
        private String from_id;
        private String to_sign;
        private int firend_id;
        private int to_id;
        private String sign;
        private String head_img;
        private String nick_name;
        private String content;
        /**
         * An int here, whereas ImClient.sendChatMessage takes the message type as a string such as
         * "text", so one cannot be passed in place of the other without a mapping.
         */
        private int msg_type;

        public String getFrom_id() {
            return from_id;
        }

        public void setFrom_id(String from_id) {
            this.from_id = from_id;
        }

        public String getTo_sign() {
            return to_sign;
        }

        public void setTo_sign(String to_sign) {
            this.to_sign = to_sign;
        }

        public int getFirend_id() {
            return firend_id;
        }

        public void setFirend_id(int firend_id) {
            this.firend_id = firend_id;
        }

        public int getTo_id() {
            return to_id;
        }

        public void setTo_id(int to_id) {
            this.to_id = to_id;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public String getHead_img() {
            return head_img;
        }

        public void setHead_img(String head_img) {
            this.head_img = head_img;
        }

        public String getNick_name() {
            return nick_name;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getMsg_type() {
            return msg_type;
        }

        public void setMsg_type(int msg_type) {
            this.msg_type = msg_type;
        }
    }
}

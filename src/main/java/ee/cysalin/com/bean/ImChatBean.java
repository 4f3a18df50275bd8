/*
 * Carries one chat message as a plain mutable bean. Fastjson or the chat code fills it through the
 * setters and reads it back through the getters. There is no logic and no shared state beyond its
 * own fields. Ids are ints and everything else is text, so a missing number reads as 0 and a
 * missing string as null. It is Serializable, so it and its subclass can travel by Java
 * serialization.
 */
package ee.cysalin.com.bean;

import java.io.Serializable;

/**
 * A chat message as the recruit/medium chat socket sends and receives it: from and to are user
 * ids, msg_type is the socket's word ("text", "invite", "invite_res", "cert"), time the send
 * time. sendChatMsg serializes this bean as the outgoing frame.
 * ImChatRoomMsgBean extends it, so a room message posted as "im_chat_in_item_medium" can be
 * read as an ImChatBean.
 */
public class ImChatBean implements Serializable {

    private int from;
    private int to;
    /**
     * to_sign and order_id have only setters, so nothing in this class reads them back.
     */
    private String to_sign;
    private int order_id;
    private String msg_source;
    private String msg_type;
    private String content;
    private String id;
    /**
     * time is kept as the text received; nothing here parses it.
     */
    private String time;

    public int getFrom() {
        return from;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public int getTo() {
        return to;
    }

    public void setTo(int to) {
        this.to = to;
    }

    public void setTo_sign(String to_sign) {
        this.to_sign = to_sign;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    public String getMsg_source() {
        return msg_source;
    }

    public void setMsg_source(String msg_source) {
        this.msg_source = msg_source;
    }

    public String getMsg_type() {
        return msg_type;
    }

    public void setMsg_type(String msg_type) {
        this.msg_type = msg_type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}

/*
 * Extends the socket message bean with the per-row fields the chat lists need, and decides each
 * row's layout. getItemType reads the inherited msg_type and this class's from_id. For text and
 * image rows only, it also compares against the signed-in user id from UserUtil, so the result can
 * change with who is signed in. Everything else is plain get/set storage filled by fastjson or the
 * chat screens. The @JSONField names keep "_id" apart from the inherited "id". The int overload of
 * setMsg_type funnels into the same text field that JSON writes.
 */
package ee.cysalin.com.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import ee.cysalin.com.util.UserUtil;

/**
 * One row of a chat list: customer service (ChatActivity), the recruit and medium chats and the
 * chat room. Besides the socket fields of ImChatBean it carries the row's state: sendStatus
 * (0 failed, 1 sending, 2 sent), is_read/is_valid of find-order cards, the user's choice
 * (select, select_str), mid (local row number) and type (the send path that created a local
 * row). Serializable through ImChatBean, as it travels in the "CLASSNAME" extra.
 */
public class ImChatRoomMsgBean extends ImChatBean implements MultiItemEntity {

    /**
     * Kept apart from the inherited id; both are strings and nothing here keeps them in step.
     */
    private String _id;
    /**
     * from_id, not the inherited from, decides in getItemType whether a text or image row is the
     * signed-in user's.
     */
    private int from_id;
    private String sign;
    /**
     * firend_id, to_id, target_id and sign have only setters; nothing in this class reads them.
     */
    private int firend_id;
    private int to_id;
    private String target_id;
    private String msg_id;
    private int match_order_id;
    /**
     * getType returns this field, but getItemType ignores it and switches on msg_type through a
     * local variable of the same name.
     */
    private String type;
    /**
     * mid and sendStatus default to 0, so a bean fresh from JSON reads as row 0 with status failed
     * until they are set.
     */
    private int mid;
    private int sendStatus;
    private String created_at;
    private String status;
    private String nick_name;
    private String head_img;
    private int action;
    private int is_talking;
    /**
     * is_read and is_valid are ints, so a bean without them reads 0.
     */
    private int is_read;
    private int is_valid;
    private String select;
    private String select_str;
    private int index;
    /**
     * take_index, im_type and btn_enable have only setters, so nothing here reads them back.
     */
    private int take_index;
    private int im_type;
    private boolean btn_enable;
    /**
     * is_update_addr defaults to false; its getter is named isIs_update_addr by the boolean getter
     * naming rule.
     */
    private boolean is_update_addr;
    /**
     * lat and lon are text here, unlike the double coordinates of the recruitment beans.
     */
    private String lat;
    private String lon;
    private String province;
    private String city;
    private String area;
    private String address;
    private String address_info;

    public int getFrom_id() {
        return from_id;
    }

    public void setFrom_id(int from_id) {
        this.from_id = from_id;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setFirend_id(int firend_id) {
        this.firend_id = firend_id;
    }

    public void setTo_id(int to_id) {
        this.to_id = to_id;
    }

    public void setTarget_id(String target_id) {
        this.target_id = target_id;
    }

    public String getMsg_id() {
        return msg_id;
    }

    public int getMatch_order_id() {
        return match_order_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getMid() {
        return mid;
    }

    public void setMid(int mid) {
        this.mid = mid;
    }

    public int getSendStatus() {
        return sendStatus;
    }

    public void setSendStatus(int sendStatus) {
        this.sendStatus = sendStatus;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getHead_img() {
        return head_img;
    }

    public void setHead_img(String head_img) {
        this.head_img = head_img;
    }

    public int getAction() {
        return action;
    }

    public int getIs_talking() {
        return is_talking;
    }

    public int getIs_read() {
        return is_read;
    }

    public void setIs_read(int is_read) {
        this.is_read = is_read;
    }

    public int getIs_valid() {
        return is_valid;
    }

    public void setIs_valid(int is_valid) {
        this.is_valid = is_valid;
    }

    public String getSelect() {
        return select;
    }

    public void setSelect(String select) {
        this.select = select;
    }

    public String getSelect_str() {
        return select_str;
    }

    public void setSelect_str(String select_str) {
        this.select_str = select_str;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setTake_index(int take_index) {
        this.take_index = take_index;
    }

    public void setIm_type(int im_type) {
        this.im_type = im_type;
    }

    public void setBtn_enable(boolean btn_enable) {
        this.btn_enable = btn_enable;
    }

    public boolean isIs_update_addr() {
        return is_update_addr;
    }

    public void setIs_update_addr(boolean is_update_addr) {
        this.is_update_addr = is_update_addr;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddress_info() {
        return address_info;
    }

    public void setAddress_info(String address_info) {
        this.address_info = address_info;
    }

    /**
     * The message's key in the chat log (a number as text; local placeholders use "-1" and "-3").
     * Named explicitly, because fastjson would otherwise read get_id as a second getter of "id".
     */
    @JSONField(name = "_id")
    public String get_id() {
        return _id;
    }

    @JSONField(name = "_id")
    public void set_id(String _id) {
        this._id = _id;
    }

    /**
     * The IM screens pass the numeric chat codes ("1" text, "2" image, "3" invite, "4" invite
     * result, "5" certificate) as ints; they are kept as text. JSON fills the text setter.
     */
    @JSONField(deserialize = false)
    public void setMsg_type(int msg_type) {
        // Delegates to the inherited String setter, so setMsg_type(3) stores "3" and getItemType
        // then returns 5, the same as for "invite".
        setMsg_type(String.valueOf(msg_type));
    }

    /**
     * The row layout of ChattingListAdapter (and 0/1 of ChatRoomListAdapter), from msg_type:
     * <ul>
     * <li>"send_loadding" 18, "receiver_loadding" 19, "image_send" 2 (rows added while
     * sending);</li>
     * <li>"step_1_answer", "step_2_answer" 0 (the user's own answers);</li>
     * <li>find-order cards: "step_1" 11 (address question), "step_2" 12 (order type choice),
     * "step_3" and "near_by_im" 13 (order list), "satisfied" 14, "change" 15, "recommend" 16,
     * "step_5" 17 (order taken);</li>
     * <li>"invite"/"3" 5 (interview invitation), "invite_res"/"4" 6 (notice), "cert"/"5" 7
     * (certificate images);</li>
     * <li>"image"/"2" 2 when sent by the signed-in user (from_id), else 3;</li>
     * <li>anything else is text: 0 when from_id is the signed-in user, else 1.</li>
     * </ul>
     */
    @Override
    public int getItemType() {
        // A switch on a null String throws NullPointerException, so null becomes "". That falls
        // through to the text branch and yields 0 or 1 by sender.
        String type = getMsg_type() == null ? "" : getMsg_type();
        // Fixed card and status types are matched first and ignore the sender, so "step_1_answer"
        // always yields 0 and "invite" always 5, whoever sent it.
        switch (type) {
            case "send_loadding":
                return 18;
            case "receiver_loadding":
                return 19;
            case "image_send":
                return 2;
            case "step_1_answer":
            case "step_2_answer":
                return 0;
            case "step_1":
                return 11;
            case "step_2":
                return 12;
            case "step_3":
            case "near_by_im":
                return 13;
            case "satisfied":
                return 14;
            case "change":
                return 15;
            case "recommend":
                return 16;
            case "step_5":
                return 17;
            case "invite":
            case "3":
                return 5;
            case "invite_res":
            case "4":
                return 6;
            case "cert":
            case "5":
                return 7;
        }
        // Reached only for types the switch left open. A from_id that was never set stays 0, so
        // the row counts as the other side's unless getUserId() also returns 0.
        boolean mine = from_id == UserUtil.getInstance().getUserId();
        // With the signed-in id 7, type "2" with from_id 7 gives 2, and with from_id 9 gives 3.
        // "image_send" was already returned as 2 above, without this test.
        if (type.equals("image") || type.equals("2")) {
            return mine ? 2 : 3;
        }
        // Every other string, including "text", "1" and unknown words, is a text row; for example
        // "text" from the signed-in user gives 0.
        return mine ? 0 : 1;
    }
}

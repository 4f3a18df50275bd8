/*
 * Turns the user's answer to a chat request into a reply message sent over ImClient, and records
 * locally that the question was answered. Both buttons go through sendReply. sendReply reads the
 * peer from the activity's intent on every call, so the activity must have been started with a
 * CHAT_BEAN extra.
 */
package ee.cysalin.com.ui.activity;

import ee.cysalin.com.bean.ImBean;
import ee.cysalin.com.common.ImClient;
import ee.cysalin.com.util.SharePreferenceUtil;
import ee.cysalin.com.widget.CustomCommonDialog;

/**
 * Answer of CharImActivity's "想与您沟通，是否同意?" dialog: 同意 sends reply_ok, 不同意 sends
 * reply_no, and either answer stores "0" under the peer's tip key so the dialog does not come back.
 * This is the reply CharImActivity.sendReplyAction builds, made here because that method is
 * private to the activity.
 */
class CharImConsentListener implements CustomCommonDialog.OnItemClickListener {

    private final CharImActivity activity;

    CharImConsentListener(CharImActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSure() {
        sendReply("reply_ok");
    }

    @Override
    public void onCancle() {
        sendReply("reply_no");
    }

    private void sendReply(String action) {
        // The same peer the activity read in initView.
        ImBean chatPeer = (ImBean) activity.getIntent().getSerializableExtra("CHAT_BEAN");
        // The peer uid goes into the JSON unquoted, as a bare value, while the action is quoted as
        // a string; only the two fixed actions above are ever passed in.
        String jsonResult = "{\"msg_source\":\"recruit\",\"sign\":\"employee\",\"to\":" + chatPeer.getUid() + ",\"to_sign\":\"employer\",\"msg_type\":\"reply\",\"content\":{\"action\":\"" + action + "\"}}";
        ImClient.getInstance().send(jsonResult);
        SharePreferenceUtil.saveString(activity, "tip_" + chatPeer.getUid() + activity.userSuffix, "0");
    }
}

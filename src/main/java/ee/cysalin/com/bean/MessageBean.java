/*
 * System message for the message list; the raw status text is stored as given and is turned into a
 * number only when read.
 */
package ee.cysalin.com.bean;

import android.text.TextUtils;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A system message. status is kept as text (1 unread, 2 read) and read as a number; extra says what
 * the message points to.
 */
public class MessageBean implements MultiItemEntity {

    private int id;
    private String title;
    private String content;
    private String created_at;
    private String status;
    private ExtraBean extra;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCreated_at() {
        return created_at;
    }

    public ExtraBean getExtra() {
        return extra;
    }

    /**
     * Null or empty reads 0.
     */
    public int getStatus() {
        // Parsed through Float, so "2" and "2.0" both give 2 and "1.9" truncates to 1; text that
        // is not a number throws NumberFormatException.
        return TextUtils.isEmpty(status) ? 0 : (int) Float.parseFloat(status);
    }

    /**
     * Takes text, for example "2" to mark the message as read in this object.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * MessageAdapter registers only item type 3.
     */
    @Override
    public int getItemType() {
        return 3;
    }
}

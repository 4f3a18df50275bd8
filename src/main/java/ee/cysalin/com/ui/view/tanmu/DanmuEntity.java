/*
 * Plain data holder that extends the library's Model so XAdapter can take it; DanmuAdapter reads
 * content as the text it shows.
 */
package ee.cysalin.com.ui.view.tanmu;

import com.orzangleli.xdanmuku.Model;

/**
 * One chat-room danmu: its text, the HH:mm:ss stamp it was sent at and the offset it shows at.
 */
public class DanmuEntity extends Model {

    private String content;
    private String time;
    private long showTime;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setShowTime(long showTime) {
        this.showTime = showTime;
    }
}

/*
 * A read-only, serializable holder for one activity notice, as shown in the notice list.
 */
package ee.cysalin.com.bean;

import java.io.Serializable;

/**
 * One activity notice. type 1 is text only, 2 image only, 3 image and text; link may be empty.
 * Serializable because the list travels in the "datas" intent extra.
 */
public class ActionBean implements Serializable {

    private int id;
    /**
     * Picks the layout: 1 for text, 2 for image, 3 for both. title, content and img matter only
     * where that layout uses them.
     */
    private int type;
    private String title;
    private String content;
    private String img;
    /**
     * May be empty, meaning the notice opens nothing.
     */
    private String link;

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getImg() {
        return img;
    }

    public String getLink() {
        return link;
    }
}

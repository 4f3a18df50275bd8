/*
 * Holds one picture slot as an id and a url, passed between screens by Java serialization. The
 * empty constructor serves JSON; the url constructor wraps a local path and leaves id 0.
 */
package ee.cysalin.com.bean;

import java.io.Serializable;

/**
 * One picture of an upload form. A picture picked on the device has id 0 and its local path in
 * url; the upload response replaces it with the stored one (id and url).
 */
public class ImageBean implements Serializable {

    private int id;
    private String url;

    public ImageBean() {
    }

    public ImageBean(String url) {
        this.url = url;
    }

    public int getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * The same value as getUrl(): the form checks a slot is filled with it.
     */
    public String getImg() {
        return url;
    }
}

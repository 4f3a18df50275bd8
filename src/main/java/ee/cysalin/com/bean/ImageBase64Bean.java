/*
 * A write-only pair for sending an image: setters fill the format and base64 text, and nothing
 * here reads them back.
 */
package ee.cysalin.com.bean;

/**
 * One image sent inline: type is the format ("jpeg"), content the base64 data.
 */
public class ImageBase64Bean {

    private String type;
    private String content;

    public void setType(String type) {
        this.type = type;
    }

    public void setContent(String content) {
        this.content = content;
    }
}

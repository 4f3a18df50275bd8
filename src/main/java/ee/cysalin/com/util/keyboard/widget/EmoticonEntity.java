/*
 * Wraps a single string, set once in the constructor and read back unchanged through getContent.
 */
package ee.cysalin.com.util.keyboard.widget;

/**
 * An emoticon whose content is the text it puts into the input.
 */
public class EmoticonEntity {

    private String content;

    public EmoticonEntity(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}

/*
 * Source-retained int constants for where a popup sits horizontally against its anchor view:
 * centred, beside it on either side, or with a matching edge aligned.
 */
package ee.cysalin.com.widget.smartpopupwindow;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface HorizontalPosition {
    /**
     * 与锚点控件处于中间
     */
    int CENTER = 0;

    /**
     * 在锚点控件左边
     */
    int LEFT = 1;

    /**
     * 在锚点控件右边
     */
    int RIGHT = 2;

    /**
     * 与锚点控件左对齐
     */
    int ALIGN_LEFT = 3;

    /**
     * 与锚点控件右对齐
     */
    int ALIGN_RIGHT = 4;
}

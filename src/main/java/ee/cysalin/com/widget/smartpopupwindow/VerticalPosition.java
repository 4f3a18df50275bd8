/*
 * Source-retained int constants for where a popup sits vertically against its anchor view:
 * centred, above or below it, or with its top or bottom aligned.
 */
package ee.cysalin.com.widget.smartpopupwindow;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface VerticalPosition {
    /**
     * 与锚点控件处于中间
     */
    int CENTER = 0;

    /**
     * 在锚点控件上边
     */
    int ABOVE = 1;

    /**
     * 在锚点控件下边
     */
    int BELOW = 2;

    /**
     * 与锚点控件顶部对齐
     */
    int ALIGN_TOP = 3;

    /**
     * 与锚点控件底部对齐
     */
    int ALIGN_BOTTOM = 4;
}

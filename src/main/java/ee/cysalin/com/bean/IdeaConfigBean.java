/*
 * A serializable holder for the feedback form setup. The type list never reads as null.
 */
package ee.cysalin.com.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * What the feedback form offers: the prefilled mobile and the feedback types.
 */
public class IdeaConfigBean implements Serializable {

    private String mobile;
    private List<TypeListBean> type_list;

    public String getMobile() {
        return mobile;
    }

    public List<TypeListBean> getType_list() {
        // An empty list while unset, so the form shows no types instead of failing.
        return type_list == null ? new ArrayList<>() : type_list;
    }

    /**
     * text is shown, value is submitted.
     */
    public static class TypeListBean implements Serializable {

        private String text;
        /**
         * The value submitted with the feedback, while text is only what is shown.
         */
        private int value;

        public String getText() {
            return text;
        }

        public int getValue() {
            return value;
        }
    }
}

/*
 * A job type for the job-type lists, shown through a multi-type adapter. All fields come from the
 * answer, and only label_text can be changed afterwards.
 */
package ee.cysalin.com.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * A job type (trade label). ids identifies it for comparisons; source 1 is a standard type, others
 * are custom. mode 1 in a label_add answer means the label already existed. label_text is what the
 * lists show.
 */
public class JobTypeBean implements MultiItemEntity {

    /**
     * Compare job types through this list. List.equals compares element by element in order, so
     * [3, 7] and [7, 3] are different types.
     */
    private List<Integer> ids;
    private String label;
    private String label_text;
    private int mode;
    private String jt_name;
    private String i_name;
    private int source;

    public List<Integer> getIds() {
        return ids;
    }

    public String getLabel() {
        return label;
    }

    public String getLabel_text() {
        return label_text;
    }

    /**
     * Replaces only the shown text; ids, label and source stay as received, so comparisons are
     * unaffected.
     */
    public void setLabel_text(String label_text) {
        this.label_text = label_text;
    }

    public int getMode() {
        return mode;
    }

    public String getJt_name() {
        return jt_name;
    }

    public String getI_name() {
        return i_name;
    }

    public int getSource() {
        return source;
    }

    /**
     * The job-type adapters register only item type 0.
     */
    @Override
    public int getItemType() {
        return 0;
    }
}

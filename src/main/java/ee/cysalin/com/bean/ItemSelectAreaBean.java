/*
 * A city row for the area filter whose title and district tags both have setters, so rows such as
 * the leading "全部" entry can be assembled in code.
 */
package ee.cysalin.com.bean;

import java.util.List;

/**
 * One city of the area filter with its districts as tags; the leading "全部" row has an empty
 * title.
 */
public class ItemSelectAreaBean {

    private String title;
    private List<TagBean> list;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<TagBean> getList() {
        return list;
    }

    public void setList(List<TagBean> list) {
        this.list = list;
    }
}

/*
 * Represents one option in a select list as an id and a display name, built through its
 * constructor and shown in a single-layout multi-item adapter.
 */
package ee.cysalin.com.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A choice in a select list (industry, education, welfare...).
 */
public class SelectItemBean implements MultiItemEntity {

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * The fields are not final but have no setters, so an item keeps the values it was built with.
     */
    public SelectItemBean(int id, String name) {
        this.id = id;
        this.name = name;
    }

    /**
     * The select adapters register only item type 0.
     */
    @Override
    public int getItemType() {
        return 0;
    }
}

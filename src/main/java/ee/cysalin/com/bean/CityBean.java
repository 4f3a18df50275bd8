/*
 * A province entry for an indexed list. The list reads getFieldIndexBy to group and sort entries,
 * and hands back values through the two setters.
 */
package ee.cysalin.com.bean;

import me.yokeyword.indexablerv.IndexableEntity;

/**
 * One province row of the city picker. The index list sorts by province and writes the
 * pinyin it computes back through setFieldPinyinIndexBy.
 */
public class CityBean implements IndexableEntity {

    private String province;
    /**
     * Null until the list calls setFieldPinyinIndexBy.
     */
    private String pinyin;

    public CityBean(String province) {
        this.province = province;
    }

    public String getProvince() {
        return province;
    }

    public String getPinyin() {
        return pinyin;
    }

    @Override
    public String getFieldIndexBy() {
        return province;
    }

    @Override
    public void setFieldIndexBy(String indexField) {
        // Overwrites the province itself, so getProvince returns whatever the list wrote last.
        this.province = indexField;
    }

    @Override
    public void setFieldPinyinIndexBy(String pinyin) {
        this.pinyin = pinyin;
    }
}

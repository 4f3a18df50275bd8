/*
 * Stand-in for IndexableRecyclerView (not served): me.yokeyword.indexablerv.IndexableEntity, an item
 * of an IndexableAdapter. getFieldIndexBy is the text the list sorts and groups by; the list hands
 * back the search form it made of it through setFieldPinyinIndexBy.
 */
package me.yokeyword.indexablerv;

public interface IndexableEntity {

    String getFieldIndexBy();

    void setFieldIndexBy(String indexField);

    void setFieldPinyinIndexBy(String pinyin);
}

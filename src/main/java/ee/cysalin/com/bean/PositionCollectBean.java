/*
 * Read-only list of collected positions. Each item is a PositionListBean plus is_apply, so every
 * PositionListBean getter also works on a collected item.
 */
package ee.cysalin.com.bean;

import java.util.List;

/**
 * The collected positions.
 */
public class PositionCollectBean {

    private List<PositionBean> list;

    public List<PositionBean> getList() {
        return list;
    }

    /**
     * A collected position; is_apply 0 means the worker has not applied yet.
     */
    public static class PositionBean extends PositionListBean {

        private int is_apply;

        public int getIs_apply() {
            return is_apply;
        }
    }
}

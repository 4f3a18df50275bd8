/*
 * A read-only tree of the home ad config: a global status, then a fixed set of five named slots,
 * each with its own status, image and target url.
 */
package ee.cysalin.com.bean;

/**
 * The five home-page ad slots. Slots are shown only when status is 1 here and in the slot.
 * A new AdvertBean() has status 0 and no lists.
 */
public class AdvertBean {

    private int status;
    /**
     * May be null, as in a new AdvertBean(), so callers must check before reading slots.
     */
    private ListsBean lists;

    public int getStatus() {
        return status;
    }

    public ListsBean getLists() {
        return lists;
    }

    /**
     * Exactly five fixed slots rather than a list. Any slot can be null if it was not filled.
     */
    public static class ListsBean {

        private StaffBean staff_1;
        private StaffBean staff_2;
        private StaffBean staff_3;
        private StaffBean staff_4;
        private StaffBean staff_5;

        public StaffBean getStaff_1() {
            return staff_1;
        }

        public StaffBean getStaff_2() {
            return staff_2;
        }

        public StaffBean getStaff_3() {
            return staff_3;
        }

        public StaffBean getStaff_4() {
            return staff_4;
        }

        public StaffBean getStaff_5() {
            return staff_5;
        }

        /**
         * One ad slot. It is shown only when its own status and the outer status are both 1.
         */
        public static class StaffBean {

            private int id;
            private int status;
            private String img;
            private String url;

            public int getId() {
                return id;
            }

            public int getStatus() {
                return status;
            }

            public String getImg() {
                return img;
            }

            public String getUrl() {
                return url;
            }
        }
    }
}

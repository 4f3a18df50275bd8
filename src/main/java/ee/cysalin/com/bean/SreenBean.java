/*
 * Holds the filter options for position search as three lists of nested read-only types.
 * ScreenBean extends it without adding fields, so the same parsing fills both.
 */
package ee.cysalin.com.bean;

import java.util.List;

/**
 * Position filter options: position categories, regions (a city with its areas) and welfare tags.
 */
public class SreenBean {

    /**
     * Each of the three lists is null when its key is absent, so callers check before iterating.
     */
    private List<PositionBean> position;
    private List<RegionBean> region;
    private List<WelfaresBean> welfares;

    public List<PositionBean> getPosition() {
        return position;
    }

    public List<RegionBean> getRegion() {
        return region;
    }

    public List<WelfaresBean> getWelfares() {
        return welfares;
    }

    /**
     * A position category.
     */
    public static class PositionBean {

        /**
         * Categories and welfare tags have the same id and title shape but are separate types, so
         * a list of one cannot be passed where the other is expected.
         */
        private int id;
        private String title;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }

    /**
     * A city and its areas.
     */
    public static class RegionBean {

        private String city;
        /**
         * The city's areas are plain name strings and carry no ids.
         */
        private List<String> area;

        public String getCity() {
            return city;
        }

        public List<String> getArea() {
            return area;
        }
    }

    /**
     * A welfare tag.
     */
    public static class WelfaresBean {

        private int id;
        private String title;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }
}

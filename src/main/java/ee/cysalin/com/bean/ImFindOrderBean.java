/*
 * Maps the JSON of a find-order question into a title and a nested address. The chat shows it,
 * lets the user edit the address through the setters, then serializes the whole bean back as the
 * message content. ListsBean is parsed separately for answer content. Only the address fields have
 * setters; title and text stay as parsed.
 */
package ee.cysalin.com.bean;

/**
 * The JSON content of a find-order question: its title and the address it proposes.
 * Written back into the message content with JSON.toJSONString after the user edits the address.
 */
public class ImFindOrderBean {

    /**
     * title has only a getter, so writing the bean back keeps the title as parsed.
     */
    private String title;
    /**
     * getAddress returns null when the JSON had no address.
     */
    private AddressBean address;

    public String getTitle() {
        return title;
    }

    public AddressBean getAddress() {
        return address;
    }

    public void setAddress(AddressBean address) {
        this.address = address;
    }

    /**
     * lat and lon are strings; lat is empty when the server has no address yet.
     */
    public static class AddressBean {

        private String lat;
        private String lon;
        private String province;
        private String city;
        private String district;
        /**
         * township has no setter, so an address edit keeps the township the JSON carried.
         */
        private String township;
        private String brief;
        private String detail;

        public String getLat() {
            return lat;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public String getLon() {
            return lon;
        }

        public void setLon(String lon) {
            this.lon = lon;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getDistrict() {
            return district;
        }

        public void setDistrict(String district) {
            this.district = district;
        }

        public String getTownship() {
            return township;
        }

        public String getBrief() {
            return brief;
        }

        public void setBrief(String brief) {
            this.brief = brief;
        }

        public String getDetail() {
            return detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }
    }

    /**
     * The JSON content of a step answer: the text the user chose.
     */
    public static class ListsBean {

        /**
         * text has only a getter; nothing in this class assigns it.
         */
        private String text;

        public String getText() {
            return text;
        }
    }
}

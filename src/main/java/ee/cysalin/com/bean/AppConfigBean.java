/*
 * A holder for the app config, whose getters never return null. Missing parts come back as
 * defaults, so screens can read the config before it loads.
 */
package ee.cysalin.com.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * App configuration from get_app_config: the service-transfer switches, the home tabs and the
 * confirmation tips shown before some buttons. tab and button read as empty lists while unset,
 * so a new AppConfigBean() shows no tabs and no tips; transfer stays null until loaded.
 */
public class AppConfigBean {

    private TransferBean transfer;
    private List<TabBean> tab;
    private List<ButtonBean> button;

    /**
     * While unset, every call returns a fresh TransferBean with all switches 0, so nothing is
     * redirected.
     */
    public TransferBean getTransfer() {
        // HomeFragment reads the flags before the config has arrived.
        return transfer == null ? new TransferBean() : transfer;
    }

    public List<TabBean> getTab() {
        // While unset, this returns a new empty list each call. Adding to that list does not store
        // anything in the bean.
        return tab == null ? new ArrayList<>() : tab;
    }

    /**
     * Same empty-list fallback as getTab. No tips are shown until the config supplies them.
     */
    public List<ButtonBean> getButton() {
        return button == null ? new ArrayList<>() : button;
    }

    /**
     * Switches, 1 meaning on. With transfer and one of staff_order, staff_cert or staff_reg on,
     * taking orders, certifying or registering sends the user to the service update screen;
     * staff_open 1 makes the main screen run its transfer check.
     */
    public static class TransferBean {

        /**
         * The master switch. A staff_* flag has effect only while this is 1 as well.
         */
        private int transfer;
        private int staff_order;
        private int staff_cert;
        private int staff_reg;
        /**
         * Read on its own, apart from transfer. A value of 1 triggers the main screen's transfer
         * check.
         */
        private int staff_open;

        public int getTransfer() {
            return transfer;
        }

        public int getStaff_order() {
            return staff_order;
        }

        public int getStaff_cert() {
            return staff_cert;
        }

        public int getStaff_reg() {
            return staff_reg;
        }

        public int getStaff_open() {
            return staff_open;
        }
    }

    /**
     * One home tab, keyed by code. title, content and the two tag texts fill its confirmation
     * prompt.
     */
    public static class TabBean {

        private String code;
        private int status;
        private String title;
        private String label;
        private String content;
        private String cancel_tag;
        private String confirm_tag;

        public String getCode() {
            return code;
        }

        public int getStatus() {
            return status;
        }

        public String getTitle() {
            return title;
        }

        public String getLabel() {
            return label;
        }

        public String getContent() {
            return content;
        }

        public String getCancel_tag() {
            return cancel_tag;
        }

        public String getConfirm_tag() {
            return confirm_tag;
        }
    }

    /**
     * One button's confirmation tip, looked up by code. It has the same prompt fields as TabBean
     * but no label.
     */
    public static class ButtonBean {

        private String code;
        private int status;
        private String title;
        private String content;
        private String cancel_tag;
        private String confirm_tag;

        public String getCode() {
            return code;
        }

        public int getStatus() {
            return status;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getCancel_tag() {
            return cancel_tag;
        }

        public String getConfirm_tag() {
            return confirm_tag;
        }
    }
}

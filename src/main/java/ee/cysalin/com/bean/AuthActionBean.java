/*
 * A mutable holder pairing the next certification action with the id card status. Both fields have
 * setters, so callers can adjust it locally.
 */
package ee.cysalin.com.bean;

/**
 * What the user must do next about real-name certification (action) and the id card status.
 */
public class AuthActionBean {

    private int id_card_status;
    private int action;

    public int getId_card_status() {
        return id_card_status;
    }

    public void setId_card_status(int id_card_status) {
        this.id_card_status = id_card_status;
    }

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }
}

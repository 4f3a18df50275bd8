/*
 * Stand-in for UpdateAppUtils 2.x (not served): listener.OnBtnClickListener, told when a button of
 * the update dialog is tapped. Returning true means the tap is handled; false lets the dialog do
 * its own action for that button too.
 */
package listener;

public interface OnBtnClickListener {

    boolean onClick();
}

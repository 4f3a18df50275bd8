/*
 * Opens the work-address map screen for a location after checking that location permission is
 * granted and GPS is on. lookMap requests the permission through PermissionUtil. When every
 * permission is granted and GPS is on, it starts the map screen through IntentManager. When GPS is
 * off, it offers a dialog that opens the system GPS settings. A denial marked do-not-ask-again
 * leads to a dialog pointing to the app's permission settings, while an ordinary denial only shows
 * a failure message.
 */
package ee.cysalin.com.util;

import android.app.Activity;

import com.hjq.permissions.OnPermissionCallback;

import ee.cysalin.com.R;
import ee.cysalin.com.base.arouter.IntentManager;
import ee.cysalin.com.widget.CustomCommonDialog;

import java.util.List;

public class MapNavUtil {
    public static void lookMap(Activity activity, final String company, final String addr, final double lat, final double lon) {
        PermissionUtil.requestLocationPermission(activity, new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean allGranted) {
                // A partial grant does nothing: no map screen, no dialog and no message.
                if (allGranted) {
                    //判断系统GPS是否开启
                    if (LocationUtils.isGpsEnabled()) {
                        // The parameters arrive as company, addr, lat, lon but are forwarded in
                        // the order lat, lon, addr, company.
                        IntentManager.intentToWorkAddressMapActivity(lat, lon, addr, company);
                    } else {
                        new CustomCommonDialog(activity)
                                .setContent(ResourceUtil.getString(R.string.comm_dialog_location_gps))
                                .setSure(ResourceUtil.getString(R.string.comm_dialog_sure))
                                .setCancle(ResourceUtil.getString(R.string.comm_dialog_cancle))
                                .setListener(new CustomCommonDialog.OnItemClickListener() {
                                    @Override
                                    public void onSure() {
                                        //打开系统GPS设置
                                        LocationUtils.openGpsSettings();
                                    }

                                    @Override
                                    public void onCancle() {

                                    }
                                }).show();
                    }
                }
            }

            @Override
            public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                // Once the system no longer shows the prompt, asking again cannot succeed, so the
                // user is pointed to the permission settings screen.
                if (doNotAskAgain) {
                    new CustomCommonDialog(activity)
                            .setTitle(ResourceUtil.getString(R.string.comm_dialog_location_permission_title))
                            .setContent(ResourceUtil.getString(R.string.comm_dialog_location_permission_content))
                            .setCancle(ResourceUtil.getString(R.string.comm_dialog_cancle))
                            .setSure(ResourceUtil.getString(R.string.comm_dialog_sure))
                            .setListener(new CustomCommonDialog.OnItemClickListener() {
                                @Override
                                public void onSure() {
                                    PermissionUtil.goPermissionActivity(activity);
                                }

                                @Override
                                public void onCancle() {

                                }
                            }).show();
                } else {
                    // The prompt can still appear on the next lookMap call, so a short failure
                    // message is shown here.
                    PermissionUtil.showPermissionFailMsg(R.string.comm_toast_permission_fail);
                }
            }
        });
    }
}

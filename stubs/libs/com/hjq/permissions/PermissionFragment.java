/*
 * Stand-in for XXPermissions 10.x (not served): the invisible support fragment through which
 * XXPermissions asks the platform (requestPermissions) and receives the answer; it removes itself
 * after answering the callback.
 */
package com.hjq.permissions;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

public final class PermissionFragment extends Fragment {

    private static final int REQUEST_CODE = 0x4b1;

    private ArrayList<String> mAll;
    private ArrayList<String> mMissing;
    private OnPermissionCallback mCallback;

    static void request(FragmentActivity activity, ArrayList<String> all, List<String> missing,
                        OnPermissionCallback callback) {
        PermissionFragment fragment = new PermissionFragment();
        fragment.mAll = all;
        fragment.mMissing = new ArrayList<>(missing);
        fragment.mCallback = callback;
        activity.getSupportFragmentManager().beginTransaction().add(fragment, null).commitAllowingStateLoss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mCallback == null) {
            // Recreated by the system without its request: nothing to answer.
            remove();
            return;
        }
        requestPermissions(mMissing.toArray(new String[0]), REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode != REQUEST_CODE || mCallback == null) {
            return;
        }
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults.length <= i || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        List<String> granted = new ArrayList<>(mAll);
        granted.removeAll(denied);
        OnPermissionCallback callback = mCallback;
        mCallback = null;
        if (denied.isEmpty()) {
            callback.onGranted(granted, true);
        } else {
            boolean never = false;
            for (String permission : denied) {
                if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permission)) {
                    never = true;
                }
            }
            if (!granted.isEmpty()) {
                callback.onGranted(granted, false);
            }
            callback.onDenied(denied, never);
        }
        remove();
    }

    private void remove() {
        if (getFragmentManager() != null) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}

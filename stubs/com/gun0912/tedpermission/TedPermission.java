package com.gun0912.tedpermission;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;

/**
 * Stand-in for the TedPermission library: the rationale, the system request through a Fragment,
 * and the denied message on a denial.
 */
public class TedPermission extends Fragment {

    private PermissionListener listener;
    private String rationaleTitle, rationaleMessage, deniedMessage;
    private String[] permissions;
    private FragmentActivity activity;

    public static TedPermission with(Context context) {
        TedPermission request = new TedPermission();
        // Throws for a Context that is not a FragmentActivity; the real with() takes any Context.
        request.activity = (FragmentActivity) context;
        return request;
    }

    public TedPermission setPermissionListener(PermissionListener listener) {
        this.listener = listener;
        return this;
    }

    public TedPermission setRationaleTitle(String rationaleTitle) {
        this.rationaleTitle = rationaleTitle;
        return this;
    }

    public TedPermission setRationaleMessage(String rationaleMessage) {
        this.rationaleMessage = rationaleMessage;
        return this;
    }

    public TedPermission setDeniedMessage(String deniedMessage) {
        this.deniedMessage = deniedMessage;
        return this;
    }

    public TedPermission setPermissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public void check() {
        ArrayList<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) missing.add(permission);
        }
        if (missing.isEmpty()) listener.onPermissionGranted();
        else new AlertDialog.Builder(activity).setTitle(rationaleTitle).setMessage(rationaleMessage)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    // Joins the activity as a headless fragment so the answer reaches
                    // onRequestPermissionsResult below; the real library asks from its own
                    // activity.
                    activity.getSupportFragmentManager().beginTransaction().add(this, null).commitNow();
                    requestPermissions(missing.toArray(new String[0]), 1);
                }).show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] asked, int[] grantResults) {
        ArrayList<String> denied = new ArrayList<>();
        for (int i = 0; i < asked.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) denied.add(asked[i]);
        }
        activity.getSupportFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        if (denied.isEmpty()) {
            listener.onPermissionGranted();
            return;
        }
        new AlertDialog.Builder(activity).setMessage(deniedMessage).setPositiveButton(android.R.string.ok, null).show();
        listener.onPermissionDenied(denied);
    }
}

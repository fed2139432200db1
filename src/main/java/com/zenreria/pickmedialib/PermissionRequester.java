/*
 * Asks the user to confirm a message, then obtains a set of permissions through a view-less
 * fragment, and runs the callback only if every one of them ends up granted. All-files access goes
 * through the system settings screen and the rest through the runtime dialog. Each kind of request
 * is made at most once per fragment, so cancelling the message or denying anything ends the flow
 * without a callback.
 */
package com.zenreria.pickmedialib;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import java.util.ArrayList;

import d.c.a.j;

/**
 * Asks for permissions after the user agrees to a message, then runs the callback once they are granted.
 */
public final class PermissionRequester {
    private static final String MANAGE = Manifest.permission.MANAGE_EXTERNAL_STORAGE;

    private PermissionRequester() {
    }

    public static void requestPermission(Activity activity, String message, PermissionCallback callback, String... permissions) {
        if (Build.VERSION.SDK_INT < 30) {
            // before Android 11 all-files access is the storage permission
            for (int i = 0; i < permissions.length; i++) {
                if (MANAGE.equals(permissions[i])) {
                    // The swap is made in the caller's own array, and the fragment keeps that
                    // array.
                    permissions[i] = Manifest.permission.WRITE_EXTERNAL_STORAGE;
                }
            }
        }
        if (missing(activity, permissions).isEmpty()) {
            callback.onGranted();
            return;
        }
        // The negative button only closes the dialog, so the callback never runs on that path.
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> {
                    // Adding the fragment triggers its onCreate, which makes the first request.
                    RequestFragment fragment = new RequestFragment();
                    fragment.callback = callback;
                    fragment.permissions = permissions;
                    activity.getFragmentManager().beginTransaction().add(fragment, "PermissionRequester").commit();
                })
                .show();
    }

    private static ArrayList<String> missing(Activity activity, String[] permissions) {
        ArrayList<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            // Collects each permission for which j.d returns false, in the given order.
            if (!j.d(activity, permission)) {
                missing.add(permission);
            }
        }
        return missing;
    }

    public interface PermissionCallback {
        void onGranted();
    }

    /**
     * Receives Android's answers: all-files access through its settings screen, the others through requestPermissions.
     */
    public static class RequestFragment extends Fragment {
        PermissionCallback callback;
        String[] permissions;
        /**
         * These flags let each kind of request happen only once, so a denial leads to removal
         * instead of a second prompt.
         */
        private boolean settingsAsked;
        private boolean runtimeAsked;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (permissions == null) {
                // recreated by Android without its caller
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            next();
        }

        /**
         * Each call advances one step and returns while a request is outstanding, and both result
         * callbacks re-enter here. For example, on API 30+ with {CAMERA, MANAGE} both missing, the
         * settings screen opens first. On return CAMERA is requested, and on that result the
         * fragment removes itself and calls back only if both are granted.
         */
        private void next() {
            ArrayList<String> missing = missing(getActivity(), permissions);
            if (missing.contains(MANAGE) && !settingsAsked) {
                settingsAsked = true;
                startActivityForResult(new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                        Uri.parse("package:" + getActivity().getPackageName())), 1);
                return;
            }
            // MANAGE is left out of the runtime request because it is handled only by the settings
            // step above.
            missing.remove(MANAGE);
            if (!missing.isEmpty() && !runtimeAsked) {
                runtimeAsked = true;
                requestPermissions(missing.toArray(new String[0]), 2);
                return;
            }
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (missing(getActivity(), permissions).isEmpty()) {
                callback.onGranted();
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            next();
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            next();
        }
    }
}

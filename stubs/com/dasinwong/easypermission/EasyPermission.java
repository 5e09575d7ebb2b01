package com.dasinwong.easypermission;

import android.app.Activity;
import android.app.Fragment;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the EasyPermission library, which the registries here do not serve: a small
 * working replacement with the members that StartActivity calls. It asks for the manifest's
 * dangerous permissions that are not granted yet through a headless fragment, and reports every
 * dangerous permission as granted or denied.
 */
public class EasyPermission {
    private final Activity activity;
    private PermissionListener listener;

    private EasyPermission(Activity activity) {
        this.activity = activity;
    }

    public static EasyPermission with(Activity activity) {
        return new EasyPermission(activity);
    }

    public EasyPermission listen(PermissionListener listener) {
        this.listener = listener;
        return this;
    }

    public void autoRequest() {
        PackageManager pm = activity.getPackageManager();
        Map<String, PermissionResult> results = new HashMap<>();
        List<String> toAsk = new ArrayList<>();
        String[] requested;
        try {
            requested = pm.getPackageInfo(activity.getPackageName(),
                    PackageManager.GET_PERMISSIONS).requestedPermissions;
        } catch (PackageManager.NameNotFoundException e) {
            requested = null;
        }
        for (String permission : requested == null ? new String[0] : requested) {
            try {
                PermissionInfo info = pm.getPermissionInfo(permission, 0);
                if ((info.protectionLevel & PermissionInfo.PROTECTION_MASK_BASE)
                        != PermissionInfo.PROTECTION_DANGEROUS) {
                    continue;
                }
            } catch (PackageManager.NameNotFoundException e) {
                continue;
            }
            if (activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
                results.put(permission, PermissionResult.GRANTED);
            } else {
                toAsk.add(permission);
            }
        }
        if (toAsk.isEmpty()) {
            listener.onComplete(results);
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.permissions = toAsk.toArray(new String[0]);
        fragment.results = results;
        fragment.listener = listener;
        activity.getFragmentManager().beginTransaction().add(fragment, "EasyPermission").commit();
        activity.getFragmentManager().executePendingTransactions();
    }

    /**
     * Asks when it is attached and receives the answers itself.
     */
    public static class RequestFragment extends Fragment {
        private String[] permissions;
        private Map<String, PermissionResult> results;
        private PermissionListener listener;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            requestPermissions(permissions, 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            for (int i = 0; i < permissions.length; i++) {
                results.put(permissions[i], grantResults[i] == PackageManager.PERMISSION_GRANTED
                        ? PermissionResult.GRANTED : PermissionResult.DENIED);
            }
            getFragmentManager().beginTransaction().remove(this).commit();
            listener.onComplete(results);
        }
    }
}

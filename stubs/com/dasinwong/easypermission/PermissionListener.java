package com.dasinwong.easypermission;

import java.util.Map;

/**
 * Stand-in for the EasyPermission library (not served here): told once every answer is in.
 */
public interface PermissionListener {
    void onComplete(Map<String, PermissionResult> map);
}

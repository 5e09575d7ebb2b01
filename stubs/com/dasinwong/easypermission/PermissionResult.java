package com.dasinwong.easypermission;

/**
 * Stand-in for the EasyPermission library (not served here): the answer for one permission.
 */
public enum PermissionResult {
    GRANTED,
    DENIED
}

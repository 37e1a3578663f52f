/*
 * One callback per asked permission, told whether that permission is granted.
 */
package com.wa.sdk.common.model;

/**
 * Told whether a permission asked for through checkSelfPermission is held.
 */
public interface WAPermissionCallback {
    void onRequestPermissionResult(String permission, boolean granted);
}

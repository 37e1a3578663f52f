/*
 * Contract that the common module implements and WACommonProxy forwards to. It covers toggling the
 * floating logcat console, writing log lines and event records, and checking runtime permissions.
 * onRequestPermissionsResult receives the Activity's permission result so the module can act on
 * it.
 */
package com.wa.sdk.common;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.wa.sdk.common.model.WAPermissionCallback;

public interface WAICommon {
    void enableLogcat(Activity activity);
    
    void disableLogcat(Activity activity);
    
    void log(String tag, String msg);
    
    /**
     * WACommonProxy fills these with platform, event name, send time and content, in that order.
     */
    void logEvent(String eid, String eName, long eTime, String custom);

    void checkSelfPermission(@NonNull Activity activity, @NonNull String permission, WAPermissionCallback callback);

    /**
     * For use in activity's onRequestPermissionsResult method.
     * @param activity activity
     * @param requestCode Request code give by {@link Activity#onRequestPermissionsResult(int, String[], int[])}
     * @param permissions Request permissions give by {@link Activity#onRequestPermissionsResult(int, String[], int[])}
     * @param grantResults Request permissions give by {@link Activity#onRequestPermissionsResult(int, String[], int[])}
     * @return Return true will dispose the request
     */
    boolean onRequestPermissionsResult(@NonNull Activity activity, int requestCode, String[] permissions, int[] grantResults);
}

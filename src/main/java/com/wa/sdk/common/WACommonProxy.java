/*
 * Static facade over the WA-channel common module. It forwards logcat console control, log lines,
 * event records and runtime permission checks to a WAICommon implementation. Every method shares
 * one lazily created component in mCommonComponent. On first use a method confirms through
 * WASdkProperties that the module is registered, then creates it with WAComponentFactory and keeps
 * it. When either step yields null, the method logs an error and returns (false for
 * onRequestPermissionsResult), and a later call tries again. Any method can do the creation, so no
 * call order is required.
 */
package com.wa.sdk.common;

import static com.wa.sdk.WAConstants.CHANNEL_WA;
import static com.wa.sdk.WAConstants.MODULE_COMMON;
import static com.wa.sdk.WAConstants.TAG;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.util.Log;

import com.wa.sdk.common.model.WAPermissionCallback;
import com.wa.sdk.core.WAComponent;
import com.wa.sdk.core.WAComponentFactory;
import com.wa.sdk.core.WASdkProperties;

public final class WACommonProxy {
    /**
     * Set by the first call whose creation succeeds, then reused by all later calls; nothing here
     * sets it back to null.
     */
    private static WAICommon mCommonComponent;

    /**
     * Enable Logcat utility, will start a floating icon, and if click it , will
     * show a console to help you to find sdk log.
     */
    public static void enableLogcat(Activity activity) {
        if (null == mCommonComponent) {
            // The registration lookup comes before creation, so an unregistered module is reported
            // as unsupported without calling the factory. The returned component is only tested
            // for null.
            WAComponent component = WASdkProperties.getInstance().getComponent(CHANNEL_WA, MODULE_COMMON);
            if (null == component) {
                Log.e(TAG, "Common module dose not supported");
                return;
            }

            // Create common module
            mCommonComponent = (WAICommon) WAComponentFactory.createComponent(CHANNEL_WA, MODULE_COMMON);
            if (null == mCommonComponent) {
                Log.e(TAG, "Logcat dose not supported");
                return;
            }
        }

        mCommonComponent.enableLogcat(activity);
    }

    /**
     * Disable Logcat utility, along with closing the floating icon.
     */
    public static void disableLogcat(Activity activity) {
        if (null == mCommonComponent) {
            WAComponent component = WASdkProperties.getInstance().getComponent(CHANNEL_WA, MODULE_COMMON);
            if (null == component) {
                Log.e(TAG, "Common module dose not supported");
                return;
            }

            // Create common module
            mCommonComponent = (WAICommon) WAComponentFactory.createComponent(CHANNEL_WA, MODULE_COMMON);
            if (null == mCommonComponent) {
                Log.e(TAG, "Logcat dose not supported");
                return;
            }
        }

        mCommonComponent.disableLogcat(activity);
    }

    /**
     * Try to log string message to logcat. If logcat was enabled, the message
     * can be found directly.
     */
    public static void log(String tag, String msg) {
        if (null == mCommonComponent) {
            WAComponent component = WASdkProperties.getInstance().getComponent(CHANNEL_WA, MODULE_COMMON);
            if (null == component) {
                Log.e(TAG, "Common module dose not supported");
                return;
            }

            // Create common module
            mCommonComponent = (WAICommon) WAComponentFactory.createComponent(CHANNEL_WA, MODULE_COMMON);
            if (null == mCommonComponent) {
                Log.e(TAG, "Logcat dose not supported");
                return;
            }
        }

        mCommonComponent.log(tag, msg);
    }

    /**
     * Forwards an event record. WAICommon names these parameters eid, eName, eTime and custom, and
     * the values are passed in the same order.
     */
    public static void logEvent(String platform, String eventName, long sendTime, String content) {
        if (null == mCommonComponent) {
            WAComponent component = WASdkProperties.getInstance().getComponent(CHANNEL_WA, MODULE_COMMON);
            if (null == component) {
                Log.e(TAG, "Common module dose not supported");
                return;
            }

            // Create common module
            mCommonComponent = (WAICommon) WAComponentFactory.createComponent(CHANNEL_WA, MODULE_COMMON);
            if (null == mCommonComponent) {
                Log.e(TAG, "Logcat dose not supported");
                return;
            }
        }

        mCommonComponent.logEvent(platform, eventName, sendTime, content);
    }

    /**
     * If the module cannot be found or created, this returns without ever invoking callback, so
     * callers get no answer in that case.
     */
    public static void checkSelfPermission(@NonNull Activity activity, @NonNull String permission, WAPermissionCallback callback) {
        if (null == mCommonComponent) {
            WAComponent component = WASdkProperties.getInstance().getComponent(CHANNEL_WA, MODULE_COMMON);
            if (null == component) {
                Log.e(TAG, "Common module dose not supported");
                return;
            }

            // Create common module
            mCommonComponent = (WAICommon) WAComponentFactory.createComponent(CHANNEL_WA, MODULE_COMMON);
            if (null == mCommonComponent) {
                Log.e(TAG, "Logcat dose not supported");
                return;
            }
        }

        mCommonComponent.checkSelfPermission(activity, permission, callback);
    }

    /**
     * Meant to be called from the Activity's own onRequestPermissionsResult. It returns false when
     * the module is unavailable, and otherwise returns whatever the component reports, where true
     * means it handled the request.
     */
    public static boolean onRequestPermissionsResult(@NonNull Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        if (null == mCommonComponent) {
            WAComponent component = WASdkProperties.getInstance().getComponent(CHANNEL_WA, MODULE_COMMON);
            if (null == component) {
                Log.e(TAG, "Common module dose not supported");
                return false;
            }

            // Create common module
            mCommonComponent = (WAICommon) WAComponentFactory.createComponent(CHANNEL_WA, MODULE_COMMON);
            if (null == mCommonComponent) {
                Log.e(TAG, "Logcat dose not supported");
                return false;
            }
        }

        return mCommonComponent.onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
    }
}

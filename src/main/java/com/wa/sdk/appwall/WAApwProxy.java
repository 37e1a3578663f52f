/*
 * Static entry points that show or hide the app wall's floating entry icon. Each call asks
 * WAComponentFactory for the WA-channel app wall component and forwards the Activity to it. If the
 * factory returns null, an error is logged and the call does nothing. Nothing is cached between
 * calls, so every call goes through the factory again.
 */
package com.wa.sdk.appwall;

import static com.wa.sdk.WAConstants.CHANNEL_WA;
import static com.wa.sdk.WAConstants.MODULE_APP_WALL;
import static com.wa.sdk.WAConstants.TAG;

import android.app.Activity;

import com.wa.sdk.common.utils.LogUtil;
import com.wa.sdk.core.WAComponentFactory;

public final class WAApwProxy {
    /**
     * Show app wall flow entry floating icon
     */
    public static void showEntryFlowIcon(Activity activity) {
        WAIApw w = (WAIApw) WAComponentFactory.createComponent(CHANNEL_WA, MODULE_APP_WALL);
        if (null == w) {
            LogUtil.e(TAG, "App wall module dose not supported");
            return;
        }
        
        w.showEntryFlowIcon(activity);
    }
    
    /**
     * Hide app wall flow entry floating icon
     */
    public static void hideEntryFlowIcon(Activity activity) {
        WAIApw w = (WAIApw) WAComponentFactory.createComponent(CHANNEL_WA, MODULE_APP_WALL);
        if (null == w) {
            LogUtil.e(TAG, "App wall module dose not supported");
            return;
        }
        
        w.hideEntryFlowIcon(activity);
    }
}

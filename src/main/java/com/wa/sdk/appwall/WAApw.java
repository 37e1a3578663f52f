/*
 * Puts the app wall's entry icon in the top start corner of an activity's content and takes it
 * away again. Both calls go through ViewUtil using one tag, so repeated shows keep a single icon.
 */
package com.wa.sdk.appwall;

import android.app.Activity;
import android.view.Gravity;

import com.wa.sdk.common.utils.ViewUtil;

/**
 * The app wall component: its entry floating icon.
 */
public class WAApw implements WAIApw {
    private static final String TAG_ENTRY_ICON = "wa_sdk_apw_entry_icon";
    private static final int COLOR_ENTRY_ICON = 0xFF1565C0;

    @Override
    public void showEntryFlowIcon(Activity activity) {
        ViewUtil.showFloatingIcon(activity, TAG_ENTRY_ICON, "Apps", COLOR_ENTRY_ICON, Gravity.TOP | Gravity.START);
    }

    @Override
    public void hideEntryFlowIcon(Activity activity) {
        ViewUtil.removeView(activity, TAG_ENTRY_ICON);
    }
}

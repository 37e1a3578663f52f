/*
 * The two calls of the app wall, each made on a given activity.
 */
package com.wa.sdk.appwall;

import android.app.Activity;

public interface WAIApw {
    void showEntryFlowIcon(Activity activity);

    void hideEntryFlowIcon(Activity activity);
}

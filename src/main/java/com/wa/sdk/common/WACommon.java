/*
 * Keeps the sdk's log and event lines in memory and shows them in a console that a floating Log
 * icon opens and closes over the activity. It also asks Android for runtime permissions and hands
 * each answer to the callback stored for that permission. Lines are added under a lock on mLines
 * and pushed to the open console on the UI thread; toggleConsole sets mConsole and disableLogcat
 * clears it. A permission callback is stored before requestPermissions is called, and the host
 * activity must pass its onRequestPermissionsResult here for the callback to be reached.
 */
package com.wa.sdk.common;

import static com.wa.sdk.WAConstants.TAG;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.wa.sdk.common.model.WAPermissionCallback;
import com.wa.sdk.common.utils.LogUtil;
import com.wa.sdk.common.utils.ViewUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The common component: logcat console, log and event lines, runtime permissions.
 */
public class WACommon implements WAICommon {
    /**
     * The sdk's own request code for runtime permissions.
     */
    private static final int REQUEST_CODE_PERMISSION = 0x3A43;
    private static final String TAG_LOGCAT_ICON = "wa_sdk_logcat_icon";
    private static final String TAG_LOGCAT_CONSOLE = "wa_sdk_logcat_console";
    private static final int COLOR_ICON = 0xFF2E7D32;
    private static final int COLOR_CONSOLE = 0xE0212121;
    private static final int COLOR_CONSOLE_TEXT = 0xFFE0E0E0;

    /**
     * Lines are only ever added and are kept for the life of this object, so a console opened
     * later still shows lines logged before it.
     */
    private final List<String> mLines = new ArrayList<String>();
    /**
     * Callbacks waiting for an answer, keyed by permission. A second request for the same
     * permission before its answer replaces the earlier callback.
     */
    private final Map<String, WAPermissionCallback> mPermissionCallbacks = new HashMap<String, WAPermissionCallback>();

    /**
     * The text of the open console, null when none is open.
     */
    private TextView mConsole;

    @Override
    public void enableLogcat(final Activity activity) {
        // An icon already shown is reused, so a second call adds no second icon; the click
        // listener is set again on each call and holds this activity.
        TextView icon = ViewUtil.showFloatingIcon(activity, TAG_LOGCAT_ICON, "Log", COLOR_ICON, Gravity.TOP | Gravity.END);
        icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleConsole(activity, v);
            }
        });
    }

    @Override
    public void disableLogcat(Activity activity) {
        ViewUtil.removeView(activity, TAG_LOGCAT_ICON);
        ViewUtil.removeView(activity, TAG_LOGCAT_CONSOLE);
        // Cleared so that addLine no longer pushes text to a view that has just been removed.
        mConsole = null;
    }

    @Override
    public void log(String tag, String msg) {
        LogUtil.d(tag, msg);
        // Also kept for the console, in the form "tag: msg".
        addLine(tag + ": " + msg);
    }

    @Override
    public void logEvent(String eid, String eName, long eTime, String custom) {
        // For example eid "E1", eName "start", eTime 5 and custom "x" give "Event E1 start at 5:
        // x".
        String line = "Event " + eid + " " + eName + " at " + eTime + ": " + custom;
        LogUtil.d(TAG, line);
        addLine(line);
    }

    @Override
    public void checkSelfPermission(@NonNull Activity activity, @NonNull String permission, WAPermissionCallback callback) {
        // Already held: the callback is answered at once with true, with no request and nothing
        // stored.
        if (activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
            callback.onRequestPermissionResult(permission, true);
            return;
        }

        synchronized (mPermissionCallbacks) {
            // Stored before the request is made, so an answer that arrives right after it still
            // finds the callback.
            mPermissionCallbacks.put(permission, callback);
        }
        // Asks for this one permission only, under the sdk's own request code, which
        // onRequestPermissionsResult uses to tell the sdk's answers from the host's.
        activity.requestPermissions(new String[] {permission}, REQUEST_CODE_PERMISSION);
    }

    @Override
    public boolean onRequestPermissionsResult(@NonNull Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        // Not the sdk's request: false tells the host to handle it itself.
        if (requestCode != REQUEST_CODE_PERMISSION) {
            return false;
        }

        for (int i = 0; i < permissions.length; i++) {
            WAPermissionCallback callback;
            synchronized (mPermissionCallbacks) {
                // Removed as it is answered, so each callback is called at most once; a permission
                // with no stored callback is skipped.
                callback = mPermissionCallbacks.remove(permissions[i]);
            }
            if (null != callback) {
                // A missing entry in grantResults counts as denied. For example, permissions {A,
                // B} with grantResults {GRANTED} give A true and B false, because index 1 is past
                // the array's length of 1.
                callback.onRequestPermissionResult(permissions[i],
                        i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED);
            }
        }
        // True for any result under the sdk's code, even when no callback was waiting.
        return true;
    }

    private void toggleConsole(Activity activity, View icon) {
        ViewGroup content = ViewUtil.getContent(activity);
        // The console is found by its tag rather than through mConsole, so a click closes whatever
        // console this activity shows.
        View open = content.findViewWithTag(TAG_LOGCAT_CONSOLE);
        if (null != open) {
            content.removeView(open);
            mConsole = null;
            return;
        }

        TextView text = new TextView(activity);
        text.setTextColor(COLOR_CONSOLE_TEXT);
        ScrollView console = new ScrollView(activity);
        console.setTag(TAG_LOGCAT_CONSOLE);
        console.setBackgroundColor(COLOR_CONSOLE);
        console.addView(text);
        // Below the icon, so that a click on the icon closes it again
        content.addView(console, content.indexOfChild(icon),
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // Set before showLines, so lines added from now on reach this view too.
        mConsole = text;
        showLines(text);
    }

    private void addLine(String line) {
        synchronized (mLines) {
            mLines.add(line);
        }

        // Read once into a local, so the runnable updates the same view even if mConsole is
        // cleared before it runs.
        final TextView console = mConsole;
        if (null != console) {
            ((Activity) console.getContext()).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showLines(console);
                }
            });
        }
    }

    private void showLines(TextView console) {
        synchronized (mLines) {
            // Rebuilds the whole text under the same lock that addLine takes, so a line being
            // added is either fully in or waits. For example, lines "a" and "b" give "a\nb".
            console.setText(String.join("\n", mLines));
        }
    }
}

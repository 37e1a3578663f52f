/*
 * Checks WACommon through WACommonProxy in a Robolectric activity. The logcat icon is added once,
 * and the console shows lines logged before and after it opens. Clicks toggle the console, and
 * disableLogcat removes both views. A held permission is answered without a request, and pending
 * permissions are answered only for the sdk's own request code, in array order.
 */
package com.wa.sdk.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.wa.sdk.common.model.WAPermissionCallback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WACommonProxyTest {
    private Activity activity;
    /**
     * Each answer is recorded as "permission=granted" in call order, so one string comparison
     * checks both which callbacks ran and in what order.
     */
    private final List<String> answers = new ArrayList<String>();
    private final WAPermissionCallback callback = new WAPermissionCallback() {
        @Override
        public void onRequestPermissionResult(String permission, boolean granted) {
            answers.add(permission + "=" + granted);
        }
    };

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Counts only direct children of the content that carry the tag, so a duplicate view would
     * show up as a count above one.
     */
    private int count(String tag) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        int n = 0;
        for (int i = 0; i < content.getChildCount(); i++) {
            n += tag.equals(content.getChildAt(i).getTag()) ? 1 : 0;
        }
        return n;
    }

    @Test
    public void logcatConsoleShowsTheLinesLoggedAndGoesWithDisable() {
        WACommonProxy.enableLogcat(activity);
        // The second enable must not add another icon.
        WACommonProxy.enableLogcat(activity);
        assertEquals(1, count("wa_sdk_logcat_icon"));
        View icon = activity.findViewById(android.R.id.content).findViewWithTag("wa_sdk_logcat_icon");
        assertEquals("Log", ((TextView) icon).getText().toString());

        WACommonProxy.log("Game", "first message");
        // Opening the console after the first line is logged checks that the stored lines are
        // shown, not only new ones.
        icon.performClick();
        ScrollView console = activity.findViewById(android.R.id.content).findViewWithTag("wa_sdk_logcat_console");
        // Logged while the console is open. runOnUiThread runs at once on the test's main thread,
        // so the text is already current when it is read below.
        WACommonProxy.log("Game", "second message");
        WACommonProxy.logEvent("WINGA", "level_up", 1700000000000L, "{\"level\":3}");
        String text = ((TextView) console.getChildAt(0)).getText().toString();
        // The trailing newline shows that the event line follows the second message, in order.
        assertTrue(text, text.contains("Game: first message\nGame: second message\n"));
        assertTrue(text, text.contains("WINGA level_up at 1700000000000: {\"level\":3}"));

        // The second click closes the console.
        icon.performClick();
        assertEquals(0, count("wa_sdk_logcat_console"));
        // Reopened so that disableLogcat is seen removing an open console as well as the icon.
        icon.performClick();
        WACommonProxy.disableLogcat(activity);
        assertEquals(0, count("wa_sdk_logcat_icon"));
        assertEquals(0, count("wa_sdk_logcat_console"));
    }

    @Test
    public void permissionHeldIsAnsweredAtOnce() {
        // Granted in the shadow, so checkSelfPermission answers without making a request.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        WACommonProxy.checkSelfPermission(activity, Manifest.permission.CAMERA, callback);
        assertEquals("[android.permission.CAMERA=true]", answers.toString());
        // Null means no permission request reached the activity.
        assertNull(shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void permissionNotHeldIsRequestedAndAnsweredForTheSdkRequestCodeOnly() {
        WACommonProxy.checkSelfPermission(activity, Manifest.permission.CAMERA, callback);
        // Both callbacks now wait, and the shadow keeps only the last request, which is for
        // RECORD_AUDIO.
        WACommonProxy.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO, callback);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.RECORD_AUDIO, request.requestedPermissions[0]);
        assertTrue(answers.isEmpty());

        String[] both = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
        // One result for both permissions, as if Android answered them together: CAMERA granted,
        // RECORD_AUDIO denied.
        int[] results = {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED};
        // A foreign request code is refused and calls no callback.
        assertFalse(WACommonProxy.onRequestPermissionsResult(activity, request.requestCode + 1, both, results));
        assertTrue(answers.isEmpty());
        // With the sdk's code, both waiting callbacks are answered in array order.
        assertTrue(WACommonProxy.onRequestPermissionsResult(activity, request.requestCode, both, results));
        assertEquals("[android.permission.CAMERA=true, android.permission.RECORD_AUDIO=false]", answers.toString());
    }
}

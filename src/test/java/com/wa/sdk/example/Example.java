/*
 * Walks through a game's use of the sdk under Robolectric and prints what happens. It opens the
 * logcat console after a log line and an event, asks for the camera permission and answers it as
 * the user would, shows and hides the app wall icon, and puts two strings in a disk cache.
 * GameActivity shows the hook a host needs: its permission results go to WACommonProxy first and
 * only reach super when the sdk refuses them.
 */
package com.wa.sdk.example;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.wa.sdk.appwall.WAApwProxy;
import com.wa.sdk.common.WACommonProxy;
import com.wa.sdk.common.model.WAPermissionCallback;
import com.wa.sdk.common.utils.DiskLruCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.nio.file.Files;

/**
 * A game calling the sdk, with Robolectric as its Android host.
 */
@RunWith(RobolectricTestRunner.class)
public class Example {
    public static class GameActivity extends Activity {
        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            // False means the request code was not the sdk's, so the activity's own handling runs.
            if (!WACommonProxy.onRequestPermissionsResult(this, requestCode, permissions, grantResults)) {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    @Test
    public void run() throws Exception {
        GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);

        WACommonProxy.enableLogcat(activity);
        WACommonProxy.log("Game", "hello from the game");
        WACommonProxy.logEvent("WINGA", "level_up", System.currentTimeMillis(), "{\"level\":2}");
        // The click opens the console, which at once shows both lines logged before it.
        content.findViewWithTag("wa_sdk_logcat_icon").performClick();
        ScrollView console = content.findViewWithTag("wa_sdk_logcat_console");
        System.out.println("Logcat console:\n" + ((TextView) console.getChildAt(0)).getText());

        WACommonProxy.checkSelfPermission(activity, Manifest.permission.CAMERA, new WAPermissionCallback() {
            @Override
            public void onRequestPermissionResult(String permission, boolean granted) {
                System.out.println("Permission " + permission + " granted: " + granted);
            }
        });
        // CAMERA is not granted yet, so the sdk made a request; the shadow records it instead of
        // showing a dialog.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        System.out.println("Asked the user for " + request.requestedPermissions[0] + "; the user allows it");
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Granting in the shadow and then calling onRequestPermissionsResult by hand plays the
        // user's answer. The hook passes it to the sdk's stored callback, which prints true.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED});

        WAApwProxy.showEntryFlowIcon(activity);
        // Prints 1 here and 0 after the hide below.
        System.out.println("App wall icons after show: " + countTagged(content, "wa_sdk_apw_entry_icon"));
        WAApwProxy.hideEntryFlowIcon(activity);
        System.out.println("App wall icons after hide: " + countTagged(content, "wa_sdk_apw_entry_icon"));

        // A fresh temporary folder, so the cache starts empty and its first entry is "first
        // string".
        DiskLruCache cache = DiskLruCache.openCache(Files.createTempDirectory("wa-cache").toFile());
        cache.put("first string");
        cache.put("second string");
        System.out.println("Disk cache, first: " + cache.getFirstCache());
    }

    private static int countTagged(ViewGroup content, String tag) {
        int count = 0;
        for (int i = 0; i < content.getChildCount(); i++) {
            count += tag.equals(content.getChildAt(i).getTag()) ? 1 : 0;
        }
        return count;
    }
}

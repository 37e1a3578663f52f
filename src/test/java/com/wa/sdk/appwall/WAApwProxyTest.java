/*
 * Checks through WAApwProxy that showing the entry icon twice leaves one view with the word Apps
 * in a fresh activity's content, and that hiding it empties the content.
 */
package com.wa.sdk.appwall;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WAApwProxyTest {
    @Test
    public void entryIconIsShownOnceThenHidden() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);

        WAApwProxy.showEntryFlowIcon(activity);
        WAApwProxy.showEntryFlowIcon(activity);
        // One child, not two: the second show found the existing icon by its tag.
        assertEquals(1, content.getChildCount());
        assertEquals("Apps", ((TextView) content.findViewWithTag("wa_sdk_apw_entry_icon")).getText().toString());

        WAApwProxy.hideEntryFlowIcon(activity);
        assertEquals(0, content.getChildCount());
    }
}

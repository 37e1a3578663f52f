/*
 * Adds and removes the sdk's views in an activity's content frame. Each view is marked with a
 * string tag and found again by findViewWithTag, so callers never have to keep the view
 * themselves. showFloatingIcon makes an icon only where none with that tag exists, and removeView
 * takes it away, leaving things as they are when nothing is found.
 */
package com.wa.sdk.common.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * The sdk's views over an activity's content, made in code and found again by their tags.
 */
public final class ViewUtil {
    private static final int ICON_SIZE_DP = 48;

    private ViewUtil() {}

    public static ViewGroup getContent(Activity activity) {
        return (ViewGroup) activity.findViewById(android.R.id.content);
    }

    /**
     * Shows a small solid-coloured icon with a word over the activity's content, once for each tag.
     * @return The icon, new or already shown
     */
    public static TextView showFloatingIcon(Activity activity, String tag, String word, int color, int gravity) {
        ViewGroup content = getContent(activity);
        // findViewWithTag searches the whole content tree, so a view with this tag anywhere inside
        // counts; that view must be a TextView for the cast to succeed.
        TextView icon = (TextView) content.findViewWithTag(tag);
        // Only the tag decides reuse: an existing icon keeps the word, colour and gravity it was
        // first made with.
        if (null == icon) {
            // 48 dp converted to pixels and truncated; for example, density 2.0 gives 96 px and
            // 1.5 gives 72 px.
            int size = (int) (ICON_SIZE_DP * activity.getResources().getDisplayMetrics().density);
            icon = new TextView(activity);
            icon.setTag(tag);
            icon.setText(word);
            icon.setTextColor(Color.WHITE);
            icon.setBackgroundColor(color);
            icon.setGravity(Gravity.CENTER);
            // Added as the last child, so it is drawn above the views already in the frame.
            content.addView(icon, new FrameLayout.LayoutParams(size, size, gravity));
        }
        return icon;
    }

    public static void removeView(Activity activity, String tag) {
        ViewGroup content = getContent(activity);
        View view = content.findViewWithTag(tag);
        if (null != view) {
            content.removeView(view);
        }
    }
}

/*
 * A lazily made singleton that lists the sdk's components, each mapped to a class name, and
 * answers lookups by channel and module for WAComponentFactory.
 */
package com.wa.sdk.core;

import static com.wa.sdk.WAConstants.CHANNEL_WA;
import static com.wa.sdk.WAConstants.MODULE_APP_WALL;
import static com.wa.sdk.WAConstants.MODULE_COMMON;

import java.util.ArrayList;
import java.util.List;

/**
 * The components this sdk ships.
 */
public final class WASdkProperties {
    private static WASdkProperties mInstance;

    private final List<WAComponent> mComponents = new ArrayList<WAComponent>();

    /**
     * Class names are plain strings, so a renamed or moved class only shows up when the factory
     * fails to load it and returns null.
     */
    private WASdkProperties() {
        mComponents.add(new WAComponent(CHANNEL_WA, MODULE_COMMON, "com.wa.sdk.common.WACommon"));
        mComponents.add(new WAComponent(CHANNEL_WA, MODULE_APP_WALL, "com.wa.sdk.appwall.WAApw"));
    }

    /**
     * Synchronized so that two threads calling at the same moment still end up sharing one
     * instance.
     */
    public static synchronized WASdkProperties getInstance() {
        if (null == mInstance) {
            mInstance = new WASdkProperties();
        }
        return mInstance;
    }

    /**
     * The component of a channel and module, or null where the sdk has none.
     */
    public WAComponent getComponent(String channel, String module) {
        // A linear search in which the first match wins, so a duplicate pair later in the list is
        // never returned. A null channel or module gives null, because equals returns false for
        // it.
        for (WAComponent component : mComponents) {
            if (component.getChannel().equals(channel) && component.getModule().equals(module)) {
                return component;
            }
        }
        return null;
    }
}

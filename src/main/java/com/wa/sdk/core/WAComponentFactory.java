/*
 * Looks up the channel and module in WASdkProperties and instantiates the listed class by
 * reflection through its no-argument constructor. A missing entry and a reflective failure are
 * both logged and return null, so callers must check the result.
 */
package com.wa.sdk.core;

import static com.wa.sdk.WAConstants.TAG;

import com.wa.sdk.common.utils.LogUtil;

/**
 * Makes the component of a channel and module from its class name.
 */
public final class WAComponentFactory {
    private WAComponentFactory() {}

    /**
     * @return A new instance of the component's class, or null where there is no such component or it can't be made
     */
    public static Object createComponent(String channel, String module) {
        WAComponent component = WASdkProperties.getInstance().getComponent(channel, module);
        if (null == component) {
            LogUtil.e(TAG, "No component for channel " + channel + ", module " + module);
            return null;
        }

        try {
            // Needs a no-argument constructor, which WACommon and WAApw have by default. Each call
            // returns a fresh instance, never a shared one.
            return Class.forName(component.getClassName()).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            LogUtil.e(TAG, "Create component error: " + component.getClassName() + "\n" + LogUtil.getStackTrace(e));
            return null;
        }
    }
}

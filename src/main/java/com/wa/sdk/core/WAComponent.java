/*
 * An immutable record of a channel, a module and the implementing class name. WASdkProperties
 * holds the list, and WAComponentFactory loads the named class by reflection.
 */
package com.wa.sdk.core;

/**
 * One component of the sdk: the channel and module it serves, and the class that implements it.
 */
public class WAComponent {
    private final String mChannel;
    private final String mModule;
    private final String mClassName;

    public WAComponent(String channel, String module, String className) {
        mChannel = channel;
        mModule = module;
        mClassName = className;
    }

    public String getChannel() {
        return mChannel;
    }

    public String getModule() {
        return mModule;
    }

    public String getClassName() {
        return mClassName;
    }
}

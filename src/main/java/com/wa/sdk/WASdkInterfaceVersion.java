/*
 * Holds the SDK interface build string that WAConstants.TAG appends to its log prefix.
 */
package com.wa.sdk;

/**
 * This class represents a set of actual release.
 */
public class WASdkInterfaceVersion {
    public static final String BUILD = "3.4.3";
    
    private WASdkInterfaceVersion() {}
}

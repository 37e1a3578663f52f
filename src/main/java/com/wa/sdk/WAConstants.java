/*
 * Holds the SDK-wide constants that other classes import statically. These are a log tag built
 * from the interface build string, module and channel codes that are paired up when looking up
 * components, login flow types, gender codes, payment channel status and method codes, currency
 * codes and Facebook permission names. The private constructor keeps the class from being
 * instantiated, and every member is a compile-time constant.
 */
package com.wa.sdk;

/**
 * Define all sdk constants.
 */
public class WAConstants {
    
    private WAConstants() {}
    
    /**
     * Joins the prefix with WASdkInterfaceVersion.BUILD, giving "_INTERFACE_3.4.3". Both parts are
     * compile-time constants, so the value is inlined into the classes that use it, and those
     * classes must be recompiled after BUILD changes.
     */
    public static final String TAG = "_INTERFACE_" + WASdkInterfaceVersion.BUILD;
    
    //Module categories define
    public static final String MODULE_CORE = "CORE";
    /**
     * Each module code is passed together with a channel code to
     * WAComponentFactory.createComponent and WASdkProperties.getComponent, for example
     * (CHANNEL_WA, MODULE_APP_WALL) in WAApwProxy.
     */
    public static final String MODULE_USER = "USR";
    public static final String MODULE_PAY = "PAY";
    public static final String MODULE_TRACK = "TRA";
    public static final String MODULE_SOCIAL = "SOC";
    public static final String MODULE_APP_WALL = "APW";
    public static final String MODULE_HOT_UPDATE = "HUP";
    public static final String MODULE_COMMON = "CMN";

    //Channels define
    public static final String CHANNEL_GOOGLE = "GOOGLE";
    public static final String CHANNEL_APPLE = "APPLE";
    public static final String CHANNEL_FACEBOOK = "FACEBOOK";
    public static final String CHANNEL_APPSFLYER = "APPSFLYER";
    public static final String CHANNEL_CHARTBOOST = "CHARTBOOST";
    public static final String CHANNEL_WA = "WINGA";
    public static final String CHANNEL_WEBPAY = "WEBPAY";

    public static final int LOGIN_FLOW_TYPE_DEFAULT = 1;
    public static final int LOGIN_FLOW_TYPE_REBIND = 2;

    //Gender
    public static final int GENDER_FEMALE = 0;
    public static final int GENDER_MALE = 1;
    public static final int GENDER_UNKNOWN = 2;

    //Payment channel status
    public static final int PAY_CHANNEL_STATUS_OPEN = 1;
    /**
     * Closed is -1 rather than 0, so a zero status matches neither state.
     */
    public static final int PAY_CHANNEL_STATUS_CLOSED = -1;


    public static final int PAY_METHOD_NATIVE = 1;
    public static final int PAY_METHOD_WEBVIEW = 2;

    //Currency
    public static final String CURRENCY_BRL = "BRL";
    public static final String CURRENCY_CAD = "CAD";
    public static final String CURRENCY_CNY = "CNY";
    public static final String CURRENCY_EUR = "EUR";
    public static final String CURRENCY_GBP = "GBP";
    public static final String CURRENCY_HKD = "HKD";
    public static final String CURRENCY_JPY = "JPY";
    public static final String CURRENCY_KPW = "KPW";
    public static final String CURRENCY_KRW = "KRW";
    public static final String TWD = "TWD";
    public static final String CURRENCY_USD = "USD";
    public static final String CURRENCY_VND = "VND";
    
    // Facebook Login Permission With ReadAction
    public static final String FB_PERMISSION_PUBLIC_PROFILE = "public_profile";    
    public static final String FB_PERMISSION_USER_FRIENDS = "user_friends";
    
    // Facebook Login Permission With PublishAction
    public static final String FB_PERMISSION_PUBLISH_ACTIONS = "publish_actions";
}

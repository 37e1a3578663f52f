/*
 * Holds constants shared by the SDK's common and payment code. These are relative URL paths for
 * product listing, order creation and the payment page with its success, failure and cancel pages,
 * plus SharedPreferences file names and the entry keys stored in them. There are also default
 * timing values for reorder delay, reporting interval and repeated-tap prevention. The private
 * constructor keeps the class from being instantiated, so the values are only read statically.
 */
package com.wa.sdk.common;

/**
 * Contains some constants
 *
 */
public final class WAConfig {
    private WAConfig() {}
    
    //---------------------------------------------------- Pay module common ---------------------------------
    public static final String URL_GET_PRODUCTS         = "/v1/pay/products.do";
    public static final String URL_GET_PRODUCTS_V2      = "/v2/pay/products.do";
    public static final String URL_CREATE_ORDER         = "/v3/pay/create_order.do";
    public static final String URL_PAY_UI               = "/v2/pay/do_pay.do";
    /**
     * Unlike the paths above, these three result names have no leading slash or version segment.
     */
    public static final String URL_PAY_UI_SUCCESS       = "success.do";
    public static final String URL_PAY_UI_FAIL          = "failure.do";
    public static final String URL_PAY_UI_CANCEL        = "cancel.do";



    
    /**
     * Names a SharedPreferences file. The SP_KEY_ strings are entry keys, and
     * SHARE_PRE_LOGIN_CONFIG and SHARE_PRE_PAY_CONFIG name two further files.
     */
    public static final String SHARE_PRE_CONFIG    = "wa_sdk_config";
    public static final String SP_KEY_FB_SECRET_KEY   = "wa_sdk_fb_secret_key";
    public static final String SP_KEY_FB_APP_TOKEN    = "wa_sdk_fb_app_token";
    public static final String SP_KEY_CLIENT_ID       = "wa_sdk_client_id";
    public static final String SP_KEY_CHANNEL_ID       = "wa_sdk_channel_id";
    public static final String SP_KEY_CAMPAIGN_ID       = "wa_sdk_campaign_id";
    /**
     * Key for a stored reorder delay; PAY_REORDER_DELAY_DEFAULT is the value documented for use
     * when reordering fails.
     */
    public static final String SP_KEY_PAY_REORDER_DELAY       = "wa_sdk_pay_order_delay";
    /**
     * The report time and report flag keys sit next to PAYMENT_REPORT_TIME, which gives the
     * default report interval.
     */
    public static final String SP_KEY_PAYMENT_REPORT_TIME       = "wa_sdk_payment_report_time";
    public static final String SP_KEY_PAYMENT_REPORT_FLAG       = "wa_sdk_payment_report_flag";

    public static final String SP_KEY_PAY_ORDER_TIME       = "wa_sdk_pay_order_time";
    public static final String SP_KEY_PATCH_VERSION   = "wa_sdk_patch_version";
    public static final String SP_KEY_PATCH_ID   = "wa_sdk_patch_id";
    public static final String SP_KEY_SHOW_GUARD   = "wa_sdk_extend_show_guard";
    public static final String SP_KEY_ENABLE_EXTEND   = "wa_sdk_enable_extend";
    public static final String SP_KEY_ENABLE_PATCH    = "wa_sdk_enable_patch";
    public static final String SP_KEY_CAMPAIGN_REPORTED  = "wa_sdk_campaign_reported";
    
    
    /**
     * These keys keep the WA user id and token separate from the platform user id, token and
     * platform name, and the login flow key sits beside them.
     */
    public static final String SHARE_PRE_LOGIN_CONFIG                   = "wa_sdk_login_config";
    public static final String SHARE_PRE_PAY_CONFIG                       = "wa_sdk_pay_config";
    public static final String SP_KEY_LOGIN_WA_USER_ID           = "wa_sdk_login_wa_sdk_user_id";
    public static final String SP_KEY_LOGIN_WA_TOKEN                = "wa_sdk_login_wa_token";
    public static final String SP_KEY_LOGIN_PLATFORM_USER_ID = "wa_sdk_login_platform_user_id";
    public static final String SP_KEY_LOGIN_PLATFORM_TOKEN       = "wa_sdk_login_platform_token";
    public static final String SP_KEY_LOGIN_PLATFORM                   = "wa_sdk_login_platform";
    public static final String SP_KEY_LOGIN_FLOW                             = "wa_sdk_login_flow";
    
    /**
     * Key string in the Facebook SDK's "fbsdk:" namespace for creating an Open Graph object.
     */
    public static final String FB_OPEN_GRAPH_CREATE_OBJECT_KEY = "fbsdk:create_object";
    
    /**
     * This is default delay when reorder fail.
     */
    public static final int PAY_REORDER_DELAY_DEFAULT = 3;
    
    /**
     * Default report payment and other event time interval
     */
    public static final int PAYMENT_REPORT_TIME = 15;
    
    /**
     * Define the minimize time interval to prevent user do multiple click.
     */
    public static final int PREVENT_MULTIPLE_TAP_TIME = 1000;

}

/*
 * Static pass-throughs to android.util.Log at debug, info and error level, plus a helper that
 * turns a throwable's stack trace into a string for a log line.
 */
package com.wa.sdk.common.utils;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Writes the sdk's log to android's log.
 */
public final class LogUtil {
    private LogUtil() {}

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    /**
     * The whole stack trace of a throwable, as text.
     */
    public static String getStackTrace(Throwable t) {
        StringWriter writer = new StringWriter();
        // The text includes the cause chain, as printStackTrace prints it.
        t.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }
}

/*
 * Static helper that writes info-level messages to Android's log.
 */
package com.ssd.utils;

import android.util.Log;

public final class Logger {
    public static void i(String tag, String message) {
        Log.i(tag, message);
    }
}

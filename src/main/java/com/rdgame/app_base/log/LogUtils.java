/*
 * Static helpers that send debug and info messages to the Android log under the single tag
 * app_base.
 */
package com.rdgame.app_base.log;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "app_base";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }
}

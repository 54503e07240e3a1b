/*
 * Holds one static context so any code can show a short toast without passing a context around;
 * init must run first, or showToast hands Toast.makeText a null context.
 */
package com.rdgame.app_base.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {
    private static Context sContext;

    /**
     * The game gives the application context once, before any toast is shown.
     */
    public static void init(Context context) {
        // Keeping the application context rather than the one passed in stops a static field from
        // holding an Activity after that Activity ends.
        sContext = context.getApplicationContext();
    }

    public static void showToast(String msg) {
        Toast.makeText(sContext, msg, Toast.LENGTH_SHORT).show();
    }
}

/*
 * Reads booleans from the private preferences file named after the package, where flags such as
 * notch support and login mode live.
 */
package com.beltario.bxjqx.vivo.yingyongbao;

import android.content.Context;

public class SPUtils {
    /**
     * Reads a flag from the app's shared preferences.
     */
    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).getBoolean(key, defValue);
    }
}

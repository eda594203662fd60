/*
 * Forwards the request to StatusBarUtil.setMeizuStatusBarDarkIcon, passing both arguments through
 * unchanged.
 */
package com.dalrerio.location.utils;

import android.app.Activity;

public class FlymeStatusBarUtils {
    public static void setStatusBarDarkIcon(Activity activity, boolean dark) {
        StatusBarUtil.setMeizuStatusBarDarkIcon(activity, dark);
    }
}

/*
 * Returns App's static instance, which is null until App.onCreate has run.
 */
package com.dalrerio.location.utils;

import com.dalrerio.location.App;

public class Utils {
    public static App getApp() {
        return App.getInstance();
    }
}

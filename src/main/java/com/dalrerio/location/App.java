/*
 * Publishes the Application object once it starts, for code that needs a Context but has none
 * passed in.
 */
package com.dalrerio.location;

import android.app.Application;

import com.dalrerio.location.utils.ShareHelper;

public class App extends Application {
    private static App instance;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // getInstance and Utils.getApp return null until this line runs.
        instance = this;
        ShareHelper.setContext(this);
    }
}

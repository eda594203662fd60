/*
 * Shows a short toast centred on the screen using the Application context, so callers need no
 * Activity but App must already have started.
 */
package com.dalrerio.location.utils;

import android.view.Gravity;
import android.widget.Toast;

public class ToastUtils {
    public static void showShortCenter(String text) {
        Toast toast = Toast.makeText(Utils.getApp(), text, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}

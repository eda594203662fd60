/* Stand-in for the com.comm.lib log helper, which is not served: it writes to android.util.Log. */
package com.comm.lib.Log;

import android.util.Log;

public class HLog {
    private static final String TAG = "HLog";

    public static void d(String message) {
        Log.d(TAG, message);
    }

    public static void e(String message) {
        Log.e(TAG, message);
    }
}

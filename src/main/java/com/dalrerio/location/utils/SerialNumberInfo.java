package com.dalrerio.location.utils;

import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.dalrerio.location.App;
import com.dalrerio.location.StringFog;

import java.util.UUID;

public class SerialNumberInfo {

    private static String serialNum;

    private static void createSerialNum() {
        String serial = null;
        String m_szDevIDShort = StringFog.decrypt("") +
                (Build.BOARD.length() % 10) +
                (Build.BRAND.length() % 10) +
                (Build.CPU_ABI.length() % 10) +
                (Build.DEVICE.length() % 10) +
                (Build.MANUFACTURER.length() % 10) +
                (Build.MODEL.length() % 10) +
                (Build.PRODUCT.length() % 10);
        try {
            String androidId = Settings.System.getString(App.getInstance().getContentResolver(), StringFog.decrypt(""));
            Log.e(StringFog.decrypt(""), StringFog.decrypt("") + androidId);
            serial = new UUID(m_szDevIDShort.hashCode(), androidId.hashCode()).
                    toString().trim().replaceAll(StringFog.decrypt(""), "");
            Log.e(StringFog.decrypt(""), StringFog.decrypt("") + serial);
        } catch (Exception e) {
            serial = m_szDevIDShort;
        }
        serialNum = serial;
    }

    public static String getSerialNum() {
        if (TextUtils.isEmpty(serialNum)) {
            createSerialNum();
        }
        return serialNum;
    }
}

package com.dalrerio.location.utils;

import android.util.Log;

import com.dalrerio.location.StringFog;

import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Add_data {
    private String ok = "";

    public static String setUUID() {
        String outPuid = null;
        for (int i = 0; i < 10; i++) {
            outPuid = UUID.randomUUID().toString().replaceAll(StringFog.decrypt(""), "");
        }
        return outPuid;
    }

    //验证手机号码格式
    public static boolean isChinaPhoneLegal(String str) {
        try {
            String regExp = StringFog.decrypt("");
            Pattern p = Pattern.compile(regExp);
            Matcher m = p.matcher(str);
            return m.matches();
        } catch (Exception e) {
            Log.e("", Log.getStackTraceString(e));
        }
        return false;
    }
}

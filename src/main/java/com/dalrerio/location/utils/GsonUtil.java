package com.dalrerio.location.utils;

import android.util.Log;

import com.comm.lib.Log.HLog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dalrerio.location.StringFog;
import com.dalrerio.location.bean.FriendInfo;

import java.util.List;

public class GsonUtil {
    public static List<FriendInfo> getBindFriendList() {
        try {
            String myjson = ShareHelper.getInstance().getString(StringFog.decrypt(""), "");
            Gson gson = new Gson();
            List<FriendInfo> infoArray = gson.fromJson(myjson, new TypeToken<List<FriendInfo>>() {
            }.getType());
            return infoArray;
        } catch (Exception e) {
            HLog.e(Log.getStackTraceString(e));
        }
        return null;
    }

    public static void saveBindFriendList(List<FriendInfo> list) {
        try {
            Gson gson = new Gson();
            String myJson = gson.toJson(list);
            ShareHelper.getInstance().putString(StringFog.decrypt(""), myJson);
        } catch (Exception e) {
            HLog.e(Log.getStackTraceString(e));
        }
    }
}

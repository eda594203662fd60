/*
 * Holds the signed-in user as one FriendInfo whose phone number doubles as the login state,
 * mirrored in ShareHelper storage so that it survives restarts. The constructor reloads the saved
 * phone, login stores a new one, and logout stores the empty string.
 */
package com.dalrerio.location;

import android.text.TextUtils;

import com.dalrerio.location.bean.FriendInfo;
import com.dalrerio.location.utils.ShareHelper;

public class UserManager {
    private static final String KEY_PHONE = "phone";
    private static final String KEY_VIP = "vip";
    private static UserManager instance;
    private final FriendInfo selfInfo = new FriendInfo();

    private UserManager() {
        selfInfo.userInfo.phoneNum = ShareHelper.getInstance().getString(KEY_PHONE, "");
    }

    public static synchronized UserManager getInstance() {
        if (instance == null) {
            instance = new UserManager();
        }
        return instance;
    }

    /**
     * Reads storage on each call; this class never writes the vip key, so the answer is false
     * unless other code stores it.
     */
    public static boolean isVip() {
        return ShareHelper.getInstance().getBoolean(KEY_VIP, false);
    }

    public FriendInfo getSelfInfo() {
        return selfInfo;
    }

    /**
     * An empty or null phone counts as logged out.
     */
    public boolean isLogin() {
        return !TextUtils.isEmpty(selfInfo.userInfo.phoneNum);
    }

    public void login(String phone) {
        selfInfo.userInfo.phoneNum = phone;
        ShareHelper.getInstance().putString(KEY_PHONE, phone);
    }

    public void logout() {
        login("");
    }
}

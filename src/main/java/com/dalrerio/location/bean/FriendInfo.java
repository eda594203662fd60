/*
 * Plain data holder for one person, carried as JSON through Gson; both nested objects are created
 * with it, so a new FriendInfo can be filled without null checks.
 */
package com.dalrerio.location.bean;

public class FriendInfo {
    public LastLocation lastLocation = new LastLocation();
    public UserInfo userInfo = new UserInfo();

    public static class LastLocation {
        public double latitude;
        public double longitude;
        public String addressDetial;
    }

    public static class UserInfo {
        public String phoneNum;
    }
}

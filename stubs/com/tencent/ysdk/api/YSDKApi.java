// Stand-in for Tencent YSDK (sign-in service): keeps the login record and the listeners it is given
// in memory; login answers the user listener with flag 0. No Tencent app or server is reached.
package com.tencent.ysdk.api;

import android.content.Intent;
import android.util.Log;

import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.module.antiaddiction.listener.AntiAddictListener;
import com.tencent.ysdk.module.user.UserListener;
import com.tencent.ysdk.module.user.UserLoginRet;

public class YSDKApi {
    private static final String TAG = "YSDKApi";
    private static ePlatform platform = ePlatform.None;
    public static UserListener userListener;
    public static AntiAddictListener antiAddictListener;

    public static void init() {
        Log.i(TAG, "init");
    }

    public static void setUserListener(UserListener listener) {
        userListener = listener;
    }

    public static void setAntiAddictListener(AntiAddictListener listener) {
        antiAddictListener = listener;
    }

    public static void setNotchSupport(boolean support) {
        Log.i(TAG, "setNotchSupport " + support);
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i(TAG, "onActivityResult " + requestCode + " " + resultCode);
    }

    /**
     * Sets the platform and answers the user listener at once with flag 0, unlike YSDK, which
     * opens QQ or WeChat sign-in and answers later.
     */
    public static void login(ePlatform loginPlatform) {
        Log.i(TAG, "login " + loginPlatform);
        platform = loginPlatform;
        UserLoginRet ret = new UserLoginRet();
        getLoginRecord(ret);
        if (userListener != null) {
            userListener.OnLoginNotify(ret);
        }
    }

    public static void getLoginRecord(UserLoginRet ret) {
        ret.flag = 0;
        ret.platform = platform;
    }

    public static void logout() {
        Log.i(TAG, "logout");
        platform = ePlatform.None;
    }
}

/*
 * Reads YSDK's current login record into a new result object and returns only its platform, so
 * callers need no state of their own.
 */
package com.beltario.bxjqx.vivo.api;

import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.module.user.UserLoginRet;

public class ModuleUtils {
    /**
     * The platform of the current YSDK login; ePlatform.None when nobody is logged in.
     */
    public static ePlatform getPlatform() {
        UserLoginRet ret = new UserLoginRet();
        YSDKApi.getLoginRecord(ret);
        return ret.platform;
    }
}

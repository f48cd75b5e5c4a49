package com.beltario.bxjqx.vivo.yingyongbao;

import android.util.Log;

import com.tencent.ysdk.module.antiaddiction.listener.AntiAddictListener;
import com.tencent.ysdk.module.antiaddiction.model.AntiAddictRet;
import com.beltario.bxjqx.vivo.api.YSDKDemoApi;

/**
 * One object for every YSDK listener role in YSDKDemoApi.
 */
public class YSDKCallback implements AntiAddictListener {
    public String TAG = "YSDKCallback";

    @Override
    public void onLoginLimitNotify(AntiAddictRet antiAddictRet) {
        Log.e(TAG, "onLoginLimitNotify: " + antiAddictRet);
        // Only a result with ret 0 has its instruction executed; other results are just logged.
        if (antiAddictRet.ret == 0) {
            YSDKDemoApi.executeInstruction(antiAddictRet);
        }
    }

    @Override
    public void onTimeLimitNotify(AntiAddictRet antiAddictRet) {
        Log.e(TAG, "onTimeLimitNotify: " + antiAddictRet);
        if (antiAddictRet.ret == 0) {
            YSDKDemoApi.executeInstruction(antiAddictRet);
        }
    }
}

/*
 * Forwards both anti-addiction callbacks unchanged to the static game activity instance.
 * UnityPlayerActivity.activit must be set before YSDK reports a limit. Otherwise either call
 * throws a NullPointerException.
 */
package com.beltario.bxjqx.vivo.yingyongbao;

import com.tencent.ysdk.module.antiaddiction.listener.AntiAddictListener;
import com.tencent.ysdk.module.antiaddiction.model.AntiAddictRet;
import com.beltario.bxjqx.vivo.UnityPlayerActivity;

/**
 * One object for every YSDK listener role in YSDKDemoApi. Anti-addiction limits go to the game
 * activity, which holds the rule for them.
 */
public class YSDKCallback implements AntiAddictListener {
    @Override
    public void onLoginLimitNotify(AntiAddictRet antiAddictRet) {
        UnityPlayerActivity.activit.onLoginLimitNotify(antiAddictRet);
    }

    @Override
    public void onTimeLimitNotify(AntiAddictRet antiAddictRet) {
        UnityPlayerActivity.activit.onTimeLimitNotify(antiAddictRet);
    }
}

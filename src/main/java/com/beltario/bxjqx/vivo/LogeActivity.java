/*
 * Shows a privacy dialog when the activity is created, and uses its buttons to decide whether to
 * leave or to go on to QQ login through the YSDK. The dialog's tips text has one key phrase styled
 * in blue at 18dp with no underline. Exit closes both the dialog and the activity. Enter first
 * registers the YSDK listeners, then acts on the current login platform. Login results come back
 * asynchronously through the user listener registered in setUserListener.
 */
package com.beltario.bxjqx.vivo;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.module.user.UserListener;
import com.tencent.ysdk.module.user.UserLoginRet;
import com.tencent.ysdk.module.user.UserRelationRet;
import com.tencent.ysdk.module.user.WakeupRet;
import com.beltario.bxjqx.vivo.api.ModuleUtils;
import com.beltario.bxjqx.vivo.api.YSDKDemoApi;
import com.beltario.bxjqx.vivo.yingyongbao.SPUtils;
import com.beltario.bxjqx.vivo.yingyongbao.YSDKCallback;

import java.lang.ref.WeakReference;

public class LogeActivity extends Activity {
    private boolean isLogin;
    /**
     * Log tag shared by this class's error-level log calls.
     */
    public String TAG = "zzzzzzzzzz";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showPrivacy();
        Log.e(TAG, "onCreate: LogeActivity");
    }

    private void showPrivacy() {

        // The constructor has already set the content view and made the dialog non-cancelable, so
        // the views can be looked up before show().
        final PrivacyDialogloge dialog = new PrivacyDialogloge(this);
        TextView tv_privacy_log_tips = dialog.findViewById(R.id.tv_privacy_tips);
        TextView btn_exit = dialog.findViewById(R.id.btn_exit);
        TextView btn_enter = dialog.findViewById(R.id.btn_enter);
        dialog.show();
        String text = getResources().getString(R.string.privacy_log_tips);
        String keyText2 = getResources().getString(R.string.privacy_log_tips_key2);
        // The key phrase must occur in the tips text: if it is absent, index2 is -1 and setSpan
        // throws.
        int index2 = text.indexOf(keyText2);

        SpannableString spanStr = new SpannableString(text);
        // The three spans cover the same range [index2, index2 + length); for example, a key
        // starting at 10 with length 6 styles characters 10 to 15.
        spanStr.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorBlue)), index2, index2 + keyText2.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        // With the second argument true, the size is 18 density-independent pixels rather than raw
        // pixels.
        spanStr.setSpan(new AbsoluteSizeSpan(18, true), index2, index2 + keyText2.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spanStr.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false); //去除下划线
            }
        }, index2, index2 + keyText2.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        // A transparent highlight, so tapping the phrase shows none.
        tv_privacy_log_tips.setHighlightColor(Color.TRANSPARENT);
        // Without LinkMovementMethod the TextView does not route taps to the ClickableSpan.
        tv_privacy_log_tips.setMovementMethod(LinkMovementMethod.getInstance());
        tv_privacy_log_tips.setText(spanStr);
        Display display = getWindowManager().getDefaultDisplay(); //获取屏幕宽度
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes(); //获取对话框当前的参数值
        // The width is changed after show() and written back through setAttributes; on a
        // 1080-pixel-wide display it becomes 864.
        layoutParams.width = (int) (display.getWidth() * 0.8); //宽度设置为屏幕的0.8
        dialog.getWindow().setAttributes(layoutParams);
        btn_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving declines the dialog and ends the activity without any login attempt.
                dialog.dismiss();
                finish();
            }
        });
        btn_enter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listeners are registered before any login call, so that the result of
                // login(QQ) below reaches OnLoginNotify.
                setUserListener();
                ePlatform platform = ModuleUtils.getPlatform();
                Log.e(TAG, "QQdenglu: " + platform);
                // A QQ platform means the user is already logged in, None means nobody is logged
                // in yet, and any other value only logs and leaves the dialog open.
                if (ePlatform.QQ == platform) {
                    Log.e(TAG, "QQdenglu: 已登录");
                    // Already on QQ: reads a stored flag (default true), closes the dialog and
                    // returns to the game.
                    isLogin = SPUtils.getBoolean(UnityPlayerActivity.activit, "KEY_LOGIN_ACTIVITY_MODE", true);
                    dialog.dismiss();
                    finish();
                } else if (ePlatform.None == platform) {
                    Log.e(TAG, "QQdenglu: 登录");
                    // The dialog stays open, and the outcome arrives later in OnLoginNotify.
                    YSDKApi.login(ePlatform.QQ);
                } else {
                    Log.d("YSDK_CHECK", "QQ登录中~~~");
                }
            }
        });
    }

    /**
     * Stores one shared YSDKCallback as every listener field of YSDKDemoApi and passes its
     * anti-addiction listener to the SDK. The SDK's user listener is a separate anonymous one
     * declared here, not the stored sUserListener.
     */
    public void setUserListener() {
        Log.e(TAG, "setUserListener: ");
        // A weak reference lets the static field point to this activity without keeping it in
        // memory after it finishes.
        YSDKDemoApi.sActivityRef = new WeakReference<>(this);
        YSDKCallback ysdkCallback = new YSDKCallback();
        YSDKDemoApi.sBuglyListener = ysdkCallback;
        YSDKDemoApi.sUserListener = ysdkCallback;
        YSDKDemoApi.sPayListener = ysdkCallback;
        YSDKDemoApi.sAntiAddictListener = ysdkCallback;
        YSDKDemoApi.sRegisterWindowCloseListener = ysdkCallback;
        YSDKApi.setAntiAddictListener(YSDKDemoApi.sAntiAddictListener);
        YSDKApi.setUserListener(new UserListener() {
            @Override
            public void OnLoginNotify(UserLoginRet userLoginRet) {
                Log.e(TAG, "OnLoginNotify: " + userLoginRet);
                Log.e(TAG, "userLoginRet.flag" + userLoginRet.flag);
                // A flag of 3101 calls login(QQ) again; other flags are only logged.
                if (userLoginRet.flag == 3101) {
                    YSDKApi.login(ePlatform.QQ);
                    Log.e(TAG, "OnLoginNotify: 用户需要实名");
                } else if (userLoginRet.flag == 3101) {
                    YSDKApi.login(ePlatform.QQ);
                    Log.e(TAG, "OnLoginNotify: 用户需要实名");
                }
            }

            // Wakeup and relation notifications are only logged.
            @Override
            public void OnWakeupNotify(WakeupRet wakeupRet) {
                Log.e(TAG, "OnWakeupNotify: " + wakeupRet);
            }

            @Override
            public void OnRelationNotify(UserRelationRet userRelationRet) {
                Log.e(TAG, "OnRelationNotify: " + userRelationRet);

            }
        });
    }
}

/*
 * Holds static YSDK wiring that several activities share, and shows anti-addiction instructions as
 * a blocking dialog. The activity is held through a weak reference, so it can still be collected
 * after it finishes. executeInstruction reads that reference on every call. It does nothing if the
 * reference was never set or has been cleared. The listener fields are public statics that other
 * classes assign and read.
 */
package com.beltario.bxjqx.vivo.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.module.antiaddiction.listener.AntiAddictListener;
import com.tencent.ysdk.module.antiaddiction.model.AntiAddictRet;
import com.beltario.bxjqx.vivo.yingyongbao.YSDKCallback;

import java.lang.ref.WeakReference;

/**
 * Shared YSDK state: the current activity and the one callback that fills every listener role.
 */
public class YSDKDemoApi {
    public static WeakReference<Activity> sActivityRef;
    public static YSDKCallback sBuglyListener;
    public static YSDKCallback sUserListener;
    public static YSDKCallback sPayListener;
    public static AntiAddictListener sAntiAddictListener;
    public static YSDKCallback sRegisterWindowCloseListener;

    /**
     * Shows the instruction's title and content over the current activity. An instruction that
     * ends the play logs out of YSDK once the player confirms.
     */
    public static void executeInstruction(final AntiAddictRet ret) {
        // The dialog needs a live activity. If the reference is null or cleared, the method
        // returns here and the instruction is dropped, not queued.
        Activity activity = sActivityRef == null ? null : sActivityRef.get();
        if (activity == null) {
            return;
        }
        // The dialog cannot be cancelled, so back or an outside tap cannot skip the notice. The OK
        // button is the only way to close it.
        new AlertDialog.Builder(activity)
                .setTitle(ret.title)
                .setMessage(ret.content)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // ret is final, so the click handler sees the instruction that opened this
                        // dialog. Any type other than TYPE_LOGOUT only closes the dialog and keeps
                        // the login.
                        if (ret.type == AntiAddictRet.TYPE_LOGOUT) {
                            YSDKApi.logout();
                        }
                    }
                })
                .show();
    }
}

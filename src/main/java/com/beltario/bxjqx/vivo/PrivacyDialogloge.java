/*
 * Privacy dialog with its own theme and layout that neither back presses nor outside taps can
 * dismiss, so only its buttons close it.
 */
package com.beltario.bxjqx.vivo;

import android.app.Dialog;
import android.content.Context;

public class PrivacyDialogloge extends Dialog {
    public PrivacyDialogloge(Context context) {
        super(context,R.style.PrivacyThemeDialog);
        setContentView(R.layout.dialoglogprivacy);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }
}

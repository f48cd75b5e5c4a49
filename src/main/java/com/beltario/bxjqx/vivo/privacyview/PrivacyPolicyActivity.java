/*
 * Displays the privacy policy text from its layout and holds no logic or state; the
 * customer-service action opens it.
 */
package com.beltario.bxjqx.vivo.privacyview;

import android.app.Activity;
import android.os.Bundle;

import com.beltario.bxjqx.vivo.R;

/**
 * Shows the privacy policy.
 */
public class PrivacyPolicyActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
    }
}

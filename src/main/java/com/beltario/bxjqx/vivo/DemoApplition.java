/*
 * Application subclass that initializes the GDT ad SDK with PositionId.GDT_APPID once, when the
 * process starts.
 */
package com.beltario.bxjqx.vivo;

import android.app.Application;

import com.qq.e.comm.managers.GDTAdSdk;

public class DemoApplition extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        GDTAdSdk.init(this, PositionId.GDT_APPID);
    }

}

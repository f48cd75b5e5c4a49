/*
 * String constants for the GDT app id and the ad placement ids; GDT_APPID is passed to the ad SDK
 * when the application starts.
 */
package com.beltario.bxjqx.vivo;

public class PositionId {


    public static final String GDT_APPID = "YOUR_GDT_APP_ID";
    public static final String NATIVE_POS_ID = "YOUR_NATIVE_POS_ID";
    public static final String BANNER_POS_ID = "YOUR_BANNER_POS_ID";
    public static final String NATIVE_VIDEO_POS_ID = "YOUR_NATIVE_VIDEO_POS_ID";
    public static final String INTERTERISTAL_POS_ID = "YOUR_INTERSTITIAL_POS_ID";
    public static final String SPLASH_POS_ID = "YOUR_SPLASH_POS_ID";

}

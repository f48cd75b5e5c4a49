/*
 * Drives UnityPlayerActivity under Robolectric and checks its effects through the log. Messages to
 * Unity are counted by prefix under the UnityPlayer tag, YSDK calls under YSDKApi, and ads under
 * the activity's TAG. Each test logs YSDK out, then launches the manifest's launcher intent, so
 * the static login state starts at None. In the login tests, the first call starts sign-in; only a
 * second call, made while signed in on that platform, answers Unity. The static helpers are shared
 * with LogeActivityTest, which reuses the re-login check.
 */
package com.beltario.bxjqx.vivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.beltario.bxjqx.vivo.api.ModuleUtils;
import com.beltario.bxjqx.vivo.api.YSDKDemoApi;
import com.beltario.bxjqx.vivo.privacyview.PrivacyPolicyActivity;
import com.beltario.bxjqx.vivo.yingyongbao.YSDKCallback;
import com.qq.e.comm.managers.GDTAdSdk;
import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.module.antiaddiction.model.AntiAddictRet;
import com.tencent.ysdk.module.user.UserLoginRet;
import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class UnityPlayerActivityTest {
    /**
     * The controller is kept so hostEventsReachUnity can drive pause, resume, configuration change
     * and teardown on this same activity.
     */
    private ActivityController<UnityPlayerActivity> controller;
    private UnityPlayerActivity activity;

    /** Starts the app as Android does: the launcher activity of the manifest, through its intent. */
    @Before
    public void launch() {
        // The login platform is static, so logging out first stops a login from an earlier test
        // from leaking into this one.
        YSDKApi.logout();
        Context app = RuntimeEnvironment.getApplication();
        Intent main = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // If the manifest's launcher activity changes, every test in this class fails here first.
        assertEquals(UnityPlayerActivity.class.getName(), main.getComponent().getClassName());
        // setup runs create, start and resume, which is why one "resume" is already logged before
        // any test acts.
        controller = Robolectric.buildActivity(UnityPlayerActivity.class, main).setup();
        activity = controller.get();
    }

    /** How many lines the tag logged that start with the prefix. */
    static int logged(String tag, String prefix) {
        // Robolectric clears ShadowLog between tests, so the count covers only the current test.
        int n = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.startsWith(prefix)) {
                n++;
            }
        }
        return n;
    }

    /**
     * UnitySendMessage logs "gameObject.method(arg)", so a prefix such as "Canvas.LoginSetTrue"
     * counts that call whatever its argument.
     */
    static int unity(String message) {
        return logged("UnityPlayer", message);
    }

    @Test
    public void appStartInitialisesAds() {
        // The manifest must name DemoApplition, and it must start GDTAdSdk with GDT_APPID. Without
        // that, every interstitial and reward video reports an error instead of loading.
        assertTrue(RuntimeEnvironment.getApplication() instanceof DemoApplition);
        assertEquals(PositionId.GDT_APPID, GDTAdSdk.getAppId());
    }

    @Test
    public void launchShowsUnityAndOpensPrivacyScreen() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof UnityPlayer);
        assertEquals(1, logged("YSDKApi", "init"));
        assertSame(activity, YSDKDemoApi.sActivityRef.get());
        // The same YSDKCallback object serves as sUserListener and as YSDK's anti-addiction
        // listener.
        assertTrue(YSDKApi.antiAddictListener instanceof YSDKCallback);
        assertSame(YSDKDemoApi.sUserListener, YSDKApi.antiAddictListener);
        assertEquals(1, unity("resume"));
        // The launch starts LogeActivity, but Robolectric does not run started activities, so the
        // test builds it from the captured intent.
        Intent privacy = shadowOf(activity).getNextStartedActivity();
        assertEquals(LogeActivity.class.getName(), privacy.getComponent().getClassName());
        Robolectric.buildActivity(LogeActivity.class, privacy).setup();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void qqLoginStartsThenAnswers() {
        // The first call starts a QQ login and sends nothing to Unity. The second call, made while
        // already on QQ, sends exactly one Canvas.QQCallBack.
        activity.QQdenglu();
        assertEquals(ePlatform.QQ, ModuleUtils.getPlatform());
        assertEquals(0, unity("Canvas.QQCallBack"));
        activity.QQdenglu();
        assertEquals(1, unity("Canvas.QQCallBack"));
    }

    @Test
    public void weChatLoginStartsThenAnswers() {
        activity.WeiXindenglu();
        assertEquals(ePlatform.WX, ModuleUtils.getPlatform());
        assertEquals(0, unity("Canvas.QQCallBack"));
        activity.WeiXindenglu();
        assertEquals(1, unity("Canvas.QQCallBack"));
    }

    @Test
    public void loginOnAnotherPlatformIsOnlyLogged() {
        // While logged in on WX, a QQ request keeps WX and sends nothing to Unity; the same holds
        // with the platforms reversed.
        YSDKApi.login(ePlatform.WX);
        activity.QQdenglu();
        assertEquals(ePlatform.WX, ModuleUtils.getPlatform());
        YSDKApi.login(ePlatform.QQ);
        activity.WeiXindenglu();
        assertEquals(ePlatform.QQ, ModuleUtils.getPlatform());
        assertEquals(0, unity("Canvas.QQCallBack"));
    }

    @Test
    public void loginStateFollowsStoredMode() {
        // With nobody logged in and no stored mode, Login sends LoginSetTrue. After a QQ login it
        // sends LoginSetFalse.
        activity.Login();
        assertEquals(1, unity("Canvas.LoginSetTrue"));
        activity.QQdenglu();
        activity.QQdenglu();
        activity.Login();
        assertEquals(1, unity("Canvas.LoginSetFalse"));

        // commit() writes synchronously, so the next Login already sees the mode as false. It then
        // sends LoginSetTrue despite the QQ login, raising that count to 2.
        activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE).edit()
                .putBoolean("KEY_LOGIN_ACTIVITY_MODE", false).commit();
        activity.QQdenglu();
        activity.Login();
        assertEquals(2, unity("Canvas.LoginSetTrue"));
    }

    @Test
    public void customerServiceShowsPrivacyPolicy() {
        activity.KeFu();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PrivacyPolicyActivity.class.getName(), next.getComponent().getClassName());
        Activity policy = Robolectric.buildActivity(PrivacyPolicyActivity.class, next).setup().get();
        // The policy layout's root is a ViewGroup whose first child is the TextView holding
        // privacy_policy.
        ViewGroup scroll = (ViewGroup) shadowOf(policy).getContentView();
        assertEquals(policy.getString(R.string.privacy_policy), ((TextView) scroll.getChildAt(0)).getText().toString());
    }

    @Test
    public void interstitialsLoadAndShow() {
        // Each of these nine calls loads and shows one interstitial, and each show logs onADOpened
        // once, for a total of 9.
        activity.StartGame();
        activity.WepAfStartGame();
        activity.LoadingCha();
        activity.PauseCha();
        activity.MainCha();
        activity.FailCha();
        activity.SuccessCha();
        activity.OpenCha();
        activity.MissionSelectCha();
        assertEquals(9, logged(activity.TAG, "onADOpened"));
    }

    @Test
    public void rewardVideosPayTheirReward() {
        // RewardBullet pays through Player (1).Addbuttle. Each GameVideo call pays only its own
        // button. The Addbuttle count staying at 1 shows that no game video pays the bullet
        // reward.
        activity.RewardBullet();
        assertEquals(1, unity("Player (1).Addbuttle"));
        activity.GameVideo1();
        activity.GameVideo2();
        activity.GameVideo3();
        activity.GameVideo4();
        for (int i = 1; i <= 4; i++) {
            assertEquals(1, unity("Button.GameVideo" + i));
        }
        assertEquals(1, unity("Player (1).Addbuttle"));
    }

    @Test
    public void reLoginOnlyOnFlag3101() {
        assertReLoginOnlyOnFlag3101();
    }

    /** Drives the user listener that YSDK was given last. */
    static void assertReLoginOnlyOnFlag3101() {
        UserLoginRet ret = new UserLoginRet();
        ret.flag = 1001;
        YSDKApi.userListener.OnLoginNotify(ret);
        assertEquals(ePlatform.None, ModuleUtils.getPlatform());
        ret.flag = 3101;
        YSDKApi.userListener.OnLoginNotify(ret);
        assertEquals(ePlatform.QQ, ModuleUtils.getPlatform());
    }

    /**
     * The title and content are fixed so that tests can match them against the dialog's text.
     */
    static AntiAddictRet limit(int ret, int type) {
        AntiAddictRet limit = new AntiAddictRet();
        limit.ret = ret;
        limit.type = type;
        limit.title = "健康游戏提示";
        limit.content = "今日游戏时间已用完";
        return limit;
    }

    @Test
    public void antiAddictionLimitEndsPlayOnConfirm() {
        // A limit with ret 0 and TYPE_LOGOUT, sent through YSDK's listener, shows its title and
        // content. idle() runs the work the click posted, so the logout has happened before the
        // check.
        YSDKApi.login(ePlatform.QQ);
        YSDKApi.antiAddictListener.onTimeLimitNotify(limit(0, AntiAddictRet.TYPE_LOGOUT));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("健康游戏提示", shadowOf(dialog).getTitle().toString());
        assertEquals("今日游戏时间已用完", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ePlatform.None, ModuleUtils.getPlatform());
    }

    @Test
    public void antiAddictionRules() {
        YSDKApi.login(ePlatform.QQ);
        // A limit with ret 1 shows no dialog, whether it comes through YSDK's listener or is
        // passed straight to the activity.
        YSDKApi.antiAddictListener.onLoginLimitNotify(limit(1, AntiAddictRet.TYPE_LOGOUT));
        activity.onTimeLimitNotify(limit(1, AntiAddictRet.TYPE_LOGOUT));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // Type 1 is not TYPE_LOGOUT, so OK only closes the dialog and the QQ login stays.
        activity.onLoginLimitNotify(limit(0, 1));
        AlertDialog tip = ShadowAlertDialog.getLatestAlertDialog();
        tip.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(tip.isShowing());
        assertEquals(ePlatform.QQ, ModuleUtils.getPlatform());

        // With sActivityRef cleared, even a logout instruction shows nothing, so the latest dialog
        // is still the earlier tip.
        YSDKDemoApi.sActivityRef.clear();
        activity.onLoginLimitNotify(limit(0, AntiAddictRet.TYPE_LOGOUT));
        assertSame(tip, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void notchFollowsStoredFlags() {
        // With no stored flags, the launch passes false to YSDK and keeps the default cutout mode.
        assertEquals(1, logged("YSDKApi", "setNotchSupport false"));
        assertEquals(WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_DEFAULT,
                activity.getWindow().getAttributes().layoutInDisplayCutoutMode);

        // Once both flags are stored as true, a new activity passes true to YSDK and lays its
        // window out into short-edge cutouts.
        activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE).edit()
                .putBoolean("KEY_YSDK_SUPPORT_NOTCH", true).putBoolean("KEY_APP_IS_SUPPORT_NOTCH", true).commit();
        Activity notched = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        assertEquals(1, logged("YSDKApi", "setNotchSupport true"));
        assertEquals(WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES,
                notched.getWindow().getAttributes().layoutInDisplayCutoutMode);
    }

    @Test
    public void hostEventsReachUnity() {
        // The pause and resume add one pause and a second resume on top of the resume from setup.
        controller.pause().resume();
        assertEquals(1, unity("pause"));
        assertEquals(2, unity("resume"));

        // onLowMemory and the RUNNING_CRITICAL trim both reach Unity's lowMemory; the RUNNING_LOW
        // trim does not, hence 2.
        activity.onLowMemory();
        activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL);
        activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW);
        assertEquals(2, unity("lowMemory"));

        Configuration turned = new Configuration(activity.getResources().getConfiguration());
        turned.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // Robolectric forwards the change to onConfigurationChanged only if the manifest lets the
        // activity handle it. Otherwise it recreates the activity, and no configurationChanged
        // would be logged.
        controller.configurationChange(turned);
        assertEquals(1, unity("configurationChanged"));
        activity.onWindowFocusChanged(true);
        assertEquals(1, unity("windowFocusChanged true"));

        // Five events go in: key down, key up, a multi-character key event, a touch and a generic
        // motion. Only four of them reach injectEvent.
        MotionEvent touch = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0);
        activity.onKeyDown(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
        activity.onKeyUp(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A));
        activity.dispatchKeyEvent(new KeyEvent(0, "ab", 0, 0));
        activity.onTouchEvent(touch);
        activity.onGenericMotionEvent(touch);
        assertEquals(4, unity("injectEvent"));

        activity.onActivityResult(10, Activity.RESULT_OK, null);
        assertEquals(1, logged("YSDKApi", "onActivityResult 10"));
        Intent again = new Intent(Intent.ACTION_VIEW);
        // The new intent must replace the activity's current one, so later getIntent calls see it.
        activity.onNewIntent(again);
        assertSame(again, activity.getIntent());

        // A full teardown ends with exactly one quit sent to Unity.
        controller.pause().stop().destroy();
        assertEquals(1, unity("quit"));
    }
}

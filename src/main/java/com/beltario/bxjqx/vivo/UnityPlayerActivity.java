/*
 * Runs a Unity game inside one activity whose content view is a UnityPlayer, and connects it to
 * YSDK login and anti-addiction, Umeng game analytics and two ad types, interstitial and rewarded
 * video. onCreate sets up the player and the SDKs, then starts LogeActivity on top. Unity calls
 * the public methods by name from its own thread; each ad method posts GDTInterstitial or GDTVideo
 * to the UI thread, and results go back through UnitySendMessage to named game objects. The fields
 * isLogin and VideoIndex carry state between a Unity call and a later reply, and every lifecycle,
 * focus and input event is forwarded to the player.
 */
package com.beltario.bxjqx.vivo;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.module.antiaddiction.listener.AntiAddictListener;
import com.tencent.ysdk.module.antiaddiction.model.AntiAddictRet;
import com.tencent.ysdk.module.user.UserListener;
import com.tencent.ysdk.module.user.UserLoginRet;
import com.tencent.ysdk.module.user.UserRelationRet;
import com.tencent.ysdk.module.user.WakeupRet;
import com.umeng.analytics.game.UMGameAgent;
import com.umeng.commonsdk.UMConfigure;
import com.unity3d.player.UnityPlayer;
import com.beltario.bxjqx.vivo.api.ModuleUtils;
import com.beltario.bxjqx.vivo.api.YSDKDemoApi;
import com.beltario.bxjqx.vivo.privacyview.PrivacyPolicyActivity;
import com.beltario.bxjqx.vivo.yingyongbao.SPUtils;
import com.beltario.bxjqx.vivo.yingyongbao.YSDKCallback;

import java.lang.ref.WeakReference;
import java.util.Map;

/**
 * Implements the YSDK anti-addiction callbacks, which act on a notification only when its ret code
 * is 0.
 */
public class UnityPlayerActivity extends Activity implements AntiAddictListener {
	protected UnityPlayer mUnityPlayer;
	/**
	 * Static handle to the most recently created instance; the ad methods post their work through
	 * it to the UI thread.
	 */
	public static UnityPlayerActivity activit;
	public String TAG = "zzzzzzzzzzzzzzzz";
	//判断是否登录
	private boolean isLogin;
	//YSDK登录
	private boolean autoLoginByYSDK = true;

	private String posId = "YOUR_INTERSTITIAL_POS_ID";
	/**
	 * Replaced on every GDTInterstitial call, and the listener reads this field, so onADReceive
	 * shows whichever interstitial was created last.
	 */
	private UnifiedInterstitialAD iad;
	private RewardVideoAD rewardVideoAD;
	/**
	 * Chooses the Unity message that onReward sends: 0 gives the bullet reward, 1 to 4 give
	 * GameVideo1 to GameVideo4. It is written on the calling thread before the ad is posted, so
	 * onReward uses the latest value set.
	 */
	int VideoIndex;
	// Setup activity layout
	@Override protected void onCreate(Bundle savedInstanceState)
	{
		// A window feature has to be requested before any content is set, so this comes before
		// setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		activit=this;
		getWindow().setFormat(PixelFormat.RGBX_8888);
		// The UnityPlayer is the whole content view and takes focus so that key and touch input
		// goes to it.
		mUnityPlayer = new UnityPlayer(this);
		setContentView(mUnityPlayer);
		mUnityPlayer.requestFocus();

		// Starts analytics with a fixed app key, the channel "yingyonbao" and the phone device
		// type.
		UMConfigure.init(this,"YOUR_UMENG_APP_KEY","yingyonbao", UMConfigure.DEVICE_TYPE_PHONE,null);
		YSDKApi.init();
		setUserListener();
		// Held weakly so this static reference does not keep the activity alive after it is
		// destroyed.
		YSDKDemoApi.sActivityRef = new WeakReference<>(this);
		fitNotch();
		Log.e(TAG, "onCreate: 应用宝登录界面");
		// One YSDKCallback object fills all five listener slots, so bugly, user, pay,
		// anti-addiction and window-close events all reach the same instance.
		YSDKCallback callback = new YSDKCallback();
		YSDKDemoApi.sBuglyListener = callback;
		YSDKDemoApi.sUserListener = callback;
		YSDKDemoApi.sPayListener = callback;
		YSDKDemoApi.sAntiAddictListener = callback;
		YSDKDemoApi.sRegisterWindowCloseListener = callback;

		//防沉迷
		YSDKApi.setAntiAddictListener(YSDKDemoApi.sAntiAddictListener);
		// LogeActivity is started as soon as setup finishes and sits on top of the Unity view.
		startActivity(new Intent(this, LogeActivity.class));
	}

	public void setUserListener() {
		Log.e(TAG, "setUserListener: ");
		YSDKApi.setUserListener(new UserListener() {
			@Override
			public void OnLoginNotify(final UserLoginRet userLoginRet) {
				Log.e(TAG, "OnLoginNotify: "+userLoginRet);
				Log.e(TAG, "userLoginRet.flag" + userLoginRet.flag);
				// A login result whose flag is 3101 starts a new QQ login; any other flag is only
				// logged.
				if (userLoginRet.flag == 3101) {
					YSDKApi.login(ePlatform.QQ);
					Log.e(TAG, "OnLoginNotify: 用户需要实名");
				} else if(userLoginRet.flag == 3101){
					YSDKApi.login(ePlatform.QQ);
					Log.e(TAG, "OnLoginNotify: 用户需要实名");
				}

			}

			@Override
			public void OnWakeupNotify(WakeupRet wakeupRet) {
				Log.e(TAG, "OnWakeupNotify: "+wakeupRet);
			}

			@Override
			public void OnRelationNotify(UserRelationRet userRelationRet) {
				Log.e(TAG, "OnRelationNotify: "+userRelationRet);
			}
		});
	}

	private void fitNotch(){
		// Display cutout settings exist only from Android P onward, so older versions return
		// before either notch preference is read.
		if(android.os.Build.VERSION.SDK_INT< Build.VERSION_CODES.P){
			return;
		}
		// Two separate preferences, both false by default: one controls YSDK's own notch handling,
		// the other whether this window extends into the cutout.
		YSDKApi.setNotchSupport(SPUtils.getBoolean(this, "KEY_YSDK_SUPPORT_NOTCH", false));
		boolean isSupportNotch = SPUtils.getBoolean(this, "KEY_APP_IS_SUPPORT_NOTCH", false);
		if(isSupportNotch) {
			WindowManager.LayoutParams lp = getWindow().getAttributes();
			lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
			getWindow().setAttributes(lp);
			getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
		}
	}

	//QQ登录
	public void QQdenglu() {
		Log.e(TAG, "QQdenglu: ");
		// The current platform picks the branch. QQ means already logged in, so isLogin is read
		// from preferences (default true) and Unity's Canvas gets QQCallBack. None starts a QQ
		// login. Any other platform is only logged.
		ePlatform platform = ModuleUtils.getPlatform();
		Log.e(TAG, "QQdenglu: "+platform);
		if (ePlatform.QQ == platform) {
			Log.e(TAG, "QQdenglu: 已登录");
			this.isLogin = SPUtils.getBoolean(activit, "KEY_LOGIN_ACTIVITY_MODE", true);
			mUnityPlayer.UnitySendMessage("Canvas", "QQCallBack", "");
		} else if (ePlatform.None == platform) {
			Log.e(TAG, "QQdenglu: 登录");
			YSDKApi.login(ePlatform.QQ);
		} else {
			Log.d("YSDK_CHECK", "QQ登录中~~~");
		}
	}
	//微信登录
	public void WeiXindenglu(){
		Log.e(TAG, "Wxdenglu: ");
		// Same branching as QQdenglu, but for WX; an already logged-in WX user also triggers the
		// QQCallBack message on Canvas.
		ePlatform platform = ModuleUtils.getPlatform();
		Log.e(TAG, "Wxdenglu: "+platform);
		if (ePlatform.WX == platform) {
			Log.e(TAG, "Wxdenglu: 已登录");
			this.isLogin = SPUtils.getBoolean(activit, "KEY_LOGIN_ACTIVITY_MODE", true);
			mUnityPlayer.UnitySendMessage("Canvas", "QQCallBack", "");
		} else if (ePlatform.None == platform) {
			Log.e(TAG, "Wxdenglu: 登录");
			YSDKApi.login(ePlatform.WX);
		} else {
			Log.d("YSDK_CHECK", "Wxdenglu登录中~~~");
		}
	}

	public void Login(){
		Log.e(TAG, "TenLoge: ");
		// isLogin starts false and changes only when QQdenglu or WeiXindenglu finds an existing
		// login, so LoginSetTrue is sent until that happens.
		if (!isLogin) {
			mUnityPlayer.UnitySendMessage("Canvas", "LoginSetTrue", "");
		} else {
			mUnityPlayer.UnitySendMessage("Canvas", "LoginSetFalse", "");
		}
	}

	//启动客服的方法
	public void KeFu(){
		Intent intent = new Intent(this, PrivacyPolicyActivity.class);
		startActivity(intent);
	}
	//启动游戏
	public void StartGame(){
		Log.e(TAG, "StartGame: ");
		// Unity invokes these methods off the UI thread, and the ad SDK objects are created and
		// loaded on the UI thread through this post.
		activit.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				GDTInterstitial();
			}

		});
	}

	//启动游戏插屏广告
	public void WepAfStartGame() {
		// Like every interstitial placement method here, this differs from StartGame only in its
		// log text; all of them run the same GDTInterstitial.
		Log.e(TAG, "WepAfStartGame: ");
		activit.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				GDTInterstitial();
			}

		});
	}
	//加载界面插屏广告
	public void LoadingCha() {
		Log.e(TAG, "LoadingCha: ");
		activit.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				GDTInterstitial();
			}

		});
	}
	//暂停弹窗插屏广告
	public void PauseCha() {
		Log.e(TAG, "PauseCha: ");
		activit.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				GDTInterstitial();
			}
		});
	}
	//游戏主页插屏广告
	public void MainCha() {
		Log.e(TAG, "MainCha: ");
		activit.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				GDTInterstitial();
			}
		});
	}
	//失败插屏广告
	public void FailCha() {
		Log.e(TAG, "FailCha: ");
		activit.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				GDTInterstitial();
			}
		});
	}
	//成功插屏广告
	public void SuccessCha() {
		Log.e(TAG, "SuccessCha: ");
		activit.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				GDTInterstitial();
			}
		});
	}
	//开启章节插屏广告
	public void OpenCha() {
		Log.e(TAG, "OpenCha: ");
		activit.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				GDTInterstitial();
			}
		});
	}

	//关卡选择界面插屏广告
	public void MissionSelectCha() {
		Log.e(TAG, "MissionSelectCha: ");
		activit.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				GDTInterstitial();
			}
		});
	}

	//奖励子弹视频广告
	public void RewardBullet(){
		Log.e(TAG, "RewardBullet: ");
		// Index 0 makes onReward send Addbuttle to the "Player (1)" object.
		VideoIndex = 0;
		activit.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				GDTVideo();
			}
		});
	}

	//游戏视频广告1
	public void GameVideo1(){
		Log.e(TAG, "GameVideo1: ");
		VideoIndex = 1;
		activit.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				GDTVideo();
			}
		});
	}

	//游戏视频广告2
	public void GameVideo2(){
		Log.e(TAG, "GameVideo2: ");
		VideoIndex = 2;
		activit.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				GDTVideo();
			}
		});
	}

	//游戏视频广告3
	public void GameVideo3(){
		Log.e(TAG, "GameVideo3: ");
		VideoIndex = 3;
		activit.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				GDTVideo();
			}
		});
	}

	//游戏视频广告4
	public void GameVideo4(){
		Log.e(TAG, "GameVideo4: ");
		VideoIndex = 4;
		activit.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				GDTVideo();
			}
		});
	}

	//插屏广告
	public void GDTInterstitial(){
		Log.e(TAG, "GDTInterstitial: ");
		// Each call builds a new interstitial with a new listener. Nothing is shown until
		// onADReceive, which shows the ad at once; onNoAD and the render failures only log, so the
		// game gets no reply when no ad is available.
		iad = new UnifiedInterstitialAD(this, posId, new UnifiedInterstitialADListener() {
			@Override
			public void onADReceive() {
				//广告被成功加载的回调
				Log.e(TAG, "onADReceive: ");
				iad.show();
			}

			@Override
			public void onVideoCached() {
				//视频素材下载完成的回调，请在收到广告后调用show()
				Log.e(TAG, "onVideoCached: ");
			}

			@Override
			public void onNoAD(AdError adError) {
				Log.e(TAG, "onNoAD: " + adError);
			}

			@Override
			public void onADOpened() {
				Log.e(TAG, "onADOpened: ");
			}

			@Override
			public void onADExposure() {
				Log.e(TAG, "onADExposure: ");
			}

			@Override
			public void onADClicked() {
				//广告点击回调
				Log.e(TAG, "onADClicked: ");
			}

			@Override
			public void onADLeftApplication() {
				//广告点击离开应用时的回调
				Log.e(TAG, "onADLeftApplication: ");
			}

			@Override
			public void onADClosed() {
				//广告关闭后的回调
				Log.e(TAG, "onADClosed: ");
			}

			@Override
			public void onRenderSuccess() {
				//插屏广告视频/视频素材加载成功，渲染完成的回调
				Log.e(TAG, "onRenderSuccess: ");
			}

			@Override
			public void onRenderFail() {
				//插屏广告视频/视频素材加载失败的回调
				Log.e(TAG, "onRenderFail: ");
			}
		});
		iad.loadAD();
	}

	//视频广告
	public void GDTVideo(){
		Log.e(TAG, "GDTVideo: ");
        // Each call builds a new rewarded video ad with the placement from getPosID and starts its
        // load; the listener reads the rewardVideoAD field, which always holds the newest
        // instance.
        rewardVideoAD = new RewardVideoAD(this, getPosID(), new RewardVideoADListener() {
            @Override
            public void onADLoad() {
            	Log.e(TAG, "onADLoad: ");
            	// An ad that has not been shown is displayed only if it will stay valid for more
            	// than one second more; otherwise GDTVideo starts a new load. For example, with an
            	// expiry of 60000 ms elapsed time, loading at 58000 shows the ad, but loading at
            	// 59500 fails 59500 < 59000 and loads again.
            	if (!rewardVideoAD.hasShown()) {
            		long delta = 1000;//给广告过期时间加的buffer，1秒
            		//在广告有效时间内
            		if (SystemClock.elapsedRealtime() < (rewardVideoAD.getExpireTimestamp() - delta)) {
            			rewardVideoAD.showAD();
            		} else {
            			GDTVideo();
            			Log.e(TAG, "onADLoad: ");
            		}
            	} else {
					Log.e(TAG, "onADLoad: ");
            		GDTVideo();
            	}
            }

            @Override
            public void onVideoCached() {
            	Log.e(TAG, "onVideoCached: ");
            }

            @Override
            public void onADShow() {
            	Log.e(TAG, "onADShow: ");
            }

            @Override
            public void onADExpose() {
            	Log.e(TAG, "onADExpose: ");
            }

            @Override
            public void onReward(Map<String, Object> map) {
            	Log.e(TAG, "onReward: "+map);
            	// The reward message depends only on VideoIndex; a value outside 0 to 4 sends
            	// nothing.
            	if (VideoIndex == 0){
            		mUnityPlayer.UnitySendMessage("Player (1)", "Addbuttle", "");
				}else if (VideoIndex == 1){
					mUnityPlayer.UnitySendMessage("Button", "GameVideo1", "");
				}else if (VideoIndex == 2){
					mUnityPlayer.UnitySendMessage("Button", "GameVideo2", "");
				}else if (VideoIndex == 3){
					mUnityPlayer.UnitySendMessage("Button", "GameVideo3", "");
				}else if (VideoIndex == 4){
					mUnityPlayer.UnitySendMessage("Button", "GameVideo4", "");
				}
            }

            @Override
            public void onADClick() {
            	Log.e(TAG, "onADClick: ");
            }

            @Override
            public void onVideoComplete() {
            	Log.e(TAG, "onVideoComplete: ");
            }

            // Closing the video sends nothing to Unity; rewards arrive only through onReward.
            @Override
            public void onADClose() {
            }

            @Override
            public void onError(AdError adError) {
            	Log.e(TAG, "onError: "+adError);
            }
		});
        rewardVideoAD.loadAD();
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Activity results are also passed to YSDK so that its login flows launched from here can
		// finish.
		YSDKApi.onActivityResult(requestCode, resultCode, data);
	}
	@Override
	protected void onNewIntent(Intent intent) {
		// Stores the new intent so that later getIntent calls return it rather than the one that
		// launched the activity.
		setIntent(intent);
	}
	@Override protected void onDestroy ()
	{
		// The player is shut down before the activity's own teardown.
		mUnityPlayer.quit();
		super.onDestroy();
	}
	// onPause()/onResume() must be sent to UnityPlayer to enable pause and resource recreation on resume.
	@Override protected void onPause()
	{
		super.onPause();
		// Analytics session tracking and the Unity player are paused together, and both are
		// resumed in onResume.
		UMGameAgent.onPause(this);
		mUnityPlayer.pause();
	}
	@Override protected void onResume()
	{
		super.onResume();
		UMGameAgent.onResume(this);
		mUnityPlayer.resume();
	}
	@Override public void onLowMemory()
	{
		super.onLowMemory();
		mUnityPlayer.lowMemory();
	}
	@Override public void onTrimMemory(int level)
	{
		super.onTrimMemory(level);
		// Only the critical running level is passed to the player as low memory; the other trim
		// levels do nothing here.
		if (level == TRIM_MEMORY_RUNNING_CRITICAL)
		{
			mUnityPlayer.lowMemory();
		}
	}
	@Override public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		mUnityPlayer.configurationChanged(newConfig);
	}
	@Override public void onWindowFocusChanged(boolean hasFocus)
	{
		super.onWindowFocusChanged(hasFocus);
		mUnityPlayer.windowFocusChanged(hasFocus);
	}
	/**
	 * Only ACTION_MULTIPLE events are injected here; other key events follow normal dispatch into
	 * onKeyUp and onKeyDown.
	 */
	@Override public boolean dispatchKeyEvent(KeyEvent event) { if (event.getAction() == KeyEvent.ACTION_MULTIPLE) return mUnityPlayer.injectEvent(event); return super.dispatchKeyEvent(event); }
	/**
	 * Every key-up is injected into the player, whatever the key.
	 */
	@Override public boolean onKeyUp(int keyCode, KeyEvent event) { return mUnityPlayer.injectEvent(event); }
	@Override public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key finishes the activity and ends the process. Any other key-down returns
		// false and is not injected into Unity.
		if (keyCode == KeyEvent.KEYCODE_BACK){
			finish();
			System.exit(0);
		}
		return false;
	}
	@Override public boolean onTouchEvent(MotionEvent event) { return mUnityPlayer.injectEvent(event); }
	@Override public boolean onGenericMotionEvent(MotionEvent event) { return mUnityPlayer.injectEvent(event); }

	@Override
	public void onLoginLimitNotify(AntiAddictRet antiAddictRet) {
		Log.e(TAG, "onLoginLimitNotify: "+antiAddictRet);
		// A ret of 0 passes the notification to YSDKDemoApi.executeInstruction; any other value is
		// only logged.
		if(antiAddictRet.ret == 0){
			YSDKDemoApi.executeInstruction(antiAddictRet);
		}
	}

	@Override
	public void onTimeLimitNotify(AntiAddictRet antiAddictRet) {
		Log.e(TAG, "onTimeLimitNotify: "+antiAddictRet);
		if(antiAddictRet.ret == 0){
			YSDKDemoApi.executeInstruction(antiAddictRet);
		}
	}
	/**
	 * Returns a fixed rewarded video placement ID; GDTVideo calls it once per load.
	 */
	private String getPosID() {
		return "YOUR_REWARD_VIDEO_POS_ID";
	}
}

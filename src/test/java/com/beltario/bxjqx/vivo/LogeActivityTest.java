/*
 * Checks, under Robolectric, the privacy-consent dialog that LogeActivity shows when it starts. It
 * covers how the tip text marks its key phrase, the dialog's width, and what the exit and enter
 * buttons do. Each test starts with YSDK logged out and the game activity built. It then takes the
 * newest dialog as the one under test. YSDK keeps its login in memory here, so the platform can be
 * read back right after a click.
 */
package com.beltario.bxjqx.vivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.beltario.bxjqx.vivo.api.ModuleUtils;
import com.beltario.bxjqx.vivo.api.YSDKDemoApi;
import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.framework.common.ePlatform;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LogeActivityTest {
    private LogeActivity loge;
    private Dialog dialog;

    /** The privacy screen opens over the game, as UnityPlayerActivity starts it. */
    @Before
    public void open() {
        // The login platform is static in YSDKApi, so this logout stops a login from an earlier
        // test from carrying over.
        YSDKApi.logout();
        // The game activity is built first, so the YSDK listeners and sActivityRef it sets up
        // exist before the privacy screen runs.
        Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        loge = Robolectric.buildActivity(LogeActivity.class).setup().get();
        // Assumes the privacy dialog is the last dialog opened during setup; every test below acts
        // on it.
        dialog = ShadowDialog.getLatestDialog();
    }

    @Test
    public void privacyDialogMarksKeyPhrase() {
        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelable());
        Spanned tips = (Spanned) ((TextView) dialog.findViewById(R.id.tv_privacy_tips)).getText();
        String key = loge.getString(R.string.privacy_log_tips_key2);
        int start = tips.toString().indexOf(key);
        // Taking index [0] assumes the key phrase carries the only foreground-colour span in the
        // tips.
        ForegroundColorSpan color = tips.getSpans(0, tips.length(), ForegroundColorSpan.class)[0];
        assertEquals(loge.getColor(R.color.colorBlue), color.getForegroundColor());
        assertEquals(start, tips.getSpanStart(color));
        assertEquals(start + key.length(), tips.getSpanEnd(color));
        // Size and clickable spans are looked up at the phrase's first character, so each must
        // cover at least that position. The size is 18 in dip units, not pixels.
        AbsoluteSizeSpan size = tips.getSpans(start, start, AbsoluteSizeSpan.class)[0];
        assertEquals(18, size.getSize());
        assertTrue(size.getDip());
        // The paint starts underlined. After updateDrawState it must not be underlined, which
        // shows that the clickable span turns off the usual link underline.
        TextPaint paint = new TextPaint();
        paint.setUnderlineText(true);
        tips.getSpans(start, start, ClickableSpan.class)[0].updateDrawState(paint);
        assertFalse(paint.isUnderlineText());
        // The expected width is 80% of the display width, truncated to an int: 1080 px gives 864,
        // and 1081 gives 864 as well.
        assertEquals((int) (loge.getWindowManager().getDefaultDisplay().getWidth() * 0.8),
                dialog.getWindow().getAttributes().width);
    }

    @Test
    public void exitDismissesAndFinishes() {
        dialog.findViewById(R.id.btn_exit).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(loge.isFinishing());
    }

    @Test
    public void enterLogsInThenReturnsToGame() {
        // The first enter click starts a QQ login and points sActivityRef at LogeActivity, while
        // the dialog stays open. The second click, with the login in place, closes the dialog and
        // finishes the activity.
        dialog.findViewById(R.id.btn_enter).performClick();
        assertSame(loge, YSDKDemoApi.sActivityRef.get());
        assertEquals(ePlatform.QQ, ModuleUtils.getPlatform());
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btn_enter).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(loge.isFinishing());
    }

    @Test
    public void reLoginOnlyOnFlag3101() {
        // Entering and then logging out leaves the platform at None. The shared check then runs
        // against whatever user listener YSDK holds after the enter flow.
        dialog.findViewById(R.id.btn_enter).performClick();
        YSDKApi.logout();
        UnityPlayerActivityTest.assertReLoginOnlyOnFlag3101();
    }
}

/*
 * Walks through app start once and prints the screens. The intent started while Robolectric
 * created the application is kept as the paid check. The launcher intent opens FirstActivity, and
 * the intent that FirstActivity starts opens the privacy screen. The saved paid-check intent is
 * then opened to show its dialog. The asserts pin the privacy page asset, that FirstActivity
 * finishes, and that the stub's default answer leaves the buy dialog showing.
 */
package game.happy.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;

import com.qyg.vivosdkhelper.R;
import com.vivo.sdkplugin.dialog.AuthenticDialogActivity;
import com.vivo.unionsdk.ui.UnionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowView;

//启动程序：Robolectric 按清单创建 MainApplication，再打开桌面入口，打印出现的界面
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void start() {
        Application app = RuntimeEnvironment.getApplication();
        // The intent is kept aside and opened only after the privacy screen, so the latest dialog
        // read below belongs to the paid check.
        Intent paidCheck = shadowOf(app).getNextStartedActivity();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity first = Robolectric.buildActivity(FirstActivity.class, launch).setup().get();
        Activity privacy = Robolectric.buildActivity(PrivacyPolicyActivity.class, shadowOf(first).getNextStartedActivity()).setup().get();
        // The privacy page is read from the URL last loaded by the screen's WebView.
        String page = shadowOf((WebView) privacy.findViewById(R.id.webview)).getLastLoadedUrl();
        Robolectric.buildActivity(UnionActivity.class, paidCheck).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // innerText gathers the text under the dialog's decor view for the printout.
        String dialogText = ShadowView.innerText(dialog.getWindow().getDecorView());
        System.out.println("FirstActivity -> PrivacyPolicyActivity: " + page + "\n付费校验: " + dialogText);
        assertTrue(first.isFinishing());
        assertEquals("file:///android_asset/web/yinsi.htm", page);
        assertTrue(dialog instanceof AuthenticDialogActivity.GameBuyDialog && dialog.isShowing());
    }
}

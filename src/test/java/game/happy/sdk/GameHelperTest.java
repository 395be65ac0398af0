/*
 * Robolectric tests of the game shell: the privacy screen and its stored agreement flag,
 * FirstActivity's ad schedule, its floating menu, and rewarded video through SDKHelper. Ads come
 * from the VivoAdUtil stub, whose static asked list and noFill flag survive between tests and are
 * reset after each one. game() stores agreement first, so FirstActivity opens as the game instead
 * of starting the privacy screen.
 */
package game.happy.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.qyg.vivoad.VivoAdUtil;
import com.qyg.vivosdkhelper.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GameHelperTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void resetAds() {
        VivoAdUtil.noFill = false;
        VivoAdUtil.asked.clear();
    }

    private boolean agreed() {
        // Reads the flag that the privacy screen writes: file agree, key isagree, false when the
        // key is absent; mode 0 is MODE_PRIVATE.
        return app.getSharedPreferences("agree", 0).getBoolean("isagree", false);
    }

    private Activity game() {
        // commit writes synchronously, so FirstActivity sees the flag when it is created on the
        // next line.
        app.getSharedPreferences("agree", 0).edit().putBoolean("isagree", true).commit();
        return Robolectric.setupActivity(FirstActivity.class);
    }

    private String started(Activity activity) {
        // If nothing was started, getNextStartedActivity gives null and this call throws, which
        // fails the test.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void agreeSavesFlagOpensGameThenAgreeButtonIsGone() {
        Activity privacy = Robolectric.setupActivity(PrivacyPolicyActivity.class);
        privacy.findViewById(R.id.btn_agree).performClick();
        assertTrue(agreed());
        assertEquals(FirstActivity.class.getName(), started(privacy));
        assertTrue(privacy.isFinishing());
        privacy = Robolectric.setupActivity(PrivacyPolicyActivity.class);
        // Once agreement is stored, a new privacy screen hides the agree button, and exit just
        // finishes it without a dialog.
        assertEquals(View.GONE, privacy.findViewById(R.id.btn_agree).getVisibility());
        privacy.findViewById(R.id.btn_exit).performClick();
        assertTrue(privacy.isFinishing());
    }

    @Test
    public void exitBeforeAgreeingAsks() {
        Activity privacy = Robolectric.setupActivity(PrivacyPolicyActivity.class);
        privacy.findViewById(R.id.btn_exit).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("不同意无法进入游戏", shadowOf(dialog).getMessage());
        // The neutral button ends the privacy screen without storing agreement; the idle runs the
        // work that the click posted.
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(privacy.isFinishing());
        assertFalse(agreed());
    }

    @Test
    public void gameShowsBannerThenInterstitialAgainAfterClose() {
        Activity game = game();
        // For nolabel, labelValue hands back the supplied default of 7, and the one-argument form
        // gives false.
        assertEquals(7, LabelUtil.getInstance().labelValue(game, "nolabel", 7));
        assertFalse(LabelUtil.getInstance().labelValue(game, "nolabel"));
        Params params = MainApplication.application.params;
        String banner = params.getVivoAdNormalBannerId(), inter = params.getVivoAdNativeInterId();
        //label.properties：cptlsj=10，cpsj=20
        assertEquals(Arrays.asList(banner), VivoAdUtil.asked);
        // The first interstitial comes at 10 s. The stub closes it at once, and the close requests
        // a banner again, giving banner, inter, banner.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(Arrays.asList(banner, inter, banner), VivoAdUtil.asked);
        // The next interstitial is due 20 s after the first, at 30 s: 19 more seconds (29 s in
        // all) adds nothing, and the 20th second adds inter and then banner.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(19));
        assertEquals(3, VivoAdUtil.asked.size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(Arrays.asList(banner, inter, banner, inter, banner), VivoAdUtil.asked);
    }

    @Test
    public void floatMenuShowsKeFuEmailAndOpensPrivacy() {
        Activity game = game();
        // The float button is taken as the first child of the content frame.
        View button = ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
        button.performClick();
        AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        // Two items: index 0 shows the support email message, and index 1 opens the privacy
        // screen.
        assertEquals(2, shadowOf(menu).getItems().length);
        shadowOf(menu).clickOnItem(0);
        assertEquals("客服邮箱：kefu@happygame.example", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        // The menu is opened again so that the second item is picked from a fresh dialog.
        button.performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals(PrivacyPolicyActivity.class.getName(), started(game));
    }

    @Test
    public void rewardedVideoRewardsAndNoFillFails() {
        game();
        final List<String> heard = new ArrayList<>();
        RewardAdCallback callback = new RewardAdCallback() {
            @Override
            public void onRewardSuccess() {
                heard.add("success");
            }

            @Override
            public void onRewardFailed() {
                heard.add("failed");
            }
        };
        SDKHelper.getInstance().showVideoAd(callback);
        // With fill, the stub calls showSuccess, videoReward and close in that order, and the
        // callback hears exactly one success.
        assertEquals(Arrays.asList("success"), heard);
        heard.clear();
        VivoAdUtil.noFill = true;
        SDKHelper.getInstance().showVideoAd(callback);
        // With noFill, fill calls showFailed, and the callback hears exactly one failure.
        assertEquals(Arrays.asList("failed"), heard);
    }
}

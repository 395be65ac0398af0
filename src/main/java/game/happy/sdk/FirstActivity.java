/*
 * Launch-screen gate. Without the saved agreement flag, it forwards to the privacy screen and
 * closes. Otherwise it starts SDKHelper, and back asks for exit confirmation through VivoPayUtil.
 */
package game.happy.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import game.qyg.sdk.vivopay.VivoExitGameListener;
import game.qyg.sdk.vivopay.VivoPayUtil;

//启动页：未同意隐私协议先去协议页，同意后是游戏画面
public class FirstActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing isagree flag reads as false, so the first launch goes to the privacy screen.
        if (!getSharedPreferences("agree", Context.MODE_PRIVATE).getBoolean("isagree", false)) {
            startActivity(new Intent(this, PrivacyPolicyActivity.class));
            finish();
            // Returning here keeps SDKHelper from starting before agreement.
            return;
        }
        SDKHelper.getInstance().initSDKHelper(this);
    }

    @Override
    public void onBackPressed() {
        VivoPayUtil.getInstance().exitGame(this, new VivoExitGameListener() {
            @Override
            public void onExitCancel() {
            }

            @Override
            public void onExitConfirm() {
                // Only confirmation finishes the activity; cancelling leaves the game running.
                finish();
            }
        });
    }
}

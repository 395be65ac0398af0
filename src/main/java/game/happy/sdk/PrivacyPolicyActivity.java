/*
 * Shows the bundled privacy policy page in a WebView and records whether the player has agreed to
 * it. onCreate picks an HTML file from the assets "web" folder, loads it, and reads the "isagree"
 * flag from the "agree" preferences. agreeAndStartGame writes that flag, opens FirstActivity and
 * closes this page. Once the flag is set, the agree button is hidden and exit just closes the
 * page. Before that, exit asks again with a dialog whose accept choice takes the same path as the
 * agree button.
 */
package game.happy.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;

import com.qyg.vivosdkhelper.R;

import java.io.IOException;

//隐私协议详情页
public class PrivacyPolicyActivity extends Activity {
    private Activity mActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);

        WebView webview = findViewById(R.id.webview);
        Button btnExit = findViewById(R.id.btn_exit);
        Button btnAgree = findViewById(R.id.btn_agree);

        // Used when the asset listing fails or holds none of the four accepted names; the loop
        // does not break, so if several of them exist, the last one listed wins.
        String url = "file:///android_asset/web/yinsi.htm";
        try {
            // Lists only the entries of the assets "web" folder; an IOException leaves the default
            // url in place.
            String[] fileNames = getAssets().list("web");
            for (int i = 0; i < fileNames.length; i++) {
                String name = fileNames[i];
                if (name.equals("index.html") || name.equals("index.htm") || name.equals("yinsi.htm") || name.equals("yinsi.html")) {
                    url = "file:///android_asset/web/" + name;

                }

                Log.e("app", name + "::ddddd");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }


        webview.loadUrl(url);

        mActivity = this;

        SharedPreferences sp = getSharedPreferences("agree", Context.MODE_PRIVATE);
        // Read once when the page opens and captured by both listeners, so the exit button acts on
        // the state at that moment; agreeing finishes this activity, so the value is not reused
        // afterwards.
        final boolean isAgreed = sp.getBoolean("isagree", false);

        if (isAgreed) {
            btnAgree.setVisibility(View.GONE);
        } else {
            btnAgree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    agreeAndStartGame();

                }
            });
        }

        //退出
        btnExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A player who has already agreed can leave the policy page without being asked
                // again.
                if (isAgreed) {
                    mActivity.finish();
                    return;
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
                    builder.setMessage("不同意无法进入游戏");

                    // The dialog's accept choice persists consent and starts the game exactly like
                    // the agree button.
                    builder.setPositiveButton("同意", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            agreeAndStartGame();
                        }
                    });

                    builder.setNeutralButton("退出", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            mActivity.finish();
                        }
                    });

                    builder.create().show();
                }
            }
        });

        //设置防止休眠
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * commit() writes the flag synchronously, so it is stored before FirstActivity starts;
     * finish() takes this page off the back stack so Back does not return to it.
     */
    private void agreeAndStartGame() {
        SharedPreferences sp = getSharedPreferences("agree", Context.MODE_PRIVATE);
        sp.edit().putBoolean("isagree", true).commit();

        startActivity(new Intent(PrivacyPolicyActivity.this, FirstActivity.class));
        finish();
    }
}

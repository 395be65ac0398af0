/*
 * Singleton that connects the game activity to a floating menu button and to ad display.
 * initSDKHelper must run first: it stores the activity that every other method uses, reads timing
 * and close-size settings through LabelUtil, sets up the ad library when a media id is configured,
 * shows the banner and schedules the first interstitial. After that, interstitials repeat through
 * interHandler: each failure or close re-posts a message after interJianGe seconds and requests
 * the banner again. showVideoAd turns ad callbacks into RewardAdCallback calls, and showBtnUI
 * turns floating-button taps into a support dialog or the privacy page.
 */
package game.happy.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.qyg.afloat.FloatBtn;
import com.qyg.afloat.Listener;
import com.qyg.vivoad.AdCallback;
import com.qyg.vivoad.VivoAdUtil;

public class SDKHelper {
    private static SDKHelper sdkHelper;

    /**
     * synchronized so that two threads making the first call at once still share one instance.
     */
    public static synchronized SDKHelper getInstance() {
        if (sdkHelper == null) {
            sdkHelper = new SDKHelper();
        }
        return sdkHelper;
    }

    /**
     * Set only by initSDKHelper; every other method dereferences it, so it must be called first.
     */
    private Activity mActivity;

    //间隔时间
    int interStart = 30;
    /**
     * Values in seconds that initSDKHelper replaces from labels: interStart delays the first
     * interstitial, interJianGe is the gap after each failed or closed one.
     */
    int interJianGe = 30;
    /**
     * Close sizes handed to setCloseSize: 30 when the matching label is on, -1 when it is off.
     */
    int interCloseSize = 30;
    int bannerCloseSize = 30;


    public void initSDKHelper(Activity activity) {
        this.mActivity = activity;

        FloatBtn.getInstance().init(mActivity, false, new Listener() {
            @Override
            public void onClickMoreGame() {
                showBtnUI(2);
            }

            @Override
            public void onClickYinSi() {
                showBtnUI(1);
            }

            @Override
            public void onClickKeFu() {
                showBtnUI(0);
            }
        });
        FloatBtn.getInstance().setFloatViewPosition(0.5f);

        // Integer lookups fall back to 30 when the label gives no value.
        interStart = LabelUtil.getInstance().labelValue(mActivity, "cptlsj", 30);
        interJianGe = LabelUtil.getInstance().labelValue(mActivity, "cpsj", 30);
        // The boolean lookup picks between two fixed sizes, e.g. "cpqy" on gives 30, off gives -1.
        interCloseSize = LabelUtil.getInstance().labelValue(mActivity, "cpqy") ? 30 : -1;
        bannerCloseSize = LabelUtil.getInstance().labelValue(mActivity, "bannerqy") ? 30 : -1;

        //初始化vivo广告
        if (!TextUtils.isEmpty(MainApplication.application.params.getVivoAdMediaId())) {
            VivoAdUtil.getInstance().initOnActivity(mActivity);
            VivoAdUtil.getInstance().setCloseSize(interCloseSize, bannerCloseSize);
        }

        showBannerAd();
        // Seconds become milliseconds, so the default 30 waits 30000 ms; the message content is
        // ignored by the handler.
        interHandler.sendEmptyMessageDelayed(1, interStart * 1000);
        FloatBtn.getInstance().show();
    }

    /**
     * Shows only when the "banner" label is on and a banner id is configured. All callbacks are
     * empty, so the banner is requested again only from the interstitial callbacks.
     */
    private void showBannerAd() {
        //主banner
        if (LabelUtil.getInstance().labelValue(mActivity, "banner") && !TextUtils.isEmpty(MainApplication.application.params.getVivoAdNormalBannerId())) {
            VivoAdUtil.getInstance().showBanner(1, mActivity, MainApplication.application.params.getVivoAdNormalBannerId(), new AdCallback() {
                @Override
                public void showSuccess() {

                }

                @Override
                public void showFailed(String s) {

                }

                @Override
                public void videoReward() {

                }

                @Override
                public void close() {

                }
            });
        }
    }

    /**
     * Created without a Looper argument, so it posts to the looper of the thread that builds
     * SDKHelper; every message it receives triggers an interstitial attempt.
     */
    private Handler interHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            showNativeInter();
        }
    };


    private void showNativeInter() {
        // When the label is off or no id is set, nothing is re-posted, so the repeating
        // interstitial cycle stops here.
        if (LabelUtil.getInstance().labelValue(mActivity, "cp") && !TextUtils.isEmpty(MainApplication.application.params.getVivoAdNativeInterId())) {
            VivoAdUtil.getInstance().showNativeExpressInter(mActivity, MainApplication.application.params.getVivoAdNativeInterId(), new AdCallback() {
                @Override
                public void showSuccess() {

                }

                @Override
                public void showFailed(String s) {
                    // A failed load is retried after the normal gap, and the banner is requested
                    // again in the meantime.
                    interHandler.sendEmptyMessageDelayed(1, interJianGe * 1000);

                    showBannerAd();
                }

                @Override
                public void videoReward() {

                }

                @Override
                public void close() {
                    // Closing starts the next wait, so interstitials are spaced interJianGe
                    // seconds after each close rather than after each show.
                    interHandler.sendEmptyMessageDelayed(1, interJianGe * 1000);

                    showBannerAd();
                }
            });
        }
    }


    //是否显示对应的浮动按钮：0客服，1隐私
    public boolean canShowBtn(int id) {
        // Ids 0 and 1 return true; every other id, including 2 from the more-games tap, returns
        // false.
        if (id == 0)
            return true;
        if (id == 1)
            return true;
        return false;
    }

    /**
     * Type 0 shows the support email and type 1 opens the privacy page. Any other type, e.g. 2, is
     * logged under the privacy label but changes nothing on screen.
     */
    public void showBtnUI(final int type) {
        Log.e("App", "显示：" + (type == 0 ? "客服" : "隐私"));
        mActivity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (type == 0) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
                    builder.setTitle("联系客服");
                    builder.setMessage("客服邮箱：" + MainApplication.application.params.getKeFuEmail());

                    builder.setPositiveButton("确定", null);
                    builder.show();
                } else if (type == 1) {
                    //点击隐私协议
                    mActivity.startActivity(new Intent(mActivity, PrivacyPolicyActivity.class));
                }
            }
        });

    }

    /**
     * Runs on the UI thread. A reward calls onRewardSuccess at once; close reports onRewardFailed
     * only when no reward arrived, so closing a fully watched video sends no second result.
     */
    public void showVideoAd(final RewardAdCallback rewardAdCallback) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                VivoAdUtil.getInstance().rewardAd(mActivity, MainApplication.application.params.getVivoAdRewardId(), new AdCallback() {
                    // Belongs to this request's callback object, so each call to showVideoAd
                    // starts unrewarded.
                    private boolean rewarded;

                    @Override
                    public void showSuccess() {
                    }

                    @Override
                    public void showFailed(String s) {
                        if (rewardAdCallback != null) {
                            rewardAdCallback.onRewardFailed();
                        }
                    }

                    @Override
                    public void videoReward() {
                        rewarded = true;
                        if (rewardAdCallback != null) {
                            rewardAdCallback.onRewardSuccess();
                        }
                    }

                    @Override
                    public void close() {
                        //关闭
                        if (rewardAdCallback != null && !rewarded) {
                            rewardAdCallback.onRewardFailed();
                        }
                    }
                });
            }
        });

    }
}

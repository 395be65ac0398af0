/*
 * Receives the outcome of a rewarded video: success or failure.
 */
package game.happy.sdk;

public interface RewardAdCallback {
    public void onRewardSuccess();

    public void onRewardFailed();
}

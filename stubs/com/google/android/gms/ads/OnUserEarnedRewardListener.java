// Stand-in for the ads SDK's reward listener: onUserEarnedReward receives the reward item of a rewarded ad.
package com.google.android.gms.ads;

public interface OnUserEarnedRewardListener {
    void onUserEarnedReward(Object rewardItem);
}

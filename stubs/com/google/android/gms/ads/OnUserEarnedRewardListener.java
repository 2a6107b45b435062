// Stand-in for the ads SDK's reward listener: a() receives the reward item of a rewarded ad.
package com.google.android.gms.ads;

public interface OnUserEarnedRewardListener {
    void a(Object rewardItem);
}

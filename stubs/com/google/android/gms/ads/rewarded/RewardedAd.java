// Stand-in for the ads SDK's rewarded ad (no ad server here): a load answers "no fill"; show reports
// shown, the reward (the ad stands for its reward item), then dismissed.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public class RewardedAd {
    public final String adUnit;
    public FullScreenContentCallback contentCallback;

    public RewardedAd(String adUnit) {
        this.adUnit = adUnit;
    }

    public static void load(Context context, String adUnit, AdRequest request, AdLoadCallback callback) {
        callback.onAdFailedToLoad(new LoadAdError("No fill."));
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        contentCallback = callback;
    }

    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (contentCallback != null) {
                contentCallback.onAdShowedFullScreenContent();
            }
            listener.onUserEarnedReward(this);
            if (contentCallback != null) {
                contentCallback.onAdDismissedFullScreenContent();
            }
        });
    }
}

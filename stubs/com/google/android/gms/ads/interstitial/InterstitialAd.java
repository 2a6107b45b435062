// Stand-in for the ads SDK's interstitial ad (no ad server here): every load answers "no fill".
// An ad built directly shows without a screen: shown, then dismissed.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;

public class InterstitialAd {
    public final String adUnit;
    public FullScreenContentCallback contentCallback;

    public InterstitialAd(String adUnit) {
        this.adUnit = adUnit;
    }

    public static void load(Context context, String adUnit, AdRequest request, AdLoadCallback callback) {
        callback.onAdFailedToLoad(new LoadAdError("No fill."));
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        contentCallback = callback;
    }

    // Callers set the callback after show(), so the callbacks are posted to the main thread.
    public void show(Activity activity) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (contentCallback != null) {
                contentCallback.onAdShowedFullScreenContent();
                contentCallback.onAdDismissedFullScreenContent();
            }
        });
    }
}

// Stand-in for the ads SDK's ad load callback: onAdFailedToLoad with the error, or onAdLoaded with the ad.
package com.google.android.gms.ads;

public interface AdLoadCallback {
    void onAdFailedToLoad(LoadAdError error);

    void onAdLoaded(Object ad);
}

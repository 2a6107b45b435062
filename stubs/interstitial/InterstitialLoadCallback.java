// Stand-in for the ads SDK's ad load callback: onFailed with the error, or onLoaded with the ad.
package interstitial;

import aderror.AdLoadError;

public interface InterstitialLoadCallback {
    void onFailed(AdLoadError error);

    void onLoaded(Object ad);
}

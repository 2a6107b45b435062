/*
 * Holds one shared, stateless instance of a Google Mobile Ads initialization-complete callback;
 * completion triggers no action.
 */
package app.listeners;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class RemoveBgAdsInitListener implements OnInitializationCompleteListener {

    public static final RemoveBgAdsInitListener instance = new RemoveBgAdsInitListener();

    @Override
    public final void onInitializationComplete() {
    }
}

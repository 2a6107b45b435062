/*
 * Offers one shared, stateless Google Mobile Ads initialization-complete callback whose handler
 * does nothing when initialization finishes.
 */
package app.listeners;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class MainAdsInitListener implements OnInitializationCompleteListener {

    public static final MainAdsInitListener instance = new MainAdsInitListener();

    @Override
    public final void onInitializationComplete() {
    }
}

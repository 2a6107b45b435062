/*
 * Shared stateless instance whose ads-initialization completion callback does nothing.
 */
package app.listeners;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class WorkAdsConfig implements OnInitializationCompleteListener {

    public static final WorkAdsConfig instance = new WorkAdsConfig();

    @Override
    public final void onInitializationComplete() {
    }
}

package listeners;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Shared stateless instance for the eraser screen; completion of ads initialization triggers no work.
 */
public final class EraserAdsInitListener implements OnInitializationCompleteListener {

    public static final EraserAdsInitListener INSTANCE = new EraserAdsInitListener();

    @Override
    public final void onInitializationComplete() {
    }
}

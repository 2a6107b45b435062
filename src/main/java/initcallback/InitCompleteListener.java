package initcallback;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Stateless shared listener; completion of ads initialization triggers no work.
 */
public final class InitCompleteListener implements OnInitializationCompleteListener {

    public static final InitCompleteListener INSTANCE = new InitCompleteListener();

    @Override
    public final void onInitializationComplete() {
    }
}

package initcallback;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.zenvafen.background.bgeraser.AppEditor;

/**
 * Stateless shared listener. Its callback only reads AppEditor.initFlag, which is always 0, and
 * has no other effect.
 */
public final class InitCompleteListener implements OnInitializationCompleteListener {

    public static final InitCompleteListener INSTANCE = new InitCompleteListener();

    @Override
    public final void onInitializationComplete() {
        int flag = AppEditor.initFlag;
    }
}

/*
 * When Dexter reports a permission request error, shows a short toast with the Error_occurred
 * text. It uses the activity held by the owning MainActivity.SecondPermissionListener, and the
 * error passed in is not inspected.
 */
package app.listeners;

import android.widget.Toast;

import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequestErrorListener;
import com.zenvafen.background.bgeraser.R;
import com.zenvafen.background.bgeraser.activities.MainActivity;

public final class SecondPermissionErrorListener implements PermissionRequestErrorListener {

    public final MainActivity.SecondPermissionListener owner;

    @Override
    public final void onError(DexterError error) {
        Toast.makeText(owner.activity, this.owner.activity.getResources().getString(R.string.Error_occurred), Toast.LENGTH_SHORT).show();
    }

    public SecondPermissionErrorListener(MainActivity.SecondPermissionListener owner) {
        this.owner = owner;
    }

}

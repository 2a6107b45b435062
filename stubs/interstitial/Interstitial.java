// Stand-in for the ads SDK's interstitial ad (no ad server here): every load answers "no fill".
// An ad built directly shows without a screen: shown (n), then dismissed (k).
package interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.r_2;

import aderror.AdLoadError;

import com.google.android.gms.ads.AdRequest;

public class Interstitial {
    public final String adUnit;
    public r_2 contentCallback;

    public Interstitial(String adUnit) {
        this.adUnit = adUnit;
    }

    public static void load(Context context, String adUnit, AdRequest request, InterstitialLoadCallback callback) {
        callback.onFailed(new AdLoadError("No fill."));
    }

    public void setContentCallback(r_2 callback) {
        contentCallback = callback;
    }

    // Callers set the callback after show(), so the callbacks are posted to the main thread.
    public void show(Activity activity) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (contentCallback != null) {
                contentCallback.n();
                contentCallback.k();
            }
        });
    }
}

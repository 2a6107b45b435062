// Stand-in for the ads SDK's rewarded ad (no ad server here): b (load) answers "no fill"; c sets
// the content callback; d shows: shown (n), reward (the ad stands for its reward item), dismissed (k).
package s4;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.r_2;

import aderror.AdLoadError;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

import interstitial.InterstitialLoadCallback;

public class b_2 {
    public final String adUnit;
    public r_2 contentCallback;

    public b_2(String adUnit) {
        this.adUnit = adUnit;
    }

    public static void b(Context context, String adUnit, AdRequest request, InterstitialLoadCallback callback) {
        callback.onFailed(new AdLoadError("No fill."));
    }

    public void c(r_2 callback) {
        contentCallback = callback;
    }

    public void d(Activity activity, OnUserEarnedRewardListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (contentCallback != null) {
                contentCallback.n();
            }
            listener.a(this);
            if (contentCallback != null) {
                contentCallback.k();
            }
        });
    }
}

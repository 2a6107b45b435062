package app.listeners;

import android.content.Intent;

import com.zenvafen.background.bgeraser.activities.MainActivity;
import com.zenvafen.background.bgeraser.activities.SplashScreenActivity;

/**
 * Runs after the splash delay: opens the home screen and closes the splash.
 */
public final class SplashDelayRunnable implements Runnable {

    public final SplashScreenActivity activity;

    public SplashDelayRunnable(SplashScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }
}

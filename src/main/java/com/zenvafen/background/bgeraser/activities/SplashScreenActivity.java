/*
 * Splash screen that shows its layout, applies the locale and, after 3000 ms, runs
 * SplashDelayRunnable with this activity on the main thread.
 */
package com.zenvafen.background.bgeraser.activities;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.zenvafen.background.bgeraser.R;

import app.listeners.SplashDelayRunnable;

import compat.BaseActivity;

import utils.LocaleHelper;

public class SplashScreenActivity extends BaseActivity {
    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_splash);
        LocaleHelper.applyLocale(this);
        // The Handler is bound to the main looper, so the runnable runs on the UI thread after the
        // 3-second delay.
        new Handler(Looper.getMainLooper()).postDelayed(
                new SplashDelayRunnable(this),
                3000L
        );
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Asks the runtime for a garbage collection after the screen is destroyed; this is only a
        // hint to the VM.
        Runtime.getRuntime().gc();
    }

    @Override
    public final void attachBaseContext(Context context) {
        super.attachBaseContext(LocaleHelper.applyLocale(context));
    }
}

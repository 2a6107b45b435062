/*
 * Application subclass that prepares process-wide services before any screen opens. It installs
 * multidex support and lifts the StrictMode file-URI check on API 24 and later. It then
 * initializes Firebase, vector drawables from resources, the Mobile Ads SDK with a completion
 * listener that does nothing, and the saved locale for the application context.
 */
package com.zenvafen.background.bgeraser;

import android.content.Context;
import android.os.Build;
import android.os.StrictMode;

import androidx.appcompat.app.AppCompatDelegate;

import com.google.android.gms.ads.MobileAds;
import com.google.firebase.FirebaseApp;

import initcallback.InitCompleteListener;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import utils.LocaleHelper;

public class AppEditor extends MultiDexApplication {

    public static final int initFlag;

    static {
        initFlag = 0;
    }

    @Override
    public final void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        MultiDex.install(this);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                // The hidden method is looked up by name and invoked statically with a null
                // receiver; any lookup or invocation failure is printed and startup continues.
                StrictMode.class.getMethod("disableDeathOnFileUriExposure").invoke(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        FirebaseApp.initializeApp(this);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        MobileAds.initialize(this, InitCompleteListener.INSTANCE);
        LocaleHelper.applyLocale(getApplicationContext());
    }
}

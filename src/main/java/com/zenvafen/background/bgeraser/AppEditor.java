package com.zenvafen.background.bgeraser;

import android.content.Context;
import android.os.Build;
import android.os.StrictMode;

import androidx.appcompat.widget.i1_2;

import collection.CompactSet;

import com.google.android.gms.ads.MobileAds;

import compat.CompatDelegate;

import initcallback.InitCompleteListener;

import java.lang.ref.WeakReference;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import startup.StartupInitializer;

import utils.LocaleHelper;

/**
 * Application class. Its onCreate orders startup as: StrictMode tweak, startup initializer, ads
 * initialization, then locale.
 */
public class AppEditor extends MultiDexApplication {

    public static final int initFlag;

    static {
        initFlag = 0;
    }

    @Override
    public final void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installs secondary dex files right after the base context is attached, before classes
        // from them are loaded.
        MultiDex.install(this);
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        MultiDex.install(this);

        getApplicationContext();

        // The method is looked up by name at runtime, so if the lookup or call fails the stack
        // trace is printed and startup continues.
        if (Build.VERSION.SDK_INT >= 24) {
            try {
                StrictMode.class.getMethod("disableDeathOnFileUriExposure").invoke(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        StartupInitializer.initialize(this);
        CompactSet<WeakReference<CompatDelegate>> delegates = CompatDelegate.activeDelegates;
        i1_2.a = true;

        // Started with the shared listener, which ignores the completion result.
        MobileAds.initialize(this, InitCompleteListener.INSTANCE);
        LocaleHelper.applyLocale(getApplicationContext());
    }
}

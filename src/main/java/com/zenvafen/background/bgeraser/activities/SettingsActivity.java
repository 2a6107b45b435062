/*
 * Settings screen that wires each row to a listener. The share, rate, feedback and privacy rows
 * use listener classes that are given this activity, and the back arrow behaves like the back key.
 * The more-apps row opens the publisher's store page, with a fallback link. The locale is applied
 * when the base context is attached and again at the end of onCreate.
 */
package com.zenvafen.background.bgeraser.activities;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.zenvafen.background.bgeraser.R;

import app.listeners.FeedbackListener;
import app.listeners.PrivacyPolicyListener;
import app.listeners.RateAppListener;
import app.listeners.ShareAppListener;

import compat.BaseActivity;

import utils.LocaleHelper;

public class SettingsActivity extends BaseActivity {
    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_settings);
        // The back arrow reuses onBackPressed, so it behaves the same as the system back key.
        findViewById(R.id.imageViewBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        findViewById(R.id.linearLayoutShare).setOnClickListener(new ShareAppListener(this));
        findViewById(R.id.linearLayoutRate).setOnClickListener(new RateAppListener(this));
        findViewById(R.id.linearLayoutFeedback).setOnClickListener(new FeedbackListener(this));
        findViewById(R.id.linearLayoutPrivacy).setOnClickListener(new PrivacyPolicyListener(this));
        findViewById(R.id.linearLayoutApps).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent;
                Log.d("qq", "moreApp");
                try {
                    // Tries the web store link first; startActivity throws
                    // ActivityNotFoundException when no app takes the intent, which sends control
                    // to the fallback below.
                    Intent intent2 = new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/developer?id=SampleStudio"));
                    startActivity(intent2);

                } catch (ActivityNotFoundException e) {
                    // No app takes the web link: the store app's own link, if a store app is there.
                    intent = new Intent("android.intent.action.VIEW", Uri.parse("market://search?q=pub:SampleStudio"));
                    // The resolveActivity check keeps the fallback from throwing; when neither
                    // link can be handled, the tap does nothing.
                    if (intent.resolveActivity(getPackageManager()) != null) {
                        startActivity(intent);
                    }

                }
            }
        });
        LocaleHelper.applyLocale(this);
    }

    @Override
    public final void attachBaseContext(Context context) {
        super.attachBaseContext(LocaleHelper.applyLocale(context));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

}

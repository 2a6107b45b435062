/*
 * Shows the privacy policy page in a WebView, with its address taken from the policy_url string,
 * JavaScript enabled and a transparent background. One menu item id closes the screen the way the
 * back key does.
 */
package com.zenvafen.background.bgeraser.activities;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;

import com.zenvafen.background.bgeraser.R;

import compat.BaseActivity;

import utils.LocaleHelper;

public class PolicyActivity extends BaseActivity {
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_privacy_policy);
        WebView webView = findViewById(R.id.webview);
        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(getResources().getString(R.string.policy_url));
        LocaleHelper.applyLocale(this);
    }

    @Override
    public final void attachBaseContext(Context context) {
        super.attachBaseContext(LocaleHelper.applyLocale(context));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // Only this item id is handled here: it acts as a back press and is reported as consumed,
        // while every other item goes to the default handling.
        if (menuItem.getItemId() != 16908332) {
            return super.onOptionsItemSelected(menuItem);
        }
        onBackPressed();
        return true;
    }
}

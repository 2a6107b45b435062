/*
 * Robolectric tests of the home screen's services: a language choice kept in default preferences
 * under "language_key" and applied when home restarts; a rate prompt counted in the "APP_EDITOR"
 * preferences; an update prompt driven by the version remote config fetches; the settings rows'
 * intents; and the policy page. publish writes the template that home() fetches, and because the
 * fetch code's clock is Robolectric's, tests advance the looper to get past the minimum fetch
 * interval. Started activities are only queued, so tests read their intents instead of running
 * them.
 */
package com.zenvafen.background.bgeraser;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvafen.background.bgeraser.activities.MainActivity;
import com.zenvafen.background.bgeraser.activities.PolicyActivity;
import com.zenvafen.background.bgeraser.activities.SettingsActivity;

import dialogs.RateAppDialog;
import dialogs.UpdateDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.FutureTask;

/**
 * Language, rate prompt, update prompt, settings rows, privacy policy. The fetch stand-in
 * (com.google.firebase.remoteconfig.internal) is instrumented so that its clock is Robolectric's,
 * which the tests advance.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.google.firebase.remoteconfig.internal")
public class HomeServicesTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Mode 0 is private; holds "counter" and "is_rated_2" for the rate prompt.
     */
    private final SharedPreferences editor = app.getSharedPreferences("APP_EDITOR", 0);
    private final String store = "https://play.google.com/store/apps/details?id=" + app.getPackageName();

    /**
     * The latest dialog only while it shows, so a dismissed one reads as null.
     */
    private static Dialog shown() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    /**
     * Consumes the next queued started intent, so each call sees the following one; an intent must
     * have been started.
     */
    private static Uri started(android.app.Activity a) {
        return shadowOf(a).getNextStartedActivity().getData();
    }

    // Opens the home screen and lets its remote-config chain finish (fetch and activate run on the
    // config's executor, the completion listener on the main looper).
    private static MainActivity home() throws Exception {
        MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Each round waits for a no-op task queued behind the executor's pending work, then runs
        // the main looper so listeners posted there fire; a stage may queue the next, hence three
        // rounds.
        for (int i = 0; i < 3; i++) {
            FutureTask<Object> mark = new FutureTask<>(() -> null);
            m.remoteConfig.executor.execute(mark);
            mark.get();
            shadowOf(Looper.getMainLooper()).idle();
        }
        return m;
    }

    private void publish(String version) throws Exception {
        File f = new File(app.getFilesDir(), com.google.firebase.remoteconfig.internal.ConfigFetchHandler.TEMPLATE_FILE);
        // null removes the template, so nothing is published; otherwise the file holds only a
        // version string.
        if (version == null) f.delete();
        else Files.write(f.toPath(), ("{\"version\": \"" + version + "\"}").getBytes());
    }

    // Starts in the stored Hindi, then switches to Arabic.
    @Test
    public void pickingArabicStoresItAndRestartsHomeRightToLeft() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        // Stored before building, so home starts in Hindi.
        prefs.edit().putString("language_key", "hi").commit();
        MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("सेटिंग्स", m.getString(R.string.settings));
        m.findViewById(R.id.ivLocale).performClick();
        // Closing the dialog without a pick keeps "hi" and restarts nothing.
        shown().findViewById(R.id.dialog_locale_close).performClick();
        assertNull(shown());
        assertNull(shadowOf(m).getNextStartedActivity());
        assertEquals("hi", prefs.getString("language_key", null));

        m.findViewById(R.id.ivLocale).performClick();
        Dialog d = shown();
        // Lets the list lay out its rows before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = d.findViewById(R.id.rvLocale);
        assertEquals(3, list.getChildCount());
        assertEquals("العربية", ((TextView) list.getChildAt(1)).getText().toString());
        // Picking a row stores its code, dismisses the dialog and restarts MainActivity.
        list.getChildAt(1).performClick();
        assertEquals("ar", prefs.getString("language_key", null));
        assertFalse(d.isShowing());
        Intent restart = shadowOf(m).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());

        MainActivity again = Robolectric.buildActivity(MainActivity.class, restart).setup().get();
        assertEquals(View.LAYOUT_DIRECTION_RTL, again.getWindow().getDecorView().getLayoutDirection());
        again.findViewById(R.id.imageViewSettings).performClick();
        // The stored language and right-to-left layout reach other screens too.
        SettingsActivity s = Robolectric.buildActivity(SettingsActivity.class,
                shadowOf(again).getNextStartedActivity()).setup().get();
        assertEquals("الإعدادات", s.getString(R.string.settings));
        assertEquals(View.LAYOUT_DIRECTION_RTL, s.getWindow().getDecorView().getLayoutDirection());
    }

    @Test
    public void rateNowOnTheSixthResumeRemembersItAndOpensTheStore() {
        // The counter is the number of the next online resume; a resume numbered a multiple of 6
        // asks, so this first resume is number 6.
        editor.edit().putInt("counter", 6).commit();
        MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dialog d = shown();
        assertTrue(d instanceof RateAppDialog);
        d.findViewById(R.id.btnRateNow).performClick();
        assertTrue(editor.getBoolean("is_rated_2", false));
        assertEquals(store, started(m).toString());
        assertFalse(d.isShowing());
    }

    // Online resumes count from 1 and ask on 6, 12, ...; offline ones neither count nor ask; once
    // rated it never asks again.
    @Test
    public void rateDialogAsksEverySixthOnlineResumeUntilRated() {
        // setup() is resume 1, which leaves the counter at 2.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        for (int resume = 2; resume <= 12; resume++) {
            assertNull(shown());
            if (resume == 12) {
                // Offline, two more resumes neither ask nor advance the counter.
                shadowOf(cm).setActiveNetworkInfo(null);
                c.pause().resume().pause().resume();
                assertNull(shown());
                assertEquals(12, editor.getInt("counter", 1));
                shadowOf(cm).setActiveNetworkInfo(online);
            }
            c.pause().resume();
            // Resumes 6 and 12 ask; Later dismisses without opening anything.
            if (resume % 6 == 0) {
                shown().findViewById(R.id.btnRateLater).performClick();
                assertNull(shadowOf(c.get()).getNextStartedActivity());
            }
        }
        // Choosing Later never marks the app rated.
        assertFalse(editor.getBoolean("is_rated_2", false));
        // Counter 18 would ask, but the rated flag stops it; the counter still advances to 19.
        editor.edit().putInt("counter", 18).putBoolean("is_rated_2", true).commit();
        c.pause().resume();
        assertNull(shown());
        assertEquals(19, editor.getInt("counter", 1));
    }

    @Test
    public void publishedNewerVersionOffersTheUpdate() throws Exception {
        // Version 3 is above the default 2, so the update prompt shows.
        publish("3");
        MainActivity m = home();
        Dialog d = shown();
        assertTrue(d instanceof UpdateDialog);
        d.findViewById(R.id.btnUpdateNow).performClick();
        assertEquals(store, started(m).toString());
        d.findViewById(R.id.btnUpdateLater).performClick();
        assertNull(shown());
    }

    // Only a published version above the default 2 asks; within the stored minimum fetch interval
    // (1 s) the home screen reuses the last fetched template.
    @Test
    public void updateDialogFollowsTheFetchedVersionAndTheFetchInterval() throws Exception {
        publish("2");
        home();
        assertNull(shown());
        // Within the 1 s interval the last fetched template, version 2, is reused, so the new 3 is
        // not seen.
        publish("3");
        home();
        assertNull(shown());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        home();
        assertTrue(shown() instanceof UpdateDialog);
        shown().dismiss();
        // With no template published, no prompt shows, even though 3 was fetched before.
        publish(null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        home();
        assertNull(shown());
    }

    @Test
    public void settingsRowsShareRateMailPolicyMoreAppsAndBack() {
        SettingsActivity s = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        s.findViewById(R.id.linearLayoutShare).performClick();
        // Share goes through a chooser; the real send intent is its EXTRA_INTENT.
        Intent send = shadowOf(s).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(store));
        // With no app handling market links, rate opens the web store page.
        s.findViewById(R.id.linearLayoutRate).performClick();
        assertEquals(store, started(s).toString());
        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + app.getPackageName()));
        ResolveInfo storeApp = new ResolveInfo();
        storeApp.activityInfo = new ActivityInfo();
        storeApp.activityInfo.packageName = "store";
        storeApp.activityInfo.name = "store.Main";
        // Once an activity resolves the market link, rate opens it instead.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(market, storeApp);
        s.findViewById(R.id.linearLayoutRate).performClick();
        assertEquals(market.getData(), started(s));
        s.findViewById(R.id.linearLayoutFeedback).performClick();
        assertEquals("mailto:", started(s).toString());
        s.findViewById(R.id.linearLayoutPrivacy).performClick();
        assertEquals(PolicyActivity.class.getName(),
                shadowOf(s).getNextStartedActivity().getComponent().getClassName());
        s.findViewById(R.id.linearLayoutApps).performClick();
        assertTrue(started(s).toString().startsWith("https://play.google.com/store/apps/developer?id="));
        s.findViewById(R.id.imageViewBack).performClick();
        assertTrue(s.isFinishing());
    }

    @Test
    public void policyPageLoadsTheShippedPageAndUpGoesBack() throws Exception {
        PolicyActivity p = Robolectric.buildActivity(PolicyActivity.class).setup().get();
        String url = p.getString(R.string.policy_url);
        assertEquals(url, shadowOf((WebView) p.findViewById(R.id.webview)).getLastLoadedUrl());
        // The policy URL points into the assets, so the prefix is stripped to read the page.
        assertTrue(new String(p.getAssets().open(url.replace("file:///android_asset/", "")).readAllBytes())
                .contains("<html"));
        assertNotEquals(0, p.getActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP);
        // Up, the home item, finishes the policy screen.
        shadowOf(p).clickMenuItem(android.R.id.home);
        assertTrue(p.isFinishing());
    }
}

/*
 * Drives the app's first screens under Robolectric, moving the main looper's simulated clock to
 * reach timed transitions. The launch intent opens the splash screen, which starts MainActivity
 * and finishes itself 3 s later. On the home screen the settings and works buttons start their
 * activities, and back opens a goodbye screen that closes itself just under 3 s after it was
 * created. Because idle only advances simulated time, these waits cost no real time.
 */
package com.zenvafen.background.bgeraser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;

import com.zenvafen.background.bgeraser.activities.MainActivity;
import com.zenvafen.background.bgeraser.activities.SettingsActivity;
import com.zenvafen.background.bgeraser.activities.SplashScreenActivity;
import com.zenvafen.background.bgeraser.activities.ThankYouActivity;
import com.zenvafen.background.bgeraser.activities.WorkActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** Launch and home navigation. */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    /**
     * Runs each main-looper task that falls due within the next ms milliseconds of simulated time,
     * so postDelayed work fires exactly when its delay has passed.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void launchIntentShowsSplashThenMain() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof AppEditor);
        // By the time the first activity runs, the application class has already set up Firebase.
        assertNotNull(com.google.firebase.FirebaseApp.getInstance());
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashScreenActivity.class.getName(), launch.getComponent().getClassName());

        Activity splash = Robolectric.buildActivity(SplashScreenActivity.class, launch).setup().get();
        // At 2900 ms nothing has been started yet; 100 ms later, at 3000 ms, the splash has
        // started MainActivity and is finishing.
        idle(2900);
        assertNull(shadowOf(splash).peekNextStartedActivity());
        idle(100);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertTrue(main.findViewById(R.id.llGallery).isShown());
    }

    @Test
    public void homeButtonsOpenSettingsWorksAndBackSaysGoodbye() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.imageViewSettings).performClick();
        assertEquals(SettingsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.llWorks).performClick();
        assertEquals(WorkActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        main.onBackPressed();
        assertEquals(ThankYouActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());

        // Only create() runs here, so the clock reading just below marks the moment of creation.
        ActivityController<ThankYouActivity> bye = Robolectric.buildActivity(ThankYouActivity.class).create();
        long created = SystemClock.uptimeMillis();
        bye.start().resume().visible();
        // Subtracts whatever time start, resume and visible used, so exactly 2960 ms have passed
        // since creation; the screen is still open then and is finishing by 2980 ms.
        idle(created + 2960 - SystemClock.uptimeMillis());
        assertFalse(bye.get().isFinishing());
        idle(20);
        assertTrue(bye.get().isFinishing());
    }
}

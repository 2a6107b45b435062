/*
 * Follows a photo from the home screen into the editor. A tap on gallery or camera asks for a
 * permission through Dexter; the test answers the prompt and then plays the chooser or camera app
 * itself, writing a real image file and returning its result. Each test starts from a fresh
 * MainActivity, with Dexter's pending request, FileProvider's root cache and the editor's static
 * originalBitmap cleared, because these statics outlive a test. assertEditorGets checks what the
 * editor receives: the scaled bitmap and its saved PNG copy. Denied permissions, a result without
 * a uri and Dexter errors are checked through toasts and dialogs.
 */
package com.zenvafen.background.bgeraser;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;

import androidx.core.content.FileProvider;

import com.google.android.gms.ads.AdRequest;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.DexterActivity;
import com.zenvafen.background.bgeraser.activities.MainActivity;
import com.zenvafen.background.bgeraser.activities.RemoveBgActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/** Gallery and camera: a photo comes into the background-removal editor. */
@RunWith(RobolectricTestRunner.class)
public class PhotoInTest {
    /**
     * Authority of the app's FileProvider; the uri handed to the camera must carry it.
     */
    static final String AUTH = "com.zenvafen.background.bgeraser.provider";
    MainActivity main;

    @Before
    public void home() {
        ReflectionHelpers.setStaticField(Dexter.class, "instance", null); // no request left from another test
        // FileProvider keeps the roots of the first test's storage folders
        ((java.util.Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        // Cleared so that assertEditorGets can only pass on a bitmap the current test produced.
        RemoveBgActivity.originalBitmap = null;
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    // Taps a button, answers Dexter's system prompt, returns the permissions it asked for.
    String[] tap(int button, boolean grant) {
        main.findViewById(button).performClick();
        // Dexter asks from its own activity, so building that activity from the started intent
        // lets the test read which permissions it requested.
        DexterActivity ask = Robolectric.buildActivity(DexterActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        String[] asked = shadowOf(ask).getLastRequestedPermission().requestedPermissions;
        shadowOf(main).clearNextStartedActivities(); // the system prompt
        if (grant) shadowOf(main.getApplication()).grantPermissions(asked);
        // 0 and -1 are the platform's granted and denied codes; the idle afterwards lets Dexter's
        // listener run on the main thread.
        ask.onRequestPermissionsResult(42, asked, new int[]{grant ? 0 : -1});
        shadowOf(Looper.getMainLooper()).idle();
        return asked;
    }

    /**
     * Writes a blank w×h ARGB bitmap in the given format at quality 90, and closes the stream even
     * if compressing throws.
     */
    static void draw(OutputStream out, int w, int h, Bitmap.CompressFormat format) throws Exception {
        try (OutputStream o = out) {
            Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).compress(format, 90, o);
        }
    }

    // The editor starts with the picture fitted within the bounds, its aspect ratio kept.
    void assertEditorGets(int w, int h) {
        assertEquals(RemoveBgActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        Bitmap b = RemoveBgActivity.originalBitmap;
        int maxW = MainActivity.maxImageWidth, maxH = MainActivity.maxImageHeight;
        assertTrue(b.getWidth() + "x" + b.getHeight(), b.getWidth() <= maxW && b.getHeight() <= maxH
                && (b.getWidth() == maxW || b.getHeight() == maxH));
        // Rounding may shift the aspect ratio by up to 0.02; for example, 1200x600 must give a
        // width about twice the height.
        assertEquals((double) w / h, (double) b.getWidth() / b.getHeight(), 0.02);
        // MainActivity also writes the scaled bitmap to temp_original_bitmap.png in internal
        // files, and that file's size must match.
        Bitmap saved = BitmapFactory.decodeFile(new File(main.getFilesDir(), "temp_original_bitmap.png").getPath());
        assertEquals(b.getWidth(), saved.getWidth());
        assertEquals(b.getHeight(), saved.getHeight());
    }

    @Test
    public void galleryPickOpensEditor() throws Exception {
        AdRequest before = main.adRequest;
        assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, tap(R.id.llGallery, true));
        IntentForResult chooser = shadowOf(main).getNextStartedActivityForResult();
        // 3 is the gallery's request code; pickWithoutUriAsksToTryAgain feeds this same code in
        // directly.
        assertEquals(3, chooser.requestCode);
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        assertEquals("image/*", ((Intent) chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
        assertNotSame(before, main.adRequest); // a new ad load started

        File picture = new File(Environment.getExternalStorageDirectory(), "DCIM/wide.png");
        picture.getParentFile().mkdirs();
        draw(new FileOutputStream(picture), 1200, 600, Bitmap.CompressFormat.PNG);
        shadowOf(main).receiveResult(chooser.intent, Activity.RESULT_OK,
                new Intent().setData(FileProvider.getUriForFile(main, AUTH, picture)));
        // The picked uri ends up as a file at selectedImagePath with the same byte length as the
        // source.
        assertEquals(picture.length(), new File(main.selectedImagePath).length());
        assertEditorGets(1200, 600);
    }

    @Test
    public void cameraShotOpensEditor() throws Exception {
        ComponentName camera = new ComponentName("test.camera", "test.camera.Capture");
        // Registers an activity that answers ACTION_IMAGE_CAPTURE in the default category, so the
        // app can find something to take the picture.
        shadowOf(main.getPackageManager()).addActivityIfNotPresent(camera);
        IntentFilter filter = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(main.getPackageManager()).addIntentFilterForActivity(camera, filter);

        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, tap(R.id.llCamera, true));
        // Before the camera starts, the app has created an empty file in a Bg folder and passed
        // its FileProvider uri as EXTRA_OUTPUT.
        File shot = new File(main.cameraImagePath);
        assertEquals("Bg", shot.getParentFile().getName());
        assertTrue(shot.exists() && shot.length() == 0);
        IntentForResult capture = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(2, capture.requestCode);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        Uri out = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals(AUTH, out.getAuthority());

        // The camera app writes its JPEG into the uri it was given.
        draw(main.getContentResolver().openOutputStream(out), 600, 1500, Bitmap.CompressFormat.JPEG);
        // The result carries no data, so the editor's picture can only come from the file behind
        // the output uri.
        shadowOf(main).receiveResult(capture.intent, Activity.RESULT_OK, null);
        assertEditorGets(600, 1500);
    }

    @Test
    public void pickWithoutUriAsksToTryAgain() {
        // An OK result on request code 3 without a uri only shows a toast, and no editor is
        // started.
        main.onActivityResult(3, Activity.RESULT_OK, new Intent());
        assertEquals(main.getString(R.string.please_try_again), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void deniedForGoodLeadsToAppSettings() {
        // Denying leaves nothing started and shows a dialog; its positive button opens this app's
        // details screen in system settings.
        tap(R.id.llCamera, false);
        assertNull(shadowOf(main).getNextStartedActivity());
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals(Uri.parse("package:" + main.getPackageName()), settings.getData());
    }

    @Test
    public void dexterErrorsToast() {
        main.findViewById(R.id.llGallery).performClick(); // its request is still open
        // While the first request is still unanswered, each further tap makes Dexter report an
        // error, which gives two Error_occurred toasts.
        main.findViewById(R.id.llCamera).performClick();
        main.findViewById(R.id.llGallery).performClick();
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals(main.getString(R.string.Error_occurred), ShadowToast.getTextOfLatestToast());
    }
}

/*
 * Runs the background-removal editor on a synthetic white picture with a FIG rectangle over its
 * middle half, in native graphics mode so that pixels read back are the ones actually drawn.
 * open() hands the picture over through the static originalBitmap, as the home screen does, then
 * waits until the asynchronous removal hides loadingLayout. waitFor polls by draining the main
 * looper. The tests drive seek bars, tool and background lists, compare, save, share and close,
 * and check views, bitmaps, colour matrices and started intents. Static bitmaps are cleared after
 * each test so none leaks into the next.
 */
package com.zenvafen.background.bgeraser;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.adapters.BackgroundAdapter.BackgroundHolder;
import app.listeners.ScaleBitmapRunnable;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.zenvafen.background.bgeraser.activities.RemoveBgActivity;
import com.zenvafen.background.bgeraser.activities.ShareActivity;
import imaging.CurveUtil;
import utils.ImageSaver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** The background-removal editor, on a brown figure in the middle of a white picture. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RemoveBgTest {
    /**
     * Opaque brown with red 0x80, green 0x40 and blue 0x20 (128, 64, 32); pixel checks compare
     * against it exactly.
     */
    static final int FIG = 0xFF804020;
    RemoveBgActivity a;

    @After
    public void resetStatics() {
        // Both statics outlive the activity, so without this a later test could open on this
        // test's picture.
        RemoveBgActivity.originalBitmap = RemoveBgActivity.currentBitmap = null;
    }

    static Bitmap picture(int w, int h) {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.WHITE);
        Canvas c = new Canvas(b);
        // Clips drawing to the middle half: for 200x100 the figure covers x 50..149 and y 25..74,
        // and the rest stays white.
        c.clipRect(w / 4, h / 4, w * 3 / 4, h * 3 / 4);
        c.drawColor(FIG);
        return b;
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 2000 rounds of draining the main looper and sleeping 5 ms, about 10 s in all, give
        // background work time to post its results; the final assert fails the test on timeout.
        for (int i = 0; i < 2000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        assertTrue(done.getAsBoolean());
    }

    // Opens the editor on the picture as MainActivity does; waits out both removal runs (posted at
    // creation, and again after 1 s).
    void open(Bitmap picture) throws InterruptedException {
        RemoveBgActivity.originalBitmap = picture;
        a = Robolectric.buildActivity(RemoveBgActivity.class).setup().get();
        waitFor(() -> a.loadingLayout.getVisibility() == View.GONE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        waitFor(() -> a.loadingLayout.getVisibility() == View.GONE);
    }

    static Bitmap shown(ImageView v) {
        return ((BitmapDrawable) v.getDrawable()).getBitmap();
    }

    void click(int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    BackgroundHolder bgRow(int i) {
        return (BackgroundHolder) a.bgRecyclerView.findViewHolderForAdapterPosition(i);
    }

    void tapBg(int i) {
        bgRow(i).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    float[] matrix(int tab, int progress) {
        // A SeekBar calls its listener only when the value changes, so the bar is first parked at
        // 100; the second setProgress then fires for the new tab even if it repeats the old value.
        a.adjustSeekBar.setProgress(100);
        a.currentTab = tab;
        a.adjustSeekBar.setProgress(progress);
        return filter();
    }

    float[] filter() {
        ColorMatrix m = new ColorMatrix();
        ((ColorMatrixColorFilter) a.mainImageView.getColorFilter()).getColorMatrix(m);
        return m.getArray();
    }

    // Saves, and returns the saved file that ShareActivity was opened with
    File save() throws InterruptedException {
        click(R.id.ivSave);
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent share = shadowOf(a).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        return new File(share.getStringExtra("path"));
    }

    @Test
    public void removalKeepsTheFigureAndDropsThePlainBackground() throws Exception {
        open(picture(200, 100));
        assertTrue(new File(a.getFilesDir(), "modle/person.proto").exists());
        Bitmap fg = a.foregroundBitmap;
        // The foreground is scaled to the view's width and shown as is. The figure keeps FIG at
        // its centre and 2 px inside its left edge, while 3 px outside that edge and the corner
        // are fully transparent.
        assertEquals(a.mainImageView.getWidth(), fg.getWidth());
        assertSame(fg, shown(a.mainImageView));
        assertEquals(FIG, fg.getPixel(fg.getWidth() / 2, fg.getHeight() / 2));
        assertEquals(FIG, fg.getPixel(fg.getWidth() / 4 + 2, fg.getHeight() / 2));
        assertEquals(0, Color.alpha(fg.getPixel(fg.getWidth() / 4 - 3, fg.getHeight() / 2)));
        assertEquals(0, Color.alpha(fg.getPixel(2, 2)));
    }

    @Test
    public void scalingFitsWideAndTallPicturesInsideTheView() throws Exception {
        open(picture(200, 100));
        int w = a.mainImageView.getWidth(), h = a.mainImageView.getHeight();
        // wide and fitting, wide but too tall at full width (320x188 view), tall
        for (int[] p : new int[][] {{200, 100}, {200, 150}, {100, 200}}) {
            RemoveBgActivity.originalBitmap = picture(p[0], p[1]);
            new ScaleBitmapRunnable(a).run();
            waitFor(() -> a.loadingLayout.getVisibility() == View.GONE);
            Bitmap s = a.initialBitmap;
            // Fitting means both sides lie within the view and one side equals it. With the
            // 320x188 view, 200x100 becomes 320x160, 200x150 becomes about 251x188, and 100x200
            // becomes 94x188; the width must be within 1 px of the source ratio times the height.
            assertTrue(s.getWidth() <= w && s.getHeight() <= h && (s.getWidth() == w || s.getHeight() == h));
            assertEquals(p[0] * s.getHeight() / (float) p[1], s.getWidth(), 1f);
        }
    }

    @Test
    public void smoothingSoftensTheEdgesAndZeroRestoresThem() throws Exception {
        open(picture(200, 100));
        Bitmap fg = a.foregroundBitmap;
        int x = fg.getWidth() / 4, y = fg.getHeight() / 2;
        // Nonzero smoothing shows a progress dialog while a new bitmap is built, then replaces the
        // shown image.
        a.smoothSeekBar.setProgress(5);
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        waitFor(() -> !progress.isShowing());
        Bitmap smooth = shown(a.mainImageView);
        assertNotSame(fg, smooth);
        // 2x is the centre, since x is a quarter of the width; it keeps FIG, while the left edge
        // at x becomes partly transparent.
        assertEquals(FIG, smooth.getPixel(2 * x, y));
        int edge = Color.alpha(smooth.getPixel(x, y));
        assertTrue(edge > 0 && edge < 255);
        a.smoothSeekBar.setProgress(0);
        // Progress 0 puts back the very same unsmoothed bitmap object, not a copy.
        assertSame(fg, shown(a.mainImageView));
    }

    @Test
    public void openingSmoothsNothingAndAFailedSmoothingKeepsTheImage() throws Exception {
        open(picture(400, 8));
        // No dialog has been shown yet, so opening the editor applied no smoothing.
        assertNull(ShadowDialog.getLatestDialog());
        Bitmap fg = shown(a.mainImageView);
        // Shrinking this strip by the blur leaves no rows, so the smoothing fails
        a.smoothSeekBar.setProgress(fg.getHeight() / 2);
        Dialog progress = ShadowDialog.getLatestDialog();
        waitFor(() -> !progress.isShowing());
        // The failed run leaves the shown bitmap object in place and only shows the message in a
        // toast.
        assertSame(fg, shown(a.mainImageView));
        assertEquals("Something went wrong", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void toolsBakeTheAdjustmentAndTheSliderAppliesTheToolsMatrix() throws Exception {
        open(picture(200, 100));
        click(R.id.llAdjust);
        String[] titles = a.getResources().getStringArray(R.array.adjustTitle);
        assertEquals(5, a.optionsAdapter.getItemCount());
        for (int i = 0; i < 5; i++) assertEquals(titles[i], a.optionsAdapter.tools.get(i).label);
        // Tool i sets currentTab to i + 1. With tool 0 (tab 1), progress 150 gives a red offset of
        // 150 − 100 = 50.
        a.optionsRecyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        a.adjustSeekBar.setProgress(150);
        assertEquals(50f, filter()[4], 0f);
        // Switching tools bakes the pending adjustment into the shown bitmap and resets the bar to
        // 100 with no offset. FIG (128, 64, 32) plus 50 on each channel reads back as (178, 114,
        // 82).
        a.optionsRecyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(2, a.currentTab);
        assertEquals(100, a.adjustSeekBar.getProgress());
        assertEquals(0f, filter()[4], 0f);
        Bitmap baked = shown(a.mainImageView);
        assertEquals(Color.rgb(178, 114, 82), baked.getPixel(baked.getWidth() / 2, baked.getHeight() / 2));
    }

    @Test
    public void eachToolsMatrixAtOneSetting() throws Exception {
        open(picture(20, 10));
        // Tab 1 adds progress − 100 to the offsets of red, green and blue; otherwise the red row
        // stays as in the identity matrix.
        float[] m = matrix(1, 150);
        assertArrayEquals(new float[] {1, 0, 0, 0, 50}, java.util.Arrays.copyOf(m, 5), 0f);
        assertEquals(50f, m[9], 0f);
        assertEquals(50f, m[14], 0f);
        // Contrast at 150 reads contrastTable at index 150 − 100 = 50, giving a scale of 1 + t and
        // an offset of −127.5·t.
        float t = (float) CurveUtil.contrastTable[50];
        m = matrix(2, 150);
        assertEquals(1 + t, m[0], 1e-5f);
        assertEquals(-127.5f * t, m[4], 1e-3f);
        // At progress 0, tab 3's red row takes these shares of red, green and blue. Tab 4 at 150
        // sets the blue-from-blue entry to 1.7, and tab 5 at 160 makes red come from blue alone.
        m = matrix(3, 0);
        assertArrayEquals(new float[] {0.3086f, 0.6094f, 0.082f}, java.util.Arrays.copyOf(m, 3), 1e-5f);
        assertEquals(1.7f, matrix(4, 150)[12], 1e-5f);
        assertArrayEquals(new float[] {0, 0, 1}, java.util.Arrays.copyOf(matrix(5, 160), 3), 1e-5f);
    }

    @Test
    public void backgroundsShowBehindTheFigureAndTheTabsSwapPanels() throws Exception {
        open(picture(200, 100));
        // Row 0 is the "none" choice and rows 1 to 30 are backgrounds ending with bg_30.
        assertEquals(31, a.bgAdapter.getItemCount());
        assertEquals("none", a.bgAdapter.paths.get(0));
        assertEquals("bg_30", a.bgAdapter.paths.get(30));
        waitFor(() -> bgRow(1).imageView.getDrawable() != null);
        tapBg(2);
        assertEquals(View.VISIBLE, a.wingsImageView.getVisibility());
        assertNotNull(shown(a.wingsImageView));
        int main = a.getColor(R.color.mainColor);
        // The selected row gets a mainColor border, while the none row's border paint has colour
        // 0, which is transparent.
        assertEquals(main, bgRow(2).imageFrame.borderPaint.getColor());
        assertEquals(0, bgRow(0).noneFrame.borderPaint.getColor());
        tapBg(0);
        assertEquals(View.GONE, a.wingsImageView.getVisibility());

        tapBg(2);
        int tbg2 = shown(a.backgroundCoverView).getPixel(0, 0);
        // ivBg swaps in the tbg1 cover and hides the chosen background; a second click brings back
        // the previous cover.
        click(R.id.ivBg);
        assertEquals(View.GONE, a.wingsImageView.getVisibility());
        assertEquals(BitmapFactory.decodeResource(a.getResources(), R.drawable.tbg1).getPixel(0, 0),
                shown(a.backgroundCoverView).getPixel(0, 0));
        click(R.id.ivBg);
        assertEquals(tbg2, shown(a.backgroundCoverView).getPixel(0, 0));

        // llAdjust shows llBgSet instead of llBgChange and colours tvSet with mainColor; llBg
        // hides llBgSet and moves mainColor to tvBg, leaving tvSet in iconColor.
        click(R.id.llAdjust);
        assertEquals(View.VISIBLE, a.findViewById(R.id.llBgSet).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.llBgChange).getVisibility());
        assertEquals(main, ((TextView) a.findViewById(R.id.tvSet)).getCurrentTextColor());
        click(R.id.llBg);
        assertEquals(View.GONE, a.findViewById(R.id.llBgSet).getVisibility());
        assertEquals(main, ((TextView) a.findViewById(R.id.tvBg)).getCurrentTextColor());
        assertEquals(a.getColor(R.color.iconColor), ((TextView) a.findViewById(R.id.tvSet)).getCurrentTextColor());
    }

    @Test
    public void compareShowsOnlyTheOriginalWhilePressed() throws Exception {
        Bitmap picture = picture(200, 100);
        open(picture);
        View compare = a.findViewById(R.id.ivCompare);
        // While ivCompare is held down, only the original picture (the same object passed to
        // open()) is visible; releasing it restores alpha 1 on the edited layers.
        compare.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        assertSame(picture, shown(a.originalImageView));
        assertEquals(1f, a.originalImageView.getAlpha(), 0f);
        for (View v : new View[] {a.mainImageView, a.wingsImageView, a.backgroundCoverView}) assertEquals(0f, v.getAlpha(), 0f);
        compare.dispatchTouchEvent(MotionEvent.obtain(0, 9, MotionEvent.ACTION_UP, 5, 5, 0));
        assertEquals(0f, a.originalImageView.getAlpha(), 0f);
        for (View v : new View[] {a.mainImageView, a.wingsImageView, a.backgroundCoverView}) assertEquals(1f, v.getAlpha(), 0f);
    }

    @Test
    public void saveWritesTheFigureOrTheWholeLayoutIntoMyWorksAndOpensShare() throws Exception {
        open(picture(200, 100));
        File png = save();
        File works = new File(Environment.getExternalStorageDirectory() + a.getString(R.string.seFolder));
        assertEquals(works, png.getParentFile());
        // File names are a timestamp of 8 digits, an underscore and 6 digits, inside the works
        // folder on external storage.
        assertTrue(png.getName().matches("\\d{8}_\\d{6}\\.png"));
        Bitmap saved = BitmapFactory.decodeFile(png.getPath());
        // With no background the save is a PNG that keeps transparency, so the corner has alpha 0.
        assertEquals(0, Color.alpha(saved.getPixel(0, 0)));
        assertEquals(FIG, saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2));

        tapBg(2);
        File jpg = save();
        assertEquals(works, jpg.getParentFile());
        saved = BitmapFactory.decodeFile(jpg.getPath());
        // With a background chosen, the whole content layout is saved as a JPEG. Its corner must
        // match the background within 6 on red and blue, which leaves room for JPEG loss.
        assertEquals(a.contentLayout.getWidth(), saved.getWidth());
        int bg = shown(a.wingsImageView).getPixel(0, 0), got = saved.getPixel(0, 0);
        assertEquals(Color.red(bg), Color.red(got), 6);
        assertEquals(Color.blue(bg), Color.blue(got), 6);
    }

    @Test
    public void loadedAdsSaveFromTheirCallbacksAndAFailedWriteSaysSo() throws Exception {
        open(picture(200, 100));
        // With an interstitial loaded, saving goes through the ad, and the field is null
        // afterwards.
        a.interstitialAd = new InterstitialAd("x");
        assertTrue(save().getName().endsWith(".png"));
        assertNull(a.interstitialAd);

        tapBg(2);
        a.rewardedAd = new RewardedAd("x");
        // The activity's RewardedAdListener is attached to the new ad, and saving through it must
        // produce the JPEG.
        a.rewardedAd.setFullScreenContentCallback(a.new RewardedAdListener());
        assertTrue(save().getName().endsWith(".jpg"));
        assertNull(a.rewardedAd);

        File works = new File(Environment.getExternalStorageDirectory() + a.getString(R.string.seFolder));
        works.mkdirs();
        for (File f : works.listFiles()) f.delete();
        works.delete();
        // A plain file now sits where the works folder belongs, so the write fails: loadingLayout
        // hides, the failure toast shows, and ShareActivity is not started.
        assertTrue(works.createNewFile());
        click(R.id.ivSave);
        waitFor(() -> a.loadingLayout.getVisibility() == View.GONE);
        assertEquals("Something went wrong", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void shareSendsTheSavedImageThroughTheFileProvider() throws Exception {
        // ImageSaver writes the picture directly, so ShareActivity is tested apart from the
        // editor, using the same path extra that a save passes.
        File png = ImageSaver.saveImage(RuntimeEnvironment.getApplication(), picture(40, 20), "work");
        ShareActivity s = Robolectric.buildActivity(ShareActivity.class, new Intent().putExtra("path", png.getPath())).setup().get();
        assertEquals(40, shown(s.findViewById(R.id.ivShareImage)).getWidth());
        s.findViewById(R.id.btnShare).performClick();
        Intent send = shadowOf(s).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.zenvafen.background.bgeraser.provider", uri.getAuthority());
        try (InputStream in = s.getContentResolver().openInputStream(uri)) {
            assertEquals(40, BitmapFactory.decodeStream(in).getWidth());
        }
    }

    @Test
    public void closeOrBackAsksAndOnlyDiscardLeaves() throws Exception {
        open(picture(20, 10));
        click(R.id.ivClose);
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        // Cancel only closes the dialog, and back opens it again; only Discard finishes the
        // activity.
        exit.findViewById(R.id.textViewCancel).performClick();
        assertFalse(exit.isShowing());
        assertFalse(a.isFinishing());
        a.onBackPressed();
        exit = ShadowDialog.getLatestDialog();
        exit.findViewById(R.id.textViewDiscard).performClick();
        assertFalse(exit.isShowing());
        assertTrue(a.isFinishing());
    }
}

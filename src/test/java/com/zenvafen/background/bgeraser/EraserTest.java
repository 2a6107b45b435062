/*
 * Robolectric tests of the manual eraser screen that RemoveBgActivity opens from its eraser
 * button. Each test builds RemoveBgActivity, gives it a drawn 200x160 foreground, clicks the
 * button and builds EraserBgActivity from the captured intent. The editor works on the foreground
 * padded by a margin of m pixels on every side, so the helpers add m to foreground coordinates and
 * map them through the editor's image matrix before touching or reading pixels. The main looper
 * only runs when a test advances it, so the helpers idle or poll for posted and background work.
 * Static fields of EraserBgActivity (shader, previewBitmap, crop size) are checked across visits.
 */
package com.zenvafen.background.bgeraser;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import com.zenvafen.background.bgeraser.activities.EraserBgActivity;
import com.zenvafen.background.bgeraser.activities.RemoveBgActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import utils.ViewUtils;

/** The manual eraser, from RemoveBgActivity's eraser button. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "hdpi")
public class EraserTest {
    /**
     * Each channel of B is 0x28 (40) above A's, so the auto tool at its default threshold stops at
     * the A/B border but joins them at threshold 30.
     */
    static final int A = 0xFF806040, B = 0xFFA88868;
    RemoveBgActivity rb;
    Intent started;
    ActivityController<EraserBgActivity> ec;
    EraserBgActivity er;
    /**
     * Editor margin in pixels: 42 dp at hdpi (density 1.5) gives 63, so the editor's bitmap is 200
     * + 126 = 326 wide.
     */
    int m;

    /**
     * Advances the paused main looper's clock and runs every task due by then.
     */
    static void idle(long ms) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Up to 1000 rounds, each sleeping 10 ms of real time for worker threads and advancing the
     * looper 10 ms for posted work, so it gives up after about 10 s; the final assert turns a
     * timeout into a failure.
     */
    static void until(BooleanSupplier c) throws Exception {
        for (int i = 0; i < 1000 && !c.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle(10);
        }
        assertTrue(c.getAsBoolean());
    }

    // A 200x160 foreground: transparent, a figure of colour A (x 40-99) and B (x 100-159),
    // y 30-129, and a patch of A apart (x 170-189, y 135-154). RemoveBgActivity is not made
    // visible (its own removal stays queued); the foreground is set as the removal would.
    void open(boolean imported) throws Exception {
        // Created through resume but never made visible, so its own background removal stays
        // queued and never replaces the foreground set below.
        rb = Robolectric.buildActivity(RemoveBgActivity.class).create().start().resume().get();
        Bitmap fg = Bitmap.createBitmap(200, 160, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(fg);
        Paint p = new Paint();
        p.setColor(A);
        // Right and bottom edges are exclusive: this fills x 40-99, y 30-129.
        c.drawRect(40, 30, 100, 130, p);
        p.setColor(B);
        c.drawRect(100, 30, 160, 130, p);
        p.setColor(A);
        c.drawRect(170, 135, 190, 155, p);
        rb.foregroundBitmap = fg;
        rb.mainImageView.setImageBitmap(fg);
        // The activity started by this click is only queued; the next line takes its intent.
        rb.findViewById(R.id.llEraser).performClick();
        started = shadowOf(rb).getNextStartedActivity();
        // setup() runs create, start, postCreate, resume and makes the activity visible.
        ec = Robolectric.buildActivity(EraserBgActivity.class, started).setup();
        er = ec.get();
        m = ViewUtils.dpToPx(er, 42);
        // The import starts 1000 ms after setup, which idle(1000) reaches; the wait then covers
        // decoding and layout.
        if (imported) {
            idle(1000);
            until(() -> er.editor != null && er.editor.getWidth() > 0);
        }
    }

    // Touches at foreground pixels (x, y pairs): down, moves, up.
    void drag(float... xy) {
        for (int i = 0; i < xy.length; i += 2) {
            float[] p = {xy[i] + m, xy[i + 1] + m};
            er.editor.getImageMatrix().mapPoints(p);
            // Action 0 (down) for the first point, 1 (up) for the last, 2 (move) between; with two
            // points this is a tap-like down and up.
            int a = i == 0 ? 0 : i == xy.length - 2 ? 1 : 2;
            MotionEvent e = MotionEvent.obtain(0, SystemClock.uptimeMillis(), a, p[0], p[1], 0);
            // Sent to the container rather than the editor, so the move tool can shift the
            // container and the others reach the editor through it.
            er.mainLayout.dispatchTouchEvent(e);
        }
    }

    /**
     * Reads the editor's result bitmap, so it sees every tool's effect; the margin is added as in
     * drag.
     */
    int px(int x, int y) {
        return er.editor.getFinalBitmap().getPixel(x + m, y + m);
    }

    /**
     * Positions as the tests use them: 0 erase, 1 auto, 2 lasso, 3 restore (shows the erase
     * panel), 4 move/zoom with no panel.
     */
    void tool(int pos) {
        er.rvOptions.findViewHolderForAdapterPosition(pos).itemView.performClick();
        idle(50);
    }

    void click(int id) {
        er.findViewById(id).performClick();
    }

    // Undo and redo post from a worker thread: wait for the post, then run it.
    void history(int id) throws Exception {
        click(id);
        // Polls up to 2000 times at 5 ms (about 10 s) while the looper has nothing queued, until
        // the worker posts its result; idle(0) then runs what was posted.
        for (int i = 0; i < 2000 && shadowOf(getMainLooper()).isIdle(); i++) Thread.sleep(5);
        idle(0);
    }

    /**
     * With 0, the top-left pixel of the background currently shown; otherwise that pixel of the
     * drawable, so comparing both tells which pattern is on screen.
     */
    int bg(int res) {
        return res == 0 ? ((BitmapDrawable) er.backgroundView.getDrawable()).getBitmap().getPixel(0, 0)
                : BitmapFactory.decodeResource(er.getResources(), res).getPixel(0, 0);
    }

    @Test
    public void importEraseAndSaveHandTheErasedForegroundBack() throws Exception {
        open(false);
        // One millisecond short of the import, so no background is shown yet and save only warns.
        idle(999);
        assertNull(er.backgroundView.getDrawable());
        er.findViewById(R.id.imageViewSave).performClick();
        assertEquals(er.getString(R.string.import_img_warning), ShadowToast.getTextOfLatestToast());
        // Reaching 1000 ms starts the import: the tbg2 pattern appears and a progress dialog shows
        // while it runs.
        idle(1);
        assertEquals(bg(R.drawable.tbg2), bg(0));
        assertEquals(er.getString(R.string.importing_image), shadowOf((ProgressDialog) ShadowDialog.getLatestDialog()).getMessage());
        until(() -> er.editor != null && er.editor.getWidth() > 0);
        assertEquals(200 + 2 * m, er.editor.baseBitmap.getWidth());
        // The figure's corner sits at the same foreground coordinates, and the pixel left of it is
        // clear, so the margin shifts nothing.
        assertEquals(A, px(40, 30));
        assertEquals(0, px(39, 30));
        assertTrue(er.original_bitmap.sameAs(rb.foregroundBitmap));
        assertEquals(200, EraserBgActivity.cropWidth);
        assertEquals(160, EraserBgActivity.cropHeight);

        // The default tool erases along row 80 from x 50 to 90.
        drag(50, 80, 70, 80, 90, 80);
        click(R.id.imageViewSave);
        assertTrue(er.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(er).getResultCode());
        // Robolectric does not deliver results by itself, so the erased result is handed to
        // RemoveBgActivity here.
        shadowOf(rb).receiveResult(started, Activity.RESULT_OK, null);
        Bitmap out = rb.foregroundBitmap;
        assertSame(out, ((BitmapDrawable) rb.mainImageView.getDrawable()).getBitmap());
        // The output is cropped back to the foreground's 200x160, with the margin dropped.
        assertEquals(200, out.getWidth());
        assertEquals(160, out.getHeight());
        assertEquals(0, out.getPixel(70, 80));
        assertEquals(A, out.getPixel(40, 30));
        assertEquals(B, out.getPixel(159, 129));
        assertEquals(0, out.getPixel(160, 129));
    }

    @Test
    public void closeLeavesRemoveBgImageIntact() throws Exception {
        open(false);
        Bitmap own = rb.foregroundBitmap;
        click(R.id.imageViewClose);
        assertTrue(er.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(er).getResultCode());
        ec.pause().stop().destroy();
        // Destroying the screen clears the static preview bitmap.
        assertNull(EraserBgActivity.previewBitmap);
        shadowOf(rb).receiveResult(started, Activity.RESULT_CANCELED, null);
        assertSame(own, rb.foregroundBitmap);
        assertSame(own, ((BitmapDrawable) rb.mainImageView.getDrawable()).getBitmap());
        // The bitmap RemoveBgActivity still shows must stay usable after the eraser is gone.
        assertFalse(own.isRecycled());
    }

    @Test
    public void toolsShowTheirPanelsZoomMovesTheContainerAndBackgroundToggles() throws Exception {
        open(true);
        View erase = er.eraserLayout, auto = er.autoLayout, lasso = er.lassoLayout;
        er.brushSeekBar.setProgress(170);
        tool(1);
        // The offset set on one tool's bar carries over to the next tool's bar.
        assertEquals(170, er.extractSeekBar.getProgress());
        // 8 is GONE and 0 is VISIBLE, for the erase, auto and lasso panels in that order.
        assertArrayEquals(new int[]{8, 0, 8}, new int[]{erase.getVisibility(), auto.getVisibility(), lasso.getVisibility()});
        tool(2);
        assertEquals(170, er.offsetSeekBar.getProgress());
        assertArrayEquals(new int[]{8, 8, 0}, new int[]{erase.getVisibility(), auto.getVisibility(), lasso.getVisibility()});
        er.offsetSeekBar.setProgress(120);
        tool(3);
        assertEquals(120, er.brushSeekBar.getProgress());
        assertArrayEquals(new int[]{0, 8, 8}, new int[]{erase.getVisibility(), auto.getVisibility(), lasso.getVisibility()});
        tool(4);
        assertArrayEquals(new int[]{8, 8, 8}, new int[]{erase.getVisibility(), auto.getVisibility(), lasso.getVisibility()});
        drag(70, 80, 90, 80, 110, 80);
        // mapRadius(1) is view pixels per foreground pixel, so the expected shift is 20 foreground
        // pixels in view pixels.
        assertEquals(20 * er.editor.getImageMatrix().mapRadius(1), er.mainLayout.getTranslationX(), 0.5f);
        assertEquals(A, px(70, 80));
        // Moving the view records no history item.
        assertTrue(er.editor.historyItems.isEmpty());
        tool(0);
        assertEquals(0, erase.getVisibility());
        er.mainLayout.setTranslationX(0);
        drag(70, 80, 90, 80, 110, 80);
        // Back on the erase tool the same drag does not move the container and adds one history
        // item.
        assertEquals(0, er.mainLayout.getTranslationX(), 0f);
        assertEquals(1, er.editor.historyItems.size());

        // The background button alternates tbg1 and tbg2 and sets the static tiling shader.
        click(R.id.imageViewBg);
        assertEquals(bg(R.drawable.tbg1), bg(0));
        assertNotNull(EraserBgActivity.shader);
        click(R.id.imageViewBg);
        assertEquals(bg(R.drawable.tbg2), bg(0));
        assertNotEquals(bg(R.drawable.tbg1), bg(R.drawable.tbg2));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, er.getPackageManager().getActivityInfo(er.getComponentName(), 0).screenOrientation);
        // A second visit starts without the first one's pattern.
        ec.pause().stop().destroy();
        rb.findViewById(R.id.llEraser).performClick();
        Robolectric.buildActivity(EraserBgActivity.class, shadowOf(rb).getNextStartedActivity()).setup();
        // A new EraserBgActivity starts with a null static shader, not the last visit's pattern.
        assertNull(EraserBgActivity.shader);
    }

    @Test
    public void eraseClearsUnderTheBrushAboveTheFingerAndRestoreBringsItBack() throws Exception {
        open(true);
        // Radius 10 + 2 and offset 23 view px, in bitmap px about the centre row c.
        float s = er.editor.getImageMatrix().mapRadius(1), r = 12 / s, c = 100 - 23 / s;
        er.sizeSeekBar.setProgress(10);
        // Progress 173 gives the 23 px offset named above.
        er.brushSeekBar.setProgress(173);
        drag(60, 100, 100, 100, 140, 100);
        // First whole row inside the brush circle above the finger's row.
        int top = (int) Math.ceil(c - r);
        assertEquals(0, px(100, top));
        assertEquals(0, px(100, (int) c));
        // Two rows above the edge, leaving a row for anti-aliasing, the colour is untouched;
        // likewise one row below the lower edge.
        assertEquals(B, px(100, top - 2));
        assertEquals(B, px(100, (int) (c + r) + 1));
        // The finger's own row is not erased, since the 23 px offset exceeds the 12 px radius.
        assertEquals(A, px(70, 100));
        tool(3);
        // The restore tool over the same stroke puts back the original pixels of both colours.
        drag(60, 100, 100, 100, 140, 100);
        assertEquals(B, px(100, (int) c));
        assertEquals(A, px(70, (int) c));
        assertEquals(2, er.editor.historyItems.size());
    }

    @Test
    public void autoClearsTheConnectedColourWithinTheThresholdAndTheBarRedoesIt() throws Exception {
        open(true);
        tool(1);
        // Down and up at one point: a tap that starts a connected fill from that A pixel.
        drag(70, 80, 70, 80);
        assertEquals(0, px(45, 35));
        assertEquals(B, px(130, 80));
        // The A patch with no A path to the tap survives, so the fill follows connection, not
        // colour alone.
        assertEquals(A, px(180, 145));
        SeekBar bar = er.thresholdSeekBar;
        // Touch x for progress 30 of a 0-90 bar: left padding plus a third of the track width.
        float x = bar.getPaddingLeft() + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) * 30f / 90;
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, 0, x, 5, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, 1, x, 5, 0));
        assertEquals(30, bar.getProgress());
        // Moving the bar reruns the fill in the background; processing is cleared when it ends.
        until(() -> !er.editor.processing);
        assertEquals(0, px(130, 80));
        assertEquals(A, px(180, 145));
        // The rerun replaces the tap's history item rather than adding a second.
        assertEquals(1, er.editor.historyItems.size());
    }

    @Test
    public void lassoCutsInsideOrOutsideThePath() throws Exception {
        open(true);
        tool(2);
        click(R.id.imageViewCutInSide);
        // A closed rectangle x 50-90, y 40-70, ending one pixel below its start; cut inside clears
        // what it encloses.
        drag(50, 40, 90, 40, 90, 70, 50, 70, 50, 41);
        assertEquals(0, px(70, 55));
        assertEquals(A, px(70, 100));
        assertEquals(B, px(130, 80));
        click(R.id.imageViewCutOutSide);
        // Cut outside keeps only the enclosed x 110-150, y 90-120, clearing the rest of both
        // colours.
        drag(110, 90, 150, 90, 150, 120, 110, 120, 110, 91);
        assertEquals(B, px(130, 105));
        assertEquals(0, px(130, 50));
        assertEquals(0, px(70, 100));
        assertEquals(2, er.editor.historyItems.size());
    }

    @Test
    public void undoAndRedoReplayHistoryAndStopAtTheEnds() throws Exception {
        open(true);
        View undo = er.undoView, redo = er.redoView;
        // With no history, both undo and redo start disabled.
        assertFalse(undo.isEnabled() || redo.isEnabled());
        // Two strokes: row 50 as down and up, row 110 with a move between.
        drag(50, 50, 90, 50);
        drag(50, 110, 70, 110, 90, 110);
        assertEquals(2, er.editor.historyItems.size());
        assertTrue(undo.isEnabled() && !redo.isEnabled());
        // The first undo restores only the later stroke's pixels.
        history(R.id.imageViewUndo);
        assertEquals(A, px(70, 110));
        assertEquals(0, px(70, 50));
        assertTrue(undo.isEnabled() && redo.isEnabled());
        history(R.id.imageViewUndo);
        assertEquals(A, px(70, 50));
        assertTrue(!undo.isEnabled() && redo.isEnabled());
        // Undo past the first stroke leaves currentIndex at -1, with no change.
        history(R.id.imageViewUndo);
        assertEquals(-1, er.editor.currentIndex);
        // Redo reapplies the strokes in order, one per click.
        history(R.id.imageViewRedo);
        assertEquals(0, px(70, 50));
        assertEquals(A, px(70, 110));
        assertTrue(undo.isEnabled() && redo.isEnabled());
        history(R.id.imageViewRedo);
        // The extra redo at the end keeps currentIndex at the last item, 1.
        history(R.id.imageViewRedo);
        assertEquals(1, er.editor.currentIndex);
        assertEquals(0, px(70, 110));
        assertTrue(undo.isEnabled() && !redo.isEnabled());
    }
}

/*
 * Robolectric tests for the works list (WorkActivity) and the single-picture preview
 * (PreviewActivity). work() writes small one-colour pictures with chosen modification times into
 * the works folder, and the tests then build the activities over those files. They check the order
 * and filtering of workFiles, which of the grid and the not-found panel is shown, that Glide loads
 * each grid cover from the right file, and the preview and delete round trip. That round trip
 * passes the request code and result back so the list reloads.
 */
package com.zenvafen.background.bgeraser;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.zenvafen.background.bgeraser.activities.PreviewActivity;
import com.zenvafen.background.bgeraser.activities.WorkActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

/** My works, the preview, and the listing rules. */
@RunWith(RobolectricTestRunner.class)
public class WorkTest {

    /** Writes a picture of colour c (PNG bytes) named name into the works folder, modified at t s. */
    static File work(String name, int c, long t) throws Exception {
        // The tests depend on WorkActivity listing this folder under Robolectric's external
        // storage directory; mkdirs creates it on first use and leaves it alone if it exists.
        File dir = new File(Environment.getExternalStorageDirectory() + "/BgEraser");
        dir.mkdirs();
        File f = new File(dir, name);
        // Every file gets PNG bytes whatever its name, so b.jpeg, c.jpg, notes.txt and d.gif
        // differ only by extension; the listing test therefore checks filtering by name, not by
        // content.
        Bitmap b = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        b.eraseColor(c);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // t is in seconds, so t = 3000 gives 3,000,000 ms; these times fix the newest-first order.
        f.setLastModified(t * 1000);
        return f;
    }

    static void visible(Activity a, int id, boolean shown) {
        // A hidden view must be GONE; INVISIBLE fails this check.
        assertEquals(shown ? View.VISIBLE : View.GONE, a.findViewById(id).getVisibility());
    }

    /** Grid cell i, once Glide has set its cover: asserts the cover shows file f. */
    static View cover(WorkActivity a, int i, File f) throws Exception {
        View item = null;
        ImageView v = null;
        // Polls up to 200 times, 20 ms apart (about 4 s), idling the main looper each time,
        // because Glide decodes off the main thread and posts the drawable back; the cell is
        // looked up again each pass since the recycler may bind it later.
        for (int n = 0; n < 200 && (v == null || v.getDrawable() == null); n++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            item = a.recyclerView.getLayoutManager().findViewByPosition(i);
            v = item == null ? null : item.findViewById(R.id.imageViewCover);
        }
        assertNotNull(v.getDrawable());
        // the request Glide keeps on the view names the file it loaded
        Object request = v.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
        // The comma after the URI ends the match, so a path that only starts with this file's path
        // does not pass.
        assertTrue(request.toString().contains("model=" + Uri.fromFile(f) + ","));
        return item;
    }

    @Test
    public void myWorksShowsPicturesNewestFirstWithCoversAndExitFinishes() throws Exception {
        File png = work("a.png", Color.RED, 1000), jpeg = work("b.jpeg", Color.GREEN, 3000),
                jpg = work("c.jpg", Color.BLUE, 2000);
        work("notes.txt", Color.BLACK, 4000);
        work("d.gif", Color.BLACK, 5000);
        WorkActivity a = Robolectric.buildActivity(WorkActivity.class).setup().get();
        // Ordered by time: b.jpeg (3000) before c.jpg (2000) before a.png (1000); notes.txt and
        // d.gif are left out even though they are newer.
        assertEquals(Arrays.asList(jpeg, jpg, png), a.workFiles);
        visible(a, R.id.rvWorks, true);
        visible(a, R.id.relDataNotFound, false);
        for (int i = 0; i < 3; i++) cover(a, i, a.workFiles.get(i));
        a.findViewById(R.id.image_view_exit).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void emptyOrMissingFolderShowsNotFoundAndResumeReloadsOnNewCount() throws Exception {
        ActivityController<WorkActivity> c = Robolectric.buildActivity(WorkActivity.class).setup();
        WorkActivity a = c.get();
        visible(a, R.id.rvWorks, false);
        visible(a, R.id.relDataNotFound, true);

        File f = work("x.png", Color.RED, 1000);
        // Pausing and resuming after the file count goes from 0 to 1 must make the activity reload
        // and swap the visible views.
        c.pause().resume();
        visible(a, R.id.rvWorks, true);
        visible(a, R.id.relDataNotFound, false);
        assertEquals(1, a.workAdapter.getItemCount());
        cover(a, 0, f);

        f.delete();
        // The same reload runs when the count drops back to 0.
        c.pause().resume();
        assertEquals(0, a.workAdapter.getItemCount());
        visible(a, R.id.rvWorks, false);
        visible(a, R.id.relDataNotFound, true);
    }

    @Test
    public void tappingWorkPreviewsItAndDeletingReloadsTheList() throws Exception {
        File newer = work("n.png", Color.RED, 2000), older = work("o.jpg", Color.BLUE, 1000);
        WorkActivity a = Robolectric.buildActivity(WorkActivity.class).setup().get();
        // n.png (2000) is at position 0, so the older file is at position 1.
        cover(a, 1, older).performClick();
        IntentForResult sent = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(1, sent.requestCode);
        assertEquals(PreviewActivity.class.getName(), sent.intent.getComponent().getClassName());
        // The extra holds the plain absolute path, not a file URI.
        assertEquals(older.getAbsolutePath(), sent.intent.getStringExtra("uriImage"));

        PreviewActivity p = Robolectric.buildActivity(PreviewActivity.class, sent.intent).setup().get();
        ImageView shown = p.findViewById(R.id.ivPreviewImage);
        // (4, 4) is the centre of the 8×8 picture; blue shows that o.jpg was decoded, not n.png.
        assertEquals(Color.BLUE, ((BitmapDrawable) shown.getDrawable()).getBitmap().getPixel(4, 4));
        p.findViewById(R.id.btnPreviewDelete).performClick();
        assertFalse(older.exists());
        assertEquals(Activity.RESULT_OK, shadowOf(p).getResultCode());
        assertTrue(p.isFinishing());

        // Passing RESULT_OK back for request code 1 makes WorkActivity reload, so only the newer
        // file is left and position 1 is empty.
        shadowOf(a).receiveResult(sent.intent, Activity.RESULT_OK, null);
        assertEquals(Arrays.asList(newer), a.workFiles);
        cover(a, 0, newer);
        assertNull(a.recyclerView.getLayoutManager().findViewByPosition(1));
    }
}

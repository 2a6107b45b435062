package app.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.AsyncTask;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.zenvafen.background.bgeraser.activities.EraserBgActivity;

import java.util.ArrayList;
import java.util.BitSet;

/**
 * Manual background eraser. baseBitmap is never changed; the shown bitmap is a copy of it with
 * history steps 0..currentIndex replayed on it. Touch points are mapped through the image matrix
 * into bitmap pixels and drawn offset view px above the finger; the brush radius is in view px.
 */
public class EraserView extends ImageView {

    /** Seed (bitmap pixel) of the last auto erase; MaskUpdateTask redoes the fill from it. */
    public static Point maskSource;

    public boolean touchActive, processing;
    public Bitmap baseBitmap;
    public int currentIndex = -1;
    public final ArrayList<Path> historyPaths = new ArrayList<>();
    public final ArrayList<HistoryItem> historyItems = new ArrayList<>();
    public HistoryListener historyListener;
    public ProgressDialog progressDialog;
    /** The history step of the last auto erase, null until one happened. */
    public HistoryItem mask;

    public Bitmap workBitmap;
    public int mode = 1, radius = 20, threshold = 30, offset = 0;
    public boolean cutInside = true, touchEnabled = true;
    // The stroke or lasso being drawn (bitmap pixels) and its step; last finger point in view px.
    public Path path;
    public HistoryItem item;
    public float lastX, lastY, fingerX, fingerY;
    public final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG), bgPaint = new Paint();

    public interface HistoryListener {
        void onUndoStateChanged(boolean enabled, int count);

        void onRedoStateChanged(boolean enabled, int count);
    }

    /** One finished action: mode 1/4 a stroke of width 2*radius, 3 a lasso, 2 a cleared region. */
    public static final class HistoryItem {
        public int mode;
        public float radius;
        public BitSet region;

        public HistoryItem(int mode, float radius) {
            this.mode = mode;
            this.radius = radius;
        }
    }

    public EraserView(Context context) {
        super(context);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(Color.RED);
        linePaint.setStrokeWidth(3f);
    }

    public void setMODE(int mode) {
        this.mode = mode;
        touchActive = false;
    }

    public void setCutInside(boolean inside) {
        cutInside = inside;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public void setThreshold(int threshold) {
        this.threshold = threshold;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public Bitmap getFinalBitmap() {
        return workBitmap != null ? workBitmap : baseBitmap;
    }

    /** Rebuilds the working bitmap from baseBitmap with steps 0..currentIndex and shows it. */
    public void redrawHistory() {
        workBitmap = baseBitmap.copy(Bitmap.Config.ARGB_8888, true);
        for (int i = 0; i <= currentIndex && i < historyItems.size(); i++) {
            apply(historyPaths.get(i), historyItems.get(i));
        }
        setImageBitmap(workBitmap);
    }

    /** Draws one step onto workBitmap. */
    public void apply(Path p, HistoryItem it) {
        Canvas canvas = new Canvas(workBitmap);
        if (it.mode == 1 || it.mode == 4) {
            canvas.drawPath(p, brushPaint(it));
        } else if (it.mode == 3) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            canvas.drawPath(p, paint);
        } else if (it.mode == 2) {
            int w = workBitmap.getWidth(), h = workBitmap.getHeight();
            int[] px = new int[w * h];
            workBitmap.getPixels(px, 0, w, 0, 0, w, h);
            for (int i = it.region.nextSetBit(0); i >= 0; i = it.region.nextSetBit(i + 1)) {
                px[i] = 0;
            }
            workBitmap.setPixels(px, 0, w, 0, 0, w, h);
        }
    }

    /** Erase clears under the stroke; restore paints the base bitmap's pixels back. */
    public Paint brushPaint(HistoryItem it) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeWidth(it.radius * 2f);
        if (it.mode == 4) {
            paint.setShader(new BitmapShader(baseBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        } else {
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }
        return paint;
    }

    /** Appends a finished step, dropping any redo steps, and shows the replayed result. */
    public void addHistory(Path p, HistoryItem it) {
        while (historyItems.size() > currentIndex + 1) {
            historyItems.remove(historyItems.size() - 1);
            historyPaths.remove(historyPaths.size() - 1);
        }
        historyPaths.add(p);
        historyItems.add(it);
        currentIndex = historyItems.size() - 1;
        redrawHistory();
        if (historyListener != null) {
            historyListener.onUndoStateChanged(true, currentIndex + 1);
            historyListener.onRedoStateChanged(false, 0);
        }
    }

    /**
     * The 4-connected region of base pixels around (sx, sy) whose every ARGB channel is within
     * threshold of the seed pixel's; empty when the seed lies outside the bitmap.
     */
    public BitSet floodFill(int sx, int sy, int threshold) {
        int w = baseBitmap.getWidth(), h = baseBitmap.getHeight();
        BitSet region = new BitSet(w * h);
        if (sx < 0 || sy < 0 || sx >= w || sy >= h) {
            return region;
        }
        int[] px = new int[w * h];
        baseBitmap.getPixels(px, 0, w, 0, 0, w, h);
        int seed = px[sy * w + sx];
        int[] stack = new int[w * h];
        int n = 0;
        stack[n++] = sy * w + sx;
        region.set(sy * w + sx);
        while (n > 0) {
            int i = stack[--n], x = i % w;
            for (int d = 0; d < 4; d++) {
                int j = d == 0 ? (x > 0 ? i - 1 : -1) : d == 1 ? (x < w - 1 ? i + 1 : -1) : d == 2 ? i - w : i + w;
                if (j >= 0 && j < px.length && !region.get(j) && near(px[j], seed, threshold)) {
                    region.set(j);
                    stack[n++] = j;
                }
            }
        }
        return region;
    }

    public static boolean near(int a, int b, int threshold) {
        for (int s = 0; s < 32; s += 8) {
            if (Math.abs(((a >> s) & 255) - ((b >> s) & 255)) > threshold) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || mode == 0) {
            return false;
        }
        if (workBitmap == null) {
            redrawHistory();
        }
        fingerX = event.getX();
        fingerY = event.getY();
        // The touch point is offset px above the finger, mapped into bitmap pixels.
        Matrix inverse = new Matrix();
        getImageMatrix().invert(inverse);
        float[] p = {fingerX, fingerY - offset};
        inverse.mapPoints(p);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchActive = true;
                path = new Path();
                path.moveTo(p[0], p[1]);
                item = new HistoryItem(mode, inverse.mapRadius(radius));
                if (mode == 1 || mode == 4) {
                    path.lineTo(p[0], p[1]);
                    new Canvas(workBitmap).drawLine(p[0], p[1], p[0], p[1], brushPaint(item));
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (path == null || mode == 2) {
                    break;
                }
                path.lineTo(p[0], p[1]);
                if (mode == 1 || mode == 4) {
                    new Canvas(workBitmap).drawLine(lastX, lastY, p[0], p[1], brushPaint(item));
                }
                break;
            case MotionEvent.ACTION_UP:
                touchActive = false;
                if (path == null) {
                    break;
                }
                if (mode == 1 || mode == 4) {
                    addHistory(path, item);
                } else if (mode == 3) {
                    // A lasso that encloses no area (a tap) is no step.
                    RectF bounds = new RectF();
                    path.computeBounds(bounds, true);
                    if (bounds.isEmpty()) {
                        break;
                    }
                    path.close();
                    path.setFillType(cutInside ? Path.FillType.WINDING : Path.FillType.INVERSE_WINDING);
                    addHistory(path, item);
                } else if (mode == 2) {
                    item.region = floodFill((int) p[0], (int) p[1], threshold);
                    if (!item.region.isEmpty()) {
                        maskSource = new Point((int) p[0], (int) p[1]);
                        mask = item;
                        addHistory(path, item);
                    }
                }
                path = null;
                break;
            case MotionEvent.ACTION_CANCEL:
                touchActive = false;
                path = null;
                redrawHistory();
                break;
        }
        lastX = p[0];
        lastY = p[1];
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The chosen background pattern behind the image's transparent parts.
        if (EraserBgActivity.shader != null && getDrawable() != null) {
            RectF bounds = new RectF(getDrawable().getBounds());
            getImageMatrix().mapRect(bounds);
            bgPaint.setShader(EraserBgActivity.shader);
            canvas.drawRect(bounds, bgPaint);
        }
        super.onDraw(canvas);
        if (!touchActive) {
            return;
        }
        if (mode == 1 || mode == 4) {
            canvas.drawCircle(fingerX, fingerY - offset, radius, linePaint);
        } else if (mode == 3 && path != null) {
            Path shown = new Path();
            path.transform(getImageMatrix(), shown);
            canvas.drawPath(shown, linePaint);
        }
    }

    /** Redoes the last auto erase at the current threshold, replacing that step. */
    public class MaskUpdateTask extends AsyncTask<Void, Void, BitSet> {
        public final Point source;

        public MaskUpdateTask(Point source) {
            this.source = source;
        }

        @Override
        protected void onPreExecute() {
            progressDialog = ProgressDialog.show(getContext(), "", "", true);
        }

        @Override
        protected BitSet doInBackground(Void... voids) {
            return floodFill(source.x, source.y, threshold);
        }

        @Override
        protected void onPostExecute(BitSet region) {
            mask.region = region;
            redrawHistory();
            progressDialog.dismiss();
            processing = false;
        }
    }
}

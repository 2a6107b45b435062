// Stand-in for a native (ncnn) person-segmentation network: the model files are recorded only; the
// mask comes from the pixels. Background is what connects to the search rectangle's border in the
// border's dominant colour; everything else inside the rectangle is the subject.
package com.xpro.camera.lite.utils;

import android.graphics.Bitmap;

import java.io.File;

public class NcnnModel {
    // Squared RGB distance within which a pixel matches the background colour.
    static final int TOLERANCE = 48 * 48;

    public File proto;
    public File bin;

    public boolean InitPerson(String proto, String bin) {
        this.proto = new File(proto);
        this.bin = new File(bin);
        return this.proto.exists() && this.bin.exists();
    }

    // rect is {x, y, width, height}; outPixels gets one mask pixel per bitmap pixel: opaque white
    // on the subject, transparent elsewhere.
    public void GetPersonRectRefineContour(Bitmap bitmap, int[] rect, int[] outPixels) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] px = new int[w * h];
        bitmap.getPixels(px, 0, w, 0, 0, w, h);
        int left = rect[0], top = rect[1], right = rect[0] + rect[2], bottom = rect[1] + rect[3];

        // The rectangle's border ring
        int[] stack = new int[rect[2] * rect[3]];
        int n = 0;
        for (int x = left; x < right; x++) {
            stack[n++] = top * w + x;
            if (bottom - 1 > top) stack[n++] = (bottom - 1) * w + x;
        }
        for (int y = top + 1; y < bottom - 1; y++) {
            stack[n++] = y * w + left;
            if (right - 1 > left) stack[n++] = y * w + right - 1;
        }

        // Dominant colour: the fullest 4-bit-per-channel bin of the ring, averaged
        int[] bins = new int[4096];
        int best = 0;
        for (int i = 0; i < n; i++) {
            int k = bin(px[stack[i]]);
            if (++bins[k] > bins[best]) best = k;
        }
        long r = 0, g = 0, b = 0;
        int c = 0;
        for (int i = 0; i < n; i++) {
            int p = px[stack[i]];
            if (bin(p) == best) {
                r += (p >> 16) & 255;
                g += (p >> 8) & 255;
                b += p & 255;
                c++;
            }
        }
        int bg = (int) (r / c) << 16 | (int) (g / c) << 8 | (int) (b / c);

        // Flood fill from the matching ring pixels through matching neighbours
        boolean[] background = new boolean[w * h];
        int m = 0;
        for (int i = 0; i < n; i++) {
            int j = stack[i];
            if (!background[j] && near(px[j], bg)) {
                background[j] = true;
                stack[m++] = j;
            }
        }
        while (m > 0) {
            int j = stack[--m];
            int x = j % w, y = j / w;
            int[] next = {x > left ? j - 1 : -1, x < right - 1 ? j + 1 : -1, y > top ? j - w : -1, y < bottom - 1 ? j + w : -1};
            for (int k : next) {
                if (k >= 0 && !background[k] && near(px[k], bg)) {
                    background[k] = true;
                    stack[m++] = k;
                }
            }
        }

        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int j = y * w + x;
                boolean inside = x >= left && x < right && y >= top && y < bottom;
                outPixels[j] = inside && !background[j] ? 0xFFFFFFFF : 0;
            }
        }
    }

    static int bin(int p) {
        return ((p >> 20) & 15) << 8 | ((p >> 12) & 15) << 4 | ((p >> 4) & 15);
    }

    static boolean near(int p, int bg) {
        int dr = ((p >> 16) & 255) - ((bg >> 16) & 255);
        int dg = ((p >> 8) & 255) - ((bg >> 8) & 255);
        int db = (p & 255) - (bg & 255);
        return dr * dr + dg * dg + db * db <= TOLERANCE;
    }
}

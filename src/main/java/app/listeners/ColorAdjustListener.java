/*
 * Turns a seek bar's progress into a color matrix filter on the activity's main image, choosing
 * the adjustment by activity.currentTab: 1 adds an offset, 2 sets contrast, 3 sets saturation, 4
 * scales RGB and 5 rotates hue. Each branch maps progress to value = progress − 100, so progress
 * 100 is the middle. It then builds a ColorMatrix that starts as identity and concatenates the
 * adjustment only when its strength is non-zero. setColorFilter replaces the view's previous
 * filter, so only the latest tab's adjustment is visible at a time, and any other tab number
 * changes nothing.
 */
package app.listeners;

import android.annotation.SuppressLint;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.util.Log;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.zenvafen.background.bgeraser.activities.RemoveBgActivity;

import imaging.CurveUtil;
import maths.MathUtil;

public final class ColorAdjustListener implements SeekBar.OnSeekBarChangeListener {

    public final RemoveBgActivity activity;

    @SuppressLint("WrongConstant")
    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        final RemoveBgActivity activity = this.activity;
        final int currentTab = activity.currentTab;
        
        if (currentTab == 1) {
            // For example, progress 150 gives 50 and progress 30 gives −70.
            int value = progress;
            if (progress == 100) {
                value = 0;
            } else {
                value = progress - 100;
            }
            final ImageView mainImageView = activity.mainImageView;
            final ColorMatrix cm = new ColorMatrix();
            final float b = CurveUtil.clamp(value, 100f);
            if (b != 0f) {
                // Adds b to each of R, G and B and leaves alpha alone, so b = 20 lifts a red of
                // 100 to 120.
                cm.postConcat(new ColorMatrix(new float[] {
                        // R  G  B  A  C
                        1, 0, 0, 0, b, // R
                        0, 1, 0, 0, b, // G
                        0, 0, 1, 0, b, // B
                        0, 0, 0, 1, 0, // A
                        0, 0, 0, 0, 1, // C
                }));
            }
            mainImageView.setColorFilter(new ColorMatrixColorFilter(cm));
        
        } else if (currentTab == 2) {
            int value = progress;
            if (progress == 100) {
                value = 0;
            } else {
                value = progress - 100;
            }
            final ImageView mainImageView = activity.mainImageView;
            final ColorMatrix cm = new ColorMatrix();
            // The cast to int makes c a whole number, so the positive path below reads
            // contrastTable at index c.
            final float c = (int)CurveUtil.clamp(value, 90f);
            if (c != 0f) {
                float n7;
                if (c < 0f) {
                    n7 = c / 100.0f;
                } else {
                    n7 = c % 1.0f;
                    if (n7 == 0f) {
                        n7 = (float)CurveUtil.contrastTable[(int)c];
                    } else {
                        final int n = (int)c;
                        n7 = MathUtil.blend(1.0f, n7, (float) CurveUtil.contrastTable[n], (float) CurveUtil.contrastTable[n + 1] * n7);
                    }
                }
                // With n7 as the strength, d2 = 1 + n7 and e = −127.5 × n7, so 127.5 maps to
                // itself: for c = −50, n7 = −0.5, d2 = 0.5 and e = 63.75, and 127.5 × 0.5 + 63.75
                // = 127.5.
                final float n8 = n7 * 255.0f + 255.0f;
                final float d2 = n8 / 255.0f;
                final float e = (255.0f - n8) * 0.5f;
                cm.postConcat(new ColorMatrix(new float[] {
                        // R  G  B  A  C
                        d2, 0, 0, 0, e, // R
                        0, d2, 0, 0, e, // G
                        0, 0, d2, 0, e, // B
                        0, 0, 0, 1, 0, // A
                        0, 0, 0, 0, 1, // C
                }));
            }
            mainImageView.setColorFilter(new ColorMatrixColorFilter(cm));
        
        // Saturation
        } else if (currentTab == 3) {
            int value = progress;
            if (progress == 100) {
                value = 0;
            } else {
                value = progress - 100;
            }
            final ImageView mainImageView = activity.mainImageView;
            final int contrast = value;
            final ColorMatrix cm = new ColorMatrix();
            final float b = CurveUtil.clamp(contrast, 100f);
            if (b != 0f ) {
                // Positive values count three times, so b = 50 gives c = 150 and d2 = 2.5, while b
                // = −100 gives d2 = 0.
                final float c = b > 0f ? 2f * b + b : b;
                final float d2 = c / 100.0f + 1.0f;
                final float e = 1.0f - d2;
                final float n = e * 0.3086f;
                final float n2 = e * 0.6094f;
                final float n3 = e * 0.0820f;
                // The constants are luminance weights that sum to 1, so each row sums to 1 and
                // grays stay gray; with d2 = 0 every row equals the weights and the image turns
                // grayscale.
                cm.postConcat(new ColorMatrix(new float[] {
                        // R       G       B      A  C
                        n + d2,     n2,     n3, 0, 0, // R
                            n, n2 + d2,     n3, 0, 0, // G
                            n,     n2, n3 + d2, 0, 0, // B
                            0,      0,      0, 1, 0, // A
                            0,      0,      0, 0, 1  // C
                }));
            }
            mainImageView.setColorFilter(new ColorMatrixColorFilter(cm));
        
        // Scales the RGB channels
        } else if (currentTab == 4) {
            int value = progress;
            if (progress == 100) {
                value = 0;
            } else {
                value = progress - 100;
            }
            final ImageView mainImageView = activity.mainImageView;
            final float l = value;
            final ColorMatrix cm = new ColorMatrix();
            Log.v("asd", "value: " + l);
            // The scale is (value + 120) / 100, so progress 100 gives 1.2, progress 0 gives 0.2
            // and progress 200 gives 2.2.
            final float n = l + 120.0f;
            Log.v("asd", "value: " + n);
            if (n != 0f) {
                final float d3 = n / 100.0f;
                cm.postConcat(new ColorMatrix(new float[] {
                        // R   G   B  A  C
                        d3,  0,  0, 0, 0, // R
                        0, d3,  0, 0, 0, // G
                        0,  0, d3, 0, 0, // B
                        0,  0,  0, 1, 0  // A
                }));
            }
            mainImageView.setColorFilter(new ColorMatrixColorFilter(cm));

        // Hue
        } else if (currentTab == 5) {
            int value = progress;
            if (progress == 100) {
                value = 0;
            } else {
                value = progress - 100;
            }
            final ImageView mainImageView = activity.mainImageView;
            // The result of CurveUtil.clamp is divided by 120 and multiplied by π, so 60 gives π/2
            // radians, with cos 0 and sin 1.
            final float b = CurveUtil.clamp(value, 120f) / 120.0f * 3.1415927f;
            final ColorMatrix cm = new ColorMatrix();
            if (b != 0f) {
                final double angle = b;
                final float b2 = (float) Math.cos(angle);
                final float c = (float) Math.sin(angle);
                final float n = b2 * -0.715f + 0.715f;
                final float n2 = -0.072f * b2 + 0.072f;
                final float n3 = b2 * -0.213f + 0.213f;
                // Rotates hue around the gray axis with weights 0.213, 0.715 and 0.072; the sin
                // and cos terms cancel within each row, so each row sums to 1 and grays are
                // unchanged at any angle.
                cm.postConcat(new ColorMatrix(new float[] {
                        -0.213f * c + (0.787f * b2 + 0.213f), -0.715f * c + n, c * 0.928f + n2, 0, 0, // R
                        0.143f * c + n3, 0.14f * c + (0.28500003f * b2 + 0.715f), -0.283f * c + n2, 0, 0, // G
                        -0.787f * c + n3, 0.715f * c + n, c * 0.072f + (b2 * 0.928f + 0.072f), 0, 0, // B
                                                   0,                 0,                         0, 1, 0, // A
                                                   0,                 0,                         0, 0, 1  // C
                }));
            }
            mainImageView.setColorFilter(new ColorMatrixColorFilter(cm));
        }
    }

    /**
     * Only progress changes drive the filter, so starting or ending a drag needs no extra work.
     */
    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }

    public ColorAdjustListener(RemoveBgActivity activity) {
        this.activity = activity;
    }
}

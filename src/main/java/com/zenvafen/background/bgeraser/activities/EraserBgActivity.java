/*
 * Background-erasing screen that hosts an EraserView and returns a masked result to its caller.
 * onCreate wires the toolbar, seek bars and option list, then after one second shows the checkered
 * backdrop and starts an import thread behind a progress dialog. The editor field is not assigned
 * in this class, and onClick rejects every button but close while it is null. Undo and redo move
 * the editor's history index on the UI thread and report counts to its history listener. Save
 * shows a ready interstitial first; returnResult then crops and masks the final bitmap and passes
 * it on through static fields.
 */
package com.zenvafen.background.bgeraser.activities;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.EraserToolAdapter;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.zenvafen.background.bgeraser.R;

import compat.BaseActivity;

import listeners.BrushOffsetListener;
import listeners.EraserAdsInitListener;
import app.listeners.EraserRadiusListener;
import app.listeners.EraserThresholdListener;
import listeners.ExtractOffsetListener;
import listeners.ImageImportTask;
import listeners.ImageResourceSetter;
import listeners.ImportDismissListener;
import listeners.OffsetListener;

import utils.LocaleHelper;
import app.models.OptionItem;
import utils.ViewUtils;

import app.view.EraserView;

import java.util.ArrayList;

public class EraserBgActivity extends BaseActivity implements View.OnClickListener {

    /**
     * These statics outlive the screen and are shared with other classes; onDestroy recycles and
     * clears previewBitmap.
     */
    public static Bitmap previewBitmap = null;
    public static Bitmap resultBitmap;
    /**
     * Tracks the shown backdrop: 1 means tbg2 and 2 means tbg1. onCreate resets it to 1 each time
     * the screen opens.
     */
    public static int backgroundIndex = 1;

    public ImageView imageView, backgroundView;
    public EraserView editor;
    public boolean busy = false;

    public SeekBar offsetSeekBar, extractSeekBar, brushSeekBar, sizeSeekBar, thresholdSeekBar;
    public RelativeLayout mainLayout;

    public static BitmapShader shader = null;
    public LinearLayout autoLayout, eraserLayout, lassoLayout;
    public ImageView cutInView, cutOutView;
    public ImageView undoView, redoView, closeView, saveView;
    public Bitmap original_bitmap;

    public RecyclerView rvOptions;
    public EraserToolAdapter adapter;

    public AdView adView;
    public int canvas_width, canvas_height;

    public String openFrom;

    /**
     * returnResult scales the result to this size; neither value is assigned in this class.
     */
    public static int cropWidth, cropHeight;

    public InterstitialAd mInterstitialAd;
    public AdRequest adRequest;

    @SuppressLint("WrongConstant")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eraser_bg);

        // returnResult compares this with "openFromRemoveBg" to decide whether to publish the
        // result to RemoveBgActivity.
        openFrom = getIntent().getStringExtra("openFrom");

        MobileAds.initialize(this, EraserAdsInitListener.INSTANCE);
        // Loading starts here so an ad may be ready by the time save is tapped.
        loadInterstitial();

            adView = findViewById(R.id.adView);

            AdRequest.Builder builder = new AdRequest.Builder();
            adRequest = new AdRequest(builder);

            adView.loadAd(adRequest);

        Animation slide_up = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_slide_up);
        Animation slide_down = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_slide_down);
        Animation bounceAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_scale_anim);
        RelativeLayout seekBarLayout = findViewById(R.id.relativeLayoutSeekBar);
        LottieAnimationView animationView = findViewById(R.id.lottie_animation_view);

        mainLayout = findViewById(R.id.main_rel);

        autoLayout = findViewById(R.id.linearLayoutAuto);
        eraserLayout = findViewById(R.id.linearLayoutEraser);
        lassoLayout = findViewById(R.id.lay_lasso_cut);
        cutInView = findViewById(R.id.imageViewCutInSide);
        cutOutView = findViewById(R.id.imageViewCutOutSide);

        undoView = findViewById(R.id.imageViewUndo);
        redoView = findViewById(R.id.imageViewRedo);
        closeView = findViewById(R.id.imageViewClose);
        saveView = findViewById(R.id.imageViewSave);

        backgroundView = findViewById(R.id.imageViewBackgroundCover);

        closeView.setOnClickListener(this);
        undoView.setOnClickListener(this);
        redoView.setOnClickListener(this);
        undoView.setEnabled(false);
        redoView.setEnabled(false);
        saveView.setOnClickListener(this);

        cutInView.setOnClickListener(this);
        cutOutView.setOnClickListener(this);

        brushSeekBar = findViewById(R.id.seekBarBrushOffset);
        offsetSeekBar = findViewById(R.id.seekBarOffset);
        extractSeekBar = findViewById(R.id.seekBarExtractOffset);
        brushSeekBar.setOnSeekBarChangeListener(new BrushOffsetListener(this));
        offsetSeekBar.setOnSeekBarChangeListener(new OffsetListener(this));
        extractSeekBar.setOnSeekBarChangeListener(new ExtractOffsetListener(this));

        sizeSeekBar = findViewById(R.id.seekBarSize);
        sizeSeekBar.setOnSeekBarChangeListener(new EraserRadiusListener(this));

        thresholdSeekBar = findViewById(R.id.seekBarThreshold);
        thresholdSeekBar.setOnSeekBarChangeListener(new EraserThresholdListener(this));

            DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            canvas_height = displayMetrics.heightPixels;
            canvas_width = displayMetrics.widthPixels;
            // The canvas height is the screen height less 120 dp. For example, a 2000 px screen
            // where dpToPx gives 360 leaves 1640 px. Both backdrop bitmaps are decoded at this
            // size.
            canvas_height = canvas_height - ViewUtils.dpToPx(EraserBgActivity.this, 120.0F);

        backgroundIndex = 1;
        shader = null;
        // The one-second delay puts the backdrop decode and the import after layout setup. The
        // dialog cannot be cancelled, so the back key cannot close it mid-import, and
        // ImportDismissListener runs when it is dismissed.
        mainLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                backgroundView.setImageBitmap(ViewUtils.decodeScaledResource(EraserBgActivity.this, R.drawable.tbg2, canvas_width, canvas_height));
                busy = false;

                final ProgressDialog dia = ProgressDialog.show(EraserBgActivity.this, "", getResources().getString(R.string.importing_image), true);
                dia.setCancelable(false);
                new Thread(new ImageImportTask(EraserBgActivity.this, dia)).start();
                dia.setOnDismissListener(new ImportDismissListener(EraserBgActivity.this));
            }
        }, 1000);

        rvOptions = findViewById(R.id.rvOptions);

        rvOptions = findViewById(R.id.rvOptions);
        rvOptions.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvOptions.setHasFixedSize(true);

        // Icons and titles are paired by index, so EraserTitle must have at least as many entries
        // as EraserIcon. A missing icon resource yields -1.
        ArrayList<OptionItem> fImages = new ArrayList<>();
        TypedArray imgs = getResources().obtainTypedArray(R.array.EraserIcon);
        String[] names = getResources().getStringArray(R.array.EraserTitle);

        for (int i = 0; i < imgs.length(); i++) {
            OptionItem item = new OptionItem();
            item.iconRes = imgs.getResourceId(i, -1);
            item.label = names[i];
            fImages.add(item);
        }

        adapter = new EraserToolAdapter(this, fImages);
        rvOptions.setAdapter(adapter);
        // Tool taps from the adapter are routed through EraserToolSelectedListener, which holds
        // this activity.
        adapter.listener = new EraserToolSelectedListener(this);

        findViewById(R.id.imageViewBg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Index 1 switches to tbg1 and becomes 2; index 2 switches back to tbg2 and
                // becomes 1; any other value changes nothing. The old bitmap is dropped from the
                // view before the new one is decoded, and applyBackground gets the same drawable.
                if (backgroundIndex == 1) {
                    backgroundIndex = 2;
                    backgroundView.setImageBitmap(null);

                    backgroundView.setImageBitmap(ViewUtils.decodeScaledResource(EraserBgActivity.this, R.drawable.tbg1, canvas_width, canvas_height));
                    ViewUtils.applyBackground(EraserBgActivity.this, R.drawable.tbg1);
                } else if (backgroundIndex == 2) {
                    backgroundIndex = 1;
                    backgroundView.setImageBitmap(null);

                    backgroundView.setImageBitmap(ViewUtils.decodeScaledResource(EraserBgActivity.this, R.drawable.tbg2, canvas_width, canvas_height));
                    ViewUtils.applyBackground(EraserBgActivity.this, R.drawable.tbg2);
                }
            }
        });

        LocaleHelper.applyLocale(EraserBgActivity.this);
    }

    /**
     * EraserToolAdapter's listener: hands this screen to the adapter's tool taps.
     */
    public static final class EraserToolSelectedListener implements EraserToolAdapter.EraserToolListener {
        public final EraserBgActivity activity;

        public EraserToolSelectedListener(EraserBgActivity activity) {
            this.activity = activity;
        }
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onClick(View v) {
        // Close always works. Every other button needs a non-null editor, otherwise the import
        // warning toast is shown.
        if (editor != null || v.getId() == R.id.imageViewClose) {
            switch (v.getId()) {
                case R.id.imageViewClose:
                    onBackPressed();
                    break;
                case R.id.imageViewCutInSide:
                    // The cut-in button passes true and the cut-out button passes false; either
                    // tap clears the animations on both buttons.
                    editor.setCutInside(true);
                    cutInView.clearAnimation();
                    cutOutView.clearAnimation();
                    break;
                case R.id.imageViewCutOutSide:
                    editor.setCutInside(false);
                    cutInView.clearAnimation();
                    cutOutView.clearAnimation();
                    break;
                case R.id.imageViewUndo:
                    // The background thread only posts the work and sleeps, so every history
                    // change runs on the UI thread.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        EraserView view = editor;
                                        // Stops touch handling, resets the image to baseBitmap,
                                        // then replays history up to the new index.
                                        view.touchActive = false;
                                        view.setImageBitmap(view.baseBitmap);
                                        Log.i("testings", "Performing UNDO Curindx " + view.currentIndex + "  " + view.historyPaths.size());
                                        // At -1 there is nothing to undo and the tap does nothing.
                                        // With index 2 and three items, undo leaves index 1 and
                                        // reports 2 undoable and 3 - 2 = 1 redoable. From index 0
                                        // it reaches -1, reports 0, then disables undo.
                                        if (view.currentIndex >= 0) {
                                            view.currentIndex = view.currentIndex - 1;
                                            view.redrawHistory();
                                            Log.i("testings", " Curindx " + view.currentIndex + "  " + view.historyPaths.size());
                                            if (view.historyListener != null) {
                                                view.historyListener.onUndoStateChanged(true, view.currentIndex + 1);
                                                view.historyListener.onRedoStateChanged(true, view.historyItems.size() - (view.currentIndex + 1));
                                            }
                                            // nothing left to undo
                                            if (view.currentIndex < 0 && view.historyListener != null) {
                                                view.historyListener.onUndoStateChanged(false, view.currentIndex + 1);
                                            }
                                        }
                                    }
                                });
                                Thread.sleep(500);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();
                    break;
                case R.id.imageViewRedo:
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        EraserView view = editor;
                                        view.touchActive = false;
                                        Log.i("testings", (view.currentIndex + 1 >= view.historyPaths.size()) + " Curindx " + view.currentIndex + " " + view.historyPaths.size());
                                        // Redo needs a path past the current index. With index 0
                                        // and three paths it moves to 1 and reports 2 undoable and
                                        // 1 redoable. One more redo reaches 2, where 2 + 1 >= 3
                                        // disables redo with a count of 0.
                                        if (view.currentIndex + 1 < view.historyPaths.size()) {
                                            view.setImageBitmap(view.baseBitmap);
                                            view.currentIndex++;
                                            view.redrawHistory();
                                            if (view.historyListener != null) {
                                                view.historyListener.onUndoStateChanged(true, view.currentIndex + 1);
                                                view.historyListener.onRedoStateChanged(true, view.historyItems.size() - (view.currentIndex + 1));
                                            }
                                            // nothing left to redo
                                            if (view.currentIndex + 1 >= view.historyPaths.size() && view.historyListener != null) {
                                                view.historyListener.onRedoStateChanged(false, view.historyItems.size() - (view.currentIndex + 1));
                                            }
                                        }
                                    }
                                });
                                Thread.sleep(500);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();
                    break;
                case R.id.imageViewSave:
                    // With an ad ready, returnResult waits until the ad is dismissed or fails to
                    // show; the callback is attached right after show. Without an ad, the result
                    // returns at once and a new load starts.
                    if (mInterstitialAd != null) {
                        mInterstitialAd.show(this);
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                returnResult();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent() {
                                returnResult();
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                mInterstitialAd = null;
                            }
                        });
                    } else {
                        returnResult();
                        loadInterstitial();
                    }
                    break;
            }
        } else {
            Toast.makeText(EraserBgActivity.this, getResources().getString(R.string.import_img_warning), Toast.LENGTH_SHORT).show();
        }
    }

    public final void returnResult() {
        // Save is only reachable with a non-null editor, so the editor can be read here.
        resultBitmap = editor.getFinalBitmap();
        if (resultBitmap != null) {
            try {
                // The bitmap is treated as having a 42 dp margin on each side. It is resized to
                // the crop size plus both margins, the margins are cut off, and the rest is scaled
                // to exactly cropWidth by cropHeight. For example, with a 126 px margin and a 500
                // px crop width, it is resized to 752, cut from x 126 at width 500, then scaled to
                // 500.
                int rate = ViewUtils.dpToPx(EraserBgActivity.this, 42.0F);
                resultBitmap = ViewUtils.resizeBitmap(resultBitmap, cropWidth + rate + rate, cropHeight + rate + rate);
                resultBitmap = Bitmap.createBitmap(resultBitmap, rate, rate, resultBitmap.getWidth() - (rate + rate), resultBitmap.getHeight() - (rate + rate));
                resultBitmap = Bitmap.createScaledBitmap(resultBitmap, cropWidth, cropHeight, true);
                resultBitmap = ViewUtils.applyMask(original_bitmap, resultBitmap);

                // resultBitmap is set on every success, but only the remove-background flow also
                // gets it in RemoveBgActivity.erasedBitmap. RESULT_OK carries no data.
                if (openFrom.equalsIgnoreCase("openFromRemoveBg")){
                    RemoveBgActivity.erasedBitmap = resultBitmap;
                }

                setResult(RESULT_OK);
                finish();
            } catch (OutOfMemoryError err) {
                // The screen stays open with the edits, and says that the save failed.
                err.printStackTrace();
                Toast.makeText(EraserBgActivity.this, R.string.Something_went_wrong, Toast.LENGTH_LONG).show();
            }
        } else {
            // With no final bitmap the screen closes without setting a result, so the caller
            // receives RESULT_CANCELED.
            finish();
        }
    }

    /**
     * Can be called from any thread; ImageResourceSetter applies the view, resource id and flag on
     * the UI thread.
     */
    public final void setImageAsync(final ImageView guidedImageView, final int resourceID, final boolean autoRender) {
        runOnUiThread(new ImageResourceSetter(guidedImageView, resourceID, autoRender));
    }

    /**
     * Loading is asynchronous: success stores the ad and failure clears it, so a save tapped
     * before loading finishes takes the no-ad path.
     */
    public final void loadInterstitial() {
        adRequest = new AdRequest(new AdRequest.Builder());
        InterstitialAd.load(
                this,
                getResources().getString(R.string.admob_interstitial_id),
                adRequest,
                new AdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        mInterstitialAd = null;
                    }

                    @Override
                    public void onAdLoaded(Object interstitialAd) {
                        mInterstitialAd = (InterstitialAd) interstitialAd;
                    }
                });
    }

    @Override
    public final void onDestroy() {
        // previewBitmap is static and would outlive the screen, so its pixels are freed here.
        if (previewBitmap != null) {
            previewBitmap.recycle();
            previewBitmap = null;
        }

        try {
            // The editor's dialog is dismissed only when the screen is destroyed without
            // finishing. A null editor raises a NullPointerException that is caught and printed,
            // so destruction still continues.
            if (!isFinishing()) {
                if (editor.progressDialog != null && editor.progressDialog.isShowing()) {
                    editor.progressDialog.dismiss();
                }
            }
        } catch (final NullPointerException e) {
            e.printStackTrace();
        } catch (final Exception e) {
            e.printStackTrace();
        }

        super.onDestroy();
    }

    @Override
    public final void attachBaseContext(Context newBase) {
        // Wraps the incoming context with the saved locale before the activity uses it.
        super.attachBaseContext(LocaleHelper.applyLocale(newBase));
    }
}

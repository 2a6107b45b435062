/*
 * Shows a cut-out foreground image over a switchable background and lets the user smooth its
 * edges, change its colours, send it to the eraser screen and save the result. Images arrive and
 * leave through static bitmaps shared with other screens, while the smoothing works on
 * foregroundBitmap and puts its output on mainImageView. onCreate must assign the views before any
 * listener or smoothing pass runs. The save button first bakes the colour filter into the image.
 * It then shows an interstitial or rewarded ad when one has loaded. After that, a background task
 * writes either the image alone or the whole layout and opens the share screen with the file path.
 */
package com.zenvafen.background.bgeraser.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.zenvafen.background.bgeraser.R;

import app.listeners.AdPlacements;
import app.listeners.DialogDismissClickListener;
import app.listeners.FinishActivityClickListener;
import app.listeners.ButtonAlphaTouchListener;
import app.listeners.RemoveBgAdsInitListener;
import app.listeners.ScaleBitmapRunnable;
import app.listeners.PostScaleRunnable;
import app.listeners.ColorAdjustListener;

import app.adapters.BackgroundAdapter;
import app.adapters.ToolAdapter;

import compat.BaseActivity;

import app.listeners.BgSelectListener;
import app.listeners.ImageTouchListener;

import utils.ImageSaver;
import utils.LocaleHelper;
import app.models.OptionItem;
import utils.ViewUtils;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * Also acts as the background adapter's BgSelectListener, set on the adapter in onCreate.
 */
public class RemoveBgActivity extends BaseActivity implements BgSelectListener {

    /**
     * Read only when the eraser screen returns RESULT_OK for request 1024; while it is null, the
     * current foreground stays.
     */
    public static Bitmap erasedBitmap;
    /**
     * Static and shared. onCreate copies it into initialBitmap and shows it invisibly, and a
     * smoothing level of zero overwrites it with the last currentBitmap.
     */
    public static Bitmap originalBitmap;
    /**
     * Takes only the values 1 (tbg2 is shown) and 2 (tbg1 is shown). It is static, so onCreate
     * resets it to match the drawable it loads.
     */
    public static int bgIndex = 1;
    /**
     * The bitmap most recently put on mainImageView by a smoothing pass or by a smoothing level of
     * zero.
     */
    public static Bitmap currentBitmap;
    public RemoveBgActivity activityRef;
    public ImageView backgroundCoverView, mainImageView, originalImageView, bgIconView, setIconView, wingsImageView;
    public SeekBar adjustSeekBar;
    public SeekBar smoothSeekBar;
    public TextView bgTextView,setTextView;
    /**
     * Makes the delayed first scaling run at most once per activity instance.
     */
    public boolean firstLoad = true;
    /**
     * Set by SaveImageTask from mainImageView's drawable just before that bitmap is written to a
     * file.
     */
    public Bitmap displayedBitmap ;
    /**
     * The display height minus 120dp, used with screenWidth as the decode bound for the background
     * drawables.
     */
    public int screenHeight;
    public int screenWidth;
    public Bitmap initialBitmap;
    /**
     * The unsmoothed cut-out. Every smoothing pass starts from it, and a returning eraser result
     * replaces it.
     */
    public Bitmap foregroundBitmap;
    public RelativeLayout contentLayout;
    public RelativeLayout loadingLayout;
    public ToolAdapter optionsAdapter;
    public RecyclerView optionsRecyclerView, bgRecyclerView;
    public ArrayList<String> bgNames = new ArrayList<>();
    /**
     * bgCount sets how many named backgrounds follow the "none" entry: 30 gives 31 adapter rows.
     */
    public int currentTab = 1, bgCount = 30;
    public InterstitialAd interstitialAd;
    public RewardedAd rewardedAd;
    public AdRequest adRequest;
    public AdView adView;

    /**
     * The lint suppression applies to the compare touch listener field below, which onCreate
     * attaches to the compare button.
     */
    @SuppressLint("ClickableViewAccessibility")
    
    public ButtonAlphaTouchListener compareTouchListener = new ButtonAlphaTouchListener(this);
    /**
     * Gets the bgNames list in onCreate and reports selections back to this activity.
     */
    public BackgroundAdapter bgAdapter;

    // Returns a blurred alpha mask shrunk inwards [0] and grown outwards [1] by the given size.
    public final Bitmap[] createOutlineBitmaps(Bitmap image, int size) {
        // Same size and config as the input, so the masks line up pixel for pixel with the image
        // they will clip.
        Bitmap mutableBitmap = Bitmap.createBitmap(image.getWidth(), image.getHeight(), image.getConfig());
        // Keeps only the alpha channel, so the blur below softens the shape's outline and ignores
        // its colours.
        Bitmap alphaBitmap = image.extractAlpha();
        Canvas canvas = new Canvas();
        canvas.setBitmap(mutableBitmap);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        // The blur radius in pixels equals size. The seek bar listener only reaches this with a
        // non-zero level.
        paint.setMaskFilter(new BlurMaskFilter((float) size, BlurMaskFilter.Blur.NORMAL));
        canvas.drawBitmap(alphaBitmap, 0.0f, 0.0f, paint);
        Bitmap[] outlines = new Bitmap[2];
        Bitmap innerOutline = Bitmap.createBitmap(mutableBitmap.getWidth(), mutableBitmap.getHeight(), mutableBitmap.getConfig());
        // Shrinks the blurred mask by size on every side and redraws it centred. For a 500x400
        // image with size 10 it becomes 480x380 at (10,10), pulling the edge in by about 10 px.
        // Both scaled dimensions must stay positive, so size must be less than half of the shorter
        // side.
        Bitmap shrunkBitmap = Bitmap.createScaledBitmap(mutableBitmap, mutableBitmap.getWidth() - (size * 2), mutableBitmap.getHeight() - (size * 2), true);
        Canvas canvas2 = new Canvas();
        canvas2.setBitmap(innerOutline);
        canvas2.drawBitmap(shrunkBitmap, (float) size, (float) size, null);
        outlines[0] = innerOutline;
        Bitmap outerOutline = Bitmap.createBitmap(mutableBitmap.getWidth(), mutableBitmap.getHeight(), mutableBitmap.getConfig());
        // Grows the mask by size on every side and crops it back to the frame. The same example
        // gives 520x420 drawn at (-10,-10), spreading the edge out by about 10 px.
        Bitmap grownBitmap = Bitmap.createScaledBitmap(mutableBitmap, mutableBitmap.getWidth() + (size * 2), mutableBitmap.getHeight() + (size * 2), true);
        Canvas canvas3 = new Canvas();
        canvas3.setBitmap(outerOutline);
        canvas3.drawBitmap(grownBitmap, (float) (-size), (float) (-size), null);
        outlines[1] = outerOutline;
        return outlines;
    }

    /**
     * Keeps the loaded ad in interstitialAd. Until loading succeeds, the field stays null and the
     * save button saves without an ad.
     */
    public final void loadInterstitialAd() {
        AdRequest.Builder builder = new AdRequest.Builder();
        adRequest = new AdRequest(builder);
        InterstitialAd.load(this, getResources().getString(R.string.admob_interstitial_id), adRequest, new AdLoadCallback() {
            @Override
            public final void onAdFailedToLoad(LoadAdError loadAdError) {

                // A failed load leaves the field null, so the next save click saves directly and
                // requests a new ad.
                interstitialAd = null;
            }

            @Override
            public final void onAdLoaded(Object loadedAd) {
                interstitialAd = (InterstitialAd) loadedAd;

            }
        });
    }

    
    /**
     * Like the interstitial loader, but for the ad shown when saving the layout with wings
     * visible.
     */
    public final void loadRewardedAd() {
        AdRequest.Builder builder = new AdRequest.Builder();
        AdRequest rewardedAdRequest = new AdRequest(builder);
        RewardedAd.load(this, getResources().getString(R.string.admob_video_id), rewardedAdRequest, new AdLoadCallback() {
            @Override
            public final void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.d("ContentValues", loadAdError.getMessage());
                rewardedAd = null;
            }

            @Override
            public final void onAdLoaded(Object loadedAd) {
                rewardedAd = (RewardedAd) loadedAd;
                Log.d("ContentValues", "Ad was loaded.");
                // The callback is attached at load time, so the layout save runs when the ad is
                // later dismissed or fails to show.
                rewardedAd.setFullScreenContentCallback(new RewardedAdListener());
            }
        });
    }

    /**
     * Writes only mainImageView's bitmap, without the background or wings, to a time-named file
     * and opens ShareActivity with its path.
     */
    public final class SaveImageTask extends AsyncTask<Void, Void, String> {
        @Override
        public void onPreExecute() {
            // Runs on the UI thread before the write, so touches are blocked until onPostExecute
            // clears them.
            setLoadingVisible(true);
        }

        @Override
        public String doInBackground(Void... params) {
            String path;
            try {
                // Reads the bitmap set by setImageBitmap, which is how this class puts every image
                // on this view.
                displayedBitmap = ((BitmapDrawable) mainImageView.getDrawable()).getBitmap();
                // The file name is the current time as year, month, day, underscore, hour, minute
                // and second. The English locale keeps the digits ASCII.
                path = ImageSaver.saveImage(RemoveBgActivity.this, displayedBitmap, new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(new Date())).getAbsolutePath();
            } catch (IOException e) {
                e.printStackTrace();
                // A null path is the failure signal that onPostExecute checks.
                path = null;
            }
            return path;
        }

        @Override
        public void onPostExecute(String path) {
            setLoadingVisible(false);
            // On failure the user gets a toast and stays on this screen with the image unchanged.
            if (path == null) {
                Toast.makeText(getApplicationContext(), R.string.Something_went_wrong, Toast.LENGTH_LONG).show();
                return;
            }
            Intent intent = new Intent(RemoveBgActivity.this, ShareActivity.class);
            // ShareActivity receives the absolute file path under the "path" extra.
            intent.putExtra("path", path);
            startActivity(intent);
        }
    }

    /**
     * Saves a snapshot of the whole content layout. Drawing happens on the UI thread and the file
     * write happens in the background.
     */
    public final class SaveLayoutTask extends AsyncTask<Void, Void, String> {
        private Bitmap layoutBitmap;

        @Override
        public void onPreExecute() {
            setLoadingVisible(true);
            // Captures the whole content layout, including the background cover and the wings,
            // rather than just the foreground image. Views are drawn here, on the UI thread; only
            // the file is written in the background.
            layoutBitmap = Bitmap.createBitmap(contentLayout.getWidth(), contentLayout.getHeight(), Bitmap.Config.ARGB_8888);
            contentLayout.draw(new Canvas(layoutBitmap));
        }

        @Override
        public String doInBackground(Void... params) {
            String path;
            try {
                // Goes through saveComposite rather than saveImage, because this bitmap is the
                // rendered layout, not the foreground alone.
                path = ImageSaver.saveComposite(RemoveBgActivity.this, layoutBitmap, new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(new Date())).getAbsolutePath();
            } catch (IOException e) {
                e.printStackTrace();
                path = null;
            }
            return path;
        }

        @Override
        public void onPostExecute(String path) {
            setLoadingVisible(false);
            if (path == null) {
                Toast.makeText(getApplicationContext(), R.string.Something_went_wrong, Toast.LENGTH_LONG).show();
                return;
            }
            Intent intent = new Intent(RemoveBgActivity.this, ShareActivity.class);
            intent.putExtra("path", path);
            startActivity(intent);
        }
    }

    /**
     * ToolAdapter's listener: hands this screen to the adapter's tool taps.
     */
    public static final class ToolSelectedListener implements ToolAdapter.ToolListener {
        public final RemoveBgActivity activity;

        public ToolSelectedListener(RemoveBgActivity activity) {
            this.activity = activity;
        }
    }

    /**
     * Rewarded ad callbacks: as on the interstitial path, the layout is saved once the ad is
     * dismissed or fails to show, and the shown ad is dropped.
     */
    public final class RewardedAdListener extends FullScreenContentCallback {
        @Override
        public void onAdDismissedFullScreenContent() {
            new SaveLayoutTask().execute(new Void[0]);
        }

        @Override
        public void onAdFailedToShowFullScreenContent() {
            new SaveLayoutTask().execute(new Void[0]);
        }

        @Override
        public void onAdShowedFullScreenContent() {
            // Once shown, the ad is dropped, so the next save click either saves directly and
            // reloads or uses a fresh ad.
            rewardedAd = null;
        }
    }

    /**
     * Both save tasks call this in matching pairs: true before the work and false after it. The
     * false call restores input.
     */
    public final void setLoadingVisible(boolean visible) {
        if (visible) {
            // The window ignores touches while the loading layer is shown, and clearFlags restores
            // input.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            loadingLayout.setVisibility(View.VISIBLE);
            return;
        }
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        loadingLayout.setVisibility(View.GONE);
    }

    /**
     * Smooths the cut-out's edge on a worker thread behind a non-cancelable progress dialog. The
     * result is clipped to a blurred outer mask and then to a blurred inner mask, so its edge
     * fades inward by about blurLevel pixels.
     */
    public final void applySmoothEdges(Bitmap removedBgBitmap, int blurLevel) {
        ProgressDialog progressDialog = ProgressDialog.show(this, "", getResources().getString(R.string.Processing_image), true);
        progressDialog.setCancelable(false);
        // A one-element array lets the worker thread hand its result to the dismiss listener,
        // since captured locals must be final.
        final Bitmap[] bitmapArr = new Bitmap[1];
        new Thread(new Runnable() {
            @Override
            public final void run() {
                Bitmap[] results = bitmapArr;
                Bitmap bitmap = removedBgBitmap;
                int i = blurLevel;
                Bitmap smoothed = null ; 
                try {
                    Bitmap mutableBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
                    // Scales the foreground to the input's size without filtering. Both callers
                    // pass foregroundBitmap itself, so the size does not change.
                    Bitmap scaledForeground = Bitmap.createScaledBitmap(foregroundBitmap, bitmap.getWidth(), bitmap.getHeight(), false);
                    Bitmap[] outlines = createOutlineBitmaps(bitmap, i);
                    Canvas canvas = new Canvas();
                    canvas.setBitmap(mutableBitmap);
                    Paint pant = new Paint();
                    pant.setAntiAlias(true);
                    // The outer mask goes down first. With SRC_IN, the foreground drawn next keeps
                    // colour only where the mask has alpha, and its alpha is multiplied by the
                    // mask's.
                    canvas.drawBitmap(outlines[1], 0.0f, 0.0f, pant);
                    pant.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                    canvas.drawBitmap(scaledForeground, 0.0f, 0.0f, pant);
                    smoothed = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
                    Canvas canvas3 = new Canvas();
                    canvas3.setBitmap(smoothed);
                    Paint outlinePaint = new Paint();
                    outlinePaint.setAntiAlias(true);
                    // A second SRC_IN pass through the tighter inner mask. The final alpha is
                    // foreground alpha times outer mask times inner mask, so the inner mask sets
                    // the soft edge.
                    canvas3.drawBitmap(outlines[0], 0.0f, 0.0f, outlinePaint);
                    outlinePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                    canvas3.drawBitmap(mutableBitmap, 0.0f, 0.0f, outlinePaint);
                } catch (Exception | OutOfMemoryError e) {
                    e.printStackTrace();
                    smoothed = null;
                }
                results[0] = smoothed;
                // Dialog.dismiss from another thread posts the dismissal to the dialog's thread.
                // The listener, set below on the UI thread during this call, is therefore in place
                // before the dismissal runs.
                progressDialog.dismiss();
            }
        }).start();
        // This runs on every dismissal, including failed ones. It is the only place the smoothed
        // bitmap reaches the screen; a failed smoothing keeps the shown image and says so.
        progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public final void onDismiss(DialogInterface dialogInterface) {
                if (bitmapArr[0] == null) {
                    Toast.makeText(getApplicationContext(), R.string.Something_went_wrong, Toast.LENGTH_LONG).show();
                    return;
                }
                currentBitmap = bitmapArr[0];
                mainImageView.setImageBitmap(currentBitmap);
            }
        });
    }

    /**
     * Bakes the current colour filter into a new bitmap. It snapshots the view as drawn, filter
     * included, then clears the filter and shows the snapshot, so the adjustment is not applied
     * twice.
     */
    @SuppressLint("WrongConstant")
    public final void refreshImageDisplay() {
        ImageView view = mainImageView;
        Bitmap bitmap;
        try {
            view.setDrawingCacheEnabled(true);
            view.buildDrawingCache();
            // Copies the cache, because destroyDrawingCache below releases the cached bitmap.
            bitmap = Bitmap.createBitmap(view.getDrawingCache());
            view.destroyDrawingCache();
            view.setDrawingCacheEnabled(false);
        } catch (Exception e) {
            // No drawing cache (e.g. the view is not laid out yet): the image and its filter stay.
            return;
        }
        // Cleared only after a successful snapshot; otherwise the filter would be lost without
        // being baked in.
        mainImageView.setColorFilter(null);
        mainImageView.setImageBitmap(bitmap);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1024 is the eraser launch from the eraser tab. Cancelled results and other
        // requests leave the foreground unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == 1024 && erasedBitmap != null) {
            this.foregroundBitmap = erasedBitmap;
            mainImageView.setImageBitmap(this.foregroundBitmap);
        }
    }

    /**
     * Back does not leave the screen directly. It opens a bottom confirmation dialog where cancel
     * dismisses it and discard finishes through the listener.
     */
    @Override
    public final void onBackPressed() {
        final Dialog dialog = new Dialog(this, R.style.Theme_Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable, so the dialog closes only through one of its two buttons.
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Window window = dialog.getWindow() ;
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Full width and wrap-content height, on the dialog's own window.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // Anchors the exit dialog to the bottom of the screen.
        attributes.gravity = Gravity.BOTTOM;
        window.setAttributes(attributes);
        dialog.setContentView(R.layout.dialog_exit);
        TextView cancelText = dialog.findViewById(R.id.textViewCancel);
        TextView discardTxt = dialog.findViewById(R.id.textViewDiscard);
        cancelText.setOnClickListener(new DialogDismissClickListener(dialog));
        discardTxt.setOnClickListener(new FinishActivityClickListener(this, dialog));
        dialog.show();
    }

    @Override
    public final void attachBaseContext(Context context) {
        // The locale is applied before the base context is attached, so every resource lookup on
        // this screen uses it.
        super.attachBaseContext(LocaleHelper.applyLocale(context));
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_remove_bg);
        activityRef = this;
        getSharedPreferences("XproVPN_pref", 0).edit() ;
        // Keeps the original as it was at creation; later zero-level smoothing changes the static
        // field, not this copy.
        initialBitmap = originalBitmap;
        // Waits a second and then queues behind the image view's pending work before starting the
        // first scaling.
        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                mainImageView.post(new Runnable() {
                    @Override
                    public final void run() {
                        if (firstLoad && initialBitmap != null) {
                            firstLoad = false;
                            mainImageView.post(new ScaleBitmapRunnable(RemoveBgActivity.this));
                        }
                    }
                });
            }
        }, 1000);
        // Starts the ads SDK and requests both full-screen ads early, so they may be ready by the
        // time the user saves.
        MobileAds.initialize(this, RemoveBgAdsInitListener.instance);
        loadInterstitialAd();
        loadRewardedAd();
        adView = findViewById(R.id.adView);
        AdRequest.Builder builder = new AdRequest.Builder();
        adRequest = new AdRequest(builder);
        adView.loadAd(adRequest);
        findViewById(R.id.ivCompare).setOnTouchListener(compareTouchListener);
        // Builds the names bg_1 to bg_30 from bgCount for the background adapter.
        // Row 0 is the "none" entry, so the names start at row 1.
        bgNames.add("none");
        // With bgCount 30 this adds bg_1 through bg_30.
        for (int i = 1; i <= bgCount; i++) {
            bgNames.add("bg_" + i);
        }
        originalImageView = findViewById(R.id.ivOriginal);
        originalImageView.setImageBitmap(originalBitmap);
        // The original is loaded but starts fully transparent.
        originalImageView.setAlpha(0.0f);
         bgIconView = findViewById(R.id.imgBg);
        setIconView = findViewById(R.id.ivSet);

         bgTextView = findViewById(R.id.tvBg);
         setTextView = findViewById(R.id.tvSet);

         bgRecyclerView = findViewById(R.id.rvBg);
        LinearLayoutManager linearLayout = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        bgRecyclerView.setLayoutManager(linearLayout);
        bgRecyclerView.setHasFixedSize(true);
         bgAdapter = new BackgroundAdapter(activityRef);
        bgAdapter.listener = this;
        bgRecyclerView.setAdapter(bgAdapter);
        BackgroundAdapter bgAdapter = this.bgAdapter;
        ArrayList<String> names = bgNames;
        // Replaces the adapter's rows with bgNames and redraws. The list has 31 rows, counting
        // "none".
        bgAdapter.paths.clear();
        bgAdapter.paths.addAll(names);
        bgAdapter.notifyDataSetChanged();
        // Background tab: shows the background-change panel, hides the adjust panel and swaps the
        // highlight colours between the two tabs.
        findViewById(R.id.llBg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                findViewById(R.id.llBgChange).setVisibility(View.VISIBLE);
                findViewById(R.id.llBgSet).setVisibility(View.GONE);
                bgIconView.setColorFilter(getResources().getColor(R.color.mainColor));
                bgTextView.setTextColor(getResources().getColor(R.color.mainColor));
                setIconView.setColorFilter(getResources().getColor(R.color.iconColor));
                setTextView.setTextColor(getResources().getColor(R.color.iconColor));
            }
        });
        // Adjust tab: the reverse of the background tab's panel and colour swap.
        findViewById(R.id.llAdjust).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                findViewById(R.id.llBgChange).setVisibility(View.GONE);
                findViewById(R.id.llBgSet).setVisibility(View.VISIBLE);
                setIconView.setColorFilter(getResources().getColor(R.color.mainColor));
                setTextView.setTextColor(getResources().getColor(R.color.mainColor));
                bgIconView.setColorFilter(getResources().getColor(R.color.iconColor));
                bgTextView.setTextColor(getResources().getColor(R.color.iconColor));
            }
        });
        findViewById(R.id.llEraser).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends a mutable ARGB_8888 copy, so edits on the eraser screen do not touch
                // foregroundBitmap until a result comes back. With no foreground it sends null.
                EraserBgActivity.previewBitmap = foregroundBitmap == null ? null : foregroundBitmap.copy(Bitmap.Config.ARGB_8888, true);
                Intent intent = new Intent(RemoveBgActivity.this, EraserBgActivity.class);
                intent.putExtra("openFrom", "openFromRemoveBg");
                // The result arrives in onActivityResult under request code 1024.
                startActivityForResult(intent, 1024);
            }
        });
        optionsRecyclerView = findViewById(R.id.rvOptions);
        optionsRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        optionsRecyclerView.setHasFixedSize(true);
        ArrayList<OptionItem> optionItems = new ArrayList<>();
        TypedArray iconArray = getResources().obtainTypedArray(R.array.adjustIcon);
        String[] stringArray = getResources().getStringArray(R.array.adjustTitle);
        // Icons and titles are parallel arrays. The title array needs at least as many entries as
        // the icon array.
        for (int i2 = 0; i2 < iconArray.length(); i2++) {
            OptionItem item = new OptionItem();
            item.iconRes = iconArray.getResourceId(i2, -1);
            item.label = stringArray[i2];
            optionItems.add(item);
        }
        optionsAdapter = new ToolAdapter(this, optionItems);
        optionsRecyclerView.setAdapter(optionsAdapter);
        optionsAdapter.listener = new ToolSelectedListener(this);
         mainImageView = findViewById(R.id.imageViewBackground);
        contentLayout = findViewById(R.id.mContentRootView);
        loadingLayout = findViewById(R.id.relative_layout_loading);
        // Runs after the view has been laid out.
        mainImageView.post(new PostScaleRunnable(this));
        wingsImageView = findViewById(R.id.imageViewWings);
        // Wings start hidden, and their visibility decides which save path the save button takes.
        wingsImageView.setVisibility(View.GONE);
        mainImageView.setOnTouchListener(new ImageTouchListener());
        findViewById(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        backgroundCoverView = findViewById(R.id.imageViewBackgroundCover);
        smoothSeekBar = findViewById(R.id.seekBarSmooth);
        // The smoothing is applied once with the seek bar's starting progress, before the listener
        // is attached, when there is a foreground to smooth. mainImageView must already be
        // assigned because the dismiss listener uses it.
        if (foregroundBitmap != null) {
            applySmoothEdges(foregroundBitmap, smoothSeekBar.getProgress());
        }
        smoothSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Level zero skips smoothing. The last shown bitmap goes into the static
                // originalBitmap, and the unsmoothed foreground becomes currentBitmap and is
                // shown.
                if (progress == 0) {
                    originalBitmap = currentBitmap;
                    RemoveBgActivity removeBgActivity = RemoveBgActivity.this;
                    Bitmap bitmap = currentBitmap = removeBgActivity.foregroundBitmap;
                    mainImageView.setImageBitmap(bitmap);
                    return;
                }
                // Each non-zero level starts from foregroundBitmap, not from the last result, so
                // smoothing never stacks. Each call opens its own dialog and thread.
                applySmoothEdges(foregroundBitmap, progress);
            }

            @Override
            public final void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public final void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int heightPixels = displayMetrics.heightPixels;
        screenWidth = displayMetrics.widthPixels;
        // For example, a 2000 px tall display at density 3 loses 360 px for the 120dp, giving
        // 1640.
        screenHeight = heightPixels - ViewUtils.dpToPx(this, 120.0f);
        // Reset to 1 because tbg2, the drawable that value stands for, is loaded next.
        bgIndex = 1;
        backgroundCoverView.setImageBitmap(ViewUtils.decodeScaledResource(this, R.drawable.tbg2, screenWidth, screenHeight));
        findViewById(R.id.ivSave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Bakes the colour adjustment into the image first, so both save tasks capture
                // what the user sees.
                refreshImageDisplay();
                // Wings visible leads to the rewarded ad and a layout save, and wings gone leads
                // to the interstitial and an image-only save. A view that is merely INVISIBLE
                // matches neither branch, and nothing is saved.
                if (wingsImageView.getVisibility() == View.VISIBLE) {
                    if (rewardedAd != null) {
                        rewardedAd.show(RemoveBgActivity.this, AdPlacements.instance);
                    } else {
                        // With no rewarded ad loaded, the layout is saved at once and a new ad is
                        // requested for the next save.
                        new SaveLayoutTask().execute(new Void[0]);
                        loadRewardedAd();
                    }
                } else if (wingsImageView.getVisibility() == View.GONE) {
                    if (interstitialAd != null) {
                        interstitialAd.show(RemoveBgActivity.this);
                        // Saving waits for the ad to be dismissed or to fail to show. Showing
                        // clears the field so the ad is not reused.
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public final void onAdShowedFullScreenContent() {
                                interstitialAd = null;
                            }

                            @Override
                            public final void onAdDismissedFullScreenContent() {
                                new SaveImageTask().execute(new Void[0]);
                            }

                            @Override
                            public final void onAdFailedToShowFullScreenContent() {
                                new SaveImageTask().execute(new Void[0]);
                            }
                        });
                        // Returns so that the direct save below does not also run while the ad is
                        // up.
                        return;
                    }
                    // With no interstitial loaded, the image is saved at once and a new ad is
                    // requested.
                    new SaveImageTask().execute(new Void[0]);
                    loadInterstitialAd();
                }
            }
        });
        findViewById(R.id.ivBg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RemoveBgActivity removeBgActivity = RemoveBgActivity.this;
                int index = bgIndex;
                // Toggles between the two drawables: index 1 becomes 2 and shows tbg1, index 2
                // becomes 1 and shows tbg2. Any other value leaves the cover unchanged.
                if (index == 1) {
                    bgIndex = 2;
                    // Drops the old bitmap from the view before decoding the next one, which is
                    // bounded by the screen size.
                    backgroundCoverView.setImageBitmap(null);
                    backgroundCoverView.setImageBitmap(ViewUtils.decodeScaledResource(removeBgActivity, R.drawable.tbg1, removeBgActivity.screenWidth, removeBgActivity.screenHeight));
                } else if (index == 2) {
                    bgIndex = 1;
                    backgroundCoverView.setImageBitmap(null);
                    backgroundCoverView.setImageBitmap(ViewUtils.decodeScaledResource(removeBgActivity, R.drawable.tbg2, removeBgActivity.screenWidth, removeBgActivity.screenHeight));
                }
                // Any background change hides the wings, so the next save takes the image-only
                // interstitial path.
                wingsImageView.setVisibility(View.GONE);
            }
        });
         adjustSeekBar = findViewById(R.id.seekbar_adjust);
        adjustSeekBar.setOnSeekBarChangeListener(new ColorAdjustListener(this));
        // The image is baked before the adjust bar is set up.
        refreshImageDisplay();
        // The bar's range is 0 to 200, and it starts at the midpoint, 100.
        adjustSeekBar.setMax(200);
        adjustSeekBar.setProgress(100);
        currentTab = 1;
        if (adjustSeekBar.getVisibility() != View.VISIBLE) {
            adjustSeekBar.setVisibility(View.VISIBLE);
        }
        LocaleHelper.applyLocale(this);
    }
}

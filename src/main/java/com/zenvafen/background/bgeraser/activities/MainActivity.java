/*
 * Runs the app's home screen, where the gallery and camera buttons each request permissions
 * through Dexter before starting an external picker or capture app. Their results come back to
 * onActivityResult, which sets imageUri and calls openCropper. openCropper scales the image to the
 * static maxImageWidth and maxImageHeight computed in onCreate, saves it as a temp PNG and opens
 * RemoveBgActivity. An interstitial held in interstitialAd is loaded ahead of time and shown
 * before the gallery opens. onCreate also fetches and activates Remote Config and shows
 * UpdateDialog when "version" exceeds 2, while onResume counts connected resumes to offer the
 * rating dialog.
 */
package com.zenvafen.background.bgeraser.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.ActivateContinuation;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.firebase.remoteconfig.RemoteConfigComponent;
import com.google.firebase.remoteconfig.SetConfigSettingsCall;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigFetchContinuation;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.google.firebase.remoteconfig.internal.ConfigGetParameterHandler;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.zenvafen.background.bgeraser.R;

import app.listeners.FirstPermissionErrorListener;
import app.listeners.LocaleDialogOpener;
import app.listeners.MainAdsInitListener;
import app.listeners.SecondPermissionErrorListener;

import compat.BaseActivity;

import dialogs.PermissionSettingsHelper;
import dialogs.RateAppDialog;
import dialogs.UpdateDialog;

import utils.ImageHelper;
import utils.LocaleHelper;
import utils.TempFileHelper;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends BaseActivity {

    /**
     * Absolute path of the empty file the camera app writes into; it is set when the camera button
     * starts a capture and read back for request code 2.
     */
    public String cameraImagePath;
    public AdView bannerAd;
    /**
     * Path resolved from the chosen image; it only decides whether openCropper runs, because the
     * cropper reads imageUri.
     */
    public String selectedImagePath;
    /**
     * Image handed to openCropper: the gallery's returned Uri, or for the camera a file or
     * FileProvider Uri of the capture file.
     */
    public Uri imageUri;
    /**
     * Largest size the chosen image is scaled to, set from the screen size in onCreate and read by
     * openCropper; being static, the values belong to the class rather than to one instance.
     */
    public static int maxImageWidth;
    public static int maxImageHeight;
    public AdRequest adRequest;
    /**
     * Ready-to-show interstitial, or null when none has loaded, loading failed, or the last one
     * has already been shown.
     */
    public InterstitialAd interstitialAd;
    /**
     * Default Remote Config instance, taken in onCreate, used by the fetch chain and passed to
     * UpdateDialog.
     */
    public FirebaseRemoteConfig remoteConfig;

    /**
     * Starts an image picker limited to image MIME types inside a chooser titled by
     * txt_select_picture; request code 3 is what onActivityResult treats as a gallery result.
     */
    public static void openGallery(MainActivity activity) {
        Intent galleyIntent = new Intent("android.intent.action.PICK");
        galleyIntent.setType("image/*");
        galleyIntent.putExtra("android.intent.extra.MIME_TYPES", new String[]{"image/*"});
        activity.startActivityForResult(Intent.createChooser(galleyIntent, activity.getString(R.string.txt_select_picture)), 3);
    }

    public static void changeLanguage(MainActivity activity, BaseActivity currentActivity, String languageCode) {
        // The code is stored under "language_key" in the default shared preferences before it is
        // applied, then currentActivity's own intent is relaunched with NEW_TASK | CLEAR_TASK.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("language_key", languageCode).apply();
        LocaleHelper.setLocale(activity, languageCode);
        // Restarts the current screen in a fresh task so the new locale is applied
        activity.startActivity(currentActivity.getIntent().addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    /**
     * Order matters here: the window feature and fullscreen flags go on before super.onCreate and
     * setContentView. After that the size limits are computed, stale crop files are removed, the
     * buttons are wired, ads load and the Remote Config fetch starts. The update dialog appears
     * later, from that fetch's completion callback.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        // FEATURE_NO_TITLE must be requested before any content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(bundle);
        MobileAds.initialize(this, MainAdsInitListener.instance);
        setContentView(R.layout.activity_main);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        // From API 28, content may extend into the display cutout along the short edges, and the
        // navigation bar is hidden in sticky immersive mode, so a swipe brings it back only for a
        // moment.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            getWindow().getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(uiOptions);
            // vStatus is made visible only on these versions; on older ones it keeps whatever
            // visibility the layout gives it.
            findViewById(R.id.vStatus).setVisibility(View.VISIBLE);

        }
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int widthPixels = displayMetrics.widthPixels;
        getResources();
        // Leaves a margin of 4 dp across and 109 dp down, using the system display density. A 1080
        // x 2340 screen at density 3 gives maxImageWidth 1080 - 12 = 1068 and maxImageHeight 2340
        // - 327 = 2013. The (int) cast truncates, so density 2.625 gives 10 for the 4 dp margin,
        // not 10.5.
        maxImageWidth = widthPixels - ((int) (Resources.getSystem().getDisplayMetrics().density * 4));
        int heightPixels = displayMetrics.heightPixels;
        getResources();
        maxImageHeight = heightPixels - ((int) (Resources.getSystem().getDisplayMetrics().density * 109));
        // Removes crop files left from an earlier session; openCropper clears the same two names
        // again before each new image.
        TempFileHelper.deleteTempFile(this, "temp_croped_bitmap.png");
        TempFileHelper.deleteTempFile(this, "temp_croped_mask_bitmap.png");
        findViewById(R.id.imageViewSettings).setOnClickListener(new View.OnClickListener() {
                                                                    @Override
                                                                    public void onClick(View view) {
                                                                        startActivity(new Intent(MainActivity.this, SettingsActivity.class));
                                                                    }
                                                                }
        );
        // Gallery button: asks for the needed storage permission, then either shows a waiting
        // interstitial or opens the picker.
        findViewById(R.id.llGallery).setOnClickListener(new FirstPermissionListener(this) {
                                                            @Override
                                                            public void onClick(View view) {
                                                                final String[] perm;
                                                                String[] permissions = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
                                                                // From Android 10 only read access is requested;
                                                                // earlier versions ask for read and write together.
                                                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                                                    perm = new String[]{"android.permission.READ_EXTERNAL_STORAGE"};
                                                                } else {
                                                                    perm = permissions;
                                                                }

                                                                // onSameThread makes Dexter call the listener on the
                                                                // thread that called check, here the UI thread
                                                                // handling the click.
                                                                Dexter.withContext(MainActivity.this).withPermissions(perm).withListener(new MultiplePermissionsListener() {
                                                                            @Override
                                                                            public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                                                                                if (multiplePermissionsReport.areAllPermissionsGranted()) {
                                                                                    // With a loaded interstitial, the gallery opens when
                                                                                    // the ad fails to show or is dismissed, not directly.
                                                                                    // Showing it drops the reference.
                                                                                    if (interstitialAd != null) {
                                                                                        interstitialAd.show(MainActivity.this);
                                                                                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                                                                            @Override
                                                                                            public void onAdFailedToShowFullScreenContent() {
                                                                                                openGallery(MainActivity.this);
                                                                                            }

                                                                                            @Override
                                                                                            public void onAdDismissedFullScreenContent() {
                                                                                                openGallery(MainActivity.this);
                                                                                            }

                                                                                            @Override
                                                                                            public void onAdShowedFullScreenContent() {
                                                                                                interstitialAd = null;
                                                                                            }
                                                                                        });
                                                                                    } else {

                                                                                        openGallery(MainActivity.this);
                                                                                        // Only this branch starts a new load. After an ad is
                                                                                        // shown, the next tap opens the picker directly and
                                                                                        // refills interstitialAd for the tap after that. If
                                                                                        // loading keeps failing, the field stays null and
                                                                                        // every tap takes this branch.
                                                                                        loadInterstitialAd();
                                                                                    }

                                                                                }
                                                                                // check for permanent denial of any permission
                                                                                if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) {
                                                                                    // Checked on its own, after the grant check; a
                                                                                    // permanently denied permission gets no system
                                                                                    // prompt again, so the user is sent to the app
                                                                                    // settings instead.
                                                                                    PermissionSettingsHelper.openSettings(MainActivity.this);
                                                                                }
                                                                            }

                                                                            @Override
                                                                            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                                                                                // Goes straight on to the system prompt with no
                                                                                // explanation of its own; Dexter holds the request
                                                                                // until the token is continued or cancelled.
                                                                                permissionToken.continuePermissionRequest();
                                                                            }
                                                                        }
                                                                ).withErrorListener(new FirstPermissionErrorListener(this)).onSameThread().check();
                                                            }
                                                        }
        );
        findViewById(R.id.llWorks).setOnClickListener(new View.OnClickListener() {
                                                          @Override
                                                          public void onClick(View view) {

                                                              startActivity(new Intent(MainActivity.this, WorkActivity.class));
                                                          }
                                                      }
        );
        // Camera button: asks for permissions, prepares an empty target file and starts the
        // capture app with that file as its output.
        findViewById(R.id.llCamera).setOnClickListener(new SecondPermissionListener(this) {
                                                           @Override
                                                           public void onClick(View view) {

                                                               final String[] requestedPermissions;
                                                               String[] permissions = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"};

                                                               // From Android 10 only the camera permission is
                                                               // requested; earlier versions also ask for both
                                                               // storage permissions.
                                                               if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                                                   requestedPermissions = new String[]{"android.permission.CAMERA"};
                                                               } else {
                                                                   requestedPermissions = permissions;
                                                               }

                                                               Dexter.withContext(MainActivity.this).withPermissions(requestedPermissions).withListener(new MultiplePermissionsListener() {
                                                                           @Override
                                                                           public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                                                                               if (multiplePermissionsReport.areAllPermissionsGranted()) {
                                                                                   Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                                                                                   Context applicationContext = getApplicationContext();
                                                                                   File file = null;
                                                                                   // Target folder under the external storage root;
                                                                                   // mkdirs does nothing when the folder already
                                                                                   // exists, and its result is not checked.
                                                                                   File dir = new File(Environment.getExternalStorageDirectory(), "Android/data/com.zenvafen.background.bgeraser/Bg/");
                                                                                   dir.mkdirs();
                                                                                   try {
                                                                                       // The file name comes from the seFolder string
                                                                                       // resource; any earlier capture with that name is
                                                                                       // deleted and replaced by a new empty file.
                                                                                       file = new File(dir, getString(R.string.seFolder));
                                                                                       if (file.exists()) {
                                                                                           file.delete();
                                                                                       }

                                                                                       file.createNewFile();
                                                                                       // Set only when createNewFile succeeds; on an
                                                                                       // IOException the earlier path stays in place.
                                                                                       cameraImagePath = file.getAbsolutePath();
                                                                                   } catch (IOException e) {
                                                                                       e.printStackTrace();
                                                                                   }

                                                                                   // "output" is the extra that tells the capture app
                                                                                   // where to write the photo; the same provider
                                                                                   // authority string is used again in onActivityResult
                                                                                   // to build the Uri of this file.
                                                                                   intent.putExtra("output", FileProvider.getUriForFile(applicationContext, "com.zenvafen.background.bgeraser.provider", file));
                                                                                   intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                                                                   // Starts request code 2 only if some app handles
                                                                                   // image capture; with none, the tap does nothing.
                                                                                   if (intent.resolveActivity(getApplicationContext().getPackageManager()) != null) {
                                                                                       startActivityForResult(intent, 2);
                                                                                   }

                                                                               }
                                                                               // check for permanent denial of any permission
                                                                               if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) {
                                                                                   PermissionSettingsHelper.openSettings(MainActivity.this);
                                                                               }

                                                                           }

                                                                           @Override
                                                                           public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                                                                               permissionToken.continuePermissionRequest();
                                                                           }
                                                                       }
                                                               ).withErrorListener(new SecondPermissionErrorListener(this)).onSameThread().check();
                                                           }
                                                       }
        );
        findViewById(R.id.ivLocale).setOnClickListener(new LocaleDialogOpener(this));
        MobileAds.initialize(this, MainAdsInitListener.instance);
        // Preloads an interstitial so the first gallery tap can show one.
        loadInterstitialAd();
        bannerAd = findViewById(R.id.adView);
        AdRequest.Builder builder = new AdRequest.Builder();

        adRequest = builder.build();
        // Banner request built from a fresh AdRequest; the adRequest field is overwritten again by
        // each loadInterstitialAd call.
        bannerAd.loadAd(adRequest);
        // The local default for "version" is 2, the same number the update check compares against,
        // so without a fetched value no update dialog appears.
        Map<String, Object> defaultValuesMap = new HashMap<>();
        defaultValuesMap.put("version", 2);
        FirebaseApp firebaseApp = FirebaseApp.getInstance();
        // checkNotDeleted throws if the default FirebaseApp has been deleted, before its
        // components are read.
        firebaseApp.checkNotDeleted();
        // Gets the default Remote Config instance from the app's component runtime.
        remoteConfig = ((RemoteConfigComponent) firebaseApp.componentRuntime.get(RemoteConfigComponent.class)).getDefault();

        FirebaseRemoteConfigSettings.Builder settingsBuilder = new FirebaseRemoteConfigSettings.Builder();
        // A minimum fetch interval of 1 second lets nearly every launch fetch again.
        settingsBuilder.minimumFetchInSeconds = 1L;
        FirebaseRemoteConfigSettings remoteConfigSettings = new FirebaseRemoteConfigSettings(settingsBuilder);
        // Applies the settings on the Remote Config executor; the returned task is not waited for.
        Tasks.call(remoteConfig.executor, new SetConfigSettingsCall(remoteConfig, remoteConfigSettings));

        // Remote config defaults are stored as strings
        Map<String, String> stringDefaults = new HashMap<>();
        // Byte arrays are decoded with the platform charset and any other value goes through
        // toString, so the Integer 2 becomes "2".
        for (Map.Entry<String, Object> entry : defaultValuesMap.entrySet()) {
            Object value = entry.getValue();
            if (value instanceof byte[]) {
                stringDefaults.put(entry.getKey(), new String((byte[]) value));
                continue;
            }
            stringDefaults.put(entry.getKey(), value.toString());
        }
        ConfigContainer defaultsContainer;
        try {
            // Wraps the defaults with the defaults fetch time and an empty JSON array and object;
            // if the map can't become JSON, the error is logged and no defaults are stored.
            defaultsContainer = new ConfigContainer(new JSONObject(stringDefaults), ConfigContainer.DEFAULTS_FETCH_TIME, new JSONArray(), new JSONObject());
        } catch (JSONException e) {
            Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", e);
            defaultsContainer = null;
        }
        if (defaultsContainer != null) {
            // Writes the defaults into the defaults cache asynchronously; the result is discarded.
            remoteConfig.defaultConfigsCache.put(defaultsContainer).onSuccessTask(FirebaseRemoteConfig.DISCARD_RESULT);
        }

        final ConfigFetchHandler fetchHandler = remoteConfig.fetchHandler;
        // The chain reads the fetched-config cache, then fetches again using the minimum interval
        // stored in metadata, or the library default when none is stored. It then activates the
        // fetched values and finally reads "version". The listener is added with
        // addOnCompleteListener, so it also runs when the fetch or activation fails.
        fetchHandler.fetchedConfigsCache.get().continueWithTask(fetchHandler.executor, new
                        ConfigFetchContinuation(fetchHandler,
                        fetchHandler.frcMetadata.frcMetadata.getLong("minimum_fetch_interval_in_seconds",
                                ConfigFetchHandler.DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS
                        )
                ))
                .onSuccessTask(FirebaseRemoteConfig.DISCARD_RESULT).onSuccessTask(remoteConfig.executor, new ActivateContinuation(remoteConfig)).addOnCompleteListener(new OnCompleteListener<Boolean>() {
                            @Override
                            public void onComplete(Task<Boolean> task) {
                                // Resolves "version" in this order: the activated value, then the
                                // default value, then 0. For example, a published 3 that gets
                                // activated shows the dialog, while a failed fetch with nothing
                                // activated falls back to the default 2 and shows none.
                                ConfigGetParameterHandler configGetter = remoteConfig.getHandler;
                                ConfigContainer cachedConfig = ConfigGetParameterHandler.getConfigsFromCache(configGetter.activatedConfigsCache);
                                Long activeVersion = null;
                                if (cachedConfig != null) {
                                    try {
                                        // getLong also parses numeric strings, which matters
                                        // because values are stored as strings; a missing or
                                        // non-numeric value throws and leaves activeVersion null.
                                        activeVersion = cachedConfig.configsJson.getLong("version");
                                    } catch (JSONException e) {
                                        activeVersion = null;
                                    }
                                }
                                long serverVersion;
                                if (activeVersion != null) {
                                    configGetter.callListeners("version", ConfigGetParameterHandler.getConfigsFromCache(configGetter.activatedConfigsCache));
                                    serverVersion = activeVersion;
                                } else {
                                    Long defaultVersion = null;
                                    ConfigContainer defaultsConfig = ConfigGetParameterHandler.getConfigsFromCache(configGetter.defaultConfigsCache);
                                    if (defaultsConfig != null) {
                                        try {
                                            defaultVersion = defaultsConfig.configsJson.getLong("version");
                                        } catch (JSONException e) {
                                            // value missing in defaults, handled below
                                        }
                                    }
                                    if (defaultVersion != null) {
                                        serverVersion = defaultVersion;
                                    } else {
                                        ConfigGetParameterHandler.logParameterValueDoesNotExist("version", "Long");
                                        // Neither source has the key, so the missing parameter is
                                        // logged and 0 is used, which never triggers the dialog.
                                        serverVersion = 0L;
                                    }
                                }

                                // Only a version strictly above 2 asks for an update; 2 itself
                                // does not.
                                if (serverVersion > 2L) {
                                    Dialog dialog = new UpdateDialog(MainActivity.this, remoteConfig);
                                    // The window gets a transparent background and a full-width,
                                    // content-height layout, so the dialog's own layout supplies
                                    // everything that is visible.
                                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                    dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                                    dialog.show();
                                }
                            }
                        }
                );
    }

    /**
     * The gallery and camera buttons' click listeners; their permission error listeners read
     * the activity from them.
     */
    public abstract static class FirstPermissionListener implements View.OnClickListener {
        public final MainActivity activity;

        public FirstPermissionListener(MainActivity activity) {
            this.activity = activity;
        }
    }

    public abstract static class SecondPermissionListener implements View.OnClickListener {
        public final MainActivity activity;

        public SecondPermissionListener(MainActivity activity) {
            this.activity = activity;
        }
    }

    /**
     * Builds a new request, stores it in adRequest and loads the interstitial whose unit id is the
     * admob_interstitial_id string. The result arrives later in the callback, so interstitialAd
     * may still be null right after this returns.
     */
    public final void loadInterstitialAd() {
        AdRequest.Builder builder = new AdRequest.Builder();

        adRequest = builder.build();
        InterstitialAd.load(this, getResources().getString(R.string.admob_interstitial_id), adRequest, new AdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                // On failure the field is cleared, so the gallery button opens the picker directly
                // and starts another load.
                interstitialAd = null;
            }

            @Override
            public void onAdLoaded(Object loadedAd) {
                interstitialAd = (InterstitialAd) loadedAd;
            }

        });

    }

    /**
     * Request code 3 is the gallery and 2 the camera; both end in openCropper with imageUri set.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Non-OK results, such as a cancelled picker or capture, stop here and go only to the
        // superclass.
        if (resultCode != RESULT_OK) {

            super.onActivityResult(requestCode, resultCode, data);
        } else if (data != null && requestCode == 3) {
            if (requestCode == 3) {
                // The picked image's Uri; its file path is looked up only to check that one was
                // found.
                this.imageUri = data.getData();
                if (this.imageUri != null) {
                    this.selectedImagePath = ImageHelper.getPathFromUri(this, this.imageUri);
                } else {
                    Toast.makeText(this, getString(R.string.please_try_again), Toast.LENGTH_SHORT).show();
                }
            } else {
                selectedImagePath = cameraImagePath;
            }
            // openCropper reads imageUri; an empty path from ImageHelper.getPathFromUri stops it
            // from running.
            if (!TextUtils.isEmpty(selectedImagePath)) {
                openCropper();
            }
        } else if (resultCode == RESULT_OK && requestCode == 2 && !TextUtils.isEmpty(selectedImagePath = cameraImagePath)) {
            File file = new File(selectedImagePath);
            // Runs only when the capture file exists; it was created empty before the capture app
            // started.
            if (file.exists()) {
                // Before Android 7 a plain file Uri is used; from then on, a content Uri comes
                // from the same FileProvider authority as the capture request.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    this.imageUri = Uri.fromFile(file);
                } else {
                    this.imageUri = FileProvider.getUriForFile(this, "com.zenvafen.background.bgeraser.provider", file);
                }
                openCropper();
            }
        }

    }

    /**
     * Clears old crop files and decodes imageUri scaled to fit maxImageWidth by maxImageHeight. It
     * hands the bitmap to RemoveBgActivity through that class's static originalBitmap field, saves
     * it as temp_original_bitmap.png and starts that screen. Any exception is printed, and then no
     * screen is opened.
     */
    public final void openCropper() {
        try {

            TempFileHelper.deleteTempFile(this, "temp_croped_bitmap.png");
            TempFileHelper.deleteTempFile(this, "temp_croped_mask_bitmap.png");
            RemoveBgActivity.originalBitmap = ImageHelper.cropBitmap(this, imageUri, maxImageWidth, maxImageHeight);

            if (RemoveBgActivity.originalBitmap == null) {
                TempFileHelper.deleteTempFile(this, "temp_original_bitmap.png");
            }
            TempFileHelper.saveTempBitmap(this, RemoveBgActivity.originalBitmap, "temp_original_bitmap.png");
            startActivity(new Intent(MainActivity.this, RemoveBgActivity.class));

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Back from the home screen opens ThankYouActivity and finishes this one, replacing the
     * default back handling.
     */
    @Override
    public final void onBackPressed() {
        startActivity(new Intent(MainActivity.this, ThankYouActivity.class));
        finish();
    }

    /**
     * Counts resumes only while a network is connected, and offers the rating dialog on every
     * sixth count until is_rated_2 is true.
     */
    @Override
    public final void onResume() {
        super.onResume();
        boolean isNetworkAvailable = false;
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getApplicationContext().getSystemService(
                Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
            isNetworkAvailable = true;
        }
        if (isNetworkAvailable) {
            // The counter defaults to 1 and is checked before it is raised, so resumes that read
            // 6, 12, 18 and so on show the dialog; the first connected resume to show it is the
            // sixth.
            if (!getApplicationContext().getSharedPreferences("APP_EDITOR", 0).getBoolean(
                    "is_rated_2",
                    false
            ) && getApplicationContext().getSharedPreferences(
                    "APP_EDITOR",
                    0
            ).getInt("counter", 1) % 6 == 0) {
                new RateAppDialog(MainActivity.this).show();
            }
            SharedPreferences.Editor editor = getApplicationContext().getSharedPreferences("APP_EDITOR", 0).edit();
            // Raises the counter after the check; apply writes the change in the background.
            editor.putInt("counter", getApplicationContext().getSharedPreferences("APP_EDITOR", 0).getInt("counter", 1) + 1);
            editor.apply();
        }
    }

    @Override
    public final void onPostCreate(Bundle bundle) {
        super.onPostCreate(bundle);

    }

    /**
     * Wraps the base context through LocaleHelper.applyLocale before any resource lookups happen
     * in this activity.
     */
    @Override
    public final void attachBaseContext(Context context) {
        super.attachBaseContext(LocaleHelper.applyLocale(context));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }
}

/*
 * Lists the user's saved images in a two-column grid. loadWorkFiles scans a folder under the
 * external storage root for .png, .jpg and .jpeg files and sorts them newest first with
 * FileDateComparator. setupAdapter hands that list to WorkAdapter and switches between the grid
 * and the empty-state view. The list is reloaded when an OK result for request code 1 comes back,
 * and on each resume when the number of files has changed. A banner ad loads with the screen.
 */
package com.zenvafen.background.bgeraser.activities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.zenvafen.background.bgeraser.R;

import app.listeners.WorkAdsConfig;

import app.adapters.WorkAdapter;

import compat.BaseActivity;

import app.listeners.WorkItemListener;

import utils.LocaleHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class WorkActivity extends BaseActivity {
    public AdView bannerAd;
    /**
     * Null until setupAdapter runs in onCreate; onResume uses it without a check, relying on
     * onCreate always running first.
     */
    public WorkAdapter workAdapter = null;
    public RecyclerView recyclerView;
    /**
     * Current file list; after a refresh in onResume it is the same list object the adapter holds
     * in its files field.
     */
    public ArrayList<File> workFiles;
    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_works);

        findViewById(R.id.image_view_exit).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                finish();
            }
        });

        MobileAds.initialize(this, WorkAdsConfig.instance);
        loadBannerAd();
        // Hidden at first; updateEmptyState shows it once the list turns out to be empty.
        findViewById(R.id.relDataNotFound).setVisibility(View.GONE);
        recyclerView = findViewById(R.id.rvWorks);
        // Two columns per row in the grid.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        workFiles = loadWorkFiles();
        setupAdapter();
        LocaleHelper.applyLocale(this);
    }

    private void loadBannerAd() {
        bannerAd = findViewById(R.id.adView);
        AdRequest.Builder builder = new AdRequest.Builder();

        AdRequest adRequest = builder.build();
        bannerAd.loadAd(adRequest);

    }

    /**
     * Builds a new adapter over workFiles on each call, replacing the previous one, then updates
     * the empty-state view.
     */
    public final void setupAdapter() {
        workAdapter = new WorkAdapter(this, this.workFiles, new WorkItemClickListener(this));
        recyclerView.setAdapter(workAdapter);
        updateEmptyState();
    }

    /**
     * WorkAdapter's listener: hands this screen to the adapter's item taps.
     */
    public static final class WorkItemClickListener implements WorkItemListener {
        public final WorkActivity activity;

        public WorkItemClickListener(WorkActivity activity) {
            this.activity = activity;
        }
    }

    /**
     * Shows the grid when there is at least one file; otherwise it hides the grid and shows the
     * not-found view. Call it after every change to workFiles.
     */
    public final void updateEmptyState() {
        if (workFiles.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            findViewById(R.id.relDataNotFound).setVisibility(View.GONE);

        } else {
            recyclerView.setVisibility(View.GONE);
            findViewById(R.id.relDataNotFound).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds a fresh list on each call. The folder path is the storage root string with the
     * seFolder resource appended directly, with no separator added between them.
     */
    public final ArrayList<File> loadWorkFiles() {
        ArrayList<File> arrayList = new ArrayList<>();
        File file = new File(Environment.getExternalStorageDirectory().toString() + getString(R.string.seFolder));

        File[] listFiles = file.listFiles();
        // listFiles returns null when the folder is missing or can't be read, which leaves the
        // list empty.
        if (listFiles != null) {
            for (File file2 : listFiles) {
                Uri fromFile = Uri.fromFile(file2);

                // The match is on the end of the file Uri and is case-sensitive, so a name ending
                // in .PNG is left out.
                if (fromFile.toString().endsWith(".png") || fromFile.toString().endsWith(".jpg") || fromFile.toString().endsWith(".jpeg")) {
                    arrayList.add(file2);
                }
            }
        }

        // Newest first, so the latest saved image fills the first grid cell.
        Collections.sort(arrayList, new FileDateComparator());
        // Asks the media scanner to scan the folder's Uri on every load.
        sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(file)));

        return arrayList;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An OK result for request code 1 rebuilds both the list and the adapter.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            workFiles = loadWorkFiles();
            setupAdapter();
        }
    }

    @Override
    public final void onResume() {
        // Compares only counts: going from 5 files to 4 after a delete refreshes the grid, while
        // replacing one file with another keeps the count and leaves the old list on screen.
        ArrayList<File> loadWorkFiles = loadWorkFiles();
        if (workFiles.size() != loadWorkFiles.size()) {
            workFiles = loadWorkFiles;
            // Swaps the adapter's list in place and redraws every row, rather than creating a new
            // adapter as setupAdapter does.
            workAdapter.files = workFiles;
            workAdapter.notifyDataSetChanged();
            updateEmptyState();
        }
        super.onResume();
    }

    @Override
    public final void attachBaseContext(Context context) {
        super.attachBaseContext(LocaleHelper.applyLocale(context));
    }
}

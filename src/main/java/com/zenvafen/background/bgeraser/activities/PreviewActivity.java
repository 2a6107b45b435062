/*
 * Shows a saved image from the path in the uriImage extra, decoding the file on the main thread.
 * The delete button removes that file and finishes with RESULT_OK. The back button finishes
 * without setting a result, so the caller sees RESULT_CANCELED.
 */
package com.zenvafen.background.bgeraser.activities;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.zenvafen.background.bgeraser.R;

import compat.BaseActivity;

import utils.LocaleHelper;

import java.io.File;

/**
 * Shows one saved work (extra "uriImage", an absolute path). Deleting it finishes with RESULT_OK,
 * on which WorkActivity reloads its list.
 */
public class PreviewActivity extends BaseActivity {

    public String path;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_preview);
        path = getIntent().getStringExtra("uriImage");
        ((ImageView) findViewById(R.id.ivPreviewImage)).setImageBitmap(BitmapFactory.decodeFile(path));
        findViewById(R.id.btnPreviewDelete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The file is deleted before setResult, so a caller that reloads on RESULT_OK no
                // longer finds it.
                new File(path).delete();
                setResult(RESULT_OK);
                finish();
            }
        });
        findViewById(R.id.ivPreviewBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        LocaleHelper.applyLocale(this);
    }

    @Override
    public final void attachBaseContext(Context context) {
        // Wraps the base context with the app's chosen locale before any resources are loaded.
        super.attachBaseContext(LocaleHelper.applyLocale(context));
    }
}

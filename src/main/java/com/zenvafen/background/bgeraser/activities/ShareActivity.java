/*
 * Shows the image at the path given in the path extra and lets the user send it to another app.
 * Sharing turns the file into a content URI through the FileProvider with this app's authority. It
 * attaches that URI as an image stream and grants the receiving app read access to it. The back
 * button just closes the screen.
 */
package com.zenvafen.background.bgeraser.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import com.zenvafen.background.bgeraser.R;

import compat.BaseActivity;

import utils.LocaleHelper;

import java.io.File;

/**
 * Shows the image just saved (extra "path") and shares it through the FileProvider.
 */
public class ShareActivity extends BaseActivity {

    public String path;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_share);
        path = getIntent().getStringExtra("path");
        ((ImageView) findViewById(R.id.ivShareImage)).setImageBitmap(BitmapFactory.decodeFile(path));
        findViewById(R.id.btnShare).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getUriForFile throws IllegalArgumentException when the file lies outside the
                // paths configured for that provider authority.
                Uri uri = FileProvider.getUriForFile(ShareActivity.this, "com.zenvafen.background.bgeraser.provider", new File(path));
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("image/*");
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                // Without this read grant, the receiving app cannot open the content URI.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(intent, null));
            }
        });
        findViewById(R.id.ivShareBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        LocaleHelper.applyLocale(this);
    }

    @Override
    public final void attachBaseContext(Context context) {
        super.attachBaseContext(LocaleHelper.applyLocale(context));
    }
}

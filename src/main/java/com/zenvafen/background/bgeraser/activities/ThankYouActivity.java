/*
 * Closing screen opened when the user leaves the home screen: it slides the thank-you container
 * and the second text in with two separate animations, then finishes itself after 2970 ms.
 */
package com.zenvafen.background.bgeraser.activities;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.zenvafen.background.bgeraser.R;

import compat.BaseActivity;

import utils.LocaleHelper;

public class ThankYouActivity extends BaseActivity {


    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_goodbye);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.enter_from_bottom);
        Animation animation2 = AnimationUtils.loadAnimation(this, R.anim.enter_from_bottom_delay);

        findViewById(R.id.tv_thankyou_container).startAnimation(animation);
        findViewById(R.id.tv_thankyou_2).startAnimation(animation2);
        // The no-argument Handler uses the looper of the calling thread, which is the main thread
        // in onCreate, so finish runs on the UI thread.
        new Handler().postDelayed(

                new Runnable() {

                    @Override
                    public void run() {
                        finish();
                    }
                }, 2970);
        LocaleHelper.applyLocale(this);
    }




    @Override
    public final void attachBaseContext(Context context) {
        super.attachBaseContext(LocaleHelper.applyLocale(context));
    }

}

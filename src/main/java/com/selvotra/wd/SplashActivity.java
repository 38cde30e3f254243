/*
 * Launch screen shown before the game activity. On a fresh start it sets the splash layout and
 * initialises the WD SDK. Once WD reports a message, it waits 2 seconds and loads an AdUnionSplash
 * ad into the layout container. Whether the ad is dismissed or fails to load, it then starts
 * MyActivity and finishes itself.
 */
package com.selvotra.wd;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.ViewGroup;

import com.jieying.jellycandy.m4399.R;
import com.mob4399.adunion.AdUnionSplash;
import com.mob4399.adunion.listener.OnAuSplashAdListener;
import com.tendcloud.wd.WD;
import com.tendcloud.wd.listener.WDListener;

public class SplashActivity  extends Activity implements OnAuSplashAdListener {
    private ViewGroup container;

    public SplashActivity() {
    }

    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.my_splash);
        int flags = this.getIntent().getFlags();
        // Already running and only brought to front: close the splash.
        if ((flags & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            this.finish();
        } else {
            // The container must be set before WD's callback leads to fetchAD, which loads the ad
            // into it.
            this.container = this.findViewById(R.id.layout_splash_container);
            WD.initAdSDK(this, true, new WDListener() {
                public void onShowMsg(boolean isSuccess, int logicId, String msg) {
                    // This runs on every message, whatever isSuccess, logicId or msg hold.
                    SplashActivity.this.jump();
                }
            });
        }
    }

    /**
     * The Handler binds to the calling thread's looper and runs fetchAD 2000 ms later.
     */
    private void jump() {
        (new Handler()).postDelayed(new Runnable() {
            public void run() {
                SplashActivity.this.fetchAD();
            }
        }, 2000L);
    }

    private void fetchAD() {
        AdUnionSplash adUnionSplash = new AdUnionSplash();
        adUnionSplash.loadSplashAd(this, this.container, "4240", this);
    }

    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results go to WD here, not to PermissionsManager as in MyActivity.
        WD.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public void onSplashClicked() {
    }

    public void onSplashExposure() {
    }

    /**
     * Calling finish after startActivity removes the splash from the back stack, so pressing Back
     * in the game does not return here.
     */
    public void onSplashDismissed() {
        this.startActivity(new Intent(this, MyActivity.class));
        this.finish();
    }

    public void onSplashLoadFailed(String msg) {
        this.startActivity(new Intent(this, MyActivity.class));
        this.finish();
    }

}

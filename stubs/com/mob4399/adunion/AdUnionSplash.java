// Stand-in for the splash ad SDK, which no registry serves: it shows no ad, it logs the splash
// ad it would load and then reports it shown and dismissed.
package com.mob4399.adunion;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import com.mob4399.adunion.listener.OnAuSplashAdListener;

public class AdUnionSplash {
    public void loadSplashAd(Activity activity, ViewGroup container, String positionId, OnAuSplashAdListener listener) {
        Log.i("AdUnionSplash", "splash " + positionId + " in view " + container.getId());
        listener.onSplashExposure();
        listener.onSplashDismissed();
    }
}

// Stand-in for the WD ad SDK, which no registry serves: it shows no ads, it records what the
// app sets up and logs each ad that the SDK would show.
package com.tendcloud.wd;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.tendcloud.wd.listener.WDListener;
import com.tendcloud.wd.listener.WRewardListener;

import java.util.HashMap;
import java.util.Map;

public class WD {
    private static final String TAG = "WD";
    private static final Map<Integer, String> positionIds = new HashMap<>();
    private static final Map<Integer, WRewardListener> rewardListeners = new HashMap<>();

    public static void initAdSDK(Activity activity, boolean debug, final WDListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                listener.onShowMsg(true, 0, "init");
            }
        });
    }

    public static void initInterstitialAd(Activity activity, String positionId, String extra, int logicId, int mode, WDListener listener) {
        positionIds.put(logicId, positionId);
    }

    public static void initReward(Activity activity, String positionId, String extra, int logicId, int mode, WRewardListener listener) {
        positionIds.put(logicId, positionId);
        rewardListeners.put(logicId, listener);
    }

    public static void showInterstitialAd(int logicId) {
        Log.i(TAG, "interstitial " + positionIds.get(logicId) + " shows");
    }

    public static void showReward(int logicId) {
        WRewardListener listener = rewardListeners.get(logicId);
        Log.i(TAG, "reward " + positionIds.get(logicId) + " shows");
        listener.onAdShow(logicId);
        listener.onAdClick(false, logicId);
        listener.onAdClose();
    }

    public static void showBanner() {
        Log.i(TAG, "banner shows");
    }

    public static void closeBanner() {
        Log.i(TAG, "banner closes");
    }

    public static void onQuitGame(Activity activity) {
        activity.finish();
    }

    public static void onDestroy(Activity activity) {
        positionIds.clear();
        rewardListeners.clear();
        Log.i(TAG, "destroyed");
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.i(TAG, "permission results " + requestCode);
    }
}

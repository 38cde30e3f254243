/*
 * Bridges a Unity game to the WD ad SDK. onCreate requests coarse location and storage read
 * access, then registers eight interstitial slots under logic ids 1 to 8 and two reward slots
 * under 9 and 10 that share mListener. ShowInterstitialAd and ShowRewardedAd both move to the UI
 * thread, pass one shared 2000 ms throttle and hand the id to showMyAd, which chooses reward or
 * interstitial by id and gates interstitials through Limit.canShow. A reward click sends the last
 * requested id back to Unity.
 */
package com.selvotra.wd;

import android.Manifest;
import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.Toast;

import com.tendcloud.wd.WD;
import com.tendcloud.wd.grant.PermissionsManager;
import com.tendcloud.wd.grant.PermissionsResultAction;
import com.tendcloud.wd.listener.WRewardListener;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

public class MyActivity extends UnityPlayerActivity {

    private static final String TAG = MyActivity.class.getSimpleName();
    /**
     * Holds the time in ms of the last accepted show request. It starts at 0, so the first request
     * always passes, and it is read and written only inside UI-thread runnables.
     */
    long callAdLastTime;
    private Activity mActivity;
    /**
     * Holds the last id passed to showMyAd. The reward callback reports this value, not the
     * logicId it receives.
     */
    private int currentParam;



    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        mActivity = MyActivity.this;
        // The grant callbacks are empty, and the ad registrations below run straight after the
        // request without waiting for the user's answer.
        PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(this, new String[]{
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE
        }, new PermissionsResultAction() {
            @Override
            public void onGranted() {
            }

            @Override
            public void onDenied(String permission) {
            }
        });

        WD.initInterstitialAd(this, "4241", "", 1, 3,null);
        WD.initInterstitialAd(this, "4242", "", 2, 3,null);
        WD.initInterstitialAd(this, "4244", "", 3, 3,null);
        WD.initInterstitialAd(this, "4245", "", 4, 3,null);
        WD.initInterstitialAd(this, "4246", "", 5, 3,null);
        WD.initInterstitialAd(this, "4247", "", 6, 3,null);
        WD.initInterstitialAd(this, "4248", "", 7, 3,null);
        WD.initInterstitialAd(this, "4249", "", 8, 3,null);

        WD.initReward(this,"4250","",9,3,mListener);
        WD.initReward(this,"4251","",10,3, mListener);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Passes the results on to PermissionsManager so that the request made in onCreate can
        // complete.
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Any exception from the SDK teardown is dropped, after super.onDestroy has already run.
        try {
            WD.onDestroy(this);
        }  catch (Exception e) {
        }
    }

    public void ShowInterstitialAd(final int  param) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                long currentTime = System.currentTimeMillis();
                // Both show methods share this timestamp. An interstitial request at 10000 ms
                // blocks a reward request at 11500 ms, since 1500 is not above 2000. A dropped
                // request leaves the timestamp unchanged, but an accepted one stores it even if
                // Limit.canShow then declines the interstitial.
                if (currentTime - callAdLastTime > 2000) {
                    callAdLastTime = currentTime;
                    showMyAd(param);

                }



            }
        });





    }

    public void ShowRewardedAd(final int param) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                long currentTime = System.currentTimeMillis();
                if (currentTime - callAdLastTime > 2000) {
                    callAdLastTime = currentTime;
                    showMyAd(param);


                }

            }
        });
    }

    public void CloseBannerAd() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try{
                    WD.closeBanner();
                }  catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void ShowBannerAd() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // closeBanner runs before every showBanner, and unlike CloseBannerAd this method
                // catches no exceptions.
                WD.closeBanner();
                WD.showBanner();

            }
        });
    }

    public void Quit() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WD.onQuitGame(mActivity);
            }
        });
    }

    public void showMyAd(int  param){

        currentParam = param;
        // Routing depends only on the id, so ShowInterstitialAd(9) opens a reward ad and
        // ShowRewardedAd(2) goes through the interstitial limit.
        switch (param) {
            case 9:
            case 10:
                WD.showReward(param);
                break;
            default:
                if (Limit.canShow(param)){
                    WD.showInterstitialAd(param);
                }
                break;

        }


    }

    private WRewardListener mListener = new WRewardListener() {
        @Override
        public void onAdReady() {
        }

        @Override
        public void onAdClose() {
            isShowing = false;
        }

        @Override
        public void onAdShow(int logicId) {
        }

        @Override
        public void onAdFailed(String errorMsg) {
            isShowing = false;
        }

        @Override
        public void onAdClick(boolean isSkip, int logicId) {
            //完成广告，在此回调奖励逻辑
            sendGameResult(""+currentParam);

        }

        @Override
        public void onShowMsg(boolean isSuccess, int errorCode, String msg) {
            // Only the messages "1", "2" and "3" give a long toast: finish watching to earn the
            // reward, resource not ready, reward limit reached. Any other or empty message is
            // ignored, and so are isSuccess and errorCode.
            if (!TextUtils.isEmpty(msg)) {
                switch (msg) {
                    case "1":
                        Toast.makeText(mActivity,"观看完广告才能获得奖励", Toast.LENGTH_LONG).show();

                        break;
                    case "2":
                        Toast.makeText(mActivity,"资源未准备好", Toast.LENGTH_LONG).show();
                        break;
                    case "3":
                        Toast.makeText(mActivity,"奖励次数已达上限", Toast.LENGTH_LONG).show();

                        break;
                }
            }
        }

    };

    private boolean isShowing;

    public void sendGameResult(String ad){

        // Calls method AdResult on the Unity GameObject named SDKManager, passing the id as a
        // string.
        UnityPlayer.UnitySendMessage("SDKManager","AdResult",ad);

    }
}

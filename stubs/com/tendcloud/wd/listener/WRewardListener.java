// Stand-in for the WD ad SDK's listener of a rewarded ad.
package com.tendcloud.wd.listener;

public interface WRewardListener extends WDListener {
    void onAdReady();

    void onAdClose();

    void onAdShow(int logicId);

    void onAdFailed(String errorMsg);

    void onAdClick(boolean isSkip, int logicId);
}

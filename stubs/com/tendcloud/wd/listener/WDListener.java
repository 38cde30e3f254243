// Stand-in for the WD ad SDK's listener of messages.
package com.tendcloud.wd.listener;

public interface WDListener {
    void onShowMsg(boolean isSuccess, int logicId, String msg);
}

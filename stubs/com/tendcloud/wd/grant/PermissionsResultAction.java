// Replacement for the WD SDK's permission helper: the action waiting for a permission request.
package com.tendcloud.wd.grant;

public abstract class PermissionsResultAction {
    public abstract void onGranted();

    public abstract void onDenied(String permission);
}

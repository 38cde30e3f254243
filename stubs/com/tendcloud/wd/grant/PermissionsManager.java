// Replacement for the WD SDK's permission helper: asks for the permissions not yet granted and
// tells each waiting action how its request ended.
package com.tendcloud.wd.grant;

import android.app.Activity;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class PermissionsManager {
    private static final PermissionsManager instance = new PermissionsManager();
    private final Map<PermissionsResultAction, Set<String>> waiting = new HashMap<>();

    public static PermissionsManager getInstance() {
        return instance;
    }

    public void requestPermissionsIfNecessaryForResult(Activity activity, String[] permissions, PermissionsResultAction action) {
        Set<String> missing = new HashSet<>();
        for (String permission : permissions) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            action.onGranted();
            return;
        }
        waiting.put(action, missing);
        activity.requestPermissions(missing.toArray(new String[0]), 1);
    }

    public void notifyPermissionsChange(String[] permissions, int[] results) {
        for (Map.Entry<PermissionsResultAction, Set<String>> entry : new ArrayList<>(waiting.entrySet())) {
            for (int i = 0; i < permissions.length; i++) {
                if (!entry.getValue().remove(permissions[i])) {
                    continue;
                }
                if (results[i] != PackageManager.PERMISSION_GRANTED) {
                    waiting.remove(entry.getKey());
                    entry.getKey().onDenied(permissions[i]);
                    break;
                }
                if (entry.getValue().isEmpty()) {
                    waiting.remove(entry.getKey());
                    entry.getKey().onGranted();
                }
            }
        }
    }
}

// Stand-in for the Unity engine, which no registry serves: it logs each message that the engine
// would deliver to a GameObject.
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {
    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i("Unity", gameObject + " " + method + " " + message);
    }
}

// Stand-in for the Unity engine's activity, which no registry serves: a plain Activity with no
// game in it.
package com.unity3d.player;

import android.app.Activity;

/**
 * Unlike Unity's activity, it has no mUnityPlayer and passes no lifecycle calls to a player.
 */
public class UnityPlayerActivity extends Activity {
}

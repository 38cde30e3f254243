/*
 * Launches SplashActivity with the package's launch intent under Robolectric, moves the paused
 * main looper through fake time, and reads what the stubs log. The WD stub answers init by a post
 * to the main looper. The splash waits two seconds after that answer and then loads the splash ad.
 * When the stub reports the ad dismissed, the splash starts MyActivity and finishes.
 */
package com.selvotra.wd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.jieying.jellycandy.m4399.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * Built from the manifest's launcher entry; getLaunchIntentForPackage returns null if no
     * activity is declared as launcher.
     */
    private static Intent launcher() {
        Application app = RuntimeEnvironment.getApplication();
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    private static List<String> messages(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    @Test
    public void launchShowsSplashAdTwoSecondsAfterInitThenStartsGame() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher()).setup().get();
        // setup() lets a few frames' milliseconds pass after WD's answer, which starts the 2 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1800));
        // About 1.8 s after the answer, nothing has been started yet.
        assertNull(shadowOf(splash).getNextStartedActivity());

        // Another 200 ms passes the two-second mark, so the ad loads and its dismissal starts the
        // game.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(List.of("splash 4240 in view " + R.id.layout_splash_container), messages("AdUnionSplash"));
        assertEquals(MyActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void relaunchFinishesAtOnceAndPermissionResultsReachWD() {
        // BROUGHT_TO_FRONT marks a relaunch into a running task; the splash must finish at once,
        // start nothing and load no ad, even after 3 s.
        Intent intent = launcher().addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertTrue(messages("AdUnionSplash").isEmpty());

        // Any request code, here 7, must be handed to WD.onRequestPermissionsResult, whose stub
        // logs it.
        splash.onRequestPermissionsResult(7, new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, new int[]{0});
        assertEquals(List.of("permission results 7"), messages("WD"));
    }
}

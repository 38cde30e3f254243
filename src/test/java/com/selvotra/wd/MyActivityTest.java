/*
 * Drives MyActivity under Robolectric against the WD, Unity and permission stubs, and checks its
 * effects through what those stubs log under the WD and Unity tags, through toasts, and through
 * the permission requests the shadow activity records. The reward listener is private, so tests
 * take it by reflection and fire its callbacks directly.
 */
package com.selvotra.wd;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.tendcloud.wd.grant.PermissionsManager;
import com.tendcloud.wd.grant.PermissionsResultAction;
import com.tendcloud.wd.listener.WRewardListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class MyActivityTest {
    /**
     * JUnit makes a new test object for each test, so each test has its own controller, and
     * destroy() must use the same one that start() set up.
     */
    private final ActivityController<MyActivity> controller = Robolectric.buildActivity(MyActivity.class);

    private MyActivity start() {
        return controller.setup().get();
    }

    private static List<String> messages(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    private static WRewardListener rewardListener(MyActivity game) throws Exception {
        Field field = MyActivity.class.getDeclaredField("mListener");
        field.setAccessible(true);
        return (WRewardListener) field.get(game);
    }

    @Test
    public void startAsksOnlyForPermissionsNotGranted() {
        MyActivity game = start();
        assertEquals(Set.of(ACCESS_COARSE_LOCATION, READ_EXTERNAL_STORAGE),
                Set.of(shadowOf(game).getLastRequestedPermission().requestedPermissions));

        // Grants land on the shared application, so a second activity built after this finds
        // location held and asks only for storage.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ACCESS_COARSE_LOCATION);
        MyActivity again = Robolectric.buildActivity(MyActivity.class).setup().get();
        assertEquals(List.of(READ_EXTERNAL_STORAGE), List.of(shadowOf(again).getLastRequestedPermission().requestedPermissions));
    }

    @Test
    public void permissionResultsReachTheWaitingAction() {
        MyActivity game = start();
        List<String> events = new ArrayList<>();
        PermissionsResultAction action = new PermissionsResultAction() {
            public void onGranted() {
                events.add("granted");
            }

            public void onDenied(String permission) {
                events.add("denied " + permission);
            }
        };
        // Robolectric grants nothing unless told, so both permissions are missing and the action
        // waits on both.
        PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(game,
                new String[]{ACCESS_COARSE_LOCATION, READ_EXTERNAL_STORAGE}, action);
        // Location is granted but storage is refused, so the action leaves the wait with one
        // denial for storage, and the grant of location alone calls nothing.
        game.onRequestPermissionsResult(1, new String[]{ACCESS_COARSE_LOCATION, READ_EXTERNAL_STORAGE},
                new int[]{PERMISSION_GRANTED, PERMISSION_DENIED});
        // Only storage is asked this time, so the action waits on storage alone and the grant
        // below ends it.
        PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(game, new String[]{READ_EXTERNAL_STORAGE}, action);
        game.onRequestPermissionsResult(1, new String[]{READ_EXTERNAL_STORAGE}, new int[]{PERMISSION_GRANTED});
        // The action left the wait once it was granted, so this late refusal reaches no one and
        // adds no event.
        game.onRequestPermissionsResult(1, new String[]{READ_EXTERNAL_STORAGE}, new int[]{PERMISSION_DENIED});
        assertEquals(List.of("denied " + READ_EXTERNAL_STORAGE, "granted"), events);
    }

    // Id 2 is used by no other test, since Limit's counters last for the JVM.
    @Test
    public void interstitialsShareTheThrottleAndFollowLimit() {
        MyActivity game = start();
        // Only the first of these three calls may show: the asserts below allow no second id-1
        // log, and no reward log or Unity message for id 9.
        game.ShowInterstitialAd(1);
        game.ShowInterstitialAd(1);
        game.ShowRewardedAd(9);
        for (int i = 0; i < 4; i++) {
            // Zeroing callAdLastTime clears the shared throttle before each call, so only Limit
            // decides, and of the four id-2 calls only the second logs.
            game.callAdLastTime = 0;
            game.ShowInterstitialAd(2);
        }
        assertEquals(List.of("interstitial 4241 shows", "interstitial 4242 shows"), messages("WD"));
        assertTrue(messages("Unity").isEmpty());
    }

    @Test
    public void rewardSendsTheLastRequestedIdToUnity() throws Exception {
        MyActivity game = start();
        game.ShowRewardedAd(10);
        game.showMyAd(1);
        // The click names id 10, yet Unity must get 1, the id that showMyAd asked for last; the
        // earlier AdResult 10 came from the stub's own click during showReward.
        rewardListener(game).onAdClick(false, 10);
        assertEquals(List.of("reward 4251 shows", "interstitial 4241 shows"), messages("WD"));
        assertEquals(List.of("SDKManager AdResult 10", "SDKManager AdResult 1"), messages("Unity"));
    }

    @Test
    public void rewardMessagesOneToThreeShowTheirToasts() throws Exception {
        WRewardListener listener = rewardListener(start());
        String[] texts = {"观看完广告才能获得奖励", "资源未准备好", "奖励次数已达上限"};
        for (int i = 0; i < 3; i++) {
            listener.onShowMsg(false, 9, String.valueOf(i + 1));
            assertEquals(texts[i], ShadowToast.getTextOfLatestToast());
        }
        // Empty, null and unknown codes must show no toast and throw nothing, so the count stays
        // at the loop's three.
        listener.onShowMsg(false, 9, "");
        listener.onShowMsg(false, 9, null);
        listener.onShowMsg(false, 9, "4");
        assertEquals(3, ShadowToast.shownToastCount());
    }

    @Test
    public void bannerIsClosedBeforeItShows() {
        MyActivity game = start();
        game.ShowBannerAd();
        game.CloseBannerAd();
        assertEquals(List.of("banner closes", "banner shows", "banner closes"), messages("WD"));
    }

    @Test
    public void quitFinishesTheGameAndDestroyTearsDownWD() {
        MyActivity game = start();
        // Quit must finish the activity without destroying it: the single 'destroyed' line may
        // appear only after destroy() below.
        game.Quit();
        assertTrue(game.isFinishing());
        controller.destroy();
        assertEquals(List.of("destroyed"), messages("WD"));
    }
}

/*
 * Checks how s4eUnityAds turns Unity Ads events into native callbacks, which ShadowS4eUnityAds
 * records by name and index. Readiness checks and shows go through the service after
 * s4eUnityAdsStart. A finished rewarded video reaches the success callback only when it ends as
 * COMPLETED. A refused start reports an error for both ad kinds. Logging and the toast are checked
 * through Robolectric's log and toast shadows.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.herocraft.game.too.many.red.ball.Andr6Activity;
import com.unity3d.ads.UnityAds;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class s4eUnityAdsTest {

    private s4eUnityAds ads;

    @Before
    public void start()
    {
        Robolectric.buildActivity(Andr6Activity.class).setup();
        ads = new s4eUnityAds();
    }

    @After
    public void reset()
    {
        ShadowS4eUnityAds.calls.clear();
        s4eUnityAds.DEBUG = false;
        UnityAds.finishState = UnityAds.FinishState.COMPLETED;
    }

    @Test
    public void videosReachTheNativeCallbacks()
    {
        // After a start with a non-empty id, the service reports placements as ready.
        ads.s4eUnityAdsStart("some game id");
        assertTrue(ads.s4eUnityAdsIsRewardedVideoReady(2));
        ads.s4eUnityAdsRewardedVideoShow(2);
        ads.s4eUnityAdsInterstitialShow(0);
        // Both started callbacks report 0. Only the rewarded success callback carries the shown
        // index, 2.
        assertEquals(Arrays.asList("RewardedVideoStartedCallback(0)", "RewardedVideoEndedSuccessCallback(2)",
                "InterstitialStartedCallback(0)", "InterstitialEndedCallback(0)"), ShadowS4eUnityAds.calls);
    }

    @Test
    public void indexOutsidePlacementsReachesNothing()
    {
        ads.s4eUnityAdsStart("some game id");
        // The indexes 3 and -1 fall outside the placements, so neither ready check passes and no
        // show reaches a callback.
        for (int idx : new int[] {3, -1}) {
            assertFalse(ads.s4eUnityAdsIsInterstitialReady(idx));
            assertFalse(ads.s4eUnityAdsIsRewardedVideoReady(idx));
            ads.s4eUnityAdsInterstitialShow(idx);
            ads.s4eUnityAdsRewardedVideoShow(idx);
        }
        assertEquals(Collections.emptyList(), ShadowS4eUnityAds.calls);
    }

    @Test
    public void skippedRewardedVideoEndsWithoutReward()
    {
        // With SKIPPED, the rewarded video ends through RewardedVideoEndedCallback(0) instead of
        // the success callback.
        UnityAds.finishState = UnityAds.FinishState.SKIPPED;
        ads.s4eUnityAdsStart("some game id");
        ads.s4eUnityAdsRewardedVideoShow(2);
        assertEquals(Arrays.asList("RewardedVideoStartedCallback(0)", "RewardedVideoEndedCallback(0)"),
                ShadowS4eUnityAds.calls);
    }

    @Test
    public void refusedStartReportsBothErrors()
    {
        // An empty game id makes the service report an error at start. That error reaches the
        // rewarded-video error callback first, then the interstitial one.
        ads.s4eUnityAdsStart("");
        assertEquals(Arrays.asList("RewardedVideoErrorCallback(0)", "InterstitialErrorCallback(0)"),
                ShadowS4eUnityAds.calls);
    }

    @Test
    public void loggingSwitchesTheStartLog()
    {
        ads.s4eUnityAdsStart("some game id");
        // Logging is off at first, so this start writes nothing under the s4eUnityAds tag.
        assertTrue(ShadowLog.getLogsForTag("s4eUnityAds").isEmpty());
        ads.s4eUnityAdsLogging(true);
        ads.s4eUnityAdsStart("some game id");
        // The first entry under the tag comes from the second start, since the first start wrote
        // none.
        assertEquals("!!! s4eUnityAdsStart(some game id)", ShadowLog.getLogsForTag("s4eUnityAds").get(0).msg);
    }

    @Test
    public void toastShowsTheInterstitialMessage()
    {
        // Of the three texts, the toast shows the second one, the interstitial message.
        ads.s4eUnityAdsToast("message", "interstitial message", "video message");
        assertEquals("interstitial message", ShadowToast.getTextOfLatestToast());
    }
}

/*
 * Prints what the permission, privacy dialog, AdMob banner and Unity Ads extensions give back
 * after the activity starts. It asserts nothing, so the output is read by eye. The banner is the
 * first child of the content view. Its visibility is GONE after loading, VISIBLE after show and
 * INVISIBLE after hide. The last line prints the native callbacks that ShadowS4eUnityAds recorded,
 * in call order.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;

import com.herocraft.game.too.many.red.ball.Andr6Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Plays the native game's part: starts the app as Android does, then creates the four extension
 * classes and calls them, printing what they give back. Started with mvn -q -B test -Dtest=Example.
 */
@RunWith(RobolectricTestRunner.class)
public class Example {

    @Test
    public void run()
    {
        Andr6Activity activity = Robolectric.buildActivity(Andr6Activity.class).setup().get();
        Andr6Perm perm = new Andr6Perm();
        System.out.println("1. getNeedWhile: " + perm.getNeedWhile());
        // The answer drops getNeedWhile from 1 to 0.
        activity.onRequestPermissionsResult(0, new String[0], new int[0]);
        System.out.println("   after the answer: getNeedWhile " + perm.getNeedWhile()
                + ", isConnectingToInternet " + perm.isConnectingToInternet());

        new s4ePrivacyGDPR().s4ePrivacyGDPRShow();
        // The dialog just shown is the latest one, so its title and message can be read from its
        // shadow.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        System.out.println("2. privacy dialog: " + shadowOf(dialog).getTitle() + ": " + shadowOf(dialog).getMessage());

        s3eGoogleAdMob admob = new s3eGoogleAdMob();
        // Load returns 0 and adds the hidden banner container as the content view's only child.
        System.out.println("3. AdmobAdsLoad: " + admob.AdmobAdsLoad("example-banner-unit", 0, 0, 1.0f));
        View banner = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        System.out.println("   banner visibility " + banner.getVisibility() + " (0 VISIBLE, 4 INVISIBLE, 8 GONE)");
        System.out.println("   AdmobAdsShow: " + admob.AdmobAdsShow() + ", banner visibility " + banner.getVisibility());
        System.out.println("   AdmobAdsHide: " + admob.AdmobAdsHide() + ", banner visibility " + banner.getVisibility());

        s4eUnityAds ads = new s4eUnityAds();
        ads.s4eUnityAdsStart("example game id");
        // Index 2 gives RewardedVideoStartedCallback(0) and then
        // RewardedVideoEndedSuccessCallback(2). The interstitial at index 0 gives its started and
        // ended callbacks, both with 0.
        ads.s4eUnityAdsRewardedVideoShow(2);
        ads.s4eUnityAdsInterstitialShow(0);
        System.out.println("4. native callbacks: " + ShadowS4eUnityAds.calls);
    }
}

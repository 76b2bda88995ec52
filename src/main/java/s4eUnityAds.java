/*
 * Bridges Unity Ads to native code, with placements addressed by their index in placementNames.
 * s4eUnityAdsStart registers one listener and initializes the SDK. The show and readiness calls
 * check the index range and pass the placement name on. The listener turns SDK events into native
 * callbacks: "video" counts as the interstitial, and every other placement counts as rewarded.
 * DEBUG is static and gates logging; because it is handed to setDebugMode only at start,
 * s4eUnityAdsLogging must be called first to affect the SDK.
 */
import android.util.Log;
import android.widget.Toast;

import com.ideaworks3d.marmalade.LoaderActivity;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

class s4eUnityAds {
    private static final String TAG = s4eUnityAds.class.getSimpleName();

    public static          boolean   DEBUG          = false;
    /**
     * Index 0 is the interstitial and indexes 1 and 2 are rewarded, and the listener relies on
     * this order.
     */
    final static           String[]  placementNames = {
            "video",
            "rewardedCivilization",
            "rewardedSkipLevel"
    };

    public void s4eUnityAdsStart( String appID )   {
        if (DEBUG)
        Log.i(TAG, "!!! s4eUnityAdsStart(" + appID + ")");

        // The same listener is passed to both setListener and initialize.
        UnityAdsListener unityAdsListener = new UnityAdsListener();
        UnityAds.setListener(unityAdsListener);
        UnityAds.setDebugMode(DEBUG);
        UnityAds.initialize(LoaderActivity.m_Activity, appID, unityAdsListener);
    }

    public void s4eUnityAdsLogging( boolean flag ) {
        DEBUG = flag;
    }

    /**
     * An index outside the array returns false instead of throwing. The interstitial and rewarded
     * checks are identical, so either one accepts any valid index.
     */
    public boolean s4eUnityAdsIsInterstitialReady( int idx ) {
        if (idx >= 0 && idx < placementNames.length) {
            return (UnityAds.isReady( placementNames[idx] ));
        }
        return false;
    }
    public void s4eUnityAdsInterstitialShow( int idx ) {
        if (idx >= 0 && idx < placementNames.length) {
            if (DEBUG)
                Log.i(TAG, "!!! s4eUnityAdsInterstitialShow(" + idx + ")");
            UnityAds.show(LoaderActivity.m_Activity, placementNames[idx] );
        }
    }

    public boolean s4eUnityAdsIsRewardedVideoReady( int idx ) {
        if (idx >= 0 && idx < placementNames.length) {
            return (UnityAds.isReady( placementNames[idx] ));
        }
        return false;
    }

    public void s4eUnityAdsRewardedVideoShow( int idx ) {
        if (idx >= 0 && idx < placementNames.length) {
            if (DEBUG)
                Log.i(TAG, "!!! s4eUnityAdsRewardedVideoShow(" + idx + ")");
            UnityAds.show(LoaderActivity.m_Activity, placementNames[idx]);
        }
    }

    /**
     * These are implemented in native code and are called from the listener on SDK events.
     */
    public static native void InterstitialEndedCallback(int idx);
    public static native void InterstitialStartedCallback(int idx);
    public static native void InterstitialErrorCallback(int idx);

    public static native void RewardedVideoStartedCallback(int idx);
    public static native void RewardedVideoEndedCallback(int idx);
    public static native void RewardedVideoEndedSuccessCallback(int idx);
    public static native void RewardedVideoErrorCallback(int idx);

// ===============================
// HELPERS
    public void s4eUnityAdsToast( String message, String interstitial_message, String video_message ) {
        // Only interstitial_message is displayed; the other two arguments are not used.
        Toast.makeText(LoaderActivity.m_Activity.getApplicationContext(), interstitial_message, Toast.LENGTH_LONG).show();
    }

    private class UnityAdsListener implements IUnityAdsListener {

        @Override
        public void onUnityAdsReady(final String placementId) {
            if (DEBUG)
                Log.i(TAG, "!!! onUnityAdsReady("+placementId+")");
        }

        @Override
        public void onUnityAdsStart(final String zoneId) {
            if (DEBUG)
                Log.i(TAG, "!!! onUnityAdsStart("+zoneId+")");
            // Any placement other than "video" reports a rewarded start with index 0, not its own
            // index.
            if (zoneId.equals( placementNames[0] ))
                s4eUnityAds.InterstitialStartedCallback(0);
            else
                s4eUnityAds.RewardedVideoStartedCallback(0);

            if (DEBUG)
                Log.i(TAG, "!!! onUnityAdsStart zone: "+zoneId);
        }


        @Override
        public void onUnityAdsFinish(final String zoneId, final UnityAds.FinishState result) {

            // "video" ends as an interstitial whatever the result is. A rewarded placement that
            // completes reports success with its own index, so "rewardedSkipLevel" gives 2. A
            // skipped or failed view reports a plain end with 0.
            if (zoneId.equals( placementNames[0] ))
               s4eUnityAds.InterstitialEndedCallback(0);
            else
            if (result == UnityAds.FinishState.COMPLETED){
                int idx = -1;
                for (int i =0; i < placementNames.length; i++) {
                    if (zoneId.equals( placementNames[i] )) {
                        idx = i;
                        if (DEBUG)
                        Log.i(TAG, "!!! onUnityAdsFinish (" + placementNames[i] +")");
                        break;
                    }
                }

                // An unknown placement leaves idx at -1, which falls through to a plain end with
                // 0.
                if (idx > 0)
                    s4eUnityAds.RewardedVideoEndedSuccessCallback(idx);
                else
                    s4eUnityAds.RewardedVideoEndedCallback(0);
            }
            else {
                s4eUnityAds.RewardedVideoEndedCallback(0);
            }

            if (DEBUG)
                Log.i(TAG, "!!! !!! onUnityAdsFinish("+zoneId+")--");
        }
        @Override
        public void onUnityAdsError(final UnityAds.UnityAdsError error, final String message) {

            if (DEBUG)
                Log.i(TAG, "!!! onUnityAdsError("+error+", "+message+")");
            // The error is not tied to a placement, so both error callbacks fire with index 0.
            s4eUnityAds.RewardedVideoErrorCallback(0);
            s4eUnityAds.  InterstitialErrorCallback(0);
        }
    }



}

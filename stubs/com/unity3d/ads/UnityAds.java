// Stand-in for the Unity Ads service: it shows no video. It refuses an empty game id, as the
// real service does; after initialize every placement is ready, and show reports the start and
// the end of the ad to the listener at once.
package com.unity3d.ads;

import android.app.Activity;

public class UnityAds {

    public enum FinishState { ERROR, SKIPPED, COMPLETED }

    public enum UnityAdsError { NOT_INITIALIZED, INVALID_ARGUMENT }

    // How a shown ad ends: a viewer who watches to the end. Only a test sets another.
    public static FinishState finishState = FinishState.COMPLETED;

    private static IUnityAdsListener listener;
    private static boolean initialized;

    public static void setListener(IUnityAdsListener adsListener)
    {
        listener = adsListener;
    }

    public static void setDebugMode(boolean debugMode)
    {
    }

    public static void initialize(Activity activity, String gameId, IUnityAdsListener adsListener)
    {
        listener = adsListener;
        initialized = gameId != null && !gameId.isEmpty();
        if (!initialized)
            listener.onUnityAdsError(UnityAdsError.INVALID_ARGUMENT, "empty game id");
    }

    public static boolean isReady(String placementId)
    {
        return initialized;
    }

    public static void show(Activity activity, String placementId)
    {
        if (!initialized) {
            if (listener != null)
                listener.onUnityAdsError(UnityAdsError.NOT_INITIALIZED, "not initialized");
            return;
        }
        listener.onUnityAdsStart(placementId);
        listener.onUnityAdsFinish(placementId, finishState);
    }
}

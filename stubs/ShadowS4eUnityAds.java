// Stand-in for the game's native library, which on a device implements s4eUnityAds' native
// callbacks: a Robolectric shadow that records each call, its name and idx in order, and logs it.
import android.util.Log;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

@Implements(className = "s4eUnityAds")
public class ShadowS4eUnityAds {

    public static final List<String> calls = new ArrayList<String>();

    private static void record(String name, int idx)
    {
        String call = name + "(" + idx + ")";
        calls.add(call);
        Log.i("ShadowS4eUnityAds", call);
    }

    @Implementation
    protected static void InterstitialEndedCallback(int idx) { record("InterstitialEndedCallback", idx); }

    @Implementation
    protected static void InterstitialStartedCallback(int idx) { record("InterstitialStartedCallback", idx); }

    @Implementation
    protected static void InterstitialErrorCallback(int idx) { record("InterstitialErrorCallback", idx); }

    @Implementation
    protected static void RewardedVideoStartedCallback(int idx) { record("RewardedVideoStartedCallback", idx); }

    @Implementation
    protected static void RewardedVideoEndedCallback(int idx) { record("RewardedVideoEndedCallback", idx); }

    @Implementation
    protected static void RewardedVideoEndedSuccessCallback(int idx) { record("RewardedVideoEndedSuccessCallback", idx); }

    @Implementation
    protected static void RewardedVideoErrorCallback(int idx) { record("RewardedVideoErrorCallback", idx); }
}

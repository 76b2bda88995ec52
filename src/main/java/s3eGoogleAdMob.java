/*
 * Builds one AdMob banner over a Marmalade LoaderActivity and lets callers show or hide it.
 * AdmobAdsLoad stores the unit ID and scale and reads the display density. It then posts work to
 * the UI thread that creates the AdView once, wraps it in a hidden full-window RelativeLayout and
 * requests an ad. AdmobAdsShow and AdmobAdsHide switch that layout's visibility on the UI thread,
 * and the screen-size helpers give the bottom padding that places the banner. The update and
 * big-banner entry points do nothing and return 0.
 */
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.ideaworks3d.marmalade.LoaderAPI;
import com.ideaworks3d.marmalade.LoaderActivity;

import java.lang.reflect.InvocationTargetException;

public class s3eGoogleAdMob {

    // Log identifier for this class
    public static final  String LOG_TAG         = "s3eGoogleAdMob";
    /**
     * This is static and so shared by every instance, while admobAdView belongs to one instance;
     * Show and Hide check both before posting work.
     */
    private static       RelativeLayout bannerLayout    = null;

    /**
     * Pixels per dp, taken from the display metrics in AdmobAdsLoad and used to turn the banner's
     * dp size into pixels.
     */
    private float g_Density;
    /**
     * This is read once, when the object is constructed, so later changes to
     * LoaderActivity.m_Activity are not seen through this field.
     */
    public LoaderActivity g_Activity = LoaderActivity.m_Activity; // The main android activity
    private AdView        admobAdView  = null;

    /**
     * Set by AdmobAdsLoad and read later inside its UI-thread runnable.
     */
    String ad_id = null;
    String ad_idBig = null;

    public int AdmobAdsLoad(String adUnitID, int x, int y, float sc)
    {
        // The runnable reads these fields only when the UI thread runs it, so they must be stored
        // before it is posted.
        ad_id = adUnitID;
        m_x = x;
        m_y = y;
        m_scale = sc;

        DisplayMetrics displayMetrics = new DisplayMetrics();
        LoaderAPI.getActivity().getWindowManager().getDefaultDisplay().
                getMetrics(displayMetrics);
        g_Density = displayMetrics.density;

        System.out.println("!!! AdmobAdsLoad <" + adUnitID + ">, scale=<" + m_scale + ">");



        // View work must run on the UI thread. This method returns 0 before the view exists, so a
        // Show or Hide call made right after it can still return -1.
        LoaderActivity.m_Activity.runOnUiThread(new Runnable() {
            public void run() {

                // Because of this check, a repeat load is a no-op for the view: a new unit ID
                // updates ad_id, but the first AdView is kept and not reloaded.
                if (admobAdView == null) {

                    MobileAds.initialize(LoaderActivity.m_Activity.getApplicationContext(), ad_id);

                    admobAdView =  new AdView(LoaderActivity.m_Activity.getApplicationContext());
                    admobAdView.setAdSize(AdSize.BANNER);
                    admobAdView.setAdUnitId(ad_id);

                        // Create the RelativeLayout and add the banner AdView.
                        // Add it to the Activity's content view.
                        bannerLayout = new RelativeLayout(g_Activity);
                        // The layout starts hidden and becomes visible only through AdmobAdsShow.
                        bannerLayout.setVisibility(View.GONE);

                        bannerLayout.setGravity(Gravity.BOTTOM | Gravity.CENTER);

                        Log.i(LOG_TAG, "!!! RealScreenSize: " + getRealScreenSize().x + "x" +  getRealScreenSize().y);
                        Log.i(LOG_TAG, "!!! AppUsableScreenSize: " + getAppUsableScreenSize().x+ "x" + getAppUsableScreenSize().y);




                        // The bottom padding is half the height left over after 640*m_scale, plus
                        // 86*m_scale. For a usable height of 1920 and a scale of 2.5, that is
                        // (1920-1600)/2 = 160, plus 215, giving 375 px. Each part is truncated on
                        // its own.
                        bannerLayout.setPadding(0, 0, 0, (int)((getAppUsableScreenSize().y - 640.f*m_scale)/2) + (int)(86*m_scale)); // left, top, right, bottom

                        // MATCH_PARENT makes the layout cover the whole window, so its gravity and
                        // padding alone decide where the banner sits.
                        g_Activity.addContentView(bannerLayout, new FrameLayout.LayoutParams(
                                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

                        // BANNER is 320x50 dp. Multiplying by the density gives pixels, so 640x100
                        // at a density of 2.0.
                        int width = AdSize.BANNER.getWidth();
                        int height = AdSize.BANNER.getHeight();
                        FrameLayout.LayoutParams adParams =
                                new FrameLayout.LayoutParams((int)(width*g_Density), (int)(height*g_Density), Gravity.BOTTOM | Gravity.CENTER);

                        bannerLayout.addView(admobAdView, adParams);

                    // The ad request is made only on the first build, inside the null check.
                    admobAdView.loadAd(new AdRequest.Builder().build());
                }
            }

        });

        return 0;
    }

    int m_x = 0;
    int m_y = 0;
    /**
     * AdmobAdsLoad always overwrites this default before the runnable reads it.
     */
    float m_scale = 1.0f;
    public int AdmobAdsUpdate()
    {
        return 0;
    }

    /**
     * Returns -1 until the UI-thread part of AdmobAdsLoad has run. INVISIBLE keeps the layout's
     * space, unlike the GONE used at creation.
     */
    public int AdmobAdsHide()

    {
        if (admobAdView != null && bannerLayout != null)
        {
            LoaderActivity.m_Activity.runOnUiThread(new Runnable() {
                public void run() {
                    bannerLayout.setVisibility(View.INVISIBLE);
                }

            });

            return 0;
        }

        return -1;
    }

    /**
     * The big-banner calls do nothing and report success with 0.
     */
    public int AdmobAdsLoadBigBanner(String adUnitID)
    {
        return 0;
    }

    public int AdmobAdsShowBigBanner()
    {
        return 0;
    }
    /**
     * Returns -1 if the banner has not been built yet.
     */
    public int AdmobAdsShow()
    {
        if (admobAdView != null && bannerLayout != null)
        {
            LoaderActivity.m_Activity.runOnUiThread(new Runnable() {
                public void run() {
                    bannerLayout.setVisibility(View.VISIBLE);
                    // This raises the AdView in its parent's drawing order after the layout is
                    // made visible.
                    admobAdView.bringToFront();
                }

            });

            return 0;
        }

        return -1;
    }

    /**
     * Looks up the platform dimen by name and returns 0 when the resource is absent.
     */
    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = g_Activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = g_Activity.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Reports 0 if the device has a permanent menu key, which is taken to mean there is no
     * on-screen bar, and also when the resource is missing.
     */
    public int getNavigationBarHeight() {
        boolean hasMenuKey = ViewConfiguration.get(g_Activity).hasPermanentMenuKey();
        int navHeight = 0;

        int id = g_Activity.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        if (id > 0 && !hasMenuKey) {
            navHeight = g_Activity.getResources().getDimensionPixelSize(id);
        }

        return navHeight;
    }

    /**
     * Display.getSize gives the area available to the app, which excludes system decorations, so
     * it can be smaller than getRealScreenSize.
     */
    public Point getAppUsableScreenSize() {

        WindowManager windowManager = (WindowManager) g_Activity.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size;
    }

    public Point getRealScreenSize() {

        WindowManager windowManager = (WindowManager) g_Activity.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();

        Point size = new Point();

        // API 17 and later use getRealSize, and API 14 to 16 call the raw size getters by
        // reflection. On older devices, or if reflection fails, the fields stay at their default
        // of 0; a failure on the second call leaves only x filled in.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            display.getRealSize(size);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            try {
                size.x = (Integer) Display.class.getMethod("getRawWidth").invoke(display);
                size.y = (Integer) Display.class.getMethod("getRawHeight").invoke(display);
            } catch (IllegalAccessException e) {} catch (InvocationTargetException e) {} catch (NoSuchMethodException e) {}
        }

        return size;
    }

}

/*
 * Checks the AdMob banner lifecycle and the screen-size helpers against the activity's content
 * view. Show and hide return -1 until a load has happened and 0 after it. Load puts the hidden
 * banner into a container that is the content view's single child.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;
import com.herocraft.game.too.many.red.ball.Andr6Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class s3eGoogleAdMobTest {

    @Test
    public void showAndHideRefuseBeforeLoad()
    {
        Robolectric.buildActivity(Andr6Activity.class).setup();
        s3eGoogleAdMob admob = new s3eGoogleAdMob();
        // Nothing is loaded yet, so both calls return -1.
        assertEquals(-1, admob.AdmobAdsShow());
        assertEquals(-1, admob.AdmobAdsHide());
    }

    @Test
    public void loadAddsOneHiddenBannerThatShowAndHideToggle()
    {
        Andr6Activity activity = Robolectric.buildActivity(Andr6Activity.class).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        s3eGoogleAdMob admob = new s3eGoogleAdMob();

        assertEquals(0, admob.AdmobAdsLoad("banner-unit", 0, 0, 0.5f));
        assertEquals(1, content.getChildCount());
        ViewGroup banner = (ViewGroup) content.getChildAt(0);
        // Loading leaves the banner GONE. Show makes it VISIBLE, and hide makes it INVISIBLE, not
        // GONE.
        assertEquals(View.GONE, banner.getVisibility());
        // Bottom padding is half of the usable height above 320, truncated, plus 43. For example,
        // a usable height of 801 gives (int) 240.5 = 240, and 240 + 43 = 283.
        assertEquals((int) ((admob.getAppUsableScreenSize().y - 320f) / 2) + 43, banner.getPaddingBottom());
        View ad = banner.getChildAt(0);
        float density = activity.getResources().getDisplayMetrics().density;
        assertTrue(ad instanceof AdView);
        // The ad view is sized as the 320 by 50 dp banner converted to pixels, so density 2 gives
        // 640 by 100.
        assertEquals((int) (320 * density), ad.getLayoutParams().width);
        assertEquals((int) (50 * density), ad.getLayoutParams().height);

        assertEquals(0, admob.AdmobAdsShow());
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(0, admob.AdmobAdsHide());
        assertEquals(View.INVISIBLE, banner.getVisibility());

        // A second load keeps the child count at 1 rather than adding another banner.
        admob.AdmobAdsLoad("banner-unit", 0, 0, 0.5f);
        assertEquals(1, content.getChildCount());
    }

    @Test
    public void screenMetrics()
    {
        Andr6Activity activity = Robolectric.buildActivity(Andr6Activity.class).setup().get();
        s3eGoogleAdMob admob = new s3eGoogleAdMob();
        // The helper's result must equal the framework's status_bar_height dimension.
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        assertEquals(activity.getResources().getDimensionPixelSize(id), admob.getStatusBarHeight());
        Point real = admob.getRealScreenSize();
        Point usable = admob.getAppUsableScreenSize();
        // The usable size may not exceed the real size on either axis.
        assertTrue(real.x >= usable.x && real.y >= usable.y);
    }
}

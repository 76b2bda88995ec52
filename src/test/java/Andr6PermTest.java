/*
 * Checks through Andr6Perm the two values Andr6Activity keeps for the native game: the storage
 * permission wait flag and the connectivity answer. Each test runs setup(), which calls onCreate,
 * before Andr6Perm is made.
 */
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.net.ConnectivityManager;

import com.herocraft.game.too.many.red.ball.Andr6Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class Andr6PermTest {

    @Test
    public void getNeedWhileWaitsForThePermissionAnswer()
    {
        // The permission is not granted yet, so onCreate requests it, and the flag reads 1 until
        // the answer arrives.
        Andr6Activity activity = Robolectric.buildActivity(Andr6Activity.class).setup().get();
        Andr6Perm perm = new Andr6Perm();
        assertEquals(1, perm.getNeedWhile());
        // Any answer clears the flag, so empty arrays are enough.
        activity.onRequestPermissionsResult(0, new String[0], new int[0]);
        assertEquals(0, perm.getNeedWhile());
    }

    @Test
    public void getNeedWhileIsZeroWhenThePermissionIsGranted()
    {
        // Granting the permission before setup makes checkSelfPermission pass, so no request is
        // made and the flag stays 0.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Robolectric.buildActivity(Andr6Activity.class).setup();
        assertEquals(0, new Andr6Perm().getNeedWhile());
    }

    @Test
    public void isConnectingToInternetFollowsTheActiveNetwork()
    {
        Andr6Activity activity = Robolectric.buildActivity(Andr6Activity.class).setup().get();
        Andr6Perm perm = new Andr6Perm();
        assertEquals(1, perm.isConnectingToInternet());
        // With no active network info, the check returns 0.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertEquals(0, perm.isConnectingToInternet());
    }
}

/*
 * Checks the privacy dialog: how it first appears, its two buttons, the stored answer, and the
 * text lookup by locale. The setup builds the activity and shows the dialog before each test, so
 * every test starts with that dialog open. The Terms button opens the terms page with a view
 * intent and leaves the dialog up. OK saves a flag in shared preferences, and after that a new
 * show opens nothing.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.herocraft.game.too.many.red.ball.Andr6Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class s4ePrivacyGDPRTest {

    /**
     * The expected English body, which a lookup under another locale also returns.
     */
    private static final String BODY =
            "Please accept our Terms of Use and Privacy Policy to continue. Press Terms to read them.";

    private Andr6Activity activity;
    private AlertDialog dialog;

    @Before
    public void show()
    {
        activity = Robolectric.buildActivity(Andr6Activity.class).setup().get();
        new s4ePrivacyGDPR().s4ePrivacyGDPRShow();
        dialog = ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void firstShowAsksToAcceptTheTerms()
    {
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertTrue(dialog.isShowing());
        // Because the dialog is not cancelable, the back button cannot dismiss it.
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals("Ball Game", shadowOf(dialog).getTitle());
        assertEquals(BODY, shadowOf(dialog).getMessage());
        // OK sits on the negative button and Terms on the positive one.
        assertEquals("OK", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText());
        assertEquals("Terms", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText());
    }

    @Test
    public void termsButtonOpensTheTermsPageAndKeepsTheDialog()
    {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work the click posted before the started activity is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        Intent browse = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browse.getAction());
        // The intent's data must match the text that getStringByParam returns for terms_url.
        assertEquals("https://example.com/terms", browse.getDataString());
        assertTrue(dialog.isShowing());
    }

    @Test
    public void okStoresTheAnswerAndTheDialogIsNotShownAgain()
    {
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The answer is stored as terms_of_use_read in the preferences file named s4ePrivacyGDPR.
        assertTrue(activity.getSharedPreferences("s4ePrivacyGDPR", Context.MODE_PRIVATE)
                .getBoolean("terms_of_use_read", false));
        new s4ePrivacyGDPR().s4ePrivacyGDPRShow();
        // There is still only one shown dialog, because the stored answer stops the second show
        // from opening another.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void getStringByParamFallsBackToEnglishThenTheBareKey()
    {
        Locale saved = Locale.getDefault();
        // German is made the default locale, so the lookups must fall back to the English texts.
        Locale.setDefault(Locale.GERMAN);
        try {
            assertEquals(BODY, s4ePrivacyGDPR.getStringByParam("body"));
            assertEquals("https://example.com/terms", s4ePrivacyGDPR.getStringByParam("terms_url"));
            // A key with no text in any locale yields the empty string.
            assertEquals("", s4ePrivacyGDPR.getStringByParam("unknown"));
        } finally {
            // The default locale is process-wide, so it is restored even when an assertion fails.
            Locale.setDefault(saved);
        }
    }
}

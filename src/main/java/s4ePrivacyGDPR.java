/*
 * Shows a terms-of-use dialog on each call until the user accepts it once. Each call checks a flag
 * in the "s4ePrivacyGDPR" preferences. While the flag is unset, the call loads localized texts
 * from an asset into a static map, builds a non-cancelable AlertDialog and shows it on the UI
 * thread. The negative "ok" button stores the flag, which turns later calls into no-ops. After
 * show(), the positive button is rewired to open the terms URL without closing the dialog.
 */
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.Button;

import com.ideaworks3d.marmalade.LoaderActivity;

import java.io.DataInputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

class s4ePrivacyGDPR {

    /**
     * Keys are "name_lang" or a bare "name". The map is static and kept across calls, and a
     * repeated key in the asset overwrites the earlier value.
     */
    private static Map<String, String> translation_ = new HashMap<String, String>();
    /**
     * For key "body" on a German device, the lookup tries "body_de", then "body_en", then "body",
     * and finally returns "", so the result is never null.
     */
    public static String getStringByParam(String key) {
        String language = Locale.getDefault().getLanguage();
        String ret = translation_.get(key+"_"+language);
        if (ret == null)
            ret = translation_.get(key + "_en");
        if (ret == null)
            ret = translation_.get(key);
        if (ret == null)
            ret = "";
        return ret;
    }

    public void s4ePrivacyGDPRShow() {

        // The flag lives in a private preferences file, so it survives app restarts.
        final SharedPreferences preferences = LoaderActivity.m_Activity.getSharedPreferences("s4ePrivacyGDPR", Context.MODE_PRIVATE);

        boolean terms_of_use_read = preferences.getBoolean("terms_of_use_read", false);
        if (!terms_of_use_read) {

            DataInputStream stream = null;
            try {
                InputStream in = LoaderActivity.m_Activity.getAssets().open("terms_cfg.dat");
                stream = new DataInputStream(in);

                // Each record is a writeUTF-encoded string "key: value". The key is the text
                // before the first colon, and the value starts two characters after it, so "ok_en:
                // OK" gives "ok_en" and "OK". A record with no colon throws, which ends the loop
                // and keeps the entries read so far.
                while (stream.available() > 0) {
                    String line = stream.readUTF();
                    int j = line.indexOf(':');
                    String key = line.substring(0, j);
                    String val = line.substring(j+2);
                    translation_.put(key,val );
                }
            } catch (Exception e) {
            } finally {
                if (stream != null) {
                    try {
                        stream.close();
                    } catch ( Exception e ) {
                    }
                }
            }

            final AlertDialog.Builder builder;
            // API 23 and later get the Material light alert theme, and older versions get the
            // device-default light theme.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                builder = new AlertDialog.Builder(LoaderActivity.m_Activity, android.R.style.Theme_Material_Light_Dialog_Alert);
            else
                builder = new AlertDialog.Builder(LoaderActivity.m_Activity, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);

            // If the application label can be loaded, it replaces this title.
            builder.setTitle(getStringByParam("header"));
            builder.setMessage(getStringByParam("body"));

            DialogInterface.OnClickListener dialog_listener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {

                        // This case never runs for a tap on the positive button, because that
                        // button's click listener is replaced once the dialog is shown.
                        case DialogInterface.BUTTON_POSITIVE:
                            break;

                        // This is the only path that sets the flag; apply() writes it
                        // asynchronously.
                        case DialogInterface.BUTTON_NEGATIVE:
                            SharedPreferences.Editor editor = preferences.edit();
                            editor.putBoolean("terms_of_use_read", true);
                            editor.apply();
                            break;

                        case DialogInterface.BUTTON_NEUTRAL:
                            break;
                    }
                }
            };

            Drawable icon = null;
            CharSequence application_name = null;

            try {
                PackageManager packageManager = LoaderActivity.m_Activity.getPackageManager();
                PackageInfo packageInfo = packageManager.getPackageInfo(LoaderActivity.m_Activity.getApplicationContext().getPackageName(), 0);
                icon = packageInfo.applicationInfo.loadIcon(packageManager);
                application_name = packageInfo.applicationInfo.loadLabel(packageManager);
            } catch (Throwable e) {
                e.printStackTrace();
            }

            if (icon != null)
                builder.setIcon(icon);
            if (application_name != null)
                builder.setTitle(application_name);
            builder.setNegativeButton(getStringByParam("ok"), dialog_listener);
            builder.setPositiveButton(getStringByParam("terms"), dialog_listener);
            builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {

                }
            });
            // Together with setCanceledOnTouchOutside(false), this stops the back key and outside
            // taps from closing the dialog, so only the negative button dismisses it.
            builder.setCancelable(false);

            if (builder != null) {
                LoaderActivity.m_Activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // getButton returns the button only after show(), so the listener is
                        // attached after the dialog is displayed.
                        AlertDialog ad = builder.create();
                        ad.setCanceledOnTouchOutside(false);
                        ad.show();
                        Button b = ad.getButton(DialogInterface.BUTTON_POSITIVE);
                        // Replacing the listener skips AlertDialog's automatic dismiss, so the
                        // dialog stays open while the browser is launched.
                        b.setOnClickListener(new View.OnClickListener()
                        {
                            @Override
                            public void onClick(View v)
                            {
                                try {
                                    // If no activity can handle the URL, the exception is printed
                                    // and the dialog stays open.
                                    Intent browse = new Intent(Intent.ACTION_VIEW, Uri.parse( getStringByParam("terms_url")));
                                    LoaderActivity.m_Activity.startActivity( browse );
                                } catch (ActivityNotFoundException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                });
            }
        }
    }
}

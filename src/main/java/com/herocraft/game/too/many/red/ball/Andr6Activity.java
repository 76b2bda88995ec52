package com.herocraft.game.too.many.red.ball;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;

import com.ideaworks3d.marmalade.LoaderActivity;

/**
 * The game's launcher activity: the engine's loader, plus the Android 6 (API 23) runtime
 * permission and the connectivity check that Andr6Perm forwards to.
 */
public class Andr6Activity extends LoaderActivity {

    public static Andr6Activity instance;

    // 1 while the storage permission request waits for its answer; the native game polls it.
    private int needWhile = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        instance = this;

        // The ad SDKs cache their media on external storage.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            needWhile = 1;
            requestPermissions(new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        needWhile = 0;
    }

    public int getNeedWhile()
    {
        return needWhile;
    }

    public int isConnectingToInternet()
    {
        ConnectivityManager connectivity = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        return (info != null && info.isConnected()) ? 1 : 0;
    }
}

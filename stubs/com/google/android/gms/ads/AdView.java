// Stand-in for the Google Mobile Ads banner view: an empty view that serves no ad and logs the
// ad unit it was asked to load.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;
import android.view.View;

public class AdView extends View {

    private AdSize adSize;
    private String adUnitId;

    public AdView(Context context)
    {
        super(context);
    }

    public void setAdSize(AdSize adSize)
    {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId)
    {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request)
    {
        Log.i("AdView", "loadAd " + adUnitId + " " + adSize.getWidth() + "x" + adSize.getHeight());
    }
}

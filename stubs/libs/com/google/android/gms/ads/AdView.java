package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the Google Mobile Ads SDK's banner view: no network and no creative. It loads at
 * once, and it says in one printed line when it is loaded, shown or hidden.
 */
public class AdView extends View {

    private String adUnitId;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
        System.out.println("[ads] banner " + adUnitId + " loaded");
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        System.out.println("[ads] banner " + (visibility == VISIBLE ? "shown" : "hidden"));
    }
}

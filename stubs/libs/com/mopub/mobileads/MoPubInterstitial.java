package com.mopub.mobileads;

import android.app.Activity;

/**
 * Stand-in for MoPub's interstitial ad: no network and no creative. load() makes it ready at once
 * and show() shows and dismisses it at once, calling the listener as the SDK does; each says what
 * it did in one printed line.
 */
public class MoPubInterstitial {

    public interface InterstitialAdListener {
        void onInterstitialLoaded(MoPubInterstitial interstitial);
        void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode);
        void onInterstitialShown(MoPubInterstitial interstitial);
        void onInterstitialClicked(MoPubInterstitial interstitial);
        void onInterstitialDismissed(MoPubInterstitial interstitial);
    }

    private final String adUnitId;
    private InterstitialAdListener listener;
    private boolean ready;

    public MoPubInterstitial(Activity activity, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setInterstitialAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public boolean isReady() {
        return ready;
    }

    public void load() {
        ready = true;
        System.out.println("[ads] interstitial " + adUnitId + " loaded");
        if (listener != null) listener.onInterstitialLoaded(this);
    }

    public boolean show() {
        if (!ready) return false;
        ready = false;
        System.out.println("[ads] interstitial " + adUnitId + " shown");
        if (listener != null) {
            listener.onInterstitialShown(this);
            listener.onInterstitialDismissed(this);
        }
        return true;
    }

    public void destroy() {
        ready = false;
        listener = null;
    }
}

package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

/**
 * Stand-in for the Google Mobile Ads SDK's entry point: no network; initialize says so in one
 * printed line.
 */
public class MobileAds {

    public static void initialize(Context context, String applicationCode) {
        System.out.println("[ads] MobileAds initialized for " + applicationCode);
    }

    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        return new RewardedVideoAd();
    }
}

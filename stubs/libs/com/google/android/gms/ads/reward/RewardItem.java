package com.google.android.gms.ads.reward;

/**
 * Stand-in for the Google Mobile Ads SDK's reward item. Nothing reads its type or amount.
 */
public interface RewardItem {
}

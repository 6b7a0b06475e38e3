package com.mopub.mobileads;

/**
 * Stand-in for MoPub's load error codes. The interstitial stand-in never fails to load, so there
 * are none.
 */
public enum MoPubErrorCode {
}

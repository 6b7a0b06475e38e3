/*
 * Rotates interstitial ads between two slots, each built from an ad unit id read from string
 * resources, and shows one only after a set number of requests. Each tryShowInterstitial call
 * re-reads both ids, rebuilds a slot's MoPubInterstitial when its id has changed, queues loads for
 * any slot that is not ready, and counts the request. Once the count reaches the interval, it
 * shows the active slot's ad, or the other slot's ad if only that one is ready. It then resets the
 * count and swaps the active slot. Every SDK call is posted to the UI thread through
 * runOnUiThread.
 */
package app.ads;

import android.app.Activity;
import android.util.Log;

import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;

public class InterstitialAdManager {

    private static String TAG = "MyInterstitial";
    private static String FIRST_SLOT = "first";
    private static String SECOND_SLOT = "second";

    private Activity activity;

    /**
     * This slot is tried first, and it flips after every successful show so the two slots
     * alternate.
     */
    private String activeSlot = FIRST_SLOT;
    /**
     * Counts calls since the last show; tryShowInterstitial returns false until it reaches
     * showInterval.
     */
    private int requestCount = 0;
    /**
     * With an interval of 3, calls one and two only prepare ads, and call three may show one; an
     * interval of 0 or 1 lets every call try to show.
     */
    private int showInterval;

    /**
     * These hold the last ids used to build each slot's ad; they start as null, so the first call
     * sees a change and builds both slots.
     */
    private String firstAdId;
    private String secondAdId;

    private MoPubInterstitial firstAd;
    private MoPubInterstitial secondAd;

    public InterstitialAdManager(Activity activity, int requestInterval) {
        this.activity = activity;
        this.showInterval = requestInterval;
    }

    private MoPubInterstitial findAdForOtherSlot(String slot) {
        return (slot.equals(SECOND_SLOT) ? firstAd : secondAd);
    }

    /**
     * Any slot string other than FIRST_SLOT selects secondAd.
     */
    private MoPubInterstitial findAdForSlot(String slot) {
        return (slot.equals(FIRST_SLOT) ? firstAd : secondAd);
    }

    /**
     * Reads the resource named mopub_fullscreen_ plus the key, e.g. mopub_fullscreen_first; an
     * unknown name gives id 0, and getString then throws.
     */
    private String getFullscreenText(String key) {
        String prefixedKey = "mopub_fullscreen_" + key;
        String packageName = activity.getPackageName();
        int resId = activity.getResources().getIdentifier(prefixedKey, "string", packageName);

        return activity.getString(resId);
    }

    /**
     * Creates an interstitial with the slot's id. An existing instance, made with the old id, is
     * destroyed.
     */
    private void loadAdForSlot(String slot, String id, MoPubInterstitial.InterstitialAdListener listener) {
        // The old instance is destroyed before the field is overwritten; the new ad is not loaded
        // here, so callers follow with loadIfNotReady.
        MoPubInterstitial existingAd = findAdForSlot(slot);
        if(existingAd != null)
            existingAd.destroy();
        MoPubInterstitial newAd = new MoPubInterstitial(activity, id);
        newAd.setInterstitialAdListener(listener);

        if(slot.equals(FIRST_SLOT))
            firstAd = newAd;
        else
            secondAd = newAd;
    }

    private void loadIfNotReady(MoPubInterstitial ad) {
        if(ad != null && !ad.isReady())
            ad.load();
    }

    public void destroyAds() {
        if(firstAd != null) {
            firstAd.destroy();
            firstAd = null;
        }

        if(secondAd != null) {
            secondAd.destroy();
            secondAd = null;
        }
    }

    public void showIfReady(MoPubInterstitial ad) {
        if(ad != null && ad.isReady())
            ad.show();
    }

    /**
     * Uses the shared listener, which only logs; callers that need their own ad events call
     * tryShowInterstitial directly.
     */
    public void showNextInterstitial() {
        tryShowInterstitial(adListener);
    }

    /**
     * The listener drives no state, so a failed load is retried only by a later
     * tryShowInterstitial call.
     */
    private MoPubInterstitial.InterstitialAdListener adListener = new MoPubInterstitial.InterstitialAdListener() {
        @Override
        public void onInterstitialClicked(MoPubInterstitial interstitial) {
            Log.v(TAG, "onInterstitialClicked");
        }

        @Override
        public void onInterstitialDismissed(MoPubInterstitial interstitial) {
            Log.v(TAG, "onInterstitialDismissed");
        }

        @Override
        public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {
            Log.v(TAG, "onInterstitialFailed code: " + errorCode.toString());
        }

        @Override
        public void onInterstitialLoaded(MoPubInterstitial interstitial) {
            Log.v(TAG, "onInterstitialLoaded");
        }

        @Override
        public void onInterstitialShown(MoPubInterstitial interstitial) {
            Log.v(TAG, "onInterstitialShown");
        }
    };

    /**
     * Returns true only when a show has been scheduled; on low memory or a restricted device the
     * call returns before the counter moves.
     */
    public boolean tryShowInterstitial(final MoPubInterstitial.InterstitialAdListener listener) {
        if(!DeviceUtils.hasEnoughMemory(activity) || DeviceUtils.isRestricted(activity))
            return false;

        // ------------------------------------------
        // Update ad reference
        // ------------------------------------------
        requestCount++;

        // An id that differs from the stored one makes the slot rebuild and load on the UI thread,
        // where the SDK objects are created.
        final String currentFirstId = getFullscreenText(FIRST_SLOT);
        if(!currentFirstId.equals(firstAdId)) {
            firstAdId = currentFirstId;
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loadAdForSlot(FIRST_SLOT, currentFirstId, listener);
                    loadIfNotReady(findAdForSlot(FIRST_SLOT));
                }
            });
        }

        final String currentSecondId = getFullscreenText(SECOND_SLOT);
        if(!currentSecondId.equals(secondAdId)) {
            secondAdId = currentSecondId;
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loadAdForSlot(SECOND_SLOT, currentSecondId, listener);
                    loadIfNotReady(findAdForSlot(SECOND_SLOT));
                }
            });
        }

        // ------------------------------------------
        // Load active and background ads
        // ------------------------------------------
        final MoPubInterstitial activeAd = findAdForSlot(activeSlot);
        // Loads for both slots are queued on every call, even before the interval is reached, so
        // an ad can be ready when a show becomes due.
        if(activeAd != null && !activeAd.isReady()) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loadIfNotReady(activeAd);
                }
            });
        }

        final MoPubInterstitial backupAd = findAdForOtherSlot(activeSlot);
        if(backupAd != null && !backupAd.isReady()) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loadIfNotReady(backupAd);
                }
            });
        }

        // Below the interval the call only prepares ads and reports that nothing was shown.
        if(requestCount < showInterval)
            return false;

        // ------------------------------------------
        // Show ad if ready
        // ------------------------------------------
        if(activeAd != null && activeAd.isReady()) {
            // The count resets before the posted show runs, so the next interval counts from this
            // call.
            requestCount = 0;
            activeSlot = activeSlot.equals(FIRST_SLOT) ? SECOND_SLOT : FIRST_SLOT;
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showIfReady(activeAd);
                }
            });
            return true;
        } else if(backupAd != null && backupAd.isReady()) {
            requestCount = 0;
            activeSlot = activeSlot.equals(FIRST_SLOT) ? SECOND_SLOT : FIRST_SLOT;
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showIfReady(backupAd);
                }
            });
            return true;
        }

        return false;
    }
}

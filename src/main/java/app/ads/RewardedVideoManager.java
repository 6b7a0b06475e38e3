/*
 * Wraps the Google Mobile Ads rewarded video singleton behind a static manager that forwards SDK
 * events to one RewardCallback. initAd must run first: it stores the manager and starts a
 * background task that initializes MobileAds. That task then fetches the shared RewardedVideoAd on
 * the UI thread and registers the manager as its listener. Until then the static ad is null, and
 * loadAd, showVideo and the pause, resume and destroy helpers do nothing. A reward flag set across
 * open, reward and close decides whether the callback hears onRewardEarned or onVideoDismissed.
 */
package app.ads;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;

import com.chartboost.sdk.Chartboost;
import com.google.ads.mediation.chartboost.ChartboostAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class RewardedVideoManager implements RewardedVideoAdListener {

    private static String TAG = "MyRewardedVideo";

    /**
     * The ad is static and shared, so it outlives a replaced manager; each init task attaches the
     * listener to whichever manager is current.
     */
    private static RewardedVideoAd rewardedVideoAd;
    private static RewardedVideoManager instance;

    private RewardCallback callback;
    /**
     * The flag is reset when a video opens, set on reward, and read when the video closes.
     */
    private boolean rewarded;

    private RewardedVideoManager(RewardCallback callback) {
        this.callback = callback;
    }

    public void onCleanup() {
    }

    public void loadAd(final Activity activity) {
        // No request is made on low memory, and the callback is not told.
        if(!DeviceUtils.hasEnoughMemory(activity))
            return;

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A missing resource or SDK error is only logged; the callback hears nothing.
                try {
                    if(rewardedVideoAd == null)
                        return;

                    String packageName = activity.getPackageName();
                    String id = activity.getString(activity.getResources().getIdentifier("admob_rewarded_id", "string", packageName));
                    AdRequest.Builder adBuilder = new AdRequest.Builder();
                    // Chartboost network extras are attached so the mediation adapter receives its
                    // framework setting.
                    adBuilder.addNetworkExtrasBundle(
                            ChartboostAdapter.class,
                            new ChartboostAdapter.ChartboostExtrasBundleBuilder()
                                    .setFramework(Chartboost.CBFramework.CBFrameworkOther, "1.2.3").build()
                    );

                    rewardedVideoAd.loadAd(id, adBuilder.build());
                } catch (Exception ex) {
                    Log.e(TAG, ex.getMessage() != null? ex.getMessage() : "");
                }
            }
        });
    }

    @Override
    public void onRewarded(RewardItem reward) {
        Log.v(TAG, "onRewarded");
        rewarded = true;
        // Plain callbacks hear of the reward at once, possibly while the video is still on screen.
        if(callback instanceof RewardFailureCallback) {
            // Save for later in onRewardedVideoAdClosed()
        }
        else
            callback.onRewardEarned();
    }

    @Override
    public void onRewardedVideoAdClosed() {
        Log.v(TAG, "onRewardedVideoAdClosed");
        // A failure-aware callback hears of the reward here, and any video closed without a reward
        // gives onVideoDismissed, so a close reports at most one of the two; a plain callback
        // hears nothing on a rewarded close.
        if(rewarded && callback instanceof RewardFailureCallback)
            callback.onRewardEarned();
        if(!rewarded)
            callback.onVideoDismissed();
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
        Log.v(TAG, "onRewardedVideoAdFailedToLoad");

        // Only failure-aware callbacks are told that a load failed; plain callbacks get no event.
        if(callback instanceof RewardFailureCallback) {
            ((RewardFailureCallback) callback).onRewardFailed();
        }
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
        Log.v(TAG, "onRewardedVideoAdLeftApplication");
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        Log.v(TAG, "onRewardedVideoAdLoaded");
        // This tells the owner a video can be shown, and showVideo still checks isLoaded before
        // showing.
        callback.onAdReady();
    }

    @Override
    public void onRewardedVideoAdOpened() {
        Log.v(TAG, "onRewardedVideoAdOpened");
        // Reset per playback so that a reward from an earlier video does not count for this one.
        rewarded = false;
    }

    @Override
    public void onRewardedVideoCompleted() {
        Log.v(TAG, "onRewardedVideoCompleted");
    }

    @Override
    public void onRewardedVideoStarted() {
        Log.v(TAG, "onRewardedVideoStarted");
    }

    /**
     * Runs MobileAds.initialize off the UI thread, then fetches the ad and attaches the listener
     * on the UI thread. The static instance is read when that runnable runs, so it registers
     * whichever manager initAd set last.
     */
    private static class MobileAdsInitTask extends AsyncTask<Activity, Void, Void> {
        @Override protected Void doInBackground(final Activity... activities) {
            final Activity activity = activities[0];

            // Ignored because the SDK could already be initialized by the MyAdvertisement class
            try {
                String packageName = activity.getPackageName();
                MobileAds.initialize(activity, activity.getString(activity.getResources().getIdentifier("admob_app_id", "string", packageName)));
            } catch (Exception ex) {
                Log.e(TAG, "This could be a error to be ignored. The Admob SDK could be already initialized by the MyAdvertisement class");
            }

            try {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(activity);
                            rewardedVideoAd.setRewardedVideoAdListener(instance);
                        } catch (Exception ex) {
                            Log.e(TAG, ex.getMessage() != null? ex.getMessage() : "");
                        }
                    }
                });
            } catch (Exception ex) {
                Log.e(TAG, ex.getMessage() != null? ex.getMessage() : "");
            }

            return null;
        }
    }

    /**
     * Gives Chartboost the first claim on the back press; true means Chartboost consumed it.
     */
    public static boolean handleBackPressed() {
        return Chartboost.onBackPressed();
    }

    public static void destroyAd(Activity activity) {
        // Does nothing unless initAd has run and the UI-thread setup has set the ad.
        if(instance != null && rewardedVideoAd != null) {
            rewardedVideoAd.destroy(activity);
        }
    }

    public static RewardedVideoManager getInstance() {
        return instance;
    }

    /**
     * Replaces any earlier manager without destroying the shared ad; each call starts a fresh init
     * task.
     */
    public static RewardedVideoManager initAd(Activity activity, RewardCallback callback) {
        instance = new RewardedVideoManager(callback);
        new MobileAdsInitTask().execute(activity);
        return instance;
    }

    public static void pauseAd(Activity activity) {
        if(instance != null  && rewardedVideoAd != null) {
            rewardedVideoAd.pause(activity);
        }
    }

    public static void resumeAd(Activity activity) {
        if(instance != null  && rewardedVideoAd != null) {
            rewardedVideoAd.resume(activity);
        }
    }

    public void showVideo(final Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // When no video is loaded the call does nothing, and no callback event follows.
                if (rewardedVideoAd != null && rewardedVideoAd.isLoaded()) {
                    try {
                        Log.v(TAG, "playVideo 2");
                        rewardedVideoAd.show();
                    } catch (Exception ex) {
                        Log.e(TAG, ex.getMessage() != null ? ex.getMessage() : "");
                    }
                }
            }
        });
    }

    public interface RewardCallback {
        void onRewardEarned();
        void onVideoDismissed();
        void onAdReady();
    }

    /**
     * Implementing this variant delays onRewardEarned until the video closes and adds an event for
     * failed loads.
     */
    public interface RewardFailureCallback extends RewardCallback {
        void onRewardFailed();
    }
}

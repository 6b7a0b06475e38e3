/*
 * Static bridge between the native cocos game engine and the Android side. Its methods take
 * requests from the engine, read or write state through the application's GameRepository, settings
 * and LocaleHelper, and return results through the native callback* methods. init must run first:
 * most methods return at once while no instance exists, and they reach everything through the
 * static context activity. Slower lookups run on a new thread and hand their result back with
 * runOnGLThread, while audio results go to the UI thread. Analytics events are logged for
 * purchases, skips and icon fetches.
 */
package com.belrora.euseilibrary.util;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.Log;

import app.ads.RewardedVideoManager;
import app.icons.GameRepository;
import app.icons.Icon;
import app.icons.UserProgress;

import com.belrora.eusei.R;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;

import org.cocos2dx.cpp.AppActivity;

public class MyCallbacks {

    /**
     * Set by each init call, so an activity made again while the process lives takes it over.
     */
    public static AppActivity context;
    /**
     * Used only as a readiness flag; the null checks throughout test it, while the actual work
     * goes through context.
     */
    private static MyCallbacks instance;
    private static String TAG = "COCOS MyCallbacks";

    private MyCallbacks(AppActivity ctx) {
        context = ctx;
    }

    /**
     * These are implemented in the native library. Calling one before that library is loaded
     * throws UnsatisfiedLinkError, which inner_callbackSetLanguage and inner_callbackSetDeviceID
     * catch.
     */
    private static native void callbackPlayLevelAudio();
    private static native void callbackHasRewardedVideo();
    private static native void callbackSetLanguage(String language, String country);
    private static native void callbackResetPlayScene();
    private static native void callbackSetDeviceID(String deviceID);
    private static native void callbackShowHomeScreen();
    private static native void callbackGetAllProducts(int id, String productID, String price);
    private static native void callbackGetIcon(int id, int userID, String language, String labelKey, String labelText, int order, int credits, String hint1, String hint2, String hint3, String animation, String helper, String part, String option1, String option2, String option3, String option4, String option5, String option6, String group);
    private static native void callbackGetIconForMultiplayer(int id, int userID, String language, String labelKey, String labelText, int order, int credits, String hint1, String hint2, String hint3, String animation, String helper, String part, String option1, String option2, String option3, String option4, String option5, String option6, String group);
    private static native void callbackGetRightAnswersCount(int rightAnswersCount);
    private static native void callbackGetLevelsInfo(String json);
    private static native void callbackGetUser(int lastLevel, String latestAnswerTime, String now, int currentCredits, String latestGameCenterScoreUpdateVersion, String latestTimeZone, int soundVolume, int musicVolume, String currentLanguages, String products, boolean isCreditsToGain, boolean hasWaitTimeExpired, boolean isHeartFull, int creditsToGainTotal, int currentScore, boolean isOnline, String groups);

    /**
     * Opens the store developer page in a separate task, then logs a select_content event with the
     * action "more products".
     */
    public static void more() {
        if (MyCallbacks.instance == null) return;
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio"));
        context.startActivity(i);

        Bundle bundle = new Bundle();
        bundle.putString("action", "more products");
        FirebaseAnalytics.getInstance(context).logEvent("select_content", bundle);
    }

    public static void buyProduct(final int row) {
        Log.d(TAG, "buyProduct");
        if (MyCallbacks.instance == null) return;
        // This thread does nothing except post the purchase to the UI thread, so the analytics
        // event below can be logged before context.buyProduct actually runs.
        final Thread t = new Thread() {
            @Override
            public void run() {
                context.runOnUiThread(() -> {
                    context.buyProduct(row);
                });
            }
        };
        t.start();
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
        Bundle bundle = new Bundle();
        bundle.putString("action", "buy product");
        bundle.putInt("row", row);
        mFirebaseAnalytics.logEvent("buy_product", bundle);
    }

    /**
     * Unlike most methods here, the banner methods skip the instance check, so context must
     * already be set by init.
     */
    public static void hideBanner() {
        context.hideBanner();
    }

    public static void showBanner() {
        context.showBanner();
    }

    public static void scheduleNotificationHeartsFull(final double time) {
        if (MyCallbacks.instance == null) return;
        // The key strings passed here are the same ones getUser later reads back from the default
        // shared preferences.
        NotificationReceiver.schedule(context, "isHeartsFull", R.string.notification_hearts_full, time);
    }

    public static void scheduleNotificationTimeoutExpired(final double time) {
        if (MyCallbacks.instance == null) return;
        NotificationReceiver.schedule(context, "isTimeoutExpired", R.string.notification_timeout_expired, time);
    }

    public static void scheduleNotificationCredits(final double time) {
        if (MyCallbacks.instance == null) return;
        NotificationReceiver.schedule(context, "hasCreditsToGain", R.string.notification_credits, time);
    }

    public static void getIcon(final int iconID) {
        if (MyCallbacks.instance == null) return;
        // The repository and settings lookups run off the calling thread; the result reaches the
        // engine on the GL thread.
        Thread t = new Thread(() -> {
                final EuseiApplication app = (EuseiApplication) context.getApplicationContext();
                final GameRepository gameRepo = app.getGameRepository();
                final Icon icon = gameRepo.getIconById(iconID);
                // An icon without an id gets an all-empty callback, on the GL thread.
                if(!icon.hasIconId()){
                    context.runOnGLThread(() -> callbackGetIcon(0,0,"","","",0,0,"","","","","","","","","","","","",""));
                    return;
                }
                final UserProgress userProgress = gameRepo.getUserProgress();
                // When the setting is "mix", each icon supplies its own animation through
                // getExtraText; otherwise the global setting applies to every icon.
                final String animation = app.getSettings().animation.equals("mix") ? icon.getExtraText() : app.getSettings().animation;
                // CALLBACK
                final int id = icon.getIconId();
                final int credits = userProgress.getCredits();
                final String labelText = icon.getLabelText(context);
                final String labelKey = icon.getLabelKey();
                final String displayName = icon.getDisplayName(context);
                final int order = icon.getOrder();
                final int lastLevel = userProgress.getLastLevel();
                final String hint1 = icon.getHint(context, "1");
                final String hint2 = icon.getHint(context, "2");
                final String hint3 = icon.getHint(context, "3");
                final String helper = icon.getText(context);
                final String part = icon.getSubtitle();
                final String groupName = icon.getGroupName(context);
                String option1 = "", option2 = "", option3 = "", option4 = "", option5 = "", option6 = "";
                // Each 'Ç' in the display name is sent to the engine as '*'.
                final String displayName_new = displayName.replace("Ç", "*");
                // For any other subtitle all six option strings stay empty.
                if (!icon.getSubtitle().equals("select") && !icon.getSubtitle().equals("selectFiveOptions") && !icon.getSubtitle().equals("selectFiveImages") && !icon.getSubtitle().equals("selectFullImage")) {

                } else {
                    // Order the options
                    int optionsCount = icon.getSubtitle().equals("select") ? 4 : 5;
                    ArrayList<String> options = new ArrayList<String>(optionsCount);
                    for (int i = 1; i <= optionsCount; i++) {
                        // Image variants send placeholder names answerOption1 to answerOption5
                        // instead of loaded option text.
                        if (icon.getSubtitle().equals("selectFiveImages") || icon.getSubtitle().equals("selectFullImage"))
                            options.add("answerOption" + i);
                        else options.add(i - 1, icon.getOption(context, String.valueOf(i)));
                    }

                    option6 = options.get(0); // first option as loaded
                    // a "NONE_OF_THE_ABOVE" option is moved last and left out of the random picks
                    int shuffleCount = optionsCount;
                    for (int i = 1; i <= optionsCount; i++) {
                        if (options.get(i - 1).equals("NONE_OF_THE_ABOVE")) {
                            String aux_option = options.get(i - 1);
                            shuffleCount = optionsCount - 1;
                            options.set(i - 1, options.get(optionsCount - 1));
                            options.set(optionsCount - 1, aux_option);
                            break;
                        }
                    }

                    // Four draws, each removing the drawn item. With 4 options and no
                    // NONE_OF_THE_ABOVE (shuffleCount 4), the draws take indices 0..2, 0..1, 0 and
                    // 0. With 5 options and NONE_OF_THE_ABOVE at the end (shuffleCount 4), the
                    // same draws leave that option as the single item taken below as option4. With
                    // 4 options and NONE_OF_THE_ABOVE, the last range is Math.random()*-1, which
                    // truncates to 0, so NONE_OF_THE_ABOVE becomes option3.
                    int index = (int) (Math.random() * (shuffleCount - 1));
                    option1 = options.get(index);
                    options.remove(index);
                    optionsCount--;
                    index = (int) (Math.random() * (shuffleCount - 2));
                    option5 = options.get(index);
                    options.remove(index);
                    index = (int) (Math.random() * (shuffleCount - 3));
                    option2 = options.get(index);
                    options.remove(index);
                    index = (int) (Math.random() * (shuffleCount - 4));
                    option3 = options.get(index);
                    options.remove(index);
                    // optionsCount has dropped by one by now, so this is 1 > 0 for five options
                    // and false for four, leaving option4 empty in the four-option case.
                    if (optionsCount - 1 - 1 - 1 > 0) {
                        option4 = options.get(0);
                    }
                }
                // Logged once per successful fetch as level_info with value "get", the same event
                // name that skipIcon uses with action "skip".
                FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
                Bundle bundle = new Bundle();
                bundle.putString("value", "get");
                bundle.putInt("id", id);
                mFirebaseAnalytics.logEvent("level_info", bundle);

                // These copies exist because the option variables are reassigned and the lambda
                // needs effectively final values. Arguments bind by position: credits fills the
                // second slot, lastLevel the seventh, the label text the language slot and the
                // display name the labelText slot, helper comes before animation, and the
                // options go in draw order (option1, option5, option2, option3, option4), then
                // option6.
                final String option1_new = option1;
                final String option2_new = option2;
                final String option3_new = option3;
                final String option4_new = option4;
                final String option5_new = option5;
                final String option6_new = option6;

                // callbackGetIcon
                context.runOnGLThread(
                        () -> callbackGetIcon(id, credits, labelText, labelKey, displayName_new, order, lastLevel, hint1, hint2, hint3, helper, animation, part, option1_new, option5_new, option2_new, option3_new, option4_new, option6_new, groupName)
                );
            });
        t.start();
    }

    public static void getIconForMultiplayer() {
        Log.d(TAG, "getIconForMultiplayer");
        if (MyCallbacks.instance == null) return;
        Thread t = new Thread(() -> {
            final EuseiApplication app = (EuseiApplication) context.getApplicationContext();
            final GameRepository gameRepo = app.getGameRepository();
            // The multiplayer icon comes from the repository's own choice rather than from an id
            // passed by the engine.
            Icon icon = gameRepo.getMultiplayerIcon();
            // A missing id is answered through callbackGetIcon, not callbackGetIconForMultiplayer,
            // with empty values.
            if(!icon.hasIconId()){
                context.runOnGLThread(() -> callbackGetIcon(0, 0, "", "", "", 0, 0, "", "", "", "", "", "", "", "", "", "", "", "", ""));
                return;
            }
            final UserProgress userProgress = gameRepo.getUserProgress();
            final String animation = app.getSettings().animation.equals("mix") ? icon.getExtraText() : app.getSettings().animation;
            // CALLBACK
            final int id = icon.getIconId();
            final int credits = userProgress.getCredits();
            final String labelText = icon.getLabelText(context);
            final String labelKey = icon.getLabelKey();
            final String displayName = icon.getDisplayName(context);
            final int order = icon.getOrder();
            final int lastLevel = userProgress.getLastLevel();
            final String hint1 = icon.getHint(context, "1");
            final String hint2 = icon.getHint(context, "2");
            final String hint3 = icon.getHint(context, "3");
            final String helper = icon.getText(context);
            final String part = icon.getSubtitle();
            final String groupName = icon.getGroupName(context);
            int optionsCount = 4;
            ArrayList<String> options = new ArrayList<String>(optionsCount);
            String option1, option2, option3, option4, option5;
            options.add(0, icon.getOption(context, "1"));
            options.add(1, icon.getOption(context, "2"));
            options.add(2, icon.getOption(context, "3"));
            options.add(3, icon.getOption(context, "4"));
            // option5 keeps the first option as loaded, before the draws reorder the list.
            option5 = options.get(0);
            // The draws take indices 0..2, then 0..1, then 0, and the one item left becomes
            // option4. For example, [a,b,c,d] with draws 2, 1, 0 gives c, b, a and then d.
            int index = (int) (Math.random() * (optionsCount - 1));
            option1 = options.get(index);
            options.remove(index);
            index = (int) (Math.random() * (optionsCount - 1 - 1));
            option2 = options.get(index);
            options.remove(index);
            index = (int) (Math.random() * (optionsCount - 1 - 1 - 1));
            option3 = options.get(index);
            options.remove(index);
            option4 = options.get(0);
            FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
            Bundle bundle = new Bundle();
            bundle.putString("value", "get");
            bundle.putInt("id", icon.getIconId());
            mFirebaseAnalytics.logEvent("level_info_multiplayer", bundle);

            // The sixth option slot gets "" and option5 goes into the seventh slot; all arguments
            // bind by position.
            context.runOnGLThread( () ->
                    callbackGetIconForMultiplayer(id, credits, labelText, labelKey, displayName, order, lastLevel, hint1, hint2, hint3, helper, animation, part, option1, option2, option3, option4, "", option5, groupName)
            );
        });
        t.start();
    }

    /**
     * The instance is created only on the first call, while context is replaced on each call.
     */
    public static void init(AppActivity act) {
        if(instance == null) {
            instance = new MyCallbacks(act);
        }
        context = act;
    }

    /**
     * Runs on the calling thread and calls the native side directly, with no GL thread hop.
     */
    public static void getRightAnswersCount(final int levelId) {
        if(instance == null) return;
        final EuseiApplication app = (EuseiApplication) context.getApplicationContext();
        final GameRepository gameRepo = app.getGameRepository();
        int rightAnswersCount = gameRepo.getRightAnswersCount(levelId);
        callbackGetRightAnswersCount(rightAnswersCount);
    }

    public static void playLevelAudio(final int levelId, final boolean replay) {
        if(instance == null) return;
        // The native callback is made on the main thread: directly if the listener already runs
        // there, otherwise posted to it.
        AudioPlayer.withListener(context, mediaPlayer -> {
            if (Looper.myLooper() != Looper.getMainLooper()) {
                context.runOnUiThread(MyCallbacks::callbackPlayLevelAudio);
            } else {
                callbackPlayLevelAudio();
            }
        }).play(String.valueOf(levelId), replay);
    }

    public static void getLevelsInfo(final int lastLevelPlayed) {
        if (MyCallbacks.instance == null) return;
        // The repository returns the levels info as a single string, which is passed unchanged to
        // the engine on the GL thread.
        new Thread(() -> {
            final EuseiApplication app = (EuseiApplication) context.getApplicationContext();
            final GameRepository gameRepo = app.getGameRepository();
            final String levelsInfo = gameRepo.getLevelsInfo(lastLevelPlayed);
            Log.d(TAG, "levelsinfo:" + levelsInfo);
            context.runOnGLThread(() -> callbackGetLevelsInfo(levelsInfo));
        }).start();
    }

    /**
     * May be called before the native library is loaded; the link error is logged instead of
     * propagating.
     */
    public static void inner_callbackSetLanguage() {
        String language = LocaleHelper.getLanguage(context);
        String country = LocaleHelper.getCountry(context);
        try {
            Log.v(TAG, "calling cocos with language: " + language + " country:" + country);
            callbackSetLanguage(language, country);
        } catch (UnsatisfiedLinkError e) {
            Log.e(TAG, "inner_callbackSetLanguage: UnsatisfiedLinkError. cocos not yet started");
        }
    }

    public static void inner_callbackSetDeviceID(final String deviceID) {
            try {
                callbackSetDeviceID(deviceID);
            } catch (UnsatisfiedLinkError e) {
                Log.e(TAG, "inner_callbackSetDeviceID: UnsatisfiedLinkError. cocos not yet started");
            }
    }

    /**
     * Arguments bind by position: grid fills id, price fills productID, and description fills
     * price. There is no instance check and no link-error guard.
     */
    public static void inner_callbackGetAllProducts(final int grid, final String price, final String description) {
        callbackGetAllProducts(grid, price, description);
    }
    public static void checkForRewardedVideo() {
        if (MyCallbacks.instance == null) return;
        // Ad loading is posted to the UI thread. readiness comes back later through
        // rewardedVideoCallback.onAdReady.
        context.runOnUiThread(() -> {
            RewardedVideoManager.getInstance().loadAd(context);
        });
    }

    public static void skipRewardedVideo() {
        if (MyCallbacks.instance == null) return;
        RewardedVideoManager.getInstance().onCleanup();
    }

    public static void playRewardedVideo() {
        if (MyCallbacks.instance == null) return;
        context.runOnUiThread(() -> RewardedVideoManager.getInstance().showVideo(context));
    }

    /**
     * Handed to the rewarded video manager and used without an instance check, so context must be
     * set before any ad event arrives.
     */
    public static RewardedVideoManager.RewardCallback rewardedVideoCallback = new RewardedVideoManager.RewardCallback() {
        @Override
        public void onRewardEarned() {
            GameRepository gameRepo = ((EuseiApplication) context.getApplicationContext()).getGameRepository();
            int current = gameRepo.getUserProgress().getCredits();
            // Adds a fixed 5 credits as a read then write, for example 12 becomes 17, and then
            // refreshes the play scene.
            gameRepo.setCredits(current + 5);
            resetPlaySceneCallback();
        }

        @Override
        public void onAdReady() {
            // Tells the engine directly, on whatever thread the ad event arrives, that a rewarded
            // video can be shown.
            callbackHasRewardedVideo();
        }

        @Override
        public void onVideoDismissed() {
        }
    };

    private static void resetPlaySceneCallback() {
        if (MyCallbacks.instance == null) return;
        // new Handler() binds to the calling thread's Looper, so this needs a thread that has one.
        // After 500 ms the reset runs on the GL thread.
        new Handler().postDelayed(() -> {
            context.runOnGLThread( () -> callbackResetPlayScene());
        }, 500);
    }

    public static void getAllProducts() {
        Log.d(TAG, "getAllProducts");
        if (MyCallbacks.instance == null) return;
        context.connectToStore();
    }

    /**
     * Audio is paused before the skip is stored. The logged "tries" value is the points argument.
     */
    public static void skipIcon(final int iconId, final int points, final int playedSeconds) {
        if (MyCallbacks.instance == null) return;
        AudioPlayer.pause();
        final EuseiApplication app = (EuseiApplication) context.getApplicationContext();
        final GameRepository gameRepo = app.getGameRepository();
        gameRepo.saveSkip(iconId, points, playedSeconds);
        context.tryToShowInterstitial();
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
        Bundle bundle = new Bundle();
        bundle.putString("action", "skip");
        bundle.putInt("id", iconId);
        bundle.putInt("tries", points);
        mFirebaseAnalytics.logEvent("level_info", bundle);
    }

    public static void answer(String isCorrect, final int iconId, final int points, final int playedSeconds, final boolean showAd) {
        if(instance == null) return;

        AudioPlayer.pause();

        final EuseiApplication app = (EuseiApplication) context.getApplicationContext();
        final GameRepository gameRepo = app.getGameRepository();
        gameRepo.saveAnswer(isCorrect, iconId, points, playedSeconds);

        // An interstitial is only attempted when the engine asks for one, whereas skipIcon
        // attempts one on every skip.
        if(showAd) {
            context.tryToShowInterstitial();
        }
    }

    /**
     * updateUserCredits, updateUserScore and resetLevel each write straight through to the
     * repository on the calling thread.
     */
    public static void updateUserCredits(int credits) {
        if(MyCallbacks.instance == null) return;
        final EuseiApplication app = (EuseiApplication) context.getApplicationContext();
        final GameRepository gameRepo = app.getGameRepository();
        gameRepo.setCredits(credits);
    }

    public static void updateUserScore(int score) {
        if(MyCallbacks.instance == null) return;
        final EuseiApplication app = (EuseiApplication) context.getApplicationContext();
        final GameRepository gameRepo = app.getGameRepository();
        gameRepo.setScore(score);
    }

    public static void restart() {
        if(MyCallbacks.instance == null) return;
        final EuseiApplication app = (EuseiApplication) context.getApplicationContext();
        final GameRepository gameRepo = app.getGameRepository();
        // Progress is cleared before the home screen is requested, and that request then fires 500
        // ms later through showHomeScreen.
        gameRepo.resetProgress();
        showHomeScreen();
    }

    public static void resetLevel(final int levelId) {
        if(MyCallbacks.instance == null) return;
        final EuseiApplication app = (EuseiApplication) context.getApplicationContext();
        final GameRepository gameRepo = app.getGameRepository();
        gameRepo.resetLevel(levelId);
    }

    public static void setLanguage(String language, String country) {
        if(MyCallbacks.instance == null) return;
        LocaleHelper.setLanguage(context, language, country);
        // The engine receives the language and country that LocaleHelper reports after the change,
        // not the raw arguments.
        inner_callbackSetLanguage();
    }

    public static void getUser() {
        if(MyCallbacks.instance == null) return;
        final Thread t = new Thread(() -> {
            final EuseiApplication app = (EuseiApplication) context.getApplicationContext();
            final GameRepository gameRepo = app.getGameRepository();
            // GET USER CALLBACK
            final String language = LocaleHelper.getLanguage(context);
            final String country = LocaleHelper.getCountry(context);
            UserSettings settings = app.getSettings();
            // The current locale comes first, followed by the stored list. For example, "en", "US"
            // and "fr,de" become "enUS,fr,de".
            String preferredLanguages = language + country + "," + settings.languages;
            Log.v(TAG, "getUser: prefLanguages: " + preferredLanguages);
            final String now = String.valueOf(app.getSettings().timestamp);
            final int previousSoundVolume = app.getSettings().soundVolume;
            final int previousMusicVolume = app.getSettings().musicVolume;
            final String latestTimeZone = String.valueOf(settings.timeZone);
            // The group ids are built into a bracketed, comma-separated list, such as [3,7,9], or
            // [] when there are none.
            final Integer[] groups = app.getDataProvider().getGroupIds();
            StringBuilder builder = new StringBuilder("[");
            for (int i = 0; i < groups.length; i++) {
                builder.append(groups[i]).append(i < groups.length - 1 ? "," : "");
            }
            builder.append("]");
            String groupsStr = builder.toString();

            final UserProgress userProgress = gameRepo.getUserProgress();
            final int credits = userProgress.getCredits();
            final String latestAnswerTime = userProgress.getLatestAnswerTime().toString();
            final String latestGameCenterMedalId = userProgress.getLatestMedalId();
            final int lastLevel = userProgress.getLastLevel();
            boolean hasCreditsToGain = false, isTimeoutExpired = false, isHeartsFull = false;
            // If any read hits a value of another type, all three flags end up false: earlier
            // reads are reset in the catch block, and later ones are never reached.
            try {
                SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
                hasCreditsToGain = sp.getBoolean("hasCreditsToGain", false);
                isTimeoutExpired = sp.getBoolean("isTimeoutExpired", false);
                isHeartsFull = sp.getBoolean("isHeartsFull", false);
            } catch (ClassCastException e) {
                hasCreditsToGain = false;
                isTimeoutExpired = false;
            }

            final int currentCredits = gameRepo.getCurrentCredits();
            final int currentScore = gameRepo.getCurrentScore();
            // isOnline is true exactly when the current score equals the current credits, for
            // example 40 and 40.
            final boolean isOnline = currentScore == currentCredits;

            final boolean hasCreditsToGainFinal = hasCreditsToGain;
            final boolean isTimeoutExpiredFinal = isTimeoutExpired;
            final boolean isHeartsFullFinal = isHeartsFull;
            context.runOnGLThread(() -> {
                // Arguments bind by position: credits fills the lastLevel slot, the medal id fills
                // the now slot, lastLevel fills currentCredits, and now fills the score-version
                // slot. products is the literal "[]".
                callbackGetUser(credits,
                        latestAnswerTime,
                        latestGameCenterMedalId,
                        lastLevel,
                        now,
                        latestTimeZone,
                        previousSoundVolume,
                        previousMusicVolume,
                        preferredLanguages,
                        "[]",
                        hasCreditsToGainFinal,
                        isTimeoutExpiredFinal,
                        isHeartsFullFinal,
                        currentCredits,
                        currentScore,
                        isOnline,
                        groupsStr);
            });
        });
        t.start();
    }

    public static void pauseLevelAudio() {
        Log.d(TAG, "pauseLevelAudio");
        if (MyCallbacks.instance == null) return;
        AudioPlayer.pause();
    }

    public static void stopLevelAudio() {
        if (MyCallbacks.instance == null) return;
        // Stopping goes through the player instance obtained for context, while pause and resume
        // use static calls.
        AudioPlayer.getInstance(context).stop();
    }

    public static void resumeLevelAudio() {
        Log.d(TAG, "resumeLevelAudio");
        if (MyCallbacks.instance == null) return;
        AudioPlayer.resume();
    }

    public static void showHomeScreen() {
        if (MyCallbacks.instance == null) return;
        try {
            // The home screen is shown 500 ms later on the GL thread. If the Handler cannot be
            // created, for example on a thread without a Looper, the native callback is made at
            // once on the calling thread instead.
            new Handler().postDelayed(() -> context.runOnGLThread( () -> callbackShowHomeScreen() ), 500);
        } catch (final Exception e) {
            callbackShowHomeScreen();
        }
    }
}

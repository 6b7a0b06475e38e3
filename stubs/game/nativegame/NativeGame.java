/*
 * Each shadowed callback passes its name and arguments to receive, which appends a Call to the
 * shared list and prints it, under the class lock; last scans that list from its end.
 */
package nativegame;

import com.belrora.euseilibrary.util.MyCallbacks;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the native cocos2d-x game: a Robolectric shadow of MyCallbacks' native callbacks.
 * Each callback it receives is printed in one line with its arguments, and kept for tests to read.
 */
@Implements(MyCallbacks.class)
public class NativeGame {

    public static final List<Call> received = new ArrayList<>();

    public static final class Call {
        public final String name;
        public final List<Object> args;
        /**
         * Set while receive builds the Call, so it names the thread that made the callback, such
         * as the GL thread under Console.call.
         */
        public final String thread = Thread.currentThread().getName();

        Call(String name, Object[] args) {
            this.name = name;
            this.args = Arrays.asList(args);
        }

        @Override
        public String toString() {
            // Strings are quoted and a null prints bare: "en" and null give
            // callbackSetLanguage("en", null).
            return name + args.stream().map(a -> a instanceof String ? "\"" + a + "\"" : String.valueOf(a))
                    .collect(Collectors.joining(", ", "(", ")"));
        }
    }

    /** The latest callback of that name, or null. */
    public static synchronized Call last(String name) {
        for (int i = received.size() - 1; i >= 0; i--) {
            if (received.get(i).name.equals(name)) return received.get(i);
        }
        return null;
    }

    private static synchronized void receive(String name, Object... args) {
        Call call = new Call(name, args);
        received.add(call);
        System.out.println("[native] " + call);
    }

    @Implementation
    protected static void callbackPlayLevelAudio() {
        receive("callbackPlayLevelAudio");
    }

    @Implementation
    protected static void callbackHasRewardedVideo() {
        receive("callbackHasRewardedVideo");
    }

    @Implementation
    protected static void callbackSetLanguage(String language, String country) {
        receive("callbackSetLanguage", language, country);
    }

    @Implementation
    protected static void callbackResetPlayScene() {
        receive("callbackResetPlayScene");
    }

    @Implementation
    protected static void callbackSetDeviceID(String deviceID) {
        receive("callbackSetDeviceID", deviceID);
    }

    @Implementation
    protected static void callbackShowHomeScreen() {
        receive("callbackShowHomeScreen");
    }

    @Implementation
    protected static void callbackGetAllProducts(int id, String productID, String price) {
        receive("callbackGetAllProducts", id, productID, price);
    }

    @Implementation
    protected static void callbackGetIcon(int id, int userID, String language, String labelKey, String labelText, int order, int credits, String hint1, String hint2, String hint3, String animation, String helper, String part, String option1, String option2, String option3, String option4, String option5, String option6, String group) {
        receive("callbackGetIcon", id, userID, language, labelKey, labelText, order, credits, hint1, hint2, hint3, animation, helper, part, option1, option2, option3, option4, option5, option6, group);
    }

    @Implementation
    protected static void callbackGetIconForMultiplayer(int id, int userID, String language, String labelKey, String labelText, int order, int credits, String hint1, String hint2, String hint3, String animation, String helper, String part, String option1, String option2, String option3, String option4, String option5, String option6, String group) {
        receive("callbackGetIconForMultiplayer", id, userID, language, labelKey, labelText, order, credits, hint1, hint2, hint3, animation, helper, part, option1, option2, option3, option4, option5, option6, group);
    }

    @Implementation
    protected static void callbackGetRightAnswersCount(int rightAnswersCount) {
        receive("callbackGetRightAnswersCount", rightAnswersCount);
    }

    @Implementation
    protected static void callbackGetLevelsInfo(String json) {
        receive("callbackGetLevelsInfo", json);
    }

    @Implementation
    protected static void callbackGetUser(int lastLevel, String latestAnswerTime, String now, int currentCredits, String latestGameCenterScoreUpdateVersion, String latestTimeZone, int soundVolume, int musicVolume, String currentLanguages, String products, boolean isCreditsToGain, boolean hasWaitTimeExpired, boolean isHeartFull, int creditsToGainTotal, int currentScore, boolean isOnline, String groups) {
        receive("callbackGetUser", lastLevel, latestAnswerTime, now, currentCredits, latestGameCenterScoreUpdateVersion, latestTimeZone, soundVolume, musicVolume, currentLanguages, products, isCreditsToGain, hasWaitTimeExpired, isHeartFull, creditsToGainTotal, currentScore, isOnline, groups);
    }
}

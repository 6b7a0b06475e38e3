/*
 * Drives the MyCallbacks bridge under Robolectric and checks what the native side receives. Bridge
 * calls run through Console.call; call runs one bridge method and returns the callback it names,
 * and the tests compare that callback's args position by position. The catalog's level order used
 * here starts 68, 160, 100, and 40 is not a level.
 */
package com.belrora.euseilibrary.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.os.Looper;

import app.icons.Icon;

import galvilin.java.com.belrora.eusei.DrawingQuestionCatalog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import nativegame.AppTest;
import nativegame.Console;
import nativegame.NativeGame;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class MyCallbacksTest extends AppTest {

    private static List<Object> getUser() {
        // The tests read these args by index: 0 credits, 3 last level reached, 5 time zone, 6 and
        // 7 volumes, 8 language pair, 10 to 12 notification flags, 14 score, and 16 the level
        // list.
        return call(MyCallbacks::getUser, "callbackGetUser").args;
    }

    private static Object levelsInfo(int lastLevelPlayed) {
        return call(() -> MyCallbacks.getLevelsInfo(lastLevelPlayed), "callbackGetLevelsInfo").args.get(0);
    }

    @Test
    public void getUserSendsProgressSettingsLanguageAndTheLevelList() {
        Console.call(() -> MyCallbacks.answer("true", 160, 10, 30, false));
        List<Object> user = getUser();
        assertEquals(160, user.get(3));
        // Index 1 reads "0" after a reset, so any other value shows the answer was recorded.
        assertNotEquals("0", user.get(1));
        assertEquals(TimeZone.getDefault().getID(), user.get(5));
        // At their defaults, both volumes are 100, the language pair comes from the default
        // locale, one list is empty and all three notification flags are false.
        assertEquals(Arrays.asList(100, 100, "enUS,", "[]", false, false, false), user.subList(6, 13));
        assertEquals(Arrays.toString(new DrawingQuestionCatalog().getGroupIds()).replace(" ", ""), user.get(16));

        // Answering an earlier level leaves the last level reached where it was.
        Console.call(() -> MyCallbacks.answer("true", 68, 10, 30, false));
        // indexOf(68) is 0 and indexOf(160) is 1, so the test 0 > 1 fails and the last level stays
        // 160.
        assertEquals(160, getUser().get(3));
    }

    @Test
    public void getIconSendsTheIconsTextsAndAnUnknownIdAllEmpty() {
        assertEquals(Arrays.asList(68, 0, "WHICH CHARACTER IS IT?", "Q_CHARACTER", "DRAWING 68", 0, 0,
                "Hint 1 for drawing 68", "Hint 2 for drawing 68", "Hint 3 for drawing 68", "About drawing 68", null,
                "", "", "", "", "", "", "", ""), call(() -> MyCallbacks.getIcon(68), "callbackGetIcon").args);

        List<Object> empty = new ArrayList<>(Collections.nCopies(20, ""));
        // Positions 0, 1, 5 and 6 are numbers and read 0 for an id that was never stored; every
        // other position is an empty string.
        for (int i : new int[]{0, 1, 5, 6}) empty.set(i, 0);
        NativeGame.Call unknown = call(() -> MyCallbacks.getIcon(40), "callbackGetIcon");
        assertEquals(empty, unknown.args);
        assertEquals("GLThread", unknown.thread);
    }

    @Test
    public void getIconForMultiplayerSendsAStoredIcon() {
        List<Object> icon = call(MyCallbacks::getIconForMultiplayer, "callbackGetIconForMultiplayer").args;
        // The icon is picked at random, so the test checks only that it is a level and that its
        // name matches its id.
        assertTrue(Arrays.asList(new DrawingQuestionCatalog().getGroupIds()).contains(icon.get(0)));
        assertEquals("DRAWING " + icon.get(0), icon.get(4));
    }

    @Test
    public void iconTextsAreDecodedAndNamesCutAtTheirFirstParenthesis() {
        Icon icon = new Icon(68, "Q_CHARACTER");
        // withString makes every string resource read as the given text, so these inputs reach the
        // icon directly; nothing from the parenthesis on is left in the display name.
        assertEquals("DRAWING 68", icon.getDisplayName(withString("RXNieGpvaCE3OQ== (old name)")));
        assertEquals("Hint & more", icon.getHint(withString("PWM/SWpvdT0wYz8hJ2JucTwhbnBzZg=="), "1"));
    }

    private Context withString(String text) {
        Resources resources = activity.getResources();
        // The wrapper keeps the activity's assets, metrics and configuration and overrides only
        // getString(int), so any resource id yields the given text.
        return new ContextWrapper(activity) {
            @Override
            public Resources getResources() {
                return new Resources(resources.getAssets(), resources.getDisplayMetrics(), resources.getConfiguration()) {
                    @Override
                    public String getString(int id) {
                        return text;
                    }
                };
            }
        };
    }

    @Test
    public void answerIsSavedAndTriesAnInterstitialOnlyWhenShowAdAsks() {
        assertFalse(printed(() -> Console.call(() -> MyCallbacks.answer("false", 68, 0, 5, false))).contains("interstitial"));
        // Only the answer with showAd true reaches the interstitial manager.
        assertTrue(printed(() -> Console.call(() -> MyCallbacks.answer("false", 160, 0, 5, true))).contains("interstitial-first loaded"));
        assertEquals("[{\"id\":68,\"state\":\"wrong\"},{\"id\":160,\"state\":\"wrong\"}]", levelsInfo(160));
    }

    @Test
    public void skipIconIsSavedAndTriesAnInterstitial() {
        assertTrue(printed(() -> Console.call(() -> MyCallbacks.skipIcon(68, 0, 5))).contains("interstitial-first loaded"));
        assertEquals("[{\"id\":68,\"state\":\"skipped\"}]", levelsInfo(68));
        // On a fresh start the last level is 0, which is not a level, so its index is -1; 68 sits
        // at index 0, and 0 > -1 moves the last level to 68.
        assertEquals(68, getUser().get(3));
    }

    @Test
    public void levelsInfoGivesEachLevelsBestStateUpToTheOneGiven() {
        Console.call(() -> {
            MyCallbacks.answer("true", 68, 10, 5, false);
            MyCallbacks.skipIcon(68, 0, 5);
            MyCallbacks.answer("false", 160, 0, 5, false);
            MyCallbacks.skipIcon(160, 0, 5);
        });
        // For each level the best state wins: 68 has right and skipped, so right; 160 has wrong
        // and skipped, so skipped; 100 has no answers, so new.
        assertEquals("[{\"id\":68,\"state\":\"right\"},{\"id\":160,\"state\":\"skipped\"},{\"id\":100,\"state\":\"new\"}]", levelsInfo(100));
        // 40 is not a level, so its index is -1 and the loop never runs.
        assertEquals("[]", levelsInfo(40));
    }

    @Test
    public void rightAnswersAreCountedByLevel() {
        Console.call(() -> {
            MyCallbacks.answer("true", 68, 10, 5, false);
            MyCallbacks.answer("false", 68, 0, 5, false);
            MyCallbacks.answer("true", 68, 10, 5, false);
            MyCallbacks.answer("true", 160, 10, 5, false);
        });
        // Only right answers count, and only for the level asked: the wrong answer at 68 and the
        // right answer at 160 are left out.
        assertEquals(2, call(() -> MyCallbacks.getRightAnswersCount(68), "callbackGetRightAnswersCount").args.get(0));
    }

    @Test
    public void creditsAndScoreAreStoredAndSentByGetUser() {
        Console.call(() -> {
            MyCallbacks.updateUserCredits(40);
            MyCallbacks.updateUserScore(75);
        });
        List<Object> user = getUser();
        assertEquals(Arrays.asList(40, 40, 75, false), Arrays.asList(user.get(0), user.get(13), user.get(14), user.get(15)));
    }

    @Test
    public void restartResetsProgressThenShowsTheHomeScreen() {
        Console.call(() -> {
            MyCallbacks.answer("true", 68, 10, 5, false);
            MyCallbacks.updateUserCredits(40);
        });
        assertNotNull(call(MyCallbacks::restart, "callbackShowHomeScreen"));
        List<Object> user = getUser();
        // Credits, index 1 and the last level are back at the defaults of a new progress row.
        assertEquals(Arrays.asList(0, "0", 0), Arrays.asList(user.get(0), user.get(1), user.get(3)));
        assertEquals("[{\"id\":68,\"state\":\"new\"}]", levelsInfo(68));

        // Called where a Looper runs, the home screen comes 500 ms later.
        NativeGame.received.clear();
        MyCallbacks.showHomeScreen();
        assertNull(NativeGame.last("callbackShowHomeScreen"));
        Console.settle();
        assertNotNull(NativeGame.last("callbackShowHomeScreen"));
    }

    @Test
    public void resetLevelClearsThatLevelOnly() {
        Console.call(() -> {
            MyCallbacks.answer("true", 68, 10, 5, false);
            MyCallbacks.answer("true", 160, 10, 5, false);
            MyCallbacks.resetLevel(68);
        });
        assertEquals("[{\"id\":68,\"state\":\"new\"},{\"id\":160,\"state\":\"right\"}]", levelsInfo(160));
    }

    @Test
    public void setLanguageAnswersTheNewPairAndGetUserSendsIt() {
        assertEquals(Arrays.asList("pt", "BR"), call(() -> MyCallbacks.setLanguage("pt", "BR"), "callbackSetLanguage").args);
        // The language and country are sent joined, followed by a comma.
        assertEquals("ptBR,", getUser().get(8));
        assertEquals(new Locale("pt", "BR"), activity.getResources().getConfiguration().getLocales().get(0));
    }

    /** Makes the call and lets a clip's time pass; the end of a clip, if native heard it. */
    private static NativeGame.Call clipEnd(Runnable bridgeCall) {
        // Cleared first so that NativeGame.last can only find a callback from this call.
        NativeGame.received.clear();
        Console.call(bridgeCall);
        // Moving the main looper forward by one clip's length lets a playing clip reach its end
        // and fire the completion listener.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Console.CLIP_MILLIS));
        Console.settle();
        return NativeGame.last("callbackPlayLevelAudio");
    }

    @Test
    public void playLevelAudioTellsNativeWhenTheClipEnds() {
        // Nothing is sent when playback starts; the callback arrives only when the clip ends.
        assertNull(call(() -> MyCallbacks.playLevelAudio(68, true), "callbackPlayLevelAudio"));
        assertNotNull(clipEnd(() -> {}));
    }

    @Test
    public void aLevelWithoutAClipShowsError4001() {
        // Opening the asset for a level without a clip fails with IOException, so error 4001's
        // message is toasted.
        Console.call(() -> MyCallbacks.playLevelAudio(160, false));
        assertEquals("Error playing the music. Could not read the file. IOException", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pausedAudioEndsOnlyAfterResumeAndStoppedAudioNever() {
        assertNull(clipEnd(() -> {
            // A pause before the clip ends keeps the end from firing; resume then plays on from
            // where the clip stood.
            MyCallbacks.playLevelAudio(68, true);
            MyCallbacks.pauseLevelAudio();
        }));
        assertNotNull(clipEnd(MyCallbacks::resumeLevelAudio));
        assertNull(clipEnd(() -> {
            MyCallbacks.playLevelAudio(68, true);
            // stop releases the player and clears it, so resume finds no player and the clip never
            // ends.
            MyCallbacks.stopLevelAudio();
            MyCallbacks.resumeLevelAudio();
        }));
    }

    @Test
    public void eachNotificationSetsItsFlagWhenDue() {
        Console.call(() -> {
            // These fall due after 60, 120 and 180 seconds; each sample below is taken before
            // another 60 seconds pass.
            MyCallbacks.scheduleNotificationHeartsFull(60);
            MyCallbacks.scheduleNotificationTimeoutExpired(120);
            MyCallbacks.scheduleNotificationCredits(180);
        });
        List<Object> flags = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            flags.add(getUser().subList(10, 13));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        }
        // The flags turn true in order of due time: hearts full at index 12 after 60 seconds,
        // timeout at 11 after 120, credits at 10 after 180.
        assertEquals("[[false, false, false], [false, false, true], [false, true, true], [true, true, true]]", flags.toString());
        // Each flag has its own notification id, so all three notifications stay posted.
        assertEquals(3, shadowOf(activity.getSystemService(NotificationManager.class)).size());

        Console.call(() -> MyCallbacks.scheduleNotificationHeartsFull(60));
        // Scheduling again sets the flag back to false until the new alarm falls due.
        assertEquals(false, getUser().get(12));
    }
}

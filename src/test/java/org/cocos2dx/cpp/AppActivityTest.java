/*
 * Robolectric tests that drive the game's activity through its MyCallbacks bridge as native code
 * would, using the Console helpers: each test starts from a fresh launch made in AppTest's
 * @Before, makes bridge calls on the GL thread, and checks the native callbacks NativeGame
 * recorded, printed lines, toasts, started intents, view state and credits in the game repository.
 * Billing answers unpaid unless BillingClient.paid is set, a static flag that the one test setting
 * it resets in finally.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.DatabaseUtils;
import android.view.View;
import android.view.ViewGroup;

import app.ads.RewardedVideoManager;

import com.android.billingclient.api.BillingClient;
import com.belrora.euseilibrary.util.MyCallbacks;
import com.google.android.gms.ads.AdView;

import galvilin.java.com.belrora.eusei.DrawingQuestionCatalog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import nativegame.AppTest;
import nativegame.Console;
import nativegame.NativeGame;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class AppActivityTest extends AppTest {

    @Test
    public void startWiresTheAppAndTellsNativeItsLanguageAndDevice() throws Exception {
        assertEquals("mix", app.getSettings().animation);
        assertTrue(app.getDataProvider() instanceof DrawingQuestionCatalog);
        assertSame(activity, MyCallbacks.context);
        // An activity made again while the process lives takes the bridge over.
        assertSame(Robolectric.buildActivity(AppActivity.class).setup().get(), MyCallbacks.context);
        // The language pair matches Robolectric's default en-US locale, and the device id is the
        // ANDROID_ID that Console.launch writes into Settings.Secure.
        assertEquals(Arrays.asList("en", "US"), NativeGame.last("callbackSetLanguage").args);
        assertEquals("5f2a9c0d41e7b386", NativeGame.last("callbackSetDeviceID").args.get(0));
        assertNotNull(call(MyCallbacks::getUser, "callbackGetUser"));

        // Every start stores the catalog again, one row an icon.
        Console.launch();
        // Console.launch starts the app a second time in the same Robolectric application, so the
        // table already held the first start's rows; the test still expects exactly 267.
        assertEquals(267, DatabaseUtils.queryNumEntries(app.getGameRepository().getReadableDatabase(), "icons"));
    }

    @Test
    public void moreOpensTheMakersStorePage() {
        Console.call(MyCallbacks::more);
        // Robolectric records started activities instead of running them, so the intent that
        // more() asked for can be read back here.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("https://play.google.com/store/apps/developer?id=Example+Studio", started.getDataString());
    }

    @Test
    public void interstitialsShowEveryThirdRequestFromEachSlotInTurn() {
        StringBuilder shown = new StringBuilder();
        // Nine identical skipIcon calls are made; the expected string means only requests 3, 6 and
        // 9 showed an ad, alternating first, second, first.
        for (int request = 1; request <= 9; request++) {
            String out = printed(() -> Console.call(() -> MyCallbacks.skipIcon(68, 0, 5)));
            // The printed text is matched per request, so a request that printed both lines would
            // add both entries.
            if (out.contains("first shown")) shown.append(request).append(" first ");
            if (out.contains("second shown")) shown.append(request).append(" second ");
        }
        assertEquals("3 first 6 second 9 first ", shown.toString());
    }

    @Test
    public void aWatchedRewardedVideoGivesFiveCreditsAndResetsThePlayScene() {
        Console.call(() -> MyCallbacks.updateUserCredits(12));
        // call clears NativeGame.received before each bridge call, so each assertion sees only the
        // callbacks brought by that one call.
        assertNotNull(call(MyCallbacks::checkForRewardedVideo, "callbackHasRewardedVideo"));
        assertNotNull(call(MyCallbacks::playRewardedVideo, "callbackResetPlayScene"));
        // Starting from 12 credits, the watched video adds five: 12 + 5 = 17.
        assertEquals(17, app.getGameRepository().getCurrentCredits());
    }

    @Test
    public void aFailureAwareCallbackIsRewardedAtCloseAPlainOneAtOnce() {
        List<String> heard = new ArrayList<>();
        // The expected list shows that a RewardFailureCallback hears of the reward only after
        // "closing", hears the failed load, and gets no dismissal for a rewarded close.
        RewardedVideoManager aware = RewardedVideoManager.initAd(activity, new RewardedVideoManager.RewardFailureCallback() {
            public void onRewardEarned() { heard.add("aware rewarded"); }
            public void onVideoDismissed() { heard.add("aware dismissed"); }
            public void onAdReady() { }
            public void onRewardFailed() { heard.add("aware failed"); }
        });
        aware.onRewardedVideoAdOpened();
        aware.onRewarded(null);
        heard.add("closing");
        aware.onRewardedVideoAdClosed();
        aware.onRewardedVideoAdFailedToLoad(3);

        // A plain RewardCallback hears the reward before "closing", its failed load adds nothing,
        // and the later open and close without a reward give "plain dismissed".
        RewardedVideoManager plain = RewardedVideoManager.initAd(activity, new RewardedVideoManager.RewardCallback() {
            public void onRewardEarned() { heard.add("plain rewarded"); }
            public void onVideoDismissed() { heard.add("plain dismissed"); }
            public void onAdReady() { }
        });
        plain.onRewardedVideoAdOpened();
        plain.onRewarded(null);
        heard.add("closing");
        plain.onRewardedVideoAdClosed();
        plain.onRewardedVideoAdFailedToLoad(3);
        plain.onRewardedVideoAdOpened();
        plain.onRewardedVideoAdClosed();

        assertEquals(Arrays.asList("closing", "aware rewarded", "aware failed", "plain rewarded", "closing", "plain dismissed"), heard);
    }

    @Test
    public void showAndHideBannerToggleTheBanner() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The banner is expected to be the last child of the content view, hidden at start.
        View banner = content.getChildAt(content.getChildCount() - 1);
        assertTrue(banner instanceof AdView);
        assertEquals(View.GONE, banner.getVisibility());
        Console.call(MyCallbacks::showBanner);
        assertEquals(View.VISIBLE, banner.getVisibility());
        Console.call(MyCallbacks::hideBanner);
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void backPressAsksTheAdsFirstThenLeaves() {
        // onBackPressed asks Chartboost first; its class here prints a line and returns false, so
        // the activity goes on to finish.
        assertTrue(printed(activity::onBackPressed).contains("Chartboost"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void getAllProductsSendsEachListedProductWithItsRow() {
        // With a null name, last finds nothing, so call is used only to clear received and make
        // the bridge call; the whole received list is compared instead.
        call(MyCallbacks::getAllProducts, null);
        // Rows come in listing order with ids 0 to 2, each carrying the price and the description
        // from BillingClient's listing.
        assertEquals("[callbackGetAllProducts(0, \"$0.99\", \"50 credits\"), callbackGetAllProducts(1, \"$1.99\", \"150 credits\"), "
                + "callbackGetAllProducts(2, \"$4.99\", \"500 credits\")]", NativeGame.received.toString());
    }

    @Test
    public void anUnpaidPurchaseShowsAnErrorAndGivesNoCredits() {
        // Before getAllProducts the purchase is expected to fail with the not-connected toast.
        Console.call(() -> MyCallbacks.buyProduct(0));
        assertEquals("Error: Not connected to the Google Play Store", ShadowToast.getTextOfLatestToast());
        Console.call(MyCallbacks::getAllProducts);
        // Once products are listed, launchBillingFlow with paid false reports USER_CANCELED, and
        // the test expects the server-error toast and no credits.
        Console.call(() -> MyCallbacks.buyProduct(0));
        assertEquals("Fail. Google server error", ShadowToast.getTextOfLatestToast());
        assertEquals(0, app.getGameRepository().getCurrentCredits());
    }

    @Test
    public void aPaidPurchaseIsConsumedAndAddsItsCredits() {
        // paid is static, so it is reset in finally to keep later tests in the same JVM unpaid.
        BillingClient.paid = true;
        try {
            Console.call(MyCallbacks::getAllProducts);
            Console.call(() -> MyCallbacks.buyProduct(1));
            Console.call(() -> MyCallbacks.buyProduct(1));
            // Two buys of product 1 give 150 + 150 = 300; the second succeeds only because the
            // first was consumed, since BillingClient refuses a sku still owned with
            // ITEM_ALREADY_OWNED.
            assertEquals(300, app.getGameRepository().getCurrentCredits());
        } finally {
            BillingClient.paid = false;
        }
    }
}

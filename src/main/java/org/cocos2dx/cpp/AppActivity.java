/*
 * Starts the game and fills the application with settings, the SQLite repository and the question
 * catalog before handing control to the native side through MyCallbacks. The public methods serve
 * the banner, interstitials and the store. One index identifies a product everywhere: its position
 * in product_ids is the row reported by connectToStore, the row buyProduct takes, and the index
 * into product_credits.
 */
package org.cocos2dx.cpp;

import android.os.Bundle;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.ads.InterstitialAdManager;
import app.ads.RewardedVideoManager;
import app.icons.GameRepository;

import com.android.billingclient.api.BillingClient;
import com.belrora.eusei.R;
import com.belrora.euseilibrary.util.ErrorToaster;
import com.belrora.euseilibrary.util.EuseiApplication;
import com.belrora.euseilibrary.util.MyCallbacks;
import com.belrora.euseilibrary.util.UserSettings;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import galvilin.java.com.belrora.eusei.DrawingQuestionCatalog;

import java.util.Arrays;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The launcher: wires the application's data, the bridge to the native game, the ads and the
 * store. The store's errors are shown with ErrorToaster: 2001 connection failed, 2002 connection
 * lost, 2003 products not fetched, 2005 purchase not started, 2007 purchase not completed, 2012
 * buy before the store is connected.
 */
public class AppActivity extends Cocos2dxActivity {

    /** Only every third interstitial request may show one. */
    private static final int INTERSTITIAL_INTERVAL = 3;

    private InterstitialAdManager interstitialAdManager;
    private AdView banner;
    private BillingClient billingClient;
    private List<String> productIds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        EuseiApplication app = (EuseiApplication) getApplication();
        app.setSettings(new UserSettings(this));
        app.setGameRepository(new GameRepository(this));
        // GameRepository finds the level order through the application's data provider, so the
        // catalog has to be set before any answer is saved or level info is asked for.
        app.setDataProvider(new DrawingQuestionCatalog());
        app.initGameData();

        MyCallbacks.init(this);
        RewardedVideoManager.initAd(this, MyCallbacks.rewardedVideoCallback);
        interstitialAdManager = new InterstitialAdManager(this, INTERSTITIAL_INTERVAL);

        banner = new AdView(this);
        banner.setAdUnitId(getString(R.string.admob_banner_id));
        banner.setVisibility(View.GONE);
        // The banner sits over the bottom of the screen and starts hidden while its first ad
        // loads; showBanner and hideBanner only change its visibility.
        addContentView(banner, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        banner.loadAd(new AdRequest.Builder().build());

        // This order defines the rows, so product_ids and product_credits must stay aligned: with
        // product_credits at index 1 holding 100, buying row 1 grants 100 credits.
        productIds = Arrays.asList(getResources().getStringArray(R.array.product_ids));
        billingClient = new BillingClient(this, this::onPurchasesUpdated);

        MyCallbacks.inner_callbackSetLanguage();
        // The secure Android id is sent as the device id.
        MyCallbacks.inner_callbackSetDeviceID(Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
    }

    @Override
    protected void onPause() {
        super.onPause();
        RewardedVideoManager.pauseAd(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        RewardedVideoManager.resumeAd(this);
    }

    @Override
    protected void onDestroy() {
        RewardedVideoManager.destroyAd(this);
        interstitialAdManager.destroyAds();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The rewarded video manager sees the back press first; the activity handles it only when
        // the manager does not take it.
        if (!RewardedVideoManager.handleBackPressed()) {
            super.onBackPressed();
        }
    }

    public void tryToShowInterstitial() {
        interstitialAdManager.showNextInterstitial();
    }

    public void showBanner() {
        // View changes have to happen on the UI thread, so the change is posted there and the
        // method works from any calling thread.
        runOnUiThread(() -> banner.setVisibility(View.VISIBLE));
    }

    public void hideBanner() {
        runOnUiThread(() -> banner.setVisibility(View.GONE));
    }

    /**
     * Connects to the store and sends native each of the app's products that the store lists.
     */
    public void connectToStore() {
        billingClient.startConnection(new BillingClient.BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(int responseCode) {
                if (responseCode != BillingClient.OK) {
                    ErrorToaster.showError(AppActivity.this, 2001);
                    return;
                }
                billingClient.querySkuDetailsAsync(productIds, (code, products) -> {
                    if (code != BillingClient.OK) {
                        ErrorToaster.showError(AppActivity.this, 2003);
                        return;
                    }
                    for (BillingClient.SkuDetails product : products) {
                        // Only products the store returns are sent, each with its row in
                        // product_ids, its price and its description; ids the store does not list
                        // are never reported.
                        MyCallbacks.inner_callbackGetAllProducts(productIds.indexOf(product.getSku()), product.getPrice(), product.getDescription());
                    }
                });
            }

            @Override
            public void onBillingServiceDisconnected() {
                ErrorToaster.showError(AppActivity.this, 2002);
            }
        });
    }

    public void buyProduct(int row) {
        // Buying before the connection is ready shows 2012 and goes no further; row must be a
        // valid index into product_ids.
        if (!billingClient.isReady()) {
            ErrorToaster.showError(this, 2012);
            return;
        }
        if (billingClient.launchBillingFlow(this, productIds.get(row)) != BillingClient.OK) {
            ErrorToaster.showError(this, 2005);
        }
    }

    /**
     * A completed purchase is consumed, and then its credits are added.
     */
    private void onPurchasesUpdated(int responseCode, List<BillingClient.Purchase> purchases) {
        if (responseCode != BillingClient.OK || purchases == null) {
            ErrorToaster.showError(this, 2007);
            return;
        }
        int[] credits = getResources().getIntArray(R.array.product_credits);
        for (BillingClient.Purchase purchase : purchases) {
            // Credits are added only once consumption succeeds, so a purchase whose consumption
            // fails grants nothing here.
            billingClient.consumeAsync(purchase.getPurchaseToken(), (code, token) -> {
                if (code != BillingClient.OK) return;
                GameRepository gameRepo = ((EuseiApplication) getApplication()).getGameRepository();
                // Reads the stored credits and writes back the sum: with 40 stored and a product
                // whose row holds 100 in product_credits, 140 is saved.
                gameRepo.setCredits(gameRepo.getCurrentCredits() + credits[productIds.indexOf(purchase.getSku())]);
            });
        }
    }
}

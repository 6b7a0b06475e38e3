package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for Google Play billing: a store that lists the products below and answers every
 * purchase unpaid (USER_CANCELED). Only tests may set paid, to have purchases complete. Answers
 * come at once, and each step says what it did in one printed line.
 */
public class BillingClient {

    public static final int SERVICE_DISCONNECTED = -1;
    public static final int OK = 0;
    public static final int USER_CANCELED = 1;
    public static final int ITEM_UNAVAILABLE = 4;
    public static final int ITEM_ALREADY_OWNED = 7;
    public static final int ITEM_NOT_OWNED = 8;

    /** The store's listing: product id, price, description. */
    private static final String[][] listing = {
            {"credits_50", "$0.99", "50 credits"},
            {"credits_150", "$1.99", "150 credits"},
            {"credits_500", "$4.99", "500 credits"},
    };

    /** Set by tests alone. */
    public static boolean paid = false;

    public interface BillingClientStateListener {
        void onBillingSetupFinished(int responseCode);
        void onBillingServiceDisconnected();
    }

    public interface PurchasesUpdatedListener {
        void onPurchasesUpdated(int responseCode, List<Purchase> purchases);
    }

    public interface SkuDetailsResponseListener {
        void onSkuDetailsResponse(int responseCode, List<SkuDetails> skuDetailsList);
    }

    public interface ConsumeResponseListener {
        void onConsumeResponse(int responseCode, String purchaseToken);
    }

    public static class SkuDetails {
        private final String[] row;

        SkuDetails(String[] row) {
            this.row = row;
        }

        public String getSku() {
            return row[0];
        }

        public String getPrice() {
            return row[1];
        }

        public String getDescription() {
            return row[2];
        }
    }

    public static class Purchase {
        private final String sku;
        private final String purchaseToken;

        Purchase(String sku, String purchaseToken) {
            this.sku = sku;
            this.purchaseToken = purchaseToken;
        }

        public String getSku() {
            return sku;
        }

        public String getPurchaseToken() {
            return purchaseToken;
        }
    }

    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private final Set<String> owned = new HashSet<>();
    private boolean ready;

    /**
     * The context is ignored; the Play Billing Library makes its client through
     * BillingClient.newBuilder rather than a public constructor.
     */
    public BillingClient(Context context, PurchasesUpdatedListener listener) {
        this.purchasesUpdatedListener = listener;
    }

    /**
     * Connects at once and always reports OK, where the library binds to the Play Store service
     * and reports setup later on a callback.
     */
    public void startConnection(BillingClientStateListener listener) {
        ready = true;
        System.out.println("[store] connected");
        listener.onBillingSetupFinished(OK);
    }

    public boolean isReady() {
        return ready;
    }

    public void querySkuDetailsAsync(List<String> skus, SkuDetailsResponseListener listener) {
        List<SkuDetails> found = new ArrayList<>();
        for (String sku : skus) {
            String[] row = find(sku);
            if (row != null) found.add(new SkuDetails(row));
        }
        System.out.println("[store] " + found.size() + " of " + skus.size() + " products listed");
        listener.onSkuDetailsResponse(ready ? OK : SERVICE_DISCONNECTED, found);
    }

    public int launchBillingFlow(Activity activity, String sku) {
        if (!ready) return SERVICE_DISCONNECTED;
        if (find(sku) == null) return ITEM_UNAVAILABLE;
        if (owned.contains(sku)) return ITEM_ALREADY_OWNED;
        // Unless paid is set, each purchase is answered USER_CANCELED with null purchases and no
        // purchase screen, where the library shows Google Play's purchase flow and reports the
        // user's choice.
        if (!paid) {
            System.out.println("[store] purchase of " + sku + " not paid");
            purchasesUpdatedListener.onPurchasesUpdated(USER_CANCELED, null);
            return OK;
        }
        owned.add(sku);
        System.out.println("[store] purchase of " + sku + " paid");
        List<Purchase> purchases = new ArrayList<>();
        purchases.add(new Purchase(sku, "token:" + sku));
        purchasesUpdatedListener.onPurchasesUpdated(OK, purchases);
        return OK;
    }

    public void consumeAsync(String purchaseToken, ConsumeResponseListener listener) {
        boolean consumed = owned.remove(purchaseToken.substring("token:".length()));
        System.out.println("[store] " + purchaseToken + (consumed ? " consumed" : " not owned"));
        listener.onConsumeResponse(consumed ? OK : ITEM_NOT_OWNED, purchaseToken);
    }

    private static String[] find(String sku) {
        for (String[] row : listing) {
            if (row[0].equals(sku)) return row;
        }
        return null;
    }
}

// Stand-in for Play Billing 3.x's com.android.billingclient.api.BillingClient: the real client needs the Play Store,
// which no machine here has. It connects at once, owns nothing and has no purchase history, answers sku details for
// the skus asked, and ends a purchase flow without a purchase (USER_CANCELED through the PurchasesUpdatedListener).
// Only a test's own call to addTestPurchase adds an owned or pending purchase.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class BillingClient {

    private static final int OK = 0;
    private static final int USER_CANCELED = 1;
    private static final int SERVICE_DISCONNECTED = -1;

    /**
     * The list is static, so purchases added by addTestPurchase are shared by every client and
     * stay across tests until clearTestPurchases runs; the real client reads purchases from the
     * Play Store instead.
     */
    private static final List<Purchase> purchases = new ArrayList<>();
    private static int tokens = 0;

    private final PurchasesUpdatedListener listener;
    private boolean ready = false;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    /**
     * The context is ignored in this stub; the real builder's build throws when no valid context
     * was given.
     */
    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        private Builder() {
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * This is a no-op, and build never checks for it, whereas the real 3.x build throws unless
         * pending purchases were enabled.
         */
        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            if (listener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            return new BillingClient(listener);
        }
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * The setup callback runs at once on the caller's thread, whereas the real client binds to the
     * Play service and answers later.
     */
    public void startConnection(BillingClientStateListener stateListener) {
        ready = true;
        stateListener.onBillingSetupFinished(result(OK));
    }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        if (!ready) {
            return new Purchase.PurchasesResult(result(SERVICE_DISCONNECTED), null);
        }
        return new Purchase.PurchasesResult(result(OK), new ArrayList<>(purchases));
    }

    public void queryPurchaseHistoryAsync(String skuType, PurchaseHistoryResponseListener historyListener) {
        if (!ready) {
            historyListener.onPurchaseHistoryResponse(result(SERVICE_DISCONNECTED), null);
            return;
        }
        List<PurchaseHistoryRecord> history = new ArrayList<>();
        for (Purchase purchase : purchases) {
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                try {
                    history.add(new PurchaseHistoryRecord(purchase.getOriginalJson(), ""));
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        historyListener.onPurchaseHistoryResponse(result(OK), history);
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener detailsListener) {
        if (!ready) {
            detailsListener.onSkuDetailsResponse(result(SERVICE_DISCONNECTED), null);
            return;
        }
        List<SkuDetails> details = new ArrayList<>();
        for (String sku : params.getSkusList()) {
            try {
                // Each detail carries only productId and type, while the real details come from
                // the store with title and price.
                details.add(new SkuDetails(new JSONObject().put("productId", sku)
                        .put("type", params.getSkuType()).toString()));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        detailsListener.onSkuDetailsResponse(result(OK), details);
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) {
            listener.onPurchasesUpdated(result(SERVICE_DISCONNECTED), null);
            return result(SERVICE_DISCONNECTED);
        }
        // The flow opens and the user leaves it: no purchase is made.
        listener.onPurchasesUpdated(result(USER_CANCELED), null);
        return result(OK);
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params,
            AcknowledgePurchaseResponseListener acknowledgeListener) {
        if (!ready) {
            acknowledgeListener.onAcknowledgePurchaseResponse(result(SERVICE_DISCONNECTED));
            return;
        }
        for (int i = 0; i < purchases.size(); i++) {
            Purchase purchase = purchases.get(i);
            if (purchase.getPurchaseToken().equals(params.getPurchaseToken())) {
                try {
                    JSONObject json = new JSONObject(purchase.getOriginalJson()).put("acknowledged", true);
                    purchases.set(i, new Purchase(json.toString(), ""));
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        acknowledgeListener.onAcknowledgePurchaseResponse(result(OK));
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener consumeListener) {
        if (!ready) {
            consumeListener.onConsumeResponse(result(SERVICE_DISCONNECTED), params.getPurchaseToken());
            return;
        }
        Iterator<Purchase> iterator = purchases.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().getPurchaseToken().equals(params.getPurchaseToken())) {
                iterator.remove();
            }
        }
        consumeListener.onConsumeResponse(result(OK), params.getPurchaseToken());
    }

    /** For tests only: adds an owned (or, with pending, a pending) unacknowledged in-app purchase of sku. */
    public static void addTestPurchase(String sku, boolean pending) {
        try {
            JSONObject json = new JSONObject()
                    .put("productId", sku)
                    .put("purchaseToken", "test-token-" + (++tokens))
                    .put("purchaseState", pending ? 4 : 0)
                    .put("acknowledged", false);
            purchases.add(new Purchase(json.toString(), ""));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** For tests only: removes every purchase added by addTestPurchase. */
    public static void clearTestPurchases() {
        purchases.clear();
    }

    private static BillingResult result(int code) {
        return BillingResult.newBuilder().setResponseCode(code).setDebugMessage("").build();
    }
}

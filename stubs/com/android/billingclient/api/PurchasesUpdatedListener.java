// Stand-in for Play Billing 3.x's com.android.billingclient.api.PurchasesUpdatedListener (see BillingClient in this folder).
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}

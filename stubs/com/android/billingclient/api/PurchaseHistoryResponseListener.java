// Stand-in for Play Billing 3.x's com.android.billingclient.api.PurchaseHistoryResponseListener (see BillingClient in this folder).
package com.android.billingclient.api;

import java.util.List;

public interface PurchaseHistoryResponseListener {
    void onPurchaseHistoryResponse(BillingResult billingResult, List<PurchaseHistoryRecord> purchaseHistoryRecordList);
}

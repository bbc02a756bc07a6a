// Stand-in for Play Billing 3.x's com.android.billingclient.api.AcknowledgePurchaseResponseListener (see BillingClient in this folder).
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}

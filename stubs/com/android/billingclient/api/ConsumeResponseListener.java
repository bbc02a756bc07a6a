// Stand-in for Play Billing 3.x's com.android.billingclient.api.ConsumeResponseListener (see BillingClient in this folder).
package com.android.billingclient.api;

public interface ConsumeResponseListener {
    void onConsumeResponse(BillingResult billingResult, String purchaseToken);
}

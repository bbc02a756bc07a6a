// Stand-in for Play Billing 3.x's com.android.billingclient.api.BillingClientStateListener (see BillingClient in this folder).
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}

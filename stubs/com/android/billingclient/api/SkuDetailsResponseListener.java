// Stand-in for Play Billing 3.x's com.android.billingclient.api.SkuDetailsResponseListener (see BillingClient in this folder).
package com.android.billingclient.api;

import java.util.List;

public interface SkuDetailsResponseListener {
    void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList);
}

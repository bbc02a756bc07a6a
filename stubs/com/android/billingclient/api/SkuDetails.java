// Stand-in for Play Billing 3.x's com.android.billingclient.api.SkuDetails (see BillingClient in this folder).
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This stub has no getters, unlike Play Billing's SkuDetails.
 */
public class SkuDetails {
    private final JSONObject parsedJson;

    public SkuDetails(String jsonSkuDetails) throws JSONException {
        this.parsedJson = new JSONObject(jsonSkuDetails);
    }
}

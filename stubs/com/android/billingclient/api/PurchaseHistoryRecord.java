// Stand-in for Play Billing 3.x's com.android.billingclient.api.PurchaseHistoryRecord (see BillingClient in this folder).
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public class PurchaseHistoryRecord {
    private final JSONObject parsedJson;

    /**
     * The signature is dropped here, unlike Play Billing, which keeps it for getSignature.
     */
    public PurchaseHistoryRecord(String jsonPurchaseInfo, String signature) throws JSONException {
        this.parsedJson = new JSONObject(jsonPurchaseInfo);
    }

    public String getSku() {
        return parsedJson.optString("productId");
    }

    public String getPurchaseToken() {
        return parsedJson.optString("token", parsedJson.optString("purchaseToken"));
    }
}

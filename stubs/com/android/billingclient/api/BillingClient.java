// Stand-in for Play Billing's com.android.billingclient.api.BillingClient (the library is not served here). It connects to a
// local store kept in the app's preferences that holds no purchase; no payment can be made (launchBillingFlow answers
// BILLING_UNAVAILABLE), so a purchase exists only if a test adds one with addTestPurchase, which the app never calls.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class BillingClient {
    private static final String STORE_PREFS = "billing_client_stand_in";
    private static final String KEY_PURCHASES = "purchases";
    private static final String KEY_LAUNCHED_FLOWS = "launched_flows";

    private final Context context;
    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile boolean connected;

    private BillingClient(Context context, PurchasesUpdatedListener purchasesUpdatedListener) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public static final class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;
        private boolean pendingPurchasesEnabled;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            this.pendingPurchasesEnabled = true;
            return this;
        }

        public BillingClient build() {
            if (context == null) {
                throw new IllegalArgumentException("Please provide a valid Context.");
            }
            if (listener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            if (!pendingPurchasesEnabled) {
                throw new IllegalArgumentException("Support for pending purchases must be enabled. Enable this by calling 'enablePendingPurchases()' on BillingClientBuilder.");
            }
            return new BillingClient(context, listener);
        }
    }

    public @interface BillingResponseCode {
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int BILLING_UNAVAILABLE = 3;
        int ITEM_ALREADY_OWNED = 7;
        int ITEM_NOT_OWNED = 8;
    }

    public void startConnection(BillingClientStateListener listener) {
        connected = true;
        post(() -> listener.onBillingSetupFinished(result(BillingResponseCode.OK, "")));
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
        if (!connected) {
            post(() -> listener.onQueryPurchasesResponse(disconnected(), new ArrayList<>()));
            return;
        }
        List<Purchase> purchases = new ArrayList<>();
        JSONArray store = readArray(context, KEY_PURCHASES);
        for (int i = 0; i < store.length(); i++) {
            JSONObject entry = store.optJSONObject(i);
            if (entry == null || !params.getProductType().equals(entry.optString("type"))) continue;
            try {
                purchases.add(new Purchase(entry.getJSONObject("purchase").toString(), ""));
            } catch (JSONException ignored) {
            }
        }
        post(() -> listener.onQueryPurchasesResponse(result(BillingResponseCode.OK, ""), purchases));
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        if (!connected) {
            post(() -> listener.onAcknowledgePurchaseResponse(disconnected()));
            return;
        }
        boolean found = false;
        synchronized (BillingClient.class) {
            JSONArray store = readArray(context, KEY_PURCHASES);
            for (int i = 0; i < store.length(); i++) {
                JSONObject purchase = store.optJSONObject(i) != null ? store.optJSONObject(i).optJSONObject("purchase") : null;
                if (purchase != null && params.getPurchaseToken().equals(purchase.optString("purchaseToken"))) {
                    try {
                        purchase.put("acknowledged", true);
                    } catch (JSONException ignored) {
                    }
                    found = true;
                }
            }
            writeArray(context, KEY_PURCHASES, store);
        }
        BillingResult billingResult = found ? result(BillingResponseCode.OK, "")
                : result(BillingResponseCode.ITEM_NOT_OWNED, "No purchase with this token.");
        post(() -> listener.onAcknowledgePurchaseResponse(billingResult));
    }

    // The local store lists every product it is asked about, without price: it has no catalogue of its own.
    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        if (!connected) {
            post(() -> listener.onProductDetailsResponse(disconnected(), new ArrayList<>()));
            return;
        }
        List<ProductDetails> details = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.getProductList()) {
            details.add(new ProductDetails(product.getProductId(), product.getProductType()));
        }
        post(() -> listener.onProductDetailsResponse(result(BillingResponseCode.OK, ""), details));
    }

    // No payment can be taken here: the flow is recorded and ends at once as unavailable, for the caller and for the
    // PurchasesUpdatedListener (as the real library reports a failed launch).
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!connected) {
            BillingResult billingResult = disconnected();
            post(() -> purchasesUpdatedListener.onPurchasesUpdated(billingResult, null));
            return billingResult;
        }
        synchronized (BillingClient.class) {
            JSONArray launched = readArray(context, KEY_LAUNCHED_FLOWS);
            for (BillingFlowParams.ProductDetailsParams productDetailsParams : params.getProductDetailsParamsList()) {
                launched.put(productDetailsParams.getProductDetails().getProductId());
            }
            writeArray(context, KEY_LAUNCHED_FLOWS, launched);
        }
        BillingResult billingResult = result(BillingResponseCode.BILLING_UNAVAILABLE,
                "Play Billing is not available in this build; no payment can be made.");
        post(() -> purchasesUpdatedListener.onPurchasesUpdated(billingResult, null));
        return billingResult;
    }

    // Test-only: puts a completed, unacknowledged in-app purchase of productId into the local store. The app never calls it.
    public static void addTestPurchase(Context context, String productId) {
        try {
            JSONObject purchase = new JSONObject();
            purchase.put("orderId", "GPA.TEST-" + UUID.randomUUID());
            purchase.put("packageName", context.getPackageName());
            purchase.put("productIds", new JSONArray().put(productId));
            purchase.put("purchaseTime", System.currentTimeMillis());
            purchase.put("purchaseState", 0);
            purchase.put("purchaseToken", UUID.randomUUID().toString());
            purchase.put("acknowledged", false);
            JSONObject entry = new JSONObject();
            entry.put("type", "inapp");
            entry.put("purchase", purchase);
            synchronized (BillingClient.class) {
                JSONArray store = readArray(context, KEY_PURCHASES);
                store.put(entry);
                writeArray(context, KEY_PURCHASES, store);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    // Test-only: the product ids of every billing flow launched so far. The app never calls it.
    public static List<String> getTestLaunchedProductIds(Context context) {
        List<String> ids = new ArrayList<>();
        JSONArray launched = readArray(context, KEY_LAUNCHED_FLOWS);
        for (int i = 0; i < launched.length(); i++) {
            ids.add(launched.optString(i));
        }
        return ids;
    }

    private void post(Runnable runnable) {
        mainHandler.post(runnable);
    }

    private static BillingResult result(int code, String message) {
        return BillingResult.newBuilder().setResponseCode(code).setDebugMessage(message).build();
    }

    private static BillingResult disconnected() {
        return result(BillingResponseCode.SERVICE_DISCONNECTED, "Service connection is disconnected.");
    }

    private static SharedPreferences store(Context context) {
        return context.getSharedPreferences(STORE_PREFS, Context.MODE_PRIVATE);
    }

    private static JSONArray readArray(Context context, String key) {
        try {
            return new JSONArray(store(context).getString(key, "[]"));
        } catch (JSONException e) {
            return new JSONArray();
        }
    }

    private static void writeArray(Context context, String key, JSONArray array) {
        store(context).edit().putString(key, array.toString()).commit();
    }
}

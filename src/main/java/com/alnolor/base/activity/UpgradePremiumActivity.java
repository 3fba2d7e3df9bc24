/*
 * Shows the premium upgrade screen and runs Google Play Billing for a one-time in-app product.
 * onCreate builds a BillingClient whose purchases-updated listener records each bought product in
 * FontPrefs and acknowledges it. It then connects the client and queries owned in-app purchases,
 * so an earlier purchase is restored on this screen. The OK button closes the screen at once when
 * FontPrefs already reports premium; otherwise purchaseInAppProduct looks up product details and
 * launches the billing flow. The outcome of that flow arrives back in the purchases-updated
 * listener, and every success path sets RESULT_OK and leaves through onBackPressed so the fade
 * transition is applied.
 */
package com.alnolor.base.activity;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryPurchasesParams;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.google.common.collect.ImmutableList;

import java.util.List;

import app.util.FontPrefs;

public class UpgradePremiumActivity extends AppCompatActivity {
    /**
     * Built in onCreate and shared by the purchase listener, the restore query and
     * purchaseInAppProduct; it is null until onCreate has run, which purchaseInAppProduct checks.
     */
    private BillingClient billingClient;
    private ProgressBar progressBar;

    @Override
    protected void attachBaseContext(Context newBase) {
        // The base context is wrapped by LocaleHelper before the activity resolves any resources,
        // so layouts and strings use the locale it supplies.
        super.attachBaseContext(app.util.LocaleHelper.wrap(newBase));
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Set after super so that this exit animation is used by every path here that closes the
        // screen, including the success paths that call onBackPressed directly.
        overridePendingTransition(com.ralrefen.openlauncher.R.anim.fade_in, com.ralrefen.openlauncher.R.anim.fade_out_quick);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.ralrefen.openlauncher.R.layout.activity_upgrade_premium);
        progressBar = findViewById(com.ralrefen.openlauncher.R.id.progress_bar);
        findViewById(com.ralrefen.openlauncher.R.id.ok_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                app.util.Logger.debug("activity_upgrade_premium_tvOk " + app.util.FontPrefs.getInstance().isPremium());
                // When FontPrefs already reports premium, no billing call is made; otherwise the
                // fixed product id "premium_version" is bought.
                if (app.util.FontPrefs.getInstance().isPremium()) {
                    Toast.makeText(UpgradePremiumActivity.this, getString(com.ralrefen.openlauncher.R.string.premium_activated), Toast.LENGTH_SHORT).show();
                    setResult(RESULT_OK);
                    onBackPressed();
                } else {
                    purchaseInAppProduct("premium_version");
                }
            }
        });
        findViewById(com.ralrefen.openlauncher.R.id.back_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Receives the result of launchBillingFlow; enablePendingPurchases lets purchases that are
        // not yet paid come back here in a pending state.
        billingClient = BillingClient.newBuilder(this).setListener(new PurchasesUpdatedListener() {
            @Override
            public void onPurchasesUpdated(BillingResult billingResult, @Nullable List<Purchase> list) {
                app.util.Logger.info("onPurchasesUpdated " + billingResult.getResponseCode() + " - " + billingResult.getDebugMessage());
                switch (billingResult.getResponseCode()) {
                    // OK and ITEM_ALREADY_OWNED are handled the same way; any other code, such as
                    // a user cancel or an error, matches no case and leaves the screen open.
                    case BillingClient.BillingResponseCode.OK:
                    case BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED:
                        // The null and empty checks guard only the loop; for these two codes the
                        // toast and close below still run when the list is empty.
                        if (list != null && !list.isEmpty()) {
                            for (Purchase purchase : list) {
                                // Purchases in any state other than PURCHASED, such as pending
                                // ones, grant nothing and are not acknowledged.
                                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                                    List<String> skuList = purchase.getProducts();
                                    for (String productId : skuList) {
                                        FontPrefs.getInstance().setPurchased(productId, true);
                                    }
                                    // Play Billing requires a non-consumed purchase to be
                                    // acknowledged; the acknowledgement result is ignored, and an
                                    // already acknowledged purchase is skipped.
                                    if (!purchase.isAcknowledged()) {
                                        AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
                                        billingClient.acknowledgePurchase(acknowledgePurchaseParams, new AcknowledgePurchaseResponseListener() {
                                            @Override
                                            public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                                            }
                                        });
                                    }
                                }
                            }
                        }
                        // Posted through runOnUiThread so the toast, result and navigation run on
                        // the UI thread whatever thread delivers the callback.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(UpgradePremiumActivity.this, getString(com.ralrefen.openlauncher.R.string.premium_activated), Toast.LENGTH_SHORT).show();
                                setResult(RESULT_OK);
                                onBackPressed();
                            }
                        });
                        break;
                }
            }
        }).enablePendingPurchases().build();
        // The connection is asynchronous; the restore query is issued only after setup reports OK,
        // and a disconnect triggers no further action.
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                app.util.Logger.info("onBillingSetupFinished " + billingResult.getResponseCode() + "  " + billingResult.getDebugMessage());
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    // Restores ownership by listing in-app purchases the account already holds and
                    // running them through the same marking and acknowledgement as new purchases.
                    billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType("inapp").build(), new PurchasesResponseListener() {
                        @Override
                        public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list) {
                            app.util.Logger.info("onQueryPurchasesResponse " + billingResult.getResponseCode() + "  " + billingResult.getDebugMessage());
                            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK || billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
                                for (Purchase purchase : list) {
                                    app.util.Logger.debug("purchase " + purchase + "    " + purchase.getPurchaseState());
                                    if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                                        List<String> skuList = purchase.getProducts();
                                        for (String productId : skuList) {
                                            app.util.Logger.debug("skuId " + productId);
                                            FontPrefs.getInstance().setPurchased(productId, true);
                                        }
                                        if (!purchase.isAcknowledged()) {
                                            AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
                                            billingClient.acknowledgePurchase(acknowledgePurchaseParams, new AcknowledgePurchaseResponseListener() {
                                                @Override
                                                public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                                                }
                                            });
                                        }
                                    }
                                }
                            }
                            // Checked after the loop and whatever the response code was, so
                            // premium set either by this query or earlier closes the screen with
                            // RESULT_OK.
                            if (FontPrefs.getInstance().isPremium()) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(UpgradePremiumActivity.this, getString(com.ralrefen.openlauncher.R.string.premium_activated), Toast.LENGTH_SHORT).show();
                                        setResult(RESULT_OK);
                                        onBackPressed();
                                    }
                                });
                            }
                        }
                    });
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    /**
     * Shows the progress bar, then asks Play for details of the single requested product; the bar
     * is hidden when the answer comes back.
     */
    private void purchaseInAppProduct(String productId) {
        // Calling this before onCreate has built the client does nothing and leaves the progress
        // bar hidden.
        if (billingClient == null) return;
        progressBar.setVisibility(View.VISIBLE);

        // Tạo QueryProductDetailsParams
        QueryProductDetailsParams queryProductDetailsParams =
                QueryProductDetailsParams.newBuilder()
                        .setProductList(ImmutableList.of(QueryProductDetailsParams.Product.newBuilder()
                                .setProductId(productId)
                                .setProductType("inapp")
                                .build()))
                        .build();

        // Truy vấn thông tin sản phẩm
        billingClient.queryProductDetailsAsync(queryProductDetailsParams, new ProductDetailsResponseListener() {
            @Override
            public void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList) {
                app.util.Logger.info("onProductDetailsResponseCode " + billingResult.getResponseCode());
                // The bar is hidden before the result is checked, so it disappears on failure too.
                runOnUiThread(() -> {
                    progressBar.setVisibility(View.GONE);
                });
                // An error code or a null list ends the attempt without any message to the user.
                if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK || productDetailsList == null) return;

                app.util.Logger.info("onProductDetailsResponse size " + billingResult.getResponseCode());
                // One billing flow is launched per returned details entry.
                for (ProductDetails productDetails : productDetailsList) {
                    app.util.Logger.debug("productDetails " + productDetails);
                    BillingFlowParams.ProductDetailsParams productDetailsParams =
                            BillingFlowParams.ProductDetailsParams.newBuilder()
                                    .setProductDetails(productDetails)
                                    .build();

                    BillingFlowParams billingFlowParams =
                            BillingFlowParams.newBuilder()
                                    .setProductDetailsParamsList(ImmutableList.of(productDetailsParams))
                                    .build();

                    // The returned result only says whether the flow could start; it is just
                    // logged, and the purchase outcome comes through onPurchasesUpdated.
                    BillingResult purchaseResult = billingClient.launchBillingFlow(UpgradePremiumActivity.this, billingFlowParams);
                    app.util.Logger.error("purchase result: " + purchaseResult.getResponseCode() + " " + purchaseResult.getDebugMessage());
                }
            }
        });
    }
}

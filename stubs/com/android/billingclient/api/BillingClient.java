// Stand-in for Google Play Billing's client. The store is not rebuilt: the client connects at once,
// knows every product that it is asked for, and answers every purchase flow as unpaid (cancelled by
// the user). Only a test's own call, setNextFlowPaid(true), makes the next flow paid. The purchases
// that it issued stay owned until consumed. Every answer comes on the main looper, in the order asked.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class BillingClient {
    public interface BillingResponseCode {
        int OK = 0;
        int USER_CANCELED = 1;
        int ITEM_NOT_OWNED = 8;
    }

    public interface ProductType {
        String INAPP = "inapp";
    }

    private static final List<Purchase> owned = new ArrayList<>();
    private static boolean nextFlowPaid = false;

    private PurchasesUpdatedListener purchasesUpdatedListener;
    // told when the store's service goes away
    private BillingClientStateListener stateListener;
    private boolean ready = false;

    public static void setNextFlowPaid(boolean paid) {
        nextFlowPaid = paid;
    }

    public static BillingClient newBuilder(Context context) {
        return new BillingClient();
    }

    public BillingClient enablePendingPurchases() {
        return this;
    }

    public BillingClient setListener(PurchasesUpdatedListener listener) {
        purchasesUpdatedListener = listener;
        return this;
    }

    /**
     * build checks nothing in this stub; Play Billing's builder throws IllegalArgumentException
     * when no PurchasesUpdatedListener was set or pending purchases were not enabled.
     */
    public BillingClient build() {
        return this;
    }

    public void startConnection(BillingClientStateListener listener) {
        stateListener = listener;
        answer(() -> {
            ready = true;
            listener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK, ""));
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        List<ProductDetails> details = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.productList) {
            details.add(new ProductDetails(product.productId, product.productType));
        }
        answer(() -> listener.onProductDetailsResponse(new BillingResult(BillingResponseCode.OK, ""), details));
    }

    /**
     * The flow starts here even before the connection is ready; Play Billing returns
     * SERVICE_DISCONNECTED in that case.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        ProductDetails product = params.productDetailsParamsList.get(0).productDetails;
        boolean paid = nextFlowPaid;
        nextFlowPaid = false;
        answer(() -> {
            if (paid) {
                Purchase purchase = new Purchase(product.getProductId(), UUID.randomUUID().toString());
                owned.add(purchase);
                purchasesUpdatedListener.onPurchasesUpdated(new BillingResult(BillingResponseCode.OK, ""),
                        Collections.singletonList(purchase));
            } else {
                purchasesUpdatedListener.onPurchasesUpdated(
                        new BillingResult(BillingResponseCode.USER_CANCELED, "User canceled"), null);
            }
        });
        return new BillingResult(BillingResponseCode.OK, "");
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
        answer(() -> {
            for (Purchase purchase : owned) {
                if (purchase.getPurchaseToken().equals(params.purchaseToken)) {
                    owned.remove(purchase);
                    listener.onConsumeResponse(new BillingResult(BillingResponseCode.OK, ""), params.purchaseToken);
                    return;
                }
            }
            listener.onConsumeResponse(new BillingResult(BillingResponseCode.ITEM_NOT_OWNED, "Item not owned"),
                    params.purchaseToken);
        });
    }

    /**
     * The product type in params is ignored, so every owned purchase comes back; Play Billing
     * returns only purchases of the type asked.
     */
    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
        answer(() -> listener.onQueryPurchasesResponse(new BillingResult(BillingResponseCode.OK, ""),
                new ArrayList<>(owned)));
    }

    private static void answer(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }
}

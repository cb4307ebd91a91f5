/*
 * Robolectric tests for GoogleBilling's connection, product query, purchase, consume and restore
 * flows, run on a started GameActivity. The static BillingClient offers setNextFlowPaid to choose
 * whether the next billing flow pays. Results are read back from SdkManager.purchaseResult, which
 * is reset to -1 before each case.
 */
package com.adsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.game.GameActivity;
import com.loveplay.privino.sdk.SdkManager;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GoogleBillingTest {
    private GameActivity game;

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Before
    public void startGame() {
        // The product list is static and each start's query adds to it, so it is cleared before
        // the start to keep only this start's products.
        GoogleBilling.skuDetailsListBilling.clear();
        game = Robolectric.buildActivity(GameActivity.class).setup().get();
        idle();
        SdkManager.purchaseResult = -1;
    }

    @Test
    public void initBillingConnectsAndQueriesBothProducts() {
        assertTrue(GoogleBilling.isBillingConnected);
        List<String> products = new ArrayList<>();
        for (ProductDetails productDetails : GoogleBilling.skuDetailsListBilling) {
            products.add(productDetails.getProductId());
        }
        // The query returns both products in this order, and index 0 is what the restore test
        // below buys.
        assertEquals(List.of("value_package", "luxury_package"), products);
    }

    @Test
    public void huaweiDeviceGetsNoBilling() {
        // The manufacturer now matches isHuaweiUI. billingClient is nulled first so the null
        // assert below proves initBilling made no client, and the flag is reset afterwards because
        // it is a static.
        ShadowBuild.setManufacturer("HUAWEI");
        GoogleBilling.billingClient = null;
        GoogleBilling.initBilling();
        assertTrue(GoogleBilling.isBillingNotSupport);
        assertNull(GoogleBilling.billingClient);
        GoogleBilling.isBillingNotSupport = false;
    }

    @Test
    public void lostConnectionIsRetriedAfterSixtySeconds() throws Exception {
        BillingClient lost = GoogleBilling.billingClient;
        // The client keeps the listener passed when it connected in a private stateListener field;
        // calling it by reflection acts as a dropped connection.
        Field stateListener = BillingClient.class.getDeclaredField("stateListener");
        stateListener.setAccessible(true);
        // the store's service goes away
        ((BillingClientStateListener) stateListener.get(lost)).onBillingServiceDisconnected();
        assertFalse(GoogleBilling.isBillingConnected);

        // The reconnect waits 60 s: at 59 s the same client remains, and at 60 s a new client
        // replaces it and connects.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59));
        assertSame(lost, GoogleBilling.billingClient);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNotSame(lost, GoogleBilling.billingClient);
        assertTrue(GoogleBilling.isBillingConnected);
    }

    @Test
    public void paidPurchaseIsConsumedAndSucceeds() {
        // Makes the next flow return a paid purchase; without this call the flow ends with 0, as
        // unpaidFlowFails shows.
        BillingClient.setNextFlowPaid(true);
        GoogleBilling.googleBilling(1);
        idle();
        assertEquals(1, SdkManager.purchaseResult);
        // consumed, so nothing is left to restore
        SdkManager.purchaseResult = -1;
        // Querying owned purchases after the consume finds none, so the result stays at -1.
        GoogleBilling.queryPurchasesAsync();
        idle();
        assertEquals(-1, SdkManager.purchaseResult);
    }

    @Test
    public void unpaidFlowFails() {
        GoogleBilling.googleBilling(0);
        idle();
        assertEquals(0, SdkManager.purchaseResult);
    }

    @Test
    public void purchaseBeforeAnyProductIsKnownFailsAndNothingHappensWhileDisconnected() {
        GoogleBilling.skuDetailsListBilling.clear();
        GoogleBilling.isBillingConnected = false;
        // Disconnected and with no products, googleBilling changes nothing, so the result is -1.
        GoogleBilling.googleBilling(0);
        idle();
        assertEquals(-1, SdkManager.purchaseResult);

        GoogleBilling.isBillingConnected = true;
        // Connected but with still no products, the same call fails with 0.
        GoogleBilling.googleBilling(0);
        idle();
        assertEquals(0, SdkManager.purchaseResult);
    }

    @Test
    public void restoreConsumesOwnedPurchasesAndASecondConsumeFailsWithToast() {
        // a purchase left unconsumed, as when the game closed before its consume
        List<Purchase> left = new ArrayList<>();
        BillingClient.setNextFlowPaid(true);
        // A separate client with its own listener buys product 0 and keeps the purchase without
        // consuming it.
        BillingClient.newBuilder(game).setListener((result, purchases) -> left.addAll(purchases)).build()
                .launchBillingFlow(game, BillingFlowParams.newBuilder().setProductDetailsParamsList(
                        Collections.singletonList(BillingFlowParams.ProductDetailsParams.newBuilder()
                                .setProductDetails(GoogleBilling.skuDetailsListBilling.get(0)).build())).build());
        idle();

        // Restore finds the owned purchase, consumes it and reports success.
        GoogleBilling.queryPurchasesAsync();
        idle();
        assertEquals(1, SdkManager.purchaseResult);

        // Consuming the same purchase again fails with 0 and a toast that shows its purchase
        // token.
        GoogleBilling.handlePurchase(left.get(0));
        idle();
        assertEquals(0, SdkManager.purchaseResult);
        assertEquals(left.get(0).getPurchaseToken(), ShadowToast.getTextOfLatestToast());
    }
}

/*
 * Wraps the Google Play Billing client for two one-time in-app products, keeping all state in
 * static fields shared by every caller. initBilling builds the client and connects. After a
 * successful setup it sets isBillingConnected and calls querySkuDetail, which fills
 * skuDetailsListBilling with one async product-details query per id. googleBilling needs that
 * cache to hold at least one entry: it queries the chosen id again and, when the id matches,
 * googleBillingShowUI opens the purchase screen using the cached details at the same index.
 * GameActivity.activity is passed as the purchase listener to the client and as the second
 * argument to consumeAsync.
 */
package com.adsdk;

import android.os.Handler;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.game.GameActivity;
import com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect.ImmutableList;
import com.loveplay.privino.sdk.SdkManager;

import java.util.ArrayList;
import java.util.List;

public class GoogleBilling {
    /**
     * Set only by initBilling when the SdkManager UI check returns true. While it is true,
     * querySkuDetail and googleBilling return early, and nothing shown sets it back to false.
     */
    public static boolean isBillingNotSupport = false;
    /**
     * True from a successful setup until a disconnect. The guards in querySkuDetail and
     * googleBilling test this flag, not billingClient.isReady().
     */
    public static boolean isBillingConnected = false;
    public static final String billingKey="YOUR_BILLING_PUBLIC_KEY";

    /**
     * Null until initBilling builds a client. queryPurchasesAsync checks for null, while
     * querySkuDetail and googleBilling rely on isBillingConnected, which only a successful
     * connection of a built client sets.
     */
    public static BillingClient billingClient = null;

    /**
     * A position in this array is the index argument taken by googleBilling and
     * googleBillingShowUI, so 0 picks the first id and 1 the second. Any other index throws
     * ArrayIndexOutOfBoundsException in googleBilling.
     */
    public static final String[] productListString = {
            "value_package",
            "luxury_package"
    };
    public static ImmutableList<QueryProductDetailsParams.Product> productList;
    /**
     * Reports success to SdkManager only when the result is OK and at least one purchase is in the
     * PURCHASED state. Cancels, errors, a null list or a list of only pending purchases all go to
     * onFailure.
     */
    private static PurchasesUpdatedListener purchasesUpdatedListener = new PurchasesUpdatedListener() {
        public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
            int responceCode = billingResult.getResponseCode();
            if(responceCode == BillingClient.BillingResponseCode.OK && hasCompletedPurchase(purchases)){
                //如果是我们的消耗性商品，记得在这里做用户购买消耗成功的逻辑
                    SdkManager.onSuccess();
            }else {
                 SdkManager.onFailure();
            }
        }
    };


    /**
     * Filled by querySkuDetail callbacks in the order the async responses arrive, and only ever
     * appended to. Every run of querySkuDetail, including the one after each reconnect, adds its
     * results again. googleBillingShowUI reads it by position.
     */
    public static List<ProductDetails> skuDetailsListBilling= new ArrayList();

    /**
     * Returns true for the first non-null purchase in the PURCHASED state. For example, a list
     * holding one PENDING and one PURCHASED purchase gives true, while a null or empty list gives
     * false.
     */
    private static boolean hasCompletedPurchase(List<Purchase> purchases) {
        if (purchases == null) {
            return false;
        }
        for (Purchase purchase : purchases) {
            if (purchase != null && purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                return true;
            }
        }
        return false;
    }



    /**
     * Builds a client with pending purchases enabled and GameActivity.activity as its listener,
     * then starts the connection. The setup result arrives asynchronously, so the product cache is
     * still empty when this method returns.
     */
    public static void initBilling() {
        // On this path billingClient stays null and no connection is started, so
        // isBillingConnected also stays false.
        if(SdkManager.isHuaweiUI()){
            isBillingNotSupport = true;
            return;
        }else{
            billingClient = BillingClient.newBuilder(GameActivity.activity).enablePendingPurchases().setListener(GameActivity.activity).build();
        }

        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {

                // A setup result other than OK leaves both flags unchanged and schedules no retry,
                // unlike the disconnect path.
                if (billingResult.getResponseCode() ==  BillingClient.BillingResponseCode.OK) {
                    // The BillingClient is ready. You can query purchases here.


                    isBillingConnected =true;
                    // isBillingConnected is already true before this check, so if the client is
                    // not ready, later googleBilling calls still get past the connection guard.
                    if (billingClient.isReady()) {
                        // 发布查询信息给 google bill server
                        querySkuDetail();
                    } else {
                        System.out.println("google billing is not ready...");
                    }
                    System.out.println("google billing is BillingConnected...");


                }




            }
            @Override
            public void onBillingServiceDisconnected() {
                // Try to restart the connection after 60 seconds.
                isBillingConnected =false;
                // new Handler() binds to the looper of the thread that delivers this callback and
                // runs the retry there after 60 * 1000 ms. initBilling then builds a new client
                // instead of reconnecting the old one.
                Handler handler = new Handler();
                //定义一个Runnable，在run方法中实现定时需要的操作
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        /*
                            * 60s后重新连接billingClient
                            */
                        initBilling();
                    }
                };
                handler.postDelayed(runnable,60*1000);
                System.out.println("google billing is not BillingConnected...");
            }
        });

    }

    /**
     * Sends one request per product id rather than one request for both. With two ids, two
     * callbacks append to skuDetailsListBilling independently, and their order is not fixed.
     */
    public static void querySkuDetail(){
        if(isBillingNotSupport){
            System.out.println("google billing query isBillingNotSupport =  "+(isBillingNotSupport ? 1 : 0));
            return;
        }
        if(!isBillingConnected){
            System.out.println("google billing query isBillingConnected =  "+(isBillingConnected ? 1 : 0));
            return;
        }
        System.out.println("google billing start querySkuDetail ");
        for(int i=0;i<productListString.length;i++) {
            QueryProductDetailsParams queryProductDetailsParams =
                    QueryProductDetailsParams.newBuilder()
                            .setProductList(
                                    ImmutableList.of(
                                            QueryProductDetailsParams.Product.newBuilder()
                                                    .setProductId(productListString[i])
                                                    .setProductType(BillingClient.ProductType.INAPP)
                                                    .build()))
                            .build();
            System.out.println("google billing querySkuDetail： "+productListString[i]);
            billingClient.queryProductDetailsAsync(queryProductDetailsParams, new ProductDetailsResponseListener() {
                @Override
                public void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList) {
                    // check billingResult
                    // process returned productDetailsList
                    System.out.println("google billing productDetailsList size： "+productDetailsList.size());
                    // Only OK responses add to the cache. Any other code is logged, and that id
                    // stays absent until querySkuDetail runs again.
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        if(productDetailsList != null){

                            for(ProductDetails productDetails : productDetailsList){
                                skuDetailsListBilling.add(productDetails);
                                System.out.println("google billing is add "+productDetails.getProductId());
                                System.out.println("google billing skuDetailsListBilling.size =  "+skuDetailsListBilling.size());

                            }

                            // 每次查询只返回一个商品，列表可能尚未包含两项
                            if(skuDetailsListBilling.size() > 0){
                                System.out.println("google billing is add "+skuDetailsListBilling.get(0).getProductId());
                            }
                            if(skuDetailsListBilling.size() > 1){
                                System.out.println("google billing is add "+skuDetailsListBilling.get(1).getProductId());
                            }

                        }


                    }else {
                        System.out.println("google billing billingResult.getResponseCode() = "+billingResult.getResponseCode());
                    }
                }
            });

        }

    }

    /**
     * Starts a purchase for productListString[index]. Only the empty-cache case reports
     * SdkManager.onFailure(); the disabled and disconnected cases return without any callback.
     */
    public static void googleBilling(int index){
        AdsManager.isAdInprogress();
        if(isBillingNotSupport){
            System.out.println("google googleBilling query isBillingNotSupport =  "+(isBillingNotSupport ? 1 : 0));
            return;
        }
        if(!isBillingConnected){
            System.out.println("google googleBilling query isBillingConnected =  "+(isBillingConnected ? 1 : 0));
            return;
        }
        System.out.println("google googleBilling start querySkuDetail ");
        // An empty cache means no querySkuDetail response has added a product yet, so the caller
        // gets an immediate failure instead of waiting.
        if(skuDetailsListBilling.size() == 0){
            System.out.println("google googleBilling,can't query product ");
             SdkManager.onFailure();
            return;
        }
        // Queries the chosen id again so the purchase screen opens only after the store returns
        // that product. The launch itself still uses the cached entry, not this response.
        QueryProductDetailsParams queryProductDetailsParams =
                QueryProductDetailsParams.newBuilder()
                        .setProductList(
                                ImmutableList.of(
                                        QueryProductDetailsParams.Product.newBuilder()
                                                .setProductId(productListString[index])
                                                .setProductType(BillingClient.ProductType.INAPP)
                                                .build()))
                        .build();
        System.out.println("google billing querySkuDetail： "+productListString[index]);
        billingClient.queryProductDetailsAsync(queryProductDetailsParams, new ProductDetailsResponseListener() {
            @Override
            public void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList) {
                // check billingResult
                // process returned productDetailsList
                System.out.println("google billing productDetailsList size： "+productDetailsList.size());
                System.out.println("google billing billingResult.getDebugMessage()： "+billingResult.getDebugMessage());
                System.out.println("google billing billingResult.getResponseCode()： "+billingResult.getResponseCode());
                System.out.println("google billing productDetailsList.size()： "+productDetailsList.size());
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    if(productDetailsList != null){

                        for(ProductDetails productDetails : productDetailsList){
                            System.out.println("google billing productDetails： "+productDetails.getProductId());
                            System.out.println("google billing productDetails： "+productDetails.getDescription());
                            System.out.println("google billing productDetails： "+productDetails.getProductType());

                            System.out.println("google billing googleBillingShowUI ");
                            // Opens the purchase UI only when the requested id comes back. If the
                            // response lacks it, nothing is launched and no failure is reported.
                            if(productDetails.getProductId().equals(productListString[index])){
                                googleBillingShowUI(index);
                            }
                        }

                    }


                }else {
                    System.out.println("google googleBilling billingResult.getResponseCode() = "+billingResult.getResponseCode());
                }
            }
        });
    }

    /**
     * Reads the ProductDetails at position index of skuDetailsListBilling rather than looking it
     * up by id. The cache must hold more than index entries, or get throws
     * IndexOutOfBoundsException; for index 1 both query responses must have arrived.
     */
    public static void googleBillingShowUI(int index){
        System.out.println("google billing skuDetailsListBilling.size =  "+skuDetailsListBilling.size());
        System.out.println("google billing skuDetails["+index+"].getProductId =  "+skuDetailsListBilling.get(index).getProductId());
        System.out.println("google billing skuDetails[0].getOfferToken =  "+skuDetailsListBilling.get(0).getDescription());

        ImmutableList productDetailsParamsList =
                ImmutableList.of(
                        BillingFlowParams.ProductDetailsParams.newBuilder()
                                // retrieve a value for "productDetails" by calling queryProductDetailsAsync()
                                .setProductDetails(skuDetailsListBilling.get(index))
                                .build()
                );

        // launchBillingFlow returns straight away, and its result only says whether the flow could
        // start. The purchase outcome comes later through the client's listener,
        // GameActivity.activity.
        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(productDetailsParamsList)
                .build();
        // Launch the billing flow
        BillingResult billingResult = billingClient.launchBillingFlow(GameActivity.activity,billingFlowParams);
        System.out.println("google billing billingResult.getResponseCode =  "+billingResult.getResponseCode());

    }
    /**
     * Consumes the purchase by its token, which lets the same one-time product be bought again.
     * consumeAsync is given GameActivity.activity as its second argument.
     */
    public static void handlePurchase(Purchase purchase) {

        //通知google server消耗掉商品
        ConsumeParams consumeParams =
                ConsumeParams.newBuilder()
                        .setPurchaseToken(purchase.getPurchaseToken())
                        .build();

        ConsumeResponseListener listener = new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    SdkManager.onSuccess();
                } else {
                    // Handle the error.
                    SdkManager.onFailure();

                }
            }
        };

        billingClient.consumeAsync(consumeParams, GameActivity.activity);
    }
    /**
     * 查询购买记录
     * */
    public static void queryPurchasesAsync(){
        // Does nothing until initBilling has built a client. A client that is not ready is only
        // logged, and the query is sent anyway.
        if(billingClient != null){
            if (!billingClient.isReady()) {
                System.out.println("google billing billingClient is not ready");
            }
                billingClient.queryPurchasesAsync(
                        QueryPurchasesParams.newBuilder()
                                .setProductType(BillingClient.ProductType.INAPP)
                                .build(),
                        new PurchasesResponseListener() {
                            @Override
                            public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list) {
                                // An OK result with a null or empty list does nothing. Purchases
                                // that are not in the PURCHASED state, such as pending ones, are
                                // skipped and left unconsumed.
                                if(billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null && list.size() > 0){
                                    for(Purchase purchase : list){
                                        if(purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED){
                                            handlePurchase(purchase);
                                        }
                                    }
                                }
                            }
                        }
                );
        }
    }

}

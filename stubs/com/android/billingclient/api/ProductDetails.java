// Stand-in for Google Play Billing (a store service, not rebuilt here); see BillingClient.
package com.android.billingclient.api;

public class ProductDetails {
    private final String productId;
    private final String productType;

    ProductDetails(String productId, String productType) {
        this.productId = productId;
        this.productType = productType;
    }

    public String getProductId() {
        return productId;
    }

    /**
     * Gives the product id here, not Play's product description.
     */
    public String getDescription() {
        return productId;
    }

    public String getProductType() {
        return productType;
    }
}

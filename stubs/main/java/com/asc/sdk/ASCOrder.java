// Stand-in for the channel SDK's order (see stubs/main/java/com/asc/sdk/ASCSDK.java).
package com.asc.sdk;

public class ASCOrder {

    private final String productID;
    private final String orderID;

    public ASCOrder(String productID, String orderID) {
        this.productID = productID;
        this.orderID = orderID;
    }

    public String getProductID() {
        return productID;
    }

    public String getOrderID() {
        return orderID;
    }
}

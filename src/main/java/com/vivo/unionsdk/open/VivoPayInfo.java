/*
 * Holder for the order fields; all four are final and set only by the constructor.
 */
package com.vivo.unionsdk.open;

//交给收银台的订单
public class VivoPayInfo {
    public final String orderNumber;
    public final String accessKey;
    public final String price;
    public final String desc;

    public VivoPayInfo(String orderNumber, String accessKey, String price, String desc) {
        this.orderNumber = orderNumber;
        this.accessKey = accessKey;
        this.price = price;
        this.desc = desc;
    }
}

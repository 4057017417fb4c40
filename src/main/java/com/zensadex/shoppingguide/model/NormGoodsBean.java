/*
 * Holds a goods that Gson fills from the server's JSON by field name. isInvalid compares the
 * coupon end time with the device clock.
 */
package com.zensadex.shoppingguide.model;

/**
 * One goods as the server lists it. coupon_end is in seconds; a goods whose coupon has ended is
 * invalid.
 */
public class NormGoodsBean {

    private String id;
    private String title;
    private double price;
    private double coupon_value;
    private long coupon_end;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public double getPrice() {
        return price;
    }

    public double getCoupon_value() {
        return coupon_value;
    }

    public boolean isInvalid() {
        // coupon_end is in seconds and the clock is in milliseconds, so it is scaled by 1000;
        // coupon_end 10 becomes 10000 ms. A goods whose JSON has no coupon_end keeps 0 and is
        // always invalid.
        return coupon_end * 1000 < System.currentTimeMillis();
    }
}

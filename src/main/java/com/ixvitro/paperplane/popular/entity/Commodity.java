/*
 * Carries one article's attached product as a Serializable bean. It holds a name, two BigDecimal
 * prices and two link strings, all set and read through plain accessors.
 */
package com.ixvitro.paperplane.popular.entity;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 文章带的商品：price 为 PP 价，cnyPrice 为人民币价
 */
public class Commodity implements Serializable {

    private String goodName;
    /**
     * BigDecimal keeps decimal amounts exact, so a price of 12.30 keeps its scale of 2. Compare
     * values with compareTo, because equals also checks scale and treats 12.3 and 12.30 as
     * different.
     */
    private BigDecimal price;
    private BigDecimal cnyPrice;
    private String imgUrl;
    private String url;

    public String getGoodName() {
        return goodName;
    }

    public void setGoodName(String goodName) {
        this.goodName = goodName;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public BigDecimal getCnyPrice() {
        return cnyPrice;
    }

    public void setCnyPrice(BigDecimal cnyPrice) {
        this.cnyPrice = cnyPrice;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

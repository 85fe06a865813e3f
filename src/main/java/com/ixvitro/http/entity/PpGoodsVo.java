/*
 * Write-only request object: it has setters and no getters, so only a serializer that reads fields
 * directly can get the values out. Unset ints go out as 0 and unset objects as null.
 */
package com.ixvitro.http.entity;

import java.math.BigDecimal;

/**
 * 为文章设置展示商品的请求
 */

public class PpGoodsVo {

    private int articleId;
    private String goodName;
    /**
     * BigDecimal keeps the price exact in decimal and avoids the rounding a double would add;
     * cnyPrice below works the same way.
     */
    private BigDecimal price;
    private BigDecimal cnyPrice;
    private String imgUrl;
    private String url;
    private int state;

    public void setArticleId(int articleId) {
        this.articleId = articleId;
    }

    public void setGoodName(String goodName) {
        this.goodName = goodName;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public void setCnyPrice(BigDecimal cnyPrice) {
        this.cnyPrice = cnyPrice;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setState(int state) {
        this.state = state;
    }
}

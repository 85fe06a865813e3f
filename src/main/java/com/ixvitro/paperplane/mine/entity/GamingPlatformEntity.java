/*
 * Holds a coin payment or cancel-favourite request through setters only; because it extends
 * JSONResult<Object>, the same type also carries the server's reply.
 */
package com.ixvitro.paperplane.mine.entity;

import com.ixvitro.http.entity.JSONResult;

/**
 * 金币支付 / 取消收藏的请求，及服务器的返回
 */

public class GamingPlatformEntity extends JSONResult<Object> {

    //订单号
    private String orderNo;
    //订单价格
    private int coin;
    private int articleId;

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public void setArticleId(int articleId) {
        this.articleId = articleId;
    }
}

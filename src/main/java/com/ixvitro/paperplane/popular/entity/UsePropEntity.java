/*
 * Carries a prop request as a prop name string plus an int amount and an int article id. The ints
 * default to 0, and the bean puts no bounds on amount, so zero or negative amounts pass through
 * unchanged.
 */
package com.ixvitro.paperplane.popular.entity;

/**
 * 购买或使用道具的请求参数
 */
public class UsePropEntity {

    private String propName;
    private int amount;
    private int articleId;

    public String getPropName() {
        return propName;
    }

    public void setPropName(String propName) {
        this.propName = propName;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public int getArticleId() {
        return articleId;
    }

    public void setArticleId(int articleId) {
        this.articleId = articleId;
    }
}

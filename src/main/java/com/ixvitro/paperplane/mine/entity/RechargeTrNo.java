/*
 * One deposit or withdrawal record. Every field, including amount and the status code, is a
 * read-only String, so the amount and the time must be parsed before any arithmetic or date
 * handling.
 */
package com.ixvitro.paperplane.mine.entity;

/**
 * 一条充值 / 提取记录
 */

public class RechargeTrNo {

    //yyyyMMddHHmmss
    private String createTime;
    //钱包地址
    private String rechargeAdd;
    private String amount;
    //"0" 成功，"1" 打包中，其余失败
    private String status;

    public String getCreateTime() {
        return createTime;
    }

    public String getRechargeAdd() {
        return rechargeAdd;
    }

    public String getAmount() {
        return amount;
    }

    public String getStatus() {
        return status;
    }
}

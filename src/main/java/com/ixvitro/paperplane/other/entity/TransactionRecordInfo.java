/*
 * Read-only holder for one double amount, with a getter and no setter.
 */
package com.ixvitro.paperplane.other.entity;

/**
 * 钱包地址持有的代币数量
 */

public class TransactionRecordInfo {

    private double amount;

    public double getAmount() {
        return amount;
    }
}

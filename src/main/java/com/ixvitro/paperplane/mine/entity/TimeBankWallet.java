/*
 * Read-only holder of one wallet address string.
 */
package com.ixvitro.paperplane.mine.entity;

/**
 * 钱包（冷钱包地址）
 */

public class TimeBankWallet {

    private String address;

    public String getAddress() {
        return address;
    }
}

/*
 * One entry in the coin history: direction, amount, kind and time, read-only through getters.
 */
package com.ixvitro.paperplane.mine.entity;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 一条金币流水
 */

public class CoinWater implements Serializable {

    //"+" 收入，其余为支出
    private String optType;
    /**
     * BigDecimal keeps the decimal amount exact. The sign shown comes from optType, not from this
     * value.
     */
    private BigDecimal amount;
    //流水类型
    private String type;
    //时间（毫秒）
    private long createTime;

    public String getOptType() {
        return optType;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public String getType() {
        return type;
    }

    public long getCreateTime() {
        return createTime;
    }
}

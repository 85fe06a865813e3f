/*
 * Holds three settings tied to a qqId: autoApply as text and applyCost as a BigDecimal, each read
 * and written through plain accessors.
 */
package com.ixvitro.paperplane.popular.entity;

import java.math.BigDecimal;

public class QqSetEntity {
    private int qqId;

    public int getQqId() {
        return qqId;
    }

    public void setQqId(int qqId) {
        this.qqId = qqId;
    }

    public String getAutoApply() {
        return autoApply;
    }

    public void setAutoApply(String autoApply) {
        this.autoApply = autoApply;
    }

    public BigDecimal getApplyCost() {
        return applyCost;
    }

    public void setApplyCost(BigDecimal applyCost) {
        this.applyCost = applyCost;
    }

    private String autoApply;

    /**
     * Null until setApplyCost runs; it is never defaulted to zero.
     */
    private BigDecimal applyCost;
}

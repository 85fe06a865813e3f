/*
 * Mutable holder of a total and its item list. total is a double, so amounts carry binary
 * rounding, and hbis reads null until it is set, not an empty list.
 */
package com.ixvitro.paperplane.message.chat.entity;

import java.util.List;

/**
 * 类描述：收到的红包记录，total 为合计
 */
public class RedEnvelopeReceiveLogs {

    private double total;
    private List<RedEnvelopeReceiveLogsItem> hbis;

    public double getTotal() {
        return total;
    }

    public void setTotal(double total) {
        this.total = total;
    }

    public List<RedEnvelopeReceiveLogsItem> getHbis() {
        return hbis;
    }

    public void setHbis(List<RedEnvelopeReceiveLogsItem> hbis) {
        this.hbis = hbis;
    }
}

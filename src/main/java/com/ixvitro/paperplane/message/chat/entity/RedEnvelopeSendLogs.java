/*
 * Same shape as the received-log holder but typed to send items: a double total and a list that
 * stays null until setHbis is called.
 */
package com.ixvitro.paperplane.message.chat.entity;

import java.util.List;

/**
 * 类描述：发出的红包记录，total 为合计
 */
public class RedEnvelopeSendLogs {

    private double total;
    private List<RedEnvelopeSendLogsItem> hbis;

    public double getTotal() {
        return total;
    }

    public void setTotal(double total) {
        this.total = total;
    }

    public List<RedEnvelopeSendLogsItem> getHbis() {
        return hbis;
    }

    public void setHbis(List<RedEnvelopeSendLogsItem> hbis) {
        this.hbis = hbis;
    }
}

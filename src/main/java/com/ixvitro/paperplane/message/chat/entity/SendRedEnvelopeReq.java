/*
 * Carries the parameters for sending a red envelope: amount, split mode as an int, count and
 * remark, set through setters without checks.
 */
package com.ixvitro.paperplane.message.chat.entity;

/**
 * 类描述：发红包的请求参数
 */
public class SendRedEnvelopeReq{

    /**
     * A double, so fractional amounts pass through without rounding.
     */
    private double amount;
    private int commonOrRandom;
    private int counter;
    private String remarke;

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public int getCommonOrRandom() {
        return commonOrRandom;
    }

    public void setCommonOrRandom(int commonOrRandom) {
        this.commonOrRandom = commonOrRandom;
    }

    public int getCounter() {
        return counter;
    }

    public void setCounter(int counter) {
        this.counter = counter;
    }

    public String getRemarke() {
        return remarke;
    }

    public void setRemarke(String remarke) {
        this.remarke = remarke;
    }
}

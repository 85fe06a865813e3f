/*
 * Holds one PP transfer as plain string fields with getters and setters, and builds from them the
 * text that gets signed. genString() reads every field except tradeNo and sign, so those two can
 * be set before or after it runs without changing its output.
 */
package com.ixvitro.paperplane.popular.util;

/**
 * A PP transfer: the parties, the amount and fee as text, the time, and the signature over
 * genString(). Sent to the server as JSON.
 */
public class TradePPBody {

    /**
     * Not part of genString(), so setting or changing it leaves the signed text as it was.
     */
    private String tradeNo;
    private String from;
    private String to;
    private String rechargeAdd;
    /**
     * Kept as text, so genString() writes it exactly as it was set, e.g. "10.50" stays "10.50" and
     * is not turned into "10.5".
     */
    private String tradeAmount;
    private String fromLeft;
    private String gas;
    private String tradeTime;
    private String tradeLimit;
    private String publicKey;
    /**
     * Filled after the message is built; genString() does not read it, so storing the signature
     * does not change the text it was made over.
     */
    private String sign;
    private String uid;

    /**
     * The signed message. Field order and labels are fixed, unset fields appear as "null", and
     * sign and tradeNo are left out, since they are made from this text.
     */
    public String genString() {
        // Plain concatenation. For example, with only from="a" and to="b" set, the result starts
        // "TradePPBody [from=a, to=b, rechargeAdd=null, ...". Renaming a label, reordering the
        // parts or adding a field changes this text, so a signature made over the old form no
        // longer matches.
        return "TradePPBody [from=" + from
                + ", to=" + to
                + ", rechargeAdd=" + rechargeAdd
                + ", tradeAmount=" + tradeAmount
                + ", fromLeft=" + fromLeft
                + ", gas=" + gas
                + ", tradeTime=" + tradeTime
                + ", tradeLimit=" + tradeLimit
                + ", publicKey=" + publicKey
                + ", uid=" + uid + "]";
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public String getRechargeAdd() {
        return rechargeAdd;
    }

    public void setRechargeAdd(String rechargeAdd) {
        this.rechargeAdd = rechargeAdd;
    }

    public String getTradeAmount() {
        return tradeAmount;
    }

    public void setTradeAmount(String tradeAmount) {
        this.tradeAmount = tradeAmount;
    }

    public String getFromLeft() {
        return fromLeft;
    }

    public void setFromLeft(String fromLeft) {
        this.fromLeft = fromLeft;
    }

    public String getGas() {
        return gas;
    }

    public void setGas(String gas) {
        this.gas = gas;
    }

    public String getTradeTime() {
        return tradeTime;
    }

    public void setTradeTime(String tradeTime) {
        this.tradeTime = tradeTime;
    }

    public String getTradeLimit() {
        return tradeLimit;
    }

    public void setTradeLimit(String tradeLimit) {
        this.tradeLimit = tradeLimit;
    }

    public String getPublicKey() {
        return publicKey;
    }

    public void setPublicKey(String publicKey) {
        this.publicKey = publicKey;
    }

    public String getSign() {
        return sign;
    }

    /**
     * No check is made here; any string or null is stored as given.
     */
    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}

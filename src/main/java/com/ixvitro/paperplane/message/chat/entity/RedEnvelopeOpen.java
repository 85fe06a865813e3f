/*
 * Holds the result of opening a red envelope: the caller's share, the total, the envelope's own
 * record in HongbaoOutBean, and the list of RedEnvelopeUser entries. Every member is a plain
 * getter or setter with no validation, so fields stay null or zero until they are set.
 */
package com.ixvitro.paperplane.message.chat.entity;

import java.util.List;

/**
 * 类描述：红包 - 开红包，成功后的实体
 */
public class RedEnvelopeOpen {

    /**
     * Amounts are held as strings as given and are never parsed here.
     */
    private String myAmount;
    private String totalAmount;
    /**
     * Typed as Object, so any value can be stored; callers must check its runtime type before
     * using it.
     */
    private Object singlePrice;
    private HongbaoOutBean hongbaoOut;
    /**
     * Null until setList is called; it is returned as the same reference, not a copy.
     */
    private List<RedEnvelopeUser> list;

    public String getMyAmount() {
        return myAmount;
    }

    public void setMyAmount(String myAmount) {
        this.myAmount = myAmount;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public Object getSinglePrice() {
        return singlePrice;
    }

    public void setSinglePrice(Object singlePrice) {
        this.singlePrice = singlePrice;
    }

    public HongbaoOutBean getHongbaoOut() {
        return hongbaoOut;
    }

    public void setHongbaoOut(HongbaoOutBean hongbaoOut) {
        this.hongbaoOut = hongbaoOut;
    }

    public List<RedEnvelopeUser> getList() {
        return list;
    }

    public void setList(List<RedEnvelopeUser> list) {
        this.list = list;
    }

    /**
     * The opened envelope's own record; unlike the outer class, its amounts are ints.
     */
    public static class HongbaoOutBean {

        private int id;
        private String hongbaoNum;
        private int uId;
        private String headImg;
        private String nickName;
        private int total;
        private int amount;
        /**
         * A String here, whereas SendRedEnvelopeReq holds the same mode as an int.
         */
        private String commonOrRandom;
        private int counter;
        /**
         * Same spelling as SendRedEnvelopeReq.remarke.
         */
        private String remarke;
        /**
         * The end flag and release time are kept as unparsed strings.
         */
        private String isend;
        private String releaseTime;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getHongbaoNum() {
            return hongbaoNum;
        }

        public void setHongbaoNum(String hongbaoNum) {
            this.hongbaoNum = hongbaoNum;
        }

        public int getUId() {
            return uId;
        }

        public void setUId(int uId) {
            this.uId = uId;
        }

        public String getHeadImg() {
            return headImg;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public int getAmount() {
            return amount;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public String getCommonOrRandom() {
            return commonOrRandom;
        }

        public void setCommonOrRandom(String commonOrRandom) {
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

        public String getIsend() {
            return isend;
        }

        public void setIsend(String isend) {
            this.isend = isend;
        }

        public String getReleaseTime() {
            return releaseTime;
        }

        public void setReleaseTime(String releaseTime) {
            this.releaseTime = releaseTime;
        }
    }
}

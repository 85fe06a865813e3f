/*
 * Pairs an int artId with a String b, each reached through a plain getter and setter. They default
 * to 0 and null.
 */
package com.ixvitro.paperplane.popular.entity;

public class WithdrawalVo {
    private int artId;
    private String  b;

    public int getArtId() {
        return artId;
    }

    public void setArtId(int artId) {
        this.artId = artId;
    }

    public String getB() {
        return b;
    }

    public void setB(String b) {
        this.b = b;
    }
}

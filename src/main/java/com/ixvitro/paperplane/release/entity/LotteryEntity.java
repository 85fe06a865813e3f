/*
 * Holds a lottery's prize, count, type and end time in plain fields, with getters and setters that
 * make no checks.
 */
package com.ixvitro.paperplane.release.entity;

/**
 * 已设置的抽奖，type 0（点赞、评论）1（点赞、评论、关注）
 */
public class LotteryEntity {

    private String prize;
    /**
     * A primitive, so it reads 0 when never set.
     */
    private int num;
    /**
     * setType stores any int; nothing here limits it to 0 and 1.
     */
    private int type;
    /**
     * Kept as text and never parsed here.
     */
    private String endTime;

    public String getPrize() {
        return prize;
    }

    public void setPrize(String prize) {
        this.prize = prize;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}

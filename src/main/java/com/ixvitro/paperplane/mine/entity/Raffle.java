/*
 * Write-only lottery settings for an article: the article and user ids, the prize, the number of
 * winners and the draw time. num is an Integer, so it can stay null, whereas the int fields
 * default to 0.
 */
package com.ixvitro.paperplane.mine.entity;

/**
 * 文章抽奖设置
 */

public class Raffle {

    private int artId;
    private int uId;
    //奖品
    private String prize;
    //中奖人数
    private Integer num;
    //开奖时间
    private String endTime;
    private int type;

    public void setArtId(int artId) {
        this.artId = artId;
    }

    public void setuId(int uId) {
        this.uId = uId;
    }

    public void setPrize(String prize) {
        this.prize = prize;
    }

    public void setNum(Integer num) {
        this.num = num;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setType(int type) {
        this.type = type;
    }
}

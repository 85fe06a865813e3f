/*
 * Describes one background skin: its image, how it is obtained, whether the user owns it, its coin
 * price and who is using it. Most fields have both a getter and a setter. endTime can only be
 * read, and pageNo and ppId can only be set, so those three move in one direction only.
 */
package com.ixvitro.paperplane.mine.entity;

/**
 * 背景皮肤
 */

public class HeadImgsVoEntity {

    private int id;
    private String imgUrl;
    //1 免费，2 付费，5 自定义
    private int type;
    //是否已拥有
    private int exist;
    //价格
    private int coin;
    //正在使用的用户，非空表示使用中
    private String uId;
    //个性名片到期时间，未开通为空
    private String endTime;
    private int pageNo;
    private int ppId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getExist() {
        return exist;
    }

    public void setExist(int exist) {
        this.exist = exist;
    }

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    /**
     * uId is a String here, although GetHeadImgsEntity sends an int uId. Test it for null or
     * empty, not for zero.
     */
    public String getuId() {
        return uId;
    }

    public void setuId(String uId) {
        this.uId = uId;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setPpId(int ppId) {
        this.ppId = ppId;
    }
}

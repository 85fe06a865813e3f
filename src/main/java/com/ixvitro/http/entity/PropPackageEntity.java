/*
 * Read-only prop record with getters only and no setters, so its values can only come in by
 * reflection. Numeric fields read 0 and strings read null when absent.
 */
package com.ixvitro.http.entity;

/**
 * 道具
 */

public class PropPackageEntity {

    //道具名称
    private String propName;
    //价格
    private int price;
    //效果
    private int effect;
    //道具类型
    private int type;
    //道具内容描述
    private String content;
    //道具图片地址
    private String imgUrl;
    //道具说明
    private String explain;
    //数量
    private int amount;

    public String getPropName() {
        return propName;
    }

    public int getPrice() {
        return price;
    }

    public int getEffect() {
        return effect;
    }

    /**
     * Returns the raw int type code; nothing here maps it to a meaning.
     */
    public int getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getExplain() {
        return explain;
    }

    public int getAmount() {
        return amount;
    }
}

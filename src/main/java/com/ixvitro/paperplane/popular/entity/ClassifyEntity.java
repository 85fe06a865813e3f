/*
 * Holds one home-page classification tag as a mutable bean with an int id, a type string and a
 * boolean red-point flag, each read and written through plain getters and setters.
 */
package com.ixvitro.paperplane.popular.entity;

/**
 * 首页分类标签，redPoint 为是否显示红点
 */
public class ClassifyEntity {

    private int id;
    private String type;
    private boolean redPoint;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isRedPoint() {
        return redPoint;
    }

    public void setRedPoint(boolean redPoint) {
        this.redPoint = redPoint;
    }
}

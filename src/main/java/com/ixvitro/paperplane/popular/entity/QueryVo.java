/*
 * Bundles three lists, of User, Community and HotArticlesEntity.ContentBean items, in one object,
 * each exposed through a plain getter and setter.
 */
package com.ixvitro.paperplane.popular.entity;

import com.ixvitro.http.entity.Community;
import com.ixvitro.paperplane.mine.entity.User;

import java.util.List;

public class QueryVo {
    /**
     * All three lists start as null, not empty, until their setter is called, so a reader must
     * check for null before iterating.
     */
    private List<User> us;
    private List<Community> cs;
    private List<HotArticlesEntity.ContentBean> ais;

    public List<User> getUs() {
        return us;
    }

    public void setUs(List<User> us) {
        this.us = us;
    }

    public List<Community> getCs() {
        return cs;
    }

    public void setCs(List<Community> cs) {
        this.cs = cs;
    }

    public List<HotArticlesEntity.ContentBean> getAis() {
        return ais;
    }

    public void setAis(List<HotArticlesEntity.ContentBean> ais) {
        this.ais = ais;
    }
}

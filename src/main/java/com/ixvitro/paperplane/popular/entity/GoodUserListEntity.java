/*
 * Wraps the list of users who liked an article. It reuses HotArticlesEntity.ContentBean.UdsBean as
 * the element type, so any field change there changes both payloads.
 */
package com.ixvitro.paperplane.popular.entity;

import java.util.List;

/**
 * 文章点赞用户
 */
public class GoodUserListEntity {

    private String code;
    private List<HotArticlesEntity.ContentBean.UdsBean> content;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<HotArticlesEntity.ContentBean.UdsBean> getContent() {
        return content;
    }

    public void setContent(List<HotArticlesEntity.ContentBean.UdsBean> content) {
        this.content = content;
    }
}

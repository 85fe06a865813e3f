/*
 * Holds a code and a content value typed as Object, so whatever shape was parsed into it can be
 * handed on unchanged.
 */
package com.ixvitro.paperplane.popular.entity;

/**
 * 商家的类目；content 原样转成 json 交给 NowViewsDialog
 */
public class AboutGoodEntity {

    private String code;
    /**
     * Untyped; callers must check or convert it before use.
     */
    private Object content;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Object getContent() {
        return content;
    }

    public void setContent(Object content) {
        this.content = content;
    }
}

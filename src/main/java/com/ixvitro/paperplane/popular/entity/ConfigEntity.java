/*
 * Holds one configuration item as four strings, so one bean serves both plain values and
 * version-update fields. Fields that a given item doesn't use stay null unless set.
 */
package com.ixvitro.paperplane.popular.entity;

/**
 * 一项配置：bvalue 为值（如弹幕背景图编号、最新版本号），version、url、content 为版本更新的强制更新版本、下载地址和说明
 */
public class ConfigEntity {

    private String bvalue;
    /**
     * Kept as text, so a numeric comparison against another version has to parse it first; as
     * plain strings "10" sorts before "9".
     */
    private String version;
    private String url;
    private String content;

    public String getBvalue() {
        return bvalue;
    }

    public void setBvalue(String bvalue) {
        this.bvalue = bvalue;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}

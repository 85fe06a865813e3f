/*
 * Wraps a captcha response as a String code and message around a nested ContentBean holding four
 * strings. That ContentBean is a separate class from HotArticlesEntity.ContentBean despite sharing
 * its simple name, so a file using both must refer to at least one by its qualified name.
 */
package com.ixvitro.paperplane.popular.entity;

/**
 * 图形验证码：大图、滑块小图（base64）及滑块位置
 */
public class VerifyImageEntity {

    private String code;
    private String msg;
    private ContentBean content;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    public static class ContentBean {

        private String bigImage;
        private String smallImage;
        /**
         * ytw and yHeight are Strings, so a caller placing the slider must parse them to numbers
         * first.
         */
        private String ytw;
        private String yHeight;

        public String getBigImage() {
            return bigImage;
        }

        public void setBigImage(String bigImage) {
            this.bigImage = bigImage;
        }

        public String getSmallImage() {
            return smallImage;
        }

        public void setSmallImage(String smallImage) {
            this.smallImage = smallImage;
        }

        public String getYtw() {
            return ytw;
        }

        public void setYtw(String ytw) {
            this.ytw = ytw;
        }

        /**
         * JavaBeans introspection reads getYHeight as the property YHeight, not yHeight, because a
         * name starting with two capitals keeps its case. A field-based mapper uses the field name
         * yHeight instead.
         */
        public String getYHeight() {
            return yHeight;
        }

        public void setYHeight(String yHeight) {
            this.yHeight = yHeight;
        }
    }
}

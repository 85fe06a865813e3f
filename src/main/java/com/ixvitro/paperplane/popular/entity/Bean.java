/*
 * A plain data holder nested three levels deep: a list of groups, each with a title and a list of
 * Option entries, every field of which is a string.
 */
package com.ixvitro.paperplane.popular.entity;

import java.util.List;

/**
 * 道具商店：按类分组的道具
 */
public class Bean {

    /**
     * Null until set, like every list in these classes.
     */
    private List<DatasBean> datas;

    public List<DatasBean> getDatas() {
        return datas;
    }

    public void setDatas(List<DatasBean> datas) {
        this.datas = datas;
    }

    /**
     * One titled group of options.
     */
    public static class DatasBean {

        private String title;
        private List<Option> options;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<Option> getOptions() {
            return options;
        }

        public void setOptions(List<Option> options) {
            this.options = options;
        }

        /**
         * Price and amount are strings, so any arithmetic on them needs parsing first, which may
         * fail on non-numeric text.
         */
        public static class Option {

            private String price;
            private String effect;
            private String propName;
            private String type;
            private String content;
            private String imgUrl;
            private String explain;
            private String amount;

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getEffect() {
                return effect;
            }

            public void setEffect(String effect) {
                this.effect = effect;
            }

            public String getPropName() {
                return propName;
            }

            public void setPropName(String propName) {
                this.propName = propName;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public String getExplain() {
                return explain;
            }

            public void setExplain(String explain) {
                this.explain = explain;
            }

            public String getAmount() {
                return amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }
        }
    }
}

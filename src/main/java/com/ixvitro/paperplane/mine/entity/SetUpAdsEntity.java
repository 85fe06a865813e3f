/*
 * Server reply that groups goods by category. Each ContentBean has a category name and a list of
 * CBean goods, and each good has a name, a PP price, a yuan price, an image, a link and a state.
 * Every field can only be read.
 */
package com.ixvitro.paperplane.mine.entity;

import com.ixvitro.http.entity.JSONResult;

import java.util.List;

/**
 * 可展示的商品，按分类分组
 */

public class SetUpAdsEntity extends JSONResult<List<SetUpAdsEntity.ContentBean>> {

    public static class ContentBean {

        //分类名称
        private String type;
        //该分类下的商品
        private List<CBean> c;

        public String getType() {
            return type;
        }

        public List<CBean> getC() {
            return c;
        }

        public static class CBean {

            /**
             * Both prices are doubles, so a value such as 0.1 is held only approximately. Format
             * it to fixed decimals before display rather than printing the raw value.
             */
            private String goodName;
            //PP 价格
            private double price;
            //人民币价格
            private double cnyPrice;
            private String imgUrl;
            private String url;
            private int state;

            public String getGoodName() {
                return goodName;
            }

            public double getPrice() {
                return price;
            }

            public double getCnyPrice() {
                return cnyPrice;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public String getUrl() {
                return url;
            }

            public int getState() {
                return state;
            }
        }
    }
}

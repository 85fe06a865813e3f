/*
 * Mirrors the reply of taobao.tbk.uatm.favorites.item.get, with field names matching the reply's
 * keys. Check error_response first; on success the items are under the response's
 * results.uatm_tbk_item.
 */
package com.ixvitro.paperplane.more.entity;

import java.util.List;

/**
 * 淘宝客选品库中的商品（taobao.tbk.uatm.favorites.item.get）
 */

public class TBFavoritesItemEntity {

    //请求失败时不为空
    private Object error_response;
    private TbkUatmFavoritesItemGetResponseBean tbk_uatm_favorites_item_get_response;

    public Object getError_response() {
        return error_response;
    }

    public TbkUatmFavoritesItemGetResponseBean getTbk_uatm_favorites_item_get_response() {
        return tbk_uatm_favorites_item_get_response;
    }

    public static class TbkUatmFavoritesItemGetResponseBean {

        private ResultsBean results;
        /**
         * total_results counts the matches across all pages, so it can exceed the list size. For
         * example, a reply may report 95 in total while holding only 20 items.
         */
        private int total_results;

        public ResultsBean getResults() {
            return results;
        }

        public int getTotal_results() {
            return total_results;
        }

        public static class ResultsBean {

            private List<UatmTbkItemBean> uatm_tbk_item;

            public List<UatmTbkItemBean> getUatm_tbk_item() {
                return uatm_tbk_item;
            }
        }
    }
}

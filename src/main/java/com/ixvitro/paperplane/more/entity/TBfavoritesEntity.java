/*
 * Mirrors the reply of taobao.tbk.uatm.favorites.get, which lists favourites groups; each group's
 * favorites_id is the id that the favorites item query takes. Unlike the other Taobao reply
 * classes, TbkFavoritesBean has setters, so a caller can also build or edit a group itself. Check
 * error_response before reaching into the nested results.
 */
package com.ixvitro.paperplane.more.entity;

import java.util.List;

/**
 * 淘宝客选品库列表（taobao.tbk.uatm.favorites.get）
 */

public class TBfavoritesEntity {

    //请求失败时不为空
    private Object error_response;
    private TbkUatmFavoritesGetResponseBean tbk_uatm_favorites_get_response;

    public Object getError_response() {
        return error_response;
    }

    public TbkUatmFavoritesGetResponseBean getTbk_uatm_favorites_get_response() {
        return tbk_uatm_favorites_get_response;
    }

    public static class TbkUatmFavoritesGetResponseBean {

        private ResultsBean results;

        public ResultsBean getResults() {
            return results;
        }

        public static class ResultsBean {

            /**
             * Like every object field here, tbk_favorites is null until it is set, so check it
             * before iterating.
             */
            private List<TbkFavoritesBean> tbk_favorites;

            public List<TbkFavoritesBean> getTbk_favorites() {
                return tbk_favorites;
            }

            public static class TbkFavoritesBean {

                private int favorites_id;
                private String favorites_title;
                private int type;

                public int getFavorites_id() {
                    return favorites_id;
                }

                public void setFavorites_id(int favorites_id) {
                    this.favorites_id = favorites_id;
                }

                public String getFavorites_title() {
                    return favorites_title;
                }

                public void setFavorites_title(String favorites_title) {
                    this.favorites_title = favorites_title;
                }

                public void setType(int type) {
                    this.type = type;
                }
            }
        }
    }
}

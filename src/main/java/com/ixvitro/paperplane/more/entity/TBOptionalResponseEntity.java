/*
 * Mirrors the reply of taobao.tbk.dg.material.optional. It has the same result_list.map_data list
 * of UatmTbkItemBean as the optimus reply, plus total_results, the match count across all pages,
 * which can be compared with the number of items loaded so far. A non-null error_response means
 * the request failed.
 */
package com.ixvitro.paperplane.more.entity;

import java.util.List;

/**
 * 淘宝客物料搜索（taobao.tbk.dg.material.optional）
 */

public class TBOptionalResponseEntity {

    //请求失败时不为空
    private Object error_response;
    private TbkDgMaterialOptionalResponseBean tbk_dg_material_optional_response;

    public Object getError_response() {
        return error_response;
    }

    public TbkDgMaterialOptionalResponseBean getTbk_dg_material_optional_response() {
        return tbk_dg_material_optional_response;
    }

    public static class TbkDgMaterialOptionalResponseBean {

        private ResultListBean result_list;
        private int total_results;

        public ResultListBean getResult_list() {
            return result_list;
        }

        public int getTotal_results() {
            return total_results;
        }

        public static class ResultListBean {

            private List<UatmTbkItemBean> map_data;

            public List<UatmTbkItemBean> getMap_data() {
                return map_data;
            }
        }
    }
}

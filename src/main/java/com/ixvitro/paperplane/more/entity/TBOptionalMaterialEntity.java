/*
 * Mirrors the reply of taobao.tbk.dg.optimus.material, with field names matching its keys. When
 * error_response is null, the items are in result_list.map_data as the same UatmTbkItemBean used
 * by the other Taobao replies. Unlike the search reply, it carries no total count.
 */
package com.ixvitro.paperplane.more.entity;

import java.util.List;

/**
 * 淘宝客物料精选（taobao.tbk.dg.optimus.material）
 */

public class TBOptionalMaterialEntity {

    //请求失败时不为空
    private Object error_response;
    private TbkDgOptimusMaterialResponseBean tbk_dg_optimus_material_response;

    public Object getError_response() {
        return error_response;
    }

    public TbkDgOptimusMaterialResponseBean getTbk_dg_optimus_material_response() {
        return tbk_dg_optimus_material_response;
    }

    public static class TbkDgOptimusMaterialResponseBean {

        private ResultListBean result_list;

        public ResultListBean getResult_list() {
            return result_list;
        }

        public static class ResultListBean {

            private List<UatmTbkItemBean> map_data;

            public List<UatmTbkItemBean> getMap_data() {
                return map_data;
            }
        }
    }
}

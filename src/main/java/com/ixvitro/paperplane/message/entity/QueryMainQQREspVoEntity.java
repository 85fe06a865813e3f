/*
 * Adds two empty nested subclasses of Community to QueryMineQQRespVo. They tag entries as owned or
 * joined circles without adding any fields.
 */
package com.ixvitro.paperplane.message.entity;

import com.ixvitro.http.entity.Community;
import com.ixvitro.http.entity.QueryMineQQRespVo;

/**
 * This is : 我的圈子（mine）和加入的圈子（join），条目即 Community
 */
public class QueryMainQQREspVoEntity extends QueryMineQQRespVo {

    public static class MineBean extends Community {
    }

    public static class JoinBean extends Community {
    }
}

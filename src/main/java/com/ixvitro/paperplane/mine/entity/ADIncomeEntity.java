package com.ixvitro.paperplane.mine.entity;

import com.ixvitro.http.entity.JSONResult;

/**
 * 增加广告收益的返回
 */

public class ADIncomeEntity extends JSONResult<Object> {
}

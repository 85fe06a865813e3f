package com.ixvitro.paperplane.mine.entity;

import com.ixvitro.http.entity.JSONResult;

/**
 * 服务器返回的结果
 */

public class ReturnEntity extends JSONResult<Object> {
}

package com.ixvitro.paperplane.mine.entity;

import com.ixvitro.http.entity.JSONResult;

/**
 * 查询绑定的钱包地址的返回，content 为钱包地址
 */

public class QueryaddressEntity extends JSONResult<String> {
}

package com.ixvitro.paperplane.mine.entity;

import com.ixvitro.http.entity.JSONResult;

import java.util.List;

/**
 * 充值 / 提取记录
 */

public class RechargeRecordEntity extends JSONResult<List<RechargeTrNo>> {
}

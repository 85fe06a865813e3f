package com.ixvitro.paperplane.mine.entity;

/**
 * 增加广告收益的返回
 */

public class ADIncomeEntity {
}

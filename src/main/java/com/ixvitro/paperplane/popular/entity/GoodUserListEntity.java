package com.ixvitro.paperplane.popular.entity;

/**
 * 文章点赞用户
 */
public class GoodUserListEntity {

}

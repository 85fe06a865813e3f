package com.ixvitro.paperplane.message.entity;

/**
 * This is :私聊未读
 */
public class UnreadChat {

    /**
     * [{"uid":139627864,"count":19},{"uid":139627793,"count":1},{"uid":139627768,"count":52}]
     */
    private Long uid;
}

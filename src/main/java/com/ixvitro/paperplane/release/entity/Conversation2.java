package com.ixvitro.paperplane.release.entity;

import com.ixvitro.paperplane.mine.entity.Conversation;

/**
 * 话题（推荐话题、官方话题列表的条目），与 Conversation 同形
 */
public class Conversation2 extends Conversation {
}

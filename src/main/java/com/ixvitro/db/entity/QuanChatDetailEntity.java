package com.ixvitro.db.entity;

/**
 * A circle (quan) chat message with ChatDetailEntity's columns, stored in its own table
 * QUAN_CHAT_DETAIL_ENTITY. ChatHelper keeps every page type in CHAT_DETAIL_ENTITY; this table is
 * registered but unused.
 */
public class QuanChatDetailEntity extends ChatDetailEntity {
}

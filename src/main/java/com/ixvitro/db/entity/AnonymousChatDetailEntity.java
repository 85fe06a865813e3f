package com.ixvitro.db.entity;

/**
 * An anonymous chat message with ChatDetailEntity's columns, stored in its own table
 * ANONYMOUS_CHAT_DETAIL_ENTITY. ChatHelper keeps every page type in CHAT_DETAIL_ENTITY; this table is
 * registered but unused.
 */
public class AnonymousChatDetailEntity extends ChatDetailEntity {
}

package com.ixvitro.db.entity;

/**
 * An anonymous chat list row with ChatUnreadListEntity's columns, stored in its own table
 * ANONYMOUS_UNREAD_LIST_ENTITY. ChatHelper keeps every page type in CHAT_UNREAD_LIST_ENTITY; this
 * table is registered but unused.
 */
public class AnonymousUnreadListEntity extends ChatUnreadListEntity {
}

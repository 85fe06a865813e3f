package com.ixvitro.db.entity;

/**
 * A world chat message with ChatDetailEntity's columns, stored in its own table
 * WORD_CHAT_DETAIL_ENTITY. ChatHelper keeps every page type in CHAT_DETAIL_ENTITY; this table is
 * registered but unused.
 */
public class WordChatDetailEntity extends ChatDetailEntity {
}

package com.ixvitro.db.entity;

/**
 * QuanUnreadEntity under a second name, stored in its own table QUANU_UNREAD_ENTITY.
 */
public class QuanuUnreadEntity extends QuanUnreadEntity {
}

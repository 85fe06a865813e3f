package com.ixvitro.paperplane.message.event;

/**
 * Carries no data. The event type alone is the signal.
 */
public class ShopEvent {
}

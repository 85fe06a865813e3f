/*
 * Carries no data; an instance serves only as a signal through its type.
 */
package com.ixvitro.even;

public class GoLoginEvent{

    public GoLoginEvent() {
    }
}

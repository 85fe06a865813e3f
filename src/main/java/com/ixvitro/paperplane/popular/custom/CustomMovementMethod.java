package com.ixvitro.paperplane.popular.custom;

import com.ixvitro.utils.view.LinkMovementClickMethod;

/**
 * One shared LinkMovementClickMethod for the feed's text rows, so a bind does not create one per
 * row.
 */
public class CustomMovementMethod extends LinkMovementClickMethod {

    private static CustomMovementMethod sInstance;

    public static CustomMovementMethod getInstance() {
        if (sInstance == null) {
            sInstance = new CustomMovementMethod();
        }
        return sInstance;
    }
}

/*
 * Fixed integer ids, one per notification category.
 */
package com.ixvitro.constant;

public class NotificationId {
    public static final int Chat = 1;
    public static final int ArticleComment = 2;
    public static final int CommentComment = 3;
}

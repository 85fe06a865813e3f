/*
 * Integer codes for notification kinds, numbered 1 to 15 with no repeats. ArticleComment and
 * CommentComment are 6 and 7 here but 2 and 3 in NotificationId.
 */
package com.ixvitro.constant;

public class NotificationType {
    public static final int Good = 1;
    public static final int Back = 2;
    public static final int Cut = 3;
    public static final int Kind = 4;
    public static final int Reward = 5;
    public static final int ArticleComment = 6;
    public static final int CommentComment = 7;
    public static final int CommentGood = 8;
    public static final int CommentBack = 9;
    public static final int SimpleFollow = 10;
    public static final int COMMENT = 11;
    public static final int MENTION_ME = 12;
    public static final int NOTICE = 13;
    public static final int QUAN_APPLY = 14;
    public static final int SHOP_MSG= 15;

}

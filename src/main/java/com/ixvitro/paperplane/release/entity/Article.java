package com.ixvitro.paperplane.release.entity;

import com.ixvitro.db.entity.ArticleEntity;

/**
 * 文章（跟随帖子、弹幕所属的文章），与通知里的 ArticleEntity 同形
 */
public class Article extends ArticleEntity {
}

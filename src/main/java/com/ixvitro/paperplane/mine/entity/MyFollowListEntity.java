/*
 * Server reply whose content is a list of users, one ContentBean each, shared by the following,
 * follower and circle-member lists.
 */
package com.ixvitro.paperplane.mine.entity;

import com.ixvitro.http.entity.JSONResult;

import java.util.List;

/**
 * 用户列表（关注、粉丝、圈成员）
 */

public class MyFollowListEntity extends JSONResult<List<MyFollowListEntity.ContentBean>> {

    public static class ContentBean {

        private int uId;
        private String nickName;
        private String headImg;
        private String content;
        //1 互相关注
        private int follow;
        //圈内角色
        private String role;

        public int getUId() {
            return uId;
        }

        public String getNickName() {
            return nickName;
        }

        public String getHeadImg() {
            return headImg;
        }

        public String getContent() {
            return content;
        }

        public int getFollow() {
            return follow;
        }

        /**
         * setFollow is the only setter in ContentBean, so follow is the one field a caller can
         * change after the object is built. Every other field is read-only.
         */
        public void setFollow(int follow) {
            this.follow = follow;
        }

        public String getRole() {
            return role;
        }
    }
}

/*
 * Server reply listing the security questions a user can pick. Each entry holds a String id and
 * the question text, and both can only be read.
 */
package com.ixvitro.paperplane.mine.entity;

import com.ixvitro.http.entity.JSONResult;

import java.util.List;

/**
 * 查询密保问题的返回
 */

public class QuerySatequestionEntity extends JSONResult<List<QuerySatequestionEntity.ContentBean>> {

    public static class ContentBean {

        private String id;
        private String question;

        public String getId() {
            return id;
        }

        public String getQuestion() {
            return question;
        }
    }
}

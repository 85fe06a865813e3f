/*
 * Password reset request: the account number, the new password and a list of security answers,
 * filled through setters only.
 */
package com.ixvitro.paperplane.mine.entity;

import java.util.List;

/**
 * 通过密保找回密码的请求
 */

public class ForgetPasswordEntity {

    private String ppNo;
    private String password;
    private List<SqsBean> sqs;

    public void setPpNo(String ppNo) {
        this.ppNo = ppNo;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setSqs(List<SqsBean> sqs) {
        this.sqs = sqs;
    }

    /**
     * One answer to one security question, tied to that question by a string id; the request
     * carries one per question in sqs.
     */
    public static class SqsBean {

        //密保问题 id
        private String id;
        private String answer;

        public void setId(String id) {
            this.id = id;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }
    }
}

/*
 * Write-only request to set or reset security answers: a list of question and answer pairs, plus
 * sign, which the field note ties to resets.
 */
package com.ixvitro.paperplane.mine.entity;

import java.util.List;

/**
 * 设置 / 重置密保的请求
 */

public class SetSafequestionEntity {

    //重置时的签名
    private String sign;
    private List<SqsBean> sqs;

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setSqs(List<SqsBean> sqs) {
        this.sqs = sqs;
    }

    public static class SqsBean {

        private String question;
        private String answer;

        public void setQuestion(String question) {
            this.question = question;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }
    }
}

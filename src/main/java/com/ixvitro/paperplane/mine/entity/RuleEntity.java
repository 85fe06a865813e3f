/*
 * The outer class has no members and only wraps RuleItem, a question and answer pair that is fixed
 * in the constructor and read through getters.
 */
package com.ixvitro.paperplane.mine.entity;

/**
 * 规则说明
 */

public class RuleEntity {

    public static class RuleItem {

        private String question;
        private String answer;

        public RuleItem(String question, String answer) {
            this.question = question;
            this.answer = answer;
        }

        public String getQuestion() {
            return question;
        }

        public String getAnswer() {
            return answer;
        }
    }
}

/*
 * Pairs today's task settings with the user's progress; both can only be read.
 */
package com.ixvitro.paperplane.mine.entity;

/**
 * 用户当日任务：任务配置与用户完成情况
 */

public class UserTask {

    private Task task;
    private User user;

    public Task getTask() {
        return task;
    }

    public User getUser() {
        return user;
    }
}

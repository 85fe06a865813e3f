/*
 * Write-only request naming the completed task by its type number.
 */
package com.ixvitro.paperplane.mine.entity;

/**
 * 完成任务的请求
 */

public class TaskType {

    private int type;

    public void setType(int type) {
        this.type = type;
    }
}

/*
 * One display row of a task list: an image id, a task name, an all count and a complete count, a
 * reward string and an isGet flag.
 */
package com.ixvitro.paperplane.mine.entity;

public class TaskItemEntity {



    private int imgID;
    private String taskName;
    /**
     * all and complete are kept separately. A progress figure such as 3 of 5 has to be worked out
     * by the caller, since this class does no arithmetic.
     */
    private int all;
    private int complete;
    private String reward;
    private boolean isGet;

    public int getImgID() {
        return imgID;
    }

    public void setImgID(int imgID) {
        this.imgID = imgID;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public int getAll() {
        return all;
    }

    public void setAll(int all) {
        this.all = all;
    }

    public int getComplete() {
        return complete;
    }

    public void setComplete(int complete) {
        this.complete = complete;
    }

    public String getReward() {
        return reward;
    }

    public void setReward(String reward) {
        this.reward = reward;
    }

    public boolean isGet() {
        return isGet;
    }

    /**
     * isGet and setGet follow the boolean bean pattern, so bean-style tools see a property named
     * get backed by the isGet field.
     */
    public void setGet(boolean get) {
        isGet = get;
    }
}

/*
 * A user's experience figures: today's gain, the gap to the next level, the total, the threshold
 * of the current level and the level itself. All are ints, read through getters only.
 */
package com.ixvitro.paperplane.mine.entity;

/**
 * 经验
 */

public class ExpVo {

    //今日获得经验
    private int todyExp;
    //距下一级还差的经验
    private int lackExp;
    //已获得经验
    private int exp;
    //到达本级所需的经验
    private int allExp;
    //等级
    private int lv;

    /**
     * Spelled getTodyExp to match the field name.
     */
    public int getTodyExp() {
        return todyExp;
    }

    public int getLackExp() {
        return lackExp;
    }

    public int getExp() {
        return exp;
    }

    public int getAllExp() {
        return allExp;
    }

    public int getLv() {
        return lv;
    }
}

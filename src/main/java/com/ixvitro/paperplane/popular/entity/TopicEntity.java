/*
 * Carries two ints for a topic query, id and index, each 0 until set; the bean checks neither.
 */
package com.ixvitro.paperplane.popular.entity;

/**
 * 按话题查询文章的请求参数
 */
public class TopicEntity {

    private int id;
    private int index;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}

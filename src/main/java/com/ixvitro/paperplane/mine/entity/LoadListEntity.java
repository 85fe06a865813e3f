/*
 * Paging request that holds only the page index, which is fixed in the constructor.
 */
package com.ixvitro.paperplane.mine.entity;

/**
 * 分页请求
 */

public class LoadListEntity {

    private int index;

    public LoadListEntity(int index) {
        this.index = index;
    }
}

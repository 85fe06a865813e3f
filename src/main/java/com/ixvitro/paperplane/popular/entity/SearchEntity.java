/*
 * Holds one search history entry as a single string, which is null until set.
 */
package com.ixvitro.paperplane.popular.entity;

/**
 * 一条搜索记录
 */
public class SearchEntity {

    private String searchString;

    public String getSearchString() {
        return searchString;
    }

    public void setSearchString(String searchString) {
        this.searchString = searchString;
    }
}

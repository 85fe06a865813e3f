/*
 * Wraps one queryTime string. It has no no-argument constructor, so the value must be passed when
 * the object is created.
 */
package com.ixvitro.paperplane.mine.entity;

public class QueryTime {
    private String queryTime;
    public QueryTime(String queryTime){
        this.queryTime = queryTime;
    }
    public String getQueryTime() {
        return queryTime;
    }
    public void setQueryTime(String queryTime) {
        this.queryTime = queryTime;
    }

}

/*
 * Plain request holder. Nothing here checks the date format, so callers must format start and end
 * themselves.
 */
package com.ixvitro.paperplane.message.chat.entity;

/**
 * 类描述：查询红包记录的请求参数，start/end 为 "yyyy-MM-dd HH:mm:ss"，index 为页码
 */
public class RedEnvelopeLogReq {

    private String start;
    private String end;
    /**
     * A primitive int defaults to 0, so an index that was never set goes out as 0.
     */
    private int index;

    public String getStart() {
        return start;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public String getEnd() {
        return end;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}

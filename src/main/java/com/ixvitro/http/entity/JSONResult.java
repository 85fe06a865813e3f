/*
 * Read-only wrapper; none of its fields has a setter.
 */
package com.ixvitro.http.entity;

import com.google.gson.Gson;

/**
 * 服务器返回的统一结构：code 为 "0" 表示成功，msg 为提示语，content 为数据
 */

public class JSONResult<T> {

    private String code;
    private String msg;
    private T content;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getContent() {
        return content;
    }

    /**
     * The constant comes first in equals, so a null code returns false rather than throwing.
     */
    public boolean isSuccess() {
        return "0".equals(code);
    }

    /**
     * Serializes the whole wrapper, code, msg and content, with a fresh Gson on each call.
     */
    public String toJSONString() {
        return new Gson().toJson(this);
    }
}

/*
 * Checked exception that wraps a cause together with a flag. info is set afterwards through
 * setInfo, and neither flag nor info has a getter.
 */
package com.ixvitro.http.exception;

/**
 * 客户端统一的异常：flag 见 ResponseFlag，info 为提示语
 */

public class ApiException extends Exception {

    private String flag;
    private String info;

    public ApiException(Throwable throwable, String flag) {
        super(throwable);
        this.flag = flag;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}

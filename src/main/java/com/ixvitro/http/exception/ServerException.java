/*
 * Unchecked, so it needs no throws clause. info also goes to super, so getMessage returns the same
 * text.
 */
package com.ixvitro.http.exception;

/**
 * 服务器返回的错误：flag 见 ResponseFlag，info 为服务器的提示语
 */

public class ServerException extends RuntimeException {

    private String flag;
    private String info;

    public ServerException(String flag, String info) {
        super(info);
        this.flag = flag;
        this.info = info;
    }

    public String getFlag() {
        return flag;
    }

    public String getInfo() {
        return info;
    }
}

/*
 * Holds exp and prop as strings, such as "10" and "5" in the sample, so callers must parse them
 * before doing arithmetic.
 */
package com.ixvitro.paperplane.message.entity;

/**
 * This is :
 */
public class SignVo {


    /**
     * exp : 10
     * prop : 5
     */

    private String exp;
    private String prop;

    public String getExp() {
        return exp;
    }

    public void setExp(String exp) {
        this.exp = exp;
    }

    public String getProp() {
        return prop;
    }

    public void setProp(String prop) {
        this.prop = prop;
    }
}

/*
 * A sign-in result with exp as a string and prop as an untyped Object. Callers must check or cast
 * prop, which the sample above shows can be null.
 */
package com.ixvitro.paperplane.mine.entity;

public class SignInSeccess {

    /**
     * prop : null
     * exp : 5
     */

    private String exp;
    private Object prop;

    public String getExp() {
        return exp;
    }

    public void setExp(String exp) {
        this.exp = exp;
    }

    public Object getProp() {
        return prop;
    }

    public void setProp(Object prop) {
        this.prop = prop;
    }
}

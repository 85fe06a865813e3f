/*
 * Holds a single string, ppname, with a getter and a setter.
 */
package com.ixvitro.paperplane.mine.entity;

public class PPDetailEntity {
    private String ppname;

    public String getPpname() {
        return ppname;
    }

    public void setPpname(String ppname) {
        this.ppname = ppname;
    }
}

/*
 * Holds one address string with a getter and setter; it is null until set.
 */
package com.ixvitro.paperplane.release.entity;

/**
 * 一个可选的位置
 */
public class LocationEntity {

    private String address;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}

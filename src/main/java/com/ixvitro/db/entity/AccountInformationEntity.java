package com.ixvitro.db.entity;

/**
 * A user's RSA key pair kept per uid (table ACCOUNT_INFORMATION_ENTITY): prk signs the login and
 * request headers, puk is sent to the server, sbm is the device mark signed with them, address the
 * bound wallet address.
 */
public class AccountInformationEntity {

    private Long id;
    private String uId;
    private String address;
    private String puk;
    private String prk;
    private String sbm;

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUId() {
        return this.uId;
    }

    public void setUId(String uId) {
        this.uId = uId;
    }

    public String getAddress() {
        return this.address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPuk() {
        return this.puk;
    }

    public void setPuk(String puk) {
        this.puk = puk;
    }

    public String getPrk() {
        return this.prk;
    }

    public void setPrk(String prk) {
        this.prk = prk;
    }

    public String getSbm() {
        return this.sbm;
    }

    public void setSbm(String sbm) {
        this.sbm = sbm;
    }
}

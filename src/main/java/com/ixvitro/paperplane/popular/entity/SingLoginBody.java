/*
 * Groups the three strings of a wallet sign-in request. The bean only stores them and does no
 * signing or verifying, so sign must be computed before it is set.
 */
package com.ixvitro.paperplane.popular.entity;

/**
 * 钱包登录签名：地址 address、公钥 publicKey 和对地址的签名 sign
 */
public class SingLoginBody {

    private String address;
    private String publicKey;
    private String sign;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPublicKey() {
        return publicKey;
    }

    public void setPublicKey(String publicKey) {
        this.publicKey = publicKey;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}

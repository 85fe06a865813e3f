package com.ixvitro.utils.walletutils;

/**
 * An RSA key pair, each key in Base64 (public X.509, private PKCS#8).
 */
public class RSAObject {

    private final String publicKey;
    private final String privateKey;

    public RSAObject(String publicKey, String privateKey) {
        this.publicKey = publicKey;
        this.privateKey = privateKey;
    }

    public String getPublicKey() {
        return publicKey;
    }

    public String getPrivateKey() {
        return privateKey;
    }
}

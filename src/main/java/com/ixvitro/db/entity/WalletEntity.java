/*
 * Plain holder of one wallet's keys and display data with a getter and setter per field and no
 * logic. Every field except the boxed id is a string, and nothing here checks or converts values.
 * An amount or a time is kept exactly as the caller formatted it, each setter stores the reference
 * it is given, and any field never set reads back as null.
 */
package com.ixvitro.db.entity;

/**
 * A wallet kept on the device (table WALLET_ENTITY). coinsName is "ETH" for ETH wallets and null
 * for the wallets of the app's own token (WalletHandle).
 */
public class WalletEntity {

    /**
     * Boxed Long, null until setId is called.
     */
    private Long id;
    private String address;
    private String publicKey;
    private String privateKey;
    private String password;
    private String keystore;
    private String mnemonic;
    private String mnemonicPath;
    private String coinsName;
    private String stringTokenName;
    /**
     * A string, not a number, so any arithmetic on it needs the caller to parse it first, and
     * parsing fails if it holds text that is not a number.
     */
    private String amount;
    private String type;
    /**
     * Also a plain string with no format enforced here, so comparisons on it are textual unless
     * the caller parses it.
     */
    private String createTime;
    private String spare;

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAddress() {
        return this.address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPublicKey() {
        return this.publicKey;
    }

    public void setPublicKey(String publicKey) {
        this.publicKey = publicKey;
    }

    public String getPrivateKey() {
        return this.privateKey;
    }

    public void setPrivateKey(String privateKey) {
        this.privateKey = privateKey;
    }

    public String getPassword() {
        return this.password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getKeystore() {
        return this.keystore;
    }

    public void setKeystore(String keystore) {
        this.keystore = keystore;
    }

    public String getMnemonic() {
        return this.mnemonic;
    }

    public void setMnemonic(String mnemonic) {
        this.mnemonic = mnemonic;
    }

    public String getMnemonicPath() {
        return this.mnemonicPath;
    }

    public void setMnemonicPath(String mnemonicPath) {
        this.mnemonicPath = mnemonicPath;
    }

    public String getCoinsName() {
        return this.coinsName;
    }

    public void setCoinsName(String coinsName) {
        this.coinsName = coinsName;
    }

    public String getStringTokenName() {
        return this.stringTokenName;
    }

    public void setStringTokenName(String stringTokenName) {
        this.stringTokenName = stringTokenName;
    }

    public String getAmount() {
        return this.amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCreateTime() {
        return this.createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getSpare() {
        return this.spare;
    }

    public void setSpare(String spare) {
        this.spare = spare;
    }
}

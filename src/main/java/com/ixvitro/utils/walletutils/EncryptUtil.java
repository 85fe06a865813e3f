/*
 * Hashes strings to lowercase hex and decrypts AES text keyed by a hash of a password. The two
 * trade numbers both hash the same signature text from TradePPBody.genString, so they stay in step
 * for one body.
 */
package com.ixvitro.utils.walletutils;

import android.util.Base64;

import com.blankj.utilcode.util.EncryptUtils;
import com.ixvitro.paperplane.popular.util.TradePPBody;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class EncryptUtil {

    /**
     * MD5，小写十六进制
     */
    public static String encryptMD5(String data) {
        // Lowercased so the hex matches whatever case the library returns.
        return EncryptUtils.encryptMD5ToString(data).toLowerCase();
    }

    /**
     * SHA1，小写十六进制
     */
    public static String encryptSHA1(String data) {
        return EncryptUtils.encryptSHA1ToString(data).toLowerCase();
    }

    /**
     * Decrypts Base64 text sealed with AES/ECB/PKCS5Padding under the MD5 of key; "" when it is
     * not such text.
     */
    public static String decryptAES(String content, String key) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            // The MD5 digest is 16 bytes, so the cipher runs as AES-128.
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(EncryptUtils.encryptMD5(key.getBytes(StandardCharsets.UTF_8)), "AES"));
            return new String(cipher.doFinal(Base64.decode(content, Base64.DEFAULT)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Bad Base64, wrong key or broken padding all end here as "".
            return "";
        }
    }

    /**
     * 交易号：签名内容的 MD5
     */
    public static String genTradePPNo(TradePPBody body) {
        return encryptMD5(body.genString());
    }

    /**
     * 游戏订单号：交易时间的数字加签名内容 MD5 的前 8 位
     */
    public static String genTradePPGameNo(TradePPBody body) {
        // A trade time of "12:30:45" keeps only its digits, "123045", followed by the first 8 hex
        // characters of the MD5.
        return body.getTradeTime().replaceAll("\\D", "") + encryptMD5(body.genString()).substring(0, 8);
    }
}

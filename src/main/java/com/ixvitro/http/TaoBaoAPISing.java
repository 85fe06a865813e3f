/*
 * Produces request signatures as uppercase hex. signTopRequest sorts the parameter names and joins
 * each name with its value, skipping blank ones. It then takes either an HMAC-MD5 of that text
 * keyed with the secret or an MD5 of the text wrapped in the secret. getTaoBaoKeSign uses the HMAC
 * form with AppSecret, and crypto failures reach callers as IOException.
 */
package com.ixvitro.http;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class TaoBaoAPISing {
    public static String AppSecret = "YOUR_APP_SECRET";
    //    淘宝客
    public static String app_key = "YOUR_APP_KEY";
    public static String adzone_id = "YOUR_ADZONE_ID";
    public static String pid = "YOUR_PID";

    /**
     * 签名方式:md5
     */
    public static final String SIGN_METHOD_MD5 = "md5";

    /**
     * 签名方式:hmac
     */
    public static final String SIGN_METHOD_HMAC = "hmac";

    public static final String CHARSET_UTF8 = "utf-8";
    /**
     * 请求响应内容GZIP编码压缩
     */
    public static final String CONTENT_ENCODING_GZIP = "gzip";

    public static String getTaoBaoKeSign(Map<String, String> paramMap) throws IOException {
        return signTopRequest(paramMap, AppSecret, SIGN_METHOD_HMAC);
    }

    public static String signTopRequest(Map<String, String> params, String secret, String signMethod) throws IOException {
        // 第一步：把参数名排序
        String[] keys = params.keySet().toArray(new String[0]);
        // Uses natural String order, which is case-sensitive, so "B" sorts before "a".
        Arrays.sort(keys);

        // 第二步：把所有参数名和参数值串在一起
       StringBuilder query = new StringBuilder();
        // For "md5" the secret goes on both ends: params {b=2, a=1} with secret S sign "Sa1b2S".
        // Any method other than "hmac" takes the MD5 branch, but only "md5" adds the leading
        // secret.
        if (SIGN_METHOD_MD5.equals(signMethod)) {
            query.append(secret);
        }
        for (String key : keys) {
            String value = params.get(key);
            // A pair is dropped when its name or its value is null, empty or only whitespace.
            if (isNotEmpty(key) && isNotEmpty(value)) {
                query.append(key).append(value);
            }
        }

        // 第三步：使用MD5/HMAC加密
        byte[] bytes;
        if (SIGN_METHOD_HMAC.equals(signMethod)) {
            // In HMAC mode the text is just the pairs, "a1b2" in the example above, with the
            // secret used only as the key.
            bytes = encryptHMAC(query.toString(), secret);
        } else {
            query.append(secret);
            bytes = encryptMD5(query.toString());
        }

        // 第四步：把二进制转化为大写的十六进制
        return byte2hex(bytes);
    }

    private static byte[] encryptHMAC(String content, String secret) throws IOException {
        byte[] bytes = null;
        try {
            SecretKey secretKey = new SecretKeySpec(secret.getBytes(CHARSET_UTF8), "HmacMD5");
            Mac mac = Mac.getInstance(secretKey.getAlgorithm());
            mac.init(secretKey);
            bytes = mac.doFinal(content.getBytes(CHARSET_UTF8));
        }catch (GeneralSecurityException e){
            // Wrapped so that callers have only IOException to handle.
            throw new IOException(e.toString());
        }

        return bytes;
    }

    private static byte[] encryptMD5(String content) throws IOException {
        return encryptMD5(content.getBytes(CHARSET_UTF8));
    }

    private static byte[] encryptMD5(byte[] data) throws IOException {
        byte[] bytes = null;
        try{
            final MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            bytes = messageDigest.digest(data);
        }catch (GeneralSecurityException e){
            throw new IOException(e.toString());
        }
        return bytes;
    }

    private static String byte2hex(byte[] bytes) {
        StringBuilder sign = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0xFF turns a negative byte such as -1 into 255, giving "ff". Single
            // digits get a leading zero, so each byte makes two characters and a 16-byte digest
            // becomes 32.
            String hex = Integer.toHexString(bytes[i] & 0xFF);
            if (hex.length() == 1) {
                sign.append("0");
            }
            sign.append(hex.toUpperCase());
        }
        return sign.toString();
    }



    /**
     * Returns true as soon as one non-whitespace character is found, so " x" passes and "   "
     * fails.
     */
    private static boolean isNotEmpty(String str) {
        int strLen;
        if (str == null || (strLen = str.length()) == 0) {
            return false;
        }
        for (int i = 0; i < strLen; i++) {
            if (!Character.isWhitespace(str.charAt(i))) {
                return true;
            }
        }
        return false;
    }
}

/*
 * Creates RSA key pairs and signs or checks data with them, moving every key and signature as
 * Base64 text through the shared encode and decode helpers. genRSAObject stores public keys as
 * X.509 and private keys as PKCS#8, the same forms sign and verify decode, so a generated pair can
 * be used with them directly. A signature from sign with one key of a pair checks true in verify
 * with the other key of that pair over the same bytes.
 */
package com.ixvitro.utils.walletutils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

/**
 * RSA keys and SHA1withRSA signatures, keys and signatures in Base64 without line breaks (they
 * travel in headers and JSON).
 */
public class RSAUtils {

    private static final String KEY_ALGORITHM = "RSA";
    private static final String SIGNATURE_ALGORITHM = "SHA1withRSA";
    private static final int KEY_SIZE = 1024;

    /**
     * 生成密钥对
     */
    public static RSAObject genRSAObject() throws NoSuchAlgorithmException {
        KeyPairGenerator generator = KeyPairGenerator.getInstance(KEY_ALGORITHM);
        generator.initialize(KEY_SIZE);
        KeyPair keyPair = generator.generateKeyPair();
        return new RSAObject(encode(keyPair.getPublic().getEncoded()), encode(keyPair.getPrivate().getEncoded()));
    }

    /**
     * 用私钥对 content 的 UTF-8 字节签名
     */
    public static String sign(String content, String privateKey) throws Exception {
        // Signer and verifier must use the same bytes, so text is always signed as UTF-8.
        return sign(content.getBytes(StandardCharsets.UTF_8), privateKey);
    }

    public static String sign(byte[] data, String privateKey) throws Exception {
        KeyFactory keyFactory = KeyFactory.getInstance(KEY_ALGORITHM);
        Signature signature = Signature.getInstance(SIGNATURE_ALGORITHM);
        // The private key must be PKCS#8, as getEncoded gives it in genRSAObject; any other
        // encoding fails in generatePrivate.
        signature.initSign(keyFactory.generatePrivate(new PKCS8EncodedKeySpec(decode(privateKey))));
        signature.update(data);
        return encode(signature.sign());
    }

    /**
     * 用公钥验签
     */
    public static boolean verify(byte[] data, String publicKey, String sign) throws Exception {
        KeyFactory keyFactory = KeyFactory.getInstance(KEY_ALGORITHM);
        Signature signature = Signature.getInstance(SIGNATURE_ALGORITHM);
        // The public key must be X.509, the form genRSAObject stores.
        signature.initVerify(keyFactory.generatePublic(new X509EncodedKeySpec(decode(publicKey))));
        signature.update(data);
        // A signature that does not match gives false; badly formed signature bytes can throw
        // instead.
        return signature.verify(decode(sign));
    }

    private static String encode(byte[] bytes) {
        // NO_WRAP keeps the text on one line with no line breaks.
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    private static byte[] decode(String base64) {
        return Base64.decode(base64, Base64.NO_WRAP);
    }
}

/*
 * Part of the server stand-in (see StubServer): password hashes and RSA signatures as the app makes them
 * (MD5/SHA1 in lowercase hex; SHA1withRSA, X.509 public keys and signatures in Base64), and the check of
 * signed requests (headers uId, time, sign = the uid's signature over uId + time).
 */
package stubserver;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;

public final class Auth {
    private Auth() {
    }

    public static String md5(String s) {
        return digest("MD5", s);
    }

    public static String sha1(String s) {
        return digest("SHA-1", s);
    }

    private static String digest(String algorithm, String s) {
        try {
            return hex(MessageDigest.getInstance(algorithm).digest(s.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) sb.append(String.format("%02x", b & 0xff));
        return sb.toString();
    }

    /** Whether sign is publicKey's SHA1withRSA signature of content's UTF-8 bytes; false for malformed input. */
    public static boolean verify(String content, String publicKey, String sign) {
        if (content == null || publicKey == null || sign == null) return false;
        try {
            Signature s = Signature.getInstance("SHA1withRSA");
            s.initVerify(KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.getMimeDecoder().decode(publicKey))));
            s.update(content.getBytes(StandardCharsets.UTF_8));
            return s.verify(Base64.getMimeDecoder().decode(sign));
        } catch (Exception e) {
            return false;
        }
    }

    /** The user who signed the request with the key registered at login2; refused (401) otherwise. */
    public static State.User signedUser(State state, StubServer.Request req) throws StubServer.Refused {
        String time = req.headers.get("time");
        State.User u = state.user(req.uid());
        if (u == null || !verify(req.uid() + time, u.puk, req.headers.get("sign"))) {
            throw new StubServer.Refused(401, "请重新登录");
        }
        return u;
    }
}

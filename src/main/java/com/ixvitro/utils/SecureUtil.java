/*
 * Static helpers for hashing strings, building request signatures, XOR-transforming text, making
 * random codes and reading this app's signing certificate. md5 turns a string into a lowercase hex
 * digest using the algorithm named by SIGN_ALGORITHMS, and getRequestSign builds a sorted
 * key=value string and passes it through md5. apkMd5 and getSHA1 read the first signature of the
 * running package through the Context stored by initContext, so initContext must run before either
 * of them. They render bytes with the colon-separated upper-case hex helpers at the bottom. encode
 * and decode share the same XOR loop over KEY_BYTE.
 */
package com.ixvitro.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.io.ByteArrayInputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

/**
 * 加密工具类
 */
public final class SecureUtil {

    /**
     * Shared by apkMd5 and getSHA1; if it is never set, apkMd5 catches the failure and returns an
     * empty string while getSHA1 throws.
     */
    private static Context context;

    public static void initContext(Context context1) {
        context = context1;
    }

    private static final String DEFAULT_CHARSET = "UTF-8";
    private static final Charset CHARSET = Charset.forName(DEFAULT_CHARSET);
    private static final String KEY = "";
    private static final String SIGN_ALGORITHMS = "";
    private static final String ALGORITHM = "RSA";
    /**
     * Derived once from KEY in UTF-8; encode and decode XOR every input byte with each of these
     * bytes.
     */
    private static byte[] KEY_BYTE = KEY.getBytes(CHARSET);

    /**
     * Null input gives null, and an unavailable algorithm or charset returns the input unchanged
     * instead of a digest.
     */
    public static String md5(String data) {
        if (data == null) return null;
        MessageDigest instance;
        byte[] digest;
        try {
            instance = MessageDigest.getInstance(SIGN_ALGORITHMS);
            instance.reset();
            instance.update(data.getBytes(DEFAULT_CHARSET));
        } catch (NoSuchAlgorithmException e) {
            return data;
        } catch (UnsupportedEncodingException e) {
            return data;
        }
        digest = instance.digest();
        StringBuilder sb = new StringBuilder();
        //字节数组转换为 十六进制 数
        for (int i = 0; i < digest.length; i++) {
            // 0xFF & widens the signed byte to 0..255 so negative bytes don't print as ffffff..;
            // values under 16 get a leading zero, e.g. 0x0a gives "a" then "0a", so every byte
            // yields exactly two characters.
            if (Integer.toHexString(0xFF & digest[i]).length() == 1) {
                sb.append("0").append(Integer.toHexString(0xFF & digest[i]));
            } else {
                sb.append(Integer.toHexString(0xFF & digest[i]));
            }
        }
        return sb.toString();
    }

    /**
     * 获取签名的 MD5 值
     */
    public static String apkMd5() {
        // Any exception is printed and the builder is returned as it stands; since appending is
        // the last step of the try, that result is empty.
        StringBuilder contentTypeBuilder = new StringBuilder();
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] signs = packageInfo.signatures;
            Signature sign = signs[0];
            MessageDigest md = MessageDigest.getInstance(SIGN_ALGORITHMS);
            md.update(sign.toByteArray());
            byte[] digest = md.digest();
            byte[] data = digest;
            // toHexString gives upper-case pairs joined by ':', unlike the lowercase unseparated
            // output of md5.
            contentTypeBuilder.append(toHexString(data));
        } catch (Exception e) {
            e.printStackTrace();
            return contentTypeBuilder.toString();
        }
        return contentTypeBuilder.toString();
    }

    //获取SHA1值
    public static String getSHA1() {
        PackageManager packageManager = context.getPackageManager();
        String packageName = context.getPackageName();
        PackageInfo packageInfo = null;
        try {
            packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Only the first signature is used; its bytes are parsed as an X.509 certificate and the
        // certificate's encoded form is hashed with SHA1.
        byte[] cert = packageInfo.signatures[0].toByteArray();
        ByteArrayInputStream input = new ByteArrayInputStream(cert);
        CertificateFactory cf = null;
        try {
            cf = CertificateFactory.getInstance("");
        } catch (CertificateException e) {
            e.printStackTrace();
        }
        X509Certificate c = null;
        try {
            c = (X509Certificate) cf.generateCertificate(input);
        } catch (CertificateException e) {
            e.printStackTrace();
        }
        // Stays null if hashing or encoding fails; on success it reads like "AB:01:..." from
        // byte2HexFormatted.
        String hexString = null;
        try {
            MessageDigest md = MessageDigest.getInstance("SHA1");
            byte[] publicKey = md.digest(c.getEncoded());
            hexString = byte2HexFormatted(publicKey);
        } catch (NoSuchAlgorithmException e1) {
            e1.printStackTrace();
        } catch (CertificateEncodingException e) {
            e.printStackTrace();
        }
        return hexString;
    }

    /**
     * Ignores mac and returns an empty string.
     */
    public static String checkInSign(String mac) {
        return "";
    }

    /**
     * 接口签名序列
     * TreeMap 按 key 排序
     */
    public static String getRequestSign(Map<String, String> map, String sigKey, String timestamp) {
        // The TreeMap copy puts keys in natural order whatever the order of map; each value is
        // URL-decoded, and a trailing '&' stays before the '|'. Example: {b=2, a=1%2B}, timestamp
        // 123, sigKey k gives "a=1+&b=2&|123|k" before md5. A decoding exception is printed and
        // ends the loop, so later keys are left out but the timestamp and key are still appended.
        StringBuilder build = new StringBuilder();
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.putAll(map);
        Iterator<String> iterator = treeMap.keySet().iterator();
        try {
            while (iterator.hasNext()) {
                String str = iterator.next();
                // The "sign" entry is skipped so a map that already carries its signature produces
                // the same string as one without it.
                if (!"sign".equals(str)) {
                    build.append(str).append("=");
                    String treeMapVal = treeMap.get(str);
                    build.append(URLDecoder.decode(treeMapVal, DEFAULT_CHARSET)).append("&");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        build = build.append("|").append(timestamp).append("|").append(sigKey);
        return md5(build.toString());
    }

    /**
     * 按密钥字节异或加密
     */
    public static byte[] encode(String s) {
        // Each byte is XORed with every key byte in turn, which nets out to one XOR with all key
        // bytes combined; running the loop twice on the same bytes restores them.
        byte[] bytes = s.getBytes(CHARSET);
        for (int i = 0, len1 = bytes.length; i < len1; i++) {
            for (byte k : KEY_BYTE) {
                bytes[i] ^= k;
            }
        }
        return bytes;
    }

    /**
     * 按密钥字节异或解密
     */
    public static String decode(String s) {
        // Same XOR as encode, applied to the UTF-8 bytes of s; the result is built with new
        // String(bytes), which uses the platform default charset rather than CHARSET.
        byte[] bytes = s.getBytes(CHARSET);
        for (int i = 0, len1 = bytes.length; i < len1; i++) {
            for (byte k : KEY_BYTE) {
                bytes[i] ^= k;
            }
        }
        return new String(bytes);
    }

    /**
     * 生成随机 32 位 code
     */
    public static String generateRandomCode() {
        // Each of the 32 positions first picks one of three classes with equal chance: 65 plus
        // 0..25 gives 'A'..'Z', 97 plus 0..25 gives 'a'..'z', or a digit 0..9. So each digit has
        // chance 1/30 per position and each letter 1/78; default is unreachable because nextInt(3)
        // only yields 0..2.
        Random rand = new SecureRandom();
        StringBuilder buffer = new StringBuilder();
        for (int i = 0; i < 32; i++) {
            int randNum = rand.nextInt(3);
            switch (randNum) {
                case 0: {
                    int val = rand.nextInt(26) + 65;
                    buffer.append(String.valueOf((char) val));
                    break;
                }
                case 1: {
                    int val = rand.nextInt(26) + 97;
                    buffer.append(String.valueOf((char) val));
                    break;
                }
                case 2: {
                    int number = rand.nextInt(10);
                    buffer.append(String.valueOf(number));
                    break;
                }
                default:
                    break;
            }
        }
        return buffer.toString();
    }

    ///////////////////////// 工具方法 /////////////////////////////////

    private static String byte2HexFormatted(byte[] arr) {
        StringBuilder str = new StringBuilder(arr.length * 2);
        for (int i = 0; i < arr.length; i++) {
            // toHexString sign-extends negative bytes, e.g. (byte)0xAB gives "ffffffab", so only
            // the last two characters are kept; single digits get a leading zero.
            String h = Integer.toHexString(arr[i]);
            int l = h.length();
            if (l == 1) h = "0" + h;
            if (l > 2) h = h.substring(l - 2, l);
            str.append(h.toUpperCase());
            // A ':' goes between pairs only, never after the last one.
            if (i < (arr.length - 1)) str.append(':');
        }
        return str.toString();
    }

    private static String toHexString(byte[] b) {
        // Same output format as byte2HexFormatted, built nibble by nibble through byte2hex; an
        // empty array gives an empty string.
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < b.length; ++i) {
            byte2hex(b[i], buffer);
            if (i < b.length - 1) {
                buffer.append(":");
            }
        }
        return buffer.toString();
    }

    private static void byte2hex(byte b, StringBuffer buf) {
        char[] hexChars = new char[]{'0', '1', '2', '3', '4', '5',
                '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E',
                'F'};
        // Masking before the shift keeps high in 0..15 even for negative bytes; e.g. 0x3C yields
        // '3' then 'C'.
        int high = (b & 0xf0) >> 4;
        int low = b & 0x0f;
        buf.append(hexChars[high]);
        buf.append(hexChars[low]);
    }


}

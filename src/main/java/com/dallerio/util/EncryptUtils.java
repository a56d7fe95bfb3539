/*
 * Hashes text with MD5 and writes the 16 digest bytes out as hexadecimal text.
 */
package com.dallerio.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 加密工具
 */
public class EncryptUtils {

    /**
     * 文本的 MD5 摘要，32 位小写十六进制（调用方转大写后与 userPassword 比较）
     */
    public static String EncodingMD5(String text) {
        try {
            // text must not be null; it is encoded as UTF-8 before hashing.
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // %02x pads each byte to two digits and prints negative bytes as unsigned, so 0x0a
                // becomes "0a" and -1 becomes "ff". The result is always 32 characters.
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // MD5 is a required algorithm on the Java platform, so this branch is not expected to
            // run.
            throw new IllegalStateException(e);
        }
    }
}

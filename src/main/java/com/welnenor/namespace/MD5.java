/*
 * Hashes a string's default-charset bytes with MD5 and returns 32 lowercase hex digits; main
 * prints one such hash.
 */
package com.welnenor.namespace;

import java.math.BigInteger;
import java.security.MessageDigest;

class MD5 {
    public static String getMD5(String input) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] messageDigest = md.digest(input.getBytes());
            BigInteger number = new BigInteger(1, messageDigest);
            String md5 = number.toString(16);

            // BigInteger drops leading zeros, so a digest whose first byte is 0x0a yields 31
            // digits and gets one "0" prepended.
            while (md5.length() < 32) {
                md5 = "0" + md5;
            }

            return md5;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void main(String[] args) throws Exception {
        System.out.println(getMD5("Javarmi.com"));
    }
}

/*
 * Checks that MD5.getMD5 gives the 32-digit lowercase hex digest, and that main prints one digest.
 */
package com.welnenor.namespace;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import org.junit.Test;

public class MD5Test {

    @Test
    public void givesThe32DigitHexDigest() throws Exception {
        // The digest of "a" starts with a zero digit.
        assertEquals("0cc175b9c0f1b6a831c399e269772661", MD5.getMD5("a"));

        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // System.out is redirected to capture what main prints. The finally block restores it even
        // if main throws.
        System.setOut(new PrintStream(printed));
        try {
            MD5.main(new String[0]);
        } finally {
            System.setOut(out);
        }
        // main prints the digest of the same fixed input the test hashes here.
        assertEquals(MD5.getMD5("Javarmi.com"), printed.toString().trim());
    }
}

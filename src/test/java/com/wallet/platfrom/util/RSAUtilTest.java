/*
 * Exercises RSAUtil end to end with key files created in a temporary folder. Data is encrypted and
 * signed with a private key, then decrypted and verified with the matching public key, once with
 * an explicit charset and once with a blank one. Two failure cases are checked: a signature from a
 * different key pair, and ciphertext with one hex digit changed. Both must report signRight false
 * and leave data null.
 */
package com.wallet.platfrom.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class RSAUtilTest {

    // 多段长度、含多字节字符的业务数据
    private static final String DATA = "symbol=LKC&addresses="
            + new String(new char[40]).replace("\0", "哈哈哈啊哈哈哈,");

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Returns the public path at index 0 and the private path at index 1; the tests index by this
     * order.
     */
    private String[] makeKeys(String name) {
        String publicKeyFile = new File(folder.getRoot(), name + "-public.key").getPath();
        String privateKeyFile = new File(folder.getRoot(), name + "-private.key").getPath();
        RSAUtil.makeKeyFile(publicKeyFile, privateKeyFile);
        return new String[] { publicKeyFile, privateKeyFile };
    }

    @Test
    public void roundTripWithGivenAndBlankCharset() throws Exception {
        String[] keys = makeKeys("roundTrip");
        // The blank charset takes the default-charset path. The round trip only holds if
        // encryption and decryption resolve it to the same charset.
        String[] charsets = { "UTF-8", " " };
        for (int i = 0; i < charsets.length; i++) {
            RSAResult encripted = RSAUtil.encript(keys[1], DATA, charsets[i]);
            // 2048位密钥的签名为256字节
            assertEquals(512, encripted.getSign().length());
            RSAResult decripted = RSAUtil.decript(keys[0], encripted.getData(), encripted.getSign(), charsets[i]);
            assertTrue(decripted.isSignRight());
            assertEquals(DATA, decripted.getData());
        }
    }

    @Test
    public void mismatchedSignLeavesDataUnset() throws Exception {
        String[] keys = makeKeys("mismatch");
        String[] otherKeys = makeKeys("other");
        RSAResult encripted = RSAUtil.encript(keys[1], DATA, "UTF-8");
        RSAResult otherSigned = RSAUtil.encript(otherKeys[1], DATA, "UTF-8");

        // Valid ciphertext is paired with a signature made by an unrelated private key.
        RSAResult wrongKey = RSAUtil.decript(keys[0], encripted.getData(), otherSigned.getSign(), "UTF-8");
        assertFalse(wrongKey.isSignRight());
        assertNull(wrongKey.getData());

        String data = encripted.getData();
        // Replacing the first hex digit with '1' if it was '0', else with '0', guarantees the data
        // actually changes. The test expects a failed signature with null data rather than an
        // exception.
        String changed = (data.charAt(0) == '0' ? "1" : "0") + data.substring(1);
        RSAResult changedData = RSAUtil.decript(keys[0], changed, encripted.getSign(), "UTF-8");
        assertFalse(changedData.isSignRight());
        assertNull(changedData.getData());
    }
}

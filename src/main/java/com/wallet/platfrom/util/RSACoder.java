/*
 * Hex-text front end for RSA with no instance state. getKey deserializes a Key object from a file
 * and returns its encoding as hex. toPrivateKey and toPublicKey read that hex back as PKCS#8 and
 * X.509 key data. Encryption with the private key and decryption with the public key go through
 * doFinalByBlock, because one RSA operation handles at most one modulus-sized block. sign and
 * verify use SHA1withRSA over raw bytes and carry signatures as hex.
 */
package com.wallet.platfrom.util;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.security.Key;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.interfaces.RSAKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA编码工具<br/>
 *     密钥、数据、签名均以十六进制文本表示<br/>
 */
public final class RSACoder {

    private final static String KEY_ALGORITHM = "RSA";

    private final static String SIGNATURE_ALGORITHM = "SHA1withRSA";

    // PKCS#1填充占用的字节数
    private final static int PADDING_SIZE = 11;

    /**
     * Lowercase digits make bytes2Hex output lowercase, while hex2Bytes accepts either case
     * through Integer.parseInt.
     */
    private final static char[] HEX_CHARS = "0123456789abcdef".toCharArray();

    private RSACoder() {
    }

    /**
     * 读取密钥文件中序列化的密钥
     *
     * @param keyFile 密钥文件地址
     * @return 密钥编码的十六进制文本
     */
    public static String getKey(String keyFile) throws Exception {
        FileInputStream fis = null;
        ObjectInputStream ois = null;
        try {
            fis = new FileInputStream(keyFile);
            ois = new ObjectInputStream(fis);
            // readObject deserializes whatever the file holds. A non-Key object fails on this cast
            // with ClassCastException.
            Key key = (Key) ois.readObject();
            return bytes2Hex(key.getEncoded());
        } finally {
            // ois is closed first, which also closes fis. fis is still closed on its own for the
            // case where the ObjectInputStream constructor threw and ois stayed null.
            if (ois != null) {
                try {
                    ois.close();
                } catch (Exception e) {
                    // 忽略任何异常
                }
            }
            if (fis != null) {
                try {
                    fis.close();
                } catch (Exception e) {
                    // 忽略任何异常
                }
            }
        }
    }

    /**
     * 使用私钥分段加密
     */
    public static byte[] encryptByPrivateKey(byte[] data, String privateKey) throws Exception {
        PrivateKey key = toPrivateKey(privateKey);
        Cipher cipher = Cipher.getInstance(KEY_ALGORITHM);
        cipher.init(Cipher.ENCRYPT_MODE, key);
        // Each plaintext chunk leaves room for PKCS#1 padding. With a 2048-bit key a chunk is 256
        // - 11 = 245 bytes, so 500 bytes split into 245 + 245 + 10 and produce 3 × 256 = 768 bytes
        // of ciphertext.
        return doFinalByBlock(cipher, data, blockSize((RSAKey) key) - PADDING_SIZE);
    }

    /**
     * 使用公钥分段解密
     */
    public static byte[] decryptByPublicKey(byte[] data, String publicKey) throws Exception {
        PublicKey key = toPublicKey(publicKey);
        Cipher cipher = Cipher.getInstance(KEY_ALGORITHM);
        cipher.init(Cipher.DECRYPT_MODE, key);
        // Ciphertext is cut into full 256-byte blocks for a 2048-bit key. Input whose length is
        // not a multiple of the block size leaves a short last chunk that doFinal rejects.
        return doFinalByBlock(cipher, data, blockSize((RSAKey) key));
    }

    /**
     * 使用私钥对数据签名
     *
     * @return 签名的十六进制文本
     */
    public static String sign(byte[] data, String privateKey) throws Exception {
        Signature signature = Signature.getInstance(SIGNATURE_ALGORITHM);
        signature.initSign(toPrivateKey(privateKey));
        signature.update(data);
        return bytes2Hex(signature.sign());
    }

    /**
     * 使用公钥验证数据的签名
     *
     * @return 签名与数据相符时为true
     */
    public static boolean verify(byte[] data, String publicKey, String sign) throws Exception {
        Signature signature = Signature.getInstance(SIGNATURE_ALGORITHM);
        signature.initVerify(toPublicKey(publicKey));
        signature.update(data);
        // The hex signature is turned back into bytes first. Because hex2Bytes drops a trailing
        // odd character, malformed hex may simply fail verification instead of throwing.
        return signature.verify(hex2Bytes(sign));
    }

    /**
     * 字节数组转十六进制文本
     */
    public static String bytes2Hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0x0f undoes the sign extension of negative bytes. For example, -1
            // (0xff) >> 4 is still -1, and & 0x0f gives 15, which maps to 'f'.
            sb.append(HEX_CHARS[(bytes[i] >> 4) & 0x0f]);
            sb.append(HEX_CHARS[bytes[i] & 0x0f]);
        }
        return sb.toString();
    }

    /**
     * 十六进制文本转字节数组
     */
    public static byte[] hex2Bytes(String hex) {
        // Integer division makes an odd-length string ignore its last character. A non-hex pair
        // throws NumberFormatException.
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return bytes;
    }

    private static PrivateKey toPrivateKey(String privateKey) throws Exception {
        KeyFactory keyFactory = KeyFactory.getInstance(KEY_ALGORITHM);
        return keyFactory.generatePrivate(new PKCS8EncodedKeySpec(hex2Bytes(privateKey)));
    }

    private static PublicKey toPublicKey(String publicKey) throws Exception {
        KeyFactory keyFactory = KeyFactory.getInstance(KEY_ALGORITHM);
        return keyFactory.generatePublic(new X509EncodedKeySpec(hex2Bytes(publicKey)));
    }

    // 密钥长度对应的字节数，即一段密文的长度
    private static int blockSize(RSAKey key) {
        // Rounds the modulus bit length up to whole bytes: 2048 bits give 256, and 1025 bits give
        // 129.
        return (key.getModulus().bitLength() + 7) / 8;
    }

    private static byte[] doFinalByBlock(Cipher cipher, byte[] data, int blockSize) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Empty data never calls doFinal and yields an empty array. Each doFinal resets the
        // cipher, so the same instance serves every chunk.
        for (int offset = 0; offset < data.length; offset += blockSize) {
            out.write(cipher.doFinal(data, offset, Math.min(blockSize, data.length - offset)));
        }
        return out.toByteArray();
    }
}

/*
 * Creates RSA key pairs as files, then uses them to protect business strings: encript encrypts
 * with a private key and signs the ciphertext, and decript checks that signature with the matching
 * public key before decrypting. Both read the key text for a file path through RSACoder.getKey and
 * keep it in KEY_MAP, so each path is loaded once per process. encript's hex data and sign are
 * meant to be passed unchanged to decript, with the public key from the same pair.
 */
package com.wallet.platfrom.util;

import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.security.Key;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * RSA加密、验签工具<br/>
 *     使用私钥对业务数据加密，并对加密后的数据进行签名<br/>
 *     使用公钥验证签名，并解开业务数据<br/>
 */
public final class RSAUtil {

    // 按密钥文件路径缓存读取到的密钥
    private final static Map<String, String> KEY_MAP = new ConcurrentHashMap<String, String>();

    /**
     * 生成RSA密钥对，并分别写入公钥文件和私钥文件
     */
    public static void makeKeyFile(String publicKeyFilePath, String privateKeyFilePath) {
        // If RSA is unavailable, the exception is only printed and keyPairGen stays null, so the
        // method returns without writing either file or reporting failure.
        KeyPairGenerator keyPairGen = null;
        try {
            keyPairGen = KeyPairGenerator.getInstance("RSA");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (keyPairGen != null) {
            // Each generated pair uses a 2048-bit modulus.
            keyPairGen.initialize(2048);
            KeyPair keyPair = keyPairGen.generateKeyPair();
            // The private key file is written first, and write2KeyFile throws a RuntimeException
            // on failure, so a failed private write means no public file is written.
            write2KeyFile(privateKeyFilePath, keyPair.getPrivate());
            write2KeyFile(publicKeyFilePath, keyPair.getPublic());
        }
    }

    /**
     * 使用RSA私钥对数据进行加密和签名
     * 
     * @param keyFile RSA私钥地址
     * @param data 业务数据
     * @param charset 字符集，为null或trim后为空时，按平台默认字符集
     * @return {@link RSAResult}
     */
    public static RSAResult encript(String keyFile, String data, String charset) throws Exception {
        // Once a path has been loaded it stays in KEY_MAP, so replacing the key file on disk has
        // no effect on later calls in the same process.
        if (KEY_MAP.get(keyFile) == null) {
            KEY_MAP.put(keyFile, RSACoder.getKey(keyFile));
        }
        String privateKey = KEY_MAP.get(keyFile);

        // A charset of null or only spaces, such as " ", falls back to the platform default
        // charset on both sides.
        boolean useCharset = charset != null && charset.trim().length() > 0;
        byte[] datas = useCharset ? data.getBytes(charset) : data.getBytes();
        byte[] encodedData = RSACoder.encryptByPrivateKey(datas, privateKey);
        
        RSAResult result = new RSAResult();
        // The signature is computed over the raw encrypted bytes, not over the hex string stored
        // in data.
        result.setData(RSACoder.bytes2Hex(encodedData));
        result.setSign(RSACoder.sign(encodedData, privateKey));
        
        return result;
    }

    /**
     * 使用RSA公钥验证数据的签名，并对数据进行解密
     * 
     * @param keyFile RSA公钥地址
     * @param data 加密数据：使用{@link RSACoder#encryptByPrivateKey(byte[], String)}加密
     * @param sign 数据签名：使用{@link RSACoder#sign(byte[], String)}签名
     * @param charset 字符集，为null或trim后为空时，按平台默认字符集
     * @return {@link RSAResult}
     */
    public static RSAResult decript(String keyFile, String data, String sign, String charset) throws Exception {
        if (KEY_MAP.get(keyFile) == null) {
            KEY_MAP.put(keyFile, RSACoder.getKey(keyFile));
        }
        String publicKey = KEY_MAP.get(keyFile);

        boolean useCharset = charset != null && charset.trim().length() > 0;
        
        RSAResult result = new RSAResult();
        
        // The hex is decoded first so that the signature is checked against the same bytes that
        // encript signed.
        byte[] encodedData = RSACoder.hex2Bytes(data);
        result.setSignRight(RSACoder.verify(encodedData, publicKey, sign));
        // When the signature does not match, no decryption is attempted and data is never set, so
        // callers must check isSignRight before reading data.
        if(result.isSignRight()){
            byte[] decodedData = RSACoder.decryptByPublicKey(encodedData, publicKey);
            result.setData(useCharset ? new String(decodedData, charset) : new String(decodedData));
        }
        
        return result;
    }

    /**
     * The key is stored with Java object serialization, and any write error is wrapped in a
     * RuntimeException.
     */
    private static void write2KeyFile(String keyFile, Key key) {
       
        ObjectOutputStream oos = null;
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(keyFile);
            oos = new ObjectOutputStream(fos);
            oos.writeObject(key);
            oos.flush();
        } catch (Exception e) {
            throw new RuntimeException(e);
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                    fos = null;
                } catch (Exception e) {
                    // 忽略任何异常
                }
            }
            if (oos != null) {
                try {
                    oos.close();
                    oos = null;
                } catch (Exception e) {
                    // 忽略任何异常
                }
            }
        }
    }
    
    /**
     * Generates a pair, then round-trips a long sample string through encript and decript with the
     * default charset and prints the results.
     */
    public static void main(String[] args) throws Exception {
        String privateKeyFile = "D:\\private2.key";
        String publicKeyFile = "D:\\public2.key";
        
        makeKeyFile(publicKeyFile, privateKeyFile);
        
        String data = "symbol=LKC&addresses=哈哈哈哈哈哈,哈哈哈啊哈哈哈,哈哈哈啊哈哈哈,哈哈哈啊哈哈哈,哈哈哈啊哈哈哈,哈哈哈啊哈哈哈,哈哈哈啊哈哈哈,哈哈哈啊哈哈哈,哈哈哈啊哈哈哈,哈哈哈啊哈哈哈,哈哈哈啊哈哈哈,哈哈哈啊哈哈哈,哈哈哈啊哈哈哈,哈哈哈啊哈哈哈,哈哈哈啊哈哈哈,哈哈哈啊哈哈哈,哈哈哈啊哈哈哈,哈哈哈啊哈哈哈,哈哈哈啊哈哈哈,哈哈哈啊哈哈哈,哈哈哈啊哈哈哈,哈哈哈啊哈哈哈,哈哈哈啊哈哈哈,哈哈哈啊哈哈哈,哈哈哈啊哈哈哈,哈哈哈啊哈哈哈,哈哈哈啊哈哈哈,哈哈哈啊哈哈哈,哈哈哈啊哈哈哈,哈哈哈啊哈哈哈,哈哈哈啊哈哈哈,哈哈哈啊哈哈哈,哈哈哈啊哈哈哈,哈哈哈啊哈哈哈,哈哈哈啊哈哈哈,哈哈哈啊哈哈哈,哈哈哈啊哈哈哈,哈哈哈啊哈哈哈,哈哈哈啊哈哈哈,哈哈哈啊哈哈哈,哈哈哈啊哈哈哈";
        RSAResult result = encript(privateKeyFile, data, null);
        System.out.println("加密 sign <== " + result.getSign());
        System.out.println("加密 data <== " + result.getData());
        
        RSAResult result2 = decript(publicKeyFile, result.getData(), result.getSign(), null);
        System.out.println("解密 isSignRight ==> " + result2.isSignRight());
        System.out.println("解密 data ==> " + result2.getData());
    }
}

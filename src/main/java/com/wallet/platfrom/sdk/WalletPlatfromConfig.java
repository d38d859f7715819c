/*
 * Plain mutable holder for the two key file paths and the charset name. Setters store values
 * exactly as passed, with no trimming, null check or file check. Any rule about a blank charset
 * must therefore be applied by the code that reads this object.
 */
package com.wallet.platfrom.sdk;

/**
 * SDK所需要的配置信息
 */
public class WalletPlatfromConfig {

    // RSA私钥文件地址
    private String privateKeyFile;

    // RSA公钥文件地址
    private String publicKeyFile;

    // 字符集，为null或trim后为空时，按平台默认字符集
    private String charset;

    public String getPrivateKeyFile() {
        return privateKeyFile;
    }

    public void setPrivateKeyFile(String privateKeyFile) {
        this.privateKeyFile = privateKeyFile;
    }

    public String getPublicKeyFile() {
        return publicKeyFile;
    }

    public void setPublicKeyFile(String publicKeyFile) {
        this.publicKeyFile = publicKeyFile;
    }

    public String getCharset() {
        return charset;
    }

    public void setCharset(String charset) {
        this.charset = charset;
    }
}

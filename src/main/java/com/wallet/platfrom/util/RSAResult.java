/*
 * Shared result for both directions. After encryption it holds hex ciphertext and hex signature.
 * After decryption it holds the decoded text and whether the signature matched.
 */
package com.wallet.platfrom.util;

/**
 * RSA加密、解密结果
 */
public class RSAResult {

    // 加密数据（十六进制）或解密后的业务数据
    private String data;

    // 数据签名（十六进制）
    private String sign;

    // 签名是否验证通过
    private boolean signRight;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public boolean isSignRight() {
        return signRight;
    }

    /**
     * signRight defaults to false, so a result that was never verified reads as failed.
     */
    public void setSignRight(boolean signRight) {
        this.signRight = signRight;
    }
}

/*
 * One pending withdrawal: a coin type, a target address and an amount. It is a plain holder whose
 * setters accept any value, including null.
 */
package com.wallet.platfrom.sdk.beans;

import java.math.BigDecimal;

/**
 * 单笔待提现数据
 */
public class WithdrawDataBean {

    // 币种型号
    private String type;

    // 提现地址
    private String address;

    // 提现数量
    private BigDecimal value;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public BigDecimal getValue() {
        return value;
    }

    /**
     * Kept as BigDecimal so the amount keeps exact decimal digits. No scale, sign or zero check is
     * made here.
     */
    public void setValue(BigDecimal value) {
        this.value = value;
    }
}

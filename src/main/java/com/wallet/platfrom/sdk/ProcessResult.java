/*
 * Plain result holder with a success flag and a message; its setters store values as given, with
 * no checks.
 */
package com.wallet.platfrom.sdk;

/**
 * 平台方处理结果
 */
public class ProcessResult {

    // 是否处理成功
    private boolean success;

    // 处理信息
    private String message;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}

/*
 * Gson model of the second Brazil registration answer, holding only a success flag that is false
 * when absent.
 */
package com.main.online.bean;

import com.google.gson.annotations.SerializedName;

public class BeanRegisterBrazilSetp2 extends BeanResponse {

    @SerializedName("success")
    private boolean success;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}

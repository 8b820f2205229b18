/*
 * Gson model of the registration answer, whose error is narrowed to a String.
 */
package com.main.online.bean;

import com.google.gson.annotations.SerializedName;

public class BeanRegiest extends BeanResponse {

    @SerializedName("is_success")
    private int is_success;
    @SerializedName("error")
    private String error;

    @Override
    public int getIs_success() {
        return is_success;
    }

    public void setIs_success(int is_success) {
        this.is_success = is_success;
    }

    @Override
    public String getError() {
        return error;
    }

    @Override
    public void setError(Object error) {
        // Any value that is not a String fails the cast with ClassCastException; null passes.
        this.error = (String) error;
    }
}

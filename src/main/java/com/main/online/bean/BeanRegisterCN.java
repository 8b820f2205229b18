/*
 * Gson model of the CN registration answer: an error_code string and a msg text, both null when
 * the JSON leaves them out.
 */
package com.main.online.bean;

import com.google.gson.annotations.SerializedName;

public class BeanRegisterCN extends BeanResponse {

    @SerializedName("error_code")
    private String error_code;
    @SerializedName("msg")
    private String msg;

    public String getError_code() {
        return error_code;
    }

    public void setError_code(String error_code) {
        this.error_code = error_code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}

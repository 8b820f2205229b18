package com.main.online.bean;

import com.google.gson.annotations.SerializedName;

public class UpdateAppInfo extends BeanResponse {

    @SerializedName("is_success")
    private int is_success;
    @SerializedName("error")
    private Object error;
    @SerializedName("version")
    private String version;
    @SerializedName("apk_url")
    private String apk_url;
    @SerializedName("desc")
    private String desc;

    @Override
    public int getIs_success() {
        return is_success;
    }

    public void setIs_success(int is_success) {
        this.is_success = is_success;
    }

    @Override
    public Object getError() {
        return error;
    }

    public void setError(Object error) {
        this.error = error;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getApk_url() {
        return apk_url;
    }

    public void setApk_url(String apk_url) {
        this.apk_url = apk_url;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}

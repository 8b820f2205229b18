package com.main.online.bean;

import com.google.gson.annotations.SerializedName;

public class BeanRegisterBrazilSetp1 extends BeanResponse {

    @SerializedName("success")
    private boolean success;
    @SerializedName("data")
    private DataBean data;

    public boolean getSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        @SerializedName("id")
        private int id;
        @SerializedName("name")
        private String name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}

/*
 * Gson model of the first Brazil registration answer: a success flag and data that holds an id and
 * a name.
 */
package com.main.online.bean;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public class BeanRegisterBrazilSetp1 extends BeanResponse {

    @SerializedName("success")
    private boolean success;
    /**
     * Null when the answer has no data key, so getData().getMap() needs a null check first.
     */
    @SerializedName("data")
    private DataBean data;

    public boolean isSuccess() {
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

        /** What step 2 posts: a deal titled with the person's name, for the person made in step 1. */
        public Map<String, String> getMap() {
            Map<String, String> map = new HashMap<>();
            map.put("title", name);
            // The int id is sent as decimal text, so 42 becomes "42"; a missing name leaves a null
            // title, which HashMap accepts.
            map.put("person_id", id + "");
            return map;
        }
    }
}

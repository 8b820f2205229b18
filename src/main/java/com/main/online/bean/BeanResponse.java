/*
 * Base response bean that Gson fills with a state code and one list. It implements BeanObj with
 * stubs that store nothing and return null or 0 until a subclass overrides them.
 */
package com.main.online.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BeanResponse<T> implements BeanObj {

    @SerializedName("state")
    int state;
    /**
     * Gson reads the list from law_office_list or, when that key is absent, from one of the
     * alternate keys, so one field serves several list responses.
     */
    @SerializedName(alternate = {"product_list","consult_list","tender_list","lawyer_list","contract_list"},value = "law_office_list")
    List<T> list ;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }

    @Override
    public Object getError() {
        return null;
    }

    @Override
    public void setError(Object error) {

    }

    @Override
    public Object getError_cd() {
        return null;
    }

    @Override
    public void setError_cd(Object error_cd) {

    }

    @Override
    public int getIs_success() {
        return 0;
    }

    @Override
    public String getService_name() {
        return null;
    }

    @Override
    public void setService_name(String service_name) {

    }
}

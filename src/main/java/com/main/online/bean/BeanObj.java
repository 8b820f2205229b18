/*
 * Declares the error, success-flag and service-name accessors that response beans share; there is
 * no setter for is_success.
 */
package com.main.online.bean;

public interface BeanObj<T>
{
    public Object getError();

    public void setError(Object error);

    public Object getError_cd();

    public void setError_cd(Object error_cd);

    public int getIs_success();

    public String getService_name();

    public void setService_name(String service_name);
}

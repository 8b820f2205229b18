/*
 * RxJava Function that logs each BeanResponse's service name with tag xx through L.e and then
 * returns it unchanged.
 */
package com.main.online.data;

import com.google.gson.Gson;
import com.main.online.bean.BeanResponse;
import com.main.online.utils.L;

import io.reactivex.functions.Function;

public class ServerResultFunc<T> implements Function<BeanResponse, BeanResponse> {
    Class class_ = null;

    public ServerResultFunc(Class clazz) {
        class_ = clazz;
    }

    private final Gson gson = new Gson();

    @Override
    public BeanResponse  apply( BeanResponse  beanObj) throws Exception {
        // String concatenation turns a null service name, which the BeanResponse stub returns,
        // into the text "null" instead of a null argument.
        L.e(""+beanObj.getService_name(),"xx");
        return beanObj;
    }


}

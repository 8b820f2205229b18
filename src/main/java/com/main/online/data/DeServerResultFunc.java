/*
 * RxJava Function over BeanObj whose apply returns the same object it receives, so mapping with it
 * changes no value; the class passed to the constructor is only stored.
 */
package com.main.online.data;

import com.google.gson.Gson;
import com.main.online.bean.BeanObj;

import io.reactivex.functions.Function;

public class DeServerResultFunc<T> implements Function<BeanObj, BeanObj> {
    Class class_ = null;

    public DeServerResultFunc(Class clazz) {
        class_ = clazz;
    }

    Gson gson = new Gson();

    @Override
    public BeanObj apply(BeanObj beanObj) throws Exception {
        return beanObj;
    }


}

/*
 * Starts a request on behalf of a presenter and routes its results back. Each response and each
 * error goes to both the plain and the flag-tagged callbacks. The observer is handed with the
 * observable to HttpMethods and returned so the caller can dispose it.
 */
package com.main.online.presenter;

import com.main.online.bean.BeanResponse;
import com.main.online.data.HttpMethods;
import com.main.online.data.MyObserver;
import com.main.online.data.exception.ApiException;
import com.main.online.utils.L;

import io.reactivex.Observable;

public class GetData {
    public static MyObserver getHttp(final IPresenter presenter, Observable observable){
          // Uses an empty flag when the caller gives none.
          return   getHttp(presenter,observable,"");
    }

    public static MyObserver getHttp(final IPresenter presenter,Observable observable,final String flag ){
        MyObserver observer = new MyObserver<BeanResponse>() {
            @Override
            public void onNext(BeanResponse res) {
                presenter.httpRequest(res);
                // Both overloads are called every time; a presenter overrides whichever one it
                // needs.
                presenter.httpRequest(res,flag);
            }

            @Override
            public void onComplete() {
                L.e("访问网络", "完成");
            }

            @Override
            protected void onError(ApiException e) {
                presenter.httpRequestError(e);
                presenter.httpRequestError(e,flag);
                L.e(e.getCode()+"");
                L.e(e.toString()+"");
            }
        };
        HttpMethods.getInstance().getData(observable,observer);
        return observer;
    }
}

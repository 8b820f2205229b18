/*
 * Owns the single OkHttpClient, the Retrofit instance and the RxCache provider that the app's
 * network calls go through. The constructor builds the client with CommonInterceptor and a
 * Retrofit bound to ServiceConfig.BASE_URL. initRetrofit rebuilds Retrofit on the same client
 * after ServiceConfig changes that URL, and getRetrofit then hands out Service proxies. getData
 * runs a request observable on the IO scheduler, converts its errors through ExceptionEngine and
 * delivers results on the main thread.
 */
package com.main.online.data;

import com.google.gson.Gson;
import com.main.online.App;
import com.main.online.data.cache.CacheProviders;
import com.main.online.data.exception.ExceptionEngine;
import com.main.online.utils.UGson;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.rx_cache2.internal.RxCache;
import io.victoralbertos.jolyglot.GsonSpeaker;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class HttpMethods {
    /**
     * Connect timeout in seconds; read and write timeouts keep the OkHttp defaults.
     */
    private static final int DEFAULT_TIMEOUT = 5;
    
    
    /**
     * Static and replaced by initRetrofit, so proxies made earlier by getRetrofit keep the base
     * URL that was current when they were made.
     */
    private static Retrofit retrofit;
    private final Gson gson = new Gson();
    /**
     * Instance field initializers run in declaration order, so cacheDir is set before
     * cacheProviders below uses it. App.getInstance() must already return the application when the
     * singleton is created.
     */
    private final File cacheDir = App.getInstance().getCacheDir();
    OkHttpClient client = null;

    //构造方法私有
    private HttpMethods() {



        //拦截器
        CommonInterceptor interceptor =new  CommonInterceptor();
        client = new OkHttpClient.Builder()
              .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .addInterceptor(interceptor).build();


        retrofit = new Retrofit
                .Builder()
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(buildGson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(ServiceConfig.BASE_URL)
                .build();


    }

   /**
    * Reuses client and its interceptor and rereads ServiceConfig.BASE_URL, so the new Retrofit
    * points at whatever base URL is current.
    */
   public void initRetrofit(){
       retrofit = new Retrofit
               .Builder()
               .client(client)
               .addConverterFactory(GsonConverterFactory.create(buildGson()))
               .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
               .baseUrl(ServiceConfig.BASE_URL)
               .build();
   }

    /**
     * The JVM initializes this holder once, on the first getInstance call, so the constructor runs
     * only once.
     */
    public static class SingleonHolder {
        private static final HttpMethods instance = new HttpMethods();
    }

    public static HttpMethods getInstance() {
        return SingleonHolder.instance;
    }

    public Service getRetrofit(){
        // Creates a new Service proxy on each call from whichever Retrofit is current.
        return retrofit.create(Service.class);
    }

    /**
     * RxCache persists responses, serialized with Gson, in the app cache directory; each
     * CacheProviders method sets how its call is keyed and evicted.
     */
    private final CacheProviders cacheProviders = new RxCache.Builder()
            .persistence(cacheDir, new GsonSpeaker())
            .using(CacheProviders.class);

    public CacheProviders getCache(){
        return cacheProviders;
    }

    /**
     * 在io线程请求，在主线程回调
     *
     * @param observable
     * @param observer
     */
    public void getData(Observable observable, MyObserver observer) {
        // onErrorResumeNext sits before the scheduler operators, so any upstream failure reaches
        // the observer as the exception ExceptionEngine builds rather than the raw one.
        observable.onErrorResumeNext(new HttpResultFunc()).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * The Gson converter in both Retrofit builds takes its instance from here.
     */
    public static Gson buildGson() {
        return UGson.buildGson();
    }


    //把错误统一转换后交给订阅者
    private static class HttpResultFunc implements Function<Throwable, Observable> {
        /**
         * Wraps the converted exception in Observable.error, so the stream still ends in onError,
         * only with the converted type.
         */
        @Override
        public Observable apply(Throwable throwable) throws Exception {
            //exception处理网络异常
            return Observable.error(ExceptionEngine.handleException(throwable));
        }
    }


}

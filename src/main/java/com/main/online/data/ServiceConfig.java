/*
 * Holds the base URLs and the shared Service proxy, and wraps each endpoint call with an Mta event
 * and an RxCache provider. setHostUrl and the two setHostUrlReg methods change BASE_URL and then
 * call refreshService. refreshService rebuilds Retrofit in HttpMethods and replaces service, so
 * later wrapper calls go to the new host. Each cached wrapper passes the network observable to
 * CacheProviders with a dynamic key and an EvictProvider built from its boolean, then maps the
 * result through ServerResultFunc.
 */
package com.main.online.data;

import com.main.online.App;
import com.main.online.bean.BeanBanner;
import com.main.online.bean.BeanLanguage;
import com.main.online.bean.BeanLogin;
import com.main.online.bean.UpdateAppInfo;
import com.main.online.data.cache.CacheProviders;
import com.main.online.utils.AppUtils;
import com.main.online.utils.Mta;

import io.reactivex.Observable;
import io.rx_cache2.DynamicKey;
import io.rx_cache2.EvictProvider;

import java.util.Map;

import retrofit2.Call;

public class ServiceConfig {
    private static String HOST_URL = "https://www.school.example/q/";
    private static final String OTHER_URL = "api/1/";
    /**
     * Package-private so HttpMethods can read it when it builds Retrofit. Static initializers run
     * in textual order, so this is set before the service initializer below triggers that build.
     */
    static String BASE_URL = HOST_URL + OTHER_URL;

    private static String REG_CN = "https://register.lessons.example/";
    private static String REG_Brazil = "https://api.pipedrive.com/v1/";


    /**
     * Key and value that CommonInterceptor adds to POST form bodies and GET queries.
     */
    static String STR_ALLOWMARK = "signature";
    static String ALLOWMARK = "APP";

    public static String VIDEO_IT = "https://www.school.example/files/videos/1001/Course_IT_01.mp4";
    public static String VIDEO_SF = "https://www.school.example/files/videos/1001/Course_SF_02.mp4";

    public static void setHostUrl(String hostUrl) {
        // BASE_URL always becomes the host plus api/1/; for example, a host ending in /q/ gives a
        // base ending in /q/api/1/.
        HOST_URL = hostUrl;
        BASE_URL = HOST_URL + OTHER_URL;
        refreshService();
    }

    public static void setHostUrlRegCn() {
        // Uses the register host as it is, without api/1/, and leaves HOST_URL unchanged.
        BASE_URL = REG_CN;
        refreshService();
    }

    public static void setHostUrlRegBrazil() {
        BASE_URL = REG_Brazil;
        refreshService();
    }

    public static void refreshService() {
        // initRetrofit must run first, because getRetrofit builds the proxy from whichever
        // Retrofit is current.
        HttpMethods.getInstance().initRetrofit();
        service = HttpMethods.getInstance().getRetrofit();

    }


    private static Service service = HttpMethods.getInstance().getRetrofit();
    private static CacheProviders cacheProviders = HttpMethods.getInstance().getCache();


    /**
     * With falg true, RxCache evicts the entry for this login_id before fetching. With false, a
     * stored response for the same login_id may be returned instead of making a network call. The
     * Mta event is sent when the Observable is built, even if nothing subscribes.
     */
    public static Observable goLogin(Map<String, String> map, boolean falg) {
        mtaHttp("goLogin");
        return cacheProviders
                .goLogin(
                        service.goLogin(map), new DynamicKey(map.get("login_id")), new EvictProvider(falg))
                .map(new ServerResultFunc<BeanLogin>(BeanLogin.class));
    }

    //补习登陆
    public static Observable goCramLogin(Map<String, String> map, boolean falg) {
        // Uses the goLogin cache provider with the same login_id key, so cram and normal logins
        // for one id share a cache entry; unlike goLogin, it sends no Mta event.
        return cacheProviders
                .goLogin(
                        service.goCramLogin(map), new DynamicKey(map.get("login_id")), new EvictProvider(falg))
                .map(new ServerResultFunc<BeanLogin>(BeanLogin.class));
    }


    public static Observable getLanguageList(Map<String, String> map, boolean falg) {
        mtaHttp("getLanguage");
        // Passes the whole parameter map as the dynamic key, not one entry of it as the login
        // calls do.
        return cacheProviders
                .getLanguageList(
                        service.getLanguageList(map), new DynamicKey(map), new EvictProvider(falg))
                .map(new ServerResultFunc<BeanLanguage>(BeanLanguage.class));
    }


    public static retrofit2.Call getLanguageList2(Map<String, String> map) {
        mtaHttp("getLanguage");
        // Skips the cache and ServerResultFunc and returns an unexecuted Call; the caller runs it
        // and reads the body.
        return service.getLanguageList2(map);
    }


    public static Observable getBanner(Map<String, String> map, boolean falg) {
        mtaHttp("getBanner");
        return cacheProviders
                .getBanner(
                        service.getBanner(map), new DynamicKey(map), new EvictProvider(falg))
                .map(new ServerResultFunc<BeanBanner>(BeanBanner.class));
    }


    public static Observable regQQenglish(Map<String, String> map, boolean falg) {
        mtaHttp("regQQenglish");
        // Keyed by the email entry, so falg true is needed to force a fresh send instead of a
        // cached reply for the same email.
        return cacheProviders
                .regQQenglish(
                        service.regQQenglish(map), new DynamicKey(map.get("email")), new EvictProvider(falg))
                .map(new ServerResultFunc<BeanBanner>(BeanBanner.class));
    }

    public static Observable regCNQQenglish(Map<String, String> map, boolean falg) {
        mtaHttp("regCNQQenglish");
        return cacheProviders
                .regCNQQenglish(
                        service.regCNQQenglish(map), new DynamicKey(map), new EvictProvider(falg))
                .map(new ServerResultFunc<BeanBanner>(BeanBanner.class));
    }

    public static Observable regBrazilStep1(Map<String, String> map, boolean falg) {
        mtaHttp("regBrazilStep1");
        return cacheProviders
                .regBrazilStep1(
                        service.regBrazilStep1(map), new DynamicKey(map), new EvictProvider(falg))
                .map(new ServerResultFunc<BeanBanner>(BeanBanner.class));
    }

    public static Observable regBrazilStep2(Map<String, String> map, boolean falg) {
        mtaHttp("regBrazilStep2");
        return cacheProviders
                .regBrazilStep2(
                        service.regBrazilStep2(map), new DynamicKey(map), new EvictProvider(falg))
                .map(new ServerResultFunc<BeanBanner>(BeanBanner.class));
    }


    public static Observable getUpdateInfo() {
        mtaHttp("getUpdateInfo");
        // There is no dynamic key and the EvictProvider is always true, so every call evicts the
        // stored value and fetches again.
        return cacheProviders.getUpdateInfo(
                service.getUpdateInfo(AppUtils.getNullMap()), new EvictProvider(true))
                .map(new ServerResultFunc<UpdateAppInfo>(UpdateAppInfo.class));
    }


    /**
     * mta统计接口
     *
     * @param eventName eventName
     */
    private static void mtaHttp(String eventName) {
        // Every wrapper except goCramLogin calls this when it is invoked, passing the application
        // context and the event name; getLanguageList and getLanguageList2 share the name
        // getLanguage.
        Mta.GoHttp(App.getInstance().getApplicationContext(), eventName);
    }


}

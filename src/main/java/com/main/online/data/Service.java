/*
 * Retrofit interface for the app's HTTP endpoints. Every relative path resolves against the base
 * URL of the Retrofit that created the proxy, and ServiceConfig switches that URL between hosts.
 * Calls return RxJava Observables of response beans, except getLanguageList2, which returns a raw
 * Call of the response body.
 */
package com.main.online.data;

import com.main.online.bean.BeanBanner;
import com.main.online.bean.BeanLanguage;
import com.main.online.bean.BeanLogin;
import com.main.online.bean.BeanRegiest;
import com.main.online.bean.BeanRegisterBrazilSetp1;
import com.main.online.bean.BeanRegisterBrazilSetp2;
import com.main.online.bean.BeanRegisterCN;
import com.main.online.bean.UpdateAppInfo;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface Service {




    /**
     * Interface fields are implicitly public static final.
     */
    String LOGIN_URL_JP = "https://www.school.example/q/";


    //登陆接口
    @GET("student/oauth_by_login_id_and_passwd")
    @Headers({
            "Content-Type: application/x-www-form-urlencoded",
    })
    Observable<BeanLogin> goLogin(@QueryMap Map<String, String> map);

    //补习登陆
    @GET("api/app/oauth_by_login_id_and_passwd")
    @Headers({
            "Content-Type: application/x-www-form-urlencoded",
    })
    Observable<BeanLogin> goCramLogin(@QueryMap Map<String, String> map);





    /**
     * Same endpoint as getLanguageList2, but this form goes through the Gson converter into
     * BeanLanguage, while the other yields the unparsed body.
     */
    @GET("app/find_language_list")
    Observable<BeanLanguage> getLanguageList(@QueryMap Map<String, String> map);

    @GET("app/find_language_list")
    retrofit2.Call<ResponseBody> getLanguageList2(@QueryMap Map<String, String> map);

    @GET("app/find_banner_list")
    Observable<BeanBanner> getBanner(@QueryMap Map<String, String> map);




    /********注册相关*******/

    @FormUrlEncoded
    @POST("app/send_activation_email")
    Observable<BeanRegiest> regQQenglish(@FieldMap Map<String, String> params);

    String BASE_URL_CN = "https://cn.lessons.example/k/";

    //---cn---
    @FormUrlEncoded
    @POST("Register_Action/new_mobile_add_customer_action")
    Observable<BeanRegisterCN> regCNQQenglish(@FieldMap Map<String, String> params);


    @POST("persons?api_token=YOUR_API_TOKEN")
    Observable<BeanRegisterBrazilSetp1> regBrazilStep1(@Body Map<String, String> params);

    @POST("deals?api_token=YOUR_API_TOKEN")
    Observable<BeanRegisterBrazilSetp2> regBrazilStep2(@Body Map<String, String> params);


    /**
     * lang=zh is fixed in the path, and the entries of params are appended after it as further
     * query parameters.
     */
    @GET("app/version?lang=zh")
    Observable<UpdateAppInfo> getUpdateInfo(@QueryMap Map<String, String> params);


}

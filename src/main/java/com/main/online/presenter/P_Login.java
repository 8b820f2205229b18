/*
 * Runs the phone-number and verification-code login screen. It binds a VLogin model and text and
 * focus listeners to the activity's views, sends the code request, logs in with the code, fetches
 * the member profile with the returned token, and stores it before calling the activity's
 * loginSuccess. Each network step is an async OkHttp call: the body is read on the worker thread
 * and all UI work is posted to the main looper, so the steps chain as sendCode, then login,
 * getStudentInfo and loginOK. The country picker stores the chosen flag in the tel-code view's
 * tag, which the requests send as tel_code_id. Registration goes through the site-language list,
 * and an observer-based login path retries once on error.
 */
package com.main.online.presenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.main.edudemo2.util.LocalData;
import com.main.online.App;
import com.main.online.R;
import com.main.online.aspectJ.SingleClick;
import com.main.online.bean.BeanLanguage;
import com.main.online.bean.BeanLogin;
import com.main.online.bean.BeanResponse;
import com.main.online.bean.VLogin;
import com.main.online.data.HttpMethods;
import com.main.online.data.MyObserver;
import com.main.online.data.ServiceConfig;
import com.main.online.data.exception.ApiException;
import com.main.online.databinding.ActLoginBinding;
import com.main.online.utils.AppUtils;
import com.main.online.utils.L;
import com.main.online.utils.Mta;
import com.main.online.utils.ToastUtils;
import com.main.online.utils.Utils;
import com.main.online.view.activity.Act_Login;
import com.main.online.view.activity.Act_Register;
import com.sahooz.library.countrypicker.Country;
import com.sahooz.library.countrypicker.CountryPickerFragment;
import com.sahooz.library.countrypicker.Language;

import java.io.IOException;
import java.util.Locale;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;

public class P_Login extends IPresenter {

    /**
     * Static, so the single retry in httpRequestError is used up once for all instances in the
     * process, not once per screen.
     */
    private static boolean retryFlag = true;
    /**
     * Set in initView and bound to the layout. It supplies the login id, the code (passwd),
     * isRegxOk validation and the isNotNull check that gates the login button.
     */
    VLogin loginData;
    ActLoginBinding binding;

    Act_Login context;
    AppUtils appUtils;
    MyObserver observer;
    /**
     * Replaced in httpRequestError with a fresh request and disposed in httpRequest once a
     * BeanLogin result arrives.
     */
    MyObserver loginobs;
    MyObserver updateApkObs;
    /**
     * Holds the running 60-second countdown so sendCode can cancel it when the server rejects the
     * request or the body fails to parse.
     */
    CountDownTimer timer;
    View hasFocusView = null;

    /**
     * Every request here is built from host, and loginOK stores index as the member's domain and
     * both URLs.
     */
    String test_host = "https://api-qa.service.example";
    String test_index = "https://app-qa.service.example";
    String host = "https://api.service.example";
    String index = "https://app.service.example";

    public P_Login(Context _context) {
        super(_context);
        // The cast means this presenter only accepts an Act_Login; any other Context throws
        // ClassCastException here.
        context = (Act_Login) _context;
        appUtils = AppUtils.getInstance();
        // The activity's binding must already exist, because initView binds the model and attaches
        // listeners straight away.
        binding = context.binding;


        initView();

    }

    @Override
    public void getData(Map<String, String> map, boolean isNeedLoading) {

    }

    private void checkUpdate() {

    }

    @SuppressLint("CheckResult")
    private void openReg(BeanLanguage.SiteLanguagesBean languagesBean) {
        Bundle bundle = new Bundle();
        // The bean is stored under the key "languagesBeanu", so the receiving screen must read
        // that same key.
        bundle.putParcelable("languagesBeanu", languagesBean);
        Utils.openActivity(context, Act_Register.class, bundle);
    }

    public void sendCode() {
        // Disabled before the request so repeated taps send nothing more. It comes back only
        // through the countdown's onFinish, or through setBtnState once the label reads "Get Code"
        // again.
        binding.getCode.setEnabled(false);

        String url = host + "/api/member/login/verification_code/send";
        FormBody.Builder bullder = new FormBody.Builder();
        // The tag holds the flag set in selectTelCode. Concatenating with "" turns a missing tag
        // into the text "null".
        bullder.add("tel_code_id", binding.telCode.getTag() + "");
        bullder.add("mobile", binding.textEmail.getText() + "");
        final RequestBody body = bullder.build();
        final OkHttpClient client = new OkHttpClient();
        final Request request = new Request.Builder().url(url).post(body).build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Runs on an OkHttp thread, so hiding the loading view and showing the toast are
                // posted to the main looper.
                e.printStackTrace();
                Log.d("TAG", "onFailure: ");
                new Handler(Looper.getMainLooper()).post(() -> {
                    context.hideLoading();
                    ToastUtils.showShort(R.string.NetworkFailed);
                });

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                // Read the whole body on the OkHttp worker thread (a dropped line goes to onFailure).
                // Views and toasts are only touched inside the main-looper post below.
                final String responseData;
                try {
                    responseData = response.body().string();
                } catch (IOException e) {
                    // A failed body read takes the same path as a failed call, so the user sees
                    // the network-failure toast.
                    onFailure(call, e);
                    return;
                }

                new Handler(Looper.getMainLooper()).post(() -> {
                    // Any status other than 200, including other 2xx codes, counts as a network
                    // failure and the body is ignored.
                    if(response.code() != 200) {
                        context.hideLoading();
                        ToastUtils.showShort(R.string.NetworkFailed);
                        return;
                    }

                    try {

                        L.d("response", responseData);
                        // The countdown starts on any HTTP 200, before is_success is checked. It
                        // is cancelled below if the server rejects the request or the body is not JSON.
                        timer = setTelCode60Invalid();
                        JSONObject jsonObject = JSONObject.parseObject(responseData);
                        // Only the string "1" counts as success. Anything else, including a
                        // missing field, shows the server's error text.
                        if ("1".equals(jsonObject.getString("is_success"))) {
                            //验证码已发送，倒计时继续
                        } else {
                            context.hideLoading();
                            ToastUtils.showShort(jsonObject.getString("error"));
                            timer.cancel();
                            timer = null;
                            // The label goes back to exactly "Get Code", so the next text change
                            // lets setBtnState enable the button again.
                            binding.getCode.setEnabled(false);
                            binding.getCode.setText("Get Code");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Reached when the body is not JSON. The countdown started above is
                        // cancelled, but the loading view is not hidden on this path.
                        timer.cancel();
                        ToastUtils.showShort(R.string.NetworkFailed);
                    }

                });


            }

        });
    }


    public CountDownTimer setTelCode60Invalid() {
        // 60 000 ms in total with 1 000 ms ticks. For example, 45 500 ms left gives 45 500 / 1000
        // = 45, shown as "Get Code(45s)".
        CountDownTimer timer = new CountDownTimer(60 * 1000, 1000) {
            @SuppressLint("SetTextI18n")
            @Override
            public void onTick(long millisUntilFinished) {
                binding.getCode.setText("Get Code" + "(" + millisUntilFinished / 1000 + "s)");
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onFinish() {
                // The exact "Get Code" text matters, because setBtnState only toggles the button
                // while the label equals it.
                binding.getCode.setText("Get Code");
                binding.getCode.setEnabled(true);
            }
        };
        timer.start();
        return timer;
    }

    /*--------------------------------------------AOP监听区域---------------------------------------------*/

    @SingleClick
    public void getcode(View v) {
        String tel = binding.telCode.getText() + "";
        // This is the same guard setBtnState uses: a non-empty number field and a tel code other
        // than "-".
        if (!binding.textEmail.getText().toString().equals("") && !tel.equals("-")) sendCode();
    }

    @SingleClick
    public void selectTelCode(View v) {
        try {
            // Load errors are only printed, so the picker still opens after a failed load.
            Country.load(context, Language.ENGLISH);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        final CountryPickerFragment countryPicker = CountryPickerFragment.newInstance(
                country -> {
                    final TextView code = (TextView) v;
                    // The flag goes into the tag and is later sent as tel_code_id. The visible
                    // text is the country code, which the button checks compare with "-".
                    code.setTag(country.flag);
                    code.setText("" + country.code);
                });

        countryPicker.show(context.getSupportFragmentManager(), "country");

    }

    @SingleClick
    public void login(View v) {
        Mta.BtnClick(v, "act_login_btn_login");
        hideKey();
        // A failed check returns before showing the loading view, so nothing needs hiding.
        if (!loginData.isRegxOk()) {
            return;
        }
        context.showLoading();
        FormBody.Builder bullder = new FormBody.Builder();
        bullder.add("tel_code_id", binding.telCode.getTag() + "");
        bullder.add("mobile", loginData.getLogin_id() + "");
        // The code typed by the user is read from the model's passwd value.
        bullder.add("code", loginData.getPasswd() + "");
        final RequestBody body = bullder.build();
        String url = host + "/api/member/login/verification_code/login";
        final OkHttpClient client = new OkHttpClient();
        final Request request = new Request.Builder().url(url).post(body).build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                Log.d("TAG", "onFailure: ");
                new Handler(Looper.getMainLooper()).post(() -> {
                    context.hideLoading();
                    ToastUtils.showShort(R.string.NetworkFailed);
                });

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                final String responseData;
                try {
                    responseData = response.body().string();
                } catch (IOException e) {
                    onFailure(call, e);
                    return;
                }

                new Handler(Looper.getMainLooper()).post(() -> {
                    if(response.code() != 200) {
                        context.hideLoading();
                        ToastUtils.showShort(R.string.NetworkFailed);
                        return;
                    }

                    try {
                        Log.e("xxxx", "test2");
                        JSONObject jsonObject = JSONObject.parseObject(responseData);
                        L.e("xxx", "test3");
                        if ("1".equals(jsonObject.getString("is_success"))) {
                            // The nested data object carries the token for the profile request.
                            // The loading view stays up until that request ends.
                            JSONObject data = JSONObject.parseObject(jsonObject.getString("data"));
                            getStudentInfo(data.getString("token"));
                        } else {
                            context.hideLoading();
                            ToastUtils.showShort(jsonObject.getString("error"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        context.hideLoading();
                        ToastUtils.showShort(R.string.NetworkFailed);
                    }
                });


            }

        });

    }

    final void getStudentInfo(String token) {
        String url = host + "/api/member/info";
        final OkHttpClient client = new OkHttpClient();
        // The token is sent in a Secret header. A null token becomes the text "null".
        final Request request = new Request.Builder().url(url).addHeader("Secret", token + "").build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                Log.d("TAG", "onFailure: ");
                new Handler(Looper.getMainLooper()).post(() -> {
                    context.hideLoading();
                    ToastUtils.showShort(R.string.NetworkFailed);
                });

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                final String responseData;
                try {
                    responseData = response.body().string();
                } catch (IOException e) {
                    onFailure(call, e);
                    return;
                }
                new Handler(Looper.getMainLooper()).post(() -> {

                    if(response.code() != 200) {
                        context.hideLoading();
                        ToastUtils.showShort(R.string.NetworkFailed);
                        return;
                    }

                    try {
                        JSONObject obj = JSONObject.parseObject(responseData);
                        L.e("xxx", responseData);
                        if ("1".equals(obj.getString("is_success"))) {
                            // "me" is the member as JSON text. loginOK parses it for id and
                            // nickname and also keeps the whole text as info.
                            String me = obj.getString("me");
                            loginOK(me,token);
                        } else {
                            context.hideLoading();
                            ToastUtils.showShort(obj.getString("error"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        context.hideLoading();
                        ToastUtils.showShort(R.string.NetworkFailed);
                    }
                });


            }

        });


    }

    private void loginOK(String info,String token) {

        // On this path email is always empty, and domain, url and url_mobile are all set to index.
        BeanLogin bl = new BeanLogin();
        BeanLogin.StudentBean sb = new BeanLogin.StudentBean();
        JSONObject obj = JSONObject.parseObject(info);
        sb.setEmail("");
        sb.setId(obj.getInteger("id"));
        sb.setNickname(obj.getString("nickname"));
        sb.setToken(token);
        sb.setDomain(index);
        sb.setUrl(index);
        sb.setUrl_mobile(index);
        sb.setInfo(info);
        bl.setStudent(sb);

        // The login is kept in AppConfig, saved through AppUtils and written to LocalData before
        // LocalData's user info is initialised.
        AppConfig.getInstance().setBaseLogin(bl);
        appUtils.saveBaseLogin(bl);
        BeanLogin.StudentBean stu = bl.getStudent();
        LocalData.saveUserInfo(stu.getToken(), stu.getNickname(), stu.getEmail(),
                stu.getDomain(), stu.getUrl(), stu.getUrl_mobile(), stu.getId(), stu.getInfo(), context);
        LocalData.getIns().initUserInfo();
        // Pending language and update requests are disposed before leaving, so their callbacks no
        // longer reach this screen.
        if (observer != null) {
            observer.dispose();
        }
        if (updateApkObs != null) {
            updateApkObs.dispose();
        }
        AppConfig.getInstance().setObserverDispose();


        // hideLoading runs before loginSuccess, so the loading view is gone before the activity
        // moves on.
        context.hideLoading();
        context.loginSuccess();
    }

    @Override
    public void hideKey() {
        super.hideKey();
        // Both fields also lose focus, which makes the focus listener reset hasFocusView to null.
        binding.textPassword.clearFocus();
        binding.textEmail.clearFocus();
    }

    @SingleClick
    public void hideKeyboard(View v) {
        hideKey();
    }

    @SingleClick
    public void privacyProtocol(View v) {
        appUtils.openBrowserActivity(context,  "https://www.site.example/static/privacy_policy/index.html", "隐私保护政策", 1);
    }

    @SingleClick
    public void register(View v) {
        // The first site of the saved site-language list, else of the fetched one.
        BeanLanguage saved = appUtils.getBaseLanguage();
        // A saved list is reused only if it recorded success; otherwise the list is fetched and
        // saved. get(0) expects at least one site language.
        if (saved != null && saved.getIs_success() == 1) {
            openReg(saved.getSite_languages().get(0));
            return;
        }
        observer = new MyObserver<BeanLanguage>() {
            @Override
            public void onNext(BeanLanguage be) {
                // Disposes itself on the first result. An unsuccessful result shows no message,
                // and only onError shows a toast.
                observer.dispose();
                if (be.getIs_success() == 1) {
                    appUtils.saveBaseLanguage(be);
                    openReg(be.getSite_languages().get(0));
                }
            }

            @Override
            protected void onError(ApiException e) {
                ToastUtils.showShort(R.string.NetworkFailed);
            }
        };
        HttpMethods.getInstance().getData(ServiceConfig.getLanguageList(AppUtils.getNullMap(), false), observer);
    }

    @SingleClick
    public void userAgreement(View v) {
        appUtils.openBrowserActivity(context,  "https://www.site.example/static/service_agreement/index.html", "服务协议", 1);
    }
    /*--------------------------------------------数据请求区域---------------------------------------------*/


    @Override
    public void httpRequest(final BeanResponse result, String action) {
        // Only BeanLogin results are handled; results of any other type are ignored here.
        if (result instanceof BeanLogin) {
            context.hideLoading();
            BeanLogin bl = (BeanLogin) result;
            if (bl.getIs_success() == 1) {
                // Unlike loginOK, this path clears all WebView cookies and saves no info string to
                // LocalData.
                loginobs.dispose();
                AppConfig.getInstance().setBaseLogin(bl);
                appUtils.saveBaseLogin(bl);
                BeanLogin.StudentBean stu = bl.getStudent();
                LocalData.saveUserInfo(stu.getToken(), stu.getNickname(), stu.getEmail(),
                        stu.getDomain(), stu.getUrl(), stu.getUrl_mobile(), stu.getId(), context);
                removeAllCookie();
                LocalData.getIns().initUserInfo();
                loginobs.dispose();
                if (observer != null) {
                    observer.dispose();
                }
                if (updateApkObs != null) {
                    updateApkObs.dispose();
                }
                AppConfig.getInstance().setObserverDispose();

                context.loginSuccess();
            } else {
                loginobs.dispose();
                ToastUtils.showShort(R.string.login_error);

            }
        }
    }

    @Override
    public void httpRequestError(ApiException result, String action) {
        // The first error anywhere in the process resends the login with loginData's map. Every
        // later error hides loading and shows the login-error message.
        if (retryFlag) {
            retryFlag = false;
            loginobs.dispose();
            loginobs = GetData.getHttp(this, ServiceConfig.goLogin(loginData.getMap(), false));
        } else {
            context.hideLoading();
            ToastUtils.showShort(R.string.login_error);
        }
    }


    /*--------------------------------------------数据设置区域---------------------------------------------*/

    public void editChange() {
        // All three callbacks recompute the button state, so it is refreshed before and after each
        // edit.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                setBtnState();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setBtnState();
            }

            @Override
            public void afterTextChanged(Editable s) {
                setBtnState();
            }
        };
        binding.textEmail.addTextChangedListener(watcher);
        binding.textPassword.addTextChangedListener(watcher);
        // telCode is watched too, because the country picker changes its text.
        binding.telCode.addTextChangedListener(watcher);
    }

    public void setBtnState() {
        boolean canGetCode =   !binding.textEmail.getText().toString().equals("") && !String.valueOf(binding.telCode.getText()).equals("-");
        // While the countdown label is showing, the get-code button is left alone, so typing
        // cannot enable it mid-countdown.
        if(binding.getCode.getText().equals("Get Code")){
            binding.getCode.setEnabled(canGetCode);
        }
        // Login needs the model's fields filled in and a tel code other than "-".
        binding.login.setEnabled(loginData.isNotNull() && !binding.telCode.getText().equals("-"));
    }

    private void setLanguage(Locale locale) {
        // The locale is set app-wide through App, not just for this screen.
        App.getInstance().setSystemLanguage(locale);
    }


    /*--------------------------------------------系统相关区域---------------------------------------------*/


    private void initView() {
        // Order matters: the model must exist before setData and before the watchers are added,
        // because setBtnState reads loginData.
        loginData = new VLogin();
        binding.setData(loginData);
        editChange();
        binding.textEmail.setOnFocusChangeListener(getFocusChangeListener());
        binding.textPassword.setOnFocusChangeListener(getFocusChangeListener());
    }


    /**
     * Each call returns a new listener, but all of them write the same hasFocusView field: the
     * view that gains focus, or null when a field loses it.
     */
    private View.OnFocusChangeListener getFocusChangeListener() {
        return new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    hasFocusView = v;
                } else {
                    hasFocusView = null;
                }
            }
        };
    }

    private void webviewSetting(WebView mWebView) {
        WebViewClient client = new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // A page title without "Login" counts as a finished sign-in. The page's cookie
                // string is saved as the token, with fixed name and URL values and id 1.
                if (view.getTitle().indexOf("Login") == -1) {
                    CookieManager cookieManager = CookieManager.getInstance();
                    String CookieStr = cookieManager.getCookie(url);
                    Log.e("Cookies", "Cookies received");
                    LocalData.saveUserInfo(CookieStr, "name", "name",
                            "stu.getDomain()"
                            , "https://portal.service.example/", "https://portal.service.example/", 1,
                            context);
                    LocalData.getIns().initUserInfo();
                    context.loginSuccess();
                    // The WebView is destroyed once its cookies are saved. hideLoading still runs
                    // after either branch.
                    mWebView.destroy();
                } else {
                    ToastUtils.showShort(R.string.login_error);
                }

                context.hideLoading();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                Log.e("xxxx", "onPageStarted");
            }
        };
        mWebView.setWebViewClient(client);
    }

    /**
     * 移除所有cookie
     */
    private void removeAllCookie() {
        // createInstance runs before the CookieManager is fetched. Session cookies are removed
        // first, then all cookies.
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.removeSessionCookie();
        cookieManager.removeAllCookie();
    }



}

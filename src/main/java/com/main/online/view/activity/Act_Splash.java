/*
 * Shows a full-screen launch screen with the app version, reads an optional deep link, then after
 * a 1.5 second timer opens the web screen for a stored login or the login screen, and finishes. A
 * link may carry a login URL, whose id and token are saved as the current user, and a classroom
 * address, which is stored and may open a browser screen at once. is_jump links that detour to the
 * timer. While it is set, the timer's navigation is skipped. The first onResume afterwards raises
 * it to 2, and the next resets it and navigates.
 */
package com.main.online.view.activity;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.main.edudemo2.util.LocalData;
import com.main.edudemo2.web.WebActivity;
import com.main.online.R;
import com.main.online.presenter.AppConfig;
import com.main.online.utils.AppUtils;
import com.main.online.utils.L;
import com.main.online.utils.Mta;
import com.main.online.utils.Utils;
import com.main.online.view.absActivity.BaseActivity;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import me.jessyan.autosize.internal.CancelAdapt;

public class Act_Splash extends BaseActivity implements CancelAdapt {
    TextView shadeBg, tv_app_version;
    /**
     * These markers are searched for anywhere in the link; the login marker is checked first, so a
     * link with both is treated as a login link.
     */
    static String ENTERROOM = "enterroom";
    static String LOGIN_WITH_TOKEN = "login_with_token";
    /**
     * 0 lets navigation proceed, 1 means the classroom screen was opened, 2 means the activity has
     * resumed once since then.
     */
    int is_jump = 0;


    @Override
    public void initContentView() {
        // The fullscreen flag hides the status bar on the launch screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.act_splash);
        TextView versionView = findViewById(R.id.tv_app_version);

        String versionName = Utils.getVersionName(this);
        // Shows "V" followed by the version name, e.g. V1.2.0.
        versionView.setText("V" + versionName);
        versionView.setVisibility(View.VISIBLE);
        versionView.setTextColor(ContextCompat.getColor(this, R.color.white));
        Mta.startAPP(this);
        mustRunCode();
        // Clears any stored classroom address; jump stores a new one only when the current link
        // carries one.
        AppUtils.getInstance().removeClassroomUrl();
    }

    private void initPermission() {
        List<String> reqPermissions = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            reqPermissions.add(Manifest.permission.BLUETOOTH_SCAN);
            reqPermissions.add(Manifest.permission.BLUETOOTH_ADVERTISE);
            reqPermissions.add(Manifest.permission.BLUETOOTH_CONNECT);
        } else {
            reqPermissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            reqPermissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        if (reqPermissions.size() > 0) {
            ActivityCompat.requestPermissions(this, reqPermissions.toArray(new String[0]), 1001);
        }
    }


    @Override
    public void initView() {
        // The link is handled before the timer starts, so any is_jump change is in place before
        // the timer completes.
        jump();
        starTimer();
    }

    public void jump() {
//        判断网址是否是点击过来
        Uri uri = getIntent().getData();
        if (uri == null) {
            return;
        }
        String path = uri.toString();
        if (path.indexOf(LOGIN_WITH_TOKEN) != -1) {
            // url_login_mobile is itself a URL-encoded URL, decoded here before login_token parses
            // it.
            String login_token = uri.getQueryParameter("url_login_mobile");
            try {
                if (login_token != null) login_token = URLDecoder.decode(login_token, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            login_token(login_token);
        } else if (path.indexOf(ENTERROOM) != -1) {
            try {
                String login_token = uri.getQueryParameter("url_login_mobile");
                String room_url = uri.getQueryParameter("url_enterroom");
                // In the classroom branch, a login value counts only if it is longer than 3
                // characters; shorter or missing values log no one in.
                if (login_token != null && login_token.length() > 3) {
                    login_token = URLDecoder.decode(login_token, "UTF-8");
                    login_token(login_token);
                }
                if (room_url != null && room_url.length() > 0) {
                    room_url = URLDecoder.decode(room_url, "UTF-8");
                    AppUtils.getInstance().setClassroomUrl(room_url);
                    // The classroom screen opens straight away only when no usable login came with
                    // the link.
                    if (login_token == null || login_token.length() <= 3) {
                        jumpClassroom();
                    }
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }

    private void login_token(String login_token) {
        if (login_token == null)
            return;
        try {
            Uri params = Uri.parse(login_token);
            // A missing or non-numeric id makes parseInt throw; the exception is swallowed, so
            // nothing is saved.
            int user_id = Integer.parseInt(params.getQueryParameter("id"));
            String token = params.getQueryParameter("token");
            // The whole decoded login URL is passed as the json argument, next to the token and id
            // taken from it.
            setLogin(token, login_token, user_id);
        } catch (Exception e) {
        }
    }

    private void setLogin(String token, String json, int user_id) {
        // Empty strings fill the four fields the link does not carry; initUserInfo is called right
        // after the save.
        LocalData.saveUserInfo(token, "", "", "", "", json, user_id, this);
        LocalData.getIns().initUserInfo();
    }

    private void starTimer() {
        //启动定时器
        Observable.timer(1500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        L.i("onSubscribe");
                    }

                    @Override
                    public void onNext(Long aLong) {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                        openActivity();
                    }
                });
    }

    private void openActivity() {
        // Skipped while the classroom detour is pending.
        if (is_jump != 0)
            return;

        if (LocalData.isLogin()) {
            LocalData.getIns().initUserInfo();
            Utils.openActivity(Act_Splash.this, WebActivity.class);
        } else {
            // The language config is loaded before the login screen only when the app runs under
            // this one package name.
            if ("com.qqeng.online".equals(getPackageName())) {
                AppConfig.getInstance().getLanguage();
            }
            Utils.openActivity(Act_Splash.this, Act_Login.class);
        }

        try {
            // finish takes the launch screen off the back stack, so back does not return here.
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Trace: jumpClassroom sets 1, the first onResume raises it to 2, and the onResume after
        // returning from the classroom resets it to 0 and navigates.
        if (is_jump >= 2) {
            is_jump = 0;
            openActivity();
            return;
        }
        if (is_jump == 1) {
            is_jump++;
        }
    }


    @Override
    public Resources getResources() {
        // Resources come from the base class's getResCancelAdapt, matching the CancelAdapt marker
        // this class implements.
        return super.getResCancelAdapt();
    }

    private void mustRunCode() {
    }


    public void jumpClassroom() {
        // Reads classroom_url from the AppConfig preferences, defaulting to empty, so no address
        // means no detour.
        SharedPreferences p = getApplicationContext().getSharedPreferences("AppConfig", Context.MODE_PRIVATE);
        String url_str = p.getString("classroom_url", "");
        if (url_str.length() > 0) {
            // Only addresses containing one of three markers open the browser screen; any other
            // address leaves the timer's navigation in place.
            if (url_str.contains("pclive.xuedianyun.com/pcRelease") || url_str.contains("pclive.xuedianyun.com/pcBase") || url_str.contains("WebAPI/entry/")) {
                this.is_jump = 1;
                AppUtils.getInstance().openBrowserActivity(this, "enter_classroom", 1);
            }
        }
    }

    @Override
    public void initStatusBar() {
    }

}

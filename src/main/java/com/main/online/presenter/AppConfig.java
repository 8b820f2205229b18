/*
 * Holds app-wide setup as a lazily created singleton presenter. init stores the App instance,
 * initializes Utils and LitePal with it and hands Act_Login's class to LocalData. getLanguage
 * requests the language list through GetData with this object as presenter. The response callback
 * disposes the stored observer and caches the list through AppUtils when is_success is 1. Static
 * fields hold the app, a cached version name and an update-finished flag.
 */
package com.main.online.presenter;

import android.app.ActivityManager;
import android.content.Context;

import com.main.edudemo2.util.CPResourceUtil;
import com.main.edudemo2.util.LocalData;
import com.main.online.App;
import com.main.online.bean.BeanLanguage;
import com.main.online.bean.BeanLogin;
import com.main.online.bean.BeanResponse;
import com.main.online.data.MyObserver;
import com.main.online.data.ServiceConfig;
import com.main.online.data.exception.ApiException;
import com.main.online.utils.AppUtils;
import com.main.online.utils.Utils;
import com.main.online.view.activity.Act_Login;

import java.util.Map;

import org.litepal.LitePal;

public class AppConfig extends IPresenter {

    @Override
    public void getData(Map<String, String> map, boolean showLoading) {

    }

    static App app;
    static String VersionName;
   private static boolean updateOver;

    private static AppConfig appConfig;

    public static AppConfig getInstance(){
        if(appConfig==null){
            appConfig=new AppConfig();
        }
        return appConfig;
    }
    public static String getVersionName() {
        // Needs init to have run first, since app is null until then; the name is computed once
        // and then reused.
        if(VersionName==null){
            VersionName=Utils.getVersionName(app);
        }
        return VersionName;
    }
    public void init() {
        app = App.getInstance();
        Utils.init(app);
        LitePal.initialize(app);
        LocalData.setActivity(Act_Login.class);
        initShare();
    }
    public String getProcessName(Context cxt) {
        if (cxt == null) {
            return null;
        }
        // Matches the current pid against the running processes and returns null when the context
        // is null or no process matches.
        int pid = android.os.Process.myPid();
        ActivityManager am = (ActivityManager) cxt.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo procInfo : am.getRunningAppProcesses()) {
            if (procInfo.pid == pid) {
                return procInfo.processName;
            }
        }
        return null;
    }

    private void initShare(){

    }

   BeanLogin baseLogin=null;

    public void setBaseLogin(BeanLogin bl){
        baseLogin=bl;
    }

    public static void setHostUrl(String url){
        ServiceConfig.setHostUrl(url);
    }

    MyObserver  observer;

    public void getLanguage(){
       // The observer is kept so both callbacks can dispose it, so getLanguage must run before
       // either callback fires.
       observer = GetData.getHttp(this, ServiceConfig.getLanguageList(AppUtils.getNullMap(),
               false));
    }

    @Override
    public void httpRequest(BeanResponse res) {
        observer.dispose();
      // The cast relies on the request having been the language list.
      BeanLanguage be=(BeanLanguage)res;
      if(be.getIs_success()==1){
          AppUtils.getInstance().saveBaseLanguage(be);
      }
    }

    public void setObserverDispose() {
    }

    @Override
    public void httpRequestError(ApiException e) {
        observer.dispose();
    }

    public static void setUpdateOver() {
        // The flag is only ever set to true here and has no reset.
        updateOver=true;
        CPResourceUtil.setIsOpen();
    }

    public static boolean getUpdateOver(){
        return updateOver;
    }



}

/*
 * A lazily created singleton over an SPUtils store named "AppConfig". It saves and restores
 * privacy consent, the language list and banners as beans, the logged-in student, a classroom URL
 * and a chosen language. It also starts BrowserActivity with a URL, an optional title and a mode.
 */
package com.main.online.utils;

import android.content.Context;
import android.content.Intent;

import com.main.online.bean.BeanBanner;
import com.main.online.bean.BeanLanguage;
import com.main.online.bean.BeanLogin;
import com.main.online.view.base.webview.BrowserActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class AppUtils {
    /**
     * Every caller of getNullMap gets this same mutable instance, so an entry added by one caller
     * is seen by all.
     */
    public static Map<String,String> NullMap=new HashMap<>();

    public static Map<String,String> getNullMap(){
       return NullMap;
    }
    static AppUtils appUtils=null;
    public static AppUtils getInstance(){
        if(appUtils==null){
            appUtils=new AppUtils();
        }
        return appUtils;
    }
    SPUtils sp =new SPUtils("AppConfig");

    public void setIsAgreePrivacy(boolean b){
        // Stored as the string "true" or "false"; the getter returns "false" when nothing is
        // stored.
        sp.put("isAgreePrivacy",b+"");
    }

    public String getIsAgreePrivacy(){
        return sp.getString("isAgreePrivacy","false");
    }

    public void saveBaseLanguage(BeanLanguage be){
        sp.seveSpToBean("BeanLanguage",be);
    }

    public BeanLanguage getBaseLanguage(){
        return  sp.getSpToBean("BeanLanguage",BeanLanguage.class);
    }

    public void saveBaseBanner(String banner_id,BeanBanner ban){
        // banner_id is used as the key as given, so it shares one key space with "Student",
        // "BeanLanguage" and the other keys.
        sp.seveSpToBean(banner_id,ban);
    }

    public BeanBanner getBaseBanner(String banner_id){
        return  sp.getSpToBean(banner_id,BeanBanner.class);
    }

    public void saveBaseLogin(BeanLogin be){
        sp.seveSpToBean("Student",be.getStudent());
    }
    public BeanLogin getBaseLogin(BeanLogin b){
        // Only the student is saved; it is set into b.
        b.setStudent(sp.getSpToBean("Student",BeanLogin.StudentBean.class));
        return  b;
    }
    public void openBrowserActivity(Context context,String url,int online){
        openBrowserActivity(context, url, null, online);
    }

    public  void openBrowserActivity(Context context,String  url, String title, int online){
        Intent intent = new Intent(context, BrowserActivity.class);
        intent.putExtra(BrowserActivity.PARAM_URL, url);
        // The title extra is left out entirely when title is null.
        if (title != null) {
            intent.putExtra(BrowserActivity.PARAM_TITLE, title);
        }
        intent.putExtra(BrowserActivity.PARAM_MODE, online);
        context.startActivity(intent);
 }
    public void setClassroomUrl(String url){
           sp.put("classroom_url",url);
    }
    public String getClassroomUrl(){
        return  sp.getString("classroom_url");
    }

    public void removeClassroomUrl(){
        sp.remove("classroom_url");
    }

    public void saveLanguage(String loc){
        String language=sp.getString("language","");
        // Only the first language saved is kept: saveLanguage("en") followed by saveLanguage("fr")
        // leaves "en".
        if(!language.equals("")){
            return;
        }
        sp.put("language",loc);
    }

    public String getLanguage(){
      return sp.getString("language","");
    }
     public ArrayList getListLanguageName(){
         ArrayList<String> list=new ArrayList<>();
         // Needs a language list to have been cached by saveBaseLanguage first, since the loaded
         // bean is used directly.
         for (BeanLanguage.SiteLanguagesBean s:getBaseLanguage().getSite_languages()) {
             list.add(s.getLanguage());
         }
         return list;
     }
}

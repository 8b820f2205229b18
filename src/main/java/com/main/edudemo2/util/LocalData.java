/*
 * Keeps one shared copy of the signed-in user, loaded from private preferences when getIns is
 * first called and reloaded by clearUserInfo. saveUserInfo and isLogin work on the preferences
 * directly, so an existing instance keeps its old fields until initUserInfo runs again. The
 * preferences are reached through CPResourceUtil.getApplication, so App.onCreate must have run
 * first.
 */
package com.main.edudemo2.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The signed-in user, kept in the "LocalData" preferences. Url is the page the web screen shows.
 */
public class LocalData {
    private static final String SP_NAME = "LocalData";
    private static LocalData ins;
    public static Class cls;

    public String Token = "";
    public String UserName = "";
    public String Email = "";
    public String Domain = "";
    public String Url = "";
    public int UserId = 0;
    public String StudentInfo = "";
    public long AlertTime = 0;

    public static LocalData getIns() {
        if (ins == null) {
            ins = new LocalData();
            ins.initUserInfo();
        }
        return ins;
    }

    /*退出登录时返回的页面*/
    public static void setActivity(Class c) {
        cls = c;
    }

    /**
     * Goes through the application context, so every caller's context opens the same preferences
     * file.
     */
    private static SharedPreferences sp(Context context) {
        return context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static void saveUserInfo(String token, String name, String email, String domain, String url,
                                    String url_mobile, int id, Context context) {
        // Works like the full form, with info stored as an empty string.
        saveUserInfo(token, name, email, domain, url, url_mobile, id, "", context);
    }

    public static void saveUserInfo(String token, String name, String email, String domain, String url,
                                    String url_mobile, int id, String info, Context context) {
        // The value kept under the "url" key is url_mobile, which initUserInfo reads into Url; a
        // null info is stored as an empty string.
        sp(context).edit()
                .putString("token", token)
                .putString("name", name)
                .putString("email", email)
                .putString("domain", domain)
                .putString("url", url_mobile)
                .putInt("id", id)
                .putString("info", info == null ? "" : info)
                .apply();
    }

    public static boolean isLogin() {
        // Reads the preferences on each call rather than the cached Token, so it reflects the
        // latest save or clear.
        return !"".equals(sp(CPResourceUtil.getApplication()).getString("token", ""));
    }

    public void initUserInfo() {
        SharedPreferences p = sp(CPResourceUtil.getApplication());
        Token = p.getString("token", "");
        UserName = p.getString("name", "");
        Email = p.getString("email", "");
        Domain = p.getString("domain", "");
        Url = p.getString("url", "");
        UserId = p.getInt("id", 0);
        StudentInfo = p.getString("info", "");
    }

    public static void clearUserInfo(Context context) {
        // Clears before reloading so the singleton's fields drop back to their defaults; apply
        // updates the in-memory preferences at once, so the reload already sees the cleared
        // values.
        sp(context).edit().clear().apply();
        getIns().initUserInfo();
    }
}

/*
 * Static hooks for counting events such as page jumps, button clicks, web page opens, app start
 * and back-key exit, with Context and View overloads. Every body is empty, so calls record
 * nothing. Utils.openActivity and openActivityFinish call intoAct before each start, so anything
 * placed in intoAct runs on each of those jumps.
 */
package com.main.online.utils;

import android.content.Context;
import android.view.View;

public class Mta {
    public static void GoHttp(Context con, String str) { // 网页跳转数据统计
    }

    public static void BtnClick(Context con, String str) { // 按钮点击
    }

    public static void intoAct(Context con, Class cla) { // Acctivity间的跳转
    }

    public static void openActSuccess(Context con, Class cla) { // 完成页的跳转
    }

    public static void startAPP(Context con) { // 启动App事件
    }

    public static void ExitAPP(Context con) { // Back键退出事件
    }

    public static void openWebAct(Context con, String act) { // 跳转内嵌Web页面事件
    }

    public static void openWebAct(Context con, String act, String http) { // 跳转内嵌Web页面事件
    }

    public static void HttpOk(Context con, String str) { // 网页打开成功
    }

    public static void BtnClick(View v, String str) { // 按钮点击
    }

    public static void startAPP(View v) { // 启动App事件
    }

    public static void ExitAPP(View v) { // Back键退出事件
    }

}

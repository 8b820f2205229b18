/*
 * Starts screens and the system share chooser from a caller's Context. openDetails packs one
 * Parcelable under the "Item" key through setItem and starts the target screen with it. The two
 * share methods fill an ACTION_SEND intent with a title and text, plus a stream Uri for images,
 * then wrap it in a chooser titled 分享到.
 */
package com.main.online.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

public class IntentUtils {

    public static final String ImageArrayList = "BigImageArrayList";
    public static final String ImagePositionForImageShow = "PositionForImageShow";
    public static final String DayDate = "DayDate";
    public static final String WebUrl = "WebUrl";
    public static final String WebTitle = "WebTitle";
    public static final String WebTitleFlag = "WebTitleFlag";
    public static final String PushMessage = "PushMessage";

    /**
     * 普通跳转页面
     */
    public static void openActivity(Context context, Class toActivity) {
        // The intent names the target class explicitly and sets no FLAG_ACTIVITY_NEW_TASK, so
        // context is expected to be an Activity.
        Intent intent = new Intent(context, toActivity);
        context.startActivity(intent);
    }


    /**
     * 详情跳转（序列化）
     */
    public static void openDetails(Context context, Parcelable item, Class toActivity) {
        Intent intent = new Intent(context, toActivity);
        intent.putExtras(setItem(item));
        context.startActivity(intent);
    }

    /**
     * 设置传输对象
     */
    public static Bundle setItem(Parcelable item) {
        Bundle bundle = new Bundle();
        // The receiving screen must read the object with getParcelable("Item"); Utils.setItem uses
        // the same key, so either helper can feed the same screens.
        bundle.putParcelable("Item", item);
        return bundle;
    }

    /**
     * 使用系统的Share Board 分享文字
     */
    public static void startAppShareText(Context activity, String title, String content) {
        Intent share_intent = new Intent();
        share_intent.setAction(Intent.ACTION_SEND);//设置分享行为
        share_intent.setType("text/plain");//设置分享内容的类型
        share_intent.putExtra(Intent.EXTRA_TITLE, title);
        share_intent.putExtra(Intent.EXTRA_TEXT, content);//添加分享内容

        //创建分享的Dialog
        share_intent = Intent.createChooser(share_intent, "分享到");
        // createChooser makes the system show the app picker on every share instead of reusing a
        // remembered default handler.
        activity.startActivity(share_intent);
    }


    /**
     * 使用系统的Share Board 分享图片
     */
    public static void startAppShareImage(Context activity, String title, String content, Uri uri) {
        Intent share_intent = new Intent();
        share_intent.setAction(Intent.ACTION_SEND);
        // The wildcard MIME type lets any image-capable target accept the share; the image itself
        // comes from the Uri in EXTRA_STREAM, which the receiving app must be able to open.
        share_intent.setType("image/*");
        share_intent.putExtra(Intent.EXTRA_STREAM, uri);
        share_intent.putExtra(Intent.EXTRA_TITLE, title);
        share_intent.putExtra(Intent.EXTRA_TEXT, content);//添加分享内容
        //创建分享的Dialog
        share_intent = Intent.createChooser(share_intent, "分享到");
        activity.startActivity(share_intent);
    }


    /**
     * 意见反馈页面参数
     */
    public static void startToFeedBackPage(Context mActivity) {
        Map<String, String> params = new HashMap<>();
        params.put("themeColor", "#54aee6");
        params.put("pageTitle", "意见反馈");
        params.put("hideLoginSuccess", "true");
    }

    public static void startTenderWebShow(Context mActivity, String getUrl, String getTitle) {
    }

    public static void startMyCenter(Context mActivity) {
    }
}

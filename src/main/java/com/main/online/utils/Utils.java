/*
 * Application-wide helpers built around a static Context and an SPUtils instance, both set by
 * init. getContext throws when init has not run, while getUserAgent, getPackageName and
 * getVersionCode read the field directly. Navigation methods build an explicit Intent, copy an
 * optional Bundle into it, report the jump through Mta.intoAct in the openActivity variants, and
 * start the target; openActivityFinish also finishes the caller. The remaining helpers format
 * lists and date strings, read package metadata and the debuggable flag, and measure views or the
 * status bar.
 */
package com.main.online.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.webkit.WebView;

import androidx.core.content.ContextCompat;

import com.main.online.App;

import java.util.List;

/**
 * The suppression covers the static context field, which keeps whatever init receives alive for
 * the whole process, so init should be given a long-lived context such as the application's.
 */
@SuppressLint("StaticFieldLeak")
public class Utils {
    /**
     * Evaluated once when Utils is first loaded, from App.getInstance() rather than the init
     * context, so it does not depend on init having run.
     */
    public static boolean isDebug = Utils.isApkDebugable(App.getInstance());

    private static Context context;
    private static SPUtils spUtils;

    public static String getUserAgent() {
        // A new WebView is created on every call just to read its default user agent; WebView must
        // be created on the main thread.
        String userAgent = new WebView(context)
                .getSettings()
                .getUserAgentString();
        return userAgent;
    }

    /**
     * 初始化ApplicationContext
     */
    public static void init(Context ctok) {
        context = ctok;
        // Each init call replaces both the context and the SPUtils instance.
        spUtils = new SPUtils("AppConfig");//UTilS + 基础功能
    }

    public static SPUtils getSpUtils() {
        return spUtils;
    }

    /**
     * 获取ApplicationContext
     *
     * @return ApplicationContext
     */
    public static Context getContext() {
        if (context != null) return context;
        throw new NullPointerException("u should init first");
    }

    /**
     * 数组转字符 数加 ，
     */
    public static String ArrToStr(List<?> lst) {
        // Puts ", " between elements and nothing after the last one: [a, b, c] gives "a, b, c", an
        // empty list gives "", and null elements print as "null".
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < lst.size(); i++) {
            if (i == lst.size() - 1) {
                sb.append(lst.get(i));
            } else {
                sb.append(lst.get(i) + ", ");
            }
        }
        return sb.toString();
    }

    /**
     * 获取当前日期（yyyy-mm-dd）
     */
    public static String getDay(String data) {
        // Zero-date placeholders become "". Otherwise the first 10 characters are kept,
        // "yyyy-MM-dd" out of "yyyy-MM-dd HH:mm:ss", so shorter input throws
        // StringIndexOutOfBoundsException. getTime keeps up to 16 characters, "yyyy-MM-dd HH:mm".
        return data == null ? "" : (data.equals("0000-00-00 00:00:00") || data.equals("0000-00-00 00:00") || data.equals("0000-00-00")) ? "" : data.substring(0, 10);
    }


    /**
     * 获取当前日期 时间（yyyy-mm-dd hh:mm）
     */
    public static String getTime(String data) {
        // Math.min keeps shorter input whole: "yyyy-MM-dd HH:mm:ss" loses ":ss", while a bare
        // "yyyy-MM-dd" comes back unchanged.
        return data == null ? "" : (data.equals("0000-00-00 00:00:00") || data.equals("0000-00-00 00:00") || data.equals("0000-00-00")) ? "" : data.substring(0, Math.min(16, data.length()));
    }


    /**
     * 普通跳转页面 关闭当前页面
     */
    public static void openActivityFinsh(Context context, Class<? extends Activity> toActivity) {
        openActivityFinish(context, toActivity, null);
    }

    /**
     * 普通跳转页面 不关闭当前页面
     */
    public static void openActivity(Context context, Class<? extends Activity> toActivity) {
        openActivity(context, toActivity, null);
    }

    /**
     * 返回结果跳转页面
     */
    public static void startActivityForResult(Activity context, Class<? extends Activity> toActivity, int requestCode) {
        startActivityForResult(context, toActivity, null, requestCode);
    }

    /**
     * 返回结果带参数跳转页面
     */
    public static void startActivityForResult(Activity context, Class<? extends Activity> toActivity, Bundle parameter, int requestCode) {
        Intent intent = new Intent(context, toActivity);
        if (parameter != null) {
            intent.putExtras(parameter);
        }
        // The result later reaches context's onActivityResult with this requestCode, which must be
        // non-negative for a result to be delivered.
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * 普通跳转页面 不关闭当前页面 传参
     */
    public static void openActivity(Context context, Class<? extends Activity> toActivity, Bundle parameter) {
        Intent intent = new Intent(context, toActivity);

        if (parameter != null) {
            intent.putExtras(parameter);
        }
        // The analytics hook runs before startActivity, so it is called even if the start then
        // throws.
        Mta.intoAct(context, toActivity);
        context.startActivity(intent);
    }


    /**
     * 普通跳转页面 关闭当前页面 传参
     */
    public static void openActivityFinish(Context context, Class<? extends Activity> toActivity, Bundle parameter) {
        Intent intent = new Intent(context, toActivity);
        if (parameter != null) {
            intent.putExtras(parameter);
        }
        // Starts the next screen before finishing this one; context must be an Activity, or the
        // cast before finish throws ClassCastException after the new screen has already been
        // launched.
        Mta.intoAct(context, toActivity);
        context.startActivity(intent);
        ((Activity) context).finish();
    }

    /**
     * 关闭当前页面
     */
    public static void closeActivity(Context context) {
        ((Activity) context).finish();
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
     * 详情跳转（Bundle）
     */
    public static void openDetails(Context context, Bundle item, Class toActivity) {
        Intent intent = new Intent(context, toActivity);
        intent.putExtras(item);
        context.startActivity(intent);
    }


    /**
     * 设置传输对象
     */
    public static Bundle setItem(Parcelable item) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("Item", item);
        return bundle;
    }

    /**
     * 获取颜色值
     */
    public static int getColor(int id) {
        // Reads the colour through App.getInstance() rather than the init context, so it does not
        // need init.
        return ContextCompat.getColor(App.getInstance(), id);

    }

    /*
     * 判断某个类是否实现或者继承了某个接口（注意：该继承或者实现接口中的所有接口都要递归查找）
     * @param c 该类的反射
     * @param szInterface 某个接口名
     */
    public boolean isInterface(Class c, String szInterface) {
        // This is an instance method, so it is called on a Utils object, and names compare fully
        // qualified, for example "java.util.Collection". For ArrayList, the direct interfaces
        // include List, whose own interfaces include Collection, so the inner loop returns true.
        // If nothing matches, the search repeats on each superclass.
        Class[] face = c.getInterfaces();
        for (Class i : face) {
            if (i.getName().equals(szInterface)) {
                return true;
            } else {
                Class[] face1 = i.getInterfaces();
                for (Class x : face1) {
                    if (x.getName().equals(szInterface)) {
                        return true;
                    } else if (isInterface(x, szInterface)) {
                        return true;
                    }
                }
            }
        }
        // getSuperclass is null for Object, interfaces and primitives, which ends the recursion
        // with false.
        if (c.getSuperclass() != null) {
            return isInterface(c.getSuperclass(), szInterface);
        }
        return false;
    }

    /**
     * 获取应用程序名称
     */
    public static String getAppName(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(
                    context.getPackageName(), 0);
            // labelRes is 0 when the manifest label is a literal string, and getString(0) then
            // throws Resources.NotFoundException; only NameNotFoundException leads to null.
            int labelRes = packageInfo.applicationInfo.labelRes;
            return context.getResources().getString(labelRes);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取应用程序包名
     */
    public static String getPackageName() {
        // Reads the static field directly, so a call before init throws NullPointerException
        // instead of the message that getContext gives.
        return context.getPackageName();
    }

    /**
     * 获取应用程序版本名称信息
     */
    public static String getVersionName(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(
                    context.getPackageName(), 0);
            return packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /*
     * 获取应用version code
     * */
    public static Long getVersionCode(Context context) {
        PackageManager pm = context.getPackageManager();
        PackageInfo pi;
        try {
            // The package name comes from the init context, while the PackageManager comes from
            // the argument.
            pi = pm.getPackageInfo(getPackageName(), PackageManager.GET_ACTIVITIES);
            long versionCode = 0;
            // getLongVersionCode exists from API 28 and carries versionCodeMajor in its upper 32
            // bits; older releases give the int versionCode widened to long. Any exception or
            // NoSuchMethodError yields 0.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                L.d("longVersionCode:" + pi.getLongVersionCode());
                versionCode = pi.getLongVersionCode();
            } else {
                versionCode = pi.versionCode;
            }
            return versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        } catch (NoSuchMethodError e) {
            e.printStackTrace();
        }
        return 0L;
    }


    /*
     * 检测apk是否是debug版本
     */
    public static boolean isApkDebugable(Context context) {
        try {
            ApplicationInfo info = context.getApplicationInfo();
            // Tests the FLAG_DEBUGGABLE bit of the installed application's flags; any exception
            // yields false.
            return (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;

        } catch (Exception e) {

        }
        return false;
    }

    /**
     * 通过系统资源获取状态栏高度，获取不到时返回-1
     */
    public static int getStatusheight(Context context) {
        int statusBarHeight = -1;
        //获取status_bar_height资源的ID
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            //根据资源ID获取响应的尺寸值
            statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }


    //以UNSPECIFIED模式强制测量view
    public static void setMeasureSpec(View view) {
        // Size 0 with UNSPECIFIED lets the view choose its own size; afterwards getMeasuredWidth
        // and getMeasuredHeight report it, even before the view is laid out.
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        view.measure(w, h);
    }
}

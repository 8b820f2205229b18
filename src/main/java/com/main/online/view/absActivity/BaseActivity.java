/*
 * Base activity that picks the screen orientation from the application's package name and screen
 * size, then runs the IView hooks in a fixed order from onCreate. Subclasses must supply
 * initContentView and may override initData, initView and getData, which do nothing here. onCreate
 * does not call loadData. checkSelfPermission lets subclasses request any runtime permissions
 * still missing and learn whether all of them were already granted.
 */
package com.main.online.view.absActivity;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.jaeger.library.StatusBarUtil;
import com.main.online.utils.Mta;
import com.main.online.view.I_View.IView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseActivity extends LocalizationActivity implements IView {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 根据包名和设备类型设置屏幕方向

        if ("com.lxj.online".equals(getApplication().getPackageName())) {
            if (isTabletDevice(this)) {
                if (!com.main.edudemo2.base.BaseActivity.isScreenOriatationPortrait(this)) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            } else {

                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        } else {
            if (!"com.cram.online".equals(getApplication().getPackageName()) && !"com.campustopedu.online".equals(getApplication().getPackageName())) {
                //其他的都为竖屏
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                //cram 和 campustopedu 是横屏
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        }
        // initContentView runs first so the layout and its bindings exist before initData,
        // initView and getData use them. Act_Login, for example, reads its binding in initView.
        initContentView();
        Mta.openActSuccess(this, getClass());
        initStatusBar();
        initData();
        initView();
        getData();
    }

    /**
     * @return 是否为平板
     */
    private boolean isTabletDevice(Context cxt) {
        // Masks out the size bits of screenLayout and compares them with LARGE, so large and
        // xlarge screens count as tablets while small and normal ones do not.
        return (cxt.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public void initStatusBar() {
        // Gives the status bar a translucent tint with alpha 200 on the 0 to 255 scale.
        StatusBarUtil.setTranslucent(this, 200);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Collects only permissions not yet granted. With an empty array or everything granted,
     * returns true without requesting; else requests the missing ones and returns false.
     * Request code 2 identifies the result callback.
     */
    protected boolean checkSelfPermission(String[] permission) {
        List<String> mPermissionList = new ArrayList<>();
        for (int i = 0; i < permission.length; i++) {
            int per = ContextCompat.checkSelfPermission(this, permission[i]);
            if (per != PackageManager.PERMISSION_GRANTED) {
                mPermissionList.add(permission[i]);
            }
        }
        if (mPermissionList.isEmpty()) {//未授予的权限为空，表示都授予了
            return true;
        } else {//请求权限方法
            // Only the still-missing permissions are requested. Their outcome arrives later
            // through the permission-result callback, not through this method's return value.
            String[] permissions = mPermissionList.toArray(new String[mPermissionList.size()]);//将List转为数组
            ActivityCompat.requestPermissions(this, permissions, 2);
        }
        return false;
    }

    @Override
    public void initView() {

    }

    @Override
    public void getData() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void loadData() {

    }


}

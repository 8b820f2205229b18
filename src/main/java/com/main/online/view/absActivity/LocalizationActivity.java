package com.main.online.view.absActivity;

import android.content.res.Resources;

import androidx.appcompat.app.AppCompatActivity;

/**
 * BaseActivity's base: keeps the resources without screen adaptation at hand.
 */
public abstract class LocalizationActivity extends AppCompatActivity {

    /*语言切换之后*/
    public void onAfterLocaleChanged() {
    }

    /*取消屏幕适配的资源*/
    public Resources getResCancelAdapt() {
        return super.getResources();
    }
}

/*
 * Base for activities whose subclasses supply their layout and their view setup, with shared
 * helpers for one reusable progress dialog, short toasts and an orientation check. onCreate runs
 * initContentView before initView, so the views already exist when the setup code looks them up.
 */
package com.main.edudemo2.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

/**
 * onCreate sets the content view, then initialises the views.
 */
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Created on the first showProgress and reused after that; it stays null until then, and
     * hideProgress allows for that.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView();
        initView(savedInstanceState);
    }

    public abstract void initContentView();

    public abstract void initView(Bundle savedInstanceState);

    public Context getContext() {
        return this;
    }

    public void showProgress() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        // Skips a dialog that is already on screen, and never shows one over an activity that is
        // closing.
        if (!progressDialog.isShowing() && !isFinishing()) {
            progressDialog.show();
        }
    }

    public void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /*是否竖屏*/
    public static boolean isScreenOriatationPortrait(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }
}

/*
 * Login screen. initContentView inflates the data-bound layout, sizes the keyboard container to
 * the screen, repositions the button block and asks for phone-state and storage permissions.
 * initView then sets a P_Login presenter as the layout's click handler. showLoading, hideLoading
 * and loginSuccess are public so code outside this class can drive the dialog and the move to
 * WebActivity. Back presses are intercepted so that two within two seconds close the app, and
 * resources bypass AutoSize adaptation.
 */
package com.main.online.view.activity;

import android.Manifest;
import android.content.Context;
import android.content.res.Resources;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.main.edudemo2.web.WebActivity;
import com.main.online.App;
import com.main.online.R;
import com.main.online.base.keyborder.InputManagerHelper;
import com.main.online.databinding.ActLoginBinding;
import com.main.online.presenter.P_Login;
import com.main.online.utils.DensityUtil;
import com.main.online.utils.Mta;
import com.main.online.utils.Utils;
import com.main.online.view.I_View.IView;
import com.main.online.view.absActivity.BaseActivity;
import com.xiasuhuei321.loadingdialog.view.LoadingDialog;

import me.jessyan.autosize.internal.CancelAdapt;

public class Act_Login extends BaseActivity implements IView, CancelAdapt {
    public ActLoginBinding binding;
    P_Login p_login;
    /**
     * Time of the last back press that did not exit. Starting at 0 puts the first press outside
     * the two-second window.
     */
    private long exitTime = 0;

    /**
     * Refers only to the most recently created dialog and stays null until showLoading first runs.
     */
    LoadingDialog loading = null;

    @Override
    public void initContentView() {
        binding = DataBindingUtil.setContentView(this, R.layout.act_login);
        //解决键盘挤布局
        initHeight();

        initLoginView();

        //动态权限申请
        checkSelfPermission(new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE});
    }

    private void initHeight() {
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        // The container is pinned to the full display width and to the display height minus the
        // status bar, e.g. a 1920-pixel display with a 72-pixel status bar gives 1848. Fixed sizes
        // keep the soft keyboard from squeezing the layout.
        int width = display.getWidth();
        int height = display.getHeight();
        ViewGroup.LayoutParams params = binding.keyborder.getLayoutParams();
        params.width = width;
        params.height = height - Utils.getStatusheight(this);
        binding.keyborder.setLayoutParams(params);
    }

    private void initLoginView() {
        View loginview = binding.loginview;
        View w = binding.w;

        //解决滚动出界可能调整位置的问题
        Utils.setMeasureSpec(loginview);
        Utils.setMeasureSpec(w);

        int loginviewhei = loginview.getMeasuredHeight();
        int wheight = w.getMeasuredHeight();
        int whei2loginviewhei = (wheight - loginviewhei);

        // Applies only when w is more than 10 dp taller than loginview. loginview then gets a
        // fixed 175 dp height, and btnview goes below w with 34 dp side margins, pulled up by half
        // the difference plus 23 dp. For example, a 200-pixel difference gives a top margin of
        // minus (100 pixels plus 23 dp).
        if (whei2loginviewhei > DensityUtil.dip2px(this, 10)) {
            int height = DensityUtil.dip2px(this, 175);
            loginview.setLayoutParams(new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, height));
            RelativeLayout.LayoutParams rl_btnparams = new RelativeLayout.
                    LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            rl_btnparams.addRule(RelativeLayout.BELOW, w.getId());

            int sideMargin = DensityUtil.dip2px(this, 34);
            rl_btnparams.setMargins(sideMargin,
                    (-1) * (whei2loginviewhei / 2 + DensityUtil.dip2px(this, 23)), sideMargin, 0);
            binding.btnview.setLayoutParams(rl_btnparams);
        }
    }

    @Override
    public void initView() {
        // The presenter is created after initContentView, so binding already exists. The same
        // instance serves as the layout's click handler and handles clicks on the tel-code view.
        p_login = new P_Login(this);
        binding.setClick(p_login);
        binding.telCode.setOnClickListener(p_login::selectTelCode);
        initOnKeyListener();

        InputManagerHelper.attachToActivity(this)
                .bind(binding.layoutKeyboard, binding.login)
                .offset(415);
    }

    public void loginSuccess() {
        Utils.openActivityFinsh(this, WebActivity.class);
    }


    public void exit() {
        // A first press, or one more than 2000 ms after the last recorded one, only records the
        // time. A second press within 2000 ms, e.g. 1500 ms later, finishes every activity in this
        // task's affinity and then this one.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            exitTime = System.currentTimeMillis();
        } else {
            Mta.ExitAPP(this);
            finishAffinity();
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true without calling super keeps the default back handling from finishing this
        // activity directly.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void hideLoading() {
        // Does nothing before the first showLoading. After that it closes the last dialog created.
        if (loading != null) {
            loading.close();
        }
    }

    public void showLoading() {
        loading = new LoadingDialog(this);
        LoadingDialog.Speed speed = LoadingDialog.Speed.SPEED_TWO;
        // The dialog shows no text and intercepts the back key while visible.
        loading.setLoadingText("")
                .setInterceptBack(true)
                .setLoadSpeed(speed)
                .setRepeatCount(0)
                .show();
    }

    private void initOnKeyListener() {//设置提交键
        binding.textPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning false leaves the editor action unconsumed, so the default IME action
                // handling still runs.
                return false;
            }
        });
    }

    @Override
    public void onResume() {
        /*设置系统语言*/
        App.getInstance().setSystemLanguage();
        // The application language is set before the superclass's resume runs.
        super.onResume();
    }

    /*返回取消屏幕适配的资源*/
    @Override
    public Resources getResources() {
        // Returns the superclass's non-adapted resources, matching the CancelAdapt marker so
        // AutoSize does not rescale this screen.
        return super.getResCancelAdapt();
    }
}

/*
 * Runs a registration screen that holds three alternative sign-up forms, a banner, an image list
 * and a video list, with clicks handed to a P_Register bound as the layout's click handler in
 * initView. The show methods pick which form is visible. They attach watchers that enable that
 * form's submit button once its bound data reports its fields filled. setList, setBannerItem and
 * setVideoList receive data from outside. All video playback goes through one GSYVideoHelper, and
 * scroll callbacks record the visible rows so a playing row moves to a floating window or is
 * released when it scrolls away.
 */
package com.main.online.view.activity;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.transition.Explode;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.main.online.R;
import com.main.online.base.banner.GlideImageLoader;
import com.main.online.base.keyborder.InputManagerHelper;
import com.main.online.base.recycleAdapter.CommonAdapter;
import com.main.online.base.recycleAdapter.MyViewHolder;
import com.main.online.bean.VItemReg;
import com.main.online.databinding.ActRegisterBinding;
import com.main.online.databinding.ItemRegBinding;
import com.main.online.databinding.RegBrazilBinding;
import com.main.online.databinding.RegChinaBinding;
import com.main.online.databinding.RegEngBinding;
import com.main.online.presenter.P_Register;
import com.main.online.utils.DensityUtil;
import com.main.online.utils.KeyBoardUtils;
import com.main.online.utils.L;
import com.main.online.utils.UGilde;
import com.main.online.utils.ULayoutManager;
import com.main.online.utils.Utils;
import com.main.online.view.I_View.IView;
import com.main.online.view.absActivity.BaseActivity;
import com.main.online.view.base.MyVideoview.ListVideoAdapter;
import com.main.online.view.base.MyVideoview.VideoModel;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.shuyu.gsyvideoplayer.player.SystemPlayerManager;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Act_Register extends BaseActivity implements IView {
    /**
     * Created in initContentView and read by nearly every other method here, so it must exist
     * before initView or any setter runs.
     */
    public ActRegisterBinding binding;
    /**
     * Holds the adapter most recently built by getAdapter; each setList call replaces it.
     */
    CommonAdapter adapter = null;
    ListView videoList;
    ListVideoAdapter listVideoAdapter;
    GSYVideoHelper smallVideoHelper;
    /**
     * One builder instance is given to both the helper and the list adapter, so inline and
     * floating playback share the same options.
     */
    GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder;//小窗口类
    /**
     * Index range of list rows on screen, written by the list's scroll listener and read when the
     * floating window closes to decide whether to release the player.
     */
    int firstVisibleItem, lastVisibleItem;
    AlphaAnimation animationIn, animationOut;
    private YoYo.YoYoString rope;
    Banner banner;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // requestFeature is only accepted before content is added to the window, so the transition
        // feature and explode transitions are set up ahead of super.onCreate.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
            getWindow().setEnterTransition(new Explode());
            getWindow().setExitTransition(new Explode());
        }
        super.onCreate(savedInstanceState);
    }

    public void hideReg() {
        // The one-second fade and performAnim's one-second collapse start together, so the form
        // fades while its height shrinks; the listener callbacks do nothing.
        YoYo.with(Techniques.FadeOut).duration(1000).repeat(0).withListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        }).playOn(binding.regview);
        performAnim();
    }

    public void performAnim() {
        // Unspecified specs let measure report the container's natural height, which is the start
        // value of the collapse.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        final View view = binding.regview;
        final int marginLeft = DensityUtil.dip2px(this, 16f);
        final int px = DensityUtil.dip2px(this, 25f);
        view.measure(widthSpec, heightSpec);
        final int viewheight = view.getMeasuredHeight();
        // Animates from the measured height down to 0 over one second, writing each value straight
        // into the layout params.
        ValueAnimator animator = ValueAnimator.ofInt(viewheight, 0);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int value = (int) valueAnimator.getAnimatedValue();
                view.getLayoutParams().height = value;
                // Example: measured height 400 px and 25 dp at 3x density = 75 px; at value 200
                // the top margin is 200*75/400 = 37, and at 0 both margin and height are 0.
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
                // top margin shrinks together with the height
                int topMargin = value * px / viewheight;
                layoutParams.setMargins(marginLeft, topMargin, marginLeft, 0);
                view.requestLayout();
                // Once the height reaches 0 the view is set GONE, so it no longer takes part in
                // layout after the animation.
                if (value <= 0)
                    view.setVisibility(View.GONE);
            }
        });
        animator.setDuration(1000);
        animator.start();
    }

    private void initAnimation() {
        animationOut = new AlphaAnimation(1.0f, 0.0f);//渐隐
        animationOut.setDuration(3500); //3.5s

    }

    @Override
    public void initContentView() {
        binding = DataBindingUtil.setContentView(this, R.layout.act_register);
        // The title bar's left text is set to the log-in string resource.
        binding.titleBar.setLeftText(R.string.logIn);
        // The banner is set up with a placeholder before any real data arrives, and the editor
        // listeners are attached to all three forms even though only one is shown.
        initBanner();
        initOnKeyListener();
    }

    @Override
    public void initView() {
        // The presenter receives this activity as its view, and clicks declared in the layout are
        // routed to it.
        binding.setClick(new P_Register(this));
        //自动滚动
        InputManagerHelper.attachToActivity(this).bind(binding.scrollview).offset(500);
    }

    public void setAboutUsImage(int drawable) {
        // A 13 dp corner radius is converted to pixels for the rounded image load.
        int dp = DensityUtil.dip2px(this, 13f);
        UGilde.loadRadiusImage(binding.aboutUsImage, drawable, dp);
    }

    public void setList(List list) {
        // Each call installs a new layout manager and a new adapter; list items must be VItemReg,
        // because convert receives them as that type.
        RecyclerView recycler = binding.recycler;
        recycler.setLayoutManager(ULayoutManager.getLayoutManager(this, false));
        recycler.setAdapter(getAdapter(R.layout.item_reg, list));
    }

    public void showRegisterCn() {
        // Exactly one of the three form containers is left visible, and each call adds another set
        // of listeners to that form's fields.
        binding.registerCn.reg.setVisibility(View.VISIBLE);
        binding.register.reg.setVisibility(View.GONE);
        binding.registerBrazil.reg.setVisibility(View.GONE);
        editChange(binding.registerCn);
        setRegTitle("CN");
    }

    public void showRegister() {
        binding.registerCn.reg.setVisibility(View.GONE);
        binding.register.reg.setVisibility(View.VISIBLE);
        binding.registerBrazil.reg.setVisibility(View.GONE);
        editChange(binding.register);
        setRegTitle("EN");
    }

    public void showRegisterOther() {
        // Same visibility and listeners as showRegister, but the English form's title text is left
        // as it was.
        binding.registerCn.reg.setVisibility(View.GONE);
        binding.register.reg.setVisibility(View.VISIBLE);
        binding.registerBrazil.reg.setVisibility(View.GONE);
        editChange(binding.register);
    }

    public void showRegisterBrazil() {
        binding.registerCn.reg.setVisibility(View.GONE);
        binding.register.reg.setVisibility(View.GONE);
        binding.registerBrazil.reg.setVisibility(View.VISIBLE);
        editChange(binding.registerBrazil);
        // Besides showing the Brazil form, this also turns off focus for the Chinese form's
        // container.
        binding.registerCn.reg.setFocusable(false);
        binding.registerCn.reg.setFocusableInTouchMode(false);
    }

    private void setRegTitle(String type) {
        // Both cases colour parts of the same RegistTopTips string; the localised string must be
        // long enough for the end index used, or setSpan throws.
        String str = getResources().getString(R.string.RegistTopTips);//RegistTopTips
        SpannableString spannableString = new SpannableString(str);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#FF5050"));//ForegroundColorSpan 字体颜色
        // A second span object is needed because setting the same span object again on a Spannable
        // moves it instead of adding another range.
        ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(Color.parseColor("#FF5050"));

        switch (type) {
            case "CN":
                spannableString = new SpannableString(str);
                // CN colours characters 0 to 1 and 4 to 7; span ends are exclusive.
                spannableString.setSpan(colorSpan, 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(colorSpan2, 4, 8, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                binding.registerCn.title.setText(spannableString);
                break;
            case "EN":
                spannableString = new SpannableString(str);
                // EN colours characters 27 to 38 on the English form's title.
                spannableString.setSpan(colorSpan, 27, 39, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                binding.register.title.setText(spannableString);
                break;
        }
    }

    /**
     * The Chinese form's button is enabled only when its data reports all fields set and the
     * agreement box is checked, re-evaluated after edits to phone, name or age and on each
     * checkbox toggle.
     */
    private void editChange(final RegChinaBinding registerCn) {
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // While no data object is bound to the form yet, edits leave the button unchanged.
                if (registerCn.getDataReg() != null) {
                    registerCn.regButton.setEnabled(registerCn.getDataReg().isNotNull() && registerCn.agreementCheck.isChecked());
                }
            }
        };
        registerCn.tel.addTextChangedListener(textWatcher);
        registerCn.name.addTextChangedListener(textWatcher);
        registerCn.age.addTextChangedListener(textWatcher);
        registerCn.agreementCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                registerCn.regButton.setEnabled(registerCn.getDataReg().isNotNull() && isChecked);
            }
        });
    }

    /**
     * This form has no agreement box, so edits to name, email or phone decide the button from
     * isNotNull alone.
     */
    private void editChange(final RegBrazilBinding registerBrazil) {
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (registerBrazil.getDataReg() != null) {
                    registerBrazil.regButton.setEnabled(registerBrazil.getDataReg().isNotNull());
                }
            }
        };
        registerBrazil.name.addTextChangedListener(textWatcher);
        registerBrazil.email.addTextChangedListener(textWatcher);
        registerBrazil.tel.addTextChangedListener(textWatcher);
    }

    /**
     * The English form watches only email and password edits.
     */
    public void editChange(final RegEngBinding register) {
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (register.getDataReg() != null) {
                    register.regButton.setEnabled(register.getDataReg().isNotNull());
                }
            }
        };
        register.regEmail.addTextChangedListener(textWatcher);
        register.regPwd.addTextChangedListener(textWatcher);
    }

    private CommonAdapter getAdapter(int layout, final List list) {
        adapter = new CommonAdapter<VItemReg>(this, layout, list) {
            @Override
            protected void convert(ViewHolder holder, VItemReg item, int position) {
                // The row binding is reached through MyViewHolder, so the cast throws
                // ClassCastException if the holder is any other type.
                ItemRegBinding binding = (ItemRegBinding) ((MyViewHolder) holder).getBinding();
                UGilde.loadImage(binding.imageView, item.getImage());
                binding.setItem(item);
            }
        };
        return adapter;
    }

    public void setBannerItem(ArrayList<String> images, ArrayList<String> title) {
        // Replaces the placeholder set in initBanner; titles pair with images by index, and start
        // is called last so the new lists take effect.
        banner.setImages(images);
        banner.setBannerTitles(title);
        banner.start();
    }

    private void initBannerView() {
        View bannerView = binding.bannerview;
        Utils.setMeasureSpec(bannerView);
        bannerView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // getWidth gives the laid-out width, which is 0 before the view's first layout pass.
        int viewWidth = bannerView.getWidth();
        ViewGroup.LayoutParams layoutParams = bannerView.getLayoutParams();
        layoutParams.width = viewWidth;
        L.e("" + viewWidth);
        // keep the 350:140 aspect ratio
        layoutParams.height = viewWidth * 140 / 350;
        // Example: a 700 px wide banner gets 700*140/350 = 280 px of height.
        bannerView.setLayoutParams(layoutParams);
    }

    //    设置banner样式
    private void initBanner() {
        banner = binding.banner;
        //设置banner样式
        banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
        banner.setBannerAnimation(Transformer.Default);
        banner.isAutoPlay(true);
        banner.setDelayTime(1500);
        banner.setIndicatorGravity(BannerConfig.CENTER);
        ArrayList<String> title = new ArrayList<>();
        ArrayList<Integer> icons = new ArrayList<>();
        // A single placeholder drawable with an empty title gives the banner content until
        // setBannerItem supplies the real lists.
        icons.add(R.drawable.imgnull);
        title.add("");
        //banner设置方法全部调用完毕时最后调用
        banner.setImages(icons);
        banner.setBannerTitles(title);
        banner.start();
    }


    public void selectAge() {
        showPickerAge();
    }

    private void showPickerAge() {
        String title = getResources().getString(R.string.cn_reg_age);
        String[] strs = getResources().getStringArray(R.array.reg_age);
        String cfm = getResources().getString(R.string.QQ_Sure);//QQ_Sure
        String cancel = getResources().getString(R.string.QQ_Cancle);//QQ_Cancle
        // The picker shows the reg_age entries in one column, and the chosen index maps back into
        // this same list.
        final List<String> items = Arrays.asList(strs);

//条件选择器
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String select = items.get(options1);
                // setAge runs before setText, so when setText fires the age watcher, isNotNull
                // already sees the new value and the button state is right.
                binding.registerCn.getDataReg().setAge(select);
                binding.registerCn.age.setText(select);
            }
        })
                //确定按钮文字
                .setSubmitText(cfm)
                .setCancelText(cancel)//取消按钮文字
                .setTitleText(title)//标题
                .build();

        pvOptions.setPicker(items);//一级选择器
        pvOptions.show();
    }


    //    视频列表播放
    public void setVideoList(List<VideoModel> urls) {
        // Must run before stopVideoPlayer, onBackPressed or onDestroy, since those use the helper
        // and adapter created here.
        videoList = binding.videoList;
        smallVideoHelper = new GSYVideoHelper(this);
        //小窗口
        smallVideoHelper.getGsyVideoPlayer();
        // Selects the system media player as the playback engine for the whole player library, not
        // just this list.
        PlayerFactory.setPlayManager(SystemPlayerManager.class);
        gsySmallVideoHelperBuilder = new GSYVideoHelper.GSYVideoHelperBuilder();
        gsySmallVideoHelperBuilder
                .setHideStatusBar(true)
                .setNeedLockFull(true)
                .setCacheWithPlay(true)
                .setShowFullAnimation(false)
                .setRotateViewAuto(false)
                .setLockLand(true)
                .setVideoAllCallBack(new GSYSampleCallBack() {

                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        // Logs duration and current position once a video is prepared.
                        Debuger.printfLog("Duration " + smallVideoHelper.getGsyVideoPlayer().getDuration() + " CurrentPosition " + smallVideoHelper.getGsyVideoPlayer().getCurrentPositionWhenPlaying());
                    }

                    @Override
                    public void onQuitSmallWidget(String url, Object... objects) {
                        // When the floating window closes, a player whose row lies outside the
                        // recorded visible range is released and the list redraws; a row still on
                        // screen keeps playing.
                        super.onQuitSmallWidget(url, objects);
                        //大于0说明有播放,//对应的播放列表TAG
                        if (smallVideoHelper.getPlayPosition() >= 0 && smallVideoHelper.getPlayTAG().equals(ListVideoAdapter.TAG)) {
                            //当前播放的位置
                            int position = smallVideoHelper.getPlayPosition();
                            //不可视的时候将播放器释放
                            if (position < firstVisibleItem || position > lastVisibleItem) {
                                smallVideoHelper.releaseVideoPlayer();
                                listVideoAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
        smallVideoHelper.setGsyVideoOptionBuilder(gsySmallVideoHelperBuilder);
        listVideoAdapter = new ListVideoAdapter(this, smallVideoHelper, gsySmallVideoHelperBuilder, urls);
        listVideoAdapter.setRootView(binding.scrollview);
        videoList.setAdapter(listVideoAdapter);
        videoList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                Act_Register.this.firstVisibleItem = firstVisibleItem;
                // Example: with first visible row 3 and 4 rows visible, the last visible index is
                // 3 + 4 - 1 = 6.
                Act_Register.this.lastVisibleItem = firstVisibleItem + visibleItemCount - 1;
                //大于0说明有播放,//对应的播放列表TAG
                if (smallVideoHelper.getPlayPosition() >= 0 && smallVideoHelper.getPlayTAG().equals(ListVideoAdapter.TAG)) {
                    //当前播放的位置
                    int position = smallVideoHelper.getPlayPosition();
                    //不可视的时候切换为小窗口，滑动回来恢复
                    if (position < firstVisibleItem || position > lastVisibleItem) {
                        // A playing row outside 3..6 moves to a 150 dp square floating window;
                        // once it is back in range it returns to its row, and isSmall stops either
                        // switch from repeating.
                        if (!smallVideoHelper.isSmall()) {
                            int size = CommonUtil.dip2px(Act_Register.this, 150);
                            smallVideoHelper.showSmallVideo(new Point(size, size), false, true);
                        }
                    } else {
                        if (smallVideoHelper.isSmall()) {
                            smallVideoHelper.smallVideoToNormal();
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Release happens after super.onDestroy; stopVideoPlayer also refreshes the list adapter.
        stopVideoPlayer();
        smallVideoHelper.releaseVideoPlayer();
    }

    public void stopVideoPlayer() {
        // Releases the helper's player and refreshes the list so rows redraw without it.
        smallVideoHelper.releaseVideoPlayer();
        listVideoAdapter.notifyDataSetChanged();
    }

    @Override
    public void onAfterLocaleChanged() {
        super.onAfterLocaleChanged();
    }


    //小视频播放特有
    @Override
    public void onBackPressed() {
        //全屏时先退出全屏
        if (smallVideoHelper.backFromFull()) {
            // backFromFull returns true when the player used the back press to leave full screen,
            // so the activity stays; otherwise normal back handling runs.
            return;
        }
        super.onBackPressed();
    }

    private void initOnKeyListener() {
        // The last field of each form closes the keyboard when the IME Done action fires.
        binding.registerCn.name.setOnEditorActionListener(getEditorActionListener());
        binding.register.regPwd.setOnEditorActionListener(getEditorActionListener());
        binding.registerBrazil.tel.setOnEditorActionListener(getEditorActionListener());
    }

    private TextView.OnEditorActionListener getEditorActionListener() {
        return new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    KeyBoardUtils.closeKeybord(Act_Register.this);
                }
                // Returning false leaves the action to the default editor handling as well.
                return false;
            }
        };
    }
}

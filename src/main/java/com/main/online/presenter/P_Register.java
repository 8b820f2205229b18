/*
 * Drives the registration screen. On construction it requests banner data and binds three form
 * models (default, CN and Brazil) to the layout binding. It then reads the chosen site from the
 * launching intent, which decides the form and about-us image the activity shows, draws any cached
 * banner, and fills the tip list and video list. Click handlers check the bound form and send
 * requests through GetData. Every reply comes back through httpRequest or httpRequestError, which
 * route it by response type or tag; the Brazil flow is two chained requests, and step 2 is sent
 * only after step 1 succeeds.
 */
package com.main.online.presenter;

import android.content.Context;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.View;

import com.main.online.R;
import com.main.online.aspectJ.SingleClick;
import com.main.online.bean.BeanBanner;
import com.main.online.bean.BeanLanguage;
import com.main.online.bean.BeanRegiest;
import com.main.online.bean.BeanRegisterBrazilSetp1;
import com.main.online.bean.BeanRegisterBrazilSetp2;
import com.main.online.bean.BeanRegisterCN;
import com.main.online.bean.BeanResponse;
import com.main.online.bean.VItemReg;
import com.main.online.bean.VRegister;
import com.main.online.bean.VRegisterBrazil;
import com.main.online.bean.VRegisterCn;
import com.main.online.data.MyObserver;
import com.main.online.data.ServiceConfig;
import com.main.online.data.exception.ApiException;
import com.main.online.databinding.ActRegisterBinding;
import com.main.online.utils.AppUtils;
import com.main.online.utils.Mta;
import com.main.online.utils.NetworkUtils;
import com.main.online.utils.ToastUtils;
import com.main.online.utils.Utils;
import com.main.online.view.activity.Act_Register;
import com.main.online.view.base.MyVideoview.VideoModel;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class P_Register extends IPresenter {

    private ApiException ex;
    /**
     * Appended to the site's domain in initData to form DEMO_URL, which openAboutUs opens; no
     * separator is added, so the domain must supply any trailing slash.
     */
    private final String END_URL = "m/support/guest/";
    private Act_Register context;
    private String DEMO_URL;
    ActRegisterBinding binding;
    BeanLanguage.SiteLanguagesBean languages;
    BeanBanner sp_banner;
    /**
     * registerObs holds the latest registration request, replaced by each register handler and by
     * the Brazil step 2 request; observer holds the banner request, and both are disposed once
     * their reply or error arrives.
     */
    MyObserver registerObs, observer;
    /**
     * Cache key "banner" plus the site id, e.g. site "104" gives "banner104"; it stays null when
     * the intent has no extras.
     */
    String banner_key;
    private BeanBanner _banner;
    AppUtils appUtils;
    List<BeanBanner.BannersBean> bannersBeans;
    /**
     * Appended to analytics event names, so without extras those names end in "null".
     */
    String site_id = null;

    final String HTTP_GET_BANNER = "getbanner";

    /**
     * The context must be an Act_Register whose binding is already set, because it is cast and its
     * binding read before initView uses it.
     */
    public P_Register(Context con) {
        super(con);
        context = (Act_Register) con;
        appUtils = AppUtils.getInstance();
        binding= context.binding;
        initView();
    }


    private void initView() {
        // The banner request goes out first without a progress indicator, while initData shows the
        // cached banner until setBanner replaces it.
        getData(AppUtils.getNullMap(), false);

        //创建数据源
        VRegisterCn reg_cn = new VRegisterCn();
        VRegister reg = new VRegister();
        VRegisterBrazil regBrazil = new VRegisterBrazil();
        // The register handlers read these same models back through getDataReg, getDataRegCN and
        // getDataRegBrazil, so they must be set here first.
        binding.setDataRegCN(reg_cn);
        binding.setDataReg(reg);
        binding.setDataRegBrazil(regBrazil);

        initData();//设置数据源
        initList();
        initVideo();
    }


    /**
     * The "languagesBeanu" extra supplies the domain and site id; without extras, DEMO_URL,
     * site_id and banner_key all stay null.
     */
    private void initData() {
        Bundle b = context.getIntent().getExtras();
        if (b != null) {
            languages = b.getParcelable("languagesBeanu");
            DEMO_URL = languages.getDomain() + END_URL;
            site_id = languages.getSite_id();
            setAboutUsImage(site_id);
            banner_key = "banner" + languages.getSite_id();
        }

        sp_banner = appUtils.getBaseBanner(banner_key);
        initBanner(sp_banner);// 显示缓存的banner
    }

    /**
     * Maps a site id to its about-us drawable and to the form the activity shows: "102" gets the
     * CN form, "104" the Brazil form, the other listed ids the "other" form, and any unlisted id
     * the default form with img_100.
     */
    private void setAboutUsImage(String site_id) {
        int img_id;
        switch (site_id) {
            case "101":
                img_id = R.drawable.img_101;
                context.showRegisterOther();
                break;
            case "103":
                img_id = R.drawable.img_103;
                context.showRegisterOther();
                break;
            case "104":
                img_id = R.drawable.img_104;
                context.showRegisterBrazil();
                break;
            case "102":
                img_id = R.drawable.img_102;
                context.showRegisterCn();
                break;
            case "105":
                img_id = R.drawable.img_105;
                context.showRegisterOther();
                break;
            case "106":
                img_id = R.drawable.img_106;
                context.showRegisterOther();
                break;
            case "109":
                img_id = R.drawable.img_109;
                context.showRegisterOther();
                break;
            case "108":
                img_id = R.drawable.img_108;
                context.showRegisterOther();
                break;
            case "201":
                img_id = R.drawable.img_201;
                context.showRegisterOther();
                break;
            default:
                img_id = R.drawable.img_100;
                context.showRegister();
                break;
        }
        context.setAboutUsImage(img_id);
    }

    /**
     * Builds parallel image and link lists; links are left empty because clicks read their urls
     * from bannersBeans instead.
     */
    private void initBanner(BeanBanner banner) {
        _banner = banner;
        ArrayList<String> mItem = new ArrayList<>();
        ArrayList<String> mUrl = new ArrayList<>();
        if (_banner != null) {
            bannersBeans = _banner .getBanners();
            for (BeanBanner.BannersBean bannersBean : bannersBeans) {
                mItem.add(bannersBean.getImage_file());
                mUrl.add("");
            }
            // A banner with no entries still gets one blank item, so the banner view is never
            // given empty lists.
            if (mItem.size() == 0) {
                mItem.add("");
                mUrl.add("");
            }
            context.setBannerItem(mItem, mUrl);
        }
        // Attached even when no banner exists yet; the click handler returns early while _banner
        // is null.
        binding.banner.setOnBannerListener(getOnBannerListener());
    }

    /**
     * Five fixed tip rows, each an icon with a title string and a content string from resources.
     */
    private void initList() {
        List<VItemReg> list = new ArrayList<>();
        list.add(new VItemReg(R.drawable.reg_item1, context.getResources().getString(R.string.RegistBottomTipOne), context.getResources().getString(R.string.RegistBottomContentOne)));
        list.add(new VItemReg(R.drawable.reg_item2, context.getResources().getString(R.string.RegistBottomTipTwo), context.getResources().getString(R.string.RegistBottomContentTwo)));
        list.add(new VItemReg(R.drawable.reg_item3, context.getResources().getString(R.string.RegistBottomTipThree), context.getResources().getString(R.string.RegistBottomContentThree)));
        list.add(new VItemReg(R.drawable.reg_item4, context.getResources().getString(R.string.RegistBottomTipFour), context.getResources().getString(R.string.RegistBottomContentFour)));
        list.add(new VItemReg(R.drawable.reg_item5, context.getResources().getString(R.string.RegistBottomTipFive), context.getResources().getString(R.string.RegistBottomContentFive)));
        context.setList(list);

    }

    private void initVideo() {
        // Two fixed videos whose addresses come from ServiceConfig, each with a local cover image.
        List<VideoModel> video = new ArrayList<>();
        video.add(new VideoModel(ServiceConfig.VIDEO_IT, "", R.drawable.cover_video1));
        video.add(new VideoModel(ServiceConfig.VIDEO_SF, "", R.drawable.cover_video2));
        context.setVideoList(video);
    }


    @Override
    public void getData(Map<String, String> map, boolean showProgress) {
        // The HTTP_GET_BANNER tag lets httpRequestError tell a banner failure from a registration
        // failure, since the registration requests pass no tag.
        observer = GetData.getHttp(this, ServiceConfig.getBanner(map, showProgress), HTTP_GET_BANNER);
    }

    public OnBannerListener getOnBannerListener() {
        return new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                if (_banner == null) return;
                // The position is checked against the current list so a stale index is ignored.
                if (bannersBeans.size() > position) {
                    String url = bannersBeans.get(position).getUrl();
                    String title = bannersBeans.get(position).getTitle();
                    // Only urls longer than five characters open, so "" or "#" do nothing; the
                    // video is stopped so it does not keep playing behind the browser.
                    if (url.length() > 5) {
                        Mta.BtnClick(context, "act_register_banner_" + site_id);
                        context.stopVideoPlayer();
                        appUtils.openBrowserActivity(context, url, title, 1);
                    }
                }
            }
        };
    }


    @SingleClick
    public void openAboutUs(View v) {
        // Analytics event name carries the site id, e.g. "act_register_about_us_104".
        Mta.BtnClick(context, "act_register_about_us_"+site_id);
        context.stopVideoPlayer();
        appUtils.openBrowserActivity(context, DEMO_URL, 1);
    }

    @SingleClick
    public void hideKeyboard(View view) {
        hideKey();
    }

    @SingleClick
    public void selectAge(View view) {
        hideKey();
        context.selectAge();
    }

    @SingleClick
    public void register(View view) {
        hideKey();
        // Each registration flow points the shared host at its own endpoint, so the host must be
        // set before the request is built. Without a site the current host stays.
        if (languages != null) ServiceConfig.setHostUrl(languages.getDomain());
        VRegister v = binding.getDataReg();
        // On a failed check it returns without sending, though the host has already been set; here
        // the analytics event is logged only after validation, unlike registerCN and
        // registerBrazil.
        if (!v.isRegxOk()) return;
        mtaRegister(site_id);

        Map map = v.getMap();
        // Device details are added to the form map: screen as width x height such as "1080x2340",
        // network as "true" or "false" from isWifi, and isp as the SIM operator code.
        DisplayMetrics dm = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;//获取宽度
        int height = dm.heightPixels;//获取高度
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String operator = manager.getSimOperator();
        map.put("version", Utils.getVersionName(context));
        map.put("band", android.os.Build.BRAND);
        map.put("device", android.os.Build.MODEL);
        map.put("os", "Android " + android.os.Build.VERSION.RELEASE);
        map.put("screen", width + "x" + height);
        map.put("network", NetworkUtils.isWifi(context) + "");
        map.put("isp", operator);
        registerObs = GetData.getHttp(this, ServiceConfig.regQQenglish(map, true));

    }

    @SingleClick
    public void registerCN(View v) {
        mtaRegister(site_id);
        hideKey();
        // The CN flow switches the host before validation, so it stays switched even when the form
        // is rejected.
        ServiceConfig.setHostUrlRegCn();
        VRegisterCn v_cn = binding.getDataRegCN();
        if (!v_cn.isRegxOk()) return;
        registerObs = GetData.getHttp(this, ServiceConfig.regCNQQenglish(v_cn.getMap(), true));
    }

    @SingleClick
    public void registerBrazil(View v) {
        mtaRegister(site_id);
        hideKey();
        ServiceConfig.setHostUrlRegBrazil();
        VRegisterBrazil brazil = binding.getDataRegBrazil();
        if (!brazil.isRegxOk()) return;
        // Only step 1 is sent here; regBrazilStep1State sends step 2 when this reply succeeds.
        registerObs = GetData.getHttp(this, ServiceConfig.regBrazilStep1(brazil.getMap(), true));
    }

    @SingleClick
    public void userAgreement(View v) {
        //用户协议
        appUtils.openBrowserActivity(context,  "https://www.site.example/static/service_agreement/index.html", "服务协议", 1);
    }

    @SingleClick
    public void privacyProtocol(View v) {
        //隐私保护政策
        appUtils.openBrowserActivity(context,  "https://www.site.example/static/privacy_policy/index.html", "隐私保护政策", 1);
    }

    private void mtaRegister(String site_id) {
        Mta.BtnClick(context, "act_register_btn_register_" + site_id);
    }

    @Override
    public void hideKey() {
        super.hideKey();
        binding.registerCn.tel.clearFocus();
        binding.registerCn.name.clearFocus();
        binding.register.regEmail.clearFocus();
        binding.register.regPwd.clearFocus();
        binding.registerBrazil.email.clearFocus();
        binding.registerBrazil.tel.clearFocus();
        binding.registerBrazil.tel.clearFocus();
    }

    private void regState(BeanRegiest res) {
        registerObs.dispose();
        // An is_success of 1 hides the form and shows the success text; any other value shows the
        // server's error text.
        if (res.getIs_success() == 1) {
            context.hideReg();
            ToastUtils.showLong(R.string.OtherAreaRegistSuccess);
        } else {
            ToastUtils.showLong(res.getError());
        }
    }

    private void regCnState(BeanRegisterCN res) {
        // Success is the string error_code "0"; otherwise the server message is shown.
        if (res.getError_code().equals("0")) {
            context.hideReg();
            ToastUtils.showLong(R.string.RegistSuccess);
        } else {
            ToastUtils.showLong(res.getMsg());
        }
    }

    private void regBrazilStep1State(BeanRegisterBrazilSetp1 res) {
        if (res.isSuccess()) {
            // Step 2 is built from the map in step 1's data; registerObs is replaced so the step 2
            // reply is disposed like any other registration reply.
            registerObs = GetData.getHttp(this, ServiceConfig.regBrazilStep2(res.getData().getMap(), true));
        } else {
            // A failed step shows the generic network failure text, not a server message.
            ToastUtils.showLong(R.string.NetworkFailed);
        }
    }

    private void regBrazilStep2State(BeanRegisterBrazilSetp2 res) {
        if (res.isSuccess()) {
            context.hideReg();
            ToastUtils.showLong(R.string.RegistSuccess);
        } else {
            ToastUtils.showLong(R.string.NetworkFailed);
        }
    }

    /**
     * Only successful replies are cached under banner_key and redrawn; a failed one leaves the
     * cached banner on screen.
     */
    private void setBanner(BeanBanner ban) {
        observer.dispose();// 加载完成后,关闭加载
        if (ban.getIs_success() == 1) {
            bannersBeans = ban.getBanners();
            appUtils.saveBaseBanner(banner_key, ban);
            initBanner(ban);
        }
    }


    @Override
    public void httpRequest(BeanResponse res) {
        // Routed by runtime type; any non-banner reply counts as a registration reply, so the
        // registration request is disposed before its handler runs.
        if (res instanceof BeanBanner) {
            BeanBanner banner = (BeanBanner) res;
            setBanner(banner);
        } else {
            registerObs.dispose();
            if (res instanceof BeanRegiest) {
                BeanRegiest r = (BeanRegiest) res;
                regState(r);
            } else if (res instanceof BeanRegisterCN) {
                BeanRegisterCN r_cn = (BeanRegisterCN) res;
                regCnState(r_cn);
            } else if (res instanceof BeanRegisterBrazilSetp1) {
                BeanRegisterBrazilSetp1 r_brazil_step1 = (BeanRegisterBrazilSetp1) res;
                regBrazilStep1State(r_brazil_step1);
            } else if (res instanceof BeanRegisterBrazilSetp2) {
                BeanRegisterBrazilSetp2 r_brazil_step2 = (BeanRegisterBrazilSetp2) res;
                regBrazilStep2State(r_brazil_step2);
            }
        }
    }

    @Override
    public void httpRequestError(ApiException ex, String tag) {

        // A banner error is disposed quietly and the cached banner stays; any other error disposes
        // the registration request and shows the network failure text.
        if (tag == HTTP_GET_BANNER) {
            observer.dispose();
        } else {
            registerObs.dispose();
            ToastUtils.showLong(R.string.NetworkFailed);
        }
    }

}

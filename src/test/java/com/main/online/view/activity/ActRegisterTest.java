/*
 * Robolectric tests that drive Act_Register, and Act_Login's register button, against a local
 * SchoolServer that setUp starts fresh for each test and tearDown stops. ServiceConfig's host and
 * both regional registration URLs all point at that server, so every request the screens make
 * reaches it. Each test opens the screen through open and steps the main looper by hand. Where
 * replies come back on other threads, waitFor polls until the expected toast, Glide model or
 * started intent appears. The site id in the extra picks the form: 104 shows the Brazil form, 102
 * the China form, and the ids tried otherwise show the generic form.
 */
package com.main.online.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.VideoView;

import com.main.online.R;
import com.main.online.bean.BeanBanner;
import com.main.online.bean.BeanLanguage;
import com.main.online.data.ServiceConfig;
import com.main.online.databinding.ItemRegBinding;
import com.main.online.base.recycleAdapter.MyViewHolder;
import com.main.online.utils.AppUtils;
import com.main.online.view.base.MyVideoview.VideoModel;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.Callable;

import schoolserver.SchoolServer;

/** The registration screen against the server stand-in, and its start from the login screen. */
@RunWith(RobolectricTestRunner.class)
public class ActRegisterTest {
    /**
     * Created in setUp, so open and every URL built from server.url() depend on setUp having run.
     * Stopping it makes later requests fail, which the network-failure tests rely on.
     */
    private SchoolServer server;

    @Before
    public void setUp() throws Exception {
        server = new SchoolServer();
        // The trailing slash makes the host a base URL. The login test expects the site domain to
        // come back as exactly server.url() + "/".
        pointAt(server.url() + "/");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Sets the host through the public setter and writes REG_CN and REG_Brazil by reflection.
     * China and Brazil registrations then go to the same server as every other request.
     */
    private static void pointAt(String url) {
        ServiceConfig.setHostUrl(url);
        ReflectionHelpers.setStaticField(ServiceConfig.class, "REG_CN", url);
        ReflectionHelpers.setStaticField(ServiceConfig.class, "REG_Brazil", url);
    }

    /**
     * Packs a SiteLanguagesBean with the given id and the server as its domain under the key
     * "languagesBeanu". setup() runs create, start and resume, and the idle lets posted work
     * finish before the caller asserts.
     */
    private Act_Register open(String siteId) {
        BeanLanguage.SiteLanguagesBean site = new BeanLanguage.SiteLanguagesBean();
        site.setSite_id(siteId);
        site.setDomain(server.url());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Act_Register.class);
        intent.putExtra("languagesBeanu", site);
        Act_Register act = Robolectric.buildActivity(Act_Register.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return act;
    }

    /** Lets the io threads answer and the main looper run until the condition holds. */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        // Uses a five-second wall-clock deadline. Each round idles the main looper first, so
        // callbacks posted from io threads run before the check. Once past the deadline it fails
        // with "timed out". The 20 ms sleep gives background threads time between rounds.
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    private static void waitForToast(String text) throws Exception {
        // Only the latest toast counts. If that toast already has the text, it returns at once, so
        // the expected text must differ from what was shown just before.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static String str(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** What Glide was asked to load into the view. */
    private static Object glideModel(View view) {
        // Glide keeps its request in the view's tag under glide_custom_view_target_tag. Reading
        // that request's "model" field gives the resource id or URL passed to load, so images can
        // be compared without decoding any bitmap.
        return ReflectionHelpers.getField(view.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag), "model");
    }

    private static void type(EditText field, String text) {
        field.setText(text);
        // Idles so that anything posted because of the text change runs before the next check,
        // such as the register button becoming enabled.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void loginRegisterButtonOpensFirstSiteOrToastsNetworkFailure() throws Exception {
        // An empty saved BeanLanguage means no cached site list, so the first click has to fetch
        // the list from the server.
        AppUtils.getInstance().saveBaseLanguage(new BeanLanguage());
        Act_Login login = Robolectric.buildActivity(Act_Login.class).setup().get();
        login.binding.Button2.performClick();
        Intent[] started = new Intent[1];
        // The one-element array lets the lambda hand back the intent it found, because a lambda
        // can capture only effectively final locals.
        waitFor(() -> (started[0] = nextScreen(login)) != null);
        assertEquals(Act_Register.class.getName(), started[0].getComponent().getClassName());
        BeanLanguage.SiteLanguagesBean site = started[0].getParcelableExtra("languagesBeanu");
        // "101" is the first site in the server's list, and that site is the one the register
        // screen receives.
        assertEquals("101", site.getSite_id());
        assertEquals(server.url() + "/", site.getDomain());

        // the saved list serves the next click without the server
        server.stop();
        // No waitFor here: with the list saved, the click starts the screen at once even though
        // the server is stopped.
        login.binding.Button2.performClick();
        assertEquals("101", ((BeanLanguage.SiteLanguagesBean) nextScreen(login)
                .getParcelableExtra("languagesBeanu")).getSite_id());
        // Emptying the saved list again while the server is down forces a fetch that fails. The
        // result is the NetworkFailed toast and no started screen.
        AppUtils.getInstance().saveBaseLanguage(new BeanLanguage());
        login.binding.Button2.performClick();
        waitForToast(str(R.string.NetworkFailed));
        assertNull(nextScreen(login));
    }

    /** The next started screen, past the permission request. */
    private static Intent nextScreen(android.app.Activity activity) {
        // The loop has an empty body because all its work is in the condition. It drops intents
        // with no component and stops at the first one that has a component, or at null when the
        // queue is empty.
        Intent next;
        while ((next = shadowOf(activity).getNextStartedActivity()) != null && next.getComponent() == null) {
        }
        return next;
    }

    @Test
    public void formAndAboutUsImageBySite() {
        // Site 104 shows only the Brazil form. Each site loads img_ followed by its own id into
        // the about-us image.
        Act_Register brazil = open("104");
        assertEquals(View.VISIBLE, brazil.binding.registerBrazil.reg.getVisibility());
        assertEquals(View.GONE, brazil.binding.register.reg.getVisibility());
        assertEquals(View.GONE, brazil.binding.registerCn.reg.getVisibility());
        assertEquals(R.drawable.img_104, glideModel(brazil.binding.aboutUsImage));

        Act_Register cn = open("102");
        assertEquals(View.VISIBLE, cn.binding.registerCn.reg.getVisibility());
        assertEquals(View.GONE, cn.binding.register.reg.getVisibility());
        Spanned cnTitle = (Spanned) cn.binding.registerCn.title.getText();
        ForegroundColorSpan[] spans = cnTitle.getSpans(0, cnTitle.length(), ForegroundColorSpan.class);
        // The China title carries exactly two ForegroundColorSpans.
        assertEquals(2, spans.length);
        assertEquals(R.drawable.img_102, glideModel(cn.binding.aboutUsImage));

        Act_Register other = open("108");
        assertEquals(View.VISIBLE, other.binding.register.reg.getVisibility());
        assertEquals(View.GONE, other.binding.registerBrazil.reg.getVisibility());
        // For site 108 the generic title is plain text. Site 100 uses the same form but colours
        // part of its title, so the colouring depends on the site and not on the form.
        assertFalse(other.binding.register.title.getText() instanceof Spanned);
        assertEquals(R.drawable.img_108, glideModel(other.binding.aboutUsImage));

        Act_Register en = open("100");
        assertEquals(View.VISIBLE, en.binding.register.reg.getVisibility());
        Spanned enTitle = (Spanned) en.binding.register.title.getText();
        ForegroundColorSpan span = enTitle.getSpans(0, enTitle.length(), ForegroundColorSpan.class)[0];
        // In the site 100 title, the first coloured span covers exactly "try for free".
        assertEquals("try for free", enTitle.subSequence(enTitle.getSpanStart(span), enTitle.getSpanEnd(span)).toString());
        assertEquals(R.drawable.img_100, glideModel(en.binding.aboutUsImage));
    }

    @Test
    public void bannerShowsTheCachedOneThenTheFetchedOneAndSavesIt() throws Exception {
        BeanBanner cached = new BeanBanner();
        BeanBanner.BannersBean item = new BeanBanner.BannersBean();
        // The banner is saved under banner101 so that the site 101 screen opened below finds it.
        item.setImage_file(server.url() + "/files/cached.png");
        item.setUrl("");
        cached.setIs_success(1);
        cached.setBanners(Collections.singletonList(item));
        AppUtils.getInstance().saveBaseBanner("banner101", cached);

        // no server: the cached banner stays
        SchoolServer gone = new SchoolServer();
        // Starting and then stopping a second server gives a URL on which nothing answers, so the
        // banner fetch fails.
        gone.stop();
        // Only the host changes here. The REG_ fields still point at the running server, but
        // banners do not use them.
        ServiceConfig.setHostUrl(gone.url() + "/");
        Act_Register offline = open("101");
        // The expected result is that nothing changes, so a fixed sleep replaces waitFor. It gives
        // the failing request time to return before the check that the cached image is still
        // shown.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(server.url() + "/files/cached.png", glideModel(offline.binding.banner.getChildAt(0)));

        // Points the host back at the live server, so this second screen fetches the server's
        // banners.
        ServiceConfig.setHostUrl(server.url() + "/");
        Act_Register act = open("101");
        waitFor(() -> (server.url() + "/files/banner1.png").equals(glideModel(act.binding.banner.getChildAt(0))));
        assertEquals(server.url() + "/files/banner2.png", glideModel(act.binding.banner.getChildAt(1)));
        // The two fetched banners replace the single cached one in storage.
        assertEquals(2, AppUtils.getInstance().getBaseBanner("banner101").getBanners().size());
    }

    @Test
    public void fiveBenefitItemsBindImageTitleAndText() {
        Act_Register act = open("101");
        assertEquals(5, act.binding.recycler.getAdapter().getItemCount());
        // Measures with an exact width of 1000 and an unbounded height, then lays out at the
        // measured height. All five items fit, so each one gets a bound view holder that
        // findViewHolderForAdapterPosition can return.
        act.binding.recycler.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        act.binding.recycler.layout(0, 0, 1000, act.binding.recycler.getMeasuredHeight());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(5, act.binding.recycler.getChildCount());
        // Position 4 is the fifth and last benefit item, bound to the RegistBottom...Five strings
        // and reg_item5.
        MyViewHolder holder = (MyViewHolder) act.binding.recycler.findViewHolderForAdapterPosition(4);
        ItemRegBinding item = (ItemRegBinding) holder.getBinding();
        assertEquals(str(R.string.RegistBottomTipFive), item.itemTitle.getText().toString());
        assertEquals(str(R.string.RegistBottomContentFive), item.regmsg.getText().toString());
        assertEquals(R.drawable.reg_item5, glideModel(item.imageView));
    }

    @Test
    public void videoPlaysOnItsItemGoesSmallWhenScrolledAwayAndBackLeavesFullScreenFirst() {
        Act_Register act = open("101");
        assertEquals(2, act.binding.videoList.getAdapter().getCount());
        View item = act.binding.videoList.getChildAt(0);
        // Tapping the first row's play button starts the helper on position 0.
        item.findViewById(R.id.list_item_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        StandardGSYVideoPlayer player = act.smallVideoHelper.getGsyVideoPlayer();
        assertEquals(0, act.smallVideoHelper.getPlayPosition());
        // The player's first child is a VideoView, and its shadow records the path it was given.
        // The first entry plays ServiceConfig.VIDEO_IT.
        assertEquals(ServiceConfig.VIDEO_IT, shadowOf((VideoView) player.getChildAt(0)).getVideoPath());
        assertTrue(((VideoView) player.getChildAt(0)).isPlaying());
        // While its row is visible, the player sits inside that row's list_item_container.
        assertEquals(item.findViewById(R.id.list_item_container), player.getParent());

        act.binding.videoList.setSelection(1);
        // Advances the looper clock by 100 ms so that delayed scroll handling runs. After the
        // scroll, the playing row is off screen and the player moves into the activity's content
        // root as a small window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(act.smallVideoHelper.isSmall());
        ViewGroup content = act.findViewById(android.R.id.content);
        assertEquals(content, player.getParent());

        player.getFullscreenButton().performClick();
        // The first back press leaves full screen and returns to the small window without
        // finishing. Only the second back press finishes the activity.
        act.onBackPressed();
        assertFalse(act.isFinishing());
        assertTrue(act.smallVideoHelper.isSmall());
        act.onBackPressed();
        assertTrue(act.isFinishing());
    }

    @Test
    public void recycledVideoRowPlaysItsOwnItemAndGoesSmallJustBelowTheList() {
        Act_Register act = open("101");
        // A third entry plus selecting positions 0, 2 and then 1 makes the ListView reuse row
        // views. The row shown first then belongs to item 1, and its button must play "b.mp4" and
        // not the file its recycled view first held.
        act.setVideoList(Arrays.asList(new VideoModel("a.mp4", "", R.drawable.cover_video1),
                new VideoModel("b.mp4", "", R.drawable.cover_video2), new VideoModel("c.mp4", "", R.drawable.cover_video1)));
        for (int position : new int[]{0, 2, 1}) {
            act.binding.videoList.setSelection(position);
            shadowOf(Looper.getMainLooper()).idle();
        }
        act.binding.videoList.getChildAt(0).findViewById(R.id.list_item_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("b.mp4", shadowOf((VideoView) act.smallVideoHelper.getGsyVideoPlayer().getChildAt(0)).getVideoPath());
        act.binding.videoList.setSelection(0);
        // Scrolling back to position 0 moves the playing row out of place, and the helper must be
        // in small mode after the delayed handling.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(act.smallVideoHelper.isSmall());
    }

    @Test
    public void cnAgePickerSetsTheFieldAndTheModel() {
        Act_Register act = open("102");
        // Tapping the age field opens a single-choice dialog built from R.array.reg_age. Choosing
        // item 2 and confirming writes that entry into the field and into the binding's DataRegCN
        // model.
        act.binding.registerCn.age.performClick();
        AlertDialog picker = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(picker).clickOnItem(2);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        String age = act.getResources().getStringArray(R.array.reg_age)[2];
        assertEquals(age, act.binding.registerCn.age.getText().toString());
        assertEquals(age, act.binding.getDataRegCN().getAge());
    }

    @Test
    public void registerEnglishEnablesOnCompleteFormRefusesBadEmailAndUsedEmail() throws Exception {
        Act_Register act = open("101");
        View button = act.binding.register.regButton;
        // The email has no dot after the @, so it is enough to fill the field but fails the format
        // check when the button is clicked.
        type(act.binding.register.regEmail, "ann@example");
        // With only the email filled the button stays disabled. It becomes enabled once the
        // password is filled too.
        assertFalse(button.isEnabled());
        type(act.binding.register.regPwd, "secret1");
        assertTrue(button.isEnabled());
        button.performClick();
        assertEquals(str(R.string.EmailFormatError), ShadowToast.getTextOfLatestToast());
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        // After 200 ms and an idle, only the format-error toast has been shown, so the click got
        // no server reply.
        assertEquals(1, ShadowToast.shownToastCount());

        type(act.binding.register.regEmail, "ann@example.com");
        button.performClick();
        waitForToast(str(R.string.OtherAreaRegistSuccess));
        // Advances the clock by 1.1 s so that any delayed step after success runs. The form area
        // regview must then be gone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals(View.GONE, act.binding.regview.getVisibility());

        Act_Register again = open("101");
        type(again.binding.register.regEmail, "ann@example.com");
        type(again.binding.register.regPwd, "secret1");
        again.binding.register.regButton.performClick();
        // This text comes from the server's reply and not from a string resource. After the
        // refusal, the form stays visible.
        waitForToast("This email is already registered");
        assertEquals(View.VISIBLE, again.binding.regview.getVisibility());
    }

    @Test
    public void registerWithoutSiteExtrasSendsToTheCurrentHost() throws Exception {
        // With no site extras the screen has no site domain, and the registration still succeeds
        // against the host set in ServiceConfig.
        Act_Register act = Robolectric.buildActivity(Act_Register.class).setup().get();
        type(act.binding.register.regEmail, "bob@example.com");
        type(act.binding.register.regPwd, "secret1");
        act.binding.register.regButton.performClick();
        waitForToast(str(R.string.OtherAreaRegistSuccess));
    }

    @Test
    public void registerChinaNeedsAgreementRefusesBadAndUsedMobile() throws Exception {
        Act_Register act = open("102");
        View button = act.binding.registerCn.regButton;
        // "12" is too short to be a valid mobile number, which makes the later click toast
        // PhoneFormatError.
        type(act.binding.registerCn.tel, "12");
        type(act.binding.registerCn.name, "Lei");
        // Sets the age on the data model and on the field directly instead of going through the
        // picker.
        act.binding.getDataRegCN().setAge("7-12");
        act.binding.registerCn.age.setText("7-12");
        // With phone, name and age filled, the button stays disabled until the agreement box is
        // checked.
        assertFalse(button.isEnabled());
        act.binding.registerCn.agreementCheck.setChecked(true);
        assertTrue(button.isEnabled());
        button.performClick();
        assertEquals(str(R.string.PhoneFormatError), ShadowToast.getTextOfLatestToast());

        type(act.binding.registerCn.tel, "13800138000");
        button.performClick();
        waitForToast(str(R.string.RegistSuccess));
        // A second click with the same mobile number gets the server's duplicate message.
        button.performClick();
        waitForToast("This mobile is already registered");
    }

    @Test
    public void registerBrazilRunsBothStepsAndRefusalToastsNetworkFailed() throws Exception {
        Act_Register act = open("104");
        View button = act.binding.registerBrazil.regButton;
        type(act.binding.registerBrazil.name, "Ana");
        type(act.binding.registerBrazil.email, "ana@example.com");
        assertFalse(button.isEnabled());
        // Any text in the phone field enables the button. Validation happens only on click, where
        // "x" gives PhoneFormatError.
        type(act.binding.registerBrazil.tel, "x");
        assertTrue(button.isEnabled());
        button.performClick();
        assertEquals(str(R.string.PhoneFormatError), ShadowToast.getTextOfLatestToast());

        type(act.binding.registerBrazil.tel, "5511912345678");
        button.performClick();
        waitForToast(str(R.string.RegistSuccess));
        // Repeating the registration is refused, and the screen shows that refusal as
        // NetworkFailed rather than as a server message.
        button.performClick();
        waitForToast(str(R.string.NetworkFailed));
    }

    @Test
    public void registrationWithoutServerToastsNetworkFailed() throws Exception {
        Act_Register act = open("102");
        // The server stops after the screen has opened, so only the registration request fails.
        // The form stays visible.
        server.stop();
        type(act.binding.registerCn.tel, "13800138001");
        type(act.binding.registerCn.name, "Lei");
        act.binding.getDataRegCN().setAge("7-12");
        act.binding.registerCn.agreementCheck.setChecked(true);
        act.binding.registerCn.regButton.performClick();
        waitForToast(str(R.string.NetworkFailed));
        assertEquals(View.VISIBLE, act.binding.regview.getVisibility());
    }

    @Test
    public void titleBarLeftTextGoesBack() {
        Act_Register act = open("101");
        // The title bar's first child is the left text, labelled logIn. Clicking it finishes the
        // activity.
        View left = act.binding.titleBar.getChildAt(0);
        assertEquals(str(R.string.logIn), ((android.widget.TextView) left).getText().toString());
        left.performClick();
        assertTrue(act.isFinishing());
    }

    /** Needs the browser branch (AppUtils.openBrowserActivity filled). The video stops first. */
    @Test
    public void bannerAboutUsAndAgreementsOpenTheInAppBrowser() throws Exception {
        Act_Register act = open("102");
        waitFor(() -> (server.url() + "/files/banner1.png").equals(glideModel(act.binding.banner.getChildAt(0))));
        // Clicking the second banner starts nothing, while the first banner opens the in-app
        // browser at /m/news/1.
        act.binding.banner.getChildAt(1).performClick();
        assertNull(shadowOf(act).getNextStartedActivity());
        act.binding.banner.getChildAt(0).performClick();
        assertBrowser(act, server.url() + "/m/news/1");
        // Starting a video before the about-us tap shows that the tap stops playback, leaving play
        // position -1, before it opens /m/support/guest/.
        act.binding.videoList.getChildAt(0).findViewById(R.id.list_item_btn).performClick();
        act.binding.aboutUsImage.performClick();
        assertEquals(-1, act.smallVideoHelper.getPlayPosition());
        assertBrowser(act, server.url() + "/m/support/guest/");
        ViewGroup agreements = (ViewGroup) act.binding.registerCn.agreementCheck.getParent();
        // Here child 1 of the agreement row opens the privacy policy and child 2 the service
        // agreement, the reverse of the login screen's order.
        agreements.getChildAt(1).performClick();
        assertBrowser(act, "https://www.site.example/static/privacy_policy/index.html");
        agreements.getChildAt(2).performClick();
        assertBrowser(act, "https://www.site.example/static/service_agreement/index.html");
    }

    /**
     * Takes the next started intent and checks that it is a BrowserActivity by class name and that
     * "param_url" holds the expected URL.
     */
    private static void assertBrowser(Act_Register act, String url) {
        Intent next = shadowOf(act).getNextStartedActivity();
        assertNotNull(next);
        assertEquals("com.main.online.view.base.webview.BrowserActivity", next.getComponent().getClassName());
        assertEquals(url, next.getStringExtra("param_url"));
    }
}

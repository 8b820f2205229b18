/*
 * Robolectric tests of the login screen against a local SchoolServer. setUp grants the two
 * permissions the screen asks for, starts the server, opens Act_Login and points the presenter's
 * host and index at it. Each test picks a country through the tel code dialog, types into the two
 * fields and clicks a button. It then waits through waitFor until callbacks from the network
 * threads have run, and checks the buttons, toasts, loading dialog, started intent and saved user.
 * Failures are produced with a missing path, a closed port and one-shot raw servers; tearDown
 * stops the server after every test.
 */
package com.main.online.presenter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListView;

import com.main.edudemo2.util.LocalData;
import com.main.edudemo2.web.WebActivity;
import com.main.online.R;
import com.main.online.bean.BeanLogin;
import com.main.online.databinding.ActLoginBinding;
import com.main.online.utils.AppUtils;
import com.main.online.utils.KeyBoardUtils;
import com.main.online.view.activity.Act_Login;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import schoolserver.LoginApi;
import schoolserver.SchoolServer;

/** The login screen (Act_Login, its binding and P_Login) against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class P_LoginTest {
    /**
     * Eleven digits, within the length these tests treat as a valid mobile number.
     */
    private static final String MOBILE = "13800138000";
    private SchoolServer server;
    private Act_Login act;
    private ActLoginBinding b;

    @Before
    public void setUp() throws Exception {
        // Granted before the activity exists, so its setup has nothing to request unless a test
        // denies one.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        server = new SchoolServer();
        act = Robolectric.buildActivity(Act_Login.class).setup().get();
        b = act.binding;
        // host is where requests go, and index is the page stored as the user's Url after login,
        // as logInSavesUserAndOpensWebScreen checks.
        b.getClick().host = server.url();
        b.getClick().index = server.url() + "/home";
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Opens the picker from the tel code view and picks the country at that row. */
    private void pickCountry(int row) {
        b.telCode.performClick();
        idle();
        Dialog picker = ShadowDialog.getLatestDialog();
        // The picker dialog's content holds the country ListView as its first child.
        ListView list = (ListView) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        // The row is passed as both position and id; with no item view given, only the click
        // listener's handling of the row matters.
        list.performItemClick(null, row, row);
        idle();
    }

    /**
     * Sets both fields, then idles so the screen's text watchers update the buttons and the bound
     * model.
     */
    private void type(String mobile, String code) {
        b.textEmail.setText(mobile);
        b.textPassword.setText(code);
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the OkHttp threads answer and runs what they post, until the condition holds. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls every 20ms for up to 5 seconds, idling the main looper on each round so a network
        // answer posted there can run before the condition is checked.
        for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
        }
        throw new AssertionError("timed out");
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private static String text(int resId) {
        return RuntimeEnvironment.getApplication().getString(resId);
    }

    /**
     * Binds port 0 to get a free port, closes it when the try ends, and returns its URL, so a
     * connection there finds no listener.
     */
    private static String closedPort() throws Exception {
        try (ServerSocket socket = new ServerSocket(0)) {
            return "http://127.0.0.1:" + socket.getLocalPort();
        }
    }

    /** A server that answers one request with this raw response, then ends the line. */
    private static String rawServer(String response) throws Exception {
        ServerSocket socket = new ServerSocket(0);
        new Thread(() -> {
            // Accepts only one connection; try-with-resources closes both sockets when the client
            // ends the line.
            try (ServerSocket s = socket; Socket c = s.accept()) {
                c.getOutputStream().write(response.getBytes());
                // Ending the output side marks the end of the response for the client, while the
                // loop below reads whatever the client sends until it closes.
                c.shutdownOutput();
                while (c.getInputStream().read() != -1) {
                }
            } catch (IOException ignored) {
            }
        }).start();
        return "http://127.0.0.1:" + socket.getLocalPort();
    }

    /**
     * The header promises 100 bytes but only "{" follows before the server ends output, so the
     * body arrives cut short.
     */
    private static final String CUT_BODY = "HTTP/1.1 200 OK\r\nContent-Length: 100\r\n\r\n{";

    /**
     * The loading dialog is the latest one shown, so this is true only while it is on screen.
     */
    private boolean loadingShows() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing();
    }

    @Test
    public void telCodePicksCountry() {
        // Row 1 must set the code text to 81 and the tag to 2, so the tag differs from the row
        // index.
        pickCountry(1);
        assertEquals("81", b.telCode.getText().toString());
        assertEquals(2, b.telCode.getTag());
    }

    @Test
    public void getCodeSendsAndCountsDown() throws Exception {
        pickCountry(0);
        type(MOBILE, "");
        b.getCode.performClick();
        // Waits for the countdown label, which appears only after the server has answered; the
        // server must by then hold a code for country "1" and this number.
        waitFor(() -> b.getCode.getText().toString().startsWith("Get Code("));
        assertNotNull(LoginApi.codeFor(server, "1", MOBILE));
        assertFalse(b.getCode.isEnabled());
        // After 1.1 seconds the label shows 59s; after 60 more seconds it returns to "Get Code"
        // and the button is enabled again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals("Get Code(59s)", b.getCode.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("Get Code", b.getCode.getText().toString());
        assertTrue(b.getCode.isEnabled());
    }

    @Test
    public void getCodeRefusedOrFailing() throws Exception {
        pickCountry(0);
        // Five digits: the test expects the refusal toast, the plain label and the button left
        // disabled.
        type("12345", "");
        b.getCode.performClick();
        waitFor(() -> toast() != null);
        assertEquals("Invalid mobile number or country code", toast());
        assertEquals("Get Code", b.getCode.getText().toString());
        assertFalse(b.getCode.isEnabled());

        // an HTTP error, no server, an empty or cut 200: NetworkFailed; the next edit turns the button on
        for (String host : new String[]{server.url() + "/missing", closedPort(),
                rawServer("HTTP/1.1 200 OK\r\nContent-Length: 0\r\n\r\n"), rawServer(CUT_BODY)}) {
            // Each failing host (a missing path, a closed port, an empty 200 and a cut 200) must
            // give the NetworkFailed toast and leave the label plain; retyping the number enables
            // the button again.
            b.getClick().host = host;
            ShadowToast.reset();
            type(MOBILE, "");
            assertTrue(b.getCode.isEnabled());
            b.getCode.performClick();
            waitFor(() -> toast() != null);
            assertEquals(text(R.string.NetworkFailed), toast());
            assertEquals("Get Code", b.getCode.getText().toString());
        }
    }

    @Test
    public void logInSavesUserAndOpensWebScreen() throws Exception {
        pickCountry(0);
        type(MOBILE, "");
        b.getCode.performClick();
        waitFor(() -> LoginApi.codeFor(server, "1", MOBILE) != null);
        // The code the server issued is typed in, and the binding's data model must mirror both
        // fields.
        type(MOBILE, LoginApi.codeFor(server, "1", MOBILE));
        assertEquals(MOBILE, b.getData().getLogin_id());
        assertEquals(LoginApi.codeFor(server, "1", MOBILE), b.getData().getPasswd());

        // The loading dialog shows at once. After the server answers, WebActivity starts, this
        // screen finishes, the dialog is gone and the user is saved with name MOBILE, id 1, a
        // token and the index page.
        b.login.performClick();
        assertTrue(loadingShows());
        waitFor(() -> shadowOf(act).peekNextStartedActivity() != null);
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(act.isFinishing());
        assertFalse(loadingShows());
        LocalData user = LocalData.getIns();
        assertEquals(MOBILE, user.UserName);
        assertEquals(1, user.UserId);
        assertFalse(user.Token.isEmpty());
        assertEquals(server.url() + "/home", user.Url);
        // The login bean stored in AppUtils must read back with student id 1.
        assertEquals(1, AppUtils.getInstance().getBaseLogin(new BeanLogin()).getStudent().getId());
    }

    @Test
    public void logInRefusedOrFailing() throws Exception {
        pickCountry(0);
        int dialogs = ShadowDialog.getShownDialogs().size();
        // "12" is refused with PhoneFormatError before any request, since no dialog is added to
        // the shown ones.
        type("12", "123456");
        b.login.performClick();
        assertEquals(text(R.string.PhoneFormatError), toast());
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());

        // A well-formed number with a code the server did not issue gets the server's refusal as a
        // toast once loading ends.
        type(MOBILE, "1234567");
        b.login.performClick();
        waitFor(() -> !loadingShows());
        assertEquals("Wrong verification code", toast());

        // A missing path, a closed port and a cut body each show loading, hide it and toast
        // NetworkFailed.
        for (String host : new String[]{server.url() + "/missing", closedPort(), rawServer(CUT_BODY)}) {
            b.getClick().host = host;
            ShadowToast.reset();
            b.login.performClick();
            assertTrue(loadingShows());
            waitFor(() -> !loadingShows());
            assertEquals(text(R.string.NetworkFailed), toast());
        }
        // None of the refused or failed logins started another screen.
        assertNull(shadowOf(act).getNextStartedActivity());
    }

    /**
     * Both buttons stay disabled until a country is picked, even with both fields filled. Then Get
     * Code needs only the number, while login needs the number and the code.
     */
    @Test
    public void buttonsFollowInputs() {
        assertFalse(b.getCode.isEnabled());
        assertFalse(b.login.isEnabled());
        type(MOBILE, "123456");
        assertFalse(b.getCode.isEnabled());
        assertFalse(b.login.isEnabled());
        pickCountry(0);
        assertTrue(b.getCode.isEnabled());
        assertTrue(b.login.isEnabled());
        type(MOBILE, "");
        assertTrue(b.getCode.isEnabled());
        assertFalse(b.login.isEnabled());
        type("", "123456");
        assertFalse(b.getCode.isEnabled());
        assertFalse(b.login.isEnabled());
    }

    @Test
    public void asksOnlyForMissingPermissions() {
        // With storage denied and phone state still granted, the request must ask for storage
        // alone.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Act_Login again = Robolectric.buildActivity(Act_Login.class).setup().get();
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                shadowOf(again).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void backTwiceExits() {
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back is consumed without finishing; a second back finishes the screen.
        assertTrue(act.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertFalse(act.isFinishing());
        act.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(act.isFinishing());
    }

    @Test
    public void tapOutsideHidesKeyboard() {
        InputMethodManager imm = (InputMethodManager) act.getSystemService(Context.INPUT_METHOD_SERVICE);
        assertTrue(b.textEmail.requestFocus());
        shadowOf(act).setCurrentFocus(b.textEmail);
        KeyBoardUtils.openKeybord(b.textEmail, act);
        assertTrue(shadowOf(imm).isSoftInputVisible());
        // A click on the keyborder view must hide the soft keyboard and take focus away from the
        // email field.
        b.keyborder.performClick();
        assertFalse(shadowOf(imm).isSoftInputVisible());
        assertFalse(b.textEmail.hasFocus());
    }
}

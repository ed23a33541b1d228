/*
 * Exercises login, logout and password reset end to end. Every login path is reached from the left
 * menu through NewLandingActivity. Success means the menu swaps its logged-out panel for the
 * logged-in one, showing the user's name and a picture other than the default. Several tests start
 * the app a second time to prove that the login or logout was stored, not only shown. Some also
 * check the server URLs recorded in asked.
 */
package com.solrovan.solrovan.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.justlcw.cache.cache.CacheHelper;
import com.solrovan.solrovan.LoadingActivity;
import com.solrovan.solrovan.R;
import com.solrovan.solrovan.Start;
import com.solrovan.solrovan.ui.MobilePhoneLoginActivity;
import com.solrovan.solrovan.ui.NewLandingActivity;
import com.solrovan.solrovan.ui.QuickLoginActivity;
import com.solrovan.solrovan.ui.RegisterActivity;
import com.solrovan.solrovan.ui.SetNewPasswordActivity;
import com.solrovan.solrovan.ui.SheZhiActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 2-4: logging in from the left menu (password, SMS code, register), a forgotten password, logging out. */
public class LoginTest extends StartBase {

    /** Opens the left menu's login entry and picks one of the login screens. */
    static <T extends Activity> T loginScreen(Activity main, int entry, Class<T> cls) {
        // main_hend opens the left menu, whose btn_login starts NewLandingActivity; entry then
        // picks the password, SMS-code or register screen.
        main.findViewById(R.id.main_hend).performClick();
        main.findViewById(R.id.btn_login).performClick();
        NewLandingActivity landing = next(main, NewLandingActivity.class);
        landing.findViewById(entry).performClick();
        return next(landing, cls);
    }

    /**
     * Fills the phone and password fields and presses landing without waiting, so callers must
     * wait for the toast or the logged-in menu themselves.
     */
    static void passwordLogin(MobilePhoneLoginActivity login, String phone, String pwd) {
        type(login, R.id.mobilePhone, phone);
        type(login, R.id.passWord, pwd);
        login.findViewById(R.id.landing).performClick();
    }

    /** The menu shows the logged-in panel with the name and the picture. */
    static void showsLoggedIn(Activity main, String name) {
        ImageView head = main.findViewById(R.id.image_username_hendimage);
        // The picture must be a drawable made from something other than main_hend, so falling back
        // to that resource does not count as logged in.
        waitFor(() -> name.equals(text(main, R.id.btn_username_one)) && head.getDrawable() != null
                && shadowOf(head.getDrawable()).getCreatedFromResId() != R.drawable.main_hend);
        // loading_behind is the logged-in panel and loading_front the logged-out one; the logout
        // test checks the reverse.
        assertEquals(View.VISIBLE, main.findViewById(R.id.loading_behind).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.loading_front).getVisibility());
    }

    @Test
    public void password_login_shows_the_logged_in_menu_and_a_new_start_stays_logged_in() {
        Activity main = Start.start();
        passwordLogin(loginScreen(main, R.id.andingAccount, MobilePhoneLoginActivity.class), "13800000001", "123456");
        showsLoggedIn(main, "朵朵妈妈");
        // A successful login also fills the static LoadingActivity.mUserNamePhone, which StartBase
        // resets before each test.
        assertEquals("13800000001", LoadingActivity.mUserNamePhone);
        // A fresh start must show the same user without logging in again, and one of its requests
        // must carry the phone.
        showsLoggedIn(Start.start(), "朵朵妈妈");
        waitFor(() -> asked.contains("https://upload.example/api/Paternity/index.php/index/sings?moblie=13800000001"));
    }

    @Test
    public void wrong_password_shows_the_servers_message_and_a_malformed_phone_sends_nothing() {
        MobilePhoneLoginActivity login = loginScreen(Start.start(), R.id.andingAccount, MobilePhoneLoginActivity.class);
        // A seven-digit phone must be refused locally with a toast and no dialog, so no login
        // request is made.
        passwordLogin(login, "1380000", "123456");
        assertEquals("手机号码格式不正确!!", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
        passwordLogin(login, "13800000001", "000000");
        // The toast then carries the server's message, and mUserNamePhone stays empty.
        waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", LoadingActivity.mUserNamePhone);
    }

    @Test
    public void quick_login_with_an_sms_code() {
        Activity main = Start.start();
        QuickLoginActivity quick = loginScreen(main, R.id.quickLogin, QuickLoginActivity.class);
        // Ten digits is too short, so the format toast must appear and acquire must stay enabled
        // for another try.
        type(quick, R.id.mobilePhone, "1380000000");
        quick.findViewById(R.id.acquire).performClick();
        waitFor(() -> "手机号码格式不正确".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(quick.findViewById(R.id.acquire).isEnabled());
        type(quick, R.id.mobilePhone, "13800000002");
        quick.findViewById(R.id.acquire).performClick();
        // The screen keeps the code it received under codeData through CacheHelper, and the test
        // reads it back in place of an SMS.
        waitFor(() -> CacheHelper.getAlias(quick, "codeData") != null);
        type(quick, R.id.authCode, CacheHelper.getAlias(quick, "codeData"));
        quick.findViewById(R.id.landing).performClick();
        showsLoggedIn(main, "乐乐爸爸");
        assertTrue(asked.contains("https://www.kidsapp.example/index.php/Api/Login/loginQuick"));
    }

    @Test
    public void register_then_logged_in() {
        Activity main = Start.start();
        RegisterActivity register = loginScreen(main, R.id.createAnAccount, RegisterActivity.class);
        // A phone with no account; the new user's display name is expected to be its last four
        // digits, "5678".
        type(register, R.id.mobilePhone, "13912345678");
        register.findViewById(R.id.acquire).performClick();
        waitFor(() -> CacheHelper.getAlias(register, "codeData") != null);
        type(register, R.id.authCode, CacheHelper.getAlias(register, "codeData"));
        type(register, R.id.passWord, "abc123");
        register.findViewById(R.id.confirm).performClick();
        showsLoggedIn(main, "5678");
        assertEquals("13912345678", LoadingActivity.mUserNamePhone);
        assertTrue(asked.contains("https://www.kidsapp.example/index.php/Api/Login/registerApp"));
    }

    @Test
    public void forgotten_password_new_one_logs_in_old_one_does_not() {
        Activity main = Start.start();
        MobilePhoneLoginActivity login = loginScreen(main, R.id.andingAccount, MobilePhoneLoginActivity.class);
        login.findViewById(R.id.forgetThePassword).performClick();
        SetNewPasswordActivity reset = next(login, SetNewPasswordActivity.class);
        type(reset, R.id.mobilePhone, "13800000002");
        reset.findViewById(R.id.acquire).performClick();
        waitFor(() -> CacheHelper.getAlias(reset, "codeData") != null);
        // A wrong code must leave confirm clickable; the right code typed next must finish the
        // screen.
        type(reset, R.id.authCode, "000000x");
        type(reset, R.id.newPassWord, "newpass");
        reset.findViewById(R.id.confirm).performClick();
        assertTrue(reset.findViewById(R.id.confirm).isClickable());
        type(reset, R.id.authCode, CacheHelper.getAlias(reset, "codeData"));
        reset.findViewById(R.id.confirm).performClick();
        waitFor(reset::isFinishing);
        assertTrue(asked.contains("https://www.family-app.example/index.php/Api/Login/updatePwd"));

        // After the reset, a password other than the new one is refused and the new one logs in.
        passwordLogin(login, "13800000002", "654321");
        waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        passwordLogin(login, "13800000002", "newpass");
        showsLoggedIn(main, "乐乐爸爸");
    }

    @Test
    public void logout_in_settings_shows_the_logged_out_menu_and_stays_logged_out() {
        loggedIn("1", "13800000001");
        Activity main = Start.start();
        showsLoggedIn(main, "朵朵妈妈");
        main.findViewById(R.id.shezhi).performClick();
        SheZhiActivity settings = next(main, SheZhiActivity.class);
        settings.findViewById(R.id.menu_tuichu_login).performClick();
        // Logout must set result code 110 on settings, and main then has to swap back to the
        // logged-out panel.
        assertEquals(110, shadowOf(settings).getResultCode());
        waitFor(() -> main.findViewById(R.id.loading_front).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, main.findViewById(R.id.loading_behind).getVisibility());
        // A fresh start must show the logged-out panel straight away, which proves the stored
        // login was cleared.
        Activity again = Start.start();
        assertEquals(View.VISIBLE, again.findViewById(R.id.loading_front).getVisibility());
        assertEquals("", LoadingActivity.mUserNamePhone);
    }
}

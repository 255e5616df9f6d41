/*
 * Covers accounts end to end: registering with a phone number and the code the server issued,
 * logging out and back in, a wrong code, a refused number, changing the password and resetting a
 * forgotten one. Each test makes a fresh number with newPhone, so numbers registered earlier do
 * not clash. Helpers move through the main screen, login, register and settings screens, and
 * mainAt records the main screen it opened in lastMain for the caller to use. The server is
 * checked directly: its sessions, its users and the MD5 password it keeps.
 */
package com.ralvevo.haoqiu.activity.user;

import static com.ralvevo.haoqiu.AppTestSupport.clickAndFollow;
import static com.ralvevo.haoqiu.AppTestSupport.follow;
import static com.ralvevo.haoqiu.AppTestSupport.idle;
import static com.ralvevo.haoqiu.AppTestSupport.logIn;
import static com.ralvevo.haoqiu.AppTestSupport.mainScreen;
import static com.ralvevo.haoqiu.AppTestSupport.open;
import static com.ralvevo.haoqiu.AppTestSupport.server;
import static com.ralvevo.haoqiu.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.MainFragmentActivity;
import com.ralvevo.haoqiu.server.StandInServer;
import com.ralvevo.haoqiu.util.data.UserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 1: register by phone and code, log out, log in by password; change it; get a forgotten one back. */
@RunWith(RobolectricTestRunner.class)
public class AccountLoginTest {

    @Test
    public void registerLogOutAndLogInAgain() throws Exception {
        StandInServer server = server();
        String phone = newPhone("139");
        RegisterValidateCodeActivity code = register(phone, "newgolf1");
        // Kept to show that logging in again gives the same member.
        int member = UserManager.getMemberId(code);
        assertEquals(phone, server.getSessionUser(UserManager.getSessionId(code)).get("phone_num").getAsString());

        // Saved before logging out so the server's dropping of this session can be checked
        // afterwards.
        String session = UserManager.getSessionId(code);
        logOut();
        assertFalse(UserManager.isLogin());
        assertNull(server.getSessionUser(session));

        logIn(phone, "newgolf1");
        assertEquals(member, UserManager.getMemberId(code));
    }

    @Test
    public void wrongCodeAndRefusedNumberStopRegistration() throws Exception {
        StandInServer server = server();
        String phone = newPhone("137");
        RegisterValidateCodeActivity code = askCode(phone);
        // The server keys its codes by the number with 86 in front.
        String right = server.getCode("86" + phone);
        ((EditText) code.findViewById(R.id.et_validate)).setText(right.equals("1234") ? "4321" : "1234");
        ((EditText) code.findViewById(R.id.et_password)).setText("newgolf1");
        code.findViewById(R.id.tv_complete).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(code.isFinishing());
        assertFalse(UserManager.isLogin());
        // No user was created for the number.
        assertNull(server.findUser(phone));

        // a number StringUtils.isPhoneNum refuses asks the server nothing
        LoginActivity login = open(LoginActivity.class, new Intent());
        RegisterActivity register = clickAndFollow(login, login.findViewById(R.id.tv_register), RegisterActivity.class);
        int asked = server.getCalls("phone_num_existed").size();
        // Reset so that the toast read below can only come from this step.
        ShadowToast.reset();
        ((EditText) register.findViewById(R.id.et_phone_num)).setText("12345678901");
        ((CheckBox) register.findViewById(R.id.select_aggree_terms)).setChecked(true);
        register.findViewById(R.id.tv_register_next).performClick();
        idle(5);
        // the app's centred toast shows its text in a view of its own
        assertEquals(register.getString(R.string.phone_num_format_error),
                ((android.widget.TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.text)).getText().toString());
        // The server was never asked whether the number exists.
        assertEquals(asked, server.getCalls("phone_num_existed").size());
    }

    @Test
    public void changePasswordAndGetItBack() throws Exception {
        StandInServer server = server();
        String phone = newPhone("136");
        register(phone, "golf789");
        // Java evaluates arguments left to right, so mainAt has set lastMain to the freshly opened
        // screen before its rl_set is looked up.
        MoreActivity more = clickAndFollow(mainAt(R.id.main_tab_mine), lastMain.findViewById(R.id.rl_set), MoreActivity.class);
        EditPasswordActivity edit = clickAndFollow(more, more.findViewById(R.id.rl_edit_password), EditPasswordActivity.class);
        ((EditText) edit.findViewById(R.id.et_oldpassword)).setText("golf789");
        ((EditText) edit.findViewById(R.id.et_newpassword)).setText("golf790");
        edit.findViewById(R.id.bt_ok).performClick();
        waitFor(edit::isFinishing);
        assertTrue(keeps(server, phone, "golf790"));

        logOut();
        LoginActivity login = open(LoginActivity.class, new Intent());
        ForgetPasswordActivity forget = clickAndFollow(login, login.findViewById(R.id.tv_forget_password), ForgetPasswordActivity.class);
        ((EditText) forget.findViewById(R.id.et_phone_num)).setText(phone);
        forget.findViewById(R.id.tv_password_next).performClick();
        ForgetPasswordValidateActivity validate = follow(forget, ForgetPasswordValidateActivity.class);
        ((EditText) validate.findViewById(R.id.et_validate)).setText(server.getCode("86" + phone));
        ((EditText) validate.findViewById(R.id.et_password)).setText("golf791");
        ((EditText) validate.findViewById(R.id.et_password_again)).setText("golf791");
        validate.findViewById(R.id.tv_complete).performClick();
        waitFor(validate::isFinishing);
        assertTrue(keeps(server, phone, "golf791"));
        logIn(phone, "golf791");
    }

    /**
     * Set by mainAt and read by callers straight after it.
     */
    private static MainFragmentActivity lastMain;

    /** Whether the server keeps this password (the MD5 the app sends) for the phone. */
    private static boolean keeps(StandInServer server, String phone, String password) throws Exception {
        // The digest is turned into a positive BigInteger and printed as 32 hex digits with
        // leading zeros kept, so a digest starting with byte 0x0a gives "0a…" rather than "a…";
        // case is ignored in the comparison.
        byte[] md5 = java.security.MessageDigest.getInstance("MD5").digest(password.getBytes("UTF-8"));
        return String.format("%032x", new java.math.BigInteger(1, md5))
                .equalsIgnoreCase(server.findUser(phone).get("password").getAsString());
    }

    static String newPhone(String head) {
        // The remainder lies in 0..89999998, so the tail runs from 10000000 to 99999998 and always
        // has eight digits; a three-digit head makes eleven. A remainder of 5 gives head +
        // "10000005".
        return head + (10000000 + (int) (Math.abs(System.nanoTime()) % 89999999));
    }

    private static MainFragmentActivity mainAt(int tab) throws Exception {
        lastMain = mainScreen();
        lastMain.findViewById(tab).performClick();
        idle(10);
        return lastMain;
    }

    /** From the main screen, logged out: the message tab asks for a login; register there and get a code. */
    private static RegisterValidateCodeActivity askCode(String phone) throws Exception {
        // Logged out, the message tab opens the login screen.
        MainFragmentActivity main = mainAt(R.id.main_tab_message);
        LoginActivity login = follow(main, LoginActivity.class);
        RegisterActivity register = clickAndFollow(login, login.findViewById(R.id.tv_register), RegisterActivity.class);
        ((EditText) register.findViewById(R.id.et_phone_num)).setText(phone);
        ((CheckBox) register.findViewById(R.id.select_aggree_terms)).setChecked(true);
        register.findViewById(R.id.tv_register_next).performClick();
        return follow(register, RegisterValidateCodeActivity.class);
    }

    static RegisterValidateCodeActivity register(String phone, String password) throws Exception {
        RegisterValidateCodeActivity code = askCode(phone);
        ((EditText) code.findViewById(R.id.et_validate)).setText(server().getCode("86" + phone));
        ((EditText) code.findViewById(R.id.et_password)).setText(password);
        code.findViewById(R.id.tv_complete).performClick();
        // The code screen finishes once registration succeeds, and the user is then logged in.
        waitFor(code::isFinishing);
        assertTrue(UserManager.isLogin());
        return code;
    }

    /** Logs out from the settings of the "me" tab. */
    private static void logOut() throws Exception {
        MoreActivity more = clickAndFollow(mainAt(R.id.main_tab_mine), lastMain.findViewById(R.id.rl_set), MoreActivity.class);
        // The exit button asks for confirmation, and the dialog's positive button logs out.
        more.findViewById(R.id.exist).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> !UserManager.isLogin());
    }
}

/*
 * Robolectric tests that drive the account screens as a user would. Each test seeds records in the
 * server store, clicks views, types text and taps menu items, then polls with waitFor,
 * waitForToast or dialogSays, because results are not checked right away. They assert on both
 * sides: the app's ConstantUtils.CUR_USER, greenDAO tables, UserManager and TribeManager caches,
 * and the store's users, codes, bindings and feedback. loginFromIntro keeps the intro controller
 * and activity in fields, so later asserts can check that the intro closed or can restart it.
 */
package com.seltavex.apollo;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.seltavex.apollo.common.MyApplication;
import com.seltavex.apollo.db.PrivateMessage;
import com.seltavex.apollo.model.Article;
import com.seltavex.apollo.ui.AboutZjyActivity;
import com.seltavex.apollo.ui.ActivitiesWebDetailActivity;
import com.seltavex.apollo.ui.BindTelephoneActivity1;
import com.seltavex.apollo.ui.BindTelephoneActivity2;
import com.seltavex.apollo.ui.EditPwdActivity;
import com.seltavex.apollo.ui.FindPwdActivity;
import com.seltavex.apollo.ui.FindPwdActivity1;
import com.seltavex.apollo.ui.FindPwdActivity2;
import com.seltavex.apollo.ui.GuideActivity;
import com.seltavex.apollo.ui.GuideActivity1;
import com.seltavex.apollo.ui.LoginActivity;
import com.seltavex.apollo.ui.MainActivity;
import com.seltavex.apollo.ui.PushSettingActivity;
import com.seltavex.apollo.ui.RegisterActivity;
import com.seltavex.apollo.ui.ServeItemActivity;
import com.seltavex.apollo.ui.SettingActivity;
import com.seltavex.apollo.ui.ShareSettingActivity;
import com.seltavex.apollo.ui.SuggestionActivity;
import com.seltavex.apollo.ui.TopicDetailActivity;
import com.seltavex.apollo.utils.ConstantUtils;
import com.seltavex.apollo.utils.TribeManager;
import com.seltavex.apollo.utils.UserManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import cn.sharesdk.framework.authorize.AuthorizeActivity;
import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J2–J14: log in, third-party log in, register, passwords, phone and account bindings, settings, guides. */
public class AccountTest extends AppTest {

    /**
     * Kept so that a test can step the intro back through pause, stop, restart and resume after a
     * login, and then check what the intro shows.
     */
    private ActivityController<GuideActivity1> introPager;
    /**
     * Overwritten each time loginFromIntro runs, so the isFinishing asserts always refer to the
     * intro opened most recently.
     */
    private GuideActivity1 intro;

    /** The login screen as the intro pager's last page opens it for a guest. */
    private LoginActivity loginFromIntro() throws Exception {
        // setup() takes the intro through create, start and resume, so its pager and buttons exist
        // before they are used.
        intro = (introPager = Robolectric.buildActivity(GuideActivity1.class).setup()).get();
        ViewPager pager = (ViewPager) intro.findViewById(R.id.viewpager);
        // Selects the pager's last item, count minus one. With three pages this is item 2, which
        // is where the guest's route to login starts.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        intro.mJumpLogin.performClick();
        return next(intro, LoginActivity.class);
    }

    /** The screen that a row of the settings (opened from the main menu) opens. */
    private static <T extends Activity> T fromSettings(int row, Class<T> type) throws Exception {
        // row is a view id inside SettingActivity, and the screen the row opens is returned
        // already cast to type.
        SettingActivity setting = start(SettingActivity.class);
        setting.findViewById(row).performClick();
        return next(setting, type);
    }

    /** Waits for a toast with that text, then forgets the toasts shown. */
    private static void toast(String text) throws Exception {
        // The reset comes after the wait so that a later call with the same text, such as the
        // second successful login in one test, waits for a new toast instead of matching the old
        // one.
        waitForToast(text);
        ShadowToast.reset();
    }

    private static String string(int id) {
        // Reads the text from the test application's resources, so the comparison uses the same
        // string the app displays in its toast.
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** The class of the next screen the app starts. */
    private static String started() throws Exception {
        // A one-element array, because the anonymous Callable can only capture effectively final
        // locals and still needs to hand the intent back.
        final Intent[] next = new Intent[1];
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // getNextStartedActivity takes the intent off Robolectric's queue of started
                // activities, so each call to started() reports a later start than the previous
                // call.
                return (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null;
            }
        });
        return next[0].getComponent().getClassName();
    }

    /** Taps the text on the screen: the click goes to the view, or the first of its containers, that takes it. */
    private static void click(Activity a, String text) {
        // find returns the view that shows the text. If the text is missing, v is null and
        // isClickable throws a NullPointerException.
        View v = find(a.getWindow().getDecorView(), text);
        // Climbs the parent chain until a view accepts clicks. The loop assumes some ancestor is
        // clickable, because it has no stop at the root.
        while (!v.isClickable()) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    /** Allows the third-party sign-in on the stand-in's authorisation page that the app opened. */
    private static void authorize(Activity from, boolean allow) throws Exception {
        AuthorizeActivity page = next(from, AuthorizeActivity.class);
        show(page);
        // Allowing taps the button labelled 授权. Refusing presses back, which the tests then expect
        // to be reported as a cancelled authorisation.
        if (allow) {
            click(page, "授权");
        } else {
            page.onBackPressed();
        }
    }

    /** Waits until the screen holds the code that the server's reply brought (the user waits for the SMS). */
    private static String arrived(final Activity a, String name) throws Exception {
        // getDeclaredField only sees fields declared on the activity's own class, so name must be
        // a field of that exact screen class and not of a superclass.
        final Field field = a.getClass().getDeclaredField(name);
        // Needed because the code fields read this way are not public.
        field.setAccessible(true);
        waitFor(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return field.get(a) != null;
            }
        });
        // Cast to String, so the helper only suits String fields. A field of any other type would
        // throw ClassCastException here.
        return (String) field.get(a);
    }

    private static void installWechat() {
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        // Registering a package named com.tencent.mm makes the app's WeChat install check pass.
        // Tests call this only after they have checked the not-installed toast.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
    }

    /** The code of the password reset in progress, as the server sent it. */
    private static String resetCode() {
        // Returns the code of the first reset in the map's iteration order that has one, or null
        // when no reset has a code yet.
        for (Store.Reset r : store().resets.values()) {
            if (r.code != null) {
                return r.code;
            }
        }
        return null;
    }

    private static void dialogSays(final String message) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // String.valueOf turns a dialog without a message into "null", so such a dialog
                // never matches a real message and polling goes on.
                return latestDialog() != null && latestDialog().isShowing()
                        && message.equals(String.valueOf(shadowOf(latestDialog()).getMessage()));
            }
        });
    }

    @Test
    public void logInWithAccountAndPassword() throws Exception {
        // addUser takes the phone, the password and the nickname, and returns the record whose uid
        // and token the asserts below compare with.
        Store.User u = store().addUser("13800000001", "abc123", "老王");
        LoginActivity login = loginFromIntro();
        show(login);
        type(login, R.id.email_et, "13800000001");
        type(login, R.id.password_et, "abc123");
        login.findViewById(R.id.login_btn).performClick();
        toast("登陆成功");
        assertEquals(MainActivity.class.getName(), started());
        // A successful login closes both the login screen and the intro that opened it, not only
        // the screen that was tapped.
        assertTrue(login.isFinishing());
        assertTrue(intro.isFinishing());
        // The logged-in user lands in three places: CUR_USER with the server's token, the local
        // user table, and the UserManager.mUserList cache.
        assertEquals(u.uid, ConstantUtils.CUR_USER.getUid().longValue());
        assertEquals(u.token, ConstantUtils.CUR_USER.getToken());
        assertEquals("老王", MyApplication.getDaoSession(app()).getUserDao().load(u.uid).getNickName());
        assertEquals("老王", UserManager.mUserList.get(u.uid).getNickName());
    }

    @Test
    public void loginRefusesEmptyShortMalformedAndWrongAndTakesEmail() throws Exception {
        // This user has no phone, so the login can only succeed through the email set on the next
        // line.
        Store.User u = store().addUser(null, "abc123", "小李");
        u.email = "li@example.com";
        LoginActivity login = loginFromIntro();
        View button = login.findViewById(R.id.login_btn);
        // Each press fixes one fault at a time, so the toasts below show the order in which the
        // checks run. An earlier fault always hides a later one.
        button.performClick();
        toast(string(R.string.email_cannot_empty_hint));
        type(login, R.id.email_et, "li@example.com");
        button.performClick();
        toast(string(R.string.password_cannot_empty_hint));
        // Five characters is too short and the 21-character password below is too long, while the
        // six-character abc123 is accepted.
        type(login, R.id.password_et, "abc12");
        button.performClick();
        toast(string(R.string.password_length_is_too_small_hint));
        type(login, R.id.password_et, "abcdefghij0123456789x");
        button.performClick();
        toast(string(R.string.password_length_is_too_large_hint));
        type(login, R.id.email_et, "li@example");
        type(login, R.id.password_et, "abc123");
        button.performClick();
        toast("请输入正确的手机号码或邮箱");
        type(login, R.id.email_et, "li@example.com");
        type(login, R.id.password_et, "abc124");
        button.performClick();
        toast("账号或密码错误");
        // A uid of 0 is what CUR_USER holds when nobody is logged in, so the refused login left it
        // untouched.
        assertEquals(0, ConstantUtils.CUR_USER.getUid().longValue());
        type(login, R.id.password_et, "abc123");
        button.performClick();
        toast("登陆成功");
        assertEquals(u.uid, ConstantUtils.CUR_USER.getUid().longValue());
    }

    @Test
    public void logInThroughQqAndWechat() throws Exception {
        LoginActivity login = loginFromIntro();
        login.findViewById(R.id.btnUserLoginQQ).performClick();
        authorize(login, true);
        toast("登陆成功");
        assertEquals(MainActivity.class.getName(), started());
        assertTrue(intro.isFinishing());
        // The server created an account for the QQ binding with id qq10001, and gave it the
        // nickname the asserts expect.
        Store.User qq = store().userByBinding("QQ", "qq10001");
        assertEquals("第三方用户", qq.nickName);
        assertEquals(qq.uid, ConstantUtils.CUR_USER.getUid().longValue());

        // A fresh intro and login are built, which replaces the fields, so the isFinishing checks
        // from here on refer to the new pair.
        login = loginFromIntro();
        login.findViewById(R.id.btnUserLoginWechat).performClick();
        // Without WeChat installed, the tap only shows a toast and no authorisation page opens, so
        // the tap is repeated after installing.
        toast("请检查您是否安装微信");
        installWechat();
        login.findViewById(R.id.btnUserLoginWechat).performClick();
        authorize(login, true);
        toast("登陆成功");
        Store.User wechat = store().userByBinding("Wechat", "wx10001");
        assertEquals(wechat.uid, ConstantUtils.CUR_USER.getUid().longValue());
        // Each platform binding gets its own account, so the QQ user and the WeChat user have
        // different uids.
        assertTrue(wechat.uid != qq.uid);
    }

    @Test
    public void weiboLogInFromRegisterFollowsAndACancelledOneIsToldOf() throws Exception {
        LoginActivity login = loginFromIntro();
        login.findViewById(R.id.btnUserLoginSina).performClick();
        // A refused authorisation produces the cancel toast and leaves CUR_USER at uid 0.
        authorize(login, false);
        toast(string(R.string.authorizeCancel));
        assertEquals(0, ConstantUtils.CUR_USER.getUid().longValue());

        login.findViewById(R.id.register_tv).performClick();
        RegisterActivity register = next(login, RegisterActivity.class);
        register.findViewById(R.id.sina_login_button).performClick();
        AuthorizeActivity page = next(register, AuthorizeActivity.class);
        show(page);
        // On the Weibo authorisation page, the follow option starts checked without any tap from
        // the test.
        assertTrue(((CheckedTextView) find(page.getWindow().getDecorView(), "关注官方微博")).isChecked());
        click(page, "授权");
        toast("登陆成功");
        assertEquals(MainActivity.class.getName(), started());
        assertTrue(register.isFinishing());
        assertTrue(intro.isFinishing());
        assertEquals(store().userByBinding("SinaWeibo", "wb10001").uid, ConstantUtils.CUR_USER.getUid().longValue());
    }

    @Test
    public void registerWithAValidationCode() throws Exception {
        LoginActivity login = loginFromIntro();
        login.findViewById(R.id.register_tv).performClick();
        final RegisterActivity register = next(login, RegisterActivity.class);
        // The login screen closes as soon as registration opens, which is why the intro is the
        // screen asserted as finishing later.
        assertTrue(login.isFinishing());
        type(register, R.id.phone_edit, "13900000001");
        Button code = (Button) register.findViewById(R.id.sms_button);
        code.performClick();
        // Waits until the screen's validateCode field is filled from the server's reply, before
        // the button state is checked.
        arrived(register, "validateCode");
        // While the countdown runs, the button shows a seconds label and ignores clicks.
        assertTrue(code.getText().toString().endsWith("秒"));
        assertTrue(!code.isClickable());
        show(register);
        type(register, R.id.passwrod_edit, "abc123");
        type(register, R.id.nick_edit, "新人");
        // The code is read from the store's codes map, keyed by phone number, in the same way the
        // user would read it from the SMS.
        type(register, R.id.validate_code_edit, store().codes.get("13900000001"));
        register.findViewById(R.id.register_button).performClick();
        toast("注册成功");
        assertEquals(MainActivity.class.getName(), started());
        assertTrue(intro.isFinishing());
        Store.User u = store().userByLogin("13900000001");
        assertEquals("新人", u.nickName);
        assertEquals("abc123", u.password);
        assertEquals(u.uid, ConstantUtils.CUR_USER.getUid().longValue());
        assertEquals(u.token, ConstantUtils.CUR_USER.getToken());
        assertEquals("新人", MyApplication.getDaoSession(app()).getUserDao().load(u.uid).getNickName());
        assertEquals("新人", UserManager.mUserList.get(u.uid).getNickName());

        register.findViewById(R.id.service_text).performClick();
        show(next(register, ServeItemActivity.class));
    }

    @Test
    public void registerRefusesBadPhoneTakenPhoneBadPasswordAndWrongCode() throws Exception {
        store().addUser("13900000002", "abc123", "老用户");
        final RegisterActivity register = start(RegisterActivity.class);
        final Button code = (Button) register.findViewById(R.id.sms_button);
        // A ten-digit number fails the phone format check before any request is made.
        type(register, R.id.phone_edit, "1390000000");
        code.performClick();
        toast("请输入正确的手机号码");
        type(register, R.id.phone_edit, "13900000002");
        code.performClick();
        toast("该手机号已注册");
        // A phone number that is already taken stops the countdown, sets the button's text to 重新验证
        // and makes it clickable again.
        assertEquals("重新验证", code.getText().toString());
        assertTrue(code.isClickable());
        type(register, R.id.phone_edit, "13900000003");
        code.performClick();
        // Waits until a code exists for the new number, so the wrong-code refusal below is checked
        // against a real code and not a missing one.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return store().codes.containsKey("13900000003");
            }
        });
        View submit = register.findViewById(R.id.register_button);
        // A space inside the password fails the format check, even though the length is fine.
        type(register, R.id.passwrod_edit, "abc 123");
        submit.performClick();
        toast(string(R.string.password_format_illegal));
        type(register, R.id.passwrod_edit, "abc123");
        submit.performClick();
        toast("请输入验证码");
        type(register, R.id.validate_code_edit, "000000");
        submit.performClick();
        toast("验证码错误");
        // None of the refused attempts created an account for the number.
        assertEquals(null, store().userByLogin("13900000003"));
    }

    @Test
    public void findALostPasswordInThreeStepsBackToLogin() throws Exception {
        Store.User u = store().addUser("13800000001", "abc123", "老王");
        LoginActivity login = loginFromIntro();
        // The password reset starts from the login screen's reset link and goes through three
        // screens, each of which closes when the next opens.
        login.findViewById(R.id.reset_email_tv).performClick();
        FindPwdActivity account = next(login, FindPwdActivity.class);
        type(account, R.id.user_name, "13800000001");
        account.findViewById(R.id.btn_next).performClick();
        FindPwdActivity1 code = next(account, FindPwdActivity1.class);
        assertTrue(account.isFinishing());
        toast("验证码已发送");
        show(code);
        // Right after the code is sent, the resend button is disabled while its countdown runs.
        assertTrue(!code.findViewById(R.id.btn_check_code).isEnabled());
        type(code, R.id.et_check_code, resetCode());
        code.findViewById(R.id.btn_next).performClick();
        FindPwdActivity2 password = next(code, FindPwdActivity2.class);
        type(password, R.id.et_new_password, "xyz789");
        type(password, R.id.et_new_password1, "xyz789");
        password.findViewById(R.id.btn_finish).performClick();
        dialogSays("密码已重置，请重新登录");
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        LoginActivity again = next(password, LoginActivity.class);
        // Confirming the dialog opens a new login screen and closes both the reset screen and the
        // original login screen.
        assertTrue(login.isFinishing());
        assertTrue(password.isFinishing());
        assertEquals("xyz789", u.password);
        type(again, R.id.email_et, "13800000001");
        type(again, R.id.password_et, "xyz789");
        again.findViewById(R.id.login_btn).performClick();
        toast("登陆成功");
        assertTrue(again.isFinishing());
        // Restarting the intro after a login hides the guest's login route, and the remaining
        // start button goes straight to MainActivity.
        introPager.pause().stop().restart().resume();
        assertEquals(View.GONE, intro.mJumpLogin.getVisibility());
        intro.mStartMain.performClick();
        assertEquals(MainActivity.class.getName(), started());
    }

    @Test
    public void findPasswordRefusesUnknownAccountWrongCodeAndUnequalPasswordsAndResends() throws Exception {
        store().addUser("13800000001", "abc123", "老王");
        FindPwdActivity account = start(FindPwdActivity.class);
        // An empty account name reuses the login screen's empty-field message.
        account.findViewById(R.id.btn_next).performClick();
        toast(string(R.string.email_cannot_empty_hint));
        type(account, R.id.user_name, "13800000002");
        account.findViewById(R.id.btn_next).performClick();
        toast("该账号不存在");
        type(account, R.id.user_name, "13800000001");
        account.findViewById(R.id.btn_next).performClick();
        FindPwdActivity1 code = next(account, FindPwdActivity1.class);
        toast("验证码已发送");
        String first = resetCode();
        // Types a code that is sure to be wrong: if the real code is 123456 it types 654321, and
        // otherwise it types 123456.
        type(code, R.id.et_check_code, first.equals("123456") ? "654321" : "123456");
        code.findViewById(R.id.btn_next).performClick();
        toast("验证码错误");
        // Once 60000 ms have passed, the countdown text reads 0 and the resend button works again.
        idle(60000);
        assertEquals("0", ((TextView) code.findViewById(R.id.tv_seconds)).getText().toString());
        code.findViewById(R.id.btn_check_code).performClick();
        toast("验证码已发送");
        // The resent code is read again from the store, because the earlier value in first no
        // longer applies.
        type(code, R.id.et_check_code, resetCode());
        code.findViewById(R.id.btn_next).performClick();
        FindPwdActivity2 password = next(code, FindPwdActivity2.class);
        type(password, R.id.et_new_password, "xyz789");
        type(password, R.id.et_new_password1, "xyz788");
        password.findViewById(R.id.btn_finish).performClick();
        toast("两次输入的密码不一致");
    }

    @Test
    public void changePassword() throws Exception {
        // loggedIn gives this user the password abc123, as the old password typed below and the
        // assert in the next test show.
        Store.User u = loggedIn("13800000001", "老王");
        EditPwdActivity edit = fromSettings(R.id.password_ll, EditPwdActivity.class);
        type(edit, R.id.et_old_password, "abc123");
        type(edit, R.id.et_new_password, "xyz789");
        type(edit, R.id.et_new_password1, "xyz789");
        // Save is an options menu item, so it is tapped through the shadow's clickMenuItem and not
        // through a view click.
        shadowOf(edit).clickMenuItem(R.id.save);
        dialogSays("密码修改成功");
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(edit.isFinishing());
        assertEquals("xyz789", u.password);
    }

    @Test
    public void changePasswordRefusesAWrongOldOneAndUnequalNewOnes() throws Exception {
        Store.User u = loggedIn("13800000001", "老王");
        EditPwdActivity edit = start(EditPwdActivity.class);
        // Both faults are present on the first save, but only the unequal new passwords are
        // reported. That check runs before the old password is checked.
        type(edit, R.id.et_old_password, "abc124");
        type(edit, R.id.et_new_password, "xyz789");
        type(edit, R.id.et_new_password1, "xyz788");
        shadowOf(edit).clickMenuItem(R.id.save);
        toast("两次输入的新密码不一致");
        type(edit, R.id.et_new_password1, "xyz789");
        shadowOf(edit).clickMenuItem(R.id.save);
        toast("原密码错误");
        assertEquals("abc123", u.password);
    }

    @Test
    public void bindAPhoneInTwoSteps() throws Exception {
        // This user has no phone, so the phone row in the account bindings screen can be tapped.
        Store.User u = loggedIn(null, "第三方用户");
        // The controller is kept so that pause and resume can later make the screen show the new
        // binding.
        ActivityController<ShareSettingActivity> controller = Robolectric.buildActivity(ShareSettingActivity.class).setup();
        ShareSettingActivity share = controller.get();
        share.findViewById(R.id.layout_phone).performClick();
        BindTelephoneActivity1 phone = next(share, BindTelephoneActivity1.class);
        type(phone, R.id.mobile_no_input, "13900000001");
        shadowOf(phone).clickMenuItem(R.id.next_button);
        final BindTelephoneActivity2 code = next(phone, BindTelephoneActivity2.class);
        assertTrue(phone.isFinishing());
        // After one second of the countdown, the resend button is still disabled.
        idle(1000);
        show(code);
        assertTrue(!code.findViewById(R.id.resend_button).isEnabled());
        type(code, R.id.auth_code_input, store().codes.get("13900000001"));
        type(code, R.id.password_input, "abc123");
        shadowOf(code).clickMenuItem(R.id.bind_button);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return code.isFinishing();
            }
        });
        assertEquals("13900000001", u.mobile);
        // Binding a phone also sets the account's password to the one typed here.
        assertEquals("abc123", u.password);
        // After the screen resumes, the phone row shows the bound number and no longer accepts
        // clicks.
        controller.pause().resume();
        assertEquals("已绑定手机：13900000001", ((TextView) share.findViewById(R.id.tv_bind_phone)).getText().toString());
        assertTrue(!share.findViewById(R.id.layout_phone).isClickable());
    }

    @Test
    public void bindPhoneRefusesMalformedAndTakenNumbersNoPasswordAndAWrongOrReplacedCode() throws Exception {
        store().addUser("13900000002", "abc123", "别人");
        loggedIn(null, "第三方用户");
        BindTelephoneActivity1 phone = start(BindTelephoneActivity1.class);
        type(phone, R.id.mobile_no_input, "1390000000");
        shadowOf(phone).clickMenuItem(R.id.next_button);
        toast("手机号码格式不正确");
        // A number owned by another account is refused with a dialog titled 失败, not with a toast.
        type(phone, R.id.mobile_no_input, "13900000002");
        shadowOf(phone).clickMenuItem(R.id.next_button);
        dialogSays("该手机号已被其他账号使用");
        assertEquals("失败", shadowOf(latestDialog()).getTitle().toString());
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        type(phone, R.id.mobile_no_input, "13900000001");
        shadowOf(phone).clickMenuItem(R.id.next_button);
        final BindTelephoneActivity2 code = next(phone, BindTelephoneActivity2.class);
        final String first = store().codes.get("13900000001");
        // With no password and no code typed, the missing password is reported first.
        shadowOf(code).clickMenuItem(R.id.bind_button);
        toast("请设置密码");
        type(code, R.id.password_input, "abc123");
        // The resend button only works after the 60-second countdown has run out, so 60000 ms are
        // idled first.
        idle(60000);
        code.findViewById(R.id.resend_button).performClick();
        // arrived already waits for a non-null code. The outer poll keeps going until the resend
        // has replaced it with a code other than first.
        waitFor(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return !first.equals(arrived(code, "checkCode"));
            }
        });
        // The replaced code is refused, and the screen stays open.
        type(code, R.id.auth_code_input, first);
        shadowOf(code).clickMenuItem(R.id.bind_button);
        toast("验证码错误");
        assertTrue(!code.isFinishing());
    }

    @Test
    public void accountBindingsShowWhatIsBoundAndBindWeiboAndWechat() throws Exception {
        Store.User u = loggedIn("13800000001", "老王");
        // Bindings map a platform name to an account id and a nickname. The QQ row shows the
        // nickname and no longer accepts clicks.
        u.bindings.put("QQ", new String[] {"qq1", "QQ昵称"});
        ShareSettingActivity share = fromSettings(R.id.share_ll, ShareSettingActivity.class);
        waitForText((TextView) share.findViewById(R.id.tv_bind_qq), "已绑定QQ账号：QQ昵称");
        assertEquals("已绑定手机：13800000001", ((TextView) share.findViewById(R.id.tv_bind_phone)).getText().toString());
        assertTrue(!share.findViewById(R.id.layout_qq).isClickable());
        assertTrue(share.findViewById(R.id.layout_weibo).isClickable());
        share.findViewById(R.id.layout_weibo).performClick();
        authorize(share, true);
        // A new binding is shown with the nickname returned by the authorisation, and the store
        // keeps the account ids wb10001 and wx10001.
        waitForText((TextView) share.findViewById(R.id.tv_bind_weibo), "已绑定新浪微博：第三方用户");
        assertTrue(!share.findViewById(R.id.layout_weibo).isClickable());
        installWechat();
        share.findViewById(R.id.layout_wechat).performClick();
        authorize(share, true);
        waitForText((TextView) share.findViewById(R.id.tv_bind_wechat), "已绑定微信账号：第三方用户");
        assertEquals("wb10001", u.bindings.get("SinaWeibo")[0]);
        assertEquals("wx10001", u.bindings.get("Wechat")[0]);
    }

    @Test
    public void bindingRefusesAnAccountOfAnotherUserAndTellsOfNoWechatAndACancel() throws Exception {
        // Another user already owns the QQ id qq10001, which is the id the authorisation returns,
        // so the binding has to be refused.
        user("别人").bindings.put("QQ", new String[] {"qq10001", "别人的QQ"});
        Store.User u = loggedIn("13800000001", "老王");
        ShareSettingActivity share = start(ShareSettingActivity.class);
        share.findViewById(R.id.layout_qq).performClick();
        authorize(share, true);
        dialogSays("该账号已绑定其他用户");
        assertEquals("失败", shadowOf(latestDialog()).getTitle().toString());
        share.findViewById(R.id.layout_wechat).performClick();
        toast("请检查您是否安装微信");
        share.findViewById(R.id.layout_weibo).performClick();
        authorize(share, false);
        toast(string(R.string.auth_cancel));
        // The failed QQ binding, the missing WeChat app and the cancelled Weibo binding together
        // leave no binding on the account.
        assertTrue(u.bindings.isEmpty());
    }

    @Test
    public void logOutBackToLogin() throws Exception {
        Store.User u = loggedIn("13800000001", "老王");
        Store.User friend = user("小李");
        // Seeds a local row for another user and one private message, so that the asserts after
        // logout can show the messages cleared and the cached follow flag reset to 0.
        MyApplication.getDaoSession(app()).getUserDao().insertOrReplace(
                new com.seltavex.apollo.db.User(friend.uid, friend.nickName, 1, friend.lastLoginDate, "s"));
        MyApplication.getDaoSession(app()).getPrivateMessageDao().insert(
                new PrivateMessage(null, friend.uid, friend.nickName, 1, 0L, "你好", 1, 0, System.currentTimeMillis()));
        SettingActivity setting = start(SettingActivity.class);
        setting.findViewById(R.id.exit_ll).performClick();
        assertEquals("确定退出当前账号？", shadowOf(latestDialog()).getMessage().toString());
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        LoginActivity login = next(setting, LoginActivity.class);
        assertTrue(setting.isFinishing());
        // Logging out clears the token on the server and resets CUR_USER to uid 0.
        assertEquals(null, u.token);
        assertEquals(0, ConstantUtils.CUR_USER.getUid().longValue());
        assertEquals(0, MyApplication.getDaoSession(app()).getPrivateMessageDao().count());
        assertEquals(0, UserManager.mUserList.get(friend.uid).getIsFollow().intValue());

        type(login, R.id.email_et, "13800000001");
        type(login, R.id.password_et, "abc123");
        login.findViewById(R.id.login_btn).performClick();
        toast("登陆成功");
        assertEquals(MainActivity.class.getName(), started());
        assertTrue(login.isFinishing());
    }

    @Test
    public void settingsHideAccountRowsFromAGuestAndLogoutTellsOfARefusal() throws Exception {
        SettingActivity guest = start(SettingActivity.class);
        // A guest sees none of the account, bindings, password and logout rows, but can still use
        // the cache row.
        for (int row : new int[] {R.id.account_ll, R.id.share_ll, R.id.password_ll, R.id.exit_ll}) {
            assertEquals(View.GONE, guest.findViewById(row).getVisibility());
        }
        assertEquals(View.VISIBLE, guest.findViewById(R.id.cache_ll).getVisibility());
        Store.User u = loggedIn("13800000001", "老王");
        SettingActivity setting = start(SettingActivity.class);
        assertEquals(View.VISIBLE, setting.findViewById(R.id.exit_ll).getVisibility());
        // Replacing the server's token makes the app's token stale, so the logout request is
        // refused, a toast asks for a new login and the settings screen stays open.
        u.token = Store.newToken();
        setting.findViewById(R.id.exit_ll).performClick();
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        toast("请重新登录");
        assertTrue(!setting.isFinishing());
    }

    @Test
    public void clearTheImageCache() throws Exception {
        // Two files are placed in Glide's photo cache directory, so the cleanup can be seen to
        // empty it.
        File cache = Glide.getPhotoCacheDir(app());
        assertTrue(new File(cache, "a.0").createNewFile());
        assertTrue(new File(cache, "b.0").createNewFile());
        SettingActivity setting = start(SettingActivity.class);
        setting.findViewById(R.id.cache_ll).performClick();
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, cache.listFiles().length);
        assertTrue(!latestDialog().isShowing());
    }

    @Test
    public void pushSettingsKeepShakeAndRing() throws Exception {
        PushSettingActivity push = fromSettings(R.id.push_ll, PushSettingActivity.class);
        CheckedTextView shake = (CheckedTextView) push.findViewById(R.id.shake_rl);
        // Shake and ring both start checked, and each tap is kept, as a newly started
        // PushSettingActivity shows.
        assertTrue(shake.isChecked());
        assertTrue(((CheckedTextView) push.findViewById(R.id.ring_rl)).isChecked());
        shake.performClick();
        assertTrue(!shake.isChecked());
        push = start(PushSettingActivity.class);
        assertTrue(!((CheckedTextView) push.findViewById(R.id.shake_rl)).isChecked());
        assertTrue(((CheckedTextView) push.findViewById(R.id.ring_rl)).isChecked());
        push.findViewById(R.id.shake_rl).performClick();
        push.findViewById(R.id.ring_rl).performClick();
        push = start(PushSettingActivity.class);
        assertTrue(((CheckedTextView) push.findViewById(R.id.shake_rl)).isChecked());
        assertTrue(!((CheckedTextView) push.findViewById(R.id.ring_rl)).isChecked());
    }

    @Test
    public void sendFeedback() throws Exception {
        Store.User u = loggedIn("13800000001", "老王");
        SuggestionActivity suggestion = fromSettings(R.id.suggestion_ll, SuggestionActivity.class);
        type(suggestion, R.id.edit_content, "希望增加离线地图");
        type(suggestion, R.id.edit_contact, "13800000001");
        shadowOf(suggestion).clickMenuItem(R.id.action_submit);
        dialogSays("意见反馈成功，感谢您的支持！");
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(suggestion.isFinishing());
        Store.Feedback f = store().feedback.get(0);
        // The feedback carries the sender's uid as a string. A guest sends an empty string
        // instead, as the next test asserts.
        assertEquals(String.valueOf(u.uid), f.userId);
        assertEquals("希望增加离线地图", f.content);
        assertEquals("13800000001", f.contact);
    }

    @Test
    public void feedbackNeedsContentAndContactAndAGuestSendsNoUser() throws Exception {
        SuggestionActivity suggestion = start(SuggestionActivity.class);
        shadowOf(suggestion).clickMenuItem(R.id.action_submit);
        // Content is checked before the contact, so the first press reports only the empty
        // content.
        toast("内容不能为空");
        type(suggestion, R.id.edit_content, "很好用");
        shadowOf(suggestion).clickMenuItem(R.id.action_submit);
        toast("联系方式不能为空");
        type(suggestion, R.id.edit_contact, "guest@example.com");
        shadowOf(suggestion).clickMenuItem(R.id.action_submit);
        dialogSays("意见反馈成功，感谢您的支持！");
        assertEquals("", store().feedback.get(0).userId);
    }

    @Test
    public void aboutShowsTheVersionChecksForAnUpdateAndOpensTheTerms() throws Exception {
        AboutZjyActivity about = fromSettings(R.id.about_ll, AboutZjyActivity.class);
        show(about);
        // The version label comes from the manifest's version 1.0, and with no newer version set,
        // the check reports that the app is current.
        assertEquals("版本  1.0", ((TextView) about.findViewById(R.id.id_tv_version)).getText().toString());
        about.findViewById(R.id.id_btn_check).performClick();
        dialogSays("目前已经是最新版本");
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(!latestDialog().isShowing());
        // a newer version in the update stand-in's settings than the manifest's versionCode 1
        System.setProperty("umeng.update.versionCode", "2");
        System.setProperty("umeng.update.version", "1.1");
        // The finally block clears both properties, so the newer version set here cannot leak into
        // other tests.
        try {
            about.findViewById(R.id.id_btn_check).performClick();
            dialogSays("最新版本：1.1\n修复了一些问题");
            assertEquals("发现新版本", shadowOf(latestDialog()).getTitle().toString());
            clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        } finally {
            System.clearProperty("umeng.update.versionCode");
            System.clearProperty("umeng.update.version");
        }
        about.findViewById(R.id.id_btn_contact).performClick();
        show(next(about, ServeItemActivity.class));
    }

    /** A guide: an article that the users 1 to likes have liked. */
    private static Store.Article guide(Store.User by, Store.Tribe in, int type, String title, int likes) {
        Store.Article a = article(in, by, type, title, "<p>" + title + "</p>");
        // Adds uids 1 through likes to the likers. With likes equal to 2, users 1 and 2 have liked
        // the article.
        for (long uid = 1; uid <= likes; uid++) {
            a.likers.add(uid);
        }
        return a;
    }

    @Test
    public void guideArticlesFromTheMainMenuOpenTopicsAndActivities() throws Exception {
        Store.User u = loggedIn("13800000001", "老王");
        Store.Tribe tribe = store().addTribe(u.uid, "自驾部落", "一起走", 0);
        // Type 0 is opened in TopicDetailActivity and type 1 in ActivitiesWebDetailActivity, with
        // the Article passed in the guide extra.
        Store.Article topic = guide(u, tribe, 0, "川藏线攻略", 2);
        Store.Article act = guide(u, tribe, 1, "周末去郊野公园", 1);
        MainActivity main = start(MainActivity.class);
        shadowOf(main).clickMenuItem(R.id.menu_item_guide);
        final GuideActivity guide = next(main, GuideActivity.class);
        final ViewGroup list = (ViewGroup) guide.findViewById(R.id.guide_list);
        // Waits until both guide rows are in the list before tapping them by their titles.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return list.getChildCount() == 2;
            }
        });
        show(guide);
        click(guide, "川藏线攻略");
        TopicDetailActivity topicDetail = next(guide, TopicDetailActivity.class);
        assertEquals(topic.id, ((Article) topicDetail.getIntent().getSerializableExtra("guide")).getId().longValue());
        click(guide, "周末去郊野公园");
        ActivitiesWebDetailActivity actDetail = next(guide, ActivitiesWebDetailActivity.class);
        assertEquals(act.id, ((Article) actDetail.getIntent().getSerializableExtra("guide")).getId().longValue());
        // Loading the guides also caches each article's tribe in TribeManager.mTribeMap.
        assertEquals("自驾部落", TribeManager.mTribeMap.get(tribe.tid).getName());
        guide.findViewById(R.id.guide_return).performClick();
        assertTrue(guide.isFinishing());
    }

    @Test
    public void noGuidesIsToldOf() throws Exception {
        start(GuideActivity.class);
        // With no guide articles in the store, the screen only shows the empty-list toast.
        toast(string(R.string.guide_empty));
    }
}

/*
 * Drives the account screens under Robolectric against the backend that Host.start() brings up
 * before each test. Each test types into fields and clicks views, then checks the latest toast,
 * AppSettings.token, the user records read through AccountRoutes, and the next activity the
 * application was asked to start. Network answers arrive asynchronously, so Host.await polls until
 * a condition holds and returns whether it did. SMS codes come from what the backend prints to
 * System.out. Screens opened through open() are destroyed after each test.
 */
package com.tellerel.core.activities

import android.app.Activity
import android.app.AlertDialog
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.provider.MediaStore
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import backend.AccountRoutes
import backend.Host
import com.elvonex.core.api.AppSettings
import com.tellerel.core.R
import com.tellerel.core.api.data.local.prefs.AccountSettings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayOutputStream
import java.io.PrintStream

// Account login, phone login, coupon login, more settings, customer service.
@RunWith(RobolectricTestRunner::class)
class AccountScreensTest {
    /**
     * The Robolectric application. Its shadow records the activities started from any screen, and
     * next() reads them.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Holds only the controllers made by open(). Screens built directly with
     * Robolectric.buildActivity are not destroyed by stop().
     */
    private val opened = mutableListOf<ActivityController<*>>()

    @Before
    fun start() {
        Host.start()
    }

    // The login screens' countdowns run on until their screen is destroyed.
    @After
    fun stop() = opened.forEach { it.destroy() }

    /**
     * Builds the activity class named by the intent's component and passes the intent, so its
     * extras arrive. It then runs setup: create, start, resume and visible. The component must be
     * set, as it is in intents from next() and from Intent(app, cls).
     */
    private fun <T : Activity> open(intent: Intent): T =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<T>, intent).also { opened.add(it) }.setup().get()

    private fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    private fun Activity.click(id: Int) = findViewById<View>(id).performClick()

    /**
     * Waits until the most recent toast has exactly this text. A matching toast left from an
     * earlier step already satisfies it.
     */
    private fun toasted(text: String) = Host.await { ShadowToast.getTextOfLatestToast() == text }

    /**
     * Takes the next intent the application was asked to start, or null. Each call consumes one,
     * so repeated calls walk the started intents in order.
     */
    private fun next() = shadowOf(app).nextStartedActivity

    private fun confirm() {
        // Clicks the positive button of the most recently shown AlertDialog.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Idles the main looper so work posted by the click runs before the test goes on.
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    // Asks for an SMS code on the screen and reads it from the server's log.
    private fun Activity.smsCode(phone: String): String {
        val out = System.out
        val log = ByteArrayOutputStream()
        // Captures System.out only while the code is requested.
        System.setOut(PrintStream(log, true))
        try {
            type(R.id.etPhone, phone)
            click(R.id.tvGetCode)
            // Waits for the countdown text 59S on the code button, which also gives the request
            // time to finish while output is still captured.
            assertTrue(Host.await { findViewById<TextView>(R.id.tvGetCode).text == "59S" })
        } finally {
            // Restored in finally, so a failed wait does not leave System.out captured for later
            // tests.
            System.setOut(out)
        }
        // Takes the digits after "code for <phone>: " in the captured output. Example: "code for
        // 13912345678: 482913" yields "482913". The !! fails the test if no such line was printed.
        return Regex("code for $phone: (\\d+)").find(log.toString())!!.groupValues[1]
    }

    /**
     * The logged-out log-out button leads to account login. A wrong password fails there, and the
     * right one signs in as user 1001.
     */
    @Test
    fun gateOpensAccountLoginThatSignsIn() {
        // With no session, log out opens the login screen. next() hands that intent to open().
        Robolectric.buildActivity(MoreSetActivity::class.java).setup().get().click(R.id.log_out)
        val login = open<LoginActivity>(next())
        login.type(R.id.etAccount, "player1")
        login.type(R.id.etPassword, "654321")
        login.click(R.id.btLogin)
        // A wrong password gives the error toast and stores no token.
        assertTrue(toasted("账号或密码错误"))
        assertEquals("", AppSettings.token)
        login.type(R.id.etPassword, "123456")
        login.click(R.id.btLogin)
        // The right password stores the user id 1001 as the token and closes the login screen.
        assertTrue(Host.await { AppSettings.token == "1001" && login.isFinishing })
        // The phone-login link only starts PhoneLoginActivity; the test checks its intent and does
        // not open it.
        open<LoginActivity>(Intent(app, LoginActivity::class.java)).click(R.id.tvPhoneLogin)
        assertEquals(PhoneLoginActivity::class.java.name, next().component!!.className)
    }

    /**
     * A phone number that has no user yet signs in with a code and password, which creates a
     * backend user holding that phone.
     */
    @Test
    fun phoneLoginRegistersNewUser() {
        val activity = open<PhoneLoginActivity>(Intent(app, PhoneLoginActivity::class.java))
        val code = activity.smsCode("13912345678")
        // Once a code is requested, the code button stops taking clicks and the group of further
        // fields appears.
        assertFalse(activity.findViewById<TextView>(R.id.tvGetCode).isClickable)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.group).visibility)
        activity.type(R.id.etCode, code)
        activity.type(R.id.etPassword, "secret1")
        // The agreement box is checked, or login would stop at the agreement toast.
        activity.findViewById<CheckBox>(R.id.ischeckphon).isChecked = true
        activity.click(R.id.btLogin)
        assertTrue(Host.await { AppSettings.token.isNotEmpty() && activity.isFinishing })
        // The token names the new user's backend record.
        val user = AccountRoutes.user(AppSettings.token)!!
        assertEquals("13912345678", user["phone"].asString)
        // The channel is waited for rather than read once, so it may arrive after the token is
        // stored.
        assertTrue(Host.await { user["channer"]?.asString == "tellerel" })
    }

    /**
     * Each login click stops at the first failing check with one toast, and the test fixes one
     * field at a time to reach the next check.
     */
    @Test
    fun phoneLoginChecksStopAtFirstFailure() {
        val activity = open<PhoneLoginActivity>(Intent(app, PhoneLoginActivity::class.java))
        // Seven digits fail the phone format check before any code is requested.
        activity.type(R.id.etPhone, "1391234")
        activity.click(R.id.tvGetCode)
        assertTrue(toasted("错误的手机格式"))
        activity.type(R.id.etPhone, "13912340000")
        // Login before any code was requested asks for a new code.
        activity.click(R.id.btLogin)
        assertTrue(toasted("请重新获取验证码"))
        activity.smsCode("13912340000")
        // With a code requested, the checks run in this order: a password of at least 6
        // characters, then a typed code, then the agreement box.
        activity.type(R.id.etPassword, "12345")
        activity.click(R.id.btLogin)
        assertTrue(toasted("密码不能小于6位"))
        activity.type(R.id.etPassword, "123456")
        activity.click(R.id.btLogin)
        assertTrue(toasted("请输入验证码"))
        activity.type(R.id.etCode, "000000")
        activity.click(R.id.btLogin)
        assertTrue(toasted("请同意用户协议和隐私政策"))
        // None of the failed attempts signs in.
        assertEquals("", AppSettings.token)
    }

    /**
     * The agreement text's clickable spans and the account-login link each start their own screen.
     */
    @Test
    fun phoneLoginLinksOpenTheirScreens() {
        val activity = open<PhoneLoginActivity>(Intent(app, PhoneLoginActivity::class.java))
        val text = activity.findViewById<TextView>(R.id.tvPact).text as Spanned
        // The spans come back in text order: the first opens the agreement page with a url extra,
        // and the second opens BrowserActivity.
        val links = text.getSpans(0, text.length, ClickableSpan::class.java)
        links[0].onClick(activity.findViewById(R.id.tvPact))
        assertEquals("https://m.app.example/zsz_zh_agreement", next().getStringExtra("url"))
        links[1].onClick(activity.findViewById(R.id.tvPact))
        assertEquals(BrowserActivity::class.java.name, next().component!!.className)
        activity.click(R.id.tvAccountLogin)
        assertEquals(LoginActivity::class.java.name, next().component!!.className)
    }

    /**
     * Signing in on the coupon screen started with a dyCode extra adds one coupon to the user and
     * opens the coupon list.
     */
    @Test
    fun couponLoginRedeemsCode() {
        val intent = Intent(app, DyCouponLoginActivity::class.java).putExtra("dyCode", "DY2024")
        val activity = open<DyCouponLoginActivity>(intent)
        // User 1001's coupon count before login. The phone used below signs in as 1001, as the
        // token check shows.
        val coupons = AccountRoutes.user("1001")!!["coupon"].asInt
        activity.type(R.id.etCode, activity.smsCode("13800138000"))
        activity.click(R.id.btLogin)
        // An unchecked agreement box blocks login first.
        assertTrue(toasted("请同意用户协议和隐私政策"))
        activity.findViewById<CheckBox>(R.id.ischeckphon).isChecked = true
        activity.click(R.id.btLogin)
        assertTrue(Host.await { activity.isFinishing })
        // On success the screen closes and opens MyCouponActivity.
        assertEquals(MyCouponActivity::class.java.name, next().component!!.className)
        assertEquals("1001", AppSettings.token)
        assertEquals(coupons + 1, AccountRoutes.user("1001")!!["coupon"].asInt)
    }

    /**
     * The login-mode switch persists, and log off deletes the account only after two
     * confirmations.
     */
    @Test
    fun moreSettingsDeletesAccountAfterTwoConfirmations() {
        // Copies user 1001's record under id 3001 and signs in as it, so the deletion leaves 1001
        // in the backend.
        AccountRoutes.users().add(AccountRoutes.user("1001")!!.deepCopy().apply { addProperty("id", "3001") })
        AppSettings.token = "3001"
        var activity = Robolectric.buildActivity(MoreSetActivity::class.java).setup().get()
        activity.findViewById<CompoundButton>(R.id.id_activity_login_model_password).isChecked = true
        assertTrue(AccountSettings.passwordLoginMode)
        // A new screen shows the switch checked, so the setting is read back when the screen is
        // created.
        activity = Robolectric.buildActivity(MoreSetActivity::class.java).setup().get()
        assertTrue(activity.findViewById<CompoundButton>(R.id.id_activity_login_model_password).isChecked)
        activity.click(R.id.logOff)
        // The first confirmation starts nothing; a second dialog follows.
        confirm()
        assertNull(next())
        // The second confirmation deletes the account, clears the token and opens login.
        confirm()
        assertTrue(toasted("注销成功"))
        assertEquals("", AppSettings.token)
        assertEquals(LoginActivity::class.java.name, next().component!!.className)
        assertNull(AccountRoutes.user("3001"))
    }

    /**
     * Without a session, log out and log off both open login. With one, log out clears it.
     */
    @Test
    fun logOutNeedsSession() {
        val activity = Robolectric.buildActivity(MoreSetActivity::class.java).setup().get()
        activity.click(R.id.log_out)
        assertEquals(LoginActivity::class.java.name, next().component!!.className)
        activity.click(R.id.logOff)
        assertEquals(LoginActivity::class.java.name, next().component!!.className)
        // Log off showed no dialog. This holds because no other dialog was shown in this test.
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
        AppSettings.token = "1001"
        activity.click(R.id.log_out)
        // Read without waiting, so the log-out toast is shown synchronously on the click.
        assertEquals("退出登录成功", ShadowToast.getTextOfLatestToast())
        assertEquals("", AppSettings.token)
        // Logging out also closes the settings screen.
        assertTrue(activity.isFinishing)
    }

    /**
     * Text of the clipboard's first item. The !! fails the test when nothing was copied.
     */
    private fun clip() = (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).text.toString()

    /**
     * The QQ service screen copies the QQ number and opens a QQ chat URL.
     */
    @Test
    fun qqServiceCopiesAndOpensChat() {
        AppSettings.token = "1001"
        val activity = Robolectric.buildActivity(KfHsyActivity::class.java).setup().get()
        activity.click(R.id.tvCopy)
        assertEquals("100000002", clip())
        assertEquals("已复制", ShadowToast.getTextOfLatestToast())
        activity.click(R.id.tvGoqq)
        // Going to QQ starts a view intent whose data is a wpa1.qq.com URL.
        assertTrue(next().dataString!!.startsWith("https://wpa1.qq.com/"))
    }

    /**
     * The WeChat service screen copies ids behind a confirm dialog, toasts when WeChat or QQ is
     * absent, and saves the QR image.
     */
    @Test
    fun weChatServiceCopiesSavesAndToastsMissingApps() {
        // Makes starting an activity that no app handles throw, as on a device. The screen turns
        // that into the missing-app toasts.
        shadowOf(app).checkActivities(true)
        val activity = Robolectric.buildActivity(KefuAiWanActivity::class.java).setup().get()
        activity.click(R.id.copy_v)
        assertEquals("example_support", clip())
        // Confirming the dialog tries to open WeChat, which is absent, so it toasts.
        confirm()
        assertEquals("检查到您手机没有安装微信，请安装后使用该功能", ShadowToast.getTextOfLatestToast())
        activity.click(R.id.copy_g)
        confirm()
        assertEquals("example_official", clip())
        // The QQ copy toasts at once, with no dialog.
        activity.click(R.id.copy_q)
        assertEquals("您还没有安装QQ，请先安装软件", ShadowToast.getTextOfLatestToast())
        activity.click(R.id.ivWx)
        assertEquals("保存成功！", ShadowToast.getTextOfLatestToast())
        // The saved image is the last insert into MediaStore's external images table.
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, shadowOf(app.contentResolver).insertStatements.last().uri)
    }
}

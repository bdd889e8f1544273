/*
 * Runs a phone-number sign-in screen that verifies the user with an SMS code. Tapping the get-code
 * control sends the SMS, then stores the returned session id and new-user flag. The same response
 * starts a 60-second coroutine countdown that posts each remaining second to a main-thread
 * handler, which locks and relabels the control. The login button checks its inputs against that
 * stored state before calling the phone registration request. Its callback then reports device and
 * channel details and closes the screen; destroying the activity cancels the countdown job.
 */
package com.tellerel.core.activities

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.provider.Settings
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat

import com.elvonex.atools.util.StatusBarUtils
import com.elvonex.atools.util.WindowHelper
import com.elvonex.core.api.AgreementLinks
import com.elvonex.core.api.AppSettings
import com.elvonex.core.api.WebLinks
import com.tellerel.core.R
import com.tellerel.core.api2.ApiRequests
import com.tellerel.core.utils.AppUtils
import com.tellerel.core.utils.IntentUtils
import com.tellerel.core.utils.ScreenUtils
import com.tellerel.core.utils.ViewUtils
import com.makeramen.roundedimageview.RoundedImageView

import io.github.armcha.autolink.AutoLinkTextView
import io.github.armcha.autolink.MODE_URL

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PhoneLoginActivity : AppCompatActivity() {
    /**
     * Holds the running countdown so that onDestroy can cancel it; it is replaced each time a new
     * countdown starts.
     */
    private var countdownJob: Job? = null
    /**
     * Set from each SMS response; when true, the password group is shown and the login check
     * requires a password of at least 6 characters.
     */
    private var isNewUser = false
    /**
     * Stays blank until an SMS request succeeds, so logging in is refused until a code has
     * actually been requested.
     */
    private var sessionId = ""
    @SuppressLint("HandlerLeak")
    private val countdownHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            if (msg.what == 0) {
                // A count of 0 ends the countdown: it re-enables the code control, brings back the
                // keyboard and shows the clear button. Any other count shows the seconds left,
                // blocks re-sending and hides both.
                if (msg.arg1 == 0) {
                    findViewById<TextView>(R.id.tvGetCode).text = "获取验证码"
                    findViewById<TextView>(R.id.tvGetCode).isClickable = true
                    AppUtils.showKeyboard(findViewById<EditText>(R.id.etPhone))
                    findViewById<ImageView>(R.id.ivDel).visibility = View.VISIBLE
                } else {
                    findViewById<TextView>(R.id.tvGetCode).text = "${msg.arg1}S"
                    findViewById<TextView>(R.id.tvGetCode).isClickable = false
                    AppUtils.hideKeyboard(findViewById<EditText>(R.id.etPhone))
                    findViewById<ImageView>(R.id.ivDel).visibility = View.GONE
                }
            }
        }
    }

    /**
     * Compares against the shared HideReturnsTransformationMethod instance, so any other state,
     * including the layout's initial one, counts as hidden and the first tap reveals the password.
     */
    private fun togglePasswordVisibility() {
        if (findViewById<EditText>(R.id.etPassword).transformationMethod != HideReturnsTransformationMethod.getInstance()) {
            findViewById<EditText>(R.id.etPassword).transformationMethod = HideReturnsTransformationMethod.getInstance()
            findViewById<ImageView>(R.id.ivShowpass).setImageDrawable(
                    ContextCompat.getDrawable(this, R.drawable.ic_login_showpassword))
        } else {
            findViewById<EditText>(R.id.etPassword).transformationMethod = PasswordTransformationMethod.getInstance()
            findViewById<ImageView>(R.id.ivShowpass).setImageDrawable(
                    ContextCompat.getDrawable(this, R.drawable.ic_login_hidepassword))
        }
    }

    /**
     * Only a missing package is caught, and that case returns an empty string.
     */
    private fun getApplicationMetaValue(name: String): String {
        try {
            val bundle = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA).metaData
            return bundle.getString(name)!!
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            return ""
        }
    }

    private fun initUI() {
        ViewUtils.visibleIf(findViewById<TextView>(R.id.tvQQLogin), AppSettings.isQqLoginEnabled())
        ViewUtils.visibleIf(findViewById<TextView>(R.id.tvWxLogin), AppSettings.isWxLoginEnabled())
        // Tablets get a fixed 58dp top margin on the logo. Phones get 88dp plus the status bar
        // height, presumably because the light status bar overlays the content there.
        if (ScreenUtils.isTablet(this)) {
            StatusBarUtils.setMargins(
                    findViewById<RoundedImageView>(R.id.ivLogo),
                    0,
                    IntentUtils.dpToPx(this, 58),
                    0,
                    0
            )
        } else {
            StatusBarUtils.setMargins(findViewById<RoundedImageView>(R.id.ivLogo), 0, IntentUtils.dpToPx(this, 88) + WindowHelper.getStatusBarHeight(this), 0, 0)
        }
        findViewById<TextView>(R.id.btLogin).setOnClickListener {
            val phone = findViewById<EditText>(R.id.etPhone).text.toString().trim()
            val pwd = findViewById<EditText>(R.id.etPassword).text.toString().trim()
            val code = findViewById<EditText>(R.id.etCode).text.toString().trim()
            val shareCode = findViewById<EditText>(R.id.etShare).text.toString().trim()
            if (!AppUtils.isPhoneNumber(phone)) {
                Toast.makeText(this, "错误的手机格式", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            // The password length is enforced only for new users; existing users may submit an
            // empty password.
            if (isNewUser && (pwd.length<6)) {
                Toast.makeText(this, "密码不能小于6位", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            // The checks run in a fixed order: phone format, password, session, code, then
            // agreement. Only the first failure is shown as a message.
            if (sessionId.isBlank()) {
                Toast.makeText(this, "请重新获取验证码", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            if (code.isBlank()) {
                Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            if(!(findViewById<CheckBox>(R.id.ischeckphon).isChecked)){
                AppUtils.showToast("请同意用户协议和隐私政策")
                return@setOnClickListener
            }else{
                // The request uses the session id from the latest SMS response together with the
                // typed code and the optional share code.
                ApiRequests.registerWithPhone(
                        phone,
                        pwd,
                        sessionId,
                        code,
                        shareCode,
                        packageName
                ) {
                    // These values are gathered only after phone registration succeeds. The uid is
                    // read from AppSettings.token at that moment, so it reflects whatever the
                    // registration call stored.
                    val androidId = Settings.System.getString(contentResolver, Settings.Secure.ANDROID_ID)
                    val channelName = getApplicationMetaValue("UMENG_CHANNEL")
                    val uid = AppSettings.token
                    // The callback of the second request is empty, and finish() runs without
                    // waiting for it to complete.
                    ApiRequests.registerUser(phone, pwd, channelName, packageName, uid, androidId) { }
                    finish()
                }
            }
        }
        findViewById<AutoLinkTextView>(R.id.tvPact).addAutoLinkMode(MODE_URL)
        findViewById<AutoLinkTextView>(R.id.tvPact).addUrlTransformations(
                Pair("https://m.app.example/zsz_zh_privacy", "《注册协议》"),
                Pair("https://m.app.example/zsz_zh_privacy", "《隐私政策》")

        )
        // Link text is replaced by title labels. The click handler below matches those labels, not
        // the URLs.
        findViewById<AutoLinkTextView>(R.id.tvPact).addUrlTransformations(
                Pair(AgreementLinks.registerAgreementUrl(), "《注册协议》"),
                Pair(AgreementLinks.privacyUrl(), "《隐私政策》")
        )
        findViewById<AutoLinkTextView>(R.id.tvPact).urlModeColor = ContextCompat.getColor(this, R.color.colorPrimary)
        // The agreement URLs are embedded in the sentence so the URL mode detects them and shows
        // them under their labels.
        findViewById<AutoLinkTextView>(R.id.tvPact).text = "登录即同意 ${AgreementLinks.registerAgreementUrl()} 和 ${AgreementLinks.privacyUrl()}"
        findViewById<AutoLinkTextView>(R.id.tvPact).onAutoLinkClick {
            // Any link whose label is not the registration-agreement label opens the privacy page.
            if (it.transformedText == "《注册协议》") {
                IntentUtils.startActivity(
                        this,
                        BrowserActivity::class.java,
                        WebLinks.titleKey() to "注册协议",
                        WebLinks.urlKey() to "https://m.app.example/zsz_zh_agreement"
                )
            } else {
                IntentUtils.startActivity(
                        this,
                        BrowserActivity::class.java,
                        WebLinks.titleKey() to "隐私政策",
                        WebLinks.urlKey() to "https://m.app.example/zsz_zh_privacy"
                )
            }
        }
        findViewById<TextView>(R.id.tvRegister).setOnClickListener {
            IntentUtils.startActivity(this, RegisterActivity::class.java)
            finish()
        }
        findViewById<TextView>(R.id.tvAccountLogin).setOnClickListener {
            IntentUtils.startActivity(this, LoginActivity::class.java)
            finish()
        }
        findViewById<ImageView>(R.id.ivShowpass).setOnClickListener {
            togglePasswordVisibility()
        }
        findViewById<ImageView>(R.id.ivDel).setOnClickListener {
            findViewById<EditText>(R.id.etPhone).setText("")
        }
        findViewById<TextView>(R.id.tvQQLogin).setOnClickListener { }
        findViewById<TextView>(R.id.tvWxLogin).setOnClickListener { }
        // Validates the phone number first and hides the keyboard before sending, so an invalid
        // number never reaches the SMS request.
        findViewById<TextView>(R.id.tvGetCode).setOnClickListener {
            if (!AppUtils.isPhoneNumber(findViewById<EditText>(R.id.etPhone).text.toString().trim())) {
                Toast.makeText(this, "错误的手机格式", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
                    findViewById<TextView>(R.id.tvGetCode).windowToken,
                    InputMethodManager.HIDE_NOT_ALWAYS
            )
            ApiRequests.sendVerifySms(
                    findViewById<EditText>(R.id.etPhone).text.toString().trim(),
                    packageName
            ) {
                // The countdown starts only after a response arrives, so a failed send leaves the
                // control clickable.
                startCountdown()
                // A reg value of 0 marks the number as unregistered, which shows the extra fields
                // in the group.
                isNewUser = reg == 0
                findViewById<Group>(R.id.group).visibility = if (isNewUser) View.VISIBLE else View.GONE
                // This replaces any earlier session, so a code from a previous SMS is checked
                // against the newest session.
                sessionId = sessionid
            }
        }
    }

    // Posts the remaining seconds (59 down to 0) to the handler once per second.
    fun startCountdown() {
        // Calling this again while a countdown runs starts a second job and overwrites the
        // reference. Both jobs then post to the same handler, and only the newest can be
        // cancelled.
        countdownJob = GlobalScope.launch {
            repeat(60) {
                // On iteration 0 the value is 59, and on iteration 59 it is 0. That last message
                // arrives about 59 seconds in and triggers the handler's reset branch.
                val t = 59 - it
                countdownHandler.sendMessage(Message().apply {
                    what = 0
                    arg1 = t
                })
                delay(1000L)
            }
            cancel()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_phonelogin)
        WindowHelper.setStatusBarLight(this, true)
        initUI()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops further countdown messages once the activity is gone, since GlobalScope is not
        // tied to the activity's lifecycle.
        countdownJob?.cancel()
    }
}

/*
 * Runs a dialog-width screen where a user requests an SMS code for a phone number, then signs in
 * or registers and redeems a code passed in the launching intent. The SMS reply stores
 * `registered` and `sessionId`, and starts a countdown. The login button later passes those stored
 * fields to `PlayerRepository.register`. Its completion block then sends `registerUser` and
 * `redeemDjqCode`, and opens the coupon screen. The countdown coroutine posts messages to
 * `handler`, which updates `tvGetCode` and locks the phone field until the count reaches zero.
 */
package com.tellerel.core.activities

import android.annotation.SuppressLint
import android.app.Activity
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.provider.Settings
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.DisplayMetrics
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.elvonex.core.api.AgreementLinks
import com.elvonex.core.api.AppSettings
import com.elvonex.core.api.WebLinks
import com.elvonex.core.repository.PlayerRepository
import com.tellerel.core.R
import com.tellerel.core.api2.ApiRequests
import com.tellerel.core.utils.AppUtils
import com.tellerel.core.utils.IntentUtils
import io.github.armcha.autolink.MODE_URL
import kotlinx.android.synthetic.main.dialog_dy_phonelogin.*
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DyCouponLoginActivity : AppCompatActivity() {
    /**
     * Holds the countdown coroutine so that `onDestroy` can cancel it. `startCountdown` replaces
     * it on each call.
     */
    private var job: Job? = null
    /**
     * Stays false until an SMS reply arrives. It is then passed to `register` and controls whether
     * `group` is shown.
     */
    private var registered = false
    /**
     * Stays empty until the SMS reply supplies a session id, which `register` sends along with the
     * code.
     */
    private var sessionId = ""

    // Drives the verification code countdown shown on tvGetCode
    @SuppressLint("HandlerLeak")
    private val handler = object : Handler() {
        // Only `what` 0 is handled, with `arg1` as the seconds left. At 0 the button and phone
        // field are restored. Otherwise the button shows a value such as "42S" in grey and stops
        // responding. The phone field is also locked and the delete icon hidden, so the number
        // cannot change while a code is pending.
        override fun handleMessage(msg: Message) {
            msg.apply {
                if (what == 0) {
                    if (arg1 == 0) {
                        tvGetCode.text = "获取验证码"
                        tvGetCode.setTextColor(
                            ContextCompat.getColor(
                                this@DyCouponLoginActivity,
                                R.color.colorPrimary
                            )
                        )
                        tvGetCode.isClickable = true
                        AppUtils.enableView(etPhone)
                        ivDel.visibility = View.VISIBLE

                    } else {
                        tvGetCode.text = "${arg1}S"
                        tvGetCode.setTextColor(Color.parseColor("#cccccc"))
                        tvGetCode.isClickable = false
                        AppUtils.disableView(etPhone)
                        ivDel.visibility = View.GONE
                    }
                }
            }

        }

    }

    /**
     * Returns "" only when the package lookup throws. A missing key, or absent meta-data, ends in
     * a `NullPointerException` from `!!` or the `metaData` access instead.
     */
    private fun getApplicationMetaValue(name: String): String {
        try {
            val info = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
            return info.metaData.getString(name)!!
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return ""
    }

    private fun initUI() {

        btLogin.setOnClickListener {


            val phoneNumber = etPhone.text.toString().trim()
            val password = etPassword.text.toString().trim()
            val verificationCode = etCode.text.toString().trim()
            // No request is sent unless the agreement checkbox is ticked.
            if (!ischeckphon.isChecked) {
                AppUtils.showToast("请同意用户协议和隐私政策")
                return@setOnClickListener
            }

            // `registered` and `sessionId` come from the most recent `tvGetCode` reply. The
            // follow-up requests start from the trailing block.
            PlayerRepository.register(
                phoneNumber,
                registered,
                password,
                sessionId,
                verificationCode,
                ""
            ) {

                val androidid =
                    Settings.System.getString(contentResolver, Settings.Secure.ANDROID_ID)
                val channel = getApplicationMetaValue("UMENG_CHANNEL")

                // The callback for `registerUser` is empty. Redemption starts right after this
                // call, not inside it, so this code does not order the two requests.
                ApiRequests.registerUser(
                    phoneNumber,
                    password,
                    channel,
                    packageName,
                    AppSettings.token,
                    androidid,
                ) {

                }
                // A missing extra becomes "" and is still sent for redemption.
                val dyCode = intent.getStringExtra("dyCode") ?: ""
                ApiRequests.redeemDjqCode(dyCode) {
                    // 领取成功, 跳转至 优惠券页
                    IntentUtils.startActivity(this@DyCouponLoginActivity, MyCouponActivity::class.java)
                    finish()
                }
            }

        }

        // Link mode and label transformations are set up before `text` is assigned. The two
        // agreement URLs in the text then appear as their quoted labels.
        tvPact.addAutoLinkMode(MODE_URL)
        with(AgreementLinks) {
            tvPact.addUrlTransformations(
                registerAgreementUrl() to "“用户协议”",
                privacyUrl() to "“隐私政策”",
            )

        }
        tvPact.urlModeColor = ContextCompat.getColor(this, R.color.colorPrimary)
        tvPact.text = "登录即同意 ${AgreementLinks.registerAgreementUrl()} 和 ${AgreementLinks.privacyUrl()}"

        // The target is chosen by the shown label. Any link whose label lacks the agreement
        // wording opens the privacy page.
        tvPact.onAutoLinkClick { autoLinkItem ->
            if (autoLinkItem.transformedText.contains("用户协议")) {
                IntentUtils.startActivity(
                    this,
                    BrowserActivity::class.java,
                    WebLinks.titleKey() to "注册协议",
                    WebLinks.urlKey() to "https://m.portal.example/zsz_zh_agreement"
                )
            } else {
                IntentUtils.startActivity(
                    this,
                    BrowserActivity::class.java,
                    WebLinks.titleKey() to "隐私政策",
                    WebLinks.urlKey() to "https://m.portal.example/zsz_zh_privacy"
                )
            }

        }
            ivShowpass.setOnClickListener {
            togglePasswordVisibility()
        }
        ivDel.setOnClickListener {
            etPhone.setText("")
        }

        // Hides the keyboard, then sends the raw phone text. Unlike the login fields, this text is
        // not trimmed.
        tvGetCode.setOnClickListener {
            val imm = getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(
                tvGetCode.windowToken,
                InputMethodManager.HIDE_NOT_ALWAYS
            )

            val phone = etPhone.text.toString()
            ApiRequests.sendVerifySms(phone, packageName) {
                startCountdown()
                // A `reg` value of 0 sets `registered`. Only in that case is the extra `group` of
                // inputs shown.
                registered = reg == 0
                group.visibility =
                    if (registered) View.VISIBLE else View.GONE
                sessionId = sessionid
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set first, because `setDialogWidth` and `initUI` both use the window
        // and the views it inflates.
        setContentView(R.layout.dialog_dy_phonelogin)
        setDialogWidth()
        initUI()

    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops further countdown messages reaching the handler after the screen
        // closes.
        job?.cancel()
    }

    /**
     * Sends 60 messages one second apart, counting 59, 58 … 0. The final 0, about 59 s after the
     * first message, makes the button clickable again.
     */
    fun startCountdown() {
        job = GlobalScope.launch {
            repeat(60) {
                val i = 59 - it
                handler.sendMessage(Message().apply {
                    what = 0
                    arg1 = i
                })
                delay(1_000)
            }
            cancel()
        }
    }

    private fun setDialogWidth() {
        val metrics = DisplayMetrics()
        window.windowManager.defaultDisplay.getMetrics(metrics)

        val layoutParams = window.attributes
        // For example, a 1080 px wide screen gives 972 px.
        layoutParams.width = (metrics.widthPixels * 0.9).toInt() // 设置 dialog 的宽度为屏幕宽度的 90%
        window.attributes = layoutParams
    }

    private fun togglePasswordVisibility() {
        // Compares against the shared `HideReturnsTransformationMethod` instance. Any other state,
        // including the initial one, switches the password to visible.
        if (etPassword.transformationMethod != HideReturnsTransformationMethod.getInstance()) {
            // 密码可见
            etPassword.transformationMethod = HideReturnsTransformationMethod.getInstance()
            ivShowpass.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_login_showpassword))
        } else {
            // 密码不可见
            etPassword.transformationMethod = PasswordTransformationMethod.getInstance()
            ivShowpass.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_login_hidepassword))
        }
    }

}

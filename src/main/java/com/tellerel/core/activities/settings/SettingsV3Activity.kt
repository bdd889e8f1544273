/*
 * Builds the main settings screen: a password-login switch backed by AccountSettings, rows that
 * open browser pages or the about screen, a logout row and an account cancellation flow.
 * Cancellation passes through two confirmation dialogs, reads a channel from manifest meta-data
 * and calls ApiRequests.cancelAccount, clearing the token and opening login in its callback.
 * binding must be set in onCreate before initView reads it.
 */
package com.tellerel.core.activities.settings

import android.app.AlertDialog
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Bundle
import android.widget.CompoundButton
import android.widget.Switch
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.elvonex.core.api.AppSettings
import com.elvonex.core.api.WebLinks
import com.tellerel.core.R
import com.tellerel.core.activities.AboutActivity
import com.tellerel.core.activities.BaseActivity
import com.tellerel.core.activities.BrowserActivity
import com.tellerel.core.activities.LoginActivity
import com.tellerel.core.api.data.local.prefs.AccountSettings
import com.tellerel.core.api2.ApiRequests
import com.tellerel.core.binding.ArrowItemBinding
import com.tellerel.core.binding.SettingsV3Binding
import com.tellerel.core.utils.AppUtils
import com.tellerel.core.utils.IntentUtils

class SettingsV3Activity : BaseActivity() {
    private lateinit var binding: SettingsV3Binding

    companion object {
        object LoginModeListener : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                AccountSettings.passwordLoginMode = isChecked
            }
        }

        /**
         * Companion entry point that forwards to the instance's private getApplicationMetaValue.
         */
        fun readMetaValue(activity: SettingsV3Activity, name: String): String {
            return activity.getApplicationMetaValue(name)
        }
    }

    /**
     * Draws the icon at the left of the title at its intrinsic size and leaves the other three
     * drawable slots empty.
     */
    private fun bindArrowItem(item: ArrowItemBinding, icon: Int, text: String) {
        item.titleView.setCompoundDrawablesWithIntrinsicBounds(
            ContextCompat.getDrawable(this, icon),
            null,
            null,
            null
        )
        item.setTitle(text)
    }

    /**
     * Reads the app's manifest meta-data through PackageManager with GET_META_DATA; only
     * NameNotFoundException is turned into an empty string, other failures propagate.
     */
    private fun getApplicationMetaValue(name: String): String {
        return try {
            val appInfo: ApplicationInfo = packageManager
                .getApplicationInfo(packageName, PackageManager.GET_META_DATA)
            val mode = appInfo.metaData.getString(name)!!

            mode
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            ""
        }
    }

    private fun initView() {
        // The state is set before the listener, so loading it does not write back to
        // AccountSettings.
        findViewById<Switch>(R.id.id_activity_login_model_password).apply {
            isChecked = AccountSettings.passwordLoginMode
            setOnCheckedChangeListener(LoginModeListener)
        }

        // 隐私政策
        bindArrowItem(binding.vPact, R.drawable.ic_settings_privacy, "隐私政策")
        // Opens BrowserActivity with URL and title extras keyed by WebLinks.
        binding.vPact.root.setOnClickListener {
            IntentUtils.startActivity(
                this,
                BrowserActivity::class.java,
                WebLinks.urlKey() to "https://app.example/privacy",
                WebLinks.titleKey() to "隐私政策"
            )
        }

        // 用户协议
        bindArrowItem(binding.vUpdate, R.drawable.ic_settings_standard, "用户协议")
        // Same browser launch as the privacy row, with the agreement URL and title.
        binding.vUpdate.root.setOnClickListener {
            IntentUtils.startActivity(
                this,
                BrowserActivity::class.java,
                WebLinks.urlKey() to "https://app.example/agreement",
                WebLinks.titleKey() to "用户协议"
            )
        }

        // 关于我们
        bindArrowItem(binding.vAbout, R.drawable.ic_settings_about, "关于我们")
        binding.vAbout.root.setOnClickListener {
            IntentUtils.startActivity(this, AboutActivity::class.java)
        }

        // 退出登录
        bindArrowItem(binding.vlogOut, R.drawable.ic_settings_update, "退出登录")
        // Logout only clears the local token and closes this screen; no request is sent from here.
        binding.vlogOut.root.setOnClickListener {
            AppSettings.token = ""
            finish()
        }

        // 账号注销
        binding.accZhuxiao.setTitle("账号注销")
        binding.accZhuxiao.root.setOnClickListener {
            // When not logged in, the dialogs are skipped and LoginActivity is opened.
            if (!AppUtils.isLogin()) {
                IntentUtils.startActivity(this, LoginActivity::class.java)
            } else {
                val dialog = AlertDialog.Builder(this)
                    .setTitle("账号注销")
                    .setMessage("账号注销操作是不可恢复的操作。同时，账号注销后，您将无法再登录相应账号使用相关服务，除按照相关法律规定应该保留的相关信息、权益或其他数据外，在您注销账号项下存储、使用等的全部信息、数据等将会被永久删除，请您谨慎进行账号注销操作。此外，账号注销并不代表您在该账号注销前的所有账号行为和相关责任得到豁免或减损。")
                    .setNegativeButton("取消") { cancelDialog, _ -> cancelDialog.dismiss() }
                    .setPositiveButton("确定") { dialog, _ ->
                        dialog.dismiss()
                        // The first dialog is dismissed before the second is shown, so the user
                        // confirms twice in a row.
                        val delDialog = AlertDialog.Builder(this)
                            .setTitle("账号注销")
                            .setMessage("请再次确认是否注销账号")
                            .setNegativeButton("取消") { cancelDialog, _ -> cancelDialog.dismiss() }
                            .setPositiveButton("确定") { dialog, _ ->
                                val channel = readMetaValue(this, "UMENG_CHANNEL")
                                ApiRequests.cancelAccount(channel, packageName) { _ ->
                                    AppUtils.showToast("注销成功")
                                    AppSettings.token = ""
                                    IntentUtils.startActivity(this, LoginActivity::class.java)
                                }
                                // Dismissed right after cancelAccount is called; the token reset
                                // and navigation happen only inside its callback.
                                dialog.dismiss()
                            }
                            .create()
                        delDialog.show()
                    }
                    .create()
                dialog.show()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding =
            DataBindingUtil.setContentView(this, R.layout.activity_settingsv3)
        initView()
    }
}

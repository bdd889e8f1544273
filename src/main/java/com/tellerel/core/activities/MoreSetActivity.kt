/*
 * Settings screen that toggles password login mode, logs out and deletes the account. The switch
 * reads and writes AccountSettings.passwordLoginMode directly, so a change needs no separate save
 * step. Logout and deletion both end by blanking AppSettings.token. Deletion does this only inside
 * the ApiRequests.cancelAccount callback, after two confirmation dialogs. initUI runs after
 * setContentView because it reaches views through synthetic properties.
 */
package com.tellerel.core.activities

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View

import com.elvonex.core.api.AppSettings
import com.tellerel.core.R
import com.tellerel.core.api.data.local.prefs.AccountSettings
import com.tellerel.core.api2.ApiRequests
import com.tellerel.core.utils.AppUtils
import com.tellerel.core.utils.IntentUtils
import kotlinx.android.synthetic.main.activity_more_set.*

class MoreSetActivity : BaseActivity() {

    fun initUI() {
        // The checked state is set before the listener is attached, so restoring it does not write
        // back to settings.
        id_activity_login_model_password.isChecked = AccountSettings.passwordLoginMode
        id_activity_login_model_password.setOnCheckedChangeListener { buttonView, isChecked ->
            AccountSettings.passwordLoginMode = isChecked
        }
        log_out.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View) {
                // The token is cleared and the screen closed only when AppUtils.checkLogin returns
                // true. Otherwise the click does nothing here.
                if (AppUtils.checkLogin(this@MoreSetActivity)) {
                    AppSettings.token = ""
                    AppUtils.showToast("退出登录成功")
                    finish()
                }
            }
        })
        logOff.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // A logged-out user is sent to LoginActivity instead of seeing the deletion
                // dialogs.
                if (!AppUtils.isLogin()) {
                    IntentUtils.startActivity(this@MoreSetActivity, LoginActivity::class.java)
                } else {
                    AlertDialog.Builder(this@MoreSetActivity)
                        .setTitle("账号注销")
                        .setMessage("账号注销操作是不可恢复的操作。同时，账号注销后，您将无法再登录相应账号使用相关服务，除按照相关法律规定应该保留的相关信息、权益或其他数据外，在您注销账号项下存储、使用等的全部信息、数据等将会被永久删除，请您谨慎进行账号注销操作。此外，账号注销并不代表您在该账号注销前的所有账号行为和相关责任得到豁免或减损。")
                        .setNegativeButton("取消", DialogInterface.OnClickListener { dialog, _ ->
                            dialog.dismiss()
                        })
                        .setPositiveButton(
                            "确定",
                            object : DialogInterface.OnClickListener {
                                override fun onClick(dialog: DialogInterface, which: Int) {
                                    // The first dialog is dismissed before the second is built, so
                                    // only one confirmation is on screen at a time.
                                    dialog.dismiss()
                                    AlertDialog.Builder(this@MoreSetActivity)
                                        .setTitle("账号注销")
                                        .setMessage("请再次确认是否注销账号")
                                        .setNegativeButton("取消", DialogInterface.OnClickListener { dialog, _ ->
                                            dialog.dismiss()
                                        })
                                        .setPositiveButton(
                                            "确定",
                                            object : DialogInterface.OnClickListener {
                                                override fun onClick(dialog: DialogInterface, which: Int) {
                                                    // The toast, token reset and LoginActivity launch
                                                    // all wait until cancelAccount invokes this lambda.
                                                    // The dialog below is dismissed right away without
                                                    // waiting for the request.
                                                    ApiRequests.cancelAccount("", "") {
                                                        AppUtils.showToast("注销成功")
                                                        // This writes the same empty token that log_out
                                                        // writes, so both paths leave the same signed-out
                                                        // state.
                                                        AppSettings.token = ""
                                                        IntentUtils.startActivity(
                                                            this@MoreSetActivity,
                                                            LoginActivity::class.java
                                                        )
                                                    }
                                                    dialog.dismiss()
                                                }
                                            })
                                        .create()
                                        .show()
                                }
                            })
                        .create()
                        .show()
                }
            }

        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_more_set)
        initUI()
    }
}

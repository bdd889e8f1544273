/*
 * When the login button is tapped, sends the trimmed account and password to
 * ApiRequests.loginAccount and closes the screen on success. On failure the screen stays open,
 * because the listener keeps its empty default error. The phone-login link opens
 * PhoneLoginActivity and closes this screen, so back does not return here.
 */
package com.tellerel.core.activities

import android.os.Bundle
import android.widget.EditText
import android.widget.TextView

import com.elvonex.core.listeners.ResultListener
import com.tellerel.core.R
import com.tellerel.core.api2.ApiRequests
import com.tellerel.core.utils.IntentUtils

/**
 * The account login: account and password through ApiRequests.loginAccount, whose callback keeps
 * the session and toasts a refusal; the screen closes on success.
 */
class LoginActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        findViewById<TextView>(R.id.btLogin).setOnClickListener {
            // The fields are read when the button is tapped, so the latest input is sent.
            ApiRequests.loginAccount(
                    findViewById<EditText>(R.id.etAccount).text.toString().trim(),
                    findViewById<EditText>(R.id.etPassword).text.toString().trim(),
                    packageName,
                    object : ResultListener {
                        override fun success(bean: Any) = finish()
                    }
            )
        }
        findViewById<TextView>(R.id.tvPhoneLogin).setOnClickListener {
            IntentUtils.startActivity(this, PhoneLoginActivity::class.java)
            finish()
        }
    }
}

/*
 * Offers two support actions: copying a fixed account number with a confirmation toast, and
 * opening a web chat link in whatever handles ACTION_VIEW for that https URL. That second click
 * goes through LoginClickListener, which decides when onViewClick runs.
 */
package com.tellerel.core.activities

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.tellerel.core.R
import com.tellerel.core.utils.AppUtils
import com.tellerel.core.utils.LoginClickListener

class KfHsyActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_kf_hsy)
        findViewById<TextView>(R.id.tvCopy).setOnClickListener {
            AppUtils.copyText("100000002")
            AppUtils.showToast("已复制")
        }
        // onViewClick is the hook this listener subclass calls on click.
        findViewById<TextView>(R.id.tvGoqq).setOnClickListener(object :LoginClickListener(){
            override fun onViewClick(v: View?) {
                val intent = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://wpa1.qq.com/AbCdEf12?_type=wpa&qidian=true"))
                startActivity(intent)
            }
        })
    }
}

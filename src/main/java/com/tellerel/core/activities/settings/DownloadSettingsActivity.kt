/*
 * Edits download options: two switches write straight into AppSettings through stateless listener
 * objects, and a row opens a numeric dialog whose accepted count is saved to AppSettings and shown
 * in a label. onCreate sets the layout before initView, since every lookup there goes through
 * findViewById.
 */
package com.tellerel.core.activities.settings

import android.app.AlertDialog
import android.os.Bundle
import android.text.InputType
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.Switch
import android.widget.TextView
import com.elvonex.core.api.AppSettings
import com.tellerel.core.R
import com.tellerel.core.activities.BaseActivity
import com.tellerel.core.utils.AppUtils

class DownloadSettingsActivity : BaseActivity() {
    companion object {
        /**
         * Runs on every toggle, so each change is stored at once with no separate save step.
         */
        object NetSwitchListener : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                AppSettings.selectNet = isChecked
            }
        }

        object DeleteSwitchListener : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                AppSettings.selectDelete = isChecked
            }
        }

        /**
         * Lets the row's click listener reach the private showCountDialog of the given instance.
         */
        fun openCountDialog(activity: DownloadSettingsActivity) {
            activity.showCountDialog()
        }
    }

    /**
     * Starts at 3 and changes only after a valid dialog entry, to the value read back from
     * AppSettings.
     */
    var downloadCount: Int? = 3
    private fun showCountDialog() {
        val countEt = EditText(this)
        countEt.inputType = InputType.TYPE_CLASS_NUMBER
        val dialog = AlertDialog.Builder(this)
            .setTitle("请输入要下载的数量(1-5之间)")
            .setView(countEt)
            .setPositiveButton("确定") { _, _ ->
                val countStr = countEt.text.toString()
                if (countStr.trim().isNotEmpty()) {
                    // Text that doesn't parse, such as an overflowing "99999999999", becomes
                    // Int.MAX_VALUE and is rejected by the greater-than-5 branch; "0" fails the
                    // first check, while " 3 " is trimmed to 3 and accepted.
                    val count = countStr.trim { it <= ' ' }.toIntOrNull() ?: Int.MAX_VALUE
                    if (count < 1) {
                        AppUtils.showToast("数量必须为正整数")
                    } else if (count > 5) {
                        AppUtils.showToast("数量不能大于5")
                    } else {
                        val countView = findViewById<TextView>(R.id.select_download_count)
                        countView.text = "" + count + "个"
                        AppSettings.downloadCount = count
                        downloadCount = AppSettings.downloadCount
                        AppUtils.showToast("重启APP后生效")
                    }

                } else
                    AppUtils.showToast("数量不能为空")
            }
            .setNegativeButton("取消") { dialogInterface, _ -> dialogInterface.dismiss() }
            .show()
    }

    private fun initView() {
        // Checked states are set before the listeners are attached, so loading them does not fire
        // a write back into AppSettings.
        findViewById<Switch>(R.id.select_net).isChecked = AppSettings.selectNet
        findViewById<Switch>(R.id.select_delete).isChecked = AppSettings.selectDelete
        findViewById<Switch>(R.id.select_net).setOnCheckedChangeListener(NetSwitchListener)
        findViewById<Switch>(R.id.select_delete)
            .setOnCheckedChangeListener(DeleteSwitchListener)
        findViewById<RelativeLayout>(R.id.select_download_count_root)
            .setOnClickListener { openCountDialog(this) }
        // Shows the download directory without its first 19 characters
        val path = AppSettings.downloadDir.substring(19)
        findViewById<TextView>(R.id.select_download_dir).text = path
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_download_settings)
        initView()
    }
}

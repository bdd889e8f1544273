/*
 * Shows three notification toggles, each a data-bound switch item whose state comes from
 * AppSettings and whose listener object writes it back on every change. onCreate must assign
 * binding before initView, since the lateinit property is read there.
 */
package com.tellerel.core.activities.settings

import android.os.Bundle
import android.widget.CompoundButton
import androidx.databinding.DataBindingUtil
import com.elvonex.core.api.AppSettings
import com.tellerel.core.R
import com.tellerel.core.activities.BaseActivity
import com.tellerel.core.binding.NoticeSettingsBinding
import com.tellerel.core.binding.SwitchItemBinding

class NoticeSettingsActivity : BaseActivity() {
    private lateinit var binding: NoticeSettingsBinding

    companion object {
        /**
         * Each listener keeps no state and maps one switch to one AppSettings flag.
         */
        object GameNoticeListener : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                AppSettings.gameNotice = isChecked
            }
        }

        object GiftNoticeListener : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                AppSettings.giftNotice = isChecked
            }
        }

        object SignNoticeListener : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                AppSettings.signNotice = isChecked
            }
        }
    }

    /**
     * desc defaults to an empty string; all three calls here omit it, so each item gets an empty
     * description.
     */
    private fun bindItem(
        item: SwitchItemBinding,
        title: String,
        state: Boolean,
        desc: String = ""
    ) {
        item.setTitle(title)
        item.sw1.isChecked = state
        item.setDesc(desc)
    }

    /**
     * Each item's switch state is set in bindItem before its listener is attached, so filling the
     * screen does not write to AppSettings.
     */
    private fun initView() {
        bindItem(binding.vGameNotice, "游戏开测提醒", AppSettings.gameNotice)
        binding.vGameNotice.sw1.setOnCheckedChangeListener(GameNoticeListener)

        bindItem(binding.vGiftNotice, "礼包上架提醒", AppSettings.giftNotice)
        binding.vGiftNotice.sw1.setOnCheckedChangeListener(GiftNoticeListener)

        bindItem(binding.vSignNotice, "每日签到提醒", AppSettings.signNotice)
        binding.vSignNotice.sw1.setOnCheckedChangeListener(SignNoticeListener)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding =
            DataBindingUtil.setContentView(this, R.layout.activity_notice_settings)
        initView()
    }
}

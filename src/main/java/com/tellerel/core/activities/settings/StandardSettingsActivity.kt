/*
 * General settings screen: after data binding inflates activity_standard_settings, initView fills
 * five switch rows from the current AppSettings values and attaches the shared listener objects
 * that write changes back. It then sets up the clear-cache row with its current size and a
 * ClearCacheClickListener. AppSettings is both the source of the initial switch states and the
 * place where changes go.
 */
package com.tellerel.core.activities.settings

import android.os.Bundle

import androidx.databinding.DataBindingUtil

import com.elvonex.core.api.AppSettings
import com.tellerel.core.R
import com.tellerel.core.activities.BaseActivity
import com.tellerel.core.binding.StandardSettingsBinding
import com.tellerel.core.binding.SwitchItemBinding
import com.tellerel.core.utils.CacheUtils

/**
 * 设置-常规
 */
class StandardSettingsActivity : BaseActivity() {
    private lateinit var binding: StandardSettingsBinding

    /**
     * Desc defaults to an empty string, so only the save-traffic row passes a description.
     */
    private fun bindSwitchItem(item: SwitchItemBinding, title: String, state: Boolean, desc: String = "") {
        item.setTitle(title)
        item.sw1.isChecked = state
        item.setDesc(desc)
    }

    private fun initView() {
        // Each row's state is set before its listener is attached, so the initial isChecked
        // assignment fires no listener and writes nothing back to AppSettings.
        bindSwitchItem(binding.vReceiveNotice, "接收活动消息", AppSettings.receiveActivityNotice)
        binding.vReceiveNotice.sw1.setOnCheckedChangeListener(ActivityNoticeListener)
        bindSwitchItem(binding.vNotificationBarNotice, "聊天消息通知栏提醒", AppSettings.chatNotificationBarNotice)
        binding.vNotificationBarNotice.sw1.setOnCheckedChangeListener(NotificationBarListener)
        bindSwitchItem(binding.vPointNotice, "接收领积分提醒", AppSettings.receivePointNotice)
        binding.vPointNotice.sw1.setOnCheckedChangeListener(PointNoticeListener)
        bindSwitchItem(binding.vAutoUpdate, "自动检查版本更新", AppSettings.autoCheckUpdate)
        binding.vAutoUpdate.sw1.setOnCheckedChangeListener(AutoUpdateListener)
        bindSwitchItem(binding.vSaveTraffic, "省流量", AppSettings.saveTraffic, "非 WIFI 下，不加载图片和视频")
        binding.vSaveTraffic.sw1.setOnCheckedChangeListener(SaveTrafficListener)
        binding.vClearCache.apply {
            setTitle("清理缓存")
            setDesc("清除缓存可以加快加载速度")
            setCacheSize(
                CacheUtils.getCacheSize(
                    getExternalFilesDir("")?.path
                        ?: ""
                )
            )
            // Inside apply, this is the clear-cache binding, so the listener receives both the row
            // to update and the activity used to find the files directory.
            root.setOnClickListener(ClearCacheClickListener(this, this@StandardSettingsActivity))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_standard_settings)
        initView()
    }
}

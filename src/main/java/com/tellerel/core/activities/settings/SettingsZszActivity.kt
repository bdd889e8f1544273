/*
 * Settings entry screen: onCreate inflates activity_settings_zsz through data binding, then
 * initView gives four arrow rows a left icon and a title and wires each row's click to start
 * another activity through IntentUtils. The rows keep no state of their own, and all navigation
 * happens in the click lambdas.
 */
package com.tellerel.core.activities.settings

import android.os.Bundle

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil

import com.tellerel.core.R
import com.tellerel.core.activities.AboutActivity
import com.tellerel.core.activities.BaseActivity
import com.tellerel.core.activities.MoreSetActivity
import com.tellerel.core.activities.UserDataActivity
import com.tellerel.core.binding.ArrowItemBinding
import com.tellerel.core.binding.SettingsZszBinding
import com.tellerel.core.utils.IntentUtils

/**
 * 设置页
 */
class SettingsZszActivity : BaseActivity() {
    /**
     * Assigned in onCreate before initView runs; reading it any earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: SettingsZszBinding

    /**
     * Puts the drawable resolved from the icon resource at the title view's left edge with its
     * intrinsic bounds, leaves top, right and bottom empty, then sets the row's title text.
     */
    private fun bindItem(item: ArrowItemBinding, icon: Int, text: String) {
        item.titleView.setCompoundDrawablesWithIntrinsicBounds(
            ContextCompat.getDrawable(this, icon),
            null,
            null,
            null
        )
        item.setTitle(text)
    }

    private fun initView() {
        bindItem(binding.yinsill, R.drawable.ic_settings_standard, "隐私协议")
        // The listener sits on the row's root view, so a tap anywhere on the row that no child
        // consumes opens the target screen.
        binding.yinsill.root.setOnClickListener {
            IntentUtils.startActivity(this, UserDataActivity::class.java)
        }
        bindItem(binding.yonghull, R.drawable.ic_settings_standard, "用户协议")
        binding.yonghull.root.setOnClickListener {
            IntentUtils.startActivity(this, StandardSettingsActivity::class.java)
        }
        bindItem(binding.zhuxiaoll, R.drawable.ic_settings_notice, "注销账号")
        binding.zhuxiaoll.root.setOnClickListener {
            IntentUtils.startActivity(this, MoreSetActivity::class.java)
        }
        bindItem(binding.aboutll, R.drawable.ic_settings_about, "关于我们")
        binding.aboutll.root.setOnClickListener {
            IntentUtils.startActivity(this, AboutActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_settings_zsz)
        initView()
    }
}

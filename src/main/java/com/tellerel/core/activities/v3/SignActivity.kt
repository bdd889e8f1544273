/*
 * Shows the monthly sign-in screen and lets the user sign in for today. Each onResume calls
 * initData, which fetches the sign rule and the sign-in info. The info callback fills the points,
 * streak, month and year labels, rebuilds the seven-column day grid and binds three ways to sign
 * in: the sign button, the rule dialog and today's grid cell. Every successful sign-in shows the
 * callback's text as a toast and calls initData again, so the screen is redrawn from fresh server
 * data rather than patched locally.
 */
package com.tellerel.core.activities.v3

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.text.Html
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elvonex.atools.ui.ArcButton
import com.tellerel.core.R
import com.tellerel.core.activities.BaseActivity
import com.tellerel.core.dialogs.DialogUtils2
import com.tellerel.core.http.bean.SignData
import com.tellerel.core.http.bean.SignMy
import com.tellerel.core.api2.ApiRequests
import com.tellerel.core.utils.AppUtils
import com.tellerel.core.utils.time.DateUtils
import java.text.SimpleDateFormat
import java.util.Date

class SignActivity : BaseActivity() {


    /**
     * Rule text handed to the rule dialog; it is read only at the moment that dialog is opened.
     */
    var signRule: String? = null

    private var signInfo: SignMy? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sign_v3)

    }

    override fun onResume() {
        super.onResume()
        initData()

    }

    /**
     * The two requests are not ordered against each other, so the rule may arrive before or after
     * the info, and the rule button can be tapped before the rule has loaded.
     */
    private fun initData() {
        // Sets signRule asynchronously. It stays null until this callback runs.
        ApiRequests.getSignRule {
            signRule = this
        }
        ApiRequests.getSignInfo {
            findViewById<TextView>(R.id.tvPoint).text = my.charge_points_z
            findViewById<ArcButton>(R.id.tv7).text =
                Html.fromHtml("连续签到天数 <font color=\"#F87706\">${my.serial}</font> 天")
            findViewById<TextView>(R.id.tvMonth).text = "${DateUtils.getMonth()}月"
            findViewById<TextView>(R.id.tvYear).text = "/${DateUtils.getYear()}年"
            // Every refresh replaces the adapter with a new one over a copy of the server list;
            // seven columns lay the days out one week per row.
            findViewById<RecyclerView>(R.id.rvDays).apply {
                layoutManager = GridLayoutManager(this@SignActivity, 7)
                val list: ArrayList<SignData> = arrayListOf()
                list.addAll(this@getSignInfo.list)
                adapter = SignDayAdapter(R.layout.item_signv3_day, list)
            }

            // These listeners are set again on every refresh, replacing the previous ones rather
            // than adding to them.
            findViewById<TextView>(R.id.tvSign).setOnClickListener {
                ApiRequests.signIn {
                    Toast.makeText(this@SignActivity, this, Toast.LENGTH_SHORT).show()
                    initData()
                }
            }

            findViewById<TextView>(R.id.tvSignRule).setOnClickListener {
                DialogUtils2.showRuleDialog(this@SignActivity, signRule.orEmpty()) {
                    ApiRequests.signIn {
                        Toast.makeText(this@SignActivity, this, Toast.LENGTH_SHORT).show()
                        initData()
                    }
                }
            }
        }
    }

    private inner class SignDayAdapter(layoutId: Int, beans: ArrayList<SignData>) :
        BaseQuickAdapter<SignData, BaseViewHolder>(layoutId, beans) {
        override fun convert(holder: BaseViewHolder, item: SignData) {
            // Today is matched by day of month only; the month part of item.t is not read.
            val nowDay = SimpleDateFormat("dd").format(Date(System.currentTimeMillis())).toInt()
            // Takes the text after the first dash as the day number: "03-15" gives 15. With no
            // dash, indexOf returns -1, so the whole string is parsed.
            val day = item.t.substring(item.t.indexOf("-", 0) + 1).toInt()
            holder.setText(R.id.tvDay, item.t)

            holder.setText(R.id.tvStatus, if (item.sign == "1") "已签到" else "未签到")
                .setTextColorRes(
                    R.id.tvDay,
                    if (day == nowDay) R.color.white else R.color.font_33
                )
                .setTextColorRes(
                    R.id.tvStatus,
                    if (day == nowDay) R.color.white else R.color.font_33
                )
            // Today's cell gets an orange tint with white text; every other cell gets a light grey
            // tint with dark text.
            holder.itemView.backgroundTintList =
                ColorStateList.valueOf(Color.parseColor(if (day == nowDay) "#F87706" else "#F7F7F7"))

            holder.itemView.setOnClickListener {
                if (item.sign == "1") {
                    AppUtils.showToast("您已签到")
                } else {
                    // For an unsigned day, a future day only shows a toast and today signs in; an
                    // unsigned past day matches no branch, so the tap does nothing.
                    when {
                        day > nowDay -> {
                            AppUtils.showToast("时间未到,禁止补签")
                        }
                        day == nowDay -> {
                            ApiRequests.signIn {
                                Toast.makeText(this@SignActivity, this, Toast.LENGTH_SHORT).show()
                                initData()
                            }
                        }
                    }
                }
            }
        }
    }
}

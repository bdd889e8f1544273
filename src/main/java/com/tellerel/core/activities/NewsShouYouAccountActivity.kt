/*
 * Provides a list adapter inside an otherwise empty BaseActivity subclass. Each DataList becomes a
 * row: Glide loads its icon, and the row shows the game name and the account and password after
 * fixed labels. Two buttons pass the account or the password to AppUtils.copyText and then show a
 * toast.
 */
package com.tellerel.core.activities

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tellerel.core.R
import com.tellerel.core.http.bean.DataList
import com.tellerel.core.utils.AppUtils

class NewsShouYouAccountActivity : BaseActivity() {

    /**
     * Rows of the user's welfare accounts: the game, the account and its password, each copied by
     * its button.
     */
    class NewsAccountAdapter(layoutResId: Int, beans: ArrayList<DataList>?) :
        BaseQuickAdapter<DataList, BaseViewHolder>(layoutResId, beans) {

        override fun convert(holder: BaseViewHolder, item: DataList) {
            Glide.with(context).load(item.icon).into(holder.getView<ImageView>(R.id.gameIcon))
            holder.setText(R.id.gameName, item.game)
                .setText(R.id.accountName, "账号：" + item.account)
                .setText(R.id.accountPwd, "密码：" + item.password)
            // Listeners are set anew on each bind, so a recycled row copies the item it now shows
            // rather than an earlier one.
            holder.getView<View>(R.id.copyAccount).setOnClickListener { copy(item.account) }
            holder.getView<View>(R.id.copyPwd).setOnClickListener { copy(item.password) }
        }

        private fun copy(text: String) {
            AppUtils.copyText(text)
            AppUtils.showToast("已复制")
        }
    }
}

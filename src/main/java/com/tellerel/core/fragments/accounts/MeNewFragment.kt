package com.tellerel.core.fragments.accounts

import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tellerel.core.R
import com.tellerel.core.adapters.BiaoqianAdapter
import com.tellerel.core.fragments.BaseFragment
import com.tellerel.core.http.bean.YuYues
import com.tellerel.core.utils.MyRecyclerView.XLinearLayoutManager

class MeNewFragment : BaseFragment() {

    /**
     * Rows of a group of the user's games: icon, name and tags.
     */
    class GameAdapter(layoutResId: Int, beans: ArrayList<YuYues>) :
        BaseQuickAdapter<YuYues, BaseViewHolder>(layoutResId, beans) {

        override fun convert(holder: BaseViewHolder, item: YuYues) {
            holder.setText(R.id.gameName, item.name)
            Glide.with(context).load(item.icon).into(holder.getView<ImageView>(R.id.gameIcon))
            val bq = holder.getView<RecyclerView>(R.id.bq)
            bq.layoutManager = XLinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            bq.adapter = BiaoqianAdapter(R.layout.bq_item, item.biaoqian)
        }
    }
}

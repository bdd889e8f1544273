package com.tellerel.core.adapters.v3

import android.content.Context
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elvonex.core.beans.Game
import com.tellerel.core.R
import com.tellerel.core.utils.AppUtils
import com.tellerel.core.utils.ImageLoaderUtils

/** A list of games that loads more pages: icon and name; a tap opens the game with `open`. */
class BotGamesAdapter(layoutResId: Int, data: MutableList<Game>, private val open: (Context?, String) -> Unit = AppUtils::startGameDetail) :
    BaseQuickAdapter<Game, BaseViewHolder>(layoutResId, data), LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: Game) {
        ImageLoaderUtils.loadImage(holder.getView(R.id.icon_img), item.icon)
        holder.setText(R.id.game_name, item.name)
        holder.itemView.setOnClickListener { open(context, item.gid) }
    }
}

package com.tellerel.core.fragments

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tellerel.core.R
import com.tellerel.core.api2.ApiRequests
import com.tellerel.core.utils.ImageLoaderUtils

/**
 * The welfare tab of a game's detail: the current game's welfare description and screenshots.
 */
class WelfareFragment : BaseFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_welfare, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        ApiRequests.getGameDetail {
            view.findViewById<TextView>(R.id.ys_spxx).text = Html.fromHtml(content)
            val images = view.findViewById<RecyclerView>(R.id.gameimgRv)
            images.layoutManager = LinearLayoutManager(view.context, RecyclerView.HORIZONTAL, false)
            images.adapter = GameImageAdapter(R.layout.item_game_detail_sy_item, imgs)
        }
    }

    /**
     * A game's screenshots.
     */
    class GameImageAdapter(layoutResId: Int, beans: ArrayList<String>) :
        BaseQuickAdapter<String, BaseViewHolder>(layoutResId, beans) {
        override fun convert(holder: BaseViewHolder, item: String) {
            ImageLoaderUtils.loadImage(holder.getView<ImageView>(R.id.image), item)
        }
    }
}

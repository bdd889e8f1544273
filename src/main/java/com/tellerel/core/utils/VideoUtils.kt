package com.tellerel.core.utils

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cn.jzvd.Jzvd

object VideoUtils {
    // Starts the first shown player with the id in the visible rows first..last of the list.
    fun autoPlayVideo(recyclerView: RecyclerView, id: Int, first: Int, last: Int) {
        for (position in first..last) {
            val player = recyclerView.layoutManager?.findViewByPosition(position)?.findViewById<Jzvd>(id) ?: continue
            if (player.visibility == View.VISIBLE) {
                player.startVideo()
                return
            }
        }
    }
}

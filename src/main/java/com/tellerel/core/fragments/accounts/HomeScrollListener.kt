/*
 * Auto-plays the home list's video when scrolling stops with the video rows on screen;
 * HomeRecomFragment attaches it with the layout manager that lays out the list.
 */
package com.tellerel.core.fragments.accounts

import androidx.recyclerview.widget.RecyclerView

import com.tellerel.core.R
import com.tellerel.core.utils.MyRecyclerView.XLinearLayoutManager
import com.tellerel.core.utils.VideoUtils

class HomeScrollListener(private val layoutManager: XLinearLayoutManager) :
    RecyclerView.OnScrollListener() {
    /**
     * Set on the first autoplay and never cleared, so one listener instance plays at most once.
     */
    private var videoPlayed = false

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        when (newState) {
            // 当屏幕停止滚动时
            RecyclerView.SCROLL_STATE_IDLE -> {
                // Both bounds must hold when scrolling stops: first 4 and last 6 plays, while
                // first 3 and last 6 does not.
                if (layoutManager.findFirstVisibleItemPosition() >= 4 && layoutManager.findLastVisibleItemPosition() <= 6 && !videoPlayed
                ) {
                    videoPlayed = !videoPlayed
                    VideoUtils.autoPlayVideo(
                        recyclerView, R.id.jzvideo_home,
                        layoutManager.findFirstVisibleItemPosition(),
                        layoutManager.findLastVisibleItemPosition()
                    )
                }
            }
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
    }
}

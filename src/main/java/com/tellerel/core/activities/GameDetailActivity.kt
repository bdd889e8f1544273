package com.tellerel.core.activities

import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs

/**
 * What the game detail screens share: the state of their collapsing app bar.
 */
class GameDetailActivity {
    /**
     * Tells when the app bar becomes expanded, collapsed or in between.
     */
    abstract class AppBarState : AppBarLayout.OnOffsetChangedListener {
        enum class ExpandState { EXPANDED, COLLAPSED, INTERMEDIATE }

        private var state: ExpandState? = null

        abstract fun onStateChanged(appBarLayout: AppBarLayout, state: ExpandState)

        override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
            val now = when {
                verticalOffset == 0 -> ExpandState.EXPANDED
                abs(verticalOffset) >= appBarLayout.totalScrollRange -> ExpandState.COLLAPSED
                else -> ExpandState.INTERMEDIATE
            }
            if (now != state) {
                state = now
                onStateChanged(appBarLayout, now)
            }
        }
    }
}

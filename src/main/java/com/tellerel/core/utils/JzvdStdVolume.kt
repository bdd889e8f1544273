package com.tellerel.core.utils

import android.content.Context
import android.util.AttributeSet
import cn.jzvd.JzvdStd

/**
 * The video player of the game detail and home screens: JiaoZi's standard player.
 */
class JzvdStdVolume(context: Context, attrs: AttributeSet?) : JzvdStd(context, attrs)

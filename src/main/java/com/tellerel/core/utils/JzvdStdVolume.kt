package com.tellerel.core.utils

import android.content.Context
import android.util.AttributeSet
import cn.jzvd.JzvdStd

/**
 * The video player of the game detail and home screens: JiaoZi's standard player. Full screen
 * leaves a copy in its place, made through the one-argument constructor.
 */
class JzvdStdVolume @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : JzvdStd(context, attrs)

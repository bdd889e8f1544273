package com.elvonex.atools.ui

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A text button drawn as a pill with round ends.
 */
class ArcButton(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {
    init {
        background = GradientDrawable().apply {
            cornerRadius = 1000f
            setColor(0xFFFFF1E0.toInt())
        }
    }
}

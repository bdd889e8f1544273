package com.tellerel.core.uis

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.tellerel.core.R

/**
 * A game's download button: its label, and while the download runs the share done as a bar behind
 * the label.
 */
class AnimDownloadProgressButton(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {
    private val bar = Paint().apply { color = ContextCompat.getColor(context, R.color.download_progress) }

    // The share done, 0..100.
    var progress = 0f
        private set

    init {
        gravity = Gravity.CENTER
    }

    // The label's size in pixels.
    override fun setTextSize(size: Float) = setTextSize(TypedValue.COMPLEX_UNIT_PX, size)

    fun setCurrentText(text: CharSequence) {
        progress = 0f
        setText(text)
    }

    fun setProgressText(text: String, progress: Float) {
        this.progress = progress
        setText("$text${progress.toInt()}%")
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawRect(0f, 0f, width * progress / 100, height.toFloat(), bar)
        super.onDraw(canvas)
    }
}

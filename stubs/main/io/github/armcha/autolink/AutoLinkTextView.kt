// Stand-in for AutoLinkTextView (io.github.armcha.autolink), which no registry serves: a TextView
// that finds the links of its modes in the text it is given, shows each under its transformation
// (when one is set) in the mode colour, and makes it clickable.
package io.github.armcha.autolink

import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView

abstract class Mode(internal val regex: Regex)

object MODE_URL : Mode(Regex("https?://\\S+"))

class AutoLinkItem(val transformedText: String)

class AutoLinkTextView(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {
    private val modes = ArrayList<Mode>()
    private val urlTransformations = HashMap<String, String>()
    private var onClick: ((AutoLinkItem) -> Unit)? = null
    var urlModeColor = Color.BLUE

    init {
        movementMethod = LinkMovementMethod.getInstance()
    }

    fun addAutoLinkMode(vararg modes: Mode) {
        this.modes.addAll(modes)
    }

    /** Each pair is a link and the text shown in its place. */
    fun addUrlTransformations(vararg pairs: Pair<String, String>) {
        urlTransformations.putAll(pairs)
    }

    fun onAutoLinkClick(body: (AutoLinkItem) -> Unit) {
        onClick = body
    }

    override fun setText(text: CharSequence?, type: BufferType?) {
        // TextView's constructor sets the text before this class's fields exist.
        @Suppress("SENSELESS_COMPARISON")
        if (modes == null || text == null) return super.setText(text, type)
        val links = modes.flatMap { it.regex.findAll(text).toList() }.sortedBy { it.range.first }
        val shown = SpannableStringBuilder()
        var end = 0
        for (link in links) {
            if (link.range.first < end) continue
            shown.append(text, end, link.range.first)
            val item = AutoLinkItem(urlTransformations[link.value] ?: link.value)
            val start = shown.length
            shown.append(item.transformedText)
            shown.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    onClick?.invoke(item)
                }

                override fun updateDrawState(paint: TextPaint) {
                    paint.color = urlModeColor
                }
            }, start, shown.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            end = link.range.last + 1
        }
        super.setText(shown.append(text, end, text.length), BufferType.SPANNABLE)
    }
}

/*
 * Shows long text cut to a preview ending in a styled " See more", and switches between that
 * preview and the full text on each click. setTruncatedText computes both versions at once,
 * keeping fullText, displayedText and bufferType, and applyDisplayableText picks one from the
 * collapsed flag and hands it to the superclass setText. Because setText itself is overridden,
 * text set from outside goes through the same truncation.
 */
package com.belvenex.base.ui

import android.content.Context
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import com.belvenex.R

class ExpandableTextView : AppCompatTextView {
    private var fullText: CharSequence? = ""
    private var displayedText: CharSequence? = ""
    private var bufferType: BufferType? = null
    private var collapsed = true

    constructor(context: Context) : super(context) {
        init(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        init(attrs)
    }

    /**
     * Kotlin runs this class's field initializers after the superclass constructor, which would
     * reset text stored by a setText call made inside that constructor, so android:text is read
     * again here.
     */
    fun init(attrs: AttributeSet?) {
        setTruncatedText(
            context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.text)).run { getText(0).also { recycle() } }, null
        )
        setOnClickListener {
            collapsed = !collapsed
            applyDisplayableText()
        }
    }

    private fun getDisplayableText(): CharSequence? {
        return if (collapsed) displayedText else fullText
    }

    fun applyDisplayableText() {
        super.setText(getDisplayableText(), bufferType)
    }

    /**
     * The collapsed flag is left as it is, so text set while expanded appears in full until the
     * next click.
     */
    override fun setText(text: CharSequence?, type: BufferType?) {
        setTruncatedText(text, type)
    }

    fun setTruncatedText(text: CharSequence?, type: BufferType?) {
        fullText = text
        var displayed = text
        if (text != null) {
            val maxLines = 5
            var curLines = 1
            var upToIndex = -1
            var previousLastLine = 0
            // Finds at most five line breaks; previousLastLine ends as the number found, and
            // upToIndex as the position of the last one.
            while (curLines < maxLines + 1) {
                val nextLine = text.indexOf("\n", upToIndex + 1)
                if (nextLine == -1) break
                previousLastLine = curLines
                curLines++
                upToIndex = nextLine
            }
            // Example: a 300-character text with no line break is cut at 250 and keeps characters
            // 0 to 247 before the ellipsis; a six-line text whose fifth break is at 120 keeps 0 to
            // 117.
            if (upToIndex != -1 && upToIndex <= 250) {
                if (previousLastLine < maxLines) {
                    // no trimming; otherwise cut at the last counted line break
                    upToIndex = text.length + 1
                }
            } else {
                upToIndex = 250
            }
            if (text.length > upToIndex) {
                // too many characters
                val seeMore = SpannableString(" See more")
                seeMore.setSpan(
                    AbsoluteSizeSpan(context.resources.getDimensionPixelSize(R.dimen.text_15)),
                    0,
                    seeMore.length,
                    DEFAULT_FLAG
                )
                seeMore.setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(context, R.color.gray6)),
                    0,
                    seeMore.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                displayed = SpannableStringBuilder(text, 0, upToIndex - 2).append("...").append(
                    seeMore
                )
            }
        }
        displayedText = displayed
        bufferType = type
        applyDisplayableText()
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}

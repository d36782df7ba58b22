/*
 * Turns raw text into rich Spanned content for AbsTextView while enabled. The delegate parses the
 * trimmed text, HTML entities are unescaped, and web and email links are added while links already
 * in the text are kept. turnOn and turnOff set isEnabled, which apply checks on every call. When
 * the handler is off, apply only wraps the input in a SpannableString. After the view updates its
 * text, afterApplyAction hands the view's editable text back to the same delegate.
 */
package co.galtefen.alsma.presentation.view.text.textStyleHandler

import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.URLSpan
import android.text.util.Linkify

import co.galtefen.alsma.presentation.controllers.delegate.action.RichTextDelegate
import co.galtefen.alsma.presentation.view.text.AbsTextView
import co.galtefen.alsma.utils.HtmlParser.HtmlUtils

class RichTextStyleHandler : ITextViewTextStyleHandler {

    private val richTextDelegate = RichTextDelegate()

    private var isEnabled = false

    /**
     * Holds the last built result; after a parse, apply returns this field rather than a local
     * value.
     */
    private var _spanResult: Spanned? = null
    private var previousSequence: CharSequence? = null

    override fun apply(spanned: CharSequence?): Spanned? {
        return if (isEnabled) {
            if (spanned == null) null
            else if (previousSequence == spanned && _spanResult != null) _spanResult
            else {
                richTextDelegate.parseRichText(spanned.toString().trim())
                    .let { checkedText ->
                        SpannableStringBuilder(checkedText).apply builder@{
                            HtmlUtils.unescape(this)
                            // URL spans are captured before Linkify runs, and their start and end
                            // are read later from this first builder, which Linkify never touches.
                            val spans = getSpans(0, length, URLSpan::class.java)
                            val size = spans.size
                            // Linkify drops existing URL spans, so they are restored at their original positions
                            SpannableStringBuilder(this as CharSequence).apply {
                                Linkify.addLinks(this as Spannable, Linkify.EMAIL_ADDRESSES or Linkify.WEB_URLS)
                                for (i in 0 until size) {
                                    val span = spans[i]
                                    // Both builders hold the same characters, so offsets from the
                                    // pre-Linkify builder are valid here. For example, a span at
                                    // 4..10 is re-attached at 4..10.
                                    this.setSpan(span, this@builder.getSpanStart(span), this@builder.getSpanEnd(span), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                                }
                            }.also { skb ->
                                _spanResult = skb
                            }
                        }
                    }
                return _spanResult
            }
        } else {
            // When disabled, no parsing, unescaping or linkifying happens, and a null input stays
            // null.
            return if (spanned != null) SpannableString(spanned) else null
        }
    }


    override fun afterApplyAction(absTextView: AbsTextView) {
        absTextView.editableText.let {
            richTextDelegate.updateTextViewDependableSpans(it, absTextView)
        }
    }

    override fun turnOn() {
        isEnabled = true
    }

    override fun turnOff() {
        isEnabled = false
    }

    override fun priority(): Int = 1

}

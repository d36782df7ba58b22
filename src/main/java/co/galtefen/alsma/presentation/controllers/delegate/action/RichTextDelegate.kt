/*
 * Turns message text that may hold HTML into a Spanned with clickable links. It can also bind
 * spans that depend on a TextView to one. parseRichText runs the HTML parser only when the text
 * holds both '<' and '>', and runs unescape on the result either way. It then linkifies web URLs
 * and puts the original URL spans back over the result. updateTextViewDependableSpans finds every
 * TextViewDependableSpan in a Spanned and hands each the TextView.
 */
package co.galtefen.alsma.presentation.controllers.delegate.action

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.URLSpan
import android.text.util.Linkify
import android.widget.TextView

import co.galtefen.alsma.presentation.view.spans.TextViewDependableSpan
import co.galtefen.alsma.utils.HtmlParser.HtmlParser
import co.galtefen.alsma.utils.HtmlParser.HtmlUtils

class RichTextDelegate {

    private val parser: HtmlParser = HtmlParser()

    fun parseRichText(htmlText: String?): Spanned? {
        return htmlText?.let {
            val spannableStringBuilder: SpannableStringBuilder

            // Example: "a < b" has no '>', so it stays plain text. Null input has already returned
            // null above.
            if (TextUtils.isEmpty(it) || !it.contains("<") || !it.contains(">")) {
                spannableStringBuilder = SpannableStringBuilder(it)
            } else {
                spannableStringBuilder= SpannableStringBuilder(parser.parse(htmlText))
            }

            HtmlUtils.unescape(spannableStringBuilder)

            val spanned: Spanned = spannableStringBuilder

            // Get already available url spans
            val urlSpans: Array<URLSpan> = spanned.getSpans(0, spanned.length, URLSpan::class.java)

            val processedText = SpannableStringBuilder(spanned)
            // Linkify.addLinks removes existing URLSpans before adding its matches, which is why
            // the originals were collected first.
            Linkify.addLinks(processedText, Linkify.WEB_URLS)

            // Re-apply the original url spans on top of the linkified text
            urlSpans.forEach {
                // Offsets read from spanned fit processedText because processedText is a copy of
                // it with the same characters.
                processedText.setSpan(it, spanned.getSpanStart(it), spanned.getSpanEnd(it), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }

            processedText
        }
    }

    fun updateTextViewDependableSpans(spannedMessage: Spanned?, tv: TextView) {
        spannedMessage?.let {
            it.getSpans(0, it.length, TextViewDependableSpan::class.java).forEach {
                it.updateTextView(tv)
            }
        }
    }

}

package co.galtefen.alsma.presentation.view.text.textStyleHandler

import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils

import co.galtefen.alsma.presentation.view.text.AbsTextView

/**
 * Shows the text in lower case when on, keeping its spans; when off, only wraps the text.
 */
class LowercaseTextStyleHandler : ITextViewTextStyleHandler {

    private var isEnabled = false

    override fun apply(spanned: CharSequence?): Spanned? {
        if (spanned == null) return null
        if (!isEnabled) return SpannableString(spanned)
        val lower = spanned.toString().lowercase()
        val result = SpannableString(lower)
        // Lower-casing keeps the length in almost every locale; only then do span offsets still fit.
        if (spanned is Spanned && lower.length == spanned.length) {
            TextUtils.copySpansFrom(spanned, 0, spanned.length, null, result, 0)
        }
        return result
    }

    override fun afterApplyAction(absTextView: AbsTextView) {
    }

    override fun turnOn() {
        isEnabled = true
    }

    override fun turnOff() {
        isEnabled = false
    }

    override fun priority(): Int = 0
}

package co.galtefen.alsma.utils.HtmlParser

import android.text.SpannableStringBuilder

object HtmlUtils {

    /**
     * Replaces &lt;, &gt;, &amp; and &quot; in place. Text shorter than 4 characters cannot hold
     * the shortest entity.
     */
    fun unescape(spanned: SpannableStringBuilder) {
        if (spanned.length < 4) return
        val toReplace = mutableListOf<ToReplace>()
        // This is the index of the last '&'. Every later ';' marks a candidate, for example "a
        // &amp; b" gives 2..7. Candidates matching no symbol are left as they are.
        var stAmp = 0
        spanned.forEachIndexed { index, c ->
            when (c) {
                '&' -> stAmp = index
                ';' -> {
                    if (stAmp < index)
                        toReplace.add(ToReplace(stAmp, index + 1))
                }
            }
        }
        // replace from the end so earlier indices stay valid
        toReplace.sortedByDescending { it.end }.forEach {
            val sequence = spanned.subSequence(it.start, it.end).toString()

            symbols.forEach { special ->
                if (special.value == sequence) spanned.replace(it.start, it.end, special.converted.toString())
            }
        }
    }

    /**
     * The reverse of unescape: each <, >, & or " becomes its entity, so one character grows to
     * 4–6.
     */
    fun escape(spanned: SpannableStringBuilder) {
        if (spanned.isEmpty()) return
        val toReplace = mutableListOf<ToReplace>()

        spanned.forEachIndexed { index, c ->
            symbols.find { it.converted == c }?.apply {
                toReplace.add(ToReplace(index, index + 1))
            }
        }

        // replace from the end so earlier indices stay valid
        toReplace.sortedByDescending { it.end }.forEach {
            val sequence = spanned.subSequence(it.start, it.end).toString()

            symbols.forEach { special ->
                if (special.converted.toString() == sequence) spanned.replace(it.start, it.end, special.value)
            }
        }

    }


    private val symbols: Array<SpecialSymbol> = arrayOf(
            SpecialSymbol("&lt;", '<'),
            SpecialSymbol("&gt;", '>'),
            SpecialSymbol("&amp;", '&'),
            SpecialSymbol("&quot;", '\"')
    )

    private class SpecialSymbol(val value: String, val converted: Char) {
        fun length(): Int = value.length
        fun convertedLength(): Int = 1
    }

    private class ToReplace(val start: Int, val end: Int)

}

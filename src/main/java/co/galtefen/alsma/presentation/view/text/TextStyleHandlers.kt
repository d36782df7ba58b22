package co.galtefen.alsma.presentation.view.text

import co.galtefen.alsma.presentation.view.text.textStyleHandler.ITextViewTextStyleHandler

/**
 * Orders AbsTextView's text handlers by priority, lowest first; the set keeps one handler per
 * priority.
 */
val compare: Comparator<ITextViewTextStyleHandler> = Comparator { first, second -> first.priority().compareTo(second.priority()) }

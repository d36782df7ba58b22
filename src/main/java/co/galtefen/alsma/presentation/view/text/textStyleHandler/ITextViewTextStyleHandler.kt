package co.galtefen.alsma.presentation.view.text.textStyleHandler

import android.text.Spanned

import co.galtefen.alsma.presentation.view.text.AbsTextView

/**
 * # TextStyleHandler interface
 * This interface represents a text style handler for [AbsTextView], a widget that uses [Spanned] as its text data model.
 * Its logic is encapsulated in the class implementing this interface.
 */
interface ITextViewTextStyleHandler {

    /**
     * Turn on handler. [apply] - method call will then process the text.
     */
    fun turnOn()

    /**
     * Turn off handler.
     */
    fun turnOff()

    /**
     * Perform the logic of the text handler with [spanned] if handler is on, return the result as [Spanned]
     */
    fun apply(spanned: CharSequence?): Spanned?

    /**
     * [absTextView] will call this method just after its update text logic
     */
    fun afterApplyAction(absTextView: AbsTextView)

    /**
     * Define handler priority
     */
    fun priority(): Int
}

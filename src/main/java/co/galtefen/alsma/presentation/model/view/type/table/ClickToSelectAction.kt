package co.galtefen.alsma.presentation.model.view.type.table

import co.galtefen.alsma.data.model.form.style.ClickToSelectStyle
import co.galtefen.alsma.presentation.controllers.BasePresenter
import co.galtefen.alsma.presentation.controllers.delegate.listeners.ClickToSelectHandler
import rx.functions.Action1

/**
 * With a ClickToSelectStyle, a tap on a table row selects the row instead of opening it.
 */
class ClickToSelectAction(private val presenter: BasePresenter<*>) : Action1<ClickToSelectStyle> {

    override fun call(style: ClickToSelectStyle) {
        presenter.addDelegate(ClickToSelectHandler())
    }
}

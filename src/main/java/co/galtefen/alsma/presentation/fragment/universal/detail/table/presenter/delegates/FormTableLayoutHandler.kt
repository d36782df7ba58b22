/*
 * Builds the container for the form body table once, during construction, and draws it into the
 * fragment's content holder when layout is called. Constructing it resolves the form view delegate
 * through the presenter.
 */
package co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.delegates

import co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.FormTableContainerPrototypeCreator
import co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.IFormViewProvider
import co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.TableFormPresenter
import co.galtefen.alsma.presentation.model.view.type.FormViewViewType
import co.galtefen.alsma.presentation.model.view.type.table.prototype.TableElementsContainer

class FormTableLayoutHandler(
        presenter: TableFormPresenter

) : BaseFormPresenterDelegate(presenter) {

    private val formViewProvider by lazy {
        presenter.getDelegate(FormViewHandler::class.java)
         as IFormViewProvider
    }

    private val containerPrototypeCreator by lazy {
        FormTableContainerPrototypeCreator(
                formViewProvider)
    }

    private var tableElementsContainer: TableElementsContainer? = null


    init {
        // Uses the first table params entry whose placement option is "form_body". Construction
        // throws if the view type is not a FormViewViewType, the params are null, or no entry
        // matches.
        tableElementsContainer = containerPrototypeCreator.provideContainer(
                (presenter.fragment.mViewType as FormViewViewType).tableParams?.firstOrNull { it.adPlacementOptionNameSn == "form_body" }!!)
    }

    fun layout() {
        // Throws if the fragment's layout is still null.
        tableElementsContainer?.create(presenter.fragment.layout!!.contentHolder)
    }
}

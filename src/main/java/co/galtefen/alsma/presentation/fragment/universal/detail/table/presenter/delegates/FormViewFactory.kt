package co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.delegates

import android.content.Context

import co.galtefen.alsma.presentation.fragment.universal.detail.FormViewProvider
import co.galtefen.alsma.presentation.fragment.universal.form.FormView
import co.galtefen.alsma.presentation.fragment.universal.form.model.FormEntity

/**
 * Adds no caching: each create call asks the provider again and returns its result, null included,
 * unchanged.
 */
class FormViewFactory(
        private val formViewProvider: FormViewProvider
) {

    /**
     * Create a form view according to the form entity and context.
     *
     * @param formEntity a form entity
     * @param context a context
     *
     * @return a form view, or null if none is provided
     */
    fun create(formEntity: FormEntity, context: Context): FormView? = formViewProvider.getFormView(formEntity, context)
}

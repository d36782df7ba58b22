/*
 * Applies the data fetcher's latest response to the table form. It works out the available
 * languages, and on a first load outside edit mode it may switch the presenter to a mixed-language
 * entity. It then clears and fills the field entities, records hidden values, applies access rules
 * and refreshes the toolbar and top views. Other delegates are looked up lazily from the
 * presenter, so bind must run only after they are registered and a response exists.
 */
package co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.delegates

import co.galtefen.alsma.data.AlsmSDK
import co.galtefen.alsma.data.model.ViewState
import co.galtefen.alsma.data.model.form.data.model.base.IFormDataModel
import co.galtefen.alsma.data.model.form.field.FormFieldModel
import co.galtefen.alsma.presentation.fragment.toolbar.view.LanguageToolbarView
import co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.TableFormPresenter
import co.galtefen.alsma.presentation.fragment.universal.form.model.FormEntity
import co.galtefen.alsma.presentation.fragment.universal.form.utils.MixedLanguagesToolbarHandler

import com.annimon.stream.Optional

class TableFormViewBinder(presenter: TableFormPresenter) :
    BaseFormPresenterDelegate(presenter) {
    private val viewHandler: FormViewHandler by lazy {
        presenter.getDelegate(FormViewHandler::class.java)!!
    }
    private val alsmSdk: AlsmSDK = presenter.alsmSDK

    private val dataHandler: ExploreDataFetcherDelegate by lazy {
        presenter.getDelegate(ExploreDataFetcherDelegate::class.java)!!
    }

    private val accessDelegate: AccessDelegate by lazy {
        presenter.getDelegate(AccessDelegate::class.java)!!
    }

    private val toolbarDelegate: ToolbarDelegate by lazy {
        presenter.getDelegate(ToolbarDelegate::class.java)!!
    }

    private val nestedChildren: NestedChildrenDelegate by lazy {
        presenter.getDelegate(NestedChildrenDelegate::class.java)!!
    }

    private var isFirstObtained: Boolean = false

     fun bind() {
        // Throws if no response has been fetched yet.
        val response = dataHandler.lastResponse!!
        val mapItems = response.mapItems
        val languages = response.languages

        // Keeps the SDK-supported languages whose id is in the response, in SDK order; e.g.
        // supported [en, de, fr] and response [fr, en] give [en, fr]. The list is mutable because
        // the mixed entity may be appended below.
        val creatingLangs = alsmSdk.supportedLanguages
            .filter { e -> languages.any { it == e.id } }
            .toMutableList()
        presenter.languageEntities = creatingLangs

        // Uses only response values whose key maps to at least one entity that is valid for mixed
        // language; keys with no entities are dropped.
        if (presenter.viewState !== ViewState.EDIT && dataHandler.isFirstLoad) {
            val resultList = mapItems.entries.filter { m ->
                viewHandler.dataNameEntities[m.key]?.any { isValidForMixedLang(it) } ?: false
            }.map { it.value as IFormDataModel? }
            if (MixedLanguagesToolbarHandler.isMixedLanguage(
                    resultList,
                    Optional.ofNullable(presenter.currentLangEntity)
                )
            ) {
                presenter.mixedLangEntity =
                    MixedLanguagesToolbarHandler.createMixedEntity(presenter.currentLangEntity)
                presenter.currentLangEntity = presenter.mixedLangEntity
            }
        }

        // Falls back to the first created language, and stays null when the response names no
        // supported language.
        if (presenter.currentLangEntity === null) {
            presenter.currentLangEntity = if (creatingLangs.isEmpty()) {
                null
            } else {
                creatingLangs[0]
            }
        }

        // languageEntities is a fresh list on every bind, so the mixed entity is appended once per
        // bind, after the real languages.
        if (presenter.mixedLangEntity !== null)
            presenter.languageEntities?.add(presenter.mixedLangEntity!!)

        toolbarDelegate.invalidateToolbarModelWithLanguage()

        for (v in viewHandler.topFormViews)
            v.currentLangsEntity = Optional.ofNullable(presenter.currentLangEntity)

        // Clear every field that this bind refreshes so fields whose keys are missing from the response end up empty.
        for (list in viewHandler.dataNameEntities.values)
            for (formEntity in list)
                // The first bind clears every field; later binds clear only multi-locale fields,
                // which matches the fill loop below.
                if (formEntity.model.isMultiLocal || !isFirstObtained)
                    formEntity.updateData(null)

        for (key in mapItems.keys) {
            viewHandler.dataNameEntities[key]?.let { entities ->
                for (entity in entities) {
                    // After the first load outside of view mode only multi-locale fields are refreshed
                    if (entity.model.isMultiLocal || !isFirstObtained) {
                        entity.dataFromExplore = true
                        entity.setData(mapItems[key], true)
                    }
                }
            }
            viewHandler.hiddenFormEntityMap[key]?.let { hiddenFormEntities ->
                for (hiddenFormEntity in hiddenFormEntities) {
                    // Hidden entities get no setData; the response value is stored by key in
                    // hiddenEntities, and the same entry is written once for each hidden entity
                    // under that key.
                    viewHandler.hiddenEntities[key] = mapItems[key]!!
                }
            }
        }

        // Access rules are applied only when the response carries them, after the fields are
        // filled.
        response.access?.let { accessDelegate.handleAccess(it) }
        for (topFormView in viewHandler.topFormViews)
            topFormView.onFinishUpdate()

        toolbarDelegate.onSetActionBar()

        // Runs after onSetActionBar, so a first non-edit load that made a mixed entity shows it in
        // the toolbar's language selector.
        if (presenter.viewState !== ViewState.EDIT && dataHandler.isFirstLoad && presenter.mixedLangEntity !== null) {
            if (toolbarDelegate.toolbarModel?.langsSelectorView !== null)
                (toolbarDelegate.toolbarModel?.langsSelectorView as LanguageToolbarView).currentValue =
                    presenter.mixedLangEntity
        }
        // Stays false in view mode, so each view-mode bind clears and refills every field; in
        // other modes, later binds touch only multi-locale fields.
        isFirstObtained = presenter.viewState != ViewState.VIEW
        for (topView in viewHandler.activeTopViews)
            topView.onAttach()
    }

    /**
     * True only in view mode, for fields shown at view that are multi-locale or not hidden; e.g. a
     * hidden multi-locale field counts, but a hidden single-locale field does not.
     */
    private fun isValidForMixedLang(formEntity: FormEntity): Boolean {
        return (formEntity.model.isMultiLocal or (formEntity.model.typeName !== FormFieldModel.TypeName.HIDDEN)) and
                (presenter.viewState === ViewState.VIEW) and
                formEntity.model.isAtView
    }
}

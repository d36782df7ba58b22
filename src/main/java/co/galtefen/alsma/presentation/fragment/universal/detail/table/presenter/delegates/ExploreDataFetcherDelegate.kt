/*
 * Loads explore data for a table form presenter and hands it to sibling delegates obtained from
 * that presenter. In ADD state fetchData makes no request: it sets up data languages, the toolbar
 * and the top form views. Otherwise it requests a response, or replays a cached one, then stores
 * it, updates field options and binds the view, in that order, on the main thread.
 * fetchDataForNestedView sends a separate request for one nested view and binds that view
 * directly. Every subscription goes through addSubscription.
 */
package co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.delegates

import co.galtefen.alsma.data.AlsmSDK
import co.galtefen.alsma.data.model.DisplayType
import co.galtefen.alsma.data.model.ViewState
import co.galtefen.alsma.data.model.form.data.model.ExploreDataFormDataModelCollection
import co.galtefen.alsma.data.model.form.data.model.base.IFormDataModel
import co.galtefen.alsma.data.model.form.field.FormFieldModel
import co.galtefen.alsma.data.model.form.field.IFormFieldModel
import co.galtefen.alsma.data.model.view.type.BaseViewType
import co.galtefen.alsma.data.model.view.type.Parameters
import co.galtefen.alsma.data.models.ui_texts.LangsEntity
import co.galtefen.alsma.data.request.models.ExploreRequest
import co.galtefen.alsma.data.response.base.BaseMapExploreResponse
import co.galtefen.alsma.data.utils.ContextConcatenation
import co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.TableFormPresenter
import co.galtefen.alsma.presentation.fragment.universal.form.NestedViewFormView
import co.galtefen.alsma.presentation.model.view.type.FormViewViewType

import com.annimon.stream.Optional

import java.util.HashMap

import rx.Single
import rx.android.schedulers.AndroidSchedulers

import timber.log.Timber

class ExploreDataFetcherDelegate(presenter: TableFormPresenter) : BaseFormPresenterDelegate(presenter) {
    private val alsmSdk: AlsmSDK
    private val viewType: FormViewViewType?
    private val parameters: Parameters?
    private val binder: TableFormViewBinder by lazy { presenter.getDelegate(TableFormViewBinder::class.java)!!}
    private val viewHandler : FormViewHandler by lazy { presenter.getDelegate(FormViewHandler::class.java)!!}
    private val toolbarDelegate : ToolbarDelegate by lazy { presenter.getDelegate(ToolbarDelegate::class.java)!!}
    private val fieldOptionsDelegate : FieldOptionsDelegate by lazy { presenter.getDelegate(FieldOptionsDelegate::class.java)!!}

    /**
     * The view type and parameters are read once here, and either may be null; getSource passes
     * those nulls straight into the request builder.
     */
    init {
        alsmSdk = presenter.getAlsmSDK()
        viewType = presenter.getFragment().getMViewType()
        parameters = presenter.getFragment().getParameters()
    }


    /**
     * True only while a fetch started without a cached response is pending; it is cleared after a
     * successful bind, so it stays true if that fetch fails.
     */
    var isFirstLoad: Boolean = false
        private set
    var lastResponse: BaseMapExploreResponse<out IFormDataModel>? = null
        private set
    var supportedLanguages : MutableList<LangsEntity> = mutableListOf()
        private set

    fun fetchData(lastResponse: BaseMapExploreResponse<out IFormDataModel>?) {
        if (presenter.getViewState() == ViewState.ADD) {
            // The list is refilled in place, and the presenter is given this same instance as its
            // language entities.
            supportedLanguages.clear()
            supportedLanguages.addAll(alsmSdk.getSupportedLanguages().filter { it.isDataLanguage() })
            presenter.languageEntities = supportedLanguages
            // An already chosen language is kept; otherwise the first data language is used, or
            // null when there are none.
            if (presenter.getCurrentLangEntity() == null) {
                presenter.currentLangEntity = if (supportedLanguages.isEmpty()) null else supportedLanguages[0]
            }
            toolbarDelegate.invalidateToolbarModelWithLanguage()
            toolbarDelegate.onSetActionBar()
            // Each top form view receives the current language, possibly empty, and is told its
            // update is finished.
            for (view in viewHandler.topFormViews) {
                view.setCurrentLangsEntity(Optional.ofNullable(presenter.getCurrentLangEntity()))
                view.onFinishUpdate()
            }
            return
        }
        // A cached response is replayed through Single.just, so it runs the same subscribe path
        // with no new request, and the progress indicator still shows and cancels.
        if (lastResponse == null) {
            isFirstLoad = true
        }
        (if (lastResponse == null) getSource() else Single.just(lastResponse))
                .doOnSubscribe { presenter.getFragment().showProgress() }
                .doOnUnsubscribe { presenter.getFragment().cancelProgress() }
                .subscribe({
                    // The response is cached before the field options are updated and the binder
                    // runs, so refreshData can replay it later.
                    this.lastResponse = it
                    fieldOptionsDelegate.updateFieldOptions(it.mapItems)
                    binder.bind()
                    isFirstLoad = false
                }, { Timber.e(it) }).let { addSubscription(it) }
    }

    /**
     * After one successful load this reuses the cached response; if none is stored yet, it makes a
     * fresh request.
     */
    fun refreshData() {
        fetchData(lastResponse)
    }

    fun fetchDataForNestedView(viewType: BaseViewType<*>, formFieldModel: IFormFieldModel, parameters: Parameters, nestedViewFormView: NestedViewFormView) {
        val request = ExploreRequest.newBuilder(viewType.selectorId)
                .itemId(parameters.itemId)
                .setFilters(viewType.filters)
                .setViewId(viewType.viewId)
                .setDisplayType(DisplayType.LIST)
                .setLanguageId(presenter.getCurrentLangEntity()?.takeIf { !it.isMixedLanguage }?.id)
                .setContext(ContextConcatenation.combineContext(parameters.context, viewType))
                .build()

        val model = HashMap<String, FormFieldModel.TypeName>(1)
        model[formFieldModel.dataName] = formFieldModel.typeName

        // The result is observed on the main thread, and its explore items are wrapped in a
        // collection that is bound to the nested view.
        alsmSdk.exploreForExploreDataToText(request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    val formDataModelEntity = ExploreDataFormDataModelCollection(it.exploreItemList)
                    nestedViewFormView.bind(formDataModelEntity, null)
                }, { Timber.e(it) }).let(::addSubscription)
    }

    /**
     * The request uses the view type and parameters captured at construction, with the same
     * language and context rules as the nested request.
     */
    private fun getSource(): Single<out BaseMapExploreResponse<out IFormDataModel>> {
        val request = ExploreRequest.newBuilder(viewType?.selectorId)
                .itemId(parameters?.itemId)
                .setFilters(viewType?.filters)
                .setViewId(viewType?.viewId)
                .setDisplayType(DisplayType.LIST)
                .setLanguageId(presenter.getCurrentLangEntity()?.takeIf { !it.isMixedLanguage }?.id)
                .setContext(ContextConcatenation.combineContext(parameters?.context, viewType))
                .build()

        val model = HashMap<String, FormFieldModel.TypeName>(viewHandler.fields.size)
        // Each field's data name is mapped to its type name, so a repeated data name keeps the
        // last field's type.
        for (formFieldModel in viewHandler.fields) {
            model[formFieldModel.dataName] = formFieldModel.typeName
        }
        return alsmSdk.exploreWithModelsResponse(request, model)
                        .observeOn(AndroidSchedulers.mainThread())
    }

}

/*
 * Runs a table-style detail form screen for one fragment by holding the shared services and a
 * fixed list of delegates that do the actual work. onInit must run first: it fills the lateinit
 * services from the ScreenComponent and registers the delegates, and every later call finds a
 * delegate by class through getDelegate. onCreate and refreshViews hide the scroll view, drive the
 * delegates in a set order, then show it again. Activity results either write a scanned QR value
 * into the text fields that share a data name, or go to the lazily built form view provider.
 */
package co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import co.galtefen.alsma.core.App
import co.galtefen.alsma.data.AlsmSDK
import co.galtefen.alsma.data.model.ViewState
import co.galtefen.alsma.data.model.form.data.model.TextFormDataModel
import co.galtefen.alsma.data.model.form.data.model.multilangual.StringMultilocaleDataContainer
import co.galtefen.alsma.data.model.form.data.model.multilangual.TextLocaleFormDataModel
import co.galtefen.alsma.data.model.form.field.FormFieldModel
import co.galtefen.alsma.data.models.ui_texts.LangsEntity
import co.galtefen.alsma.data.resources.IStringResources
import co.galtefen.alsma.interactor.FilesInteractor
import co.galtefen.alsma.interactor.ViewInfoInteractor
import co.galtefen.alsma.presentation.ScreenComponent
import co.galtefen.alsma.presentation.error.ErrorHandler
import co.galtefen.alsma.presentation.fragment.universal.detail.FormViewProvider
import co.galtefen.alsma.presentation.fragment.universal.detail.TableFormViewProvider
import co.galtefen.alsma.presentation.fragment.universal.detail.table.TableFormViewFragment
import co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.delegates.AccessDelegate
import co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.delegates.AdsHandler
import co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.delegates.BaseFormPresenterDelegate
import co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.delegates.ExploreDataFetcherDelegate
import co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.delegates.FieldOptionsDelegate
import co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.delegates.FormDataProviderDelegate
import co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.delegates.FormDataValidator
import co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.delegates.FormEventsHandlerDelegate
import co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.delegates.FormStylesDelegate
import co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.delegates.FormTableLayoutHandler
import co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.delegates.FormViewHandler
import co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.delegates.NestedChildrenDelegate
import co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.delegates.SubmitHandler
import co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.delegates.TableFormViewBinder
import co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.delegates.ToolbarDelegate
import co.galtefen.alsma.presentation.fragment.universal.form.FormView
import co.galtefen.alsma.presentation.router.INestedChild

class TableFormPresenter(@JvmField val fragment: TableFormViewFragment) {

    internal lateinit var errorHandler: ErrorHandler
        private set
    internal lateinit var viewInfoInteractor: ViewInfoInteractor
        private set
    internal lateinit var filesInteractor: FilesInteractor
        private set
    internal var languageEntities: MutableList<LangsEntity>? = null
    internal lateinit var stringResources: IStringResources
        private set
    internal lateinit var alsmSDK: AlsmSDK
        private set
    /**
     * Registration order matters: getDelegate returns the first instance that matches, and
     * onDestroy clears the delegates in this same order.
     */
    private val delegates = mutableListOf<BaseFormPresenterDelegate>()
    /**
     * Also held directly so connecting and disconnecting children skips the lookup; it is also in
     * the list so that onDestroy clears it.
     */
    private lateinit var nestedChildrenDelegate: NestedChildrenDelegate
    /**
     * Stays VIEW until onInit copies the fragment's state.
     */
    internal var viewState: ViewState = ViewState.VIEW
        private set
    internal var currentLangEntity: LangsEntity? = null
    internal var mixedLangEntity: LangsEntity? = null

    // Getter-style access for the delegates, which use both forms.
    fun getFragment(): TableFormViewFragment = fragment
    fun getViewState(): ViewState = viewState
    fun getCurrentLangEntity(): LangsEntity? = currentLangEntity
    fun getErrorHandler(): ErrorHandler = errorHandler
    fun getViewInfoInteractor(): ViewInfoInteractor = viewInfoInteractor
    fun getAlsmSDK(): AlsmSDK = alsmSDK

    /**
     * Built on first access, so it captures the viewState and delegates present at that moment; a
     * later change to viewState does not reach it.
     */
    internal val formViewProvider: FormViewProvider by lazy {
        TableFormViewProvider(
                getDelegate(FormEventsHandlerDelegate::class.java),
                getDelegate(FormDataProviderDelegate::class.java),
                viewState,
                fragment.toolbarStyle
        )
    }

    /**
     * Must run before any other method here, because the lateinit services and the delegate list
     * are empty until it does.
     */
    fun onInit(screenComponent: ScreenComponent) {
        viewInfoInteractor = screenComponent.viewInfoInteractor
        filesInteractor = screenComponent.filesInteractor
        errorHandler = screenComponent.errorHandler
        stringResources = App.getApplication(fragment.context).stringResources
        alsmSDK = AlsmSDK.getInstance()
        viewState = fragment.viewState
        nestedChildrenDelegate = NestedChildrenDelegate(this)
        delegates.add(ToolbarDelegate(this))
        delegates.add(FormViewHandler(this))
        delegates.add(FormDataValidator(this))
        delegates.add(SubmitHandler(this, fragment))
        delegates.add(FormEventsHandlerDelegate(this))
        delegates.add(ExploreDataFetcherDelegate(this))
        delegates.add(FormDataProviderDelegate(this))
        delegates.add(TableFormViewBinder(this))
        delegates.add(AccessDelegate(this))
        delegates.add(AdsHandler(this))
        delegates.add(FieldOptionsDelegate(this))
        delegates.add(nestedChildrenDelegate)
        delegates.add(FormTableLayoutHandler(this))
        delegates.add(FormStylesDelegate(this))
    }

    /**
     * Styles and the toolbar model are set up before fields load, and data is fetched once the
     * fields exist. The content stays invisible while these steps run.
     */
    fun onCreate() {
        fragment.layout?.scrollView?.visibility = View.INVISIBLE
        getDelegate(FormStylesDelegate::class.java)?.applyStyles()
        getDelegate(ToolbarDelegate::class.java)?.createModel()
        getDelegate(FormViewHandler::class.java)?.loadFields()
        getDelegate(ExploreDataFetcherDelegate::class.java)?.fetchData(null)

        fragment.layout?.scrollView?.visibility = View.VISIBLE
    }

    /**
     * Same hide, refresh, fetch, show sequence as onCreate, but it leaves out the styles and the
     * toolbar.
     */
    fun refreshViews() {
        fragment.layout?.scrollView?.visibility = View.INVISIBLE

        getDelegate(FormViewHandler::class.java)?.refreshViews()
        getDelegate(ExploreDataFetcherDelegate::class.java)?.fetchData(null)

        fragment.layout?.scrollView?.visibility = View.VISIBLE
    }

    fun onStop() {
    }

    /**
     * Each delegate is cleared, but the list itself is not emptied, so getDelegate still finds
     * them afterwards.
     */
    fun onDestroy() {
        for (delegate in delegates) {
            delegate.clear()
        }
    }

    fun onResume() {
    }

    /**
     * Linear scan using isInstance, so a subclass also matches the requested class. The unchecked
     * cast holds because isInstance has just passed. It returns null when no delegate matches,
     * including before onInit.
     */
    fun <T : BaseFormPresenterDelegate> getDelegate(clazz: Class<T>): T? {
        for (delegate in delegates) {
            if (clazz.isInstance(delegate)) {
                @Suppress("UNCHECKED_CAST")
                return delegate as T
            }
        }
        return null
    }

    internal fun showProgress() {
        fragment.showProgress()
    }

    internal fun cancelProgress() {
        fragment.cancelProgress()
    }

    /**
     * Throws NullPointerException while the fragment has no context, for example when it is
     * detached.
     */
    internal val context: Context get() {
        return if (fragment.context != null) {
            fragment.context!!
        } else {
            throw NullPointerException()
        }
    }

    fun onConnectChild(child: INestedChild) {
        nestedChildrenDelegate.connectChild(child)
    }

    fun onDisconnectChild(child: INestedChild) {
        nestedChildrenDelegate.disconnectChild(child)
    }

    /**
     * Returns the first non-empty value whose langId matches the current language. For example,
     * with language id 3 and values (1,"a"), (3,""), (3,"b"), the result is "b". With no current
     * language the id is -1. Any data other than TextLocaleFormDataModel gives null.
     */
    fun getValue(submitData: FormView.HasSubmitData): String? {
        val message = submitData.submitData
        if (message is TextLocaleFormDataModel) {
            val langId = currentLangEntity?.id ?: -1L
            for (multilocaleValueModel in message.value.orEmpty()) {
                if (multilocaleValueModel.langId == langId && !multilocaleValueModel.value.isNullOrEmpty()) {
                    return multilocaleValueModel.value
                }
            }
        }
        return null
    }

    /**
     * A 9812 result that is not RESULT_OK goes to the else branch, so the form view provider also
     * sees it.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 9812: result of the QR scanner started for a form field
        if(requestCode == 9812 && resultCode == Activity.RESULT_OK) {
            if(data?.extras != null) {
                // A result without the nested bundle is ignored.
                val bundle = data.extras!!.getBundle("KEY_RESULT_QR_EXTRA") ?: return
                // -1 marks a missing parent id, so nothing is written in that case.
                val parentFieldId = bundle.getLong("PARENT_FIELD_ID", -1)
                if(parentFieldId != -1L) {
                    setQrResultToParentField(parentFieldId, data.extras!!.getString("KEY_RESULT_QR"))
                }
            }
        } else {
            formViewProvider.handleActivityResult(fragment.activity, requestCode, resultCode, data)
        }
    }

    // Writes the scanned content into the text fields sharing the parent field's data name
    private fun setQrResultToParentField(parentFieldId: Long, content: String?) {
        // Throws if FormViewHandler is not registered or its map is null.
        val dataNameEntities = getDelegate(FormViewHandler::class.java)?.dataNameEntities!!
        // Fields are grouped by data name, so all groups are flattened to find the parent by id.
        val dataEntities = dataNameEntities.asSequence().flatMap { it.value.asSequence() }.toList()
        val parentField = dataEntities.firstOrNull { it.model.id == parentFieldId } ?: return
        val dataName = parentField.model.dataName ?: return
        val childFields = dataNameEntities[dataName] ?: return
        // Keeps the fields whose data is TextFormDataModel or whose type is SINGLE_LINE_TEXT. This
        // can include the parent field itself.
        val childFieldsToRemove = childFields.asSequence().filter { (it.data is TextFormDataModel) || (it.model.typeName == FormFieldModel.TypeName.SINGLE_LINE_TEXT) }.toList()
        for (childField in childFieldsToRemove) {
            // The field is reset with null, then its data is read back as a
            // TextLocaleFormDataModel and given a single value before being set again.
            childField.setData(null, true)
            val data = childField.data as TextLocaleFormDataModel
            val valueModels = ArrayList<StringMultilocaleDataContainer>()
            // Without a current language the id falls back to 1 here, while getValue uses -1.
            valueModels.add(StringMultilocaleDataContainer(currentLangEntity?.id?: 1L, content))
            data.value = valueModels
            childField.setData(data, true)
        }
    }
}

/*
 * Builds and drives the toolbar of a table form presenter. createModel picks the toolbar model
 * from the presenter's view state: add and edit get a custom model with cancel, title and save
 * views, while view mode gets a stack model with back, edit and language callbacks. onSetActionBar
 * installs that model into a toolbar handler once and refreshes it on every call, so createModel
 * has to run first. Choosing a data language saves the multi-language form views when editing,
 * switches the presenter's language, refreshes the language selector and the toolbar, and
 * refetches the data.
 */
package co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.delegates

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup

import co.galtefen.R
import co.galtefen.alsma.data.InstanceManager
import co.galtefen.alsma.data.model.ViewState
import co.galtefen.alsma.data.model.ViewState.ADD
import co.galtefen.alsma.data.model.ViewState.EDIT
import co.galtefen.alsma.data.model.ViewState.VIEW
import co.galtefen.alsma.data.model.view.type.Parameters
import co.galtefen.alsma.data.models.ui_texts.LangsEntity
import co.galtefen.alsma.presentation.dialog.DataLanguageSelectDialog
import co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager.ToolbarConfiguration
import co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager.ToolbarStyle
import co.galtefen.alsma.presentation.fragment.toolbar.ToolbarHandler
import co.galtefen.alsma.presentation.fragment.toolbar.ToolbarHandlerImpl
import co.galtefen.alsma.presentation.fragment.toolbar.ToolbarHolder
import co.galtefen.alsma.presentation.fragment.toolbar.model.CustomToolbarModel
import co.galtefen.alsma.presentation.fragment.toolbar.model.EditToolbarModel
import co.galtefen.alsma.presentation.fragment.toolbar.model.IToolbarModel
import co.galtefen.alsma.presentation.fragment.toolbar.model.StackToolbarModel
import co.galtefen.alsma.presentation.fragment.toolbar.view.LanguageToolbarView
import co.galtefen.alsma.presentation.fragment.toolbar.view.TextToolbarView
import co.galtefen.alsma.presentation.fragment.toolbar.view.TitleToolbarView
import co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.TableFormPresenter
import co.galtefen.alsma.presentation.fragment.universal.form.FormView
import co.galtefen.alsma.presentation.fragment.universal.form.IFormContainer
import co.galtefen.alsma.presentation.resources.SR
import co.galtefen.alsma.utils.ResourcesUtils

class ToolbarDelegate(presenter: TableFormPresenter) : BaseFormPresenterDelegate(presenter) {

    /**
     * Created only on the add and edit path; it stays null in view mode, where the stack model
     * shows its own selector.
     */
    var languageToolbarView: LanguageToolbarView? = null
        private set

    var nestedFormsToolbarStyle: ToolbarStyle? = null
        private set

    /**
     * Created on the first onSetActionBar call; while it is null, setup has not been done yet.
     */
    var toolbarHandler: ToolbarHandler? = null
        private set

    /**
     * Looked up by id under the fragment layout root in createModel; null when the fragment has no
     * layout.
     */
    var toolbarHolder: ToolbarHolder? = null
        private set

    var toolbarModel: IToolbarModel? = null
        private set


    /**
     * Resolved from the presenter on first use; the !! throws if the presenter holds no such
     * delegate.
     */
    private val submitHandler: SubmitHandler by lazy { presenter.getDelegate(SubmitHandler::class.java)!! }
    private val dataValidator: FormDataValidator by lazy { presenter.getDelegate(FormDataValidator::class.java)!! }
    private val formViewHandler: FormViewHandler by lazy { presenter.getDelegate(FormViewHandler::class.java)!! }

    public fun createModel() {
        val binding = presenter.fragment.layout
        val view = binding?.run { binding.root }
        toolbarHolder = view?.findViewById(R.id.toolbar_holder) as ToolbarHolder?
        when (presenter.viewState) {
            ADD -> initAddToolbar()
            EDIT -> initEditToolbar()
            VIEW -> initViewToolbar()
            else -> initViewToolbar()
        }
        // Nested form toolbars get the nested-view drawable as background outside VIEW state and
        // no background in VIEW state.
        nestedFormsToolbarStyle = ToolbarStyle().apply {
            background = if (presenter.viewState != VIEW) ResourcesUtils.getDrawableCompat(presenter.context, R.drawable.forms_nested_view_toolbar) else null
        }
    }

    private fun initAddToolbar() {
        // Adding uses the same toolbar as editing.
        initEditToolbar()
    }

    private fun initEditToolbar() {
        val toolbarModel = CustomToolbarModel()
        val titleToolbarView = TitleToolbarView()
        titleToolbarView.title = presenter.fragment.mViewType?.getName()
        languageToolbarView = LanguageToolbarView().apply {
            // Tapping the language view opens the language dropdown anchored on that view.
            setClickListener { view -> openDataLanguageDialog(view) }
        }
        val cancelToolbarView = TextToolbarView().apply {
            setText(SR.cancel_text)
            setGravity(Gravity.START)
            // Cancel only navigates back; nothing is saved.
            setOnClickListener { v -> parentExploreableRouter.performBackClick() }
        }
        val submitToolbarView = TextToolbarView().apply {
            setText(SR.save_text)
            setGravity(Gravity.END)
            setOnClickListener { v -> submitHandler.submitForm() }
        }
        toolbarModel.setLeftToolbarView(cancelToolbarView)
        toolbarModel.setRightToolbarView(submitToolbarView)
        toolbarModel.setCenterToolbarView(titleToolbarView)
        this.toolbarModel = toolbarModel
    }

    private fun initViewToolbar() {
        val stackToolbarModel = StackToolbarModel().apply {
            setTitle(presenter.fragment.mViewType?.getName())
            setCallBack(object : StackToolbarModel.StackToolbarModelCallBack {
                override fun onBackClick() {
                    parentExploreableRouter.performBackClick()
                }

                override fun onEditClick() {
                    // Opens the same item in a new screen in EDIT state; the item id comes from
                    // the current fragment parameters and may be null.
                    val parameters = Parameters.newBuilder()
                            .itemId(presenter.fragment.parameters?.itemId)
                            .setViewState(ViewState.EDIT)
                            .build()
                    parentExploreableRouter.showScreen(presenter.fragment.mViewType?.provideView(parameters, presenter.fragment.ownChangesSubscriber))
                }

                override fun onLangsSelectorClick(v: View) {
                    openDataLanguageDialog(v)
                }
            })
            setHasEdit(false)
        }
        this.toolbarModel = stackToolbarModel
    }

    private fun openDataLanguageDialog(view: View) {
        DataLanguageSelectDialog(
                presenter.context,
                presenter.currentLangEntity,
                presenter.languageEntities,
                object : DataLanguageSelectDialog.OnLocaleSelectListener {
            override fun onLocaleSelect(entity: LangsEntity?) {
                // In add and edit state the form is validated first; when validate(false) returns
                // true the selection is dropped and the language stays unchanged, otherwise the
                // multi-language views save their values before the switch.
                if (presenter.viewState !== VIEW) {
                    if (dataValidator.validate(false)) {
                        return
                    }

                    saveDataFromForms()
                }

                // Set before the refresh calls below, since they read currentLangEntity.
                presenter.currentLangEntity = entity

                // Only view mode tells nested child forms about the new language.
                if (presenter.viewState === VIEW) {
                    val childrenDelegate = presenter.getDelegate(NestedChildrenDelegate::class.java)
                    childrenDelegate?.notifyLanguageUpdate()
                }

                invalidateToolbarModelWithLanguage()
                onSetActionBar()

                val dataFetcher = presenter.getDelegate(ExploreDataFetcherDelegate::class.java)
                // Data is reloaded after the toolbar update, so the content follows the new
                // language.
                dataFetcher?.fetchData(null)
            }
        }).showAsDropDown(view, 0, (view.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0)
    }

    public fun onSetActionBar() {
        // The setup block runs once; later calls only refresh the toolbar built then.
        if (toolbarHandler == null) {
            toolbarHandler = ToolbarHandlerImpl()
            val parentRouterStyle = parentExploreableRouter.toolbarStyle
            // Starts from the parent router's style; a navigation bar colour in the preferences
            // replaces it with a style of that colour, while the holder background still comes
            // from the parent style.
            var config = ToolbarConfiguration(parentRouterStyle, false)
            toolbarHolder?.setBackgroundDrawable(parentRouterStyle.background)
            InstanceManager.getCurrentInstancePreferences()?.let { preferences ->
                if (preferences.mobileNavigationBarBorderColor != null) {
                    // The preferences give only a colour Color.parseColor reads; an empty or
                    // unreadable one comes as null.
                    val color = Color.parseColor(preferences.mobileNavigationBarBorderColor)
                    toolbarHolder?.setBottomBorderColor(color)
                }
                if (preferences.mobileNavigationBarColor != null) {
                    val backgroundColor = Color.parseColor(preferences.mobileNavigationBarColor)
                    config = ToolbarConfiguration(ToolbarStyle(backgroundColor), false)
                }
            }
            presenter.fragment.layout?.setToolbarConfig(config)
            // Only a form under the root router installs its own holder; nested forms hide it and
            // rely on the parent router's toolbar.
            if (parentExploreableRouter.isRoot()) {
                toolbarHandler?.installToolbarHolder(toolbarHolder)
            } else {
                toolbarHolder?.setVisibility(View.GONE)
            }
            // The model passed here is the same object that invalidateToolbarModelWithLanguage
            // later updates through its setters.
            toolbarHandler?.setToolbarModel(toolbarModel)
        }

        toolbarHandler?.let { handler ->
            if (handler.hasToolbarHolder()) {
                handler.updateToolbar(null)
            } else {
                parentExploreableRouter.requestToolbarUpdate(handler)
            }
        }
    }

    public fun invalidateToolbarModelWithLanguage() {
        // A missing preference object or a null flag counts as false.
        val isNoDataLanguageSwitch = InstanceManager.getCurrentInstancePreferences()?.let { preferences ->
            preferences.isNoDataLanguageSwitch ?: false
        } ?: false
        // The selector shows only with more than one language, a view type that is multilingual
        // for the current state and no switch-off flag. For example, two languages, multilingual
        // and a null flag give true, while one language gives false. mViewType is read only when
        // there are two or more languages, and a null there throws.
        val hasLangsSelector = presenter.languageEntities?.let { entities ->
            entities.size > 1 && presenter.fragment.mViewType!!.isMultiLingual(presenter.viewState) && !isNoDataLanguageSwitch
        } ?: false
        // Each model type takes the selector its own way; the custom model receives the language
        // view itself, or null to remove it.
        when {
            toolbarModel is EditToolbarModel -> {
                (toolbarModel as EditToolbarModel).setHasLangsSelector(hasLangsSelector)
                if (hasLangsSelector) {
                    (toolbarModel as EditToolbarModel).setCurrentLangsEntity(presenter.currentLangEntity)
                }
            }
            toolbarModel is CustomToolbarModel -> {
                (toolbarModel as CustomToolbarModel).setLangsSelectorView(if (hasLangsSelector) languageToolbarView else null)
                if (hasLangsSelector) {
                    languageToolbarView?.setCurrentValue(presenter.currentLangEntity)
                }
            }
            toolbarModel is StackToolbarModel -> {
                (toolbarModel as StackToolbarModel).setHasLangsSelector(hasLangsSelector)
                if (hasLangsSelector) {
                    (toolbarModel as StackToolbarModel).setCurrentLangsEntity(presenter.currentLangEntity)
                }
            }
        }
    }

    private fun saveDataFromForms() {
        // Without a current language nothing is saved.
        if (presenter.currentLangEntity != null) {
            // Flattens only one level: top views [container(A, B), C] become A, B, C, and of those
            // only the multi-language views save their data.
            formViewHandler.topFormViews
                    .asSequence()
                    .map { if (it is IFormContainer) it.children else listOf(it) }
                    .flatMap { it.asSequence() }
                    .filter { it is FormView.MultiLanguageView }
                    .forEach { (it as FormView.MultiLanguageView).onSaveData() }
        }
    }
}

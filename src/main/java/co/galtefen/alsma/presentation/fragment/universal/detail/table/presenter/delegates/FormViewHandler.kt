/*
 * Builds and tracks the form views for a table-form presenter from a list of field models.
 * loadFields resets the list from the view type, mergeFields appends models with unseen ids, and
 * refreshViews clears everything, including the seen ids, before reloading. Each of them ends in
 * onFormFieldsUpdated. That method groups fields into entities by data name, field name and hidden
 * type, and attaches each child to its parent. It then creates views for the top-level entities,
 * filtered by the presenter's view state, runs the table layout delegate, and marks as active the
 * views listed in the first table layout.
 */
package co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.delegates

import co.galtefen.alsma.data.AlsmSDK
import co.galtefen.alsma.data.model.ViewState
import co.galtefen.alsma.data.model.form.data.model.base.IFormDataModel
import co.galtefen.alsma.data.model.form.field.FormFieldModel
import co.galtefen.alsma.data.model.form.style.general.FieldPositionStyle
import co.galtefen.alsma.data.model.form.style.general.ForcedEditableStyle
import co.galtefen.alsma.data.models.ui_texts.LangsEntity
import co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.IFormViewProvider
import co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.TableFormPresenter
import co.galtefen.alsma.presentation.fragment.universal.form.FormView
import co.galtefen.alsma.presentation.fragment.universal.form.ILoadableView
import co.galtefen.alsma.presentation.fragment.universal.form.model.FormEntity
import co.galtefen.alsma.presentation.model.view.type.FormViewViewType

import com.annimon.stream.Optional
import com.annimon.stream.function.Consumer

class FormViewHandler(presenter: TableFormPresenter) : BaseFormPresenterDelegate(presenter), IFormViewProvider {
    val fields: MutableList<FormFieldModel> = mutableListOf()
    val topFormViews: MutableList<FormView> = mutableListOf()

    /**
     * Every id seen so far. mergeFields uses it to reject known models, and only refreshViews
     * empties it, so loadFields alone keeps old ids.
     */
    private val formFieldIds = HashSet<Long>()

    private val dataNameEntitiesMap: MutableMap<String, MutableList<FormEntity>> = hashMapOf()

    val hiddenEntities: MutableMap<String, IFormDataModel> = hashMapOf()

    val hiddenFormEntityMap: MutableMap<String, MutableList<FormEntity>> = hashMapOf()

    val fieldNameEntitiesMap: MutableMap<String, MutableList<FormEntity>> = hashMapOf()

    val activeTopViews: MutableList<FormView> = mutableListOf()

    private val alsmSDK: AlsmSDK = presenter.alsmSDK
    /**
     * Read once at construction, so it throws if the fragment has no view type by then.
     */
    private val viewType: FormViewViewType = presenter.fragment.mViewType!!
    /**
     * Resolved on first use, so ToolbarDelegate must be registered with the presenter before
     * loadFields or mergeFields runs.
     */
    private val toolbarDelegate: ToolbarDelegate by lazy {
        presenter.getDelegate(ToolbarDelegate::class.java)!!
    }

    private val formViewFactory: FormViewFactory by lazy {
        FormViewFactory(presenter.formViewProvider)
    }

    // Only the entries whose data name belongs to an active view
    val dataNameEntities: Map<String, List<FormEntity>>
        get() = dataNameEntitiesMap.filter { entry -> activeTopViews.any { it.model.dataName == entry.key } }

    /**
     * The isInstance filter makes each kept element a T, so the unchecked cast holds for the
     * returned elements.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> getFieldsOfType(clazz: Class<T>): List<T> = fields.filter { clazz.isInstance(it) } as List<T>

    @Suppress("UNCHECKED_CAST")
    fun <T> getViewsOfType(clazz: Class<T>): List<T> = topFormViews.filter { clazz.isInstance(it) } as List<T>

    /**
     * Recomputed on each access, from the current top views, for those whose model has an enabled
     * ForcedEditableStyle.
     */
    val forcedEditableFields: List<FormView> get() = topFormViews.filter {
        val styleOptional = it.model.getStyle(ForcedEditableStyle::class.java)
        styleOptional.isPresent && styleOptional.get().isEnabled
    }

    /**
     * With known ids {1, 2} and input ids 2 and 3, only model 3 is appended and the views are
     * rebuilt. If no model is new, state is left untouched.
     */
    fun mergeFields(fieldModels: List<FormFieldModel>) {
        val newFields = ArrayList<FormFieldModel>()
        for (model in fieldModels) {
            if (!formFieldIds.contains(model.id)) {
                newFields.add(model)
            }
        }
        if (newFields.isNotEmpty()) {
            fields.addAll(newFields)
            // onFormFieldsUpdated only appends views, so the old ones are dropped first to avoid
            // duplicates.
            topFormViews.clear()
            activeTopViews.clear()
            onFormFieldsUpdated()
        }
    }

    fun loadFields() {
        alsmSDK.currentLanguage.ifPresent(Consumer<LangsEntity> { presenter.currentLangEntity = it })
        toolbarDelegate.onSetActionBar()
        fields.clear()
        topFormViews.clear()
        activeTopViews.clear()
        fields.addAll(viewType.fields)
        onFormFieldsUpdated()
    }

    private fun onFormFieldsUpdated() {
        // Recording ids here covers both loadFields and mergeFields.
        formFieldIds.addAll(fields.map { it.id })
        // Sorting before entities are built makes top-positioned fields come first in allFields
        // and in topFormViews.
        sortFormFieldsByStyle()

        dataNameEntitiesMap.clear()
        fieldNameEntitiesMap.clear()
        hiddenFormEntityMap.clear()
        // Insertion order is kept, so top entities and their views follow the sorted field order.
        val allFields = LinkedHashMap<Long, FormEntity>()
        fields.forEach {
            val entity = FormEntity(it)
            allFields[it.id] = entity
            if (!it.dataName.isNullOrEmpty()) {
                if (dataNameEntitiesMap[it.dataName] == null) {
                    dataNameEntitiesMap[it.dataName] = ArrayList()
                }
                dataNameEntitiesMap[it.dataName]?.add(entity)
            }
            if (!it.fieldName.isNullOrEmpty()) {
                if (fieldNameEntitiesMap[it.fieldName] == null) {
                    fieldNameEntitiesMap[it.fieldName] = ArrayList()
                }
                fieldNameEntitiesMap[it.fieldName]?.add(entity)
            }
            if (it.typeName == FormFieldModel.TypeName.HIDDEN) {
                if (hiddenFormEntityMap[it.dataName] == null) {
                    hiddenFormEntityMap[it.dataName] = ArrayList()
                }
                hiddenFormEntityMap[it.dataName]?.add(entity)
            }
        }

        // Attach children to their parents; entities without a parent are top level
        val topEntities = ArrayList<FormEntity>()
        allFields.entries.forEach {
            // A parent id of 0 marks a top-level field. A child whose parent id is absent from
            // allFields is neither attached nor shown.
            if (it.value.model.parentFieldId == 0L) {
                topEntities.add(it.value)
            } else {
                val child = it.value
                allFields[child.model.parentFieldId]?.addChild(child)
            }
        }

        // The factory may return null, and views rejected by shouldSkipView are also left out.
        topEntities.forEach { entity ->
            formViewFactory.create(entity, presenter.context)
                    ?.takeIf { !shouldSkipView(it) }
                    ?.let { view ->
                        if (view is ILoadableView) {
                            view.setParentParameters(presenter.fragment.parameters, presenter.fragment.mViewType)
                        }
                        topFormViews.add(view)
                    }
        }

        // Runs only if a FormTableLayoutHandler delegate is registered, and only after all top
        // views exist.
        presenter.getDelegate(FormTableLayoutHandler::class.java)?.layout()

        // Views placed in the first table layout are the active ones
        activeTopViews.addAll(topFormViews.filter { view ->
            val id = view.model.id
            // Ids are matched as strings against paramId, and this throws if the first table
            // layout entry is missing.
            presenter.fragment.mViewType!!.tableParams[0]!!.children.any { it.paramId == id.toString() }
        })
        // Only active views get the presenter's state. The toolbar is set again afterwards because
        // the view set has changed.
        activeTopViews.forEach { it.setState(presenter.viewState) }
        toolbarDelegate.onSetActionBar()
    }

    private fun shouldSkipView(formView: FormView): Boolean {
        // Views that handle state themselves are never skipped. The others follow the model flag
        // for the current state, so in EDIT a model with isAtEdit false is skipped.
        if (formView.shouldConsiderState()) {
            return false
        }
        val model = formView.model
        return when (presenter.viewState) {
            ViewState.ADD -> !model.isAtNew
            ViewState.EDIT -> !model.isAtEdit
            else -> !model.isAtView
        }
    }

    // Moves fields positioned at the top to the front of the list
    private fun sortFormFieldsByStyle() {
        // Each top field is moved to index 0 in turn, which reverses their relative order. For A,
        // B(top), C, D(top), the steps give B, A, C, D and then D, B, A, C.
        val topFields = ArrayList<FormFieldModel>()
        fields.filter {
            val style = it.getStyle(FieldPositionStyle::class.java)
            style.isPresent && style.get().position == FieldPositionStyle.Position.TOP
        }.forEach { topFields.add(it) }
        topFields.forEach {
            fields.remove(it)
            fields.add(0, it)
        }
    }

    fun refreshViews() {
        fields.clear()
        // Clearing the seen ids lets mergeFields accept previously merged models again after this
        // reload.
        formFieldIds.clear()
        dataNameEntitiesMap.clear()
        fieldNameEntitiesMap.clear()
        topFormViews.clear()
        loadFields()
    }

    override fun provideFormViewById(id: String): FormView? =
            topFormViews.firstOrNull { it.model.id == id.toLong() }

    override fun getModelById(id: String): Optional<FormFieldModel> {
        // Searches viewType.fields rather than fields, so models added only through mergeFields
        // are not found.
        val model = viewType.fields.firstOrNull { it.id == id.toLong() }
        return Optional.ofNullable(model)
    }

    override fun getModelByDataName(dataName: String): Optional<FormFieldModel> {
        val model = viewType.fields.firstOrNull { it.dataName == dataName }
        return Optional.ofNullable(model)
    }
}

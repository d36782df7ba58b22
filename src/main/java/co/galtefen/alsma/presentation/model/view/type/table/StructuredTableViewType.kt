/*
 * Turns a structured table view type, parsed from JSON together with its table params and styles,
 * into a ContentFragment that is driven by one of three configuration classes. provideView uses
 * ConfigurationImpl, and the two provideNestedView overloads use NestedConfiguration or
 * NestedPreloadedConfig. The first Fragment onAttach creates a ListPresenter and gives it, in
 * order, a data provider, a toolbar handler, its delegates and an endless adapter.
 * initLayoutManager and the toolbar hooks dereference that presenter, so they depend on onAttach
 * having run first. The nested subclasses drop search, filters and the apply delegate, and they
 * add delete and nested-connection delegates. The grid path shares mContainersFactory between
 * provideGridConfiguration and its span-size lookup.
 */
package co.galtefen.alsma.presentation.model.view.type.table

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import co.galtefen.R
import co.galtefen.alsma.core.App
import co.galtefen.alsma.data.InstanceManager
import co.galtefen.alsma.data.model.DefaultExploreData
import co.galtefen.alsma.data.model.DisplayType
import co.galtefen.alsma.data.model.IContextItem
import co.galtefen.alsma.data.model.StructuredTableItem
import co.galtefen.alsma.data.model.ViewState
import co.galtefen.alsma.data.model.form.field.FormFieldModel
import co.galtefen.alsma.data.model.form.field.IFormFieldModel
import co.galtefen.alsma.data.model.form.style.ClickToSelectStyle
import co.galtefen.alsma.data.model.form.style.FiltersInListStyle
import co.galtefen.alsma.data.model.form.style.HideSearchStyle
import co.galtefen.alsma.data.model.form.style.SocialNetworkStyle
import co.galtefen.alsma.data.model.form.style.ad.ItemsPerSpace
import co.galtefen.alsma.data.model.form.style.inversion.IModularStyles
import co.galtefen.alsma.data.model.form.style.inversion.IStyleApplyHelper
import co.galtefen.alsma.data.model.form.style.label.ILabelStyle
import co.galtefen.alsma.data.model.form.style.table.TableBgColorStyle
import co.galtefen.alsma.data.model.form.style.table.separator.TableSeparatorSizeStyle
import co.galtefen.alsma.data.model.form.style.table.tiles.TableTileColor
import co.galtefen.alsma.data.model.view.type.BaseViewType
import co.galtefen.alsma.data.model.view.type.INestedViewType
import co.galtefen.alsma.data.model.view.type.Parameters
import co.galtefen.alsma.data.response.ExploreAccessItem
import co.galtefen.alsma.data.response.StructuredTableExploreResponse
import co.galtefen.alsma.data.utils.ContextConcatenation
import co.galtefen.alsma.presentation.ScreenComponent
import co.galtefen.alsma.presentation.adapter.base3.ListEndlessAdapter
import co.galtefen.alsma.presentation.adapter.holder.base.BaseViewHolder
import co.galtefen.alsma.presentation.adapter.holder.table.TableContainerViewHolder
import co.galtefen.alsma.presentation.controllers.BaseEventsHandler
import co.galtefen.alsma.presentation.controllers.BasePresenter
import co.galtefen.alsma.presentation.controllers.delegate.filter.FiltersViewDelegate
import co.galtefen.alsma.presentation.controllers.ListPresenter
import co.galtefen.alsma.presentation.controllers.delegate.action.ItemChangedCallbackDelegate
import co.galtefen.alsma.presentation.controllers.delegate.action.SubmitCalendarActivityDelegate
import co.galtefen.alsma.presentation.controllers.delegate.add.AddActionDelegate
import co.galtefen.alsma.presentation.controllers.delegate.add.IAddActionDelegate
import co.galtefen.alsma.presentation.controllers.delegate.add.ListAddActionDelegate
import co.galtefen.alsma.presentation.controllers.delegate.apply.IApplyDelegate
import co.galtefen.alsma.presentation.controllers.delegate.apply.ListAddApplyDelegate
import co.galtefen.alsma.presentation.controllers.delegate.apply.NestedViewListAddApplyDelegate
import co.galtefen.alsma.presentation.controllers.delegate.content.ContentTypeDelegate
import co.galtefen.alsma.presentation.controllers.delegate.content.IContentTypeDelegate
import co.galtefen.alsma.presentation.controllers.delegate.data.ListDataFirstAppearAnimationDelegate
import co.galtefen.alsma.presentation.controllers.delegate.delete.DeleteItemDelegate
import co.galtefen.alsma.presentation.controllers.delegate.filter.FilterDelegate
import co.galtefen.alsma.presentation.controllers.delegate.listeners.ClickSetupDelegate
import co.galtefen.alsma.presentation.controllers.delegate.listeners.DeleteSetupDelegate
import co.galtefen.alsma.presentation.controllers.delegate.listeners.LongClickSetupDelegate
import co.galtefen.alsma.presentation.controllers.delegate.listeners.PickSetupDelegate
import co.galtefen.alsma.presentation.controllers.delegate.load.EndlessListLoadDelegate
import co.galtefen.alsma.presentation.controllers.delegate.load.IEndlessListLoadDelegate
import co.galtefen.alsma.presentation.controllers.delegate.map.ShowItemsMapDelegate
import co.galtefen.alsma.presentation.controllers.delegate.nested.NestedConnectionDelegate
import co.galtefen.alsma.presentation.controllers.delegate.pick.MultiplePickChangeDelegate
import co.galtefen.alsma.presentation.controllers.delegate.pick.SinglePickChangeDelegate
import co.galtefen.alsma.presentation.controllers.delegate.search.SearchActionDelegateImpl
import co.galtefen.alsma.presentation.controllers.delegate.toolbar.FormToolbarDelegate
import co.galtefen.alsma.presentation.controllers.delegate.toolbar.IToolbarDelegate
import co.galtefen.alsma.presentation.controllers.delegate.toolbar.SelectToolbarDelegate
import co.galtefen.alsma.presentation.controllers.delegate.toolbar.ViewToolbarDelegate
import co.galtefen.alsma.presentation.fragment.content.ContentFragment
import co.galtefen.alsma.presentation.fragment.content.configuration.BaseConfiguration
import co.galtefen.alsma.presentation.fragment.content.layout.FiltersLayoutManager
import co.galtefen.alsma.presentation.fragment.content.layout.LayoutManager
import co.galtefen.alsma.presentation.fragment.content.layout.MapLayoutManager
import co.galtefen.alsma.presentation.fragment.content.layout.MappedListLayoutManager
import co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager
import co.galtefen.alsma.presentation.fragment.list.CountDownViewConfigurationFactory
import co.galtefen.alsma.presentation.fragment.list.ListConfiguration
import co.galtefen.alsma.presentation.fragment.list.SearchViewConfiguration
import co.galtefen.alsma.presentation.fragment.mosaic.ListStylesHandler
import co.galtefen.alsma.presentation.fragment.mosaic.MosaicLayoutHandler
import co.galtefen.alsma.presentation.fragment.mosaic.MosaicLayoutManager
import co.galtefen.alsma.presentation.fragment.toolbar.ToolbarHandlerImpl
import co.galtefen.alsma.presentation.model.view.type.table.prototype.IFieldModelProvider
import co.galtefen.alsma.presentation.provider.ExploreDataProvider
import co.galtefen.alsma.presentation.provider.IExploreDataProvider
import co.galtefen.alsma.presentation.provider.OfflineExploreDataProvider
import co.galtefen.alsma.presentation.resources.SR
import co.galtefen.alsma.presentation.router.IExplorableRouter

import com.annimon.stream.Optional
import com.google.gson.annotations.SerializedName

import java.lang.ref.WeakReference

import rx.SingleSubscriber
import rx.functions.Action1

/**
 * Acts both as the fragment factory for this view type and as an IFieldModelProvider, which looks
 * up the view type's own fields by id or data name.
 */
class StructuredTableViewType : BaseViewType<StructuredTableExploreResponse>(), IFieldModelProvider, INestedViewType<StructuredTableExploreResponse> {

    /**
     * Raw fallback for itemsPerSpace, used only when no ItemsPerSpace style is present; nothing in
     * this class assigns it.
     */
    private var items_per_space: String? = null

    /**
     * Each configuration dereferences this list with !!, so it must be non-null by the time a
     * configuration is constructed.
     */
    @SerializedName("table_params")
    var tableParams: List<TableParam>? = null
        private set

    /**
     * Builds a top-level table screen; the subscriber is handed to ConfigurationImpl, which holds
     * it only weakly.
     */
    override fun provideView(parameters: Parameters, changesSubscriber: SingleSubscriber<Boolean>?): Fragment {
        // The extra filters go into a copy of this view type, so they stay with this one screen.
        return ContentFragment.newInstance(ConfigurationImpl(withFilters(parameters.additionalFilters), parameters, changesSubscriber))
    }

    /**
     * Builds a table embedded in a form field; its data is fetched through the same network
     * provider as a top-level table.
     */
    override fun provideNestedView(formFieldModel: IFormFieldModel, parameters: Parameters):
            Fragment {
        return ContentFragment.newInstance(NestedConfiguration(withFilters(parameters.additionalFilters), parameters, formFieldModel))
    }

    /**
     * Same as the nested overload above, except that the already loaded response is served offline
     * instead of being fetched.
     */
    override fun provideNestedView(formFieldModel: IFormFieldModel, preloadedModel: StructuredTableExploreResponse, parameters: Parameters): Fragment {
        return ContentFragment.newInstance(NestedPreloadedConfig(withFilters(parameters.additionalFilters), parameters, formFieldModel, preloadedModel))
    }

    /**
     * Tells the base type which response class explore results are parsed into.
     */
    override fun provideExploreResponseClass(): Class<StructuredTableExploreResponse> {
        return StructuredTableExploreResponse::class.java
    }

    /**
     * The id is converted with toLong before the search, so a non-numeric id throws
     * NumberFormatException. For example "42" returns the first field whose id is 42L, and an
     * unmatched id returns an empty Optional.
     */
    override fun getModelById(id: String): Optional<FormFieldModel> {
        return Optional.ofNullable(fields.firstOrNull { it.id == id.toLong() })
    }

    /**
     * Exact string match on dataName; the first matching field wins and a miss gives an empty
     * Optional.
     */
    override fun getModelByDataName(dataName: String): Optional<FormFieldModel> {
        return Optional.ofNullable(fields.firstOrNull { it.dataName == dataName })
    }

    /**
     * An ItemsPerSpace style takes precedence over the raw string. With no such style, "3" gives
     * 3, null or "" gives null, and a non-numeric string makes parseInt throw.
     */
    val itemsPerSpace: Int?
        get() {
            val style = styles.firstOrNull({ it is ItemsPerSpace })
            if (style != null) {
                return (style as ItemsPerSpace).value
            } else {
                return if (!TextUtils.isEmpty(items_per_space)) {
                    Integer.parseInt(items_per_space)
                } else null
            }
        }

    /**
     * Unconditionally reports that this view type may contain editable content.
     */
    override fun canContainEdit(): Boolean {
        return true
    }

    /**
     * Ignores the view state and never reports the table as multilingual.
     */
    override fun isMultiLingual(viewState: ViewState): Boolean {
        return false
    }

    /**
     * Keeps all nested behaviour and replaces only the data provider, so no request is made for
     * the preloaded items.
     */
    private class NestedPreloadedConfig constructor(viewType:
                                                    StructuredTableViewType, parameters: Parameters, private val mFormFieldModel: IFormFieldModel, private val preloadedData: StructuredTableExploreResponse) : StructuredTableViewType.NestedConfiguration(viewType, parameters, mFormFieldModel) {

        /**
         * Each preloaded item goes through the parser against this view type before it is wrapped,
         * so offline items are prepared the same way as the parser prepares fetched ones. The data
         * carries the response's total count and a fresh ExploreAccessItem.
         */
        override fun provideDataProvider(screenComponent: ScreenComponent): IExploreDataProvider<StructuredTableItem> {
            for (item in preloadedData.items) {
                mParser.parse(item, mViewType)
            }
            val data = DefaultExploreData(
                    preloadedData.totalCount(), 0, preloadedData.items, null, ExploreAccessItem())
            return OfflineExploreDataProvider<StructuredTableItem>(data).apply {
                // viewType here resolves to the configuration's view type, so the offline provider
                // uses the table's configured display type.
                displayType = viewType.displayType
            }
        }
    }

    /**
     * Base configuration for a top-level table. Construction mutates the view type's styles and
     * fields, while onAttach builds the presenter once and reuses it on later attaches.
     */
    internal open class ConfigurationImpl constructor(val mViewType: StructuredTableViewType,
                                                      internal val mParameters: Parameters, changesSubscriber: SingleSubscriber<Boolean>?) : BaseConfiguration() {
        /**
         * Weak, so the configuration does not keep the subscriber alive; if it has been collected,
         * get() hands null to the presenter.
         */
        private val mChangesSubscriber: WeakReference<SingleSubscriber<Boolean>?>
        /**
         * Used by NestedPreloadedConfig to prepare items that arrive without a request.
         */
        val mParser : TableItemsDataModelsParser
        /**
         * Assigned by provideGridConfiguration and read by the span-size lookup, which
         * dereferences it with !!.
         */
        internal var mContainersFactory : ContainersFactory? = null

        /**
         * Null until the first Fragment onAttach; provideRouter and getPresenter return null
         * before then.
         */
        internal var mPresenter: ListPresenter? = null

        /**
         * Uses the current instance's main background colour when preferences exist, otherwise a
         * fixed fallback colour; the nested subclass returns transparent.
         */
        protected open fun getBgColor(): Int {
            val preferences = InstanceManager.getCurrentInstancePreferences()
            return preferences?.mainAppBgColor ?: Color.parseColor("#efedee")
        }

        override fun getScreenName(): String? {
            return mViewType.viewSymbolicName
        }

        /**
         * isNested is an open getter, and during construction it already resolves to the subclass
         * override, so NestedConfiguration (which returns true) skips adding the filters style.
         */
        init {
            this.mChangesSubscriber = WeakReference(changesSubscriber)
            mParser = TableItemsDataModelsParser()
            // Added once, to the view type's own style list, for non-nested tables. This lets
            // installDelegates find a FiltersInListStyle and install a FiltersDelegate.
            if (!isNested && mViewType.styles.none { it is FiltersInListStyle }) {
                mViewType.styles.add(FiltersInListStyle())
            }
            // copy the styles of each table element onto the field it refers to
            for (tableParam in mViewType.tableParams!!) {
                for (element in tableParam.children) {
                    for (model in mViewType.fields) {
                        // paramId is compared as text, so "7" matches a field with id 7L but "07"
                        // does not; the break stops at the first matching field.
                        if (element.paramId == model.id.toString()) {
                            // Replaces rather than appends, so if two elements point at the same
                            // field, the one visited last decides its styles.
                            model.additionalStyles = element.styles.toMutableList()
                            break
                        }
                    }
                }
            }
        }

        /**
         * The null check makes setup run once per configuration, so re-attaching does not register
         * duplicate delegates or a second adapter. The data provider and toolbar handler are set
         * before installDelegates, and the adapter is installed last.
         */
        override fun onAttach(fragment: Fragment, screenComponent: ScreenComponent, parentRouter: IExplorableRouter) {
            if (null == mPresenter) {
                mPresenter = providePresenter()
                mPresenter!!.setDepartureChangesListener(mChangesSubscriber.get())
                mPresenter!!.setExploreDataProvider(provideDataProvider(screenComponent))
                mPresenter!!.setToolbarHandler(ToolbarHandlerImpl())
                installDelegates(mPresenter!!, fragment.context)
                installListAdapter(mPresenter!!)
            }
            // Forwarded on every attach, including the first one, after setup.
            mPresenter!!.onAttach(fragment, screenComponent, parentRouter)
        }

        /**
         * Deliberately empty: only the Fragment overload builds the presenter.
         */
        override fun onAttach(context: Context, screenComponent: ScreenComponent, parentRouter: IExplorableRouter) {
        }

        /**
         * The presenter doubles as the router for this screen.
         */
        override fun provideRouter(): IExplorableRouter? {
            return mPresenter
        }

        override fun getViewType(): StructuredTableViewType {
            return mViewType
        }

        /**
         * Requires mPresenter, because it reads the parent router's toolbar style. The list
         * configuration is left null here, since the list and grid content configurations built in
         * provideContentTypeDelegate carry their own.
         */
        override fun initLayoutManager(context: Context): LayoutManager {
            val searchViewConfig = provideSearchViewConfiguration()
            var filtersConfiguration: FiltersLayoutManager.FiltersConfiguration? = null

            val hasFilters = hasFilters()
            if (searchViewConfig != null) {
                // The HideSearchStyle action hides the whole search view; the filters button flag
                // is still set on it below.
                doOnAvailableStyle(mViewType, Action1<HideSearchStyle> {
                    searchViewConfig.hideAll()
                }, HideSearchStyle::class.java)
                searchViewConfig.setHasFiltersButton(hasFilters)
            }
            // A filters bar is configured only when at least one visible filter exists, so nested
            // tables never get one.
            if (hasFilters) {
                filtersConfiguration = FiltersLayoutManager.FiltersConfiguration()
            }
            // Passed even when null, which is what nested configurations supply.
            mPresenter!!.setSearchViewConfiguration(searchViewConfig)
            val builder = MappedListLayoutManager.builder()
                    .setToolbarConfiguration(provideToolbarConfiguration(mPresenter!!.parentRouter.toolbarStyle))
                    .setSearchViewConfiguration(searchViewConfig)
                    .setCountDownConfiguration(CountDownViewConfigurationFactory.createConfig(context, mViewType, mPresenter!!.parentRouter.toolbarStyle))
                    .setFiltersConfiguration(filtersConfiguration)
                    .setListConfiguration(null)
            val managerImpl = builder.build()
            // Applied as the list background of the layout manager; the nested override makes it
            // transparent.
            val bgColor = getBgColor()
            managerImpl.setListBgColor(bgColor)
            return managerImpl
        }

        /**
         * Builds a new presenter from this configuration's view type and parameters; called only
         * from onAttach.
         */
        protected fun providePresenter(): ListPresenter {
            return ListPresenter(mViewType, mParameters)
        }

        /**
         * Returns a toolbar only when the parent router is the root; otherwise it returns null.
         */
        protected open fun provideToolbarConfiguration(style: ToolbarLayoutManager.ToolbarStyle): ToolbarLayoutManager.ToolbarConfiguration? {
            return if (mPresenter!!.parentRouter.isRoot) ToolbarLayoutManager.ToolbarConfiguration(
                    style, isNested) else null
        }

        /**
         * A null filter list counts as none. For example, two filters that are both hidden give
         * false, and one visible filter gives true.
         */
        protected open fun hasFilters(): Boolean {
            return mViewType.filters?.any { !it.isHidden } ?: false
        }

        protected open val isNested: Boolean
            get() = false

        /**
         * Default search bar; returning null, as the nested class does, makes initLayoutManager
         * skip search setup.
         */
        protected open fun provideSearchViewConfiguration(): SearchViewConfiguration? {
            return SearchViewConfiguration()
        }

        /**
         * Network-backed provider. The item id is dropped when the view type is independently
         * newable, the request context joins the parameters' context with the view type's own, and
         * a ProvideDataTransformation bound to this configuration transforms each request.
         */
        protected open fun provideDataProvider(screenComponent: ScreenComponent): IExploreDataProvider<StructuredTableItem> {
            val alsmSdk = screenComponent.alsmSdk
            val dataProvider = ExploreDataProvider<StructuredTableItem>(mViewType, alsmSdk)
            dataProvider.itemId = if (mViewType.isIndependentNewable) null else mParameters.itemId
            dataProvider.viewId = mViewType.viewId
            dataProvider.context = ContextConcatenation.combineContext(mParameters.context, mViewType as IContextItem)
            dataProvider.languageId = mParameters.languageId
            dataProvider.setRequestTransformation(ProvideDataTransformation(this, dataProvider))
            return dataProvider
        }

        /**
         * Delegate order follows the addDelegate calls below, with the load delegate added later
         * by installListAdapter.
         */
        protected open fun installDelegates(basePresenter: BasePresenter<*>, context: Context?) {
            basePresenter.addDelegate(provideToolbarDelegate())
            basePresenter.addDelegate(provideAddDelegate())
            // For non-nested tables, init guarantees a FiltersInListStyle, so this delegate is
            // added there and a non-null context is then required.
            doOnAvailableStyle(viewType, Action1<FiltersInListStyle> { consume ->
                basePresenter.addDelegate(FiltersViewDelegate(context!!))
            }, FiltersInListStyle::class.java)
            basePresenter.addDelegate(ListDataFirstAppearAnimationDelegate(10))
            basePresenter.addDelegate(FilterDelegate(mViewType))
            // The cast holds because onAttach only ever passes the ListPresenter it created.
            basePresenter.addDelegate(provideContentTypeDelegate(context, basePresenter as ListPresenter))
            basePresenter.addDelegate(ShowItemsMapDelegate())
            basePresenter.addDelegate(SearchActionDelegateImpl())
            basePresenter.addDelegate(ClickSetupDelegate())
            basePresenter.addDelegate(SubmitCalendarActivityDelegate())
            basePresenter.addDelegate(ItemChangedCallbackDelegate())

            // Long-click handling is enabled only for the view whose symbolic name is exactly
            // "chat_contacts".
            if (mViewType.viewSymbolicName == "chat_contacts") {
                basePresenter.addDelegate(LongClickSetupDelegate())
            }

            // Only a screen opened for adding gets apply and pick handling; isMultiSelectable
            // chooses between multiple and single picking.
            if (mParameters.viewState === ViewState.ADD) {
                basePresenter.addDelegate(provideApplyDelegate())
                basePresenter.addDelegate(if (mViewType.isMultiSelectable)  MultiplePickChangeDelegate(null)
                else SinglePickChangeDelegate<StructuredTableItem, ListPresenter>(null))
                basePresenter.addDelegate(PickSetupDelegate())
            }
        }

        protected open fun provideApplyDelegate(): IApplyDelegate? {
            return ListAddApplyDelegate(false)
        }

        /**
         * The same load delegate serves as the adapter's endless callback and as a presenter
         * delegate, and the adapter reports general progress to the presenter.
         */
        protected open fun installListAdapter(listPresenter: ListPresenter) {
            val loadDelegate = provideListLoadDelegate()
            val adapter = provideAdapter(loadDelegate)
            adapter.setGeneralProgressListener(listPresenter)
            mPresenter!!.setAdapter(adapter)
            listPresenter.addDelegate(loadDelegate)
        }

        /**
         * Plain endless adapter; the nested configuration supplies its own adapter type.
         */
        protected open fun provideAdapter(callback: ListEndlessAdapter.ListEndlessCallback): ListEndlessAdapter<*> {
            return ListEndlessAdapter<BaseViewHolder<Any?>>(callback)
        }

        /**
         * Never excludes a mode, so the content types offered depend only on
         * DisplayType.isSupport.
         */
        protected fun supportDisplayMode(displayType: DisplayType) = true

        /**
         * Paging continues only when the view type has pagination and the base delegate also
         * reports more; without pagination, hasMore stays false after the first page.
         */
        protected fun provideListLoadDelegate(): IEndlessListLoadDelegate<StructuredTableItem> {
            return object : EndlessListLoadDelegate<StructuredTableItem>(mViewType.hasPagination(), false, getViewMoreCount()) {
                override fun hasMore(): Boolean {
                    return isHasPagination && super.hasMore()
                }
            }
        }

        /**
         * ADD and EDIT use a selection toolbar; VIEW, any other state and a missing state all get
         * a view toolbar that is told whether a SocialNetworkStyle is present.
         */
        protected open fun provideToolbarDelegate(): IToolbarDelegate {
            return if (mParameters.viewState != null) {
                when (mParameters.viewState) {
                    ViewState.ADD, ViewState.EDIT -> SelectToolbarDelegate(1)
                    ViewState.VIEW -> {
                        val isSocialNetworkStyle = mViewType.styles.any { instance -> instance is SocialNetworkStyle }
                        ViewToolbarDelegate(isSocialNetworkStyle)
                    } else -> {
                        val isSocialNetworkStyle = mViewType.styles.any { instance -> instance is SocialNetworkStyle }
                        ViewToolbarDelegate(isSocialNetworkStyle)
                    }
                }
            } else {
                val isSocialNetworkStyle = mViewType.styles.any { instance -> instance is SocialNetworkStyle }
                ViewToolbarDelegate(isSocialNetworkStyle)
            }
        }

        /**
         * Passed to the load delegate as its view-more count.
         */
        open protected fun getViewMoreCount() = Int.MAX_VALUE
        /**
         * New items are created through the view type's newable view; the nested class uses the
         * field's selection view instead.
         */
        protected open fun provideAddDelegate(): IAddActionDelegate {
            return AddActionDelegate(mViewType.newableViewId)
        }

        /**
         * Default search configuration; the nested class returns null.
         */
        protected open fun provideSearchConfiguration(): SearchViewConfiguration? {
            return SearchViewConfiguration()
        }

        /**
         * The configured display type is built first and always becomes the addable type, and it
         * leads the list when it is supported. The other supported types then follow in
         * DisplayType declaration order. GRID is added as a fallback only when no display type is
         * configured and none is supported; a configured but unsupported type leaves the list
         * empty.
         */
        protected fun provideContentTypeDelegate(context: Context?, presenter: ListPresenter): IContentTypeDelegate {
            val list = mutableListOf<ContentTypeDelegate.ContentType>()
            val supportedContentTypes = DisplayType.values().toMutableList()
            var addableType : ContentTypeDelegate.ContentType? = null
            var searchType : ContentTypeDelegate.ContentType? = null
            if(mViewType.displayType != null) {
                addableType = createConfiguration(context, presenter, mViewType.displayType!!)
                supportedContentTypes.remove(mViewType.displayType)
                if(mViewType.displayType!!.isSupport(mViewType) && supportDisplayMode(mViewType.displayType!!)) {
                    list.add(addableType)
                }
            }

            for(contentType in supportedContentTypes) {
                if(contentType.isSupport(mViewType) && supportDisplayMode(contentType)) {
                    list.add(createConfiguration(context, presenter, contentType))
                }
            }
            if(list.isEmpty() && mViewType.displayType == null) {
                list.add(createConfiguration(context, presenter, DisplayType.GRID))
            }
            // The search display type, when set, gets its own separately built configuration.
            if(viewType.searchDisplayType != null) {
                searchType = createConfiguration(context, presenter, viewType.searchDisplayType!!)
            }
            return ContentTypeDelegate(list, addableType, searchType)
        }

        /**
         * Each content type holds a configuration built now plus a lambda that builds a fresh one.
         * Every grid build reassigns mContainersFactory, so the span lookup follows the most
         * recently built grid. MAP requires the presenter to implement IMapReadyListener, and the
         * cast throws otherwise.
         */
        private fun createConfiguration(context: Context?, presenter: ListPresenter, displayType: DisplayType) : ContentTypeDelegate.ContentType {
            return when (displayType) {
                DisplayType.GRID -> ContentTypeDelegate.ContentType(R.drawable.ic_content_type_grid, App.getString(context,
                        SR.grid_select_btn), DisplayType.GRID, provideGridConfiguration(context, presenter), {provideGridConfiguration(context, presenter)})
                DisplayType.LIST -> ContentTypeDelegate.ContentType(R.drawable.ic_content_type_list,
                        App.getString(context, SR.list_select_btn), DisplayType.LIST, provideListConfiguration(context, presenter), {provideListConfiguration(context, presenter)})
                DisplayType.MAP -> ContentTypeDelegate.ContentType(R.drawable.ic_content_type_map,
                        App.getString(context, SR.map_select_btn), DisplayType.MAP, provideMapConfiguration(presenter as MapLayoutManager.IMapReadyListener), {provideMapConfiguration(presenter as MapLayoutManager.IMapReadyListener)})
            }
        }

        /**
         * Only the first TableBgColorStyle counts; its value goes through Color.parseColor, which
         * throws on an unparsable string. Without that style the background is transparent.
         */
        protected open fun getListBackground(context: Context): Drawable {
            val bgParam = mViewType.styles.firstOrNull { it is TableBgColorStyle }
            if(bgParam != null) {
                val id = Color.parseColor((bgParam as TableBgColorStyle).value)
                return ColorDrawable(id)
            }

            return ColorDrawable(Color.TRANSPARENT)
        }

        /**
         * Uses only the table params declared for LIST. The first field's name serves as the id
         * parameter, and it is empty when there are no fields. A non-null context is required.
         */
        protected fun provideListConfiguration(context: Context?, presenter: ListPresenter): ContentTypeDelegate.IContentConfiguration {
            var idParam : String? = null
            if(mViewType.fields.isNotEmpty()) {
                idParam = mViewType.fields[0].name
            }
            val configuration = ListConfiguration.builder()
                    .setLayoutManager(LinearLayoutManager(context))
                    .setNested(isNested)
                    .build()
            val factory = ContainersFactory(getTableParamsForDisplayType(DisplayType.LIST), mViewType)
            return ContentTypeDelegate.ListContentConfiguration(configuration, factory,  mViewType.selectorId, DisplayType.LIST, getListBackground(context!!), Optional.ofNullable(idParam))
        }

        /**
         * Builds the grid from GRID-specific table params. The mosaic handler is created around
         * the main grid param when one exists, then receives separator sizes and modular styles.
         * The containers factory and span lookup are set up after that.
         */
        private fun provideGridConfiguration(context: Context?, presenter: ListPresenter): ContentTypeDelegate.IContentConfiguration {
            val updatedParams = getTableParamsForDisplayType(DisplayType.GRID)
            val mainGridParam = getMainGridParam(updatedParams)
            val handler: MosaicLayoutHandler
            if (mainGridParam != null) {
                handler = MosaicLayoutHandler.create(mViewType, mainGridParam)
            } else {
                handler = MosaicLayoutHandler.create(mViewType)
            }
            // A single flexible grid param makes the whole handler flexible.
            handler.isFlexible = updatedParams.any { it.isFlexible }
            for (param in updatedParams) {
                // Only the first separator-size style of each param is applied, through a
                // SeparatorSizeSetter bound to the handler and context.
                val style = param.styles.firstOrNull { it is TableSeparatorSizeStyle }
                if(style != null) {
                    (style as TableSeparatorSizeStyle).applyStyle(SeparatorSizeSetter(handler, context))
                }
            }
            val stylesHandler = ListStylesHandler(handler, mViewType)
            // A view-type style is applied only if it is a style helper that reports support for
            // this particular styles handler.
            mViewType.styles.filter { it is IStyleApplyHelper<*> && (it as IStyleApplyHelper<IModularStyles>).isSupported(stylesHandler) }.map { it as IStyleApplyHelper<IModularStyles> }.forEach {
                it.applyStyle(stylesHandler)
            }

            var idParam = Optional.empty<String?>()
            if(mViewType.fields.isNotEmpty()) {
                idParam = Optional.ofNullable(mViewType.fields[0].name)
            }
            // Anonymous factory that tints every holder it creates when a TableTileColor style is
            // present; it is stored so the span lookup can map items to params.
            mContainersFactory = object: ContainersFactory(updatedParams, mViewType) {
                override fun provideViewHolder(parent: ViewGroup, viewType: Int): TableContainerViewHolder {
                    val holder = super.provideViewHolder(parent, viewType)
                    doOnAvailableStyle(mViewType, TileColorApplier(holder), TableTileColor::class.java)
                    return holder
                }
            }
            // Read after the styles have been applied above, so any value they set for items per
            // snap is already in place.
            mContainersFactory?.setItemsPerSnap(stylesHandler.itemsPerSnap)
            // For example, a main_grid param with 3 columns gives 3; without a main grid param,
            // the view type's mosaic column count is used.
            val colCount = mainGridParam?.columns?.size ?: mViewType.mosaicViewsColumns.size
            mContainersFactory?.setColCount(
                    colCount)
            // Set after mContainersFactory is assigned, which the lookup's !! relies on.
            handler.spanSizeLookup = provideCustomSpanSizeLookup()
            val listConfiguration = stylesHandler.provideListConfiguration(context!!,
                    isNested = isNested)
            val factory = GridViewHolderFactory(this, presenter)
            return ContentTypeDelegate.ListContentConfiguration(listConfiguration,
                    factory,  mViewType.selectorId, DisplayType.GRID, getListBackground(
                    context), idParam)
        }


        /**
         * The first param whose ad placement name is exactly "main_grid"; null makes the grid use
         * the default handler.
         */
        private fun getMainGridParam(params: List<TableParam>): TableParam? {
            return params.firstOrNull { "main_grid" == it.adPlacementOptionNameSn }
        }

        /**
         * Keeps declaration order and returns an empty list when no param targets the given
         * display type.
         */
        private fun getTableParamsForDisplayType(displayType: DisplayType) : List<TableParam>{
            val result = mutableListOf<TableParam>()
            for (param in mViewType.tableParams!!) {
                if (param.supportedDisplayType == displayType) {
                    result.add(param)
                }
            }
          return result
        }



        /**
         * Items that are not StructuredTableItem, or that have no param, get null. Otherwise, with
         * tileWidth 2, tileHeight 3 and rowsHeight 50, the span is (2, 3), percentHeight is 3 ×
         * 0.5 = 1.5, and the rows-height percent is 0.015. Width and height are clamped to at
         * least 1, and the RecyclerView's adapter must be a ListEndlessAdapter.
         */
        protected fun provideCustomSpanSizeLookup(): ((Int, RecyclerView) -> MosaicLayoutManager.SpanSize?) {
            return { position, rv ->
                var span : MosaicLayoutManager.SpanSize?
                val adapter = rv.adapter as ListEndlessAdapter<*>
                val model = adapter.getItem(position)

                if(model is StructuredTableItem) {

                    val param = mContainersFactory!!.provideParamForItem(model)
                    if(param != null) {
                        val percentHeight = param.tileHeight * (param.rowsHeight / 100.0f)
                        span = MosaicLayoutManager.SpanSize(Math.max(param.tileWidth, 1), Math.max(param.tileHeight, 1))
                        span.setRowsHeightPercent(percentHeight / 100.0f)
                        span.setWrapContent(param.isFlexible)
                    } else {
                        span = null
                    }
                } else {
                    span = null
                }

                span
            }
        }

        /**
         * Null until the first Fragment onAttach.
         */
        public override fun getPresenter() = mPresenter

        /**
         * The presenter passed in acts as the listener that is told when the map is ready.
         */
        private fun provideMapConfiguration(mapReadyListener: MapLayoutManager.IMapReadyListener): ContentTypeDelegate.MapContentConfiguration {
            return ContentTypeDelegate.MapContentConfiguration(
                    MapLayoutManager.MapConfiguration(mapReadyListener),
                    mViewType.selectorId)
        }

        /**
         * This configuration supplies no events handler.
         */
        override fun getEventsHandler(): BaseEventsHandler? = null
    }

    /**
     * Configuration for a table shown inside a form field. It has no change subscriber, and it
     * reacts to the field's selection view id and styles.
     */
    internal open class NestedConfiguration constructor(viewType: StructuredTableViewType, parameters: Parameters, private val mFormFieldModel: IFormFieldModel) : ConfigurationImpl(viewType, parameters, null) {
        /**
         * Runs after all base delegates. A ClickToSelectStyle on the view type adds
         * click-to-select handling, and delete handling is added in every state except VIEW.
         */
        override fun installDelegates(basePresenter: BasePresenter<*>, context: Context?) {
            super.installDelegates(basePresenter, context)
            basePresenter.addDelegate(NestedConnectionDelegate())
            basePresenter.addDelegate(NestedViewListAddApplyDelegate(mFormFieldModel.selectionViewId))
            doOnAvailableStyle(viewType, ClickToSelectAction(basePresenter), ClickToSelectStyle::class.java)
            // Identity check against VIEW, so a null view state also gets delete support.
            if (mParameters.viewState !== ViewState.VIEW) {
                basePresenter.addDelegate(DeleteSetupDelegate())
                basePresenter.addDelegate(DeleteItemDelegate())
            }
        }

        /**
         * Label styles from the parameters' additional styles are collected first; the field's own
         * ILabelStyle styles are then given to a LabelStyleConsumer that receives the same list.
         */
        override fun provideToolbarDelegate(): IToolbarDelegate {
            val labelStyles = arrayListOf<ILabelStyle?>()
            mParameters.additionalStyles.filter { it is ILabelStyle }.forEach { labelStyles.add(it as ILabelStyle) }
            mFormFieldModel.getStyles(ILabelStyle::class.java).forEach(LabelStyleConsumer(labelStyles))
            return FormToolbarDelegate(mFormFieldModel, labelStyles)
        }

        /**
         * Unlike the base version, this does not check for a root router: the toolbar is dropped
         * only when the field's label is invisible and the state is VIEW.
         */
        override fun provideToolbarConfiguration(toolbarStyle: ToolbarLayoutManager.ToolbarStyle): ToolbarLayoutManager.ToolbarConfiguration? {
            return if (mFormFieldModel.isLabelIsInvisible && mParameters.viewState === ViewState.VIEW) {
                null
            } else ToolbarLayoutManager.ToolbarConfiguration(toolbarStyle, isNested)
        }

        /**
         * Transparent, so the surrounding form shows through behind the layout.
         */
        override fun getBgColor(): Int {
            return Color.TRANSPARENT
        }

        /**
         * Embedded tables report no screen name of their own.
         */
        override fun getScreenName(): String? {
            return null
        }

        /**
         * The same callback is passed in both argument positions.
         */
        override fun provideAdapter(callback: ListEndlessAdapter.ListEndlessCallback): ListEndlessAdapter<*> {
            return NestedStructuredTableAdapter(callback, callback)
        }

        /**
         * Nested tables never show filters, which also removes the filters button and the filters
         * bar.
         */
        override fun hasFilters(): Boolean {
            return false
        }

        /**
         * Adding goes through the field's selection view rather than the view type's newable view.
         */
        override fun provideAddDelegate(): IAddActionDelegate {
            return ListAddActionDelegate(mFormFieldModel.selectionViewId)
        }

        /**
         * Null, so initLayoutManager skips every search setup step.
         */
        override fun provideSearchViewConfiguration(): SearchViewConfiguration? {
            return null
        }

        /**
         * Apply handling comes from NestedViewListAddApplyDelegate instead.
         */
        override fun provideApplyDelegate(): IApplyDelegate? {
            return null
        }
        /**
         * White in every case, ignoring any TableBgColorStyle.
         */
        override fun getListBackground(context: Context) = ColorDrawable(Color.WHITE)

        override fun getViewMoreCount() = Int.MAX_VALUE

        override fun provideSearchConfiguration(): SearchViewConfiguration? {
            return null
        }

        /**
         * Drives init (no filters style is added), toolbar configurations and the list
         * configurations built for each content type.
         */
        override val isNested: Boolean
            get() = true

    }

    companion object {
        /**
         * A compile-time constant, so other code can refer to this value without an instance.
         */
        const val NAME = "structured_table"
    }
}

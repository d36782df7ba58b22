/*
 * Drives one structured-table ad cell. When it is bound to an item whose ad id differs from the
 * last one, it copies per-field styles from the table params onto matching fields, builds a list
 * configuration and a nested DataAdapter, and installs both on the holder's list. Building the
 * configuration also recreates containersFactory. The adapter's holder creation and the span-size
 * lookup both dereference that factory, so the configuration must be built before the list creates
 * holders or asks for span sizes. Data comes from a TableDataProvider that receives this
 * presenter, and load errors are only logged.
 */
package co.galtefen.alsma.presentation.adapter.holder.mosaic.table

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.galtefen.alsma.core.App
import co.galtefen.alsma.data.AlsmSDK
import co.galtefen.alsma.data.model.DisplayType
import co.galtefen.alsma.data.model.StructuredTableItem
import co.galtefen.alsma.data.model.ad.SingleItemAdIdea
import co.galtefen.alsma.data.model.form.style.IStyle
import co.galtefen.alsma.data.model.form.style.inversion.IModularStyles
import co.galtefen.alsma.data.model.form.style.inversion.IStyleApplyHelper
import co.galtefen.alsma.data.model.form.style.table.FlexibleContentStyle
import co.galtefen.alsma.data.model.view.type.Parameters
import co.galtefen.alsma.data.response.base.IExploreResponse
import co.galtefen.alsma.presentation.adapter.holder.base.ViewHolderPresenter
import co.galtefen.alsma.presentation.adapter.holder.table.TableContainerViewHolder
import co.galtefen.alsma.presentation.fragment.list.ListConfiguration
import co.galtefen.alsma.presentation.fragment.list.adapter.data.DataAdapter
import co.galtefen.alsma.presentation.fragment.list.adapter.data.IDataAdapterDataProvider
import co.galtefen.alsma.presentation.fragment.list.adapter.data.IDataAdapterEventsListener
import co.galtefen.alsma.presentation.fragment.mosaic.ListStylesHandler
import co.galtefen.alsma.presentation.fragment.mosaic.MosaicLayoutHandler
import co.galtefen.alsma.presentation.fragment.mosaic.MosaicLayoutManager
import co.galtefen.alsma.presentation.model.view.type.table.ContainersFactory
import co.galtefen.alsma.presentation.model.view.type.table.StructuredTableViewType
import co.galtefen.alsma.presentation.model.view.type.table.TableItemsDataModelsParser
import co.galtefen.alsma.presentation.model.view.type.table.TableParam
import timber.log.Timber

class TableVHPresenter(tableVh: AdStructuredTableViewHolder) :
        ViewHolderPresenter<AdStructuredTableViewHolder>(tableVh) {

    internal val mParser: TableItemsDataModelsParser
    private val alsmSdk: AlsmSDK
    /**
     * Reset to false on each load, then set to true if any table param carries a
     * FlexibleContentStyle.
     */
    private var isFlexible: Boolean = false
    /**
     * The item last loaded. Its adItemId decides whether a new bind rebuilds the list.
     */
    private var item: SingleItemAdIdea? = null
    private var mInitialParameters: Parameters? = null
    /**
     * Recreated on every load in provideListConfiguration. It is read with !! by the adapter and
     * by the span lookup.
     */
    private var containersFactory: ContainersFactory? = null

    init {

        alsmSdk = App.getApplication(tableVh.itemView.context).appComponent.alsmSdk
        mParser = TableItemsDataModelsParser()
    }

    /**
     * Initial parameters are refreshed on every bind, but the view reloads only when the ad id
     * changes. Rebinding the same ad, or two items whose ids are both null, leaves the current
     * list in place.
     */
    override fun onBoundToViewHolder() {
        mInitialParameters = baseViewHolder.initialParameters
        if (baseViewHolder.item?.adItemId != this.item?.adItemId) {
            this.item = baseViewHolder.item
            loadView(this.item!!)
        }
    }

    private fun loadView(item: SingleItemAdIdea) {
        // The item's view must be a StructuredTableViewType, or the cast throws. Its tableParams
        // must also be non-null.
        val tableViewType = item.view as StructuredTableViewType
        isFlexible = false
        // Once a FlexibleContentStyle has been found, the search is skipped for the remaining
        // params, so isFlexible stays true.
        for (tableParam in tableViewType.tableParams!!) {
            if (isFlexible != true) {
                isFlexible = tableParam.styles.find { it is FlexibleContentStyle } != null
            }
            for (tableParamField in tableParam.children) {
                // Only the first field whose id string equals the child's paramId gets a copy of
                // the child's styles. That copy replaces the field's additionalStyles, and fields
                // with no matching child keep what they had.
                for (iFieldModel in tableViewType.fields) {
                    if (tableParamField.paramId == iFieldModel.id.toString()) {
                        iFieldModel.additionalStyles = tableParamField.styles.toMutableList()
                        break
                    }
                }
            }
        }


        // The configuration is built before the adapter is installed because it recreates the
        // containersFactory that the adapter's onCreateViewHolder uses.
        var configuration = provideListConfiguration(tableViewType)
        var adapter = provideAdapter(tableViewType)
        baseViewHolder.view.setListConfig(configuration)
        configuration.snapHelper?.attachToRecyclerView(baseViewHolder.view.listLayout?.list as RecyclerView?)

        // Without indicators, null is passed instead of the list, so the indicators are not
        // attached to this list.
        if (configuration.isWithIndicators) {
            baseViewHolder.view.listLayout?.indicators?.itemsPerSpace = configuration.itemsPerSpace
           baseViewHolder.view.listLayout?.indicators?.attachToPageableRecyclerView((baseViewHolder.view.listLayout?.list
                   ?: null))
        } else {
            baseViewHolder.view.listLayout?.indicators?.attachToPageableRecyclerView(null)
        }
        baseViewHolder.view.setAdapter(adapter)
    }

    private fun provideAdapter(viewType: StructuredTableViewType): DataAdapter<*, *> {
        return object : DataAdapter<TableContainerViewHolder, StructuredTableItem>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TableContainerViewHolder {
                return containersFactory!!.provideViewHolder(parent, viewType)
            }

            override fun getDataProvider(): IDataAdapterDataProvider<StructuredTableItem> {
                return this@TableVHPresenter.provideDataProvider(viewType)
            }

            override fun getEventsListener(): IDataAdapterEventsListener {
                return this@TableVHPresenter.provideListener()
            }

            override fun onBindViewHolder(holder: TableContainerViewHolder, position: Int) {
                holder.bind(getDataItem(position))
            }

            override fun getItemCount(): Int {
                // For example, with 5 items and itemsPerSpace 3 the count is 3. With itemsPerSpace
                // null, 0 or 8 the count is 5.
                val size = if (items != null && !items.isEmpty()) items.size else 0
                val itemsPerSpace = if (viewType.itemsPerSpace == null) 0 else viewType.itemsPerSpace

                // Limit the count to itemsPerSpace when it is positive and below the item count
                if (itemsPerSpace in 1 until size) {
                    return itemsPerSpace!!
                }
                return size
            }

            /**
             * Does nothing, so requery requests from the adapter load no new data.
             */
            override fun requery() {}
        }
    }

    /**
     * Hands the SDK singleton, this presenter and the view type to TableDataProvider.
     */
    private fun provideDataProvider(viewType: StructuredTableViewType): IDataAdapterDataProvider<StructuredTableItem> {
        val alsmSdk = AlsmSDK.getInstance()

        val parameters = Parameters.newBuilder()
                .itemId(null)
                .build()
        return TableDataProvider(this, viewType, alsmSdk)
    }

    private fun provideListConfiguration(viewType: StructuredTableViewType): ListConfiguration {
        // Only params whose display type is GRID are used for the layout and for the factory.
        val tableParams = getTableParamsForDisplayType(viewType, DisplayType.GRID)
        val mainGridParam = getMainGridParam(tableParams)

        val layoutHandler = if(mainGridParam != null) MosaicLayoutHandler.create(viewType, mainGridParam) else MosaicLayoutHandler.create(viewType)

        val listStyles = mutableListOf<IStyle>()
        val stylesHandler = ListStylesHandler(layoutHandler, viewType)
        listStyles.addAll(viewType.styles)
        listStyles.addAll(item!!.styles)
        // View-type styles are added before the item's own styles, so item styles are applied
        // later. Only helpers that report support for this handler are applied.
        listStyles.filter { it is IStyleApplyHelper<*> && it.isSupported(stylesHandler)}
                .map { it as IStyleApplyHelper<IModularStyles> }
                .forEach { it.applyStyle(stylesHandler) }


        // The factory is rebuilt on every load, so it always uses the current table params and
        // view type. itemsPerSnap and colCount are set on it below.
        containersFactory = null
        if (containersFactory == null) {
            // Every holder the factory creates gets both click listeners attached. Both are read
            // with !!, so they must be set before the list creates its first holder.
            containersFactory = object : ContainersFactory(tableParams, viewType) {
                override fun provideViewHolder(parent: ViewGroup, viewType: Int): TableContainerViewHolder {
                    val containerVH = super.provideViewHolder(parent, viewType)
                    containerVH.setActivityClickListener(mActivityClickListener!!)
                    containerVH.setClickListener(mClickableClickListener!!)
                    return containerVH
                }
            }
        }

        containersFactory?.let {
            it.setItemsPerSnap(stylesHandler.itemsPerSnap)
        }

        // With a main grid of 3 columns, colCount is 3. Without a main grid, it is the number of
        // the view type's mosaicViewsColumns.
        val colCount = (mainGridParam?.columns?.size
                ?: viewType.mosaicViewsColumns.size)

        containersFactory?.let {
            it.setColCount(colCount)
        }

        layoutHandler.spanSizeLookup = provideCustomSpanSizeLookup()

        // The configuration is built as nested and reflects the styles applied above, including
        // itemsPerSnap.
        return stylesHandler.provideListConfiguration(baseViewHolder.itemView.context, isNested = true)
    }

    /**
     * The start and success callbacks are empty, and errors are only logged.
     */
    private fun provideListener(): IDataAdapterEventsListener {
        return object : IDataAdapterEventsListener {
            override fun onStartDataLoad(@IDataAdapterEventsListener.LoadType loadType: Int) {

            }

            override fun onErrorDataLoad(throwable: Throwable?, @IDataAdapterEventsListener.LoadType loadType: Int) {
                Timber.e(throwable)
            }

            override fun onSuccessDataLoad(exploreResponse: IExploreResponse<*>?, @IDataAdapterEventsListener.LoadType loadType: Int) {

            }
        }
    }

    /**
     * Returns the first GRID param named main_grid, or null if there is none.
     */
    private fun getMainGridParam(tableParams: List<TableParam>): TableParam? {
        var mainGrid: TableParam? = null
        for (tableParam in tableParams) {
            if ("main_grid" == tableParam.adPlacementOptionNameSn) {
                mainGrid = tableParam
                break
            }
        }
        return mainGrid
    }

    /**
     * Keeps the params in their original order.
     */
    private fun getTableParamsForDisplayType(viewType: StructuredTableViewType, type: DisplayType): List<TableParam> {
        val resultParams = ArrayList<TableParam>()
        for (tableParam in viewType.tableParams!!) {
            if (tableParam.supportedDisplayType == type) resultParams.add(tableParam)
        }
        return resultParams
    }

    private fun provideCustomSpanSizeLookup(): (Int, RecyclerView) -> MosaicLayoutManager.SpanSize? {
        // Items that are not StructuredTableItem get no span size. Table items with no matching
        // param fall back to a 1 by 1 span.
        return fun(position: Int, recyclerView: RecyclerView): MosaicLayoutManager.SpanSize? {
            val adapter = recyclerView.adapter as DataAdapter<*, *>
            val modelObject = adapter.getDataItem(position)
            val spanSize: MosaicLayoutManager.SpanSize?
            if (modelObject is StructuredTableItem) {
                val param = containersFactory!!.provideParamForItem(modelObject)
                if (param != null) {
                    // For example, tileHeight 2 and rowsHeight 50 give 2 × 0.5 = 1.0, so the rows
                    // height percent passed on is 0.01. The span itself keeps the param's
                    // tileWidth and tileHeight.
                    val tileHeight = (param.tileHeight * (param.rowsHeight.toFloat() / 100f))
                    spanSize = MosaicLayoutManager.SpanSize(param.tileWidth, param.tileHeight)
                    spanSize.setRowsHeightPercent(tileHeight / 100f)
                    spanSize.setWrapContent(param.isFlexible)
                } else {
                    spanSize = MosaicLayoutManager.SpanSize(1, 1)
                }
            } else {
                spanSize = null
            }

            return spanSize
        }
    }
}

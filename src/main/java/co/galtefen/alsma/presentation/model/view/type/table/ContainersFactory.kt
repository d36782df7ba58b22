/*
 * Builds table container view holders for StructuredTableItem rows, keyed by each item's
 * spObjectType. getViewType turns the type string into its hash code and remembers the string, so
 * provideViewHolder can turn the view type back into a string and pick the matching TableParam.
 * The width of each inflated root comes from the parent's measured width, split either by colCount
 * or by itemsPerSnap minus a margin. setItemsPerSnap and setColCount only affect holders created
 * after they are called.
 */
package co.galtefen.alsma.presentation.model.view.type.table

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.ViewGroup

import co.galtefen.alsma.data.model.StructuredTableItem
import co.galtefen.alsma.presentation.adapter.holder.base.BaseViewHolder
import co.galtefen.alsma.presentation.adapter.holder.base.IViewHolderFactory
import co.galtefen.alsma.presentation.adapter.holder.table.TableContainerViewHolder
import co.galtefen.alsma.presentation.model.view.type.table.prototype.ContainerPrototypeCreator
import co.galtefen.alsma.presentation.model.view.type.table.prototype.IFieldModelProvider
import co.galtefen.alsma.utils.DeviceUtils
import co.galtefen.databinding.ItemTableContainerBinding

/**
 * Простая фабрика для создания ViewHolder'ов с контейнерами
 */
open class ContainersFactory(params: List<TableParam>, provider: IFieldModelProvider)
    : IViewHolderFactory<BaseViewHolder<StructuredTableItem>, StructuredTableItem> {

    /**
     * Reverse lookup from view type to spObjectType; it is filled only by getViewType, so it must
     * run before provideViewHolder for that type.
     */
    private val mTypesMap = SparseArray<String>()
    private val mContainerCreator = ContainerPrototypeCreator(provider)
    /**
     * Params keyed by spObjectType, leaving out those whose adPlacementOptionNameSn is
     * "main_grid"; if two params share a type, toMap keeps the later one.
     */
    private val mParams = params
        .apply { forEach { it.isFlexible } }
        .filter { it.adPlacementOptionNameSn != "main_grid"}
        .map { it.spObjectType to it }.toMap()
    // количество элементов на один Snap
    private var itemsPerSnap = NONE
    // количество колонок для поля -> item (количество, отображаемых в строке)
    private var colCount = 1

    /**
     * A null spObjectType gives view type 0, which never enters mTypesMap.
     */
    override fun getViewType(item: StructuredTableItem) = item.spObjectType?.run {
        val hashCode = hashCode()
        if (mTypesMap[hashCode] == null)
            mTypesMap.put(hashCode, this)
        hashCode
    } ?: 0

    /**
     * Returns null when the item's type has no param or its param was filtered out.
     */
    fun provideParamForItem(item: StructuredTableItem) = mParams[item.spObjectType]

    fun setItemsPerSnap(itemsPerSnap: Int) {
        this.itemsPerSnap = when (itemsPerSnap) {
            // Zero is stored as DECIDE, not NONE; the width then falls back to one column's share.
            0 -> DECIDE
            else -> itemsPerSnap
        }
    }

    fun setColCount(colCount: Int) {
        this.colCount = colCount
    }

    override fun provideViewHolder(parent: ViewGroup, viewType: Int): TableContainerViewHolder {
        // Inflating against the parent without attaching gives the root layout params that can
        // then be resized.
        val binding =
            ItemTableContainerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // Without snapping, with the snap count undecided, or before the parent is measured, the width is one column's share.
        if (itemsPerSnap == NONE || itemsPerSnap == DECIDE || parent.measuredWidth == 0) {
            // вычисляем ширину item, заполняющую Parent по length (количеству кол-нок) = len
            val elementWidth = parent.measuredWidth / colCount
            parent.run {
                val layoutParams = binding.root.layoutParams
                layoutParams.width = elementWidth - paddingStart - paddingEnd
                binding.root.layoutParams = layoutParams
            }
        } else {
            val margin = 8f
            val marginWidth = DeviceUtils.convertDpToPixel(margin, parent.context)
            // If the 8 dp margin converts to 24 px, a 1080 px parent with two items per snap gives
            // 1080 / 2 - 24 = 516 before paddings.
            val snapElementWidth = parent.measuredWidth / itemsPerSnap - marginWidth
            parent.run {
                val layoutParams = binding.root.layoutParams
                layoutParams.width = snapElementWidth - paddingStart - paddingEnd
                binding.root.layoutParams = layoutParams
            }
        }
        // An unknown view type, including 0, falls back to the first param. With no params at all,
        // provideContainer gets null.
        return TableContainerViewHolder(
            binding,
            mContainerCreator.provideContainer(mParams[mTypesMap[viewType]] ?: mParams.values.firstOrNull())
        )
    }

    companion object {
        /**
         * Negative markers stay apart from real positive snap counts.
         */
        const val DECIDE = -3
        const val NONE = -4
    }
}

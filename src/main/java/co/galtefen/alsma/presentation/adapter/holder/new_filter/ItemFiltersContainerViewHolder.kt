/*
 * Shows a bound filter model as a removable row for each named parameter of each visible filter,
 * and forwards user actions to the IHolderRouter it was created with. bind clears and rebuilds the
 * rows unless the model equals the one already shown. Each row's remove button drops the row at
 * once and reports the filter and parameter to the router. The container listener set in init
 * reads the last bound model, so opening the overlay passes the filters of whatever was bound most
 * recently.
 */
package co.galtefen.alsma.presentation.adapter.holder.new_filter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup

import co.galtefen.R
import co.galtefen.alsma.data.model.IItemIdentificable
import co.galtefen.alsma.data.model.filter.FilterAutocompleteItem
import co.galtefen.alsma.data.model.filter.IFilterItem
import co.galtefen.alsma.presentation.adapter.holder.base.BaseViewHolder
import co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener
import co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener
import co.galtefen.databinding.ItemFilterBinding
import co.galtefen.databinding.ItemFilterContainerBinding

class ItemFiltersContainerViewHolder private constructor(val binding: ItemFilterContainerBinding, val holderRouter: IHolderRouter) : BaseViewHolder<FilterContainerViewModel>(binding.root) {

    /**
     * Last model passed to bind; it is used for the skip-if-equal check and by the overlay click
     * handler.
     */
    private var dataItem: FilterContainerViewModel? = null

    interface IHolderRouter {

        fun removeFilter(filterItem: IFilterItem, filterParameter: IItemIdentificable)

        fun clearFilters()

        fun openFiltersOverlay(filters: List<FilterAutocompleteItem>)
    }


    override fun bind(viewModel: FilterContainerViewModel?) {
        // Equality uses the model's equals, so an equal but distinct instance also skips the
        // rebuild.
        if (dataItem != null && dataItem == viewModel) {
            return
        }

        this.dataItem = viewModel
        // Old rows are cleared before the null checks, so binding null or a model without filters
        // leaves an empty list.
        binding.list.removeAllViews()

        if (viewModel == null || viewModel.filters == null) {
            return
        }
        for (filter in viewModel.filters) {

            val filterId = filter.filterId
            // Looks up the filter definition matching this entry; filters with no definition or a
            // hidden one get no rows.
            val filterItem = getFilterItemById(viewModel, filterId)

            if (filterItem == null || filterItem.isHidden()) {
                continue
            }

            // TextUtils.isEmpty treats null and "" alike, so parameters without a readable name
            // get no row.
            val parameters = filterItem.filterParameters.filterTo(mutableListOf()) { param -> !TextUtils.isEmpty(param.name) }
            for (parameter in parameters) {
                val listBinding = ItemFilterBinding.inflate(LayoutInflater.from(binding.list.context), binding.list, false)
                listBinding.remove.setOnClickListener {
                    // The row is removed from the view before the router is told, so it disappears
                    // without waiting for a new bind.
                    binding.list.removeView(listBinding.root)
                    holderRouter.removeFilter(filterItem, parameter)
                }
                listBinding.title = parameter.name
                binding.list.addView(listBinding.root)
            }
        }


    }

    /**
     * Linear search returning the first item with a matching id, or null when none matches.
     */
    private fun getFilterItemById(viewModel: FilterContainerViewModel, id: String): IFilterItem? {
        for (filterItem in viewModel.filterItems) {
            if (filterItem.id == id) {
                return filterItem
            }
        }
        return null
    }

    init {
        binding.containerClickListener = object :IFilterContainerClickListener{
            override fun openSheet() {
                // Falls back to an empty list when nothing is bound or the model has no filters.
                holderRouter.openFiltersOverlay(dataItem?.filters?: listOf())
            }

            override fun clearFilters() {
                holderRouter.clearFilters()
            }

        }
    }

     override  fun setClickListener(clickListener: IClickableClickListener?) {

    }

     override fun setActivityClickListener(activityClickListener: IActivityClickListener?) {

    }

    companion object {

        val viewType : Int
        get()  = R.layout.item_filter_container

        fun newInstance(viewGroup: ViewGroup, holderRouter: IHolderRouter): ItemFiltersContainerViewHolder =
                ItemFiltersContainerViewHolder(
                        ItemFilterContainerBinding.inflate(
                                LayoutInflater.from(viewGroup.context),
                                viewGroup,
                                false
                        ), holderRouter
                )
    }
}

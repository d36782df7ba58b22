/*
 * Builds an empty-list row whose title and add-button text come from optional form fields, and
 * whose add button calls onAdd when clicked. The binding's canAdd flag is set from two places:
 * bind copies it from an EmptyDataStub, and onExploreAccessUpdated derives it from access data.
 * Holders are created through newInstance.
 */
package co.galtefen.alsma.presentation.adapter.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import co.galtefen.R
import co.galtefen.alsma.data.model.form.field.FormFieldModel
import co.galtefen.alsma.data.response.ExploreAccessItem
import co.galtefen.alsma.presentation.adapter.holder.base.BaseViewHolder
import co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener
import co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener
import co.galtefen.databinding.ItemEmptyStateBinding

class EmptyStateItemViewHolder private constructor(
    private val binding: ItemEmptyStateBinding,
    private val emptyLabel: FormFieldModel?,
    private val newableButton: FormFieldModel?,
    private val onAdd: () -> Unit
) : BaseViewHolder<Any>(binding.root), ExploreAccessItem.AccessUpdateListener {

    init {
        // A null field leaves the bound text null.
        binding.buttonText = newableButton?.name
        binding.titleText = emptyLabel?.name
        binding.addButton.setOnClickListener { onAdd() }
    }

    override fun setActivityClickListener(activityClickListener: IActivityClickListener?) {}

    override fun setClickListener(clickListener: IClickableClickListener?) {}

    override fun onExploreAccessUpdated(accessItem: ExploreAccessItem?) {
        // Example: with newableButton null, canAdd stays false even when accessItem.isCanAdd is
        // true.
        binding.canAdd = newableButton != null && accessItem != null && accessItem.isCanAdd
    }

    override fun bind(item: Any?) {
        // Items of any other type leave canAdd unchanged.
        if (item is EmptyDataStub) {
            binding.canAdd = item.canAdd
        }
    }

    class EmptyDataStub {
        var canAdd: Boolean = false
    }

    companion object {

        /**
         * One shared stub is created on first access, so changing its canAdd affects every holder
         * bound to it.
         */
        val STUB by lazy { EmptyDataStub() }

        fun newInstance(
            viewGroup: ViewGroup,
            emptyLabel: FormFieldModel?,
            newableButton: FormFieldModel?,
            onAdd: () -> Unit
        ): EmptyStateItemViewHolder {
            val inflater = LayoutInflater.from(viewGroup.context)
            // Passing false keeps the view detached and uses the parent only for layout params.
            val binding = ItemEmptyStateBinding.inflate(inflater, viewGroup, false)
            return EmptyStateItemViewHolder(binding, emptyLabel, newableButton, onAdd)
        }

        /**
         * The layout resource id is used as the view type.
         */
        fun getViewType() = R.layout.item_empty_state
    }
}

/*
 * View holder that shows a single ad item as text. bind puts the item's alt text and the item
 * itself into the binding, then applies each style helper to the card or else to the text view.
 * Only the clickable listener is forwarded to the binding, and activity click listeners are
 * ignored.
 */
package co.galtefen.alsma.presentation.adapter.holder.mosaic

import android.view.LayoutInflater
import android.view.ViewGroup

import co.galtefen.alsma.data.model.ad.SingleItemAdIdea
import co.galtefen.alsma.data.model.form.style.inversion.IModularStyles
import co.galtefen.alsma.data.model.form.style.inversion.IStyleApplyHelper
import co.galtefen.alsma.presentation.adapter.holder.base.BaseViewHolder
import co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener
import co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener
import co.galtefen.databinding.TextTypeItemBinding

class TextTypeItemViewHolder private constructor(private val binding: TextTypeItemBinding) :
        BaseViewHolder<SingleItemAdIdea>(binding.root) {

    override fun setClickListener(clickListener: IClickableClickListener?) {
        binding.clickListener = clickListener
    }

    /**
     * A null item sets null text and a null clickable, and no styles are applied.
     */
    override fun bind(item: SingleItemAdIdea?) {
        // the binding has both an "itemText" variable and an "itemText" view
        binding.setItemText(item?.altText)
        binding.clickable = item
        // Each style reaches at most one view: the when stops at the first supported target, so
        // the card wins when both match, and entries that are not style helpers are skipped.
        item?.styles?.forEach {
            if (it is IStyleApplyHelper<*>) {
                val helper = it as IStyleApplyHelper<IModularStyles>
                when {
                    helper.isSupported(binding.card) -> helper.applyStyle(binding.card as IModularStyles)
                    helper.isSupported(binding.itemText) -> helper.applyStyle(binding.itemText as IModularStyles)
                }
            }
        }
    }

    override fun setActivityClickListener(activityClickListener: IActivityClickListener?) {
    }


    companion object {
        /**
         * The parent supplies layout params only; attachToRoot is false, so the caller adds the
         * root itself.
         */
        fun newInstance(viewGroup: ViewGroup): TextTypeItemViewHolder {
            val binding: TextTypeItemBinding = TextTypeItemBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
            return TextTypeItemViewHolder(binding)
        }
    }

}

/*
 * Shows a StructuredTableItem as a card whose inner field views are built once, at construction,
 * by the TableElementsContainer. After the container is created, init applies every style in its
 * params that can style IModularStyles and supports the root view. bind stores the item on the
 * binding and hands the filling of fields to TableItemBinder. Clicks on the card or on any field
 * view report the item bound at click time.
 */
package co.galtefen.alsma.presentation.adapter.holder.table

import android.widget.FrameLayout

import co.galtefen.alsma.data.model.IClickable
import co.galtefen.alsma.data.model.StructuredTableItem
import co.galtefen.alsma.data.model.form.style.inversion.IColorable
import co.galtefen.alsma.data.model.form.style.inversion.IModularStyles
import co.galtefen.alsma.data.model.form.style.inversion.IStyleApplyHelper
import co.galtefen.alsma.presentation.adapter.holder.base.BaseViewHolder
import co.galtefen.alsma.presentation.adapter.holder.base.IBindableHolder
import co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener
import co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener
import co.galtefen.alsma.presentation.model.view.type.table.TableItemBinder
import co.galtefen.alsma.presentation.model.view.type.table.prototype.TableElementsContainer
import co.galtefen.databinding.ItemTableContainerBinding

class TableContainerViewHolder(
    private val mBinding: ItemTableContainerBinding,
    private val mContainer: TableElementsContainer
) : BaseViewHolder<StructuredTableItem>(mBinding.root), IBindableHolder<StructuredTableItem>,
    IColorable {

    init {
        // The root view must be a FrameLayout here and an IModularStyles below, or these casts
        // throw.
        mContainer.create(mBinding.root as FrameLayout)
        mContainer.params.styles
            .filterIsInstance<IStyleApplyHelper<IModularStyles>>()
            .filter { it.isSupported(mBinding.root) }
            .forEach { it.applyStyle(mBinding.root as IModularStyles) }
    }

    /**
     * One binder per holder, reused for every item this holder shows.
     */
    private val mBinder = TableItemBinder()

    override fun setClickListener(clickListener: IClickableClickListener) {
        itemView.setOnClickListener {
            // The item is read when the click happens, not when the listener is set, so clicks
            // always report the current item; it must implement IClickable.
            clickListener.onItemClick(mBinding.tableItem as IClickable)
        }
        (mBinding.root.fieldViews).forEach { view ->
            view.setOnClickListener {
                clickListener.onItemClick(mBinding.tableItem as IClickable)
            }
        }
    }

    override fun setActivityClickListener(activityClickListener: IActivityClickListener) {
    }

    override fun bind(item: StructuredTableItem) {
        // Storing the item on the binding is what the click handlers later read.
        mBinding.tableItem = item
        mBinder.bind(mBinding, item)
    }

    override fun setColor(color: Int) {
        mBinding.root.setCardBackgroundColor(color)
    }


}

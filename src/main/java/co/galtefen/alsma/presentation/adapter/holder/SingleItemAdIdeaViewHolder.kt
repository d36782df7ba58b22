/*
 * Hosts one ad idea inside a RecyclerView row. It picks a child view holder from the item's shape
 * and media type, binds it and puts its view into this holder's container. Mosaic structured-list
 * items are chosen by occupied rows and columns, VIEW items by their view type, and MIXED and TEXT
 * items by dedicated holders. Click listeners must be set before bind, because they reach the
 * child holders only at bind time. After the child, OnClickLinkView may append an expand link
 * whose callback requests layout of the row; clear() forwards to the child when it is Clearable.
 */
package co.galtefen.alsma.presentation.adapter.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import co.galtefen.R
import co.galtefen.alsma.data.data_providers.chat.IChatDataProvider
import co.galtefen.alsma.data.model.IExploreListModel
import co.galtefen.alsma.data.model.MediaType
import co.galtefen.alsma.data.model.StructuredListItem
import co.galtefen.alsma.data.model.ad.IMixedAdIdea
import co.galtefen.alsma.data.model.ad.SingleItemAdIdea
import co.galtefen.alsma.data.model.view.type.Parameters
import co.galtefen.alsma.presentation.adapter.holder.base.BaseViewHolder
import co.galtefen.alsma.presentation.adapter.holder.base.IBindableHolder
import co.galtefen.alsma.presentation.adapter.holder.mosaic.AdStructuredList.AdStructuredListViewHolder
import co.galtefen.alsma.presentation.adapter.holder.mosaic.HtmlContentViewHolder
import co.galtefen.alsma.presentation.adapter.holder.mosaic.MixedTypeItemViewHolder
import co.galtefen.alsma.presentation.adapter.holder.mosaic.MosaicHorizontalViewHolder
import co.galtefen.alsma.presentation.adapter.holder.mosaic.MosaicSimpleViewHolder
import co.galtefen.alsma.presentation.adapter.holder.mosaic.MosaicVerticalViewHolder
import co.galtefen.alsma.presentation.adapter.holder.mosaic.TextTypeItemViewHolder
import co.galtefen.alsma.presentation.adapter.holder.mosaic.db_widget.AdSpaceDiscussionBoardWidgetViewHolder
import co.galtefen.alsma.presentation.adapter.holder.mosaic.table.AdStructuredTableViewHolder
import co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener
import co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener
import co.galtefen.alsma.presentation.error.ErrorHandler
import co.galtefen.alsma.presentation.fragment.chat.IAttachmentPicker
import co.galtefen.alsma.presentation.model.view.type.DiscussionBoardViewType
import co.galtefen.alsma.presentation.model.view.type.FormViewViewType
import co.galtefen.alsma.presentation.model.view.type.StructuredListViewType
import co.galtefen.alsma.presentation.model.view.type.table.StructuredTableViewType
import co.galtefen.alsma.presentation.router.IExplorableRouter
import co.galtefen.alsma.utils.Clearable

/**
 * The constructor is private; instances come from newInstance, which inflates the row layout
 * first.
 */
class SingleItemAdIdeaViewHolder private constructor(itemView: View,
                                                     private val mRouter: IExplorableRouter,
                                                     private val mInitialParams: Parameters,
                                                     private val attachmentPicker: IAttachmentPicker,
                                                     private val errorHandler: ErrorHandler,
                                                     private val chatDataProvider: IChatDataProvider) : BaseViewHolder<SingleItemAdIdea>(itemView), Clearable {
    /**
     * The child created by the most recent bind that matched a branch; clear() is forwarded to it.
     */
    var childViewHolder: RecyclerView.ViewHolder? = null
        private set
    /**
     * The inflated root must be a ViewGroup, otherwise this cast throws during construction.
     */
    private val container: ViewGroup = itemView as ViewGroup
    private val mClickLinkView: OnClickLinkView = OnClickLinkView()

    private var mActivityClickListener: IActivityClickListener? = null
    private var mClickListener: IClickableClickListener? = null

    private var mItem: SingleItemAdIdea? = null

    override fun bind(item: SingleItemAdIdea) {

        // Identity, not equality: the same instance skips rebuilding, so changes made to that
        // instance after binding are not shown, while an equal but distinct instance is rebuilt.
        if (mItem === item) { // don't rebind item already bound
            return
        }

        mItem = item

        // Every child view, including any link strip from the previous bind, is dropped before the
        // new child is built.
        container.removeAllViews()

        //todo move all this logic to adapter
        val i = item.item
        var childHolder: RecyclerView.ViewHolder? = null
        // Mosaic path: a StructuredListItem whose view is not a form and whose media type is
        // neither MIXED nor TEXT; its holder is bound further down with the inner item, not the ad
        // idea.
        if (i != null && i is StructuredListItem && item.view !is FormViewViewType && item.mediaType != MediaType.MIXED && item.mediaType != MediaType.TEXT) {
            val structuredListItem = i
            // Styles are pushed onto the inner item before a mosaic holder reads it.
            structuredListItem.putStyles(item.styles)

            var occupiedRows = structuredListItem.occupiedRows
            var occupiedColumns = structuredListItem.occupiedColumns
            // A value of -1 means unset and is treated as 1 row or column.
            if (occupiedRows == -1) {
                occupiedRows = 1
            }
            if (occupiedColumns == -1) {
                occupiedColumns = 1
            }

            // Worked cases: 2 columns by 1 row picks horizontal, 1 by 1 picks simple, and 1 column
            // by 2 rows or 2 by 2 picks vertical.
            if (occupiedColumns > occupiedRows) {

                if (structuredListItem.horizontalProportion == -1) {
                    // An unset proportion (-1) defaults to 50 before the horizontal holder uses
                    // it.
                    structuredListItem.setHorizontalProportion(50)
                }

                childHolder = MosaicHorizontalViewHolder.newInstance(container)
            } else if (occupiedColumns == 1 && occupiedRows == 1) {
                childHolder = MosaicSimpleViewHolder.newInstance(container)
            } else {
                if (structuredListItem.verticalProportion == -1) {
                    structuredListItem.setVerticalProportion(50)
                }

                childHolder = MosaicVerticalViewHolder.newInstance(container)
            }
        } else if (item.mediaType == MediaType.VIEW && item.view != null) {

            if (item.view is StructuredListViewType) {
                val viewHolder = AdStructuredListViewHolder.newInstance(container, mRouter, mInitialParams)
                viewHolder!!.setActivityClickListener(mActivityClickListener)
                viewHolder.setClickListener(mClickListener)
                viewHolder.bind(item)

                childViewHolder = viewHolder

                container.addView(viewHolder.itemView)
            } else if (item.view is FormViewViewType) {
                val viewHolder = HtmlContentViewHolder.newInstance(container, mRouter)
                viewHolder.setActivityClickListener(mActivityClickListener)
                viewHolder.setClickListener(mClickListener)
                viewHolder.bind(item)

                childViewHolder = viewHolder

                container.addView(viewHolder.itemView)
            } else if (item.view is DiscussionBoardViewType) {
                val widgetViewHolder = AdSpaceDiscussionBoardWidgetViewHolder.newInstance(container, mRouter, chatDataProvider, attachmentPicker, errorHandler)
                widgetViewHolder.setActivityClickListener(mActivityClickListener)
                widgetViewHolder.setClickListener(mClickListener)
                widgetViewHolder.bind(item)

                childViewHolder = widgetViewHolder

                container.addView(widgetViewHolder.itemView)
            } else if (item.view is StructuredTableViewType) {
                val viewHolder = AdStructuredTableViewHolder.newInstance(container, mRouter, mInitialParams)
                viewHolder.setActivityClickListener(mActivityClickListener)
                viewHolder.setClickListener(mClickListener)
                viewHolder.bind(item)

                childViewHolder = viewHolder

                container.addView(viewHolder.itemView)
            }
        } else if (item.mediaType == MediaType.MIXED) {
            val adMixedViewHolder = MixedTypeItemViewHolder.newInstance(container)
            adMixedViewHolder.setClickListener(mClickListener)
            // The ad idea itself is cast to IMixedAdIdea; a MIXED item that does not implement it
            // throws ClassCastException here.
            adMixedViewHolder.bind(item as IMixedAdIdea)

            childViewHolder = adMixedViewHolder

            container.addView(adMixedViewHolder.itemView)
        } else if (item.mediaType == MediaType.TEXT) {
            val textTypeItemViewHolder = TextTypeItemViewHolder.newInstance(container)
            textTypeItemViewHolder.setClickListener(mClickListener)
            textTypeItemViewHolder.bind(item)

            childViewHolder = textTypeItemViewHolder

            container.addView(textTypeItemViewHolder.itemView)
        }

        // Only the mosaic branch sets childHolder, so the inner item is bound here, and that
        // branch's condition ensured it is a StructuredListItem.
        if (childHolder != null) {
            childViewHolder = childHolder
            @Suppress("UNCHECKED_CAST")
            (childHolder as IBindableHolder<IExploreListModel>).bind(i as IExploreListModel)

            container.addView(childHolder.itemView)
        }

        // Called after the child view is added, so the link strip is the container's last child;
        // its callback relayouts the whole row when the text toggles.
        mClickLinkView.createIfNeedAndAddView(container.context, item, container) { itemView.requestLayout() }
    }

    fun isMixed(): Boolean {
        // Returns false before the first bind.
        return mItem != null && mItem!!.mediaType === MediaType.MIXED
    }

    /**
     * Only stored here; it reaches children on the next bind that rebuilds them, not on a repeat
     * bind of the same instance, which returns early.
     */
    override fun setClickListener(clickListener: IClickableClickListener) {
        this.mClickListener = clickListener
    }

    override fun setActivityClickListener(activityClickListener: IActivityClickListener) {
        this.mActivityClickListener = activityClickListener
    }

    /**
     * Only the current child is cleared; the container's views stay attached.
     */
    override fun clear() {
        if (childViewHolder is Clearable) {
            (childViewHolder as Clearable).clear()
        }
    }

    companion object {

        /**
         * The row layout resource id doubles as the adapter view type.
         */
        val viewType: Int
            get() = R.layout.item_single_ad_idea

        fun newInstance(parent: ViewGroup,
                        router: IExplorableRouter,
                        initialParams: Parameters,
                        chatDataProvider: IChatDataProvider,
                        attachmentPicker: IAttachmentPicker,
                        errorHandler: ErrorHandler): SingleItemAdIdeaViewHolder {
            // attachToRoot is false because the RecyclerView attaches the row view itself.
            val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_single_ad_idea, parent, false)
            return SingleItemAdIdeaViewHolder(itemView, router, initialParams, attachmentPicker, errorHandler, chatDataProvider)
        }
    }
}

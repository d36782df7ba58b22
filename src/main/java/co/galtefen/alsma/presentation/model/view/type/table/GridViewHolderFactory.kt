/*
 * Builds list view holders for a grid-style structured table: getViewType maps each item to an
 * integer view type by its class, and provideViewHolder turns that integer back into a holder. The
 * two methods must stay in step, since the view type that getViewType returns for an item is the
 * one provideViewHolder has to resolve; types not handled here fall through, in both methods, to
 * the configuration's containers factory. Every holder, whichever branch created it, is passed to
 * each ISetupViewHolderDelegate of the presenter before it is returned.
 */
package co.galtefen.alsma.presentation.model.view.type.table

import android.view.ViewGroup
import co.galtefen.alsma.data.model.BannerItem
import co.galtefen.alsma.data.model.LinksItem
import co.galtefen.alsma.data.model.ListItem
import co.galtefen.alsma.data.model.MediaType
import co.galtefen.alsma.data.model.StructuredTableItem
import co.galtefen.alsma.data.model.ad.CarouselAdIdea
import co.galtefen.alsma.data.model.ad.GridAdIdea
import co.galtefen.alsma.data.model.ad.ImageAdIdea
import co.galtefen.alsma.data.model.ad.ObjectAdIdea
import co.galtefen.alsma.data.model.ad.SingleItemAdIdea
import co.galtefen.alsma.data.model.filter.FilterAutocompleteItem
import co.galtefen.alsma.data.model.filter.IFilterItem
import co.galtefen.alsma.data.model.IItemIdentificable
import co.galtefen.alsma.presentation.adapter.holder.AdObjectViewHolder
import co.galtefen.alsma.presentation.adapter.holder.GridItemAdViewHolder
import co.galtefen.alsma.presentation.adapter.holder.ImageAdViewHolder
import co.galtefen.alsma.presentation.adapter.holder.ListItemViewHolder
import co.galtefen.alsma.presentation.adapter.holder.SingleItemAdIdeaViewHolder
import co.galtefen.alsma.presentation.adapter.holder.VideoViewHolder
import co.galtefen.alsma.presentation.adapter.holder.base.BaseViewHolder
import co.galtefen.alsma.presentation.adapter.holder.base.IViewHolderFactory
import co.galtefen.alsma.presentation.adapter.holder.carousel.CarouselViewHolder
import co.galtefen.alsma.presentation.adapter.holder.mosaic.BannerViewHolder
import co.galtefen.alsma.presentation.adapter.holder.mosaic.MosaicLinksViewHolder
import co.galtefen.alsma.presentation.adapter.holder.new_filter.FilterContainerViewModel
import co.galtefen.alsma.presentation.adapter.holder.new_filter.ItemFiltersContainerViewHolder
import co.galtefen.alsma.presentation.controllers.ListPresenter
import co.galtefen.alsma.presentation.controllers.delegate.filter.FiltersViewDelegate
import co.galtefen.alsma.presentation.controllers.delegate.listeners.ISetupViewHolderDelegate
import co.galtefen.alsma.presentation.fragment.chat.IAttachmentPicker

/**
 * Unchecked-cast warnings are suppressed because each concrete holder is cast to
 * BaseViewHolder<Any> so one return type fits all branches. The configuration supplies the
 * presenter-owned services for the holders, while the constructor presenter supplies the setup
 * delegates.
 */
@Suppress("UNCHECKED_CAST")
internal class GridViewHolderFactory(
    private val impl: StructuredTableViewType.ConfigurationImpl,
    private val presenter: ListPresenter
) : IViewHolderFactory<BaseViewHolder<Any>, Any> {

    /**
     * The first matching branch wins, so an item that passes several checks gets the type of the
     * earliest one. A SingleItemAdIdea whose mediaType is VIDEO maps to the video holder, and any
     * other media type maps to the single-item ad holder.
     */
    override fun getViewType(item: Any?): Int {
    return when (item) {
      is ImageAdIdea -> ImageAdViewHolder.getViewType()
      is BannerItem -> BannerViewHolder.getViewType()
      is ListItem -> ListItemViewHolder.getViewType()
      is LinksItem -> MosaicLinksViewHolder.getViewType()
      is ObjectAdIdea -> AdObjectViewHolder.getViewType(item)
      is CarouselAdIdea -> CarouselViewHolder.getViewType()
      is GridAdIdea -> GridItemAdViewHolder.getViewType()
      is FilterContainerViewModel -> ItemFiltersContainerViewHolder.viewType
      is SingleItemAdIdea -> if (item.mediaType == MediaType.VIDEO) {
        VideoViewHolder.getViewType()
      } else {
        SingleItemAdIdeaViewHolder.viewType
      }
      else -> {
        // Any other item is treated as a StructuredTableItem: an item of another class makes the
        // cast throw, and a null mContainersFactory makes the !! throw.
        impl.mContainersFactory!!.getViewType(item as StructuredTableItem)
      }
    }
  }

  override fun provideViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder<Any> {
    val holder = when {
      // The ad-object view type is computed from the item itself, so it is matched with isViewType
      // instead of equality and is checked before the fixed types.
      AdObjectViewHolder.isViewType(viewType) -> {
         AdObjectViewHolder.newInstance(parent, viewType) as BaseViewHolder<Any>
      }
      viewType == ImageAdViewHolder.getViewType() -> {
        ImageAdViewHolder.newInstance(parent!!) as BaseViewHolder<Any>
      }
      viewType == BannerViewHolder.getViewType() -> {
        BannerViewHolder.newInstance(parent) as BaseViewHolder<Any>
      }
      viewType == ListItemViewHolder.getViewType() -> {
        ListItemViewHolder.newInstance(parent) as BaseViewHolder<Any>
      }
      viewType == MosaicLinksViewHolder.getViewType() -> {
        MosaicLinksViewHolder.newInstance(parent, 2) as BaseViewHolder<Any>
      }
      viewType == GridItemAdViewHolder.getViewType() -> {
        // Both this holder and the single-item ad holder need a non-null parent and mPresenter,
        // and the fragment's activity must implement IAttachmentPicker or the cast throws.
        val nonNullParent = parent!!
        val indent = impl.mViewType.innerMargin
        GridItemAdViewHolder.newInstance(
          nonNullParent,
          GridItemAdViewHolder.MODE_LIST,
          indent,
          impl.mPresenter!!.parentRouter,
          impl.mParameters,
          impl.mPresenter!!.fragment.activity as IAttachmentPicker,
          impl.mPresenter!!.errorHandler,
          impl.mPresenter!!.chatDataProvider
        ) as BaseViewHolder<Any>
      }
      viewType == SingleItemAdIdeaViewHolder.viewType -> {
        SingleItemAdIdeaViewHolder.newInstance(
          parent!!,
          impl.mPresenter!!.parentRouter,
          impl.mParameters,
          impl.mPresenter!!.chatDataProvider,
          impl.mPresenter!!.fragment.activity as IAttachmentPicker,
          impl.mPresenter!!.errorHandler
        ) as BaseViewHolder<Any>
      }
      viewType == CarouselViewHolder.getViewType() -> {
        CarouselViewHolder.newInstance(parent, true) as BaseViewHolder<Any>
      }
      viewType == VideoViewHolder.getViewType() -> {
        VideoViewHolder.newInstance(parent) as BaseViewHolder<Any>
      }
      // The router looks up FiltersViewDelegate on each callback rather than once, so it uses
      // whatever delegate is registered at that moment; a null presenter turns the call into a
      // no-op.
      viewType == ItemFiltersContainerViewHolder.viewType ->{
        ItemFiltersContainerViewHolder.newInstance(
          parent!!,
          object : ItemFiltersContainerViewHolder.IHolderRouter {

            override fun openFiltersOverlay(filters: List<FilterAutocompleteItem>) {
              impl.presenter?.getSingleDelegate(FiltersViewDelegate::class.java)
                ?.executeIfPresent { d -> d.showFiltersOverlay(filters) }
            }

            override fun removeFilter(filterItem: IFilterItem, filterParameter: IItemIdentificable) {
              impl.presenter?.getSingleDelegate(FiltersViewDelegate::class.java)
                ?.executeIfPresent { d -> d.removeFilterParameter(filterItem, filterParameter) }
            }

            override fun clearFilters() {
              impl.presenter?.getSingleDelegate(FiltersViewDelegate::class.java)
                ?.executeIfPresent { d -> d.clearAllFilters() }
            }
          }
        ) as BaseViewHolder<Any>
      }
      else -> {
        // Unmatched view types go to the containers factory, mirroring the fallback in
        // getViewType.
        impl.mContainersFactory!!.provideViewHolder(parent!!, viewType)  as BaseViewHolder<Any>
      }
    }

    // This runs for every branch, including the fallback, so the setup delegates see each holder
    // before it is returned.
    presenter.getDelegates(ISetupViewHolderDelegate::class.java)
      .forEach { delegate -> delegate.setupViewHolder(holder) }

    return holder
  }
}

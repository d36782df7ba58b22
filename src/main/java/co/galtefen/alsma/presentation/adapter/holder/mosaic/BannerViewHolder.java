/*
 * Shows one banner cell of a mosaic list, whose item and click listener are held by its data
 * binding. Holders are made only through newInstance, and getViewType returns the layout id that
 * adapters use to pick this holder. bind hands the item to the binding, loads its image with
 * Glide, and then applies the pending bindings.
 */
package co.galtefen.alsma.presentation.adapter.holder.mosaic;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;

import co.galtefen.R;
import co.galtefen.alsma.data.model.BannerItem;
import co.galtefen.alsma.presentation.adapter.holder.base.BaseViewHolder;
import co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener;
import co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener;
import co.galtefen.alsma.presentation.media.ImageData;
import co.galtefen.databinding.ItemMosaicBannerBinding;

/**
 * A banner cell: the banner's image; a tap on it opens the banner's target.
 */
public class BannerViewHolder extends BaseViewHolder<BannerItem> {

    private final ItemMosaicBannerBinding mBinding;

    public static BannerViewHolder newInstance(ViewGroup parent) {
        // Not attached to the parent, because the RecyclerView attaches the holder's view itself.
        return new BannerViewHolder(ItemMosaicBannerBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    private BannerViewHolder(ItemMosaicBannerBinding binding) {
        super(binding.getRoot());
        mBinding = binding;
    }

    @Override
    public void bind(BannerItem item) {
        mBinding.setItem(item);
        // dontAnimate turns off Glide's transition, so a recycled cell swaps straight to the new
        // image.
        Glide.with(mBinding.getRoot().getContext())
                .load(ImageData.ofImaginable(item))
                .dontAnimate()
                .into(mBinding.image);
        // Applies the item and listener at once rather than on the next frame, so a reused cell
        // never draws its previous banner.
        mBinding.executePendingBindings();
    }

    @Override
    public void setClickListener(IClickableClickListener clickListener) {
        mBinding.setClickListener(clickListener);
    }

    /**
     * A banner has no activities.
     */
    @Override
    public void setActivityClickListener(IActivityClickListener activityClickListener) {
    }

    /**
     * The layout resource id doubles as the view type, which keeps it distinct from other layouts'
     * types.
     */
    public static int getViewType() {
        return R.layout.item_mosaic_banner;
    }
}

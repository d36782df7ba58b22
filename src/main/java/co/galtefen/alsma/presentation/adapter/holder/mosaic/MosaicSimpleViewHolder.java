/*
 * Binds a StructuredListItem into a mosaic tile by applying its ad styles to the root view,
 * loading its image through Glide and setting it on the binding. An overflow menu is wired only
 * when the item has activities and an activity listener has been set. setActivityClickListener
 * therefore has to be called before bind, because bind checks the listener at that moment.
 */
package co.galtefen.alsma.presentation.adapter.holder.mosaic;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.galtefen.R;
import co.galtefen.alsma.data.model.ImageType;
import co.galtefen.alsma.data.model.StructuredListItem;
import co.galtefen.alsma.data.model.form.style.ad.FullWidthStyle;
import co.galtefen.alsma.data.model.form.style.ad.IAdStyle;
import co.galtefen.alsma.data.model.form.style.ad.NoShadowStyle;
import co.galtefen.alsma.data.model.form.style.ad.RoundCorners;
import co.galtefen.alsma.presentation.adapter.holder.base.BaseViewHolder;
import co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener;
import co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener;
import co.galtefen.alsma.presentation.dialog.MenuOverflowPopup;
import co.galtefen.alsma.presentation.media.ImageData;
import co.galtefen.databinding.ItemMosaicSimpleItemBinding;

import com.annimon.stream.Stream;
import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

public class MosaicSimpleViewHolder extends BaseViewHolder<StructuredListItem> {

    private ItemMosaicSimpleItemBinding mBinding;
    private IActivityClickListener mActivityClickListener;
    private View.OnClickListener mMenuClickListener;


    public static MosaicSimpleViewHolder newInstance(final ViewGroup root){
        return new MosaicSimpleViewHolder(ItemMosaicSimpleItemBinding.inflate(LayoutInflater.from(root.getContext()), root, false));
    }

    public MosaicSimpleViewHolder(final ItemMosaicSimpleItemBinding itemBinding){
        super(itemBinding.getRoot());
        // Reads the item from the binding at click time, so one listener made here always opens
        // the activities of whatever item is bound when clicked.
        mMenuClickListener = view -> MenuOverflowPopup.show(view,
                mBinding.getItem().getActivities(),
                mBinding.getItem(),
                mActivityClickListener);
        mBinding = itemBinding;
    }

    @Override
    public void setClickListener(final IClickableClickListener listener) {
        mBinding.setClickListener(listener);
    }

    @Override
    public void setActivityClickListener(final IActivityClickListener activityClickListener) {
        mActivityClickListener = activityClickListener;
    }

    @Override
    public void bind(final StructuredListItem item) {
        Context context = mBinding.getRoot().getContext();
        // When any style is a FullWidthStyle, RoundCorners is skipped, while NoShadowStyle still
        // applies. Other IAdStyle kinds are ignored by this holder.
        boolean isFullWidthAds = Stream.of(item.getStyles()).filter(iStyle -> iStyle instanceof FullWidthStyle).findFirst().isPresent();
        Stream.of(item.getStyles()).filter(iStyle -> iStyle instanceof IAdStyle).forEach(iStyle -> {
            if (iStyle instanceof RoundCorners && !isFullWidthAds) ((RoundCorners)iStyle).applyStyle(mBinding.root);
            else if (iStyle instanceof NoShadowStyle) ((NoShadowStyle)iStyle).applyStyle(mBinding.root);
        });
        mBinding.setItem(item);
        // Every image loads through the same request; only CIRCLE items add the people placeholder
        // and a center-crop transform.
        DrawableTypeRequest request = Glide.with(context)
                .load(ImageData.ofImaginable(item));
        if(item.getImageType() == ImageType.CIRCLE){
            request.placeholder(R.drawable.ic_people_placeholders)
                    .bitmapTransform(new CenterCrop(context));
        }
        // Turning off animation stops a fade-in each time a recycled tile gets a new image.
        request.dontAnimate().into(mBinding.image);
        // Gives the binding a null menu listener when there is no activity listener or the
        // activity list is null or empty.
        boolean hasActivities = mActivityClickListener != null
                && item.getActivities() != null
                && !item.getActivities().isEmpty();
        mBinding.setMenuClickListener(hasActivities ? mMenuClickListener : null);
        mBinding.executePendingBindings();
    }

    public static int getViewType(){
        return R.layout.item_mosaic_simple_item;
    }

}

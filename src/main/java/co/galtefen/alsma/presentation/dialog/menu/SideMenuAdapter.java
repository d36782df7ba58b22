/*
 * Backs a side menu list with a RecyclerView adapter whose rows are created with a shared click
 * listener and load their icon images through Glide. Each view holder reads the icon tint color
 * once when it is constructed, then tints every icon as Glide delivers it. When a row is recycled,
 * the adapter clears that row's Glide request so the image view can be reused.
 */
package co.galtefen.alsma.presentation.dialog.menu;

import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import co.galtefen.alsma.core.App;
import co.galtefen.alsma.data.model.MenuItem;
import co.galtefen.alsma.presentation.adapter.holder.base.IBindableHolder;
import co.galtefen.alsma.presentation.controllers.IMenuItemClickListener;
import co.galtefen.alsma.presentation.media.ImageData;
import co.galtefen.alsma.presentation.resources.CR;
import co.galtefen.alsma.utils.Clearable;
import co.galtefen.databinding.ItemSideMenuBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.List;

@Deprecated
class SideMenuAdapter extends RecyclerView.Adapter<SideMenuAdapter.SideMenuItem> {


    private final List<SideMenuItemViewModel> mMenuItems;
    private final IMenuItemClickListener mClickListener;

    public SideMenuAdapter(List<SideMenuItemViewModel> menuItems, IMenuItemClickListener clickListener) {
        this.mMenuItems = menuItems;
        this.mClickListener = clickListener;
    }

    @Override
    public SideMenuItem onCreateViewHolder(ViewGroup parent, int viewType) {
        return SideMenuItem.newInstance(parent, mClickListener);
    }

    @Override
    public void onBindViewHolder(SideMenuItem holder, int position) {
    }

    /**
     * Clearing on recycle stops an earlier image load from landing in a row that has since moved
     * to a different position.
     */
    @Override
    public void onViewRecycled(SideMenuItem holder) {
        super.onViewRecycled(holder);
        holder.clear();
    }

    @Override
    public int getItemCount() {
        // The list given to the constructor must be non-null, because its size is read directly.
        return mMenuItems.size();
    }


    @Deprecated
    public static class SideMenuItem extends RecyclerView.ViewHolder implements IBindableHolder<MenuItem>, Clearable {
        private final ItemSideMenuBinding mBinding;
        /**
         * The tint is resolved once per holder from the app's color resources, not on every bind.
         */
        private int mTintColor;

        static SideMenuItem newInstance(ViewGroup parent, IMenuItemClickListener clickListener) {
            return new SideMenuItem(ItemSideMenuBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false), clickListener);
        }

        private SideMenuItem(ItemSideMenuBinding binding, IMenuItemClickListener clickListener) {
            super(binding.getRoot());
            mBinding = binding;
            mBinding.setClickListener(clickListener);
            mTintColor = App.getApplication(binding.getRoot().getContext()).getColorResources().getColorInt(CR.side_menu_items_icon_tint_color);
        }

        @Override
        public void bind(MenuItem menuItem) {
            Glide.with(mBinding.getRoot().getContext())
                    .load(ImageData.ofImaginable(menuItem.getIcon()))
                    .listener(new RequestListener<ImageData, GlideDrawable>() {
                        @Override
                        public boolean onException(Exception e, ImageData model, Target<GlideDrawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GlideDrawable resource, ImageData model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                            // The color filter is applied to the delivered drawable before Glide
                            // displays it, so the icon appears already tinted with the holder's
                            // tint color.
                            resource.setColorFilter(mTintColor, PorterDuff.Mode.SRC_ATOP);
                            return false;
                        }
                    })
                    .into(mBinding.image);
            mBinding.executePendingBindings();
        }

        /**
         * Glide.clear cancels any pending load for this image view and releases the resource it
         * holds.
         */
        @Override
        public void clear() {
            Glide.clear(mBinding.image);
        }
    }
}

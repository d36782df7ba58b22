/*
 * Holds the image view of the carousel image item layout and two bindable values, the carousel
 * item and a click listener. The concrete subclass implements their setters. Callers get an
 * instance from inflate, which builds the views from item_carousel_image_item, or from bind, which
 * wraps a view already built from that layout. Each overload without a component passes the
 * default component.
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.galtefen.alsma.data.model.ad.CarouselAdIdea;
import co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener;

public abstract class ItemCarouselImageItemBinding extends ViewDataBinding {

        /**
         * The clickable image; the subclass attaches its single click callback to it.
         */
        @NonNull
    public final ImageView image;


        /**
         * Passed to the listener when the image is clicked, so it may still be null at that
         * moment.
         */
        @Bindable
        protected CarouselAdIdea.CarouselAdIdeaItem mItem;

                @Bindable
        protected IClickableClickListener mClickListener;

            protected ItemCarouselImageItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , ImageView image
        ) {
        super(bindingComponent, root, localFieldCount);
                this.image = image;
            }

    
    /**
     * Implementations store the value, mark it dirty and request a rebind rather than touching
     * views at once.
     */
    public abstract void setItem(@Nullable CarouselAdIdea.CarouselAdIdeaItem item);

    @Nullable
    public CarouselAdIdea.CarouselAdIdeaItem getItem() {
        return mItem;
    }


    /**
     * Implementations store the listener; the view reads it only when a click happens.
     */
    public abstract void setClickListener(@Nullable IClickableClickListener clickListener);

    @Nullable
    public IClickableClickListener getClickListener() {
        return mClickListener;
    }


        @NonNull
    public static ItemCarouselImageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
        /**
         * When attachToRoot is false, root only supplies layout parameters and the new view is not
         * added to it.
         */
        @NonNull
    public static ItemCarouselImageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemCarouselImageItemBinding>inflate(inflater, co.galtefen.R.layout.item_carousel_image_item, root, attachToRoot, bindingComponent);
    }
                @NonNull
    public static ItemCarouselImageItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
        /**
         * Passes a null parent and no attaching, so the returned root gets no layout parameters
         * from a parent.
         */
        @NonNull
    public static ItemCarouselImageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemCarouselImageItemBinding>inflate(inflater, co.galtefen.R.layout.item_carousel_image_item, null, false, bindingComponent); }

    
            public static ItemCarouselImageItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
            /**
             * The view must come from item_carousel_image_item for the cast to match this type.
             */
            public static ItemCarouselImageItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (ItemCarouselImageItemBinding)bind(bindingComponent, view, co.galtefen.R.layout.item_carousel_image_item);
    }
    
}

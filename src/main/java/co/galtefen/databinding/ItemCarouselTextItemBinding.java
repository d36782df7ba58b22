/*
 * Holds the subject text view of the carousel text item layout and two bindable values, the
 * carousel item and a click listener. Their setters are abstract and left to the concrete
 * subclass. Instances come from inflate, which builds the views from item_carousel_text_item, or
 * from bind, which wraps a view already built from that layout. Overloads without a component use
 * the default component.
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.galtefen.alsma.data.model.ad.CarouselAdIdea;
import co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener;

public abstract class ItemCarouselTextItemBinding extends ViewDataBinding {

        /**
         * Shows the item's subject; the subclass hides it when the subject is empty.
         */
        @NonNull
    public final co.galtefen.alsma.presentation.view.text.AbsTextView text;


        /**
         * Source of both the subject and the description text; null leaves both empty.
         */
        @Bindable
        protected CarouselAdIdea.CarouselAdIdeaItem mItem;

                /**
                 * Stored for callers to read; no view in the subclass reads it.
                 */
                @Bindable
        protected IClickableClickListener mClickListener;

            protected ItemCarouselTextItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , co.galtefen.alsma.presentation.view.text.AbsTextView text
        ) {
        super(bindingComponent, root, localFieldCount);
                this.text = text;
            }

    
    /**
     * Implementations store the item, mark it dirty and request a rebind instead of updating the
     * views at once.
     */
    public abstract void setItem(@Nullable CarouselAdIdea.CarouselAdIdeaItem item);

    @Nullable
    public CarouselAdIdea.CarouselAdIdeaItem getItem() {
        return mItem;
    }


    /**
     * The subclass only stores this value, so setting it schedules no rebind.
     */
    public abstract void setClickListener(@Nullable IClickableClickListener clickListener);

    @Nullable
    public IClickableClickListener getClickListener() {
        return mClickListener;
    }


        @NonNull
    public static ItemCarouselTextItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
        /**
         * With attachToRoot false, root only supplies layout parameters and the view is not added
         * to it.
         */
        @NonNull
    public static ItemCarouselTextItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemCarouselTextItemBinding>inflate(inflater, co.galtefen.R.layout.item_carousel_text_item, root, attachToRoot, bindingComponent);
    }
                @NonNull
    public static ItemCarouselTextItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
        /**
         * Inflates with no parent, so the root gets no layout parameters from a parent.
         */
        @NonNull
    public static ItemCarouselTextItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemCarouselTextItemBinding>inflate(inflater, co.galtefen.R.layout.item_carousel_text_item, null, false, bindingComponent); }

    
            public static ItemCarouselTextItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
            /**
             * The view must have been built from item_carousel_text_item for the cast to match.
             */
            public static ItemCarouselTextItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (ItemCarouselTextItemBinding)bind(bindingComponent, view, co.galtefen.R.layout.item_carousel_text_item);
    }
    
}

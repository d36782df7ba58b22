/*
 * Shows colour swatches with a check mark on the chosen one and keeps a single selection. Binding
 * tints each swatch and shows or hides the mark from isSelected. A click clears every item's flag,
 * sets the tapped one and then signals the adapter's owner through onAdapterData.
 */
package co.galtefen.alsma.presentation.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import co.galtefen.R;
import co.galtefen.alsma.data.models.ui_texts.MsiColorEntity;
import co.galtefen.alsma.presentation.adapter.base.AbsRAdapter;
import co.galtefen.alsma.presentation.router.IRouter;

import java.util.List;

public class SelectEventColorAdapter<E extends MsiColorEntity, H extends SelectEventColorAdapter.Holder>
        extends AbsRAdapter<E, H> {

    // ------------------------------- Class: Initialization -----------------------------------------------------------

    public SelectEventColorAdapter(Context context, List<E> items, IRouter<E> router) {
        super(context, items, router);
    }

    // ---------------------------------- Class: Overridden Methods -----------------------------------------------------

    @Override
    protected void onView(H holder, E item, int position) {
        // The swatch image must be a LayerDrawable with a GradientDrawable layer under
        // R.id.colorPickerShape, or these casts fail.
        GradientDrawable shape = (GradientDrawable)
                ((LayerDrawable) holder.mColorItemView.getDrawable())
                        .findDrawableByLayerId(R.id.colorPickerShape);
        // Color.parseColor accepts forms such as "#RRGGBB" and throws IllegalArgumentException for
        // any other string.
        shape.setColor(Color.parseColor(item.getColor()));

        holder.mAcceptedIndicatorView.setVisibility(item.isSelected
                ? View.VISIBLE
                : View.GONE);
    }

    @Override
    public H onCreateViewHolder(ViewGroup parent, int viewType) {
        return (H) new Holder(inflate(R.layout.color_item_layout, parent), onClick);
    }

    // ----------------------------------- Class: Event Handling & Listening -----------------------------------------------------------

    protected View.OnClickListener onClick = v -> {
        E item = getItem((int) v.getTag(R.string.tag_position));

        // Clearing every flag before setting one keeps at most one colour selected.
        for(E e : getItems()) {
            e.isSelected = false;
        }

        item.isSelected = true;

        // The owner is told of the change with null rather than with the chosen item.
        onAdapterData(null);
    };

    // ------------------------------------- Class: Inner & Anonymous classes -----------------------------------------------------------

    static class Holder extends RecyclerView.ViewHolder {


        ImageView mColorItemView;
        ImageView mAcceptedIndicatorView;

        /**
         * Every holder registers the same shared click listener on its root view.
         */
        public Holder(View view, View.OnClickListener onClick) {
            super(view);
            mColorItemView = (ImageView) view.findViewById(R.id.colorView);
            mAcceptedIndicatorView = (ImageView) view.findViewById(R.id.accepted);

            view.setOnClickListener(onClick);
        }
    }

}

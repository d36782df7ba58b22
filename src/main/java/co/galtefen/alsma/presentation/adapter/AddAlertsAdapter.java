/*
 * Shows a checkable list of alert types, one row per entity, and lets each row toggle its own
 * selection. Binding copies the entity's text and isSelected flag into the row and hides the
 * divider under the last row. The click listener is handed to every Holder when it is created. It
 * flips the tapped entity's flag in place and then refreshes the whole list so the checked state
 * is redrawn.
 */
package co.galtefen.alsma.presentation.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import co.galtefen.R;
import co.galtefen.alsma.data.models.ui_texts.MsiAlertTypeEntity;
import co.galtefen.alsma.presentation.adapter.base.AbsRAdapter;
import co.galtefen.alsma.presentation.router.IRouter;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

import java.util.List;

public class AddAlertsAdapter
        <E extends MsiAlertTypeEntity, H extends AddAlertsAdapter.Holder>
        extends AbsRAdapter<E, H> {

    // ------------------------------- Class: Initialization -----------------------------------------------------------

    public AddAlertsAdapter(Context context, List<E> items, IRouter<E> router) {
        super(context, items, router);

    }

    // ---------------------------------- Class: Overridden Methods -----------------------------------------------------

    @Override
    protected void onView(H holder, E item, int position) {

        holder.mTextView.setText(item.text);

        holder.mTextView.setChecked(item.isSelected);

        // Only the last row drops its divider: with three items, position 2 gets GONE and
        // positions 0 and 1 get VISIBLE.
        holder.mDividerView.setVisibility(position == getItemCount()-1
                ? View.GONE
                : View.VISIBLE);
    }

    @Override
    public H onCreateViewHolder(ViewGroup parent, int viewType) {
        return (H) new Holder(inflate(R.layout.notification_item_layout, parent), onClick1);
    }

    // ----------------------------------- Class: Event Handling & Listening -----------------------------------------------------------

    protected View.OnClickListener onClick1 = v -> {
        // The position comes from the view tag stored under R.string.tag_position, not from the
        // holder.
        E item = getItem((int)v.getTag(R.string.tag_position));
        item.isSelected = !item.isSelected;

        // The refresh is posted to run after the click callback returns, and a full refresh
        // rebinds every row.
        v.post(() -> {
            notifyDataSetChanged();
        });
    };

    // ------------------------------------- Class: Inner & Anonymous classes -----------------------------------------------------------

    static class Holder extends RecyclerView.ViewHolder {


        AbsTextView mTextView;
        View mDividerView;

        public Holder(View view, View.OnClickListener onClick) {
            super(view);
            mTextView = (AbsTextView) view.findViewById(android.R.id.text1);
            mDividerView = view.findViewById(R.id.divider);

            view.setOnClickListener(onClick);
        }
    }

}

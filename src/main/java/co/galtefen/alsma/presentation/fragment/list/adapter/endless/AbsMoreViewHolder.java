/*
 * Gives the end-of-list rows one base type: a RecyclerView row that also answers showProgress and
 * showError.
 */
package co.galtefen.alsma.presentation.fragment.list.adapter.endless;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of the end-of-list rows of ListEndlessAdapter.
 */
public abstract class AbsMoreViewHolder extends RecyclerView.ViewHolder implements IMoreViewHolder {

    public AbsMoreViewHolder(View itemView) {
        super(itemView);
    }
}

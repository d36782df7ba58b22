package co.galtefen.alsma.presentation.fragment.list.adapter.endless;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * End-of-list row of an adapter that shows no loading row: an empty view of zero height, so the
 * list still has a row to reach when it asks for more.
 */
public class InvisibleMoreViewHolder extends AbsMoreViewHolder {

    public static InvisibleMoreViewHolder newInstance(ViewGroup parent) {
        View view = new View(parent.getContext());
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        return new InvisibleMoreViewHolder(view);
    }

    private InvisibleMoreViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Nothing is shown, whatever the state.
     */
    @Override
    public void showProgress() {
    }

    @Override
    public void showError() {
    }
}
